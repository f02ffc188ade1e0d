package com.dorviRio.utils;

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
                .build();
    }
}
