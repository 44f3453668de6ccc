/*
 * Listener attached once an interstitial is shown. Its close event runs the caller's
 * CloseListener, letting the caller continue after the ad. A failed load clears
 * AdManager.interstitialAd but, unlike the load listener, leaves the retry flag unset, so the next
 * load waits for the 24 s window.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialShowListener extends AdListener {

    final AdManager adManager;
    final AdManager.CloseListener closeListener;

    InterstitialShowListener(final AdManager adManager, final AdManager.CloseListener closeListener) {
        this.adManager = adManager;
        this.closeListener = closeListener;
    }

    @Override
    public void onAdLoaded() {

        Log.d("InterstitialAd", "showInterstitialAd-onAdLoaded1");
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {

        Log.d("InterstitialAd", "showInterstitialAd-onAdFailedToLoad1");

        String message = "onAdFailedToLoad: " + adManager.getErrorMessage(errorCode);
        Log.d("InterstitialAd", message);

        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdOpened() {

        Log.d("InterstitialAd", "showInterstitialAd-onAdOpened1");
    }

    @Override
    public void onAdClosed() {

        Log.d("InterstitialAd", "showInterstitialAd-onAdClosed1");

        closeListener.onClose();

    }

}
