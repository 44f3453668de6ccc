/*
 * Content observer that asks its history list activity to reload its data each time the watched
 * content changes, on the handler it was given.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.database.ContentObserver;
import android.os.Handler;

class HistoryChangeObserver extends ContentObserver {
    final AbstractHistoryListActivity activity;

    HistoryChangeObserver(AbstractHistoryListActivity abstractHistoryListActivity, Handler handler) {
        super(handler);
        this.activity = abstractHistoryListActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.activity.reloadData();
    }
}
