/*
 * Static settings shared across the app: the asset folder and file extension for level images,
 * layout sizes, and flags that choose a themed background or skip shuffling. It also sets view
 * backgrounds and opens a promoted app's page a limited number of times.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.dalriren.promo.PromoManager;
import com.dalriren.util.ResourceLookup;

public class GameConfig {
	public static String levelFolder = "000";	
	public static boolean themeEnabled = false;
	
	public static boolean getThemeEnabled() 
	{
		return themeEnabled;
	}

	
	public static int cellPadding = 20;
	public static int smallImageFolder = 300;
	public static int largeImageFolder = 700;
	public static String ext = "dat";
	
	private static Drawable cachedBackground = null;

	public static void applyBackground(View v, Context context) 
	{
		
		if (!getThemeEnabled()) {
			// The first drawable loaded, for example from "000/background.dat", is kept in a
			// static field and reused for every later view, so changing levelFolder afterwards
			// does not change it.
			if (cachedBackground == null) {
				Drawable background = AssetBitmapLoader.loadDrawable(context,
						GameConfig.levelFolder + "/background." + GameConfig.ext);
				v.setBackgroundDrawable(background);
				cachedBackground = background;
			} else {
				v.setBackgroundDrawable(cachedBackground);
			}
		} else {
			// Theme mode finds the drawable named background by reflection over R.drawable.
			v.setBackgroundResource(ResourceLookup.getInstance().getResourceId(R.drawable.class, "background"));
		}

	}

	private static boolean promoChecked = false;
	private static String pageUrl = "https://www.facebook.com/sample.studio.page";
	
	private static boolean skipShuffle = false;
	
	public static boolean getSkipShuffle() {
		return skipShuffle;
	}
	
	public static void checkPromotion(Context context, String pkgName, int maxTrials) {
		// Runs at most once per process, and opens the page only while the count stored under
		// "promote." plus the package name is below maxTrials; with maxTrials 3 it opens on the
		// first three runs.
		if (!promoChecked) {
			promoChecked = true;
					
			String 
				PREF = "com.tormenia.puzzle.drag.animal.happy",
				countKey = "promote." + pkgName;
	
			SharedPreferences prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
			int count = prefs.getInt(countKey, 0);
			if (count < maxTrials) {
				++count;
				
				PromoManager.getInstance().openAppPage(context, pkgName);
				 
				SharedPreferences.Editor editor = prefs.edit();	
				editor.putInt(countKey, count);	
				editor.commit();		
			}
		}
	}
}
