/*
 * Handler that drives the game screen's timer and its success blink by reposting its own delayed
 * messages, reading and updating fields of the game activity.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Handler;
import android.os.Message;
import com.tormenia.puzzle.drag.animal.happy.PuzzleGame.GameState;

/**
 * MSG_UPDATE_TIME redraws the timer every 100 ms while playing. MSG_SUCCESS toggles the panel
 * background level for the success blink.
 */
class GameTickHandler extends Handler{        	
	
	private final GameActivity activity;
	GameTickHandler(GameActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // timer tick
        case GameActivity.MSG_UPDATE_TIME:
    		activity.timeValue.setText(activity.controller.getTimeText());
    		
        	// The chain goes on only while PLAYING, so pausing or finishing stops the redraws
        	// until a new MSG_UPDATE_TIME is sent.
        	if (activity.controller.getState().equals(GameState.PLAYING)) { 
        		sendEmptyMessageDelayed(GameActivity.MSG_UPDATE_TIME, 100);
        	}
        	break;
        // success blinking
        case GameActivity.MSG_SUCCESS: {
	        int level = (activity.panelBackground.getLevel() <= 1) ? 2 : 1;
	        activity.panelBackground.setLevel(level);
	        activity.completedCount++;
	        // Each blink adds one to completedCount; once it reaches 6 the blinking stops and the
	        // success dialog appears.
	        if (activity.completedCount < 6) {
	        	this.sendEmptyMessageDelayed(GameActivity.MSG_SUCCESS, 200);
	        } else {
	        	activity.showSuccessDialog();
	    		
	    	}
	        break;
        }
        }
    }        
}
