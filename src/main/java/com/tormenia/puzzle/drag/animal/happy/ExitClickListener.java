/*
 * Routes clicks by view id: image_view_exit goes to onExitClicked and any other view to
 * onCancelClicked. Both calls cast the clicked view, so it must be an ImageView.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;
import android.widget.ImageView;

class ExitClickListener implements View.OnClickListener {

    final ExitActivity activity;

    ExitClickListener(final ExitActivity activity)
    { this.activity = activity; }


    @Override
    public void onClick(final View view) {

        switch (view.getId())
        {
            case R.id.image_view_exit:
                this.activity.onExitClicked((ImageView) view);
                break;
            default:
                this.activity.onCancelClicked((ImageView) view);
                break;
        }
    }

}
