/*
 * Supplies ScrollingListFragment with the call log permission, the query and each row's text. The
 * base class then reads every record into one line of the list.
 */
package com.elderen.findnow.prefs;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import java.text.DateFormat;
import java.util.Date;

/**
 * The device's call log: name or number, call type and date, newest first.
 */
public class CallLogFragment extends ScrollingListFragment {
    // Indexed by CallLog.Calls.TYPE.
    private static final String[] TYPES = {"", "Incoming", "Outgoing", "Missed", "Voicemail",
            "Rejected", "Blocked"};

    @Override
    protected String permission() {
        return Manifest.permission.READ_CALL_LOG;
    }

    @Override
    protected Cursor query(ContentResolver resolver) {
        // The projection order fixes the column indices that row uses: 0 number, 1 cached name, 2
        // type, 3 date.
        return resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE}, null, null,
                CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    @Override
    protected String row(Cursor cursor) {
        String name = cursor.getString(1);
        int type = cursor.getInt(2);
        // A call with no cached name shows its number, and a type past the end of TYPES shows
        // blank. For example, type 2 reads "Outgoing", and the date in milliseconds is formatted
        // in the device's locale.
        return (name != null ? name : cursor.getString(0)) + "\n"
                + (type < TYPES.length ? TYPES[type] : "") + "  "
                + DateFormat.getDateTimeInstance().format(new Date(cursor.getLong(3)));
    }
}
