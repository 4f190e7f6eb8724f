package com.elderen.findnow.session;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.elderen.findnow.model.UserProfile;
import com.elderen.findnow.result.Resource;
import com.elderen.findnow.stubs.SignInService;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the signed-in user's profile off the main thread. Signed out, the result is an error.
 */
public class UserRepository {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public Task<Resource<UserProfile>> loadUserProfile() {
        return Tasks.call(executor, new Callable<Resource<UserProfile>>() {
            @Override
            public Resource<UserProfile> call() {
                UserProfile user = SignInService.getSignedInUser();
                return user != null ? Resource.success(user) : Resource.<UserProfile>error();
            }
        });
    }
}
