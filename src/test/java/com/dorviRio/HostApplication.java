package com.dorviRio;

import com.dorviRio.Activity.PaymentBaseApplication;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The app's own Application, plus the host's part that Robolectric leaves out: installing the
 * content provider the manifest declares (FirebaseInitProvider sets up the default FirebaseApp).
 * robolectric.properties names it, for the tests and the start runner alike.
 */
public class HostApplication extends PaymentBaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorviRio.firebaseinitprovider");
    }
}
