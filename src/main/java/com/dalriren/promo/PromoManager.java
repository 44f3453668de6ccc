/*
 * Turns a package or developer name into a store URI and opens it with an ACTION_VIEW intent
 * through IntentLauncher, returning that launcher's boolean result. getInstance creates the single
 * instance on its first call.
 */
package com.dalriren.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalriren.util.IntentLauncher;

/**
 * Opens store pages through the store's ACTION_VIEW intents.
 */
public class PromoManager 
{
	private static PromoManager instance;
	
	private PromoManager() 
	{ 
	}
	
	public static PromoManager getInstance() 
	{
		if (instance == null) { instance = new PromoManager(); } 
		return instance;
	}
	
	public boolean openAppPage(Context context, String packageName) 
	{
		return openStore(context, "market://details?id=" + packageName);
	}
	
	public boolean openDeveloperPage(Context context, String developerName) 
	{
		return openStore(context, "market://search?q=pub:" + developerName);
	}
	
	private boolean openStore(Context context, String uri) 
	{
		return IntentLauncher.getInstance().startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
