/*
 * Runnable posted three seconds after a game starts; its run method does nothing.
 */
package com.tormenia.puzzle.drag.animal.happy;

class StartDelayTask implements Runnable {

	private final StartClickListener owner;
	StartDelayTask(StartClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}

}
