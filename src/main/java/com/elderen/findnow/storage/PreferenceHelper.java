/*
 * Each getInstance call wraps a handle on the default shared preferences, so instances hold no
 * state of their own and any of them sees writes made through another. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.elderen.findnow.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default preferences, the same store that the preference screens write.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Returns a new wrapper each time; nothing is kept between calls.
        return new PreferenceHelper(context);
    }

    /** The stored string, or null when none is stored. */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
