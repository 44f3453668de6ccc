/*
 * Dialog button handler that cancels the dialog and then finishes the game activity, whichever
 * button was pressed.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {

	private final GameActivity activity;
	CancelExitListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
