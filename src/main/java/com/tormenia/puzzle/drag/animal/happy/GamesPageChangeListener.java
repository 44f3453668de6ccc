/*
 * Keeps the games screen's header in step with its pager: on page selection it stores the index as
 * the current level, refreshes the title and sets which of the back and next buttons show.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

class GamesPageChangeListener implements ViewPager.OnPageChangeListener {
    final GamesListActivity activity;

    GamesPageChangeListener(GamesListActivity gamesListActivity) {
        this.activity = gamesListActivity;
    }

    /**
     * Only selection matters; scroll state and offsets are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(GamesListActivity.TAG, "onPageSelected(): position = " + position);
        // The switch below reads currentLevel, so it is stored first. Example: selecting page 2
        // sets level 2, shows back and hides next.
        this.activity.currentLevel = position;
        this.activity.titleView.setText(this.activity.getLevelTitle());
        // The first page hides back, the last of three hides next. Any other index leaves the
        // buttons unchanged.
        switch (this.activity.currentLevel) {
            case 0:
                this.activity.backButton.setVisibility(View.GONE);
                this.activity.nextButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.activity.backButton.setVisibility(View.VISIBLE);
                this.activity.nextButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.activity.backButton.setVisibility(View.VISIBLE);
                this.activity.nextButton.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
