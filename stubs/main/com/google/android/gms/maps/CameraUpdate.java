// Stand-in for Google Maps, whose renderer can't run here.
package com.google.android.gms.maps;

public class CameraUpdate {
}
