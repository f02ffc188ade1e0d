package com.dorviRio.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit with Gson for a base URL (ApiUtils and ApiUtils2 use different ones). */
public class RetrofitClient {

    private RetrofitClient() {
    }

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit does by itself on a device (under Robolectric it would not)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
