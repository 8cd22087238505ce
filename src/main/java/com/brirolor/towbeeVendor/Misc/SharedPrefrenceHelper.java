/*
 * Writes string values into the app's default shared preferences, committing each write
 * synchronously before returning.
 */
package com.brirolor.towbeeVendor.Misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefrenceHelper {
	SharedPreferences prefs;

	public SharedPrefrenceHelper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void putUsername(String key, String value) {
		// Both put methods store under whatever key the caller passes, so neither is tied to a
		// fixed key.
		prefs.edit().putString(key, value).commit();
	}

	public void putpassword(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
