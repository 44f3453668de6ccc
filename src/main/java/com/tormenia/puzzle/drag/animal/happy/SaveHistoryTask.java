/*
 * As a Runnable the save can be posted to run later; activity.history is read when the task runs,
 * not when it is built.
 */
package com.tormenia.puzzle.drag.animal.happy;

/**
 * Saves activity.history through HistoryStore.
 */
class SaveHistoryTask implements Runnable {

	private final GameActivity activity;
	SaveHistoryTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HistoryStore.saveHistory(activity, activity.history);
	}

}
