// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served here): keeps the application
// context, from which the stand-in LoginManager derives its account.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
