/*
 * Shared singleton that reports screen size in pixels and converts between pixels and points at 72
 * points per inch of vertical dpi. setContext must be called before any getter, because
 * DisplayMetrics is fetched from that context on first use. The metrics are then cached, and later
 * setContext calls don't refresh them.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenMetrics {

	private Context mContext = null;
	private static ScreenMetrics instance = null;
	private DisplayMetrics metrics = null;

	private ScreenMetrics() {
	}

	public static ScreenMetrics getInstance() {
		if (instance == null) {
			instance = new ScreenMetrics();
		}

		return instance;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext.getApplicationContext();
	}

	public float getScreenWidth() {

		if (metrics == null) {
			Resources resources = mContext.getResources();
			metrics = resources.getDisplayMetrics();
		}

		return metrics.widthPixels;
	}

	public float getScreenHeight() {

		if (metrics == null) {
			Resources resources = mContext.getResources();
			metrics = resources.getDisplayMetrics();
		}

		return metrics.heightPixels;
	}

	/**
	 * Example: a 1920 px tall screen at ydpi 480 gives 72 × 1920 / 480 = 288 points.
	 */
	public float getScreenHeightPoints() {
		return pixelsToPoints((int) getScreenHeight());
	}

	public int pixelsToPoints(int x) {

		if (metrics == null) {
			Resources resources = mContext.getResources();
			metrics = resources.getDisplayMetrics();
		}
		// Uses 72 points per inch of vertical dpi, not Android's 160-based dp. At ydpi 144, 288 px
		// gives 144.
		double points = 72D * x / metrics.ydpi;
		return (int) points;
	}

	public int pointsToPixels(int x) {
		if (metrics == null) {
			Resources resources = mContext.getResources();
			metrics = resources.getDisplayMetrics();
		}
		// Inverse of pixelsToPoints. Each integer cast truncates, so round trips can lose a unit.
		float inches = x / 72F;
		// Example: 144 points at ydpi 480 is 2 inches, which gives 960 pixels.
		return (int) (inches * metrics.ydpi);
	}



}
