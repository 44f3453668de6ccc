/*
 * Completion callback for SoundPlayer that reads the owner's fields when playback ends, so it acts
 * on owner.mediaPlayer and on whatever completion listener the owner holds at that moment.
 */
package com.dalriren.util;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

	private final SoundPlayer owner;
	private final boolean looping;
	
	SoundCompletionListener(SoundPlayer owner, boolean looping) {
		this.owner = owner;
		this.looping = looping;
	}
		
	@Override
	public void onCompletion(MediaPlayer player) {
		if (looping) { 
			owner.mediaPlayer.seekTo(0);
		} else if (owner.completionListener != null) {
			owner.completionListener.onCompletion(owner.mediaPlayer);
		}
	}
}
