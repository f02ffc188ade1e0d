package com.dorviRio.utils;

import com.dorviRio.Interface.APIService;

public class ApiUtils {

    private ApiUtils() {
    }

    /** An APIService on the app's backend (MyConfig.URL) through RetrofitClient. */
    public static APIService getAPIService() {
        return RetrofitClient.getClient(MyConfig.URL).create(APIService.class);
    }
}
