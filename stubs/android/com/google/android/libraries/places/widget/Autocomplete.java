/*
 * Stand-in for the Places SDK's com.google.android.libraries.places.widget.Autocomplete (not served
 * here). IntentBuilder.build opens the stand-in picker AutocompleteActivity with the asked-for fields
 * (extra "places.fields", Place.Field names) and the centre of the location bias (extra "places.bias",
 * a LatLng). The picker answers RESULT_OK with extras "places.address" (String) and "places.latLng"
 * (LatLng), each only when asked for; getPlaceFromIntent reads them back. TypeFilter CITIES needs no
 * work: the picker's table holds only cities.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_BIAS = "places.bias";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_LAT_LNG = "places.latLng";

    public static Place getPlaceFromIntent(Intent data) {
        return new Place(data.getStringExtra(EXTRA_ADDRESS), (LatLng) data.getParcelableExtra(EXTRA_LAT_LNG));
    }

    public static class IntentBuilder {

        private final List<Place.Field> fields;
        private RectangularBounds bias;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public IntentBuilder setLocationBias(RectangularBounds bias) {
            this.bias = bias;
            return this;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Intent build(Context context) {
            String[] names = new String[fields.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fields.get(i).name();
            }
            Intent intent = new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_FIELDS, names);
            if (bias != null) {
                LatLng sw = bias.getSouthwest(), ne = bias.getNortheast();
                intent.putExtra(EXTRA_BIAS, new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2));
            }
            return intent;
        }
    }
}
