/*
 * Loads the comma-joined block list into an in-memory list that backs the screen's adapter. After
 * every add or removal it rewrites the whole stored string. Adding trims the entry and refuses an
 * empty one, while a tap on a row removes it. Because the adapter wraps numbers itself, a change
 * made through the adapter updates both the list shown and the list saved.
 */
package com.elderen.findnow.prefs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.elderen.findnow.R;
import com.elderen.findnow.storage.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The block list, kept in preferences as "block_list", numbers joined by commas. A tap on a number
 * removes it.
 */
public class BlockActivity extends AppCompatActivity {
    private PreferenceHelper preferences;

    /**
     * Backs the adapter directly, so save always reads what the adapter has just changed.
     */
    private final List<String> numbers = new ArrayList<String>();

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_entry);
        preferences = PreferenceHelper.getInstance(this);
        String stored = preferences.getString("block_list", "");
        // Splitting an empty string would give one empty entry, so nothing is added when nothing
        // is stored.
        if (!stored.isEmpty()) {
            numbers.addAll(Arrays.asList(stored.split(",")));
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, numbers);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing by value drops the first equal entry; with duplicates this leaves the
                // same list as removing by position would.
                adapter.remove(numbers.get(position));
                save();
            }
        });
        final EditText numberField = findViewById(R.id.number);
        Button addButton = findViewById(R.id.action);
        addButton.setText("Add");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberField.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(BlockActivity.this, "Enter a number", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.add(number);
                    // Clearing the field readies it for the next number. A number already listed
                    // is simply added again.
                    numberField.setText("");
                    save();
                }
            }
        });
    }

    private void save() {
        // For example, entries "123" and "456" are stored as "123,456". An empty list stores an
        // empty string, which onCreate reads as no numbers.
        preferences.putValue("block_list", TextUtils.join(",", numbers));
    }
}
