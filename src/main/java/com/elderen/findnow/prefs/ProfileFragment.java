/*
 * Builds its preference screen from the profile XML resource, and the preference library writes
 * edits to the default preferences.
 */
package com.elderen.findnow.prefs;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.elderen.findnow.R;

/**
 * The user's name ("user_name_save") and email, which the drawer's header shows.
 */
public class ProfileFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.profile, rootKey);
    }
}
