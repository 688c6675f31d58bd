package com.telmenia.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Draws a native ad as its title; that view is also what takes the ad's clicks.
 */
public class NativeRender implements ATNativeAdRenderer {
    private final Context context;
    private View clickView = null;

    public NativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(NativeAd nativeAd) {
        TextView title = new TextView(context);
        title.setText(nativeAd.getTitle());
        clickView = title;
        return title;
    }

    public View getClickView() {
        return clickView;
    }
}
