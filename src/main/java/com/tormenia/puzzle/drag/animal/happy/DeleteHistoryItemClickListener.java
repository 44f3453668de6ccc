/*
 * Dialog click listener for one history list row: it deletes that row's game only when choice 3 is
 * picked.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class DeleteHistoryItemClickListener implements DialogInterface.OnClickListener {
    final BitmapCache.ItemMenu menu;
    final int position;

    DeleteHistoryItemClickListener(BitmapCache.ItemMenu itemMenu, int position) {
        this.menu = itemMenu;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The game is looked up before the switch, so position must be valid in games for every
        // choice.
        long gameId = ((GameData) this.menu.outer.games.get(this.position)).getGameId();
        switch (which) {
            case 3:
                this.menu.outer.deleteGame(gameId);
                return;
            default:
                return;
        }
    }
}
