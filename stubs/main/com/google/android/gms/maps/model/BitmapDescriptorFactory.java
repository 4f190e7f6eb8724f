// Stand-in for Google Maps (its renderer lives in the Google Play services app, which can't run here).
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
