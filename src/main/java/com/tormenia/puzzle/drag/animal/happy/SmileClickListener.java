/*
 * Click handler that opens the developer page through PromoManager, passing the activity and a
 * fixed developer name; the clicked view is ignored.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.view.View;

import com.dalriren.promo.PromoManager;

class SmileClickListener implements View.OnClickListener {

    final MainActivity activity;

    SmileClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        PromoManager.getInstance().openDeveloperPage(this.activity, "ExampleStudio");
    }
}
