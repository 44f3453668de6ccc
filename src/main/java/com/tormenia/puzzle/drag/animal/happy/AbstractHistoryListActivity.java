/*
 * Base for history-list screens: it holds a content observer, created with a Handler on the thread
 * that builds the activity, and unregisters it when the activity is destroyed.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.database.ContentObserver;
import android.os.Handler;

public abstract class AbstractHistoryListActivity<P, D> extends DataListActivity<P, D> {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is its main thread.
     */
    private ContentObserver historyObserver = new HistoryChangeObserver(this,
            new Handler());

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(historyObserver);
    }

    /**
     * Subclasses reload their list here.
     */
    protected abstract void reloadData();
}
