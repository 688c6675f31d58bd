/*
 * Wraps the AnyThink ad SDK for a game: splash, interstitial, rewarded video and native ads, with
 * ad events reported back to the game as JSON messages through JavaToGame.sendToGame. All state is
 * static. initSDk reads app credentials and placement ids from the sdk_config_tpon XML resource
 * and starts the SDK. init stores the activity and root FrameLayout that the load and show methods
 * use, so both must run before any ad call. Interstitial, rewarded and native loaders are created
 * once and reused, and their listeners read shared flags such as mAutoShowVideo and mAutoShowInter
 * to decide whether a finished load shows the ad at once. Splash and native ads add their own
 * containers to the root view, with view work posted to the activity's UI thread.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.telmenia.base.R;
import com.telmenia.bridge.JavaToGame;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static members and serves one activity at a time, the one passed to init.
 */
public class AdUtil {

    public static String TAG = "AdUtil";
    /**
     * Returned by getSdkId and written into both sdkId fields of each message that SendMsg builds.
     */
    private static int gSdkId = 7;
    /**
     * Stays null until the first getSDKConfigForKey call parses the XML resource; after that it is
     * never re-read, even if parsing stopped early.
     */
    private static Map<String, String> gSdkConfigMap;

    /**
     * Keys 3, 4 and 5 map to the config values interId1, interId2 and interId3, which are the only
     * interstitial types initSDk fills in.
     */
    private static Map<Integer, String> gInterAdIdMap = new HashMap<>();
    /**
     * The three placement ids stay empty strings until initSDk copies them from the config.
     */
    private static String topOnSplashAdId = "";
    private static String topOnVideoAdId = "";
    private static String topOnNativeId = "";
    /**
     * The activity whose runOnUiThread every UI method posts to. It is null until init runs.
     */
    private static Activity context = null;
    /**
     * Root view of the game screen. The splash layout and the native container are added to it as
     * children.
     */
    private static FrameLayout mMainView = null;

    /**
     * Non-null only while the splash layout is attached to mMainView, which lets removeSplashView
     * skip a second removal.
     */
    private static RelativeLayout splashLayout = null;
    /**
     * The child of splashLayout that the splash ad is shown into.
     */
    private static ViewGroup container = null;

    /**
     * Created on the first loadVideo and then reused. Its listener is attached only at creation.
     */
    private static ATRewardVideoAd mRewardVideoAd = null;
    /**
     * Read by the video load callback to decide whether to show at once. loadVideo(false) after a
     * close turns it off, so the preload that follows stays hidden.
     */
    private static boolean mAutoShowVideo = false;
    /**
     * Replaced by a new ATSplashAd on each loadAndShowSplash call.
     */
    private static ATSplashAd mSplashAd = null;
    /**
     * One ATInterstitial per placement id, so repeated loads of a type reuse the same object and
     * the listener attached when it was created.
     */
    private static Map<String, ATInterstitial> interstitialAdMap = new HashMap<>();
    /**
     * One-shot flag shared by all interstitial types: the first loaded callback that sees it
     * clears it and shows its own ad.
     */
    private static boolean mAutoShowInter = false;
    /**
     * Created on the first loadNative run and reused for every later request. Its listener drives
     * nativeAdLoaded and nativeAdRequire.
     */
    private static ATNative atNative = null;
    /**
     * The native ad currently on screen. It is destroyed when showNative replaces it.
     */
    private static NativeAd mNativeAd = null;
    /**
     * Container inflated from native_ad_item and added to mMainView once per screen. init clears
     * it so the next loadNative builds a new one.
     */
    private static ViewGroup mCurViewGroup = null;
    private static ATNativeAdView anyThinkNativeAdView = null;
    /**
     * Design size of the native ad. init scales it by screen width, and it is passed to each
     * native request and used for vertical placement in showNative.
     */
    private static int adViewWidth = 720;
    private static int adViewHeight = 372;
    /**
     * Position id of the last native ad shown. setNativeVisible and clearNative act only on this
     * id or on a non-positive one.
     */
    private static int nativePosId = 0;
    /**
     * True while a native request is in flight. It blocks duplicate requests until either load
     * callback clears it.
     */
    private static boolean nativeAdRequire = false;
    /**
     * Set when a native ad loads and cleared by showNative, so each loaded ad can be shown only
     * once.
     */
    private static boolean nativeAdLoaded = false;

    /**
     * Position ids echoed in the messages for each ad kind. Native and interstitial loads reset
     * theirs to 0, so a message sent for a plain load carries 0.
     */
    private static int nativePositionId = 0;
    private static int interPositionId = 0;
    private static int splashPositionId = 0;
    private static int videoPositionId = 0;

    /**
     * Must run before any load or show call, since those post to this activity and attach views to
     * mainView. It may run again when the activity is recreated.
     */
    public static void init(Activity _context, FrameLayout mainView) {
        Log.i(TAG, "init");
        context = _context;
        mMainView = mainView;
        // A recreated game screen gets a native container of its own on the next loadNative.
        mCurViewGroup = null;
        anyThinkNativeAdView = null;
        // The height is read only for the log line below. Both ad dimensions scale from the width
        // alone.
        int width = _context.getResources().getDisplayMetrics().widthPixels;
        int height = _context.getResources().getDisplayMetrics().heightPixels;
        double rate = width * 1.0 / 720.0;
        // Scales the 720x372 design size, so a call after the activity is recreated gives the same
        // size. With a 1080-pixel-wide screen, rate=1.5 and the size becomes 1080x558.
        adViewWidth = (int)(720 * rate);
        adViewHeight = (int)(372 * rate);
        Log.i("Measured => ", "h=" + height + "; w=" + width);
        Log.i("adview => ", "h=" + adViewHeight + "; w=" + adViewWidth);
        Log.i(TAG, "init ok");
    }

    /**
     * Starts the SDK with the configured app id and key and copies the placement ids into the
     * static fields. Keys missing from the config come back as empty strings, so a load before
     * this call uses empty ids.
     */
    public static void initSDk(Application application) {
        Log.i(TAG, "initSDk");
        String appid = AdUtil.getSDKConfigForKey(application, "appId");
        String appkey = AdUtil.getSDKConfigForKey(application, "appKey");
        ATSDK.init(application, appid, appkey);

        topOnVideoAdId = AdUtil.getSDKConfigForKey(application, "videoId");
        topOnSplashAdId = AdUtil.getSDKConfigForKey(application, "splashId");
        topOnNativeId = AdUtil.getSDKConfigForKey(application, "nativeId");

        String inserId1 = AdUtil.getSDKConfigForKey(application, "interId1");
        String inserId2 = AdUtil.getSDKConfigForKey(application, "interId2");
        String inserId3 = AdUtil.getSDKConfigForKey(application, "interId3");
        // Binds the game's interstitial type numbers 3 to 5 to placements. loadInterstitial and
        // showInterstitial look up types through this map.
        gInterAdIdMap.put(3, inserId1);
        gInterAdIdMap.put(4, inserId2);
        gInterAdIdMap.put(5, inserId3);

        // Call the SDK integration check method
        ATSDK.integrationChecking(application);
        // Turn off the SDK's network log mode
        ATSDK.setNetworkLogDebug(false);
    }

    /**
     * Returns the same fixed list whatever the config holds.
     */
    public static String getSurportAdTypes() {
        return "1,6";
    }

    public static int getSdkId() {
        return gSdkId;
    }

    /**
     * Parses the resource into gSdkConfigMap on the first call and answers later calls from that
     * map. For example, a config holding appId with text "abc" gives "abc" for "appId", and "" for
     * any key that is absent.
     */
    public static String getSDKConfigForKey(Context context, String pKey) {
        String value = null;
        if (null == gSdkConfigMap) {
            // Try-with-resources closes the parser when parsing ends or throws.
            try (XmlResourceParser parser = context.getResources().getXml(R.xml.sdk_config_tpon)) {
                if (parser == null) {
                    return null;
                }
                gSdkConfigMap = new HashMap<String, String>();
                int event = parser.getEventType();//产生第一个事件
                // Walks the pull-parser events until the end of the document, acting only on start
                // tags.
                while (event != XmlPullParser.END_DOCUMENT){
                    switch(event) {
                        case XmlPullParser.START_TAG:
                            String tag = parser.getName();
                            // Each start tag other than root becomes a key, and its text becomes
                            // the value. nextText moves to the matching end tag. A repeated tag
                            // name keeps the last value. An element holding child elements makes
                            // nextText throw, which ends parsing.
                            if (!tag.equals("root")) {
                                gSdkConfigMap.put(parser.getName(), parser.nextText());
                            }
                            break;
                        default:break;
                    }
                    event = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Covers both a map that was never built and a missing key.
        if (null != gSdkConfigMap && null != gSdkConfigMap.get(pKey)) {
            value = gSdkConfigMap.get(pKey);
        }

        // Callers get an empty string rather than null for a missing key.
        if (null == value) {
            value = "";
        }
        return value;
    }

    //registerDays: 注册天数
    //channel 输入对应渠道
    public static void setCustParams(int registerDays, int channel) {
        // The values are stored as boxed Integers in the map handed to ATSDK.initCustomMap.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("registerDay", registerDays);
        customMap.put("channel", channel);
        ATSDK.initCustomMap(customMap);
    }

    /**
     * Same as the five-argument form, with no addInfo.
     */
    public static void SendMsg(String eventKey, int positionId, int code, String msg) {

        SendMsg(eventKey, positionId, code, msg, null);
    }

    /**
     * Builds the game message. positionId, sdkId and taskId appear both at top level and inside
     * the nested data object, and taskId is always 0. JSONObject.putOpt skips null values, so a
     * null msg or addInfo leaves errorMsg or addInfo out of the message.
     */
    public static void SendMsg(String eventKey, int positionId, int code, String msg, JSONObject addInfo) {

        JSONObject obj = new JSONObject();
        try {

            JSONObject data = new JSONObject();
            data.putOpt("positionId", positionId);
            data.putOpt("sdkId", gSdkId);
            data.putOpt("taskId", 0);

            obj.putOpt("module", "ad");
            obj.putOpt("sdkName", "QttAd");
            obj.putOpt("eventKey", eventKey);
            obj.putOpt("code", code);
            obj.putOpt("data", data);
            obj.putOpt("positionId", positionId);
            obj.putOpt("sdkId", gSdkId);
            obj.putOpt("taskId", 0);
            obj.putOpt("errorMsg", msg);
            obj.putOpt("addInfo", addInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(obj);
    }

    /**
     * Returns true for every name without checking anything.
     */
    public static boolean getIsHasSdk(String sdkName) {
        return true;
    }

    /**
     * Gets or creates the ATInterstitial for the type's placement, then requests a load. The
     * listener attached at creation captures adId and inserType, so a close reloads the same type.
     */
    public static void loadInterstitial(int inserType){
        String adId = gInterAdIdMap.get(inserType);
        ATInterstitial interstitialAd = interstitialAdMap.get(adId);
        // Callers that need a position id set it after this call, as loadAndShowInterstitial does.
        interPositionId = 0;
        if (null == interstitialAd) {
            interstitialAd = new ATInterstitial(context, adId);
            interstitialAdMap.put(adId, interstitialAd);
            interstitialAd.setAdListener(new ATInterstitialListener() {
                //插屏广告加载成功回调
                @Override
                public void onInterstitialAdLoaded() {
                    Log.d("ad_loadInterstitial", "插屏 成功 => ");
                    // Shows only when a loadAndShowInterstitial is pending. The flag is cleared
                    // before show so a later reload does not show again.
                    if (mAutoShowInter) {
                        mAutoShowInter = false;
                        interstitialAdMap.get(adId).show(context);
                    }
                }

                //插屏广告加载失败回调
                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.d("ad_loadInterstitial", "插屏 失败 => ");
                    // Reported with code 500 and an errorMsg such as "desc(code)" built from the
                    // SDK error.
                    SendMsg("ad.interstitialLoaded", interPositionId, 500, adError.getDesc() + "(" + adError.getCode() + ")");
                }

                //插屏广告点击回调
                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    SendMsg("ad.interstitialClicked", interPositionId, 200, null);
                }

                //插屏广告展示回调
                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    SendMsg("ad.interstitialShowed", interPositionId, 200, null);
                }

                //插屏广告关闭回调
                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    SendMsg("ad.interstitialClosed", interPositionId, 200, null);
                    // Reloading right after a close keeps an ad ready for the next
                    // showInterstitial.
                    loadInterstitial(inserType);
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    SendMsg("ad.interstitialPlayEnd", interPositionId, 200, null);
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }
            });
            // Set once when the object is created, before its first load.
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("is_use_rewarded_video_as_interstitial", true);
            interstitialAd.setLocalExtra(localMap);
        }
        // Each call requests a load, including for an object that already exists.
        interstitialAd.load();
    }

    public static void loadAndShowInterstitial(int _interPositionId, int inserType){
        // Like loadAndShowVideo: the loaded callback shows the ad while mAutoShowInter is set. The
        // position id is set after loadInterstitial, which resets it to 0.
        mAutoShowInter = true;
        loadInterstitial(inserType);
        interPositionId = _interPositionId;
    }

    /**
     * Shows the interstitial if one is ready. Otherwise it only starts a load without auto-show,
     * so the game must call again once the ad has loaded.
     */
    public static void showInterstitial(int _interPositionId, int inserType){
        Log.d("ad_showInterstitial", "展示 => ");
        interPositionId = _interPositionId;
        context.runOnUiThread(new Runnable() {
            public void run() {
                String adId = gInterAdIdMap.get(inserType);
                ATInterstitial ad = interstitialAdMap.get(adId);
                if (null != ad && ad.isAdReady()) {
                    ad.show(context);
                } else {
                    loadInterstitial(inserType);
                }
            }
        });
    }

    /**
     * Each call replaces any earlier splash: the old layout is removed, a fresh layout and a new
     * ATSplashAd are created, and the ad is shown at once if ready or loaded otherwise.
     */
    public static void loadAndShowSplash() {
        Log.d(TAG, "开屏广告加载" + AdUtil.topOnSplashAdId);
        context.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("ad_loadAndShowSplash", "开屏广告" + AdUtil.topOnSplashAdId);
                removeSplashView();
                AdUtil.splashLayout = (RelativeLayout)LayoutInflater.from(context.getApplication()).inflate(R.layout.gdt_splash_layout, null);
                AdUtil.container = AdUtil.splashLayout.findViewById(R.id.gdt_app_layout);
                // The splash layout is attached before loading. It comes off on load failure, on
                // dismiss or before the next splash, through removeSplashView.
                AdUtil.mMainView.addView(AdUtil.splashLayout);


                // The last argument, 5000, goes to the ATSplashAd constructor along with the
                // listener.
                AdUtil.mSplashAd = new ATSplashAd(context, AdUtil.topOnSplashAdId, null, new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("ad_loadAndShowSplash", "开屏广告加载成功！" + AdUtil.topOnSplashAdId);
                        // Shows into the container attached above, then reports splashShowed with
                        // splashPositionId.
                        mSplashAd.show(context, container);
                        SendMsg("ad.splashShowed", splashPositionId, 200, null);
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        Log.d("ad_loadAndShowSplash", "开屏广告加载失败！" + AdUtil.topOnSplashAdId);
                        // Removes the empty splash layout so it does not cover the game screen,
                        // then reports code 500.
                        removeSplashView();
                        SendMsg("ad.splashLoaded", splashPositionId, 500, null);
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                        SendMsg("ad.splashClicked", splashPositionId, 200, null);
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                        removeSplashView();
                    }
                }, 5000);

                // Checks readiness at once after creating the ad object and loads only when
                // nothing is ready.
                if (mSplashAd.isAdReady()) {
                    mSplashAd.show(context, container);
                } else {
                    mSplashAd.loadAd();
                }
            }
        });

    }

    /**
     * Safe to call repeatedly: the null check makes a second call do nothing.
     */
    private static void removeSplashView() {
        if (null != AdUtil.splashLayout) {
            mMainView.removeView(AdUtil.splashLayout);
            AdUtil.splashLayout = null;
        }
    }

    /**
     * Stores the position id for the video messages, then loads with auto-show on.
     */
    public static void loadAndShowVideo(int _videoPositionId) {
        videoPositionId = _videoPositionId;
        loadVideo(true);
    }

    /**
     * Sets the auto-show flag before anything else so the shared listener sees the current wish.
     * On the UI thread, a ready ad is shown only when isAutoShow is true, and an unready one is
     * loaded. A ready ad with isAutoShow false is left as it is.
     */
    public static void loadVideo(boolean isAutoShow) {
        Log.i(TAG, "loadVideo autoShow = " + isAutoShow);
        mAutoShowVideo = isAutoShow;
        if (null == mRewardVideoAd) {
            mRewardVideoAd = new ATRewardVideoAd(context, AdUtil.topOnVideoAdId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                //激励视频加载成功回调
                @Override
                public void onRewardedVideoAdLoaded() {
                    //激励视频加载完成
                    if (mAutoShowVideo) {
                        // Shows only for loads requested with auto-show, so the preload after a
                        // close stays hidden.
                        mRewardVideoAd.show(context);
                    }
                }

                //激励视频加载失败回调
                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    //激励视频加载失败
                    Log.d("ad_loadVideo", "视频广告加载失败->" + "(" + adError.getCode() + ")");
                    // Failures are reported only while auto-show is on, so a failed background
                    // preload sends no message.
                    if (mAutoShowVideo) {
                        SendMsg("ad_load", videoPositionId, 500, adError.getDesc() + "(" + adError.getCode() + ")");
                    }
                }

                //激励视频开始播放回调
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    //视频开始播放
                    double ecpm = atAdInfo.getEcpm();
                    int ptfId = atAdInfo.getNetworkFirmId();
                    String ritId = atAdInfo.getNetworkPlacementId();
                    int segMentId = atAdInfo.getSegmentId();
                    JSONObject addInfo = new JSONObject();
                    try {
                        addInfo.putOpt("preEcpm", ecpm);
                        addInfo.putOpt("ptfId", ptfId);
                        addInfo.putOpt("ritId", ritId);
                        addInfo.putOpt("segMentId", segMentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SendMsg("ad_showed", videoPositionId, 200, null, addInfo);
                }

                //激励视频播放结束回调
                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    SendMsg("ad_finish", videoPositionId, 200, null);
                }

                //激励视频播放失败回调
                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                }

                //激励视频关闭回调
                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    //视频关闭
                    SendMsg("ad_closed", videoPositionId, 200, null);
                    // Preloads the next video with auto-show off, so it is ready for the next
                    // showVideo.
                    loadVideo(false);
                }

                //激励视频触发激励回调
                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    //视频达成激励
                    SendMsg("ad_award", videoPositionId, 200, null);

                }

                //激励视频播放点击回调
                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    //点击了激励视频
                    SendMsg("ad_clicked", videoPositionId, 200, null);
                }
            });
        }

        context.runOnUiThread(new Runnable() {
            public void run() {
                // A ready ad with auto-show off is kept for a later call.
                if (mRewardVideoAd.isAdReady()) {
                    if (mAutoShowVideo) {
                        mRewardVideoAd.show(context);
                    }
                } else {
                    mRewardVideoAd.load();
                }
            }

        });

    }

    /**
     * Same path as loadAndShowVideo.
     */
    public static void showVideo(int videoPositionId) {
        // Shows the ready video, or loads it first and shows it once loaded.
        loadAndShowVideo(videoPositionId);
    }

    /**
     * Returns true without doing anything.
     */
    public static boolean clearVideo() {

        return true;
    }

    /**
     * Requests one native ad on the UI thread. The container is created if missing and the ad size
     * is passed to the request. Completion is reported as ad.nativeLoaded, with code 200 or 500,
     * carrying the nativePositionId that this method reset to 0.
     */
    public static void loadNative() {
        Log.i("ToponAd", "loadNative => " + AdUtil.topOnNativeId);
        nativePositionId = 0;
        context.runOnUiThread(new Runnable() {
            public void run() {
                // A request is already in flight; a second call is dropped rather than queued.
                if (nativeAdRequire) {
                    return;
                }
                nativeAdRequire = true;
                Log.i("ToponAd", "loadNative => start");
                // The container is added once a screen and kept INVISIBLE rather than GONE, so it
                // still takes part in layout before the first show.
                if (null == mCurViewGroup) {
                    mCurViewGroup = (ViewGroup)LayoutInflater.from(context.getApplication()).inflate(R.layout.native_ad_item, null);
                    mMainView.addView(mCurViewGroup);

                    mCurViewGroup.setVisibility(View.INVISIBLE);
                }
                if (null == atNative) {
                    Log.i("ToponAd", "adId = " + AdUtil.topOnNativeId);
                    // The listener clears nativeAdRequire on success and on failure, so either
                    // outcome allows the next loadNative.
                    atNative = new ATNative(context, AdUtil.topOnNativeId, new ATNativeNetworkListener() {
                        @Override
                        public void onNativeAdLoaded() {
                            Log.i("ToponAd", "onNativeAdLoaded");
                            nativeAdLoaded = true;
                            nativeAdRequire = false;
                            SendMsg("ad.nativeLoaded", nativePositionId, 200, "");
                        }

                        @Override
                        public void onNativeAdLoadFail(AdError adError) {
                            nativeAdRequire = false;
                            Log.i("ToponAd", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                            SendMsg("ad.nativeLoaded", nativePositionId, 500, "广告加载失败");
                        }
                    });
                }
                // Sent with each request, so a size changed by init applies to the next load.
                Map<String, Object> localMap = new HashMap<>();
                localMap.put("key_width", adViewWidth); //The ad size user wants to display
                localMap.put("key_height", adViewHeight); //The ad size user wants to display
                atNative.setLocalExtra(localMap);
                Log.i("ToponAd", "view  => w:h = " + adViewWidth + ":" + adViewHeight);
                atNative.makeAdRequest();
            }
        });
    }

    /**
     * x, y, width and height are fractions of mMainView's measured size, with y counted up from
     * the bottom. For example, with a 1080x1920 view, y=0.1 and adViewHeight=558: py=192 and the
     * container's Y is 1920-558-192=1170. Only the width and height params use the fractional
     * size; the vertical placement uses adViewHeight.
     */
    public static void showNative(final int positionId, final double x, final double y, final double width, final double height) {
        Log.i("ToponAd", "showNative" + positionId);
        // Only a load that has not yet been shown can be shown; otherwise the call returns without
        // a message.
        if (false == nativeAdLoaded) {
            Log.i("ToponAd", "showNative unload");
            return;
        }
        nativePositionId = positionId;
        // Cleared before posting, so a second showNative before the next load returns early.
        nativeAdLoaded = false;
        context.runOnUiThread(new Runnable() {
            public void run() {
                // If the SDK has no ad to hand out, the call returns without showing or reporting.
                NativeAd nativeAd = atNative.getNativeAd();
                if(nativeAd == null){
                    Log.i("ToponAd", "nativeAd ==> null");
                    return;
                } else {
                    nativePosId = positionId;
                    int mw = mMainView.getMeasuredWidth();
                    int mh = mMainView.getMeasuredHeight();
                    int px = (int)(x * mw);
                    int py = (int)(y * mh);
                    int pw = (int)(width * mw);
                    int ph = (int)(height * mh);
                    if (null != mCurViewGroup) {
                        // Changes the container's existing layout params in place, then positions
                        // it and makes it visible.
                        ViewGroup.LayoutParams layoutParams = mCurViewGroup.getLayoutParams();
                        layoutParams.width = pw;
                        layoutParams.height = ph;
                        mCurViewGroup.setX(px);
                        mCurViewGroup.setY(mh - adViewHeight - py);
                        mCurViewGroup.setVisibility(View.VISIBLE);
                    }
                    // The previous ad is destroyed before being replaced, so only one native ad
                    // holds the view.
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }
                    mNativeAd = nativeAd;

                    // Listeners are attached to each new ad. Clicks and video ends are reported
                    // with nativePositionId.
                    mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean isSuccess) {
                            Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + isSuccess);
                        }
                        //广告展示的回调
                        @Override
                        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                        }

                        //广告点击的回调
                        @Override
                        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                            SendMsg("ad.nativeClicked", nativePositionId, 200, "");
                        }
                        @Override
                        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                            Log.i(TAG, "native ad onAdVideoStart");
                        }
                        @Override
                        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                            Log.i(TAG, "native ad onAdVideoEnd");
                            SendMsg("ad.nativeFinish", nativePositionId, 200, "");
                        }
                        @Override
                        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                            Log.i(TAG, "native ad onAdVideoProgress:" + i);
                        }
                    });
                    mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdCloseButtonClick");
                            // Closing reloads a new native ad through clearNative, which resets
                            // nativePositionId at once on the UI thread, so the closed message is
                            // sent first, while it still holds this ad's id.
                            SendMsg("ad.nativeClosed", nativePositionId, 200, "");
                            clearNative(positionId);
                        }
                    });
                    // The ATNativeAdView is created once a screen and emptied with removeAllViews on
                    // each show.
                    if (anyThinkNativeAdView == null) {
                        anyThinkNativeAdView = new ATNativeAdView(context);
                        mCurViewGroup.addView(anyThinkNativeAdView);
                    }
                    // The child's X is relative to mCurViewGroup, which already sits at px, so -px
                    // puts the ad view's left edge at the main view's left edge. For example, with
                    // px=108 the container is at 108 and this view at -108.
                    anyThinkNativeAdView.setX(px * -1);
                    anyThinkNativeAdView.removeAllViews();
                    anyThinkNativeAdView.setVisibility(View.VISIBLE);
                    // NativeRender builds the ad's views inside anyThinkNativeAdView, and
                    // getClickView supplies the view passed to prepare below.
                    NativeRender atNativeAdRender = new NativeRender(context);
                    // An exception while rendering is dropped, and prepare and the showed message
                    // still run.
                    try {
                        mNativeAd.renderAdView(anyThinkNativeAdView, atNativeAdRender);
                    } catch (Exception ex) {

                    }
                    mNativeAd.prepare(anyThinkNativeAdView, atNativeAdRender.getClickView(), null);
                    // ad.nativeShowed is sent as soon as prepare returns, not from onAdImpressed.
                    SendMsg("ad.nativeShowed", nativePositionId, 200, "");
                    Log.i("ToponAd", "nativeAd ==> show");

                }
            }

        });
    }

    /**
     * Acts when positionId matches the last shown native ad, or for any positionId of 0 or below.
     * For example, with nativePosId=2, positions 2 and 0 apply and position 3 does nothing. Hiding
     * uses GONE.
     */
    public static void setNativeVisible(int positionId, boolean isVisible) {
        if (nativePosId == positionId || positionId <= 0) {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    // Before the first loadNative there is no container to show or hide.
                    if (null == mCurViewGroup) {
                        return;
                    }
                    if (isVisible) {
                        mCurViewGroup.setVisibility(View.VISIBLE);
                    } else {
                        mCurViewGroup.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Uses the same position filter as setNativeVisible. It returns false without action when the
     * filter fails; otherwise it returns true at once, while the hide and reload run later on the
     * UI thread.
     */
    public static boolean clearNative(int positionId) {
        if (nativePosId != positionId && positionId > 0) {
            return false;
        }
        Log.e(TAG, "清除原生广告" + positionId);
        context.runOnUiThread(new Runnable() {
            public void run() {
                // This hides the container with INVISIBLE, unlike setNativeVisible's GONE, and
                // then starts the next load, which adds the container if there is none yet.
                if (null != mCurViewGroup) {
                    mCurViewGroup.setVisibility(View.INVISIBLE);
                }
                Log.e("ToponAd", "清除原生广告" + " => " + positionId);
                loadNative();
            }
        });

        return true;
    }

    /**
     * Does nothing; ad objects and views are left as they are.
     */
    public static void onDestroy() {

    }

    /**
     * Does nothing; no static state is reset.
     */
    public static void clearAll() {

    }

    /**
     * Does nothing with the given id.
     */
    public static void showCPLAdList(String adid) {
    }

    /**
     * Does nothing; no toast is shown.
     */
    private static void showToast(final String text) {

    }

}
