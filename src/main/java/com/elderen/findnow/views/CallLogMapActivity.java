/*
 * Shows a phone number's operator and place, and drops a map marker on that place. onCreate reads
 * the number, operator logo code, state, city and operator from intent extras, fills the text and
 * logo, and starts loading the map. onMapReady stores the map and starts a worker thread that
 * geocodes the place and posts the marker and camera move back to the UI thread. The lifecycle
 * methods pass their calls on to the MapView, which needs them to work.
 */
package com.elderen.findnow.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elderen.findnow.R;
import com.elderen.findnow.storage.PreferenceHelper;
import com.elderen.findnow.utils.AppSettings;
import com.elderen.findnow.utils.NetworkChecker;
import com.elderen.findnow.utils.OperatorLogoResolver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CallLogMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private String location;

    private RelativeLayout contactUsLayout;

    private PreferenceHelper settingsStore;

    private TextView infoView;

    private Address lastAddress = null;

    private MapView mapView;

    private GoogleMap googleMap;

    private Context context;

    private String stateName;

    private String cityName;

    private final int mapTimeoutMillis = 1000;
    private ImageView operatorLogoView;
    private String operatorLogoCode;
    private String operatorName;
    private String number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        context = getApplicationContext();
        mapView = findViewById(R.id.mapView);
        infoView = findViewById(R.id.showinfo);
        operatorLogoView = findViewById(R.id.mapoperatorlogo);

        settingsStore = PreferenceHelper.getInstance(getApplicationContext());

        Intent intent = getIntent();
        if (intent == null) {
            this.onBackPressed();
        }
        OperatorLogoResolver.init();
        // Connectivity is checked once, at create, and is used only to choose which toast to show.
        boolean isConnected = NetworkChecker.isDataNetworkAvailable(context, this);
        number = intent.getStringExtra("mNumber");
        operatorLogoCode = intent.getStringExtra("mMapOperatorLogoData");
        stateName = intent.getStringExtra("mMapStateNameData");
        cityName = intent.getStringExtra("mMapCityNameData");
        operatorName = intent.getStringExtra("mMapOperatorNameData");

        // A result of -1 means the code has no logo, so the generic phone icon is shown. A null
        // code leaves the image view as the layout defines it.
        if (operatorLogoCode != null) {
            int logoResource = OperatorLogoResolver.getLogoResource(operatorLogoCode);
            if (logoResource != -1) {
                operatorLogoView.setImageResource(logoResource);
            } else {
                operatorLogoView.setImageResource(R.drawable.phone_icon);
            }
        }

        // With no state name, location is also null, because the else branch below copies
        // stateName. loadMapLocation then finishes the activity as well.
        if (stateName == null) {
            this.onBackPressed();
        }

        // City "A" and state "B" give the place "A B". A missing city leaves the state alone. A
        // missing number prints as the text "null".
        if(stateName != null && cityName != null) {
            location = cityName + " " + stateName;

            if (operatorName != null) {
                infoView.setText("Number : " + number + "\n"
                        + " Operator : " + operatorName
                        +"\n Place :" + location);
            } else {
                infoView.setText("Number : " + number + "\n"
                        +" Place :" + location);
            }
        } else {
            location = stateName;

            if (operatorName != null) {
                infoView.setText("Number : " + number + "\n"
                        + " Operator : " + operatorName
                        +"\n Place :" + location);
            } else {
                infoView.setText("Number : " + number + "\n"
                                +" Place :" + location);
            }
        }

        if (isConnected) {
            Toast.makeText(context,
                    "Map Location will be loaded Depending on the Speed",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context,
                    "Location Cant be loaded as no Data Network is avaliable",
                    Toast.LENGTH_LONG).show();
        }
        // If map initialisation fails, the error is printed only in debug builds. The screen still
        // tries to load the map.
        try
        {
            MapsInitializer.initialize(getApplicationContext());
        }
        catch (Exception e)
        {
            if (AppSettings.debugEnabled)
            {
                e.printStackTrace();
            }
        }

        // MapView must receive onCreate with the saved state before getMapAsync, and the later
        // lifecycle calls must also be forwarded to it.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Geocodes the place in English and asks for at most one result. An empty result list makes
     * get(0) throw, which is caught and shown as a toast. An IOException is only logged, with no
     * toast.
     * It runs on a worker thread and hands the marker, the toast and the redraw to the UI thread.
     */
    protected void loadMapLocation() {
        contactUsLayout = findViewById(R.id.contact_us_relative_lyt0);
        Geocoder geocoder = new Geocoder(getApplicationContext(),
                Locale.ENGLISH);


        if (location == null) {
            runOnUiThread(this::finish);
            return;
        }
        try {
            // Blocking lookup that asks for at most one match. It is made on the worker thread
            // started by onMapReady.
            List<Address> addressList = geocoder.getFromLocationName(location, 1);
            if (addressList != null) runOnUiThread(() -> {
                try {
                    lastAddress = addressList.get(0);
                    LatLng ourLoc = new LatLng(lastAddress.getLatitude(),
                            lastAddress.getLongitude());
                    // Zoom 5 keeps a wide region in view around the matched place. The marker's
                    // title is the place string, and its info window opens right away.
                    CameraPosition camPos = new CameraPosition.Builder()
                            .target(ourLoc).zoom(5.0f)
                            .build();
                    googleMap.addMarker(
                            new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.defaultMarker())
                                    .title(location).position(ourLoc).draggable(true)).showInfoWindow();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
                } catch (Exception ex) {
                    Toast.makeText(context,
                            "Sorry Map was not able to load the Location", Toast.LENGTH_SHORT).show();
                }
            });
            // Posted after the marker task, so the redraw runs after the marker and camera update
            // on the UI thread's queue.
            runOnUiThread(mapView::invalidate);
        } catch (IOException e) {
            if (AppSettings.debugEnabled) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The lookup may wait on the network, so it runs off the UI thread.
        new Thread(this::loadMapLocation).start();
    }
}
