/*
 * Dialog click listener that does nothing when pressed; it only holds the ItemMenu it was created
 * with.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BitmapCache.ItemMenu menu;

    DismissClickListener(BitmapCache.ItemMenu itemMenu) {
        this.menu = itemMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
