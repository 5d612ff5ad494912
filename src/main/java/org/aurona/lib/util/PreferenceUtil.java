/*
 * Adds alias readers and writers over PreferencesUtil; getString and getValue both return null
 * when the key is absent.
 */
package org.aurona.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The same store as PreferencesUtil under the names its callers use.
 */
public class PreferenceUtil extends PreferencesUtil {

	public static String getString(Context context, String name, String key) {
		return get(context, name, key);
	}

	public static String getValue(Context context, String name, String key) {
		return get(context, name, key);
	}

	public static void putString(Context context, String name, String key, String value) {
		put(context, name, key, value);
	}

	public static void putValues(Context context, String name, Map<String, String> values) {
		// Every entry goes through one editor and one synchronous commit, so the file is written
		// once; a null value removes its key, as Editor.putString does.
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
}
