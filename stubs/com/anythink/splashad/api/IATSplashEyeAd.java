/*
 * Stands in for the AnyThink (TopOn) ad SDK, which no registry serves: the splash's after-view,
 * which it never has.
 */
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
