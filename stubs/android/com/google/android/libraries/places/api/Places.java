// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (the version the code
// calls is not served here): the stand-in picker needs no API key, so initializing only records that
// it happened.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
