package org.aurona.lib.util;

import android.content.Context;

/**
 * String values kept in the SharedPreferences file named by the first String argument.
 */
public class PreferencesUtil {

	/** The stored value, or null when none is stored. */
	public static String get(Context context, String name, String key) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void put(Context context, String name, String key, String value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void save(Context context, String name, String key, String value) {
		put(context, name, key, value);
	}
}
