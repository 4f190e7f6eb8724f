// Stand-in for the geocoding service (Robolectric's Geocoder answers no place name): a Robolectric
// shadow of Geocoder, for the tests and the start example, that looks place names up in a small
// gazetteer of India, its states and cities. The first place whose name the query holds wins,
// cities before states before the country.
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
            {"Chennai", 13.08, 80.27}, {"Kolkata", 22.57, 88.36}, {"Hyderabad", 17.39, 78.49},
            {"Delhi", 28.70, 77.10}, {"Ahmedabad", 23.02, 72.57}, {"Jaipur", 26.91, 75.79},
            {"Maharashtra", 19.75, 75.71}, {"Karnataka", 15.32, 75.71}, {"Tamil Nadu", 11.13, 78.66},
            {"West Bengal", 22.99, 87.85}, {"Telangana", 18.11, 79.02}, {"Gujarat", 22.26, 71.19},
            {"Rajasthan", 27.02, 74.22}, {"Kerala", 10.85, 76.27}, {"Uttar Pradesh", 26.85, 80.95},
            {"Punjab", 31.15, 75.34}, {"Bihar", 25.10, 85.31}, {"Madhya Pradesh", 22.97, 78.66},
            {"India", 20.59, 78.96}};

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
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
