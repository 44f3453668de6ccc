/*
 * Calls the activity's onResumeAction whenever the dialog is dismissed, however it was closed.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final BackAndActionActivity activity;

    DismissListener(final BackAndActionActivity activity)
        { this.activity = activity; }

    @Override
    public void onDismiss(final DialogInterface dialog)
        { this.activity.onResumeAction(); }

}
