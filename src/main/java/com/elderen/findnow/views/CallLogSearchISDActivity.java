/*
 * Reuses the number entry layout as a search screen. It hides the button, switches the field to
 * text, and fills the list with one sorted line per region that libphonenumber supports. The full
 * list stays in countries, and the adapter holds a copy that each edit clears and refills with the
 * lines containing the typed text.
 */
package com.elderen.findnow.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.elderen.findnow.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries and their ISD codes, filtered by name or code as the user types.
 */
public class CallLogSearchISDActivity extends AppCompatActivity {
    private final List<String> countries = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_entry);
        // The layout's button has no role on this screen.
        findViewById(R.id.action).setVisibility(View.GONE);
        EditText searchField = findViewById(R.id.number);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setHint("Country or code");
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            // For example, region "IN" gives "India +91".
            countries.add(new Locale("", region).getDisplayCountry(Locale.ENGLISH) + " +"
                    + util.getCountryCodeForRegion(region));
        }
        // Each line begins with the country name, so sorting the text sorts by name.
        Collections.sort(countries);
        // A copy, because clearing the adapter would otherwise empty countries as well.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, new ArrayList<String>(countries));
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.ENGLISH);
                adapter.clear();
                for (String country : countries) {
                    // A plain substring match on the lower-cased line. "+9" finds every code that
                    // starts with 9, and an empty query brings back every line.
                    if (country.toLowerCase(Locale.ENGLISH).contains(query)) {
                        adapter.add(country);
                    }
                }
            }
        });
    }
}
