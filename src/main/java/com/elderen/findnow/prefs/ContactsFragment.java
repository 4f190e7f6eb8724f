/*
 * Reads every phone-number row of the contacts provider into two-line rows, sorted by display
 * name, once READ_CONTACTS is granted.
 */
package com.elderen.findnow.prefs;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The device's contacts with their numbers, by name.
 */
public class ContactsFragment extends ScrollingListFragment {
    @Override
    protected String permission() {
        return Manifest.permission.READ_CONTACTS;
    }

    @Override
    protected Cursor query(ContentResolver resolver) {
        return resolver.query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                null, null, Phone.DISPLAY_NAME);
    }

    @Override
    protected String row(Cursor cursor) {
        // Index 0 is the name and 1 the number, in the order query lists them. A contact with two
        // numbers gives two rows.
        return cursor.getString(0) + "\n" + cursor.getString(1);
    }
}
