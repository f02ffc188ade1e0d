package com.dorviRio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.Dialog.MyCustomDialog;
import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings (server addresses and keys) and the small helpers its screens share.
 * Every address points at the stand-in servers of stubs/server on this machine.
 */
public class MyConfig {

    // the app's backend (stubs/server BackendServer)
    public static final String URL = "http://127.0.0.1:8765/";
    // the astrology API (served by the same stand-in), with its account and key
    public static final String API_URL = URL + "astroapi/v1/";
    public static final String USER_ID = "600001";
    public static final String API_KEY = "astro-api-key";
    // the socket.io chat server
    public static final String SOCKET_URL = "http://127.0.0.1:8766";
    public static final String API_MAP_KEY = "places-api-key";
    public static final String YOUTUBE_API_KEY = "youtube-api-key";
    // the YouTube Data API search URL and the FCM send URL, both answered by the backend stand-in
    public static final String YOUTUBE_SEARCH_URL = URL + "youtube/v3/search";
    // the YouTube player page of a video (the video id follows)
    public static final String YOUTUBE_PLAYER_URL = URL + "youtube/embed?v=";
    public static final String FCM_SEND_URL = URL + "fcm/send";
    // the currency rate service (APIService2.getDollarAmount)
    public static final String CURRENCY_URL = URL + "currency/";
    // the call screen's cloud recording (APIService2 acquireRecording: "acquire" under this; startRecording/queryRecording's
    // "/mode/mix/..." paths start at the host root) and the RTC engine's app id
    public static final String RECORDING_URL = URL + "cloud_recording/";
    public static final String AGORA_APP_ID = "agora-app-id";

    public static void myDialogDisplay(Context context, String title, String message) {
        new MyCustomDialog().showDialog(context, title, message, "OK", "Cancel", true, null, false, "");
    }

    /** One OK button; the listener hears onDialogYesClicked when it is pressed. */
    public static void showSingleBtnDialog(Context context, String title, String message, final DialogYesClicked listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog);
        ((TextView) dialog.findViewById(R.id.txtAlertTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtAlertDesc)).setText(message);
        dialog.findViewById(R.id.btnAlertOk).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnAlertCancel).setVisibility(View.GONE);
        Button btnOk = dialog.findViewById(R.id.btnAlertOkCenter);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogYesClicked();
            }
        });
        dialog.show();
    }

    public static void showDoubleBtnDialog(Context context, String title, String message, String yesText, String noText,
                                           DialogYesClicked listener) {
        showDoubleBtnDialog(context, title, message, yesText, noText, listener, false, "");
    }

    public static void showDoubleBtnDialog(Context context, String title, String message, String yesText, String noText,
                                           DialogYesClicked listener, boolean isShowDescription, String description) {
        new MyCustomDialog().showDialog(context, title, message, yesText, noText, false, listener, isShowDescription, description);
    }

    public static boolean myMobileValid(String mobile) {
        return mobile != null && mobile.matches("\\+?[0-9]{7,15}");
    }

    public static boolean myEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Sends the signed-in user's id and the stored device (FCM) token to the backend. */
    public static void mysendDeviceId(Context context) {
        final SessionManager sessionManager = new SessionManager(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL + "update_device_token.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("TAG", "device token sent: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "device token not sent: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sessionManager.getId());
                params.put("deviceid", sessionManager.getDeviceToken());
                return params;
            }
        };
        MySingleton.myGetMySingleton(context).myAddToRequest(request);
    }

    public static void CloseKeyboard(View view, Activity activity) {
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
