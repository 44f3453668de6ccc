/*
 * Dialog click listener that takes no action when pressed; it only holds the BitmapCache it was
 * created with.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BitmapCache parent;

    CancelClickListener(BitmapCache bitmapCache) {
        this.parent = bitmapCache;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
