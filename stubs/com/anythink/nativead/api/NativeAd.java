/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: a loaded native ad, drawn
 * by the caller's renderer with a close control beside it.
 */
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String placementId) {
        adInfo = new ATAdInfo(placementId);
    }

    public String getTitle() {
        return "Ad " + adInfo.getNetworkPlacementId();
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        view.addView(renderer.createView(this));
        Button close = new Button(view.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, adInfo));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView view, View clickView, FrameLayout.LayoutParams layoutParams) {
        clickView.setOnClickListener(v -> eventListener.onAdClicked(view, adInfo));
    }

    /**
     * This body is empty in this stub, whereas in the AnyThink SDK this call releases the native
     * ad.
     */
    public void destory() {
    }
}
