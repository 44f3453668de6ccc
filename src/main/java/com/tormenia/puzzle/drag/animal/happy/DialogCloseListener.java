/*
 * Ad close callback whose onClose takes no action, leaving the game activity open.
 */
package com.tormenia.puzzle.drag.animal.happy;

class DialogCloseListener implements AdManager.CloseListener {
	private final GameActivity activity;
	DialogCloseListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
	}

}
