package com.elderen.findnow.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.elderen.findnow.R;

import java.util.Locale;

/**
 * Looks a number up offline (home region India): a valid one opens the map screen with its
 * operator and place.
 */
public class SearchNumberFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.number_entry, container, false);
        final EditText numberField = (EditText) view.findViewById(R.id.number);
        Button searchButton = (Button) view.findViewById(R.id.action);
        searchButton.setText("Search");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberField.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(getActivity(), "Enter a number", Toast.LENGTH_SHORT).show();
                } else if (!search(number)) {
                    Toast.makeText(getActivity(), "Invalid number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /** Opens the map screen for a valid number; returns false for an invalid one. */
    private boolean search(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber;
        try {
            phoneNumber = util.parse(number, "IN");
        } catch (NumberParseException e) {
            return false;
        }
        if (!util.isValidNumber(phoneNumber)) {
            return false;
        }
        Intent intent = new Intent(getActivity(), CallLogMapActivity.class);
        intent.putExtra("mNumber", number);
        String operator = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(phoneNumber,
                Locale.ENGLISH);
        if (!operator.isEmpty()) {
            intent.putExtra("mMapOperatorLogoData", operator);
            intent.putExtra("mMapOperatorNameData", operator);
        }
        // The place is "City, State", or a state or country alone.
        String place = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(phoneNumber,
                Locale.ENGLISH);
        int comma = place.indexOf(", ");
        if (comma >= 0) {
            intent.putExtra("mMapCityNameData", place.substring(0, comma));
            place = place.substring(comma + 2);
        }
        intent.putExtra("mMapStateNameData", place);
        startActivity(intent);
        return true;
    }
}
