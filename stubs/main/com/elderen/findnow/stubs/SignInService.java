// Stand-in for the sign-in service: signed out at first; a test's or a run's own call signs a user
// in with a name and an email.
package com.elderen.findnow.stubs;

import com.elderen.findnow.model.UserProfile;

public class SignInService {
    private static UserProfile user;

    public static void signIn(String name, String email) {
        user = new UserProfile(name, email);
    }

    public static void signOut() {
        user = null;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static UserProfile getSignedInUser() {
        return user;
    }
}
