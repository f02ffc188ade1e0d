/*
 * Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient
 * (play-services-auth is not served here; no sign-in service can be reached). getSignInIntent() is the
 * request to the sign-in screen and already carries the stand-in account it signs in: action
 * "com.google.android.gms.auth.GOOGLE_SIGN_IN", extras "displayName" = "Google User" and, when the
 * options ask for it, "email" = "gp.N@example.com", N = decimal of ("google:" + the app's package
 * name).hashCode() & 0x7fffffff (the same on every run). No screen answers this action here: whoever
 * plays it returns the intent itself as the result data (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Google User");
        if (options.requestEmail) {
            int n = ("google:" + context.getPackageName()).hashCode() & 0x7fffffff;
            intent.putExtra(GoogleSignIn.EXTRA_EMAIL, "gp." + n + "@example.com");
        }
        return intent;
    }
}
