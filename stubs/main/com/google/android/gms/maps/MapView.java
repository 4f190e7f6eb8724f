// Stand-in for Google Maps, whose renderer can't run here: instead of a map, the view shows the shown marker's title and position as text.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final TextView infoView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        addView(infoView);
    }

    /**
     * Lifecycle calls are ignored; the real MapView needs them forwarded.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(new GoogleMap(infoView));
            }
        });
    }
}
