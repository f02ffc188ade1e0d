/*
 * Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served here; no sign-in service
 * can be reached). There is no Facebook login screen: logInWithReadPermissions signs in the stand-in
 * account at once, granting the permissions asked for, and on the next turn of the main looper (so after
 * the caller's registerCallback) hands the LoginResult to the registered callback's onSuccess.
 * Stand-in account: user id = decimal of ("facebook:" + the app's package name).hashCode() & 0x7fffffff,
 * the same on every run; GraphRequest derives its profile (name, email) from that id.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.HashSet;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String userId = String.valueOf(("facebook:" + FacebookSdk.getApplicationContext().getPackageName()).hashCode() & 0x7fffffff);
        final LoginResult result = new LoginResult(new AccessToken(userId, new HashSet<>(permissions)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
