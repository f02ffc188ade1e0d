/*
 * Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn
 * (play-services-auth is not served here). The sign-in screen's answer is an Intent with the extras
 * "displayName" and "email" (as GoogleSignInClient.getSignInIntent() puts them); a missing answer
 * (cancelled: no data, or no "displayName") fails with ApiException 12501 (SIGN_IN_CANCELLED).
 * The Task and ApiException are the real play-services classes.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_EMAIL = "email";
    private static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_DISPLAY_NAME) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL)));
    }
}
