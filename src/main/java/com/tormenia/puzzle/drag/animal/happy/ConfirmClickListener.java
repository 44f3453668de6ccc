/*
 * Dialog button handler that calls the activity's onConfirmed, whichever button index it receives.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final BackAndActionActivity activity;

    ConfirmClickListener(final BackAndActionActivity activity)
    { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    { this.activity.onConfirmed(); }

}
