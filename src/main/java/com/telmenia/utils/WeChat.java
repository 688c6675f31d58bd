/*
 * Builds a WeChat media message, either an image or a web page with an optional 100x100 thumbnail,
 * wraps it in a SendMessageToWX request and sends it. The IWXAPI is created afresh on each call
 * from Util.appContext and the WX_APPID config value, so Util.initDeviceData must have run first.
 */
package com.telmenia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through its open SDK, with the app id WX_APPID of the SDK config. Type 0 is a
 * chat, 1 Moments.
 */
public class WeChat {
    private static final int THUMB_SIZE = 100;

    private static IWXAPI getApi() {
        String appId = AdUtil.getSDKConfigForKey(Util.appContext, "WX_APPID");
        return WXAPIFactory.createWXAPI(Util.appContext, appId, false);
    }

    public static boolean hasWeChat() {
        return getApi().isWXAppInstalled();
    }

    public static boolean shareImage2WX(String path, int type) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        WXMediaMessage message = new WXMediaMessage(image);
        // The thumbnail is made from the same file as the shared image.
        message.setThumbImage(makeThumb(path));
        return send(message, type);
    }

    public static boolean shareWeb2WX(String url, String title, String description, String thumbPath, int type) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        // A null or empty thumbPath sends the link without a thumbnail.
        if (thumbPath != null && !thumbPath.isEmpty()) {
            message.setThumbImage(makeThumb(thumbPath));
        }
        return send(message, type);
    }

    private static Bitmap makeThumb(String path) {
        // Scales to a square whatever the aspect ratio, so a 400x200 image becomes 100x100; an
        // unreadable path makes decodeFile return null, and this call then throws.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), THUMB_SIZE, THUMB_SIZE, true);
    }

    private static boolean send(WXMediaMessage message, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two sends in the same
        // millisecond share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Type 1 goes to Moments; 0 and any other value go to a chat.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = getApi();
        // Returns false without sending when WeChat is not installed; otherwise returns sendReq's
        // result.
        return api.isWXAppInstalled() && api.sendReq(req);
    }
}
