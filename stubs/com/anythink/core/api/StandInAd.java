/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: what its ad types share.
 * The stand-in always has an ad: a load with a null or empty placement id fails, any other load
 * succeeds. Callbacks are posted on the main thread.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class StandInAd {
    protected final String placementId;
    protected boolean ready = false;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return ready;
    }

    protected void load(Runnable onLoaded, Consumer<AdError> onFail) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                onFail.accept(new AdError("2001", "placement id is empty"));
            } else {
                ready = true;
                onLoaded.run();
            }
        });
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
