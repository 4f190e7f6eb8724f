/*
 * Backup turns every default preference into one JSON object and uploads it under the name
 * "preferences"; restore downloads that text and writes each key back. Both buttons share one
 * click handler, which tells them apart by id. Any I/O or JSON failure ends in a toast with its
 * message instead of a crash.
 */
package com.elderen.findnow.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.elderen.findnow.R;
import com.elderen.findnow.stubs.BackupServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

/**
 * Backs the app's own preferences (block list, settings) up to the backup server, and restores
 * them from it.
 */
public class BackUpNRestoreActivity extends AppCompatActivity implements View.OnClickListener {
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_restore);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.backup).setOnClickListener(this);
        findViewById(R.id.restore).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.backup) {
                BackupServer.upload("preferences", new JSONObject(preferences.getAll()).toString());
            } else {
                JSONObject values = new JSONObject(BackupServer.download("preferences"));
                SharedPreferences.Editor editor = preferences.edit();
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = values.get(key);
                    // Only booleans keep their type; every other value, numbers included, is
                    // written back as a string, so true stays a boolean but 5 becomes "5".
                    if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else {
                        editor.putString(key, value.toString());
                    }
                }
                // Keys in the backup are added or overwritten, and keys not in it are left as they
                // are.
                editor.apply();
            }
            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        } catch (IOException | JSONException e) {
            Toast.makeText(this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
