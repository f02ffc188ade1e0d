/*
 * Stand-in for the Facebook SDK's com.facebook.GraphRequest (not served here; the Graph API can't be
 * reached). newMeRequest answers "/me" for the stand-in account of the access token. The profile of
 * user id N: id N, first_name "Facebook", last_name "User", name "Facebook User", and email
 * "fb.N@example.com" only when the "email" permission was granted. The answer holds the fields named
 * in the "fields" parameter (default "id,name"); executeAsync delivers it on the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                me.putOpt(field.trim(), profileField(field.trim()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    private String profileField(String field) {
        switch (field) {
            case "id":
                return accessToken.userId;
            case "first_name":
                return "Facebook";
            case "last_name":
                return "User";
            case "name":
                return "Facebook User";
            case "email":
                return accessToken.permissions.contains("email") ? "fb." + accessToken.userId + "@example.com" : null;
            default:
                return null;
        }
    }
}
