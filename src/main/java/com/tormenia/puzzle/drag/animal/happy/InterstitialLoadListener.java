/*
 * Listener attached while an interstitial loads; apart from logging, only a failed load acts. It
 * clears AdManager.interstitialAd, so showInterstitial skips straight to its close callback. It
 * also sets interstitialRetryNeeded, so the next loadInterstitial retries without waiting 24 s.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadListener extends AdListener {

    final AdManager adManager;

    InterstitialLoadListener(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded() {

        Log.d("InterstitialAd", "loadInterstitialAds-onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {

        Log.d("InterstitialAd", "loadInterstitialAds-onAdFailedToLoad1");

        String message = "onAdFailedToLoad: " + adManager.getErrorMessage(errorCode);
        Log.d("InterstitialAd", message);

        Log.d("InterstitialAd", "loadInterstitialAds-errorCode=" + errorCode);
        AdManager.interstitialAd = null;
        AdManager.interstitialRetryNeeded = true;
    }

    @Override
    public void onAdOpened() {

        Log.d("InterstitialAd", "loadInterstitialAds-onAdOpened");
    }
}
