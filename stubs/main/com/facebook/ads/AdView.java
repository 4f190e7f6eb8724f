// Stand-in for the Facebook Audience Network ad service (not served here): a banner view that
// makes no network call and never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        // Ignores placementId and adSize, which the real view uses.
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
