/*
 * Click handler that forwards every click on its view to the activity's onBackAction, whichever
 * view was clicked.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

/**
 * OnClickListener that routes to Activity when Clicked
 */
class ActionClickListener implements View.OnClickListener {

    final BackAndActionActivity activity;

    ActionClickListener(final BackAndActionActivity activity)
    { this.activity = activity; }

    @Override
    public void onClick(final View view)
    { this.activity.onBackAction(); }

 }
