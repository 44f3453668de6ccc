package com.dalriren.util;

import android.media.MediaPlayer;

/**
 * Releases a player once its sound has finished, so that one-shot sounds free their resources.
 */
class DefaultCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer player) {
		// A released player can't be started again, so each sound needs a new one.
		player.release();
	}
}
