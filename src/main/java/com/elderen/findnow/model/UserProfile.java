/*
 * An immutable name and email pair. The sign-in service returns one, and the user repository wraps
 * it in a Resource.
 */
package com.elderen.findnow.model;

public class UserProfile {
    private final String name;
    private final String email;

    public UserProfile(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
