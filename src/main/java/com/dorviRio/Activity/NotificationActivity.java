/*
 * Shows the signed-in user's notifications in a list that is loaded once each time the screen is
 * created. onCreate sets up the toolbar and a RecyclerView over notiList, then getNotification
 * posts the session user id to the notificationpublic.php endpoint through the shared Volley
 * queue. When the response's code is success, each item in its data array becomes a
 * NotificationModel, the list is rebuilt and the adapter redraws. A modal progress dialog covers
 * the screen from the moment the request is made until either listener or onDestroy dismisses it.
 */
package com.dorviRio.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.R;
import com.dorviRio.adapter.NotificationAdapter;
import com.dorviRio.model.NotificationModel;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's item listener, so row taps arrive in onNotificationClicked.
 */
public class NotificationActivity extends AppCompatActivity implements NotificationAdapter.OnItemlistener {

    /**
     * Rows shown by the adapter. Each response clears them before parsing, so rows from one load
     * never pile up on top of another.
     */
    private List<NotificationModel> notiList;
    private NotificationAdapter notificationAdapter;

    private SessionManager sessionManager;
    // The loading dialog and its request, both let go in onDestroy
    private ProgressDialog progressDialog;
    private StringRequest notificationRequest;

    private final String url = MyConfig.URL + "notificationpublic.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Non-null here because setSupportActionBar was just called with the layout's toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.notification);
        View rNoti = toolbar.findViewById(R.id.rNoti);
        rNoti.setVisibility(View.GONE);

        sessionManager = new SessionManager(this);

        notiList = new ArrayList<>();
        // The cast holds because notiList is created as an ArrayList on the line above.
        notificationAdapter = new NotificationAdapter((ArrayList<NotificationModel>) notiList, this, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerView recyclerView = findViewById(R.id.notificationRecycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(notificationAdapter);
        // Loading starts once per creation, so a recreated activity fetches the list again from
        // scratch.
        getNotification();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getNotification() {
        // The dialog is modal and cannot be cancelled. Both the success and the error listener
        // dismiss it, and so does onDestroy, which also cancels the request.
        progressDialog = ProgressDialog.show(this, null, "Processing...", false, false);
        @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // Cleared before parsing, so a response whose code is not success leaves the list
                // empty rather than showing an earlier load.
                notiList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of success, in any letter case, is parsed. Any other code shows
                    // nothing more, and a missing code key throws and is reported by the catch
                    // below.
                    if (jsonObject.getString("code").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("TAG", "jsonArray2 : " + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Takes the string's characters as ISO-8859-1 bytes and decodes those
                            // bytes as UTF-8. This turns UTF-8 text that was read as Latin-1 back
                            // into its intended characters: for example "Ã©" becomes "é".
                            String message = new String(jsonObject1.getString("body").getBytes("ISO-8859-1"), "utf-8");
                            String created = new String(jsonObject1.getString("created").getBytes("ISO-8859-1"), "utf-8");
                            String date = jsonObject1.getString("created");
                            String channel = jsonObject1.getString("channel");
                            String type = jsonObject1.getString("type");
                            // name is optional. When the key is absent, the model gets null.
                            String name = null;
                            if (jsonObject1.has("name"))
                                name = jsonObject1.getString("name");
                            // id and astro_id must be present and integer-valued, or getInt throws
                            // and the catch shows the message.
                            int notiID = jsonObject1.getInt("id");
                            int astroId = jsonObject1.getInt("astro_id");
                            // Every row carries the current session user id alongside the server's
                            // fields.
                            NotificationModel notificationModel = new NotificationModel(name, message, created, sessionManager.getId(), channel, type, notiID, astroId);
                            notiList.add(notificationModel);
                        }
                        // A single full redraw after the loop, rather than one per item.
                        notificationAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any JSON, encoding or missing-key failure ends the loop and is shown in a
                    // dialog titled Failed!.
                    MyConfig.myDialogDisplay(NotificationActivity.this, "Failed!", e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network errors and timeouts land here once the retries set below are used up.
                MyConfig.myDialogDisplay(NotificationActivity.this, "Failed!", error.getMessage());
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                // Sent as a form-encoded POST body, and the session user id is the only parameter.
                params.put("user_id", sessionManager.getId());
                return params;
            }
        };
        // Uses a 30000 ms initial timeout with Volley's default retry count and backoff
        // multiplier. Because of the retries, the error listener can run well after 30 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Kept in a field before queuing, so onDestroy can cancel it.
        notificationRequest = stringRequest;
        // Volley delivers both listeners on the main thread, so the dialog, the views and notiList
        // are touched only there.
        MySingleton.myGetMySingleton(this).myAddToRequest(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Left or recreated while loading: the dialog goes with this screen and the answer is dropped.
        notificationRequest.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Taps on a notification row are received but cause no action.
     */
    @Override
    public void onNotificationClicked(NotificationModel notificationModel) {
    }
}
