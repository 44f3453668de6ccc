/*
 * Click handler for the first tab: plays the click2 sound, then moves the activity's pager to page
 * 0.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

import com.dalriren.util.SoundPlayer;

class FirstTabClickListener implements View.OnClickListener {
    final GamesListActivity activity;

    FirstTabClickListener(GamesListActivity gamesListActivity) {
        this.activity = gamesListActivity;
    }

    @Override
    public void onClick(View v) {
        // A new player is built on each click.
        new SoundPlayer(this.activity, false, SoundPlayer.DEFAULT_COMPLETION_LISTENER, R.raw.click2).play();
        this.activity.pager.setCurrentItem(0);
    }
}
