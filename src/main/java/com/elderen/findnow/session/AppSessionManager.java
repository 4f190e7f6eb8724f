package com.elderen.findnow.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elderen.findnow.stubs.BillingService;
import com.elderen.findnow.stubs.SignInService;
import com.elderen.findnow.views.CallerIdApplication;

/**
 * The session: installed version, premium state from billing, sign-in state and the user
 * repository.
 */
public class AppSessionManager {
    private static final AppSessionManager instance = new AppSessionManager();

    private final UserRepository userRepository = new UserRepository();

    public static AppSessionManager getInstance() {
        return instance;
    }

    public int getLatestVersionCode() {
        Context context = CallerIdApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isPremium() {
        return BillingService.isPremium();
    }

    public boolean isLoggedIn() {
        return SignInService.getSignedInUser() != null;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }
}
