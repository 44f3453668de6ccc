/*
 * Checks MainActivity's launcher screen: the play and smile buttons, the back-press prompt shown
 * by ExitActivity, and the store promotion opened on start. The intents each activity starts are
 * drained from its shadow's started-activity queue. The promotion depends on a static promoChecked
 * flag in GameConfig, which is reset here by reflection, and on a counter in the app's shared
 * preferences keyed by "promote." plus the promoted package name.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clears GameConfig.promoChecked so the next MainActivity start runs the promotion check
     * again. As a static field, it otherwise stays set for the rest of the test process.
     */
    private static void allowPromotionCheck() throws Exception {
        Field checked = GameConfig.class.getDeclaredField("promoChecked");
        checked.setAccessible(true);
        checked.setBoolean(null, false);
    }

    @Test
    public void startsTheLauncherAndPlayOpensTheGameList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.play).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Started intents that name no component are skipped until the first explicit one, which
        // must target GamesListActivity.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GamesListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smileOpensTheDeveloperPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Discards the intents queued during setup, so the next one read is the one fired by the
        // click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.smile).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:ExampleStudio", store.getDataString());
    }

    @Test
    public void backAsksThroughExitActivity() {
        for (boolean exit : new boolean[]{true, false}) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            shadowOf(activity).clearNextStartedActivities();
            activity.onBackPressed();
            Intent asked = shadowOf(activity).getNextStartedActivity();
            assertEquals(ExitActivity.class.getName(), asked.getComponent().getClassName());

            ExitActivity prompt = Robolectric.buildActivity(ExitActivity.class, asked).setup().get();
            assertTrue(((ImageView) prompt.findViewById(R.id.image_view_ad)).getDrawable() instanceof LayerDrawable);
            assertNull(prompt.getActionBar());
            // Both prompt buttons must lie fully inside the decor view's height, after checking
            // that the ad view holds a LayerDrawable and that there is no action bar.
            for (int id : new int[]{R.id.image_view_exit, R.id.image_view_no}) {
                View button = prompt.findViewById(id);
                int[] at = new int[2];
                button.getLocationInWindow(at);
                assertTrue(at[1] + button.getHeight() <= prompt.getWindow().getDecorView().getHeight());
            }
            prompt.findViewById(exit ? R.id.image_view_exit : R.id.image_view_no).performClick();
            assertTrue(prompt.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
            // The prompt's result is delivered back by hand. Both answers return RESULT_OK, so
            // MainActivity can only decide whether to finish from the returned intent.
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(prompt).getResultIntent());
            assertEquals(exit, activity.isFinishing());
        }
    }

    @Test
    public void promotionOpensTheStorePageOncePerProcessAndAtMostMaxTrialsTimes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String key = "promote." + MainActivity.princessPackage;
        // The promoted package's counter starts at 1.
        context.getSharedPreferences("com.tormenia.puzzle.drag.animal.happy", Context.MODE_PRIVATE)
                .edit().putInt(key, 1).commit();
        allowPromotionCheck();

        // With the flag cleared, the first start opens the store details page for princessPackage.
        // A second start in the same process opens nothing, because the flag is set again.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Intent store = shadowOf(first.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + MainActivity.princessPackage, store.getDataString());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        int opened = 0;
        // Each of these five starts clears the flag first, yet only one opens the page. The
        // counter ends at 3, and from then on no start opens it.
        for (int start = 0; start < 5; start++) {
            allowPromotionCheck();
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            if (shadowOf(activity).getNextStartedActivity() != null) {
                opened++;
            }
        }
        assertEquals(1, opened);
        assertEquals(3, context.getSharedPreferences("com.tormenia.puzzle.drag.animal.happy",
                Context.MODE_PRIVATE).getInt(key, 0));
        // Opening the store page leaves the launcher running.
        assertFalse(first.get().isFinishing());
    }
}
