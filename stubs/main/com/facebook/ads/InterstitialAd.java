// Stand-in for the Facebook Audience Network ad service (not served here): an interstitial that
// makes no network call and is never loaded, so it is never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
