/*
 * Shows the preference screen from the advance settings XML resource, and the preference framework
 * saves each change to the default preferences.
 */
package com.elderen.findnow.views;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.elderen.findnow.R;

/**
 * The advance-theme switch that the main screen's dialog offers.
 */
public class CallLogSettingActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.advance_settings);
    }
}
