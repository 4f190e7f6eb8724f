// Stand-in for the geocoding service, which Robolectric lacks: the first place of a small gazetteer
// whose name the query holds, cities before states before India.
package com.elderen.findnow.stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGazetteerGeocoder {
    private static final Object[][] PLACES = {
            {"Pune", 18.52, 73.86}, {"Mumbai", 19.08, 72.88}, {"Bengaluru", 12.97, 77.59},
            {"Chennai", 13.08, 80.27}, {"Kolkata", 22.57, 88.36}, {"Delhi", 28.70, 77.10},
            {"Maharashtra", 19.75, 75.71}, {"Karnataka", 15.32, 75.71}, {"Tamil Nadu", 11.13, 78.66},
            {"West Bengal", 22.99, 87.85}, {"Gujarat", 22.26, 71.19}, {"Kerala", 10.85, 76.27},
            {"India", 20.59, 78.96}};

    /** The thread of the latest lookup. */
    public static volatile Thread caller;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // Records the calling thread for tests; the real Geocoder keeps no such record and queries
        // a geocoding service.
        caller = Thread.currentThread();
        List<Address> found = new ArrayList<Address>();
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            if (found.size() < maxResults
                    && locationName.toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))) {
                Address address = new Address(Locale.ENGLISH);
                address.setFeatureName(name);
                address.setLatitude((Double) place[1]);
                address.setLongitude((Double) place[2]);
                found.add(address);
            }
        }
        return found;
    }
}
