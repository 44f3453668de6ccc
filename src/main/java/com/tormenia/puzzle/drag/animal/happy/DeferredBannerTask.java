package com.tormenia.puzzle.drag.animal.happy;

/**
 * Despite the name, this saves activity.history through HistoryStore.
 */
class DeferredBannerTask implements Runnable {

	private final GameActivity activity;
	DeferredBannerTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HistoryStore.saveHistory(activity, activity.history);
	}

}
