package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener, so that the app builds and runs without the ad SDK.
 * Every callback does nothing unless a subclass overrides it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
