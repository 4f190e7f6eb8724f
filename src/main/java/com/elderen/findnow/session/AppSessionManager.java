/*
 * Gives one shared instance that answers session questions by asking elsewhere on each call. The
 * package manager supplies the installed version code, the billing service the premium state, and
 * the sign-in service the current user. Nothing is cached except the user repository, which runs
 * profile loads on its own single background thread.
 */
package com.elderen.findnow.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.elderen.findnow.model.UserProfile;
import com.elderen.findnow.result.Resource;
import com.elderen.findnow.stubs.BillingService;
import com.elderen.findnow.stubs.SignInService;
import com.elderen.findnow.views.CallerIdApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
        // Uses the application instance, so this works only after CallerIdApplication.onCreate has
        // set it.
        Context context = CallerIdApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the app's own package is not found.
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

    /** Loads the signed-in user's profile off the main thread. Signed out, the result is an error. */
    public static class UserRepository {
        /**
         * A single thread, so overlapping loads run one after another in the order they were
         * called.
         */
        private final Executor executor = Executors.newSingleThreadExecutor();

        public Task<Resource<UserProfile>> loadUserProfile() {
            // The returned Task completes with an error Resource, rather than failing, when nobody
            // is signed in.
            return Tasks.call(executor, new Callable<Resource<UserProfile>>() {
                @Override
                public Resource<UserProfile> call() {
                    UserProfile user = SignInService.getSignedInUser();
                    return user != null ? Resource.success(user) : Resource.<UserProfile>error();
                }
            });
        }
    }
}
