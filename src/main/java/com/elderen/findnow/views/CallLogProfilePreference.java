/*
 * Hosts the profile settings fragment in the preference frame, setting the preference theme before
 * super.onCreate. Only on a fresh start does it reuse a fragment tagged "profile_fragment" or
 * create one, then put it in the container. After recreation the fragment manager restores that
 * fragment itself, so adding it again would duplicate it.
 */
package com.elderen.findnow.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.elderen.findnow.R;
import com.elderen.findnow.prefs.ProfileFragment;
import com.elderen.findnow.utils.AppSettings;

public class CallLogProfilePreference extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setTheme(AppSettings.preferenceTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_main_frame);
        if (savedInstanceState == null) {
            Fragment profileFragment = getSupportFragmentManager()
                    .findFragmentByTag("profile_fragment");

            if (profileFragment == null) {
                profileFragment = new ProfileFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment_container,
                    profileFragment, "profile_fragment");
            transaction.commit();
        }
    }
}
