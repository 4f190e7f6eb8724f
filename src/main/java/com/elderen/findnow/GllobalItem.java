/*
 * Holds ad state that is shared across screens as static fields: a switch that stops ads from
 * loading, and the last interstitial created.
 */
package com.elderen.findnow;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.elderen.findnow.utils.AppSettings;

/**
 * Shared ad state: the ads switch and the interstitial shown between screens.
 */
public class GllobalItem {
    public static boolean disableAllAds = false;

    /**
     * Replaced on every loadInterstitialAd call, and null until the first one.
     */
    public static InterstitialAd mInterstitialAd;

    public static boolean isOnline(Context context) {
        return AppSettings.isNetworkAvailable(context);
    }

    /** The ad is always created, so callers can ask it, and loaded only while ads are on. */
    public static void loadInterstitialAd(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        if (!disableAllAds) {
            mInterstitialAd.loadAd();
        }
    }
}
