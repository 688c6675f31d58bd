/*
 * Base authorization state kept as public instance flags with getters and setters, extended by
 * Authorize. Login requests and scene entry set the wait and auto flags. authorizeFinished and
 * authorizeSwitchAccountFinished clear the in-progress flags and set success only on code 200, and
 * authorizeExit clears the user and login flags. getUUID builds an identifier from a configured
 * prefix and the user id, falling back to a default prefix and a device id. Config is read through
 * the activity stored by init or setContext, so one of them must run first.
 */
package com.telmenia.authorize;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.telmenia.utils.AdUtil;
import com.telmenia.utils.UUID;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeBase {
    /**
     * Set by any login request; while it is false the next authorizeDidEnterScene starts an
     * automatic login.
     */
    public boolean didAutoAuthorize = false;
    public String authorizeTypeList = "";
    public boolean authorizeIniting = false;
    public boolean authorizeInitSuccess = false;
    public boolean authorizeLogining = false;
    public boolean authorizeLoginSuccess = false;
    public boolean waitAuthorizeLogin = false;
    public String nickname = null;
    public String headUrl = null;
    public boolean launchFromCenter = false;
    public Activity context = null;
    public Application application;
    public String userID = null;
    public String UUIDPrefix = "";
    public String defaultUuidPrefix = "";
    public int lastType = 4;

    public boolean getDidAutoAuthorize() {
        return didAutoAuthorize;
    }

    public void setDidAutoAuthorize(boolean didAutoAuthorize) {
        this.didAutoAuthorize = didAutoAuthorize;
    }

    public String getAuthorizeTypeList() {
        return authorizeTypeList;
    }

    public void setAuthorizeTypeList(String authorizeTypeList) {
        this.authorizeTypeList = authorizeTypeList;
    }

    public boolean isAuthorizeIniting() {
        return authorizeIniting;
    }

    public void setAuthorizeIniting(boolean authorizeIniting) {
        this.authorizeIniting = authorizeIniting;
    }

    public boolean isAuthorizeInitSuccess() {
        return authorizeInitSuccess;
    }

    public void setAuthorizeInitSuccess(boolean authorizeInitSuccess) {
        this.authorizeInitSuccess = authorizeInitSuccess;
    }

    public boolean isAuthorizeLogining() {
        return authorizeLogining;
    }

    public void setAuthorizeLogining(boolean authorizeLogining) {
        this.authorizeLogining = authorizeLogining;
    }

    public boolean isAuthorizeLoginSuccess() {
        return authorizeLoginSuccess;
    }

    public void setAuthorizeLoginSuccess(boolean authorizeLoginSuccess) {
        this.authorizeLoginSuccess = authorizeLoginSuccess;
    }

    public boolean isWaitAuthorizeLogin() {
        return waitAuthorizeLogin;
    }

    public void setWaitAuthorizeLogin(boolean waitAuthorizeLogin) {
        this.waitAuthorizeLogin = waitAuthorizeLogin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isLaunchFromCenter() {
        return launchFromCenter;
    }

    public void setLaunchFromCenter(boolean launchFromCenter) {
        this.launchFromCenter = launchFromCenter;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUUIDPrefix() {
        return UUIDPrefix;
    }

    public void setUUIDPrefix(String UUIDPrefix) {
        this.UUIDPrefix = UUIDPrefix;
    }

    public String getDefaultUuidPrefix() {
        // Reads DEFAULT_UUID_PREFIX through context once; when that is null or empty it falls back
        // to "none_", so later calls return the cached value without another lookup.
        if (TextUtils.isEmpty(defaultUuidPrefix)) {
            defaultUuidPrefix = AdUtil.getSDKConfigForKey(context, "DEFAULT_UUID_PREFIX");
            if (defaultUuidPrefix == null || defaultUuidPrefix.isEmpty()) {
                defaultUuidPrefix = "none_";
            }
        }
        return defaultUuidPrefix;
    }

    public String getUUID(String imei) {
        String UUIDPrefix = getUUIDPrefix();
        String userID = getUserID();
        // A null or empty configured prefix falls back to the default, e.g. UUIDPrefix "" with no
        // DEFAULT_UUID_PREFIX config and userID "123" gives "none_123".
        if (UUIDPrefix == null || UUIDPrefix.isEmpty()) {
            UUIDPrefix = getDefaultUuidPrefix();
        }
        if (userID != null && !userID.isEmpty()) {
            return UUIDPrefix + userID;
        } else {
            // Without a user id the default prefix is used even when UUIDPrefix is set, followed
            // by UUID.getUUID(context).
            return getDefaultUuidPrefix() + UUID.getUUID(context);
        }
    }


    public void authorizeLoginWithType(int type) {
        this.lastType = type;
        setWaitAuthorizeLogin(true);
        setDidAutoAuthorize(true);
    }


    public void autoLoginWithType(int type) {
        this.lastType = type;
        setWaitAuthorizeLogin(true);
        setDidAutoAuthorize(true);
        // Login starts at once only when initialization has succeeded and neither init nor another
        // login is running; otherwise only the wait flag records the request.
        if (!isAuthorizeIniting() && isAuthorizeInitSuccess() && !isAuthorizeLogining()) {
            setAuthorizeLogining(true);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onStart(Activity activity) {

    }


    public void onResume(Activity activity) {

    }

    /**
     * These feature hooks return false by default, as getMuteStatus returns 0; Authorize does not
     * override them.
     */
    public boolean openKyy(String type, String aid) {
        return false;
    }

    public boolean openGameCenter() {
        return false;
    }

    public boolean showExit() {
        return false;
    }

    public boolean showLogin() {
        return false;
    }

    public boolean exit() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void updatePlayerInfo(String level, String roleName) {

    }

    public void updatePlayerMoreInfo(String nickname, String gameUserId, String serverName) {
    }

    public boolean authorizeDidEnterScene(int authorizeType) {
        // 重新进入某个场景时，都要重置登录状态
        setUserID(null);
        // Entering a scene always drops the user and any pending or finished login, even when no
        // new login follows.
        setWaitAuthorizeLogin(false);
        setAuthorizeLoginSuccess(false);
        boolean shouldResetLaunchStatus = false;
        //首次进入重新走登录
        if (getDidAutoAuthorize() == false) {
            // Only a scene entry made while didAutoAuthorize is false auto-logs in and returns
            // true; a prior authorizeLoginWithType call also sets that flag, so scene entries
            // after it return false.
            shouldResetLaunchStatus = true;
            setDidAutoAuthorize(true);
            autoLoginWithType(authorizeType);
        }
        return shouldResetLaunchStatus;
    }

    public void authorizeFinished(int code, String msg) {
        setWaitAuthorizeLogin(false);
        setAuthorizeIniting(false);
        setAuthorizeLogining(false);
        // Any code other than 200 clears the in-progress flags but leaves the success flags as
        // they were, so a failure does not undo an earlier success.
        if (code == 200) {
            setAuthorizeInitSuccess(true);
            setAuthorizeLoginSuccess(true);
        }
    }

    public int getMuteStatus() {
        return 0;
    }

    public void authorizeSwitchAccountFinished(int code, String msg) {
        setWaitAuthorizeLogin(false);
        setAuthorizeIniting(false);
        setAuthorizeLogining(false);
        // Same handling as authorizeFinished: only 200 marks init and login as successful.
        if (code == 200) {
            setAuthorizeInitSuccess(true);
            setAuthorizeLoginSuccess(true);
        }
    }

    public void authorizeExit(int code, String msg) {
        // Exit clears the user and login state but keeps authorizeInitSuccess, so a later
        // autoLoginWithType can start logging in without a new init.
        setUserID(null);

        setWaitAuthorizeLogin(false);
        setAuthorizeLogining(false);
        setAuthorizeLoginSuccess(false);
    }

    public void goToSocialCenter() {

    }


    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }


    public void onDestroy(Activity activity) {

    }

    public void onAttachedToWindow() {

    }

    /**
     * ======================================
     * <p/>
     * 各SDK生命周期调用
     * <p/>
     * ======================================
     *
     */
    public void initOnCreateHead(Application applicationContext) {
        // initOnCreateHead and initOnCreateBack both just store the application; MyApplication
        // calls them before and after the framework's onCreate.
        application = applicationContext;
    }

    public void initOnCreateBack(Application applicationContext) {
        application = applicationContext;
    }

    public void initAttachContext(Context baseContext) {
        // Called from the application's attachBaseContext, before the superclass runs, to hand the
        // base context to UUID.initMiitSdk.
        UUID.initMiitSdk(baseContext);
    }

    public void init(Activity context) {
        this.context = context;
        // Config is read through the new activity, and each init call resets UUIDPrefix and
        // authorizeTypeList from it.
        UUIDPrefix = AdUtil.getSDKConfigForKey(context, "UUID_PREFIX");
        authorizeTypeList = AdUtil.getSDKConfigForKey(context, "Authorize_Type_List");
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * 获取 APP 启动时要申请的权限列表
     *
     * @param activity activity
     * @return 权限列表及是否必须
     */
    public Map<String, Boolean> getLaunchPermissionMap(Activity activity) {
        // true marks a required permission and false an optional one; storage is listed only below
        // Q, so the map has 3 entries on Q and later and 5 before.
        Map<String, Boolean> permissions = new HashMap<>();
        permissions.put(Manifest.permission.READ_PHONE_STATE, true);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            permissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            permissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        }
        permissions.put(Manifest.permission.ACCESS_COARSE_LOCATION, false);
        permissions.put(Manifest.permission.ACCESS_FINE_LOCATION,false);
        return permissions;
    }
}
