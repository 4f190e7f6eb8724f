// Stand-in for Google Maps (its renderer lives in the Google Play services app, which can't run here): a marker icon.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
