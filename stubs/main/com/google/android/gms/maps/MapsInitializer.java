// Stand-in for Google Maps (its renderer lives in the Google Play services app, which can't run here): nothing to initialize.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
