/*
 * Click handler that moves the pager one page forward.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final GamesListActivity activity;

    NextPageClickListener(GamesListActivity gamesListActivity) {
        this.activity = gamesListActivity;
    }

    @Override
    public void onClick(View v) {
        int current = this.activity.pager.getCurrentItem();
        // ViewPager clamps the index to its range, so the last page stays put.
        this.activity.pager.setCurrentItem(current + 1);
    }
}
