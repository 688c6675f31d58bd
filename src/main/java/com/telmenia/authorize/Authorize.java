/*
 * Authorization singleton that tracks a login flow in static fields and reports to the game layer
 * as JSON. init and authorizeLoginWithType first run the base-class bookkeeping, then move the
 * static status. From NotInit or InitFail it goes to Initing; from other states it goes to
 * Logining, unless initialization is still in progress. getAuthInfo packages the stored ticket and
 * ids, and SendMsg wraps an event in a fixed auth envelope before handing it to JavaToGame.
 * Lifecycle hooks are overridden as empty methods.
 */
package com.telmenia.authorize;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.telmenia.bridge.JavaToGame;

import org.json.JSONException;
import org.json.JSONObject;

public class  Authorize extends AuthorizeBase {
    private final String TAG = "QTTAuth";

    enum AuthType {
        UNKNOW(-1), GUEST(0), TENCENT_GUEST(1), WECHAT(2), QQ(3), NORMAL(4), CHANGBA(5), ACCOUNT(6);

        private int index = 0;
        AuthType(int index) {
            this.index = index;
        }
        public int getIndex() {
            return index;
        }
    }

    public enum AuthStatus {
        NotInit(0), Initing(1), InitSuccess(2), InitFail(3),
        Logining(4), LoginSuccess(5), LoginFail(6);

        private int index = 0;

        AuthStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Created lazily on the first getInstance; setInstance can swap in another object, while the
     * state fields below are static and so shared by whichever instance is current.
     */
    private static Authorize instance = null;

    public static Authorize getInstance() {
        if (null == instance) {
            instance = new Authorize();
        }
        return instance;
    }
    public static void setInstance(Authorize instance){
        Authorize.instance=instance;
    }

    private static boolean mQttIsGuest = false;

    private static AuthType mAuthType = AuthType.GUEST;
    private static AuthStatus mAuthStatus = AuthStatus.NotInit;
    private static boolean mIsWaitAuth = false;
    private static String mUserId = null;
    private static String mNickname = null;
    private static String mHeadUrl = null;
    private static String mTuid;
    private static String mTicket;
    private static String mTK;

    public Authorize() {
        super();
    }

    @Override
    public void init(Activity context) {
        super.init(context);
        // 初始化SDK
        if (mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail) {
            initSDK();
        }
    }

    private void SendMsg(String eventKey, int code, JSONObject data, String errorMsg) {
        JSONObject message = new JSONObject();
        try {
            // putOpt leaves out any entry whose value is null, so a null data or errorMsg simply
            // produces no such key in the message.
            message.putOpt("module", "auth");
            message.putOpt("sdkName", "qtt");
            message.putOpt("eventKey", eventKey);
            message.putOpt("code", code);
            message.putOpt("data", data);
            message.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(message);
    }

    @Override
    public void authorizeLoginWithType(int type) {
        super.authorizeLoginWithType(type);
        if (mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail) {
            // 初始化SDK
            initSDK();
        } else if (mAuthStatus != AuthStatus.Initing){
            // Any status other than NotInit, InitFail or Initing, including an earlier Logining or
            // LoginSuccess, starts a new login wait.
            mIsWaitAuth = true;
            mAuthStatus = AuthStatus.Logining;

        } else {
            // While initializing, the request is only logged; the base call above has still
            // recorded the type and the wait flag.
            Log.e(TAG, "login 正在初始化" + " ----------------" + mAuthStatus);
        }
    }

    // 获取登录信息
    public JSONObject getAuthInfo() {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("ticket", mTicket);
            // Login type is written as the constant 3 whatever type was requested; null ticket, tk
            // or tuid values are dropped by putOpt.
            data.putOpt("loginType", 3);//登录类型
            data.putOpt("tk", mTK);
            data.putOpt("tuid", mTuid);
            data.putOpt("isQttGuest", mQttIsGuest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void initSDK() {
        // Only flags the wait and marks Initing; no SDK call is made here.
        mIsWaitAuth = true;
        mAuthStatus = AuthStatus.Initing;
    }

    /**
     * Empty overrides: these lifecycle calls do nothing, and the base-class versions are not
     * invoked.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart(Activity activity) {

    }


    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }


    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }


    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onAttachedToWindow() {

    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    public void onBackPressed() {
    }

}
