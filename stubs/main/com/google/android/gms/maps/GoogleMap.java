// Stand-in for Google Maps, whose renderer can't run here: markers write into the MapView's text; the camera is not drawn.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final TextView infoView;

    GoogleMap(TextView infoView) {
        this.infoView = infoView;
    }

    public Marker addMarker(MarkerOptions options) {
        // Draws nothing; text appears only on showInfoWindow.
        return new Marker(infoView, options.getTitle(), options.getPosition());
    }

    public void animateCamera(CameraUpdate update) {
    }
}
