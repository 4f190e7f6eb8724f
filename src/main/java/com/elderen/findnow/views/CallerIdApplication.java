/*
 * At start-up it stores itself for getInstance, writes default settings, listens for preference
 * changes, and applies the current theme once. This way AppSettings holds the right colours before
 * any screen opens, and later theme changes arrive through the listener.
 */
package com.elderen.findnow.views;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elderen.findnow.R;
import com.elderen.findnow.utils.AppSettings;

/**
 * Applies the stored theme at start and again whenever "theme_select" changes, and logs tracked
 * events.
 */
public class CallerIdApplication extends Application
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static CallerIdApplication instance;

    public static CallerIdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // False leaves values already stored untouched, so only missing defaults are written
        // before the theme is read.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered on the application, which lives as long as the process, so the listener stays
        // for the app's whole lifetime.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Calling the handler directly applies the stored theme now, rather than waiting for a
        // change.
        onSharedPreferenceChanged(preferences, "theme_select");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if ("theme_select".equals(key)) {
            AppSettings.applyTheme(preferences.getString(key, null));
        }
    }

    public void trackEvent(String category, String action, String label) {
        Log.i("FindNow", category + " / " + action + " / " + label);
    }
}
