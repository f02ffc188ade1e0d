/*
 * Static helper that builds the APIService2 implementation from RetrofitClient's client for the
 * given base URL.
 */
package com.dorviRio.utils;

import com.dorviRio.Interface.APIService2;

public class ApiUtils2 {
    private ApiUtils2() {
    }

    public static APIService2 getAPIService(String baseUrlw) {
        return RetrofitClient.getClient(baseUrlw).create(APIService2.class);
    }
}
