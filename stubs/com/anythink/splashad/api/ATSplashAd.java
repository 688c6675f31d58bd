/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: a splash, a plain
 * placeholder view that is dismissed as soon as it shows.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAd;

import java.util.Map;

public class ATSplashAd extends StandInAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, Map<String, Object> localExtra, ATSplashAdListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdLoaded, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(255, 140, 0));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo(placementId);
        post(() -> {
            listener.onAdShow(info);
            listener.onAdDismiss(info, null);
        });
    }
}
