/*
 * Holds a static table from carrier name to logo drawable. init fills it and must run before any
 * lookup, or every name counts as unknown.
 */
package com.elderen.findnow.utils;

import com.elderen.findnow.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an operator code, the carrier name that the number lookup gives, to its logo.
 */
public class OperatorLogoResolver {
    private static final Map<String, Integer> logos = new HashMap<String, Integer>();

    public static void init() {
        logos.put("Airtel", R.drawable.logo_airtel);
        logos.put("Idea", R.drawable.logo_idea);
        logos.put("Vodafone", R.drawable.logo_vodafone);
        logos.put("Reliance Jio", R.drawable.logo_jio);
        logos.put("BSNL MOBILE", R.drawable.logo_bsnl);
    }

    /** The logo's drawable, or -1 for an unknown code. */
    public static int getLogoResource(String code) {
        // Keys match exactly and are case-sensitive: "Airtel" finds a logo, but "airtel" gives -1.
        Integer logo = logos.get(code);
        return logo == null ? -1 : logo;
    }
}
