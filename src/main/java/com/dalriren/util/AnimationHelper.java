/*
 * Starts one-shot view animations: fading, plain scaling, and scaling with a bouncing finish. Each
 * short overload passes a null listener to the full one. The full one builds the animation, sets
 * its duration and fill mode, attaches the listener only when it is non-null, and starts it on the
 * view. A null target makes every method return without creating an animation, so the listener is
 * never called.
 */
package com.dalriren.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {
	
	public static void fadeAnimate(View target, int from, int to, long time, boolean fillAfter) {
		fadeAnimate(target, from, to, time, fillAfter, null);
	}
	
	/**
	 * The int alpha values are widened to floats, and alpha runs from 0 to 1, so these ints can
	 * express only a fully transparent or a fully opaque end.
	 */
	public static void fadeAnimate(View target, int from, int to, long time, boolean fillAfter, Animation.AnimationListener listener) {
		
		if (target != null) 
		{

			Animation animation = new AlphaAnimation(from, to);
			animation.setDuration(time);
			animation.setFillAfter(fillAfter);
			
			if (listener != null) 
			{
				animation.setAnimationListener(
						listener
				);
			}
	
			target.startAnimation(animation); 
		}
	}

	public static void scaleAnimate(View target, float fromX, float toX, float fromY, float toY, long time, boolean fillAfter) {
		scaleAnimate(target, fromX, toX, fromY, toY, time, fillAfter, null);
	}
	
	public static void scaleAnimate(View target, float fromX, float toX, float fromY, float toY, long time, boolean fillAfter, Animation.AnimationListener listener) {
		
		if (target != null) 
		{
			// The four-argument constructor pivots at the view's top-left corner, so a scale
			// starting from 0 grows out from that corner.
			Animation animation = new ScaleAnimation(
					fromX,
					toX,
					fromY,
					toY);
			animation.setDuration(time);
			animation.setFillAfter(fillAfter);
			
			if (listener != null) 
			{
				animation.setAnimationListener(
						listener);
			}
	
			target.startAnimation(animation); 
		}
	}
	
	public static void bounceScale(View target, float fromX, float toX, float fromY, float toY, long time, boolean fillAfter) {

		bounceScale(target, fromX, toX, fromY, toY, time, fillAfter, null);
	}
	
	public static void bounceScale(View target, float fromX, float toX, float fromY, float toY, long time, boolean fillAfter, Animation.AnimationListener listener) {
		
		if (target != null) {
			Animation animation = new ScaleAnimation(
					fromX,
					toX,
					fromY,
					toY);
			animation.setInterpolator(new BounceInterpolator());
			animation.setDuration(time);
			animation.setFillAfter(fillAfter);
			
			if (listener != null) {
				animation.setAnimationListener(listener);
			}
	
			target.startAnimation(animation); 
		}
	}
}
