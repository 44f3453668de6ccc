/*
 * Dialog button handler that does nothing when clicked; any dismiss listener set on the dialog
 * still runs when it closes.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final BackAndActionActivity activity;

    NoOpClickListener(final BackAndActionActivity activity)
        { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
        {}

}
