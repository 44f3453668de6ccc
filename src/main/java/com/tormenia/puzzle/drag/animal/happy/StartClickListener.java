/*
 * Start button handler that switches between pause and resume during a game and otherwise begins a
 * new one.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Handler;
import android.view.View;
import com.tormenia.puzzle.drag.animal.happy.PuzzleGame.GameState;
import com.dalriren.util.AnimationHelper;
import com.dalriren.util.SoundPlayer;

class StartClickListener implements View.OnClickListener {

	private final GameActivity activity;
	StartClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GameState state = activity.controller.getState();
		if (state.equals(GameState.PLAYING)) {
			activity.controller.pause();
		} else if (state.equals(GameState.PAUSE)) {
			activity.controller.resume();
		} else {
			// From READY, INVALID or SUCCESS it plays a click, starts the game, grows the time and
			// moves row downward from zero height over 200 ms, and posts a StartDelayTask to run
			// 3000 ms later.
			new SoundPlayer(activity, false, SoundPlayer.DEFAULT_COMPLETION_LISTENER, R.raw.click1).play();		
			activity.controller.start();
			activity.setActionVisible(true);
			activity.timeMovesLayout.setVisibility(View.VISIBLE);
			AnimationHelper.scaleAnimate(activity.timeMovesLayout, 1.0f, 1.0f, 0, 1.0f, 200, false);
			new Handler().postDelayed(new StartDelayTask(this), 3000);
		}
	}
}
