/*
 * Performs one blocking HTTP POST when run() is invoked and reports the outcome to one of two
 * callback types. callAPI builds a POST to url with the given body and attaches an Authenticator
 * that answers a server challenge with Basic credentials from userId and apiKey. A non-success
 * status reports the status code as a string, a success passes the body text, and an I/O error
 * passes the exception message. numcallBack takes precedence when set and also receives apiName;
 * otherwise callBack is used. Callbacks run on whatever thread runs run().
 */
package com.dorviRio.utils;

import com.dorviRio.Interface.IAPITaskCallBack;
import com.dorviRio.Interface.NumerlogyCallBack;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

public class APITask implements Runnable {
    /**
     * One client per task, so the authenticator set in callAPI affects only this task's requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    private String userId,apiKey;
    public String url;
    RequestBody body;
    IAPITaskCallBack callBack;
    NumerlogyCallBack numcallBack;
    int callId;
    String apiName;

    public APITask(String url, String userId,String apikey, RequestBody body, IAPITaskCallBack callBack, int callId) {
        this.apiKey = apikey;
        this.userId = userId;
        this.url = url;
        this.body = body;
        this.callBack = callBack;
        this.callId = callId;
    }

    public APITask(String url, String userId, String apikey, RequestBody body, NumerlogyCallBack numcallBack, int callId,String apiName) {
        this.apiKey = apikey;
        this.userId = userId;
        this.url = url;
        this.body = body;
        this.numcallBack = numcallBack;
        this.callId = callId;

        this.apiName = apiName;

    }

    private void callAPI() {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            // OkHttp consults the authenticator only when the server answers 401; the request is
            // then retried with a Basic Authorization header built from userId and apiKey.
            client.setAuthenticator(new Authenticator() {
                @Override
                public Request authenticate(Proxy proxy, Response response) throws IOException {
                    String credential = Credentials.basic(userId, apiKey);
                    return response.request().newBuilder()
                            .header("Authorization", credential)
                            .build();
                }

                @Override
                public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
                    // Returning null declines proxy authentication, so a proxy challenge ends with
                    // that response.
                    return null;
                }
            });
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // Body closed before reporting, since the failure path reports only the status
                // code.
                response.body().close();
                if (numcallBack == null) {
                    callBack.onFailure("" + response.code(), callId);
                } else {
                    numcallBack.onFailure("" + response.code(), callId);
                }
            } else {
                if (numcallBack == null) {
                    callBack.onSuccess(response.body().string(), callId);
                }
                else
                {
                    numcallBack.onSuccess(response.body().string(),callId,apiName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (numcallBack == null) {
                callBack.onFailure(e.getMessage(), callId);
            } else {
                numcallBack.onFailure(e.getMessage(), callId);
            }
        }
    }

    @Override
    public void run() {
        callAPI();
    }
}
