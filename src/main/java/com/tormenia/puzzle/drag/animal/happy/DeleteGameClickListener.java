/*
 * Dialog click listener that, whatever button is pressed, deletes one game's history through
 * HistoryStore, using the BitmapCache's activity as the context.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class DeleteGameClickListener implements DialogInterface.OnClickListener {
    final BitmapCache parent;
    final long gameId;

    DeleteGameClickListener(BitmapCache bitmapCache, long gameId) {
        this.parent = bitmapCache;
        this.gameId = gameId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryStore.deleteGameHistory(this.parent.getActivity(), this.gameId);
    }
}
