/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: what makes a native ad's
 * view.
 */
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView(NativeAd nativeAd);
}
