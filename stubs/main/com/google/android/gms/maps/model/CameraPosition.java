// Stand-in for Google Maps, whose renderer can't run here: the camera is not drawn, so a position
// keeps nothing.
package com.google.android.gms.maps.model;

public class CameraPosition {
    public static class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
