/*
 * Dialog button handler that opens the developer's page through PromoManager and then finishes the
 * game activity, whatever button was pressed.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;
import com.dalriren.promo.PromoManager;

class MoreAppsListener implements DialogInterface.OnClickListener {

	private final GameActivity activity;
	MoreAppsListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PromoManager.getInstance().openDeveloperPage(activity, "SampleStudio");
		activity.finish();
	}
}
