/*
 * Filters a locally held list of astrologers by the text in the search box. The list is loaded
 * once through ViewAllAstrologer.loadAstrologers. Every edit of the box reruns filter, which
 * rebuilds searchList, the list the adapter displays, from scratch. Taps go to
 * onAstrologerClicked, which passes the tapped Datum on as an extra.
 */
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

import com.android.volley.Response;
import com.dorviRio.R;
import com.dorviRio.adapter.AstrologerSearchAdapter;
import com.dorviRio.model.atrologer.Datum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the astrologers (astrologersinfo.php) by name as the user types; a tap opens
 * AstrologerDetails.
 */
public class SearchActivity extends AppCompatActivity implements AstrologerSearchAdapter.OnItemlistener {

    private List<Datum> allAstrologers = new ArrayList<>();
    /**
     * The adapter's list: filter clears and refills it in place, so reassigning it would detach it
     * from the adapter.
     */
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
        // Case is folded with Locale.ROOT on both sides, so "Sha" and "sha" match the same names
        // whatever the device language.
        String text = editSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        searchList.clear();
        for (Datum datum : allAstrologers) {
            // A plain substring test: empty text matches every name, so the full list shows until
            // the user types.
            if (datum.getNAME().toLowerCase(Locale.ROOT).contains(text)) {
                searchList.add(datum);
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    private void callAstrologerApi() {
        // No progress dialog is passed, so loading is silent; a failure still shows the loader's
        // Failed dialog.
        ViewAllAstrologer.loadAstrologers(this, null, new Response.Listener<List<Datum>>() {
            @Override
            public void onResponse(List<Datum> astrologers) {
                // Filtering right after loading applies any text typed while the request was in
                // flight.
                allAstrologers = astrologers;
                filter();
            }
        });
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
            // The home arrow acts as Back, and the call then still falls through to super.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
