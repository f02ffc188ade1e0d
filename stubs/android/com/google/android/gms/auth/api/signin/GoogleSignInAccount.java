// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount
// (play-services-auth is not served here): the signed-in account's name and email.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String displayName;
    private final String email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
