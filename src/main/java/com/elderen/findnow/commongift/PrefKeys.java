/*
 * Plain string constants, shared by whatever reads or writes the ads switch, naming the file and
 * key it is stored under.
 */
package com.elderen.findnow.commongift;

/**
 * Keys of the separate preferences file that holds the ads switch.
 */
public class PrefKeys {
    public static final String PREFS_NAME = "findnow_prefs";

    public static final String KEY_ADS_DISABLED = "ads_disabled";
}
