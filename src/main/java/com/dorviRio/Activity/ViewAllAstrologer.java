/*
 * Loads the full astrologer list from the backend and shows it, and provides the static loader
 * that SearchActivity also uses. The loader posts a form request with a token, parses the reply
 * with Gson, and hands the inner list to a listener supplied by the caller. This screen's listener
 * copies that list into the one its adapter holds. Progress handling is left to the caller, who
 * may pass a dialog for the loader to dismiss, or null for none.
 */
package com.dorviRio.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.R;
import com.dorviRio.adapter.AstrologerAdapter;
import com.dorviRio.model.atrologer.Astrologer;
import com.dorviRio.model.atrologer.Datum;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every astrologer (online or not) from astrologersinfo.php; a tap opens AstrologerDetails.
 * Started with the extra calledFrom by the feature menu.
 */
public class ViewAllAstrologer extends AppCompatActivity implements AstrologerAdapter.OnItemlistener {

    /**
     * Held by the adapter, so it is updated in place with clear and addAll.
     */
    List<Datum> astrologerList = new ArrayList<>();
    AstrologerAdapter astrologerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_astrologer);
        Toolbar toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.all_astrologers);
        // The notification view inside the shared toolbar layout is hidden on this screen.
        toolbar.findViewById(R.id.rNoti).setVisibility(View.GONE);

        astrologerAdapter = new AstrologerAdapter(astrologerList, this, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerAllAstroger);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(astrologerAdapter);
        callAstrologerApi();
    }

    private void callAstrologerApi() {
        // The dialog is shown before the request is queued, and loadAstrologers dismisses it on
        // both success and failure.
        loadAstrologers(this, ProgressDialog.show(this, null, "Processing...", false, false), new Response.Listener<List<Datum>>() {
            @Override
            public void onResponse(List<Datum> astrologers) {
                astrologerList.clear();
                astrologerList.addAll(astrologers);
                astrologerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts astrologersinfo.php and hands every astrologer to onLoaded; a failure shows the
     * "Failed" dialog. The progress dialog, where the caller shows one, is dismissed first.
     */
    static void loadAstrologers(Activity activity, ProgressDialog progressDialog, Response.Listener<List<Datum>> onLoaded) {
        // Posted as a form request, so the token below travels as a form field rather than as
        // JSON.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MyConfig.URL + "astrologersinfo.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (progressDialog != null) progressDialog.dismiss();
                try {
                    // The reply is parsed as a JSON array of Astrologer wrappers, and only the
                    // first wrapper's data list is passed on.
                    List<Astrologer> astrologer = new Gson().fromJson(response, new TypeToken<List<Astrologer>>() {
                    }.getType());
                    onLoaded.onResponse(astrologer.get(0).getData());
                } catch (Exception e) {
                    // The catch covers bad JSON, an empty array and any exception thrown by
                    // onLoaded itself, and all of them are reported with the same dialog.
                    e.printStackTrace();
                    MyConfig.myDialogDisplay(activity, "Failed", "Sorry, something went wrong. Please try again.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) progressDialog.dismiss();
                error.printStackTrace();
                MyConfig.myDialogDisplay(activity, "Failed", "Sorry, something went wrong. Please try again.");
            }
        }) {
            // Supplies the POST body; Volley encodes this map as form parameters.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                return map;
            }
        };
        // Queued on the app's shared request queue. Volley delivers both callbacks later on the
        // main thread.
        MySingleton.myGetMySingleton(activity).myAddToRequest(stringRequest);
    }

    @Override
    public void onAstrologerClicked(Datum astrologer) {
        Intent intent = new Intent(this, AstrologerDetails.class);
        // Datum is passed whole as the astro_details extra, so it must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("astro_details", astrologer);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back is triggered, and then the default handling still runs.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
