/*
 * Long-press handler that asks the activity to show a hint and returns its answer; true marks the
 * press handled, while false lets the view also treat the touch as a click.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

/**
 * OnLongClickListener that routes to  Activity when hint needed.
 *
 */
class ActionLongClickListener implements View.OnLongClickListener {

    final BackAndActionActivity activity;

    ActionLongClickListener(final BackAndActionActivity activity)
    { this.activity = activity; }

    @Override
    public boolean onLongClick(final View view)
    { return this.activity.showHint(); }

}
