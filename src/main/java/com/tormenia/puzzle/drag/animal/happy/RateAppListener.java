/*
 * Dialog button handler that opens the app page for MainActivity.princessPackage through
 * PromoManager and then finishes the game activity, whatever button was pressed.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;
import com.dalriren.promo.PromoManager;

class RateAppListener implements DialogInterface.OnClickListener {

	private final GameActivity activity;
	RateAppListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PromoManager.getInstance().openAppPage(activity, MainActivity.princessPackage);
		activity.finish();
	}
}
