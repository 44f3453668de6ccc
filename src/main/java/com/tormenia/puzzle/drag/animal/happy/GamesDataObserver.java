/*
 * Content observer that, on each change, reloads the activity's games, regroups them by level and
 * gives each level's list to the page at the same index.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

class GamesDataObserver extends ContentObserver {
    final GamesListActivity activity;

    GamesDataObserver(GamesListActivity gamesListActivity, Handler handler) {
        super(handler);
        this.activity = gamesListActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.activity.games = this.activity.loadGames();
        Log.i(GamesListActivity.TAG, "onChange(): mGamesData " + this.activity.games);
        this.activity.groupGamesByLevel();
        // Groups and pages are paired by index, so mPages needs at least as many entries as
        // gamesByLevel.
        int N = this.activity.gamesByLevel.size();
        for (int i = 0; i < N; i++) {
            ArrayList<GameData> levelGames = this.activity.gamesByLevel.get(i);
            this.activity.mPages.get(i).setGames(levelGames);
        }
    }
}
