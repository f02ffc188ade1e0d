/*
 * Stand-in for the Places SDK's autocomplete screen (com.google.android.libraries.places.widget
 * .AutocompleteActivity; not served here), built in code: a search box (id android.R.id.edit) over a
 * ListView (id android.R.id.list) of the cities below, nearest to the location bias first. Typing
 * keeps the cities whose address contains the text. Tapping one finishes with RESULT_OK and its
 * asked-for fields (see Autocomplete); Back finishes with RESULT_CANCELED.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    /**
     * The picker offers only these ten fixed cities, filtered locally by substring, unlike the
     * Places SDK, whose screen asks the Places service for suggestions as the user types.
     */
    private static final Place[] CITIES = {
            new Place("Patna, Bihar, India", new LatLng(25.5941, 85.1376)),
            new Place("Varanasi, Uttar Pradesh, India", new LatLng(25.3176, 82.9739)),
            new Place("Kolkata, West Bengal, India", new LatLng(22.5726, 88.3639)),
            new Place("New Delhi, Delhi, India", new LatLng(28.6139, 77.2090)),
            new Place("Jaipur, Rajasthan, India", new LatLng(26.9124, 75.7873)),
            new Place("Mumbai, Maharashtra, India", new LatLng(19.0760, 72.8777)),
            new Place("Bengaluru, Karnataka, India", new LatLng(12.9716, 77.5946)),
            new Place("Chennai, Tamil Nadu, India", new LatLng(13.0827, 80.2707)),
            new Place("London, UK", new LatLng(51.5074, -0.1278)),
            new Place("New York, NY, USA", new LatLng(40.7128, -74.0060)),
    };

    private final List<Place> sorted = new ArrayList<>(Arrays.asList(CITIES));
    private final List<Place> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LatLng bias = getIntent().getParcelableExtra(Autocomplete.EXTRA_BIAS);
        if (bias != null) {
            Collections.sort(sorted, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Float.compare(distance(a.getLatLng(), bias), distance(b.getLatLng(), bias));
                }
            });
        }

        EditText search = new EditText(this);
        search.setId(android.R.id.edit);
        search.setHint("Search");
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        setContentView(layout);
        show("");

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Place place = shown.get(position);
                List<String> fields = Arrays.asList(getIntent().getStringArrayExtra(Autocomplete.EXTRA_FIELDS));
                Intent result = new Intent();
                // Only ADDRESS and LAT_LNG are handed back; ID and NAME are never returned even
                // when asked for, unlike the SDK, which fills each requested field of the picked
                // Place.
                if (fields.contains(Place.Field.ADDRESS.name())) {
                    result.putExtra(Autocomplete.EXTRA_ADDRESS, place.getAddress());
                }
                if (fields.contains(Place.Field.LAT_LNG.name())) {
                    result.putExtra(Autocomplete.EXTRA_LAT_LNG, place.getLatLng());
                }
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void show(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (Place place : sorted) {
            if (place.getAddress().toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(place);
                adapter.add(place.getAddress());
            }
        }
    }

    private static float distance(LatLng a, LatLng b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, metres);
        return metres[0];
    }
}
