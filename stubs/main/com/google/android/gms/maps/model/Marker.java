// Stand-in for Google Maps, whose renderer can't run here: its info window is the MapView's text.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public class Marker {
    private final TextView infoView;
    private final String title;
    private final LatLng position;

    public Marker(TextView infoView, String title, LatLng position) {
        this.infoView = infoView;
        this.title = title;
        this.position = position;
    }

    public void showInfoWindow() {
        infoView.setText(title + "\n" + position.latitude + ", " + position.longitude);
    }
}
