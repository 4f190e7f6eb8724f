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

import java.util.Iterator;

/**
 * Backs the app's own preferences (block list, settings) up to the backup server, and restores
 * them from it.
 */
public class BackUpNRestoreActivity extends AppCompatActivity {
    private static final String BACKUP_NAME = "preferences";

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_restore);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupServer.upload(BACKUP_NAME, new JSONObject(preferences.getAll()).toString());
                Toast.makeText(BackUpNRestoreActivity.this, "Backup saved", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String backup = BackupServer.download(BACKUP_NAME);
                Toast.makeText(BackUpNRestoreActivity.this, backup != null && restore(backup)
                        ? "Restored" : "No backup to restore", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean restore(String backup) {
        try {
            JSONObject values = new JSONObject(backup);
            SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = values.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else {
                    editor.putString(key, value.toString());
                }
            }
            editor.apply();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
