/*
 * Keeps app-wide values in static fields that any screen reads directly. applyTheme turns the
 * stored theme index into the matching toolbar and status bar colours, using index 0 when no theme
 * is stored. Readers must fetch the colours again after a change.
 */
package com.elderen.findnow.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elderen.findnow.R;

/**
 * App-wide settings: the themes, the colours of the chosen theme, and the network check.
 */
public class AppSettings {
    public static int mainTheme = R.style.MainTheme;

    public static int preferenceTheme = R.style.PreferenceTheme;

    /** Screen changes since the main screen was created. */
    public static int currentScreen = 0;

    public static boolean debugEnabled = false;

    // Indexed by the stored "theme_select" value: blue, green, red.
    private static final int[] TOOLBAR_COLORS = {0xFF1976D2, 0xFF388E3C, 0xFFD32F2F};

    private static final int[] STATUS_BAR_COLORS = {0xFF0D47A1, 0xFF1B5E20, 0xFFB71C1C};

    public static int statusBarColor = STATUS_BAR_COLORS[0];

    public static int toolbarColor = TOOLBAR_COLORS[0];

    public static void applyTheme(String theme) {
        // For example, "1" selects index 1 in both arrays, so the two arrays must keep the same
        // length and order.
        int index = theme == null ? 0 : Integer.parseInt(theme);
        toolbarColor = TOOLBAR_COLORS[index];
        statusBarColor = STATUS_BAR_COLORS[index];
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static void onScreenChanged() {
        currentScreen++;
    }
}
