/*
 * Ad close callback that finishes the game activity as soon as the ad is closed.
 */
package com.tormenia.puzzle.drag.animal.happy;

class ExitOnCloseListener implements AdManager.CloseListener {
	private final GameActivity activity;
	ExitOnCloseListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() { activity.finish(); }
}
