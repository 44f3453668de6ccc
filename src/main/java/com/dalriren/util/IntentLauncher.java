/*
 * Shared, lazily created launcher that returns true when startActivity returns normally, and false
 * for a null context or intent or for any exception, such as no matching activity.
 */
package com.dalriren.util;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher 
{
	private static IntentLauncher instance;
	
	private IntentLauncher() 
	{ 
	}
	
	public static IntentLauncher getInstance() 
	{
		if (instance == null) { instance = new IntentLauncher(); } 
		return instance;
	}
	
	public boolean startIntent(Context context, Intent intent) 
	{
		boolean result = false;
		
		if (context != null && intent != null) 
		{
			try 
			{ 
				context.startActivity(intent);   
				result = true;  
			} 
			catch (Exception e) { result = false; }
		}
		
		return result;
	}
}
