/*
 * Labels the button "Call" and sends the entered number to the system dialer, which shows the
 * number without placing the call.
 */
package com.elderen.findnow;

import android.content.Intent;
import android.net.Uri;

/**
 * A number field and a call button that opens the system dialer on that number.
 */
public class DialerFragment extends NumberEntryFragment {
    @Override
    protected String buttonText() {
        return "Call";
    }

    @Override
    protected void onNumber(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
