/*
 * Loads and shows Google Mobile Ads interstitial and smart-banner ads behind a single shared
 * instance. The state lives in static fields: the current interstitial, the current banner and a
 * retry flag. The listener classes reset these when an ad fails, opens or closes. A
 * SharedPreferences timestamp per ad type throttles requests: interstitials come at most every 24
 * s unless a failed load set the retry flag, and banners every 60 s unless the cached banner was
 * cleared. getInstance must run first, since it stores the application context that store needs,
 * and loadInterstitial must come before showInterstitial.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

/**
 * Ad Functions
 */
public class AdManager {

    /**
     * Callback that lets the caller continue: showInterstitial runs it at once when no
     * interstitial is ready, otherwise it runs when the shown ad closes.
     */
    public interface CloseListener {

        public void onClose();

    }

    private static AdManager instance;


    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    private static Context appContext;

    private AdManager() {
    }


    public static AdManager getInstance(Context context) {

        // Refreshed on every call, not only the first; passedIntervalSince reads it for the
        // preference store.
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }


    /**
     * Shared with both interstitial listeners, which set it to null on a failed load, so the next
     * showInterstitial goes straight to the close callback.
     */
    static InterstitialAd interstitialAd;
    static AdView bannerAd;
    /**
     * Set by InterstitialLoadListener after a failed load, so the next loadInterstitial bypasses
     * the 24 s throttle; cleared when that request starts.
     */
    static boolean interstitialRetryNeeded = false;
    /**
     * Extra test devices that buildAdRequest adds to every request, alongside the emulator.
     */
    private static String testDeviceId1 = "00E7DC93D999DDACA2727DCFEFE68732";
    private static String testDeviceId2 = "2D00243B0E37C078F1813CE2ADBA1D25";
    private static String testDeviceId3 = "431AE7C6277F48771E70FA8D40D8C711";
    private static String testDeviceId4 = "9DB2720DEA695CC4486E68B415FD0CC9";
    private static String testDeviceId5 = "3CBBBC4B342E3D2726B2F8E4B27916E6";

    private static String testDeviceId6 = "051B4D8EC9432F54EF5C6953802DAADA";
    private static String testDeviceId7 = "8DE73EA038187EC9FD80FB24904A2595";

    private static String testDeviceId8 = "5CDEBC303FB6F7A89CB7EB20EDB70FA0";
    private static String testDeviceId9 = "CA8BD69328AA6D5C8CCE3545E693B394";
    private static String testDeviceId10 = "8449D96CB36C50330E604F2D119C2DF6";


    /**
     * Make and set tid for AdRequest
     */
    private static AdRequest buildAdRequest() {

        Log.d("Ads", "A new request have built!");

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice(testDeviceId1)
                        .addTestDevice(testDeviceId2)
                        .addTestDevice(testDeviceId3)
                        .addTestDevice(testDeviceId5)

                        .addTestDevice(testDeviceId6)
                        .addTestDevice(testDeviceId7)

                        .addTestDevice(testDeviceId8)
                        .addTestDevice(testDeviceId9)
                        .addTestDevice(testDeviceId10)

                        .addTestDevice(testDeviceId4)

                        .build();

        return adRequest;
    }


    /**
     * The parameter, not the static field of the same name, supplies the unit id. A new ad is
     * built only when none is loaded and either 24 s have passed since the last stored request or
     * the retry flag is set.
     */
    public void loadInterstitial(final Context context, final String interstitialAdUnitId) {

        try {
            Log.d("InterstitialAd", "loadInterstitialAds called!");

            // Returning here keeps an already loaded ad, so repeated calls neither reload it nor
            // touch the stored timestamp.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                Log.d("InterstitialAd", "InterstitialAds loaded already!");
                return;
            }

            // ********* 광고 재호출 간격 ********
            if (passedIntervalSince("AD_REQUEST_LAST_TIME_INTERSTITIAL", 24000) || interstitialRetryNeeded) {
                Log.d("InterstitialAd", "Start Loading new interstitial Ad!");

                // Cleared before the new request, so only a fresh load failure sets it again.
                interstitialRetryNeeded = false;
                // Create the interstitial.
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(interstitialAdUnitId);
                // Load-phase listener: on failure it nulls interstitialAd and sets the retry flag.
                interstitialAd.setAdListener(new InterstitialLoadListener(this));

                // Create ad request.
                AdRequest builtRequest = buildAdRequest();


                // Begin loading your interstitial.
                interstitialAd.loadAd(builtRequest);
                Log.d("InterstitialAd", "loadAd called!");

            } else {
                // 시간 조건이 안 됨
                Log.d("InterstitialAd", "didn't pass Time threshold!");
            }

        } catch (Exception e) {
            // Any failure while building or loading leaves no ad, so showInterstitial falls
            // through to the close callback.
            interstitialAd = null;
        } catch (OutOfMemoryError e) {
            interstitialAd = null;
        }
    }


    /**
     * Runs closeListener immediately when nothing is loaded. Otherwise it shows the ad and hands
     * closeListener to an InterstitialShowListener, which calls it when the ad closes.
     */
    public void showInterstitial(final CloseListener closeListener) {

        Log.d("InterstitialAd", "showInterstitialAd called!");
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            closeListener.onClose();
        } else {
            interstitialAd.show();

            // Replaces the load listener, so failures reported from here on no longer set the
            // retry flag.
            interstitialAd.setAdListener(new InterstitialShowListener(this, closeListener));
        }
    }


    /**
     * 배너 광고
     */
    public AdView loadBanner(Activity act) {

        // Returns the cached banner while it exists and no more than 60 s have passed since the
        // last stored request; returns null if building a new one throws.
        try {

            // The time check runs before the null test and stores the current time whenever it
            // passes. A banner nulled by BannerAdListener forces a new one even inside the 60 s
            // window.
            if (passedIntervalSince("AD_REQUEST_LAST_TIME_SMART_BANNER", 60000) || bannerAd == null) {
                Log.d("GAME", "Loading new Ad!");
                // Request for Ads
                bannerAd = new AdView(act);
                bannerAd.setAdUnitId(bannerAdUnitId);
                bannerAd.setAdSize(AdSize.SMART_BANNER);


                // Create ad request.
                AdRequest builtRequest = buildAdRequest();

                // Begin loading the banner.
                bannerAd.loadAd(builtRequest);

                // Set AdListener
                bannerAd.setAdListener(new BannerAdListener(this));
            } else {
                Log.d("GAME", "Return old Ad!");
                return bannerAd;
            }

        } catch (Exception e0) {
            Log.d("GAME", "error2");
            return null;
        }
        return bannerAd;
    }


    /**
     * 광고 에러 코드를 에러 메세지로 변환
     *
     * @param errorCode - ad 에러 코드
     */
    final String getErrorMessage(int errorCode) {
        // Codes not listed below yield the empty string.
        String message = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "No fill";
                break;
        }

        return message;

    }


    /**
     * 마지막 요청 이후 interval 이 지났는지 확인하고, 지났으면 현재 시간을 저장
     * @param prefKey 저장하는 pref 값 이름
     * @param interval Milliseconds 단위
     */
    private boolean passedIntervalSince(final String prefKey, final float interval) {
        // Reads the last time for prefKey from the store named after the package, defaulting to
        // "0". Only if more than interval ms have passed does it write the current time and return
        // true. Example: stored 100000, now 130000, interval 24000 gives 30000 > 24000, so 130000
        // is stored and true returned; a call at 140000 then returns false.
        boolean isPassed = false;

        Date currentTime = new Date();
        final String storeName = appContext.getPackageName();
        SharedPreferences store = appContext.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        final String lastTimeString = store.getString(prefKey, "0");
        final long lastTime = Long.parseLong(lastTimeString);


        if (currentTime.getTime() - lastTime > interval) {
            // update 해 주고 시간 업데이트
            SharedPreferences.Editor editor = store.edit();
            editor.putString(prefKey, String.valueOf(currentTime.getTime()));
            // commit writes synchronously, so the new time is saved before the method returns.
            editor.commit();
            isPassed = true;
        }

        return isPassed;
    }


}
