package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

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
import com.dorviRio.adapter.AstrologerSearchAdapter;
import com.dorviRio.model.atrologer.Astrologer;
import com.dorviRio.model.atrologer.Datum;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the astrologers (astrologersinfo.php) by name as the user types; a tap opens
 * AstrologerDetails.
 */
public class SearchActivity extends AppCompatActivity implements AstrologerSearchAdapter.OnItemlistener {

    private String URL = MyConfig.URL + "astrologersinfo.php";
    private List<Datum> allAstrologers = new ArrayList<>();
    private List<Datum> searchList = new ArrayList<>();
    private AstrologerSearchAdapter searchAdapter;
    private EditText editSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbarSearch);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editSearch = findViewById(R.id.editSearch);
        searchAdapter = new AstrologerSearchAdapter(searchList, this, this);
        RecyclerView recyclerSearch = findViewById(R.id.recyclerSearch);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.setAdapter(searchAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        callAstrologerApi();
    }

    private void filter() {
        String text = editSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        searchList.clear();
        for (Datum datum : allAstrologers) {
            if (datum.getNAME().toLowerCase(Locale.ROOT).contains(text)) {
                searchList.add(datum);
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    private void callAstrologerApi() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<Astrologer> astrologer = new Gson().fromJson(response, new TypeToken<List<Astrologer>>() {
                    }.getType());
                    allAstrologers = astrologer.get(0).getData();
                    filter();
                } catch (Exception e) {
                    e.printStackTrace();
                    MyConfig.myDialogDisplay(SearchActivity.this, "Failed", "Sorry, something went wrong. Please try again.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                MyConfig.myDialogDisplay(SearchActivity.this, "Failed", "Sorry, something went wrong. Please try again.");
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                return map;
            }
        };
        MySingleton.myGetMySingleton(this).myAddToRequest(stringRequest);
    }

    @Override
    public void onAstrologerClicked(Datum astrologer) {
        Intent intent = new Intent(this, AstrologerDetails.class);
        intent.putExtra("astro_details", astrologer);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
