/*
 * Click handler that moves the pager one page back.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final GamesListActivity activity;

    PreviousPageClickListener(GamesListActivity gamesListActivity) {
        this.activity = gamesListActivity;
    }

    @Override
    public void onClick(View v) {
        int current = this.activity.pager.getCurrentItem();
        // ViewPager clamps the index to its range, so the first page stays put.
        this.activity.pager.setCurrentItem(current - 1);
    }
}
