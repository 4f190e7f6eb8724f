/*
 * Answers whether a data network is connected by passing the given context to AppSettings.
 */
package com.elderen.findnow.utils;

import android.app.Activity;
import android.content.Context;

public class NetworkChecker {
    public static boolean isDataNetworkAvailable(Context context, Activity activity) {
        return AppSettings.isNetworkAvailable(context);
    }
}
