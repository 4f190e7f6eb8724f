// Stand-in for Google Maps, whose renderer can't run here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        // Ignores position, which Maps would target.
        return new CameraUpdate();
    }
}
