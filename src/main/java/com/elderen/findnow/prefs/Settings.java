/*
 * Shows the preferences from the settings XML resource. CallerIdApplication listens for changes to
 * them and applies a new theme.
 */
package com.elderen.findnow.prefs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.elderen.findnow.R;

/**
 * The theme choice ("theme_select"). The application applies a change to AppSettings' colours.
 */
public class Settings extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
