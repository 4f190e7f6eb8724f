/*
 * Parses the entered number with libphonenumber, reading a number without a country code as
 * Indian. It stops with a toast if the number does not parse or is not valid. For a valid number
 * it passes CallLogMapActivity the carrier name, when known, and the place split into city and
 * state.
 */
package com.elderen.findnow.views;

import android.content.Intent;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.elderen.findnow.NumberEntryFragment;

import java.util.Locale;

/**
 * Looks a number up offline (home region India): a valid one opens the map screen with its
 * operator and place.
 */
public class SearchNumberFragment extends NumberEntryFragment {
    @Override
    protected String buttonText() {
        return "Search";
    }

    @Override
    protected void onNumber(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            // A parse failure leaves phoneNumber null, which the next check treats as invalid.
            phoneNumber = util.parse(number, "IN");
        } catch (NumberParseException e) {
        }
        if (phoneNumber == null || !util.isValidNumber(phoneNumber)) {
            Toast.makeText(getActivity(), "Invalid number", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), CallLogMapActivity.class);
        intent.putExtra("mNumber", number);
        String operator = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(phoneNumber,
                Locale.ENGLISH);
        if (!operator.isEmpty()) {
            // The carrier name goes into both the logo and name extras. An empty name, given when
            // the carrier is unknown, adds neither.
            intent.putExtra("mMapOperatorLogoData", operator);
            intent.putExtra("mMapOperatorNameData", operator);
        }
        // The place is "City, State", or a state or country alone.
        String place = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(phoneNumber,
                Locale.ENGLISH);
        int comma = place.indexOf(", ");
        if (comma >= 0) {
            intent.putExtra("mMapCityNameData", place.substring(0, comma));
            // For example, "Mumbai, Maharashtra" gives city "Mumbai" and state "Maharashtra";
            // "India" gives only a state of "India", and an empty place gives an empty state.
            place = place.substring(comma + 2);
        }
        intent.putExtra("mMapStateNameData", place);
        startActivity(intent);
    }
}
