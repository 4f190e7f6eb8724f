// Stand-in for the billing service: it answers unpaid; only a test's own call may set premium.
package com.elderen.findnow.stubs;

public class BillingService {
    private static boolean premium = false;

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremiumForTest(boolean value) {
        premium = value;
    }
}
