/*
 * Bridges a Cocos2d-x game to Android: the game calls the static methods here for device data,
 * network type, login state, web views, sharing, app updates, ads and orientation. Most of these
 * methods forward to helper classes such as Util, Authorize, UpdateAPK, AdUtil, WeChat and QQ,
 * using the activity held in a static field. init must run before anything else, because it stores
 * that activity, creates the singleton with its Webview and builds the configuration JSON that
 * getGameConfig returns. Results travel back to the game through onEvent, which dispatches on the
 * event type and, for ordinary events, queues JavaToGame.sendEvent onto the GL thread.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.JavaToGame;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is static except mWebview, so every static method reads the same activity, launch
 * time, UDID prefix, configuration and orientation, whichever instance exists.
 */
public class JNI {
    /**
     * Network codes returned by device_getApnType and app_getNetworkType. NETWORK_NOTHING (-1)
     * means there is no active network. NETWORK_UNKNOWN (0) means there is a network, but its type
     * or mobile subtype is not in the lists checked there.
     */
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_NOTHING = -1;
    public static final int NETWORK_UNKNOWN = 0;

    private static JNI instance;
    /**
     * Assigned only by init; every method that reads it, directly or through a helper, needs init
     * to have run first.
     */
    private static Cocos2dxActivity context;
    /**
     * Only init assigns this, so an instance created by getInstance without init has no web view
     * for the webView_ methods to use.
     */
    private Webview mWebview;

    /**
     * Wall-clock milliseconds set by app_setLaunchTime; it stays 0 until then, and
     * app_getLaunchDuration subtracts it from the current time.
     */
    private static long LAUNCHTIME = 0;
    /**
     * Prefix joined to the device UDID with an underscore in device_getUDID; null or empty means
     * no prefix.
     */
    private static String gUdidPrex = null;
    private static String gAppVerName ="";
    /**
     * Built by initGameConfig, either from init or lazily from getGameConfig while still null.
     */
    private static JSONObject gameConfig = null;
    public static int screenOrientation = 2; //1横屏，2竖屏

    /**
     * Creates the singleton lazily when init has not run; unlike init, it neither stores an
     * activity, creates the Webview nor builds the configuration.
     */
    public static JNI getInstance() {
        if (instance == null) {
            instance = new JNI();
        }
        return instance;
    }

    public void nativePaycallBack(int code, String msg, int uid, int gid, int price, int payType,
                                  String orderNum, String goodsName, String goodsDesc, String result) {

    }

    /**
     * May be called from any thread. The final parameters are captured by the Runnable, and
     * runOnGLThread queues the call so JavaToGame.sendEvent runs on the Cocos2d-x GL thread rather
     * than on the caller's thread.
     */
    public void nativeEventDidFinished(final String moduleName, final String sdkName, final String eventId, final int code, final JSONObject data, final String errMsg) {
        context.runOnGLThread(new Runnable() {
            public void run() {
                JavaToGame.sendEvent(moduleName, sdkName, eventId, code, data, errMsg);
            }
        });
    }

    /**
     * Replaces any earlier singleton, so a Webview from a previous call is no longer referenced
     * here. The activity is stored before the Webview is created and before initGameConfig, since
     * initGameConfig reads the package manager through it.
     */
    public static void init(Cocos2dxActivity ctx) {
        instance = new JNI();
        context = ctx;
        instance.mWebview = new Webview(context);
        Util.initDeviceData(ctx);

        initGameConfig();
    }

    /**
     * Builds one JSON object keyed by module: ad, auth, balance, share, update, pay and device.
     * Each module object carries either an sdkName or a list of items with name and sdkName, while
     * pay stays empty. The share object also copies two values from the application's manifest
     * meta-data.
     */
    private static void initGameConfig(){
        gameConfig = new JSONObject();

        JSONObject adParams = new JSONObject();

        JSONObject authParams = new JSONObject();

        JSONObject balanceParams = new JSONObject();

        JSONObject deviceParams = new JSONObject();

        JSONObject payParams = new JSONObject();

        JSONObject updateParams = new JSONObject();

        JSONObject shareParams = new JSONObject();

        // Any exception is swallowed. gameConfig was already assigned an empty object above, and
        // the module keys are added only at the end. A failure partway, such as an unknown package
        // or null meta-data, therefore leaves gameConfig as an empty object rather than null, and
        // getGameConfig will not rebuild it.
        try{
            //广告配置
            JSONArray adList = new JSONArray();
            JSONObject adItem = new JSONObject();
            adItem.putOpt("name", "趣头条广告");
            adItem.putOpt("sdkName", "QttAd");
            adList.put(adItem);
            adParams.putOpt("list",adList);
            //余额配置
            balanceParams.putOpt("sdkName", "balance");
            //设备配置
            deviceParams.putOpt("sdkName", "device");
            //更新配置
            updateParams.putOpt("sdkName", "update");
            //分享配置
            shareParams.putOpt("sdkName", "share");
            // GET_META_DATA is needed for info.metaData to be filled with the manifest's meta-data
            // entries.
            ApplicationInfo info = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null for an absent key, and putOpt skips null values, so a missing
            // entry leaves appId or extendData out of the share object instead of failing.
            String appid = info.metaData.getString("QTT_APPID");
            String extendData = info.metaData.getString("QTT_EXTENDDATA");
            shareParams.putOpt("appId", appid);
            shareParams.putOpt("extendData", extendData);
            //授权配置
            JSONArray authList = new JSONArray();
            JSONObject authItem = new JSONObject();
            authItem.putOpt("name", "趣头条授权");
            authItem.putOpt("sdkName", "qtt");
            authItem.putOpt("authType", 4);
            authList.put(authItem);
            authParams.putOpt("list",authList);

            //游戏配置
            gameConfig.putOpt("ad", adParams);
            gameConfig.putOpt("auth", authParams);
            gameConfig.putOpt("balance", balanceParams);
            gameConfig.putOpt("share", shareParams);
            gameConfig.putOpt("update", updateParams);
            gameConfig.putOpt("pay", payParams);
            gameConfig.putOpt("device", deviceParams);

        }catch (Exception e){

        }

    }

    /**
     * Rebuilds only while gameConfig is null. If called before init, the null activity makes the
     * package-manager lookup throw inside the try. An empty object is then stored and returned
     * until init builds it again.
     */
    public static JSONObject getGameConfig(){
        if (gameConfig == null){
            initGameConfig();
        }
        return gameConfig;
    }

    public Webview getWebview() {
        return mWebview;
    }

    /**
     * Reports entering a scene to the game as an auth event with code 200 and no data; the scene
     * name travels in the errMsg slot, the last argument of JavaToGame.sendEvent.
     */
    public void enterScene(String scene) {
        nativeEventDidFinished("auth", "auth", "app.enterScene", 200, null, scene);
    }

    /**
     * Dispatches on getEventType: 0 forwards a generic result to the game, 1 goes to
     * nativePaycallBack, 2 opens the web view, and other codes are ignored, as is a null event.
     * Each cast assumes the type code matches the subclass, so an event whose code and class
     * disagree throws ClassCastException.
     */
    public void onEvent(EventBase event) {
        if (event == null) {
            return;
        }

        switch (event.getEventType()) {
            case 0:
                EventItem evt = (EventItem) event;
                nativeEventDidFinished(evt.getModelName(), evt.getSdkName(), evt.getID(), evt.getCode(), evt.getData(), evt.getMsg());
                break;
            case 1:
                EventPay paEvent = (EventPay) event;
                nativePaycallBack(paEvent.getCode(), paEvent.getMsg(), paEvent.getUid(), paEvent.getGid(), paEvent.getPrice(), paEvent.getPayType(), paEvent.getOrderNum(), paEvent.getGoodsName(), paEvent.getGoodsDesc(), paEvent.getResult());
                break;
            case 2:
                EventWeb webEvent = (EventWeb) event;
                // Both calls reject a null or empty URL by returning false, so such an event shows
                // nothing; otherwise the view is displayed and then pointed at the same URL.
                webView_show(webEvent.getUrl(), 0.0F, 0.0F, 1.0F, 1.0F);
                webView_updateUrl(webEvent.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to def when the stored value is null, so the result is null only if def is.
     */
    public static String config_getStringForKey(String key, String def) {
        String ret = Util.getConfigStringForKey(context, key, def);
        return (ret == null) ? def : ret;
    }

    public static boolean apk_install(String path, String p1) {
        if (path == null || path.equals("")) {
            return false;
        }
        return false;
    }

    /**
     * The key weixin is special-cased through WeChat.hasWeChat; any other non-empty string is
     * treated as a package name and looked up among installed packages.
     */
    public static boolean apk_checkInstall(String module) {
        if (module == null || module.equals("")) {
            return false;
        }
        if (module.equals("weixin")) {
            return WeChat.hasWeChat();
        }
        return isApplicationExist(module);
    }

    public static boolean share_thirdSdk(String p0, String p1, String p2, String p3, Boolean isQZone) {
        Log.e("JNI","暂不支持第三方分享sdk");
        return true;
    }

    public static boolean share_qtt_quick(String shareType, String sharePlatform, int countdownNum, JSONObject shareParams) {
        Log.e("JNI","暂不支持qtt快速分享");
        return true;
    }

    public static boolean open_webviewFromSdk(String url) {
        Log.e("JNI","暂不支持调用sdk打开webview");
        return true;
    }

    public static boolean cash_quttBind(int id, int code) {
        Log.e("JNI","暂不支持提现绑定");
        return true;
    }

    public static boolean share_image2WX(String path, int type) {
        return WeChat.shareImage2WX(path, type);
    }

    public static boolean share_web2WX(String url, String p1, String p2, String p3, int p4) {
        return WeChat.shareWeb2WX(url, p1, p2, p3, p4);
    }

    /**
     * Passes the URL last to QQ.share2Friends and returns true whatever the share does.
     */
    public static boolean share_web2QQ(String url, String p1, String p2, String p3) {
        QQ.share2Friends(p1, p2, p3, url);

        return true;
    }

    /**
     * Same argument order as share_web2QQ but sends to QZone; it also returns true in every case.
     */
    public static boolean share_web2QZone(String url, String p1, String p2, String p3) {
        QQ.share2QZone(p1, p2, p3, url);

        return true;
    }

    /**
     * Returns false for a null or empty path before touching the Webview; any other path needs
     * init to have created instance and its Webview.
     */
    public static boolean webView_show(String path, float x, float y, float width, float height) {
        if (path == null || path.equals("")) {
            return false;
        }
        instance.mWebview.displayWebView(path, x, y, width, height);
        return true;
    }

    /**
     * Overload without a URL; the result comes from Webview.displayWebview.
     */
    public static boolean webView_show() {
        return instance.mWebview.displayWebview();
    }

    /**
     * Rejects null or empty URLs with false; any other string goes to Webview.updateURL and yields
     * true.
     */
    public static boolean webView_updateUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        instance.mWebview.updateURL(url);
        return true;
    }

    /**
     * Needs the Webview that init created.
     */
    public static void webView_remove() {
        instance.mWebview.removeWebView();
    }

    public static String device_getVersion() {
        return Util.getVersion(context);
    }

    public static int device_getVersionCode() {
        return Util.getVersionCode(context);
    }

    public static int device_getOperator() {
        return Util.getOperator(context);
    }

    /**
     * Classifies the active network. No active network gives -1 and Wi-Fi gives 1. A mobile
     * connection is sorted by subtype: for example, LTE gives 4, HSPA+ gives 3 and EDGE gives 2.
     * Any other mobile subtype, NR included, and any other connection type, such as Ethernet, give
     * 0.
     */
    public static int device_getApnType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return NETWORK_NOTHING;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subtype = info.getSubtype();
            if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPAP) {
                return NETWORK_3G;
            } else if (subtype == TelephonyManager.NETWORK_TYPE_CDMA
                    || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                    || subtype == TelephonyManager.NETWORK_TYPE_GPRS
                    || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                return NETWORK_2G;
            } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                return NETWORK_4G;
            } else {
                return NETWORK_UNKNOWN;
            }
        } else {
            return NETWORK_UNKNOWN;
        }
    }

    public static String device_getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Joins model, Android release and Util.getResolution with vertical bars; for example, on
     * Android 11 the middle part is 11.
     */
    public static String device_getDeviceInfo() {
        return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Util.getResolution(context);
    }

    /**
     * The channel id set here is kept by Util, and device_getChannelId reads it back through Util
     * with the activity.
     */
    public static void device_setChannelId(int channelId) {
        Util.setChannelID(channelId);
    }

    public static void device_setUdidPrex(String udidPrex){
        gUdidPrex = udidPrex;
    }

    public static void device_setAppVerName (String appVername){
        gAppVerName = appVername;
    }

    public static int device_getChannelId() {
        return Util.getChannelID(context);
    }

    /**
     * times is a duration in milliseconds, widened to long for both APIs. From API 26 the
     * vibration uses a one-shot VibrationEffect at the default amplitude; earlier versions call
     * the older vibrate(long).
     */
    public static void device_vibrate(int times) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(times, VibrationEffect.DEFAULT_AMPLITUDE);
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(vibrationEffect);
            }
        }else{
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(times);
        }
    }

    public static boolean device_callService(int service, String params) {
        Log.i("JNI", "device_callService");
        return true;
    }

    public static String device_getUserDataSavePath() {
        return Util.getSavePath(context);
    }

    /**
     * Converts a null UUID from Authorize into an empty string.
     */
    public static String device_getUUID(String key) {
        String ret = Authorize.getInstance().getUUID(key);
        if (ret == null) {
            return "";
        } else {
            return ret;
        }
    }

    /**
     * A null id becomes the literal text null before prefixing. With prefix abc and id 123, the
     * result is abc_123; a null or empty prefix leaves the id unchanged.
     */
    public static String device_getUDID() {
        String ret = UUID.getUUID(context);
        ret = ret == null ? "null" : ret;
        if (gUdidPrex != null && !gUdidPrex.isEmpty() ){
            ret = gUdidPrex + "_" + ret;
        }
        return ret;
    }

    /**
     * Same null handling as device_getUDID, but no prefix is applied.
     */
    public static String device_getIDFA() {
        String ret = UUID.getIDFA(context);
        ret = ret == null ? "null" : ret;
        return ret;
    }

    public static boolean device_copyString(String text) {

        return Util.copyString(context, text);
    }

    public static String device_getPasteString() {
        return Util.getPasteString(context);
    }

    public static String device_getIMEI() {
        return Util.getIMEI(context);
    }


    public static String device_getPackageInfoStringForKey(String key, String def){
        return Util.getPackageInfoStringForKey(context, key, def);
    };

    public static boolean device_setPackageInfoStringForKey(String key, String value){
        return Util.setPackageInfoStringForKey(context, key, value);
    };

    /**
     * Connectivity check through NetUtil, separate from the type lookup in device_getApnType.
     */
    public static boolean app_isNetworkConnected() {
        return NetUtil.isNetworkConnected(context);
    }

    /**
     * Alias of device_getApnType, so it returns the same network codes.
     */
    public static int app_getNetworkType() {
        return device_getApnType();
    }

    public static void app_setLaunchTime(long time) {
        LAUNCHTIME = time;
    }

    /**
     * Elapsed milliseconds since app_setLaunchTime, narrowed to int. An int holds at most
     * 2,147,483,647 ms, about 24.8 days, and longer spans wrap. The result also wraps while
     * LAUNCHTIME is still 0, because the difference is then the full epoch time.
     */
    public static int app_getLaunchDuration() {
        return (int) (System.currentTimeMillis() - LAUNCHTIME);
    }

    /**
     * Returns a fixed literal rather than the label from the package manager.
     */
    public static String app_getAppName() {
        return "开个街机厅";
    }

    public static String app_getPackageName() {
        return context.getPackageName();
    }

    public static void app_setUid(int uid) {
    }

    /**
     * The app_ and customized_ methods from here on forward to the Authorize singleton, which
     * keeps the login, channel and exit state; this class stores none of it.
     */
    public static String app_authorizeTypeList() {
        return Authorize.getInstance().getAuthorizeTypeList();
    }

    public static boolean app_isAuthorizeIniting() {
        return Authorize.getInstance().isAuthorizeIniting();
    }

    public static boolean app_isAuthorizeInitSuccess() {
        return Authorize.getInstance().isAuthorizeInitSuccess();
    }

    public static boolean app_isAuthorizeLogining() {
        return Authorize.getInstance().isAuthorizeLogining();
    }

    public static boolean app_isAuthorizeLoginSuccess() {
        return Authorize.getInstance().isAuthorizeLoginSuccess();
    }

    public static boolean app_isWaitAuthorizeLogin() {
        return Authorize.getInstance().isWaitAuthorizeLogin();
    }

    /**
     * Maps a null nickname to an empty string so the game never receives null;
     * app_getChannelHeadUrl does the same for the head URL.
     */
    public static String app_getChannelNickname(){
        String channelNickname = Authorize.getInstance().getNickname();
        return channelNickname == null ? "" : channelNickname;
    }

    public static String app_getChannelHeadUrl(){
        String channelHeadUrl = Authorize.getInstance().getHeadUrl();
        return channelHeadUrl == null ? "" : channelHeadUrl;
    }

    public static boolean customized_isLaunchFromCenter(){
        return Authorize.getInstance().isLaunchFromCenter();
    }

    public static int app_getMuteStatus() {
        return Authorize.getInstance().getMuteStatus();
    }

    public static boolean app_exit() {
        return Authorize.getInstance().exit();
    }

    public static boolean app_showExit() {
        return Authorize.getInstance().showExit();
    }

    public static boolean app_showLogin() {
        return Authorize.getInstance().showLogin();
    }

    public static void app_authorizeLoginWithType(int authorizeType) {
        Authorize.getInstance().authorizeLoginWithType(authorizeType);
    }

    public static boolean app_authorizeDidEnterScene(int scene) {
        return Authorize.getInstance().authorizeDidEnterScene(scene);
    }


    public static void app_openQrGame(final String url) {
        Log.e("JNI","不支持打开游戏推广页面");
    }

    public static boolean customized_openGameCenter(){
        return Authorize.getInstance().openGameCenter();
    }
    public static boolean customized_openKyy(String url, String callJson){
        return Authorize.getInstance().openKyy(url, callJson);
    }

    /**
     * The update_ methods forward to the UpdateAPK singleton, which holds the download state.
     */
    public static boolean update_isSupportUpdate() {
        return UpdateAPK.getInstance().isSupportUpdate();
    }

    public static boolean update_isDidDownload() {
        return UpdateAPK.getInstance().isDidDownload();
    }

    public static void update_pauseDownload() {
        UpdateAPK.getInstance().pauseDownload();
    }

    public static void update_resumeDownload() {
        UpdateAPK.getInstance().resumeDownload();
    }

    public static boolean update_isDownloading() {
        return UpdateAPK.getInstance().isDownloading();
    }

    public static void update_setWifiOnly(boolean wifiOnly) {
        UpdateAPK.getInstance().setWifiOnly(wifiOnly);
    }

    /**
     * Returns true after handing the request to UpdateAPK, without checking any result.
     */
    public static boolean update_download(String url, final String localFileName) {
        UpdateAPK.getInstance().downloadUpdate(url, localFileName);
        return true;
    }

    public static void update_setSilentDownload(boolean isSilent) {
        UpdateAPK.getInstance().setSilentDownload(isSilent);
    }

    public static boolean update_isSilentDownload() {
        return UpdateAPK.getInstance().isSilentDownload();
    }

    /**
     * Likewise returns true without any result from installUpdate.
     */
    public static boolean update_install() {
        UpdateAPK.getInstance().installUpdate();
        return true;
    }

    public static String update_getDownloadedPath(String version, String url) {
        return UpdateAPK.getInstance().getDownloadedPath(version, url);
    }

    public static int update_getCurProgress() {
        return UpdateAPK.getInstance().getCurProgress();
    }

    /**
     * Alias of update_setWifiOnly; update_setSilenceDownload below likewise aliases
     * update_setSilentDownload.
     */
    public static void update_setWifiOnlyDownload(boolean wifiOnly) {
        UpdateAPK.getInstance().setWifiOnly(wifiOnly);
    }

    public static void update_setSilenceDownload(boolean result) {
        UpdateAPK.getInstance().setSilentDownload(result);
    }

    /**
     * Appends a fixed subdirectory ending in a slash to the external storage root, so callers can
     * add a file name directly.
     */
    public static String device_getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().toString() + "/ddz/image/";
    }

    public static void report_qutt_info(String keyString, String valueString, String valueType) {
    }

    public static String pay_getEnableSmsPayGoodsIdList() {
        return "";
    }

    public static void pay_setGoodsJfidListString(String listString) {

    }

    public static boolean device_isSupportSmsPay() {
        return false;
    }

    public static boolean ad_isSpecifyPhone() {
        return false;
    }

    /**
     * Both player-info methods forward their keys and values to Authorize unchanged.
     */
    public static void update_player_info(String key, String value) {
        Authorize.getInstance().updatePlayerInfo(key, value);
    }

    public static void update_player_more_info(String key, String value, String key2) {
        Authorize.getInstance().updatePlayerMoreInfo(key, value,key2);
    }

    /**
     * appPkgName is parsed as a URI and opened with ACTION_VIEW, and setPackage limits the intent
     * to the market app. The intent is started only when that market package is installed and
     * appPkgName is non-null; otherwise the result is false.
     */
    public static boolean rateToMarketApp(String appPkgName, String marketPackageName) {
        if (isApplicationExist(marketPackageName) && appPkgName!= null) {
            Uri uri = Uri.parse(appPkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the market app in its own task rather than in this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (marketPackageName != null)
                intent.setPackage(marketPackageName);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Linear scan of getInstalledPackages(0) comparing package names; pkgName must be non-null
     * because equals is called on it. On Android 11 and later, the list holds only packages
     * visible to this app under the platform's package-visibility rules.
     */
    public static boolean isApplicationExist(String pkgName) {
        PackageManager pm;
        List<PackageInfo> pkgList;
        int i = 0;
        pm = context.getPackageManager();
        pkgList = pm.getInstalledPackages(0);
        if (pkgList != null) {
            for (i = 0; i < pkgList.size(); ++i) {
                if (pkgName.equals(pkgList.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void ad_loadAndShowNative(String adKey, int sdkId, float x, float y, float width, float height, String orientation, boolean isTwoAd, boolean specifyPhone) {
        Log.i("JNI", "ad_loadAndShowNative -- 不支持");
    }

    public static void ad_loadNative(String adKey ,int sdkId) {
        Log.i("JNI", "ad_loadNative -- 不支持");
    }

    public static void ad_showNative(String adKey ,int sdkId, float x, float y, float Width, float height, String callback, boolean isClose) {
        Log.i("JNI", "ad_showNative -- 不支持");
    }

    public static boolean ad_clearNative(String adKey ,int sdkId){
        Log.i("JNI", "ad_clearNative -- 不支持");
        return  false;
    }

    public static void ad_loadAndShowNativeExpress(String adKey, int sdkId, float x, float y, float width, float height, boolean isTwoAd, boolean specifyPhone){
        Log.i("JNI", "ad_loadAndShowNativeExpress");
    }

    public static void ad_loadNativeExpress(String adKey ,int sdkId){
        Log.i("JNI", "ad_loadNativeExpress");
    }

    public static void ad_showNativeExpress(String adKey ,int sdkId, float x, float y, float width, float height, boolean specifyPhone) {
        Log.i("JNI", "ad_showNativeExpress");
    }

    public static boolean ad_clearNativeExpress(String adKey, int sdkId){
        Log.i("JNI", "ad_clearNativeExpress");
        return false;
    }

    public static void ad_loadAndShowBanner(String adKey, int sdkId, float x, float y, float width, float height, boolean specifyPhone) {
        Log.i("JNI", "ad_loadAndShowBanner -- 不支持");
    }

    public static void ad_loadBanner(String adKey ,int sdkId) {
        Log.i("JNI", "ad_loadBanner");
    }

    public static void ad_showBanner(int adId, float x, float y, float width, float height) {
        Log.i("JNI", "ad_showBanner");
    }

    public static void ad_setBannerVisible(int adId, boolean visable){
    };

    public static boolean ad_clearBanner(String adKey, int sdkId){
        Log.i("JNI", "ad_clearBanner");
        return true;
    }

    /**
     * Forwards adId and delaySec to AdUtil unchanged.
     */
    public static void ad_loadAndShowInterstitial(int adId, int delaySec) {
        Log.i("JNI", "ad_loadAndShowInterstitial");
        AdUtil.loadAndShowInterstitial(adId, delaySec);
    }

    /**
     * Ignores adKey and sdkId and always asks AdUtil to load with 0.
     */
    public static void ad_loadInterstitial(String adKey ,int sdkId){
        Log.i("JNI", "ad_loadInterstitial");
        AdUtil.loadInterstitial(0);
    }

    /**
     * Only sdkId is passed on, with 0 as the second argument.
     */
    public static void ad_showInterstitial(String adKey, int sdkId){
        Log.i("JNI", "ad_showInterstitial");
        AdUtil.showInterstitial(sdkId, 0);
    }

    public static boolean ad_clearInterstitial(String adKey, int sdkId){
        Log.i("JNI", "ad_clearInterstitial");
        return true;
    }

    /**
     * String concatenation turns the int from AdUtil.getSdkId into text, so 5 becomes the string
     * 5.
     */
    public static String ad_getSurportSdkIds(){
        Log.i("JNI", "ad_getSurportSdkIds");
        return AdUtil.getSdkId() + "";
    }

    /**
     * Of the parameters, only adId reaches AdUtil; sdkId, verType, orientation and extra are not
     * passed on.
     */
    public static void ad_loadAndShowVideo(int adId, int sdkId, int verType, String orientation, String extra) {
        Log.i("JNI", "ad_loadAndShowVideo");
        AdUtil.loadAndShowVideo(adId);
    }

    /**
     * Calls AdUtil.loadVideo with false; none of the parameters are passed on.
     */
    public static void ad_loadVideo(int adId, int sdkId, int verType, String extra) {
        Log.i("JNI", "ad_loadVideo");
        AdUtil.loadVideo(false);
    }

    /**
     * Only adId reaches AdUtil.showVideo.
     */
    public static void ad_showVideo(int adId, int sdkId,int verType, String extra)  {
        Log.i("JNI", "ad_showVideo");
        AdUtil.showVideo(adId);
    }

    /**
     * Returns the result of AdUtil.clearVideo, whereas the other clear methods return a constant.
     */
    public static boolean ad_clearVideo(String adKey, int sdkId){
        Log.i("JNI", "ad_clearVideo");
        return AdUtil.clearVideo();
    }

    public static void ad_loadAndShowSplash(int sdkId, String orientation) {
        Log.i("JNI", "ad_loadAndShowSplash");
        AdUtil.loadAndShowSplash();
    }

    public static void ad_clearAll() {
        Log.i("JNI", "ad_clearAll");
         AdUtil.clearAll();
    }

    public static void ad_setNativeVisible(int adId, boolean visible) {
        AdUtil.setNativeVisible(adId, visible);
    }

    /**
     * Forwards to NativeUtil with the stored activity.
     */
    public static int native_dip2px(int dipValue){
        return NativeUtil.dip2px(context, dipValue);
    }

    public static boolean ad_getIsHasSdk(String sdkName) {
        return AdUtil.getIsHasSdk(sdkName);
    }

    public static void app_goToSocialCenter(){
        Authorize.getInstance().goToSocialCenter();
    }

    /**
     * Forwards adId and delaySec to AdUtil.setCustParams.
     */
    public static void ad_setTopOnParams(int adId,int delaySec) {
        AdUtil.setCustParams(adId, delaySec);
    }

    public static void ad_setNativeExpressVisible(int adId, boolean visible) {
    }

    public static void device_setResVersion(String resVersion){

    }

    public static void onDestroy(Cocos2dxActivity activity) {

    }

    public static boolean device_camera(int type){
        return true;
    }

    public static void ad_setAdUserProtocolAgreeState(boolean state){

    }

    /**
     * Stores the value even when it is neither 1 nor 2, but only those two values change the
     * activity. 1 requests sensor landscape, which follows the device between both landscape
     * directions, and 2 requests fixed portrait.
     */
    public static void device_setOrientation(int orientation){
        screenOrientation = orientation;
        if (screenOrientation == 1){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else if(screenOrientation == 2){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A Toast must be shown from a thread with a Looper, so the call is posted to the UI thread;
     * msg is captured by the Runnable and must be effectively final.
     */
    public static void device_toast (String msg){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String pay_pay(int payType, int price, int currency, int orderId, String orderNum, String title, int exchangeType, int count, String attach) {
        return "";
    }

    public static String cash_quttGetDeviceInfo() {
        return "";
    }

    public static void pay_setWechat(String key) {
    }
    /**
     * 以下为统计相关
     *
     */
    public static void st_onProfileSignIn(String uid, String channel) {

    }

    public static void st_setUserInfo(String openid, int sex, int age, String qttUid) {

    }

    public static void st_setUserLevel(int level) {

    }

    public static void st_buy(int itemId, int count, int price) {

    }

    public static void st_pay(int itemId, int count, int price, int source, int unit) {

    }

    public static void st_use(int itemId, int count, int price) {

    }

    public static void st_bonus(int itemId, int count, int price, int reason) {

    }

    public static void st_event(String eventId, String eventLabel) {

    }

    public static void st_beginEvent(String eventId, String eventLabel) {

    }

    public static void st_endEvent(String eventId, String eventLabel) {

    }

    public static void st_beginLogPageView(String pageName) {

    }

    public static void st_endLogPageView(String pageName) {

    }

}
