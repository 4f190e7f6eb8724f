// Stand-in for Google Maps, whose renderer can't run here: a marker icon.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
