/*
 * Plays one raw sound resource through a MediaPlayer made in the constructor; a null context, a
 * resource id of 0, or a failed setup leaves no player, and later calls then do nothing.
 */
package com.dalriren.util;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer 
{
	MediaPlayer mediaPlayer;
	public static final MediaPlayer.OnCompletionListener DEFAULT_COMPLETION_LISTENER = new DefaultCompletionListener();
	MediaPlayer.OnCompletionListener completionListener;

	public SoundPlayer() {}
		
	public SoundPlayer(Context context, boolean loop, MediaPlayer.OnCompletionListener completionListener, int soundResourceId) {
		this.completionListener = completionListener;
		
		if (context != null && soundResourceId != 0) { 
			try {
				mediaPlayer = MediaPlayer.create(context, soundResourceId); 
				setLooping(loop);
			
				// setLooping has already installed a SoundCompletionListener, and a non-null
				// completionListener replaces it here, so that listener is called directly on
				// completion.
				if (this.completionListener != null) {		
					mediaPlayer.setOnCompletionListener(completionListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}

	public void play() 
	{
		try 
		{
			// Starting only when the sound is not already playing means a second call during
			// playback does not restart it.
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) { mediaPlayer.start(); }
		}
		catch (Exception e) { e.printStackTrace(); }
	}
	
	public void setLooping(boolean loop) {
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(loop);
			
			// rewinds when looping, otherwise forwards to the completion listener
			mediaPlayer.setOnCompletionListener(
				new SoundCompletionListener(this, loop)
			);
		}
	}
}
