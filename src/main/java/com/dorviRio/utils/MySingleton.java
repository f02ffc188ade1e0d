/*
 * Holds one Volley request queue for the whole process. The first call to myGetMySingleton builds
 * it, later calls return that same instance, and myAddToRequest puts requests on it.
 */
package com.dorviRio.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public class MySingleton {
    private static MySingleton mInstance;
    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        // Using the application context means the long-lived queue keeps no reference to an
        // Activity that was passed in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MySingleton myGetMySingleton(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void myAddToRequest(Request<T> request) {
        requestQueue.add(request);
    }
}
