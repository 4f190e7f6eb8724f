// Stand-in for Google Maps, whose renderer can't run here.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private String title;
    private LatLng position;

    /**
     * Drops the icon, as draggable does; Maps keeps both.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
