package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

/**
 * OnClickListener for the action button: asks for confirmation when the action is enabled.
 *
 */
class ActionToggleListener implements View.OnClickListener {

    final BackAndActionActivity activity;

    ActionToggleListener(final BackAndActionActivity activity)
    { this.activity = activity; }

    @Override
    public void onClick(final View view) {

        // When the action is enabled, onActionStart runs before the confirm dialog appears.
        // Otherwise it confirms at once, with no dialog.
        if (this.activity.hasActionEnabled()) {
            this.activity.onActionStart();
            this.activity.showConfirmDialog();
        } else {
            this.activity.onConfirmed();
        }
    }

}
