/*
 * Shows astrologers who are currently logged in, in a vertical list, fetched from the server when
 * the screen opens and again each time the toolbar refresh icon is tapped. callAstrologerApi posts
 * a form request through the shared request queue, parses the JSON array reply with Gson and
 * refills astrologerList. That list is the same instance handed to AstrologerSearchAdapter, so the
 * adapter is told to redraw after each refill. Tapping a row opens the details screen with the
 * chosen item.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.R;
import com.dorviRio.adapter.AstrologerSearchAdapter;
import com.dorviRio.model.atrologer.Astrologer;
import com.dorviRio.model.atrologer.Datum;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;


public class AllActiveAstrologerActivity extends AppCompatActivity implements AstrologerSearchAdapter.OnItemlistener {

    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.recyclerAllAstroger)
    RecyclerView recyclerAllAstroger;
    /**
     * Created in onCreate after the first request is queued; the response listener calls
     * notifyDataSetChanged on it, so it must be set before any reply arrives.
     */
    AstrologerSearchAdapter astrologerAdapter;
    private String URL = MyConfig.URL + "astrologersinfo.php";
    /**
     * The adapter keeps this very list, so it is only cleared and refilled, never replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<Datum> astrologerList;
    private ImageView imgNoti, imgSearch, imgShare, imgRefresh;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_astrologer);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(R.string.all_astrologers);

        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);

        // Only the refresh and search icons stay usable; notification and share are hidden, so
        // their click listeners below cannot fire while hidden.
        imgNoti.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);
        imgRefresh.setVisibility(View.VISIBLE);

        astrologerList = new ArrayList<>();
        // The request runs asynchronously, so the adapter is built over the still-empty list right
        // away and fills in once the reply is parsed.
        callAstrologerApi();
        astrologerAdapter = new AstrologerSearchAdapter(astrologerList, this, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerAllAstroger.setLayoutManager(layoutManager);
        recyclerAllAstroger.setItemAnimator(new DefaultItemAnimator());
        recyclerAllAstroger.setAdapter(astrologerAdapter);

        clickListners();
    }

    private void clickListners() {
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content) + getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });

        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AllActiveAstrologerActivity.this, NotificationActivity.class);
                startActivity(i);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AllActiveAstrologerActivity.this, SearchActivity.class);
                startActivity(i);
            }
        });

        // Refresh repeats the full fetch, which shows a new progress dialog and replaces the list
        // contents.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAstrologerApi();
            }
        });

    }

    private void callAstrologerApi() {

        // Not cancelable, so the dialog blocks the screen until one of the two listeners below
        // dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(AllActiveAstrologerActivity.this,
                null, "Processing...", false, false);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GsonBuilder builder = new GsonBuilder();
                // This pattern only affects Date fields in the models Gson builds; other fields
                // parse as usual.
                builder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = builder.create();

                progressDialog.dismiss();
                // Cleared before parsing, so a reply that fails to parse leaves an empty list
                // rather than stale rows.
                astrologerList.clear();
                Log.e("TAG astrologer", "onResponse: " + response);
                try {

                    // The body must be a top-level JSON array; anything else throws a
                    // JSONException, which is logged and leaves the list empty.
                    JSONArray jsonArray = new JSONArray(response);

                    Type listType = new TypeToken<List<Astrologer>>() {
                    }.getType();

                    // Only the first element of the array is read; its data list holds every
                    // astrologer, and any later elements are ignored.
                    List<Astrologer> astrologer = gson.fromJson(jsonArray.toString(), listType);
                    if (!astrologer.isEmpty()) {
                        List<Datum> data = astrologer.get(0).getData();
                        // only astrologers currently logged in
                        for (int i = 0; i < data.size(); i++) {
                            // Keeps an entry only when its loginstatus is exactly the string "1";
                            // for example, three entries with statuses "1", "0" and "1" leave two
                            // rows.
                            if (data.get(i).getLoginstatus().equals("1")) {
                                astrologerList.add(data.get(i));
                            }
                        }
                    }

                    astrologerAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    // The list was cleared above, so the adapter must hear of it here too.
                    astrologerAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first so the error dialog below is not hidden behind it.
                progressDialog.dismiss();

                error.printStackTrace();
                MyConfig.myDialogDisplay(AllActiveAstrologerActivity.this,"Failed","Sorry, something went wrong. Please try again.");
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent as a form field of the POST body, because the request method is POST.
                map.put("token", "YOUR_API_TOKEN");

                return map;
            }
        };
        // Timeout 30000 ms with one retry and multiplier 1.0: the retry timeout grows by 30000 ×
        // 1.0 to 60000 ms, so a silent server gives about 90 s in total before the error listener
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MySingleton.myGetMySingleton(AllActiveAstrologerActivity.this).myAddToRequest(stringRequest);
    }

    @Override
    public void onAstrologerClicked(Datum astrologer) {
        Intent intent = new Intent(this, AstrologerDetails.class);
        // The tapped list item travels to AstrologerDetails under the key "astro_details", which
        // that screen must read with the same key.
        intent.putExtra("astro_details", astrologer);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {

            // Up acts like Back and closes this screen, returning to whatever opened it.
            super.onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
}
