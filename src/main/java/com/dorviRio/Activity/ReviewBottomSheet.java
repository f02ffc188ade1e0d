/*
 * Fetches one astrologer's reviews into a list owned by this sheet, and shows that list in a
 * RecyclerView when the sheet's view is made. The request starts in the two-argument constructor,
 * before the fragment is attached, so the request queue is reached through the context passed in
 * rather than the fragment's own. The response callback fills reviewList in place and sets
 * reviewCount, so both change only when the reply arrives.
 */
package com.dorviRio.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorviRio.R;
import com.dorviRio.adapter.AllReviewAdapter;
import com.dorviRio.model.ReviewModel;
import com.dorviRio.utils.CustomRequest;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The astrologer's reviews in a bottom sheet. They are fetched (astro_review_list.php) as soon as the
 * sheet is made, so reviewCount is known before it is shown.
 */
public class ReviewBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "ReviewBottomSheet";
    private String reviewUrl = MyConfig.URL + "astro_review_list.php";
    /**
     * Kept from the constructor because getContext() returns null until the fragment is attached.
     */
    private Context context;
    private String astroId;
    private List<ReviewModel> reviewList = new ArrayList<>();
    /**
     * Stays 0 until the reply is handled, so callers reading it straight after construction see 0.
     */
    public int reviewCount = 0;

    public ReviewBottomSheet() {
    }

    public ReviewBottomSheet(Context context, String astroId) {
        this.context = context;
        this.astroId = astroId;
        getReviews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_bottom_sheet, container, false);
        RecyclerView recyclerReviews = view.findViewById(R.id.recyclerReviews);
        recyclerReviews.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list object that the callback clears and refills.
        recyclerReviews.setAdapter(new AllReviewAdapter(reviewList, getContext()));
        return view;
    }

    private void getReviews() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "YOUR_API_TOKEN");
            jsonObject.put("astro_id", astroId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, reviewUrl, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject object = response.getJSONObject(0);
                    // A code other than true leaves the list unchanged, and reviewCount is still
                    // set from it below.
                    if (object.getString("code").equalsIgnoreCase("true")) {
                        List<ReviewModel> reviews = new Gson().fromJson(object.getJSONArray("data").toString(),
                                new TypeToken<List<ReviewModel>>() {
                                }.getType());
                        reviewList.clear();
                        reviewList.addAll(reviews);
                    }
                    reviewCount = reviewList.size();
                } catch (JSONException e) {
                    // A malformed reply leaves both the list and reviewCount as they were.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so on a first load the list stays empty and the
                // count stays 0.
                error.printStackTrace();
            }
        });
        MySingleton.myGetMySingleton(context).myAddToRequest(customRequest);
    }
}
