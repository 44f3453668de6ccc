/*
 * Exercises AdManager's static ad state under Robolectric: when an interstitial load starts again,
 * whether a banner is reused, and the text for each ad error code. Each test starts from cleared
 * static fields, because they outlive a single activity and would otherwise carry one test's ads
 * into the next.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private AdManager ads;

    @Before
    public void clearAds() {
        activity = Robolectric.setupActivity(Activity.class);
        ads = AdManager.getInstance(activity);
        AdManager.interstitialAd = null;
        AdManager.interstitialRetryNeeded = false;
        AdManager.bannerAd = null;
    }

    /**
     * Counts the interstitial load starts logged since the last call and clears the log, so each
     * call reports only new loads.
     */
    private static int newLoads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.startsWith("Start Loading")) {
                loads++;
            }
        }
        ShadowLog.clear();
        return loads;
    }

    @Test
    public void interstitialWaitsForItsIntervalUnlessAFailedLoadAsksForARetry() {
        ShadowLog.clear();
        ads.loadInterstitial(activity, AdManager.interstitialAdUnitId);
        assertEquals(1, newLoads());
        // Idling the main looper lets the started load end; it ends with no ad and with the retry
        // flag set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.interstitialAd);
        assertTrue(AdManager.interstitialRetryNeeded);

        ads.loadInterstitial(activity, AdManager.interstitialAdUnitId);
        // The retry flag lets a load start again at once.
        assertEquals(1, newLoads());
        AdManager.interstitialRetryNeeded = false;
        ads.loadInterstitial(activity, AdManager.interstitialAdUnitId);
        // With the flag cleared, another load inside the interval starts nothing.
        assertEquals(0, newLoads());

        final List<String> closed = new ArrayList<String>();
        ads.showInterstitial(new AdManager.CloseListener() {
            @Override
            public void onClose() {
                closed.add("closed");
            }
        });
        // With no interstitial loaded, showInterstitial calls the close listener at once.
        assertEquals(1, closed.size());
    }

    @Test
    public void bannerIsReusedWithinItsIntervalUntilItFails() {
        AdView banner = ads.loadBanner(activity);
        assertSame(banner, ads.loadBanner(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.bannerAd);
        // After the banner has failed and bannerAd is cleared, a fresh AdView is made.
        assertNotSame(banner, ads.loadBanner(activity));
    }

    @Test
    public void errorCodesGiveMessages() {
        assertEquals("Internal error", ads.getErrorMessage(AdRequest.ERROR_CODE_INTERNAL_ERROR));
        assertEquals("Invalid request", ads.getErrorMessage(AdRequest.ERROR_CODE_INVALID_REQUEST));
        assertEquals("Network Error", ads.getErrorMessage(AdRequest.ERROR_CODE_NETWORK_ERROR));
        assertEquals("No fill", ads.getErrorMessage(AdRequest.ERROR_CODE_NO_FILL));
        // An unknown code gives an empty message.
        assertEquals("", ads.getErrorMessage(99));
    }
}
