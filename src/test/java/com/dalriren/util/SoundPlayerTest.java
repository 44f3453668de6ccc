/*
 * Checks under Robolectric that a SoundPlayer plays its sound, is released by the default
 * completion listener once the sound ends, and has no media player at all when given resource id
 * 0.
 */
package com.dalriren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tormenia.puzzle.drag.animal.happy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void soundPlaysOnceAndIsReleasedWhenFinished() {
        // Every data source is reported as 80 ms long with no preparation delay, so completion
        // comes well within the 200 ms idled below.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(80, 0);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        SoundPlayer player = new SoundPlayer(context, false, SoundPlayer.DEFAULT_COMPLETION_LISTENER, R.raw.click1);
        player.play();
        assertTrue(player.mediaPlayer.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // END is the state of a released player, which shows that the default listener ran on
        // completion.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());

        SoundPlayer silent = new SoundPlayer(context, false, SoundPlayer.DEFAULT_COMPLETION_LISTENER, 0);
        silent.play();
        assertNull(silent.mediaPlayer);
    }
}
