/*
 * Logs banner ad events and clears AdManager.bannerAd when the banner fails to load, opens, leaves
 * the app or closes. The next loadBanner then builds a new banner even inside its 60 s window,
 * while a successful load keeps the cached one.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

    final AdManager adManager;

    BannerAdListener(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded() {
        Log.d("GAME", "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.d("GAME", "onAdOpened");
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("GAME", "onAdLeftApplication");
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {

        String message = "onAdFailedToLoad: " + adManager.getErrorMessage(errorCode);
        Log.d("GAME", message);
        AdManager.bannerAd = null;
    }

    @Override
    public void onAdClosed() {
        Log.d("GAME", "onDismissScreen");
        AdManager.bannerAd = null;
    }

}
