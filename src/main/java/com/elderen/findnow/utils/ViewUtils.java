/*
 * Hides a view so that it also takes up no space in its layout.
 */
package com.elderen.findnow.utils;

import android.view.View;

public class ViewUtils {
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
