/*
 * Shows a channel's videos from the YouTube search API as a scrolling list, fifty at a time,
 * newest first. onCreate starts the first-page request in getVideoList, builds the adapter over
 * the shared videoList and attaches a scroll listener; when the last item comes fully into view
 * and a page token is known, loadMore fetches the next page. Both replies are parsed with Gson
 * into VideoListModel, appended to videoList and store the next token, with isLoading keeping
 * next-page loads from overlapping. Tapping a row opens YoutubeVideoPlayer with that video;
 * onDestroy closes the dialog and cancels the request sent last.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.R;
import com.dorviRio.adapter.VideoListAdapter;
import com.dorviRio.model.video.Items;
import com.dorviRio.model.video.VideoListModel;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LearnAstrology extends AppCompatActivity {

    private static final String TAG = "LearnAstrology";

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.learnAstrologyRecycler)
    RecyclerView recyclerVideo;
    /**
     * The rows shown, in the order received; both reply handlers append to it and the click
     * handler indexes it with the adapter's position, so it must not change without notifying the
     * adapter.
     */
    private List<Items> videoList;
    private VideoListAdapter videoListAdapter;

    /**
     * Set when a next-page load is started and cleared after a next page parses successfully or
     * the load fails. If the reply does not parse, it stays true and scrolling no longer triggers
     * loadMore.
     */
    boolean isLoading = false;
    /**
     * Empty means no further page is known; it starts empty and is replaced by each parsed reply,
     * or reset to empty when a reply carries no token.
     */
    private String nextPageToken = "";
    /**
     * Used in both the first-page URL and the next-page URL.
     */
    private final String channelId = "UCwR0M6xxEF_T0PaqRQARNLQ";
    /**
     * First-page query with no pageToken; loadMore rebuilds the same query with a pageToken added,
     * so a parameter changed here must be changed there too.
     */
    private final String url = MyConfig.YOUTUBE_SEARCH_URL + "?part=snippet&channelId=" + channelId +
            "&maxResults=50&order=date&type=video&key=" + MyConfig.YOUTUBE_API_KEY;
    /** The first page's dialog, and the page request sent last; both go with the screen in onDestroy. */
    private ProgressDialog progressDialog;
    private StringRequest videoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_astrology);

        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.learn_astrology);

        videoList = new ArrayList<>();
        // The request is only queued here; Volley delivers its callbacks on the main thread after
        // onCreate returns, by which time videoListAdapter below has been assigned.
        getVideoList();
        videoListAdapter = new VideoListAdapter(videoList, this, new ItemClicked() {
            // The tapped item is sent both as its videoId and as the whole Items object under
            // Youtube_class, so Items must suit one of Intent's putExtra overloads.
            @Override
            public void onItemClicked(int pos) {
                Intent i = new Intent(LearnAstrology.this, YoutubeVideoPlayer.class);
                i.putExtra("videoId", videoList.get(pos).getId().getVideoId());
                i.putExtra("Youtube_class", videoList.get(pos));
                startActivity(i);

            }
        });

        // The scroll listener casts the layout manager to LinearLayoutManager, so this must stay a
        // LinearLayoutManager or a subclass.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerVideo.setLayoutManager(layoutManager);
        recyclerVideo.setItemAnimator(new DefaultItemAnimator());
        recyclerVideo.setAdapter(videoListAdapter);
        initScrollListener();
    }

    private void initScrollListener() {
        recyclerVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only when a next page is known, as loadMore sends nothing without one.
                if (!isLoading && !nextPageToken.equalsIgnoreCase("")) {
                    // Fires once the last row is fully visible: with 50 rows that is position 49.
                    // With an empty list both sides are -1, as the layout manager reports -1 when
                    // no row is fully visible, so a known token still starts a load.
                    if (linearLayoutManager != null && linearLayoutManager.
                            findLastCompletelyVisibleItemPosition() == videoList.size() - 1) {
                        loadMore();
                        // Set after loadMore returns; that is enough because loadMore only queues
                        // the request and its callbacks run later on the same thread.
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        if (!nextPageToken.equalsIgnoreCase("")) {
            // Same query as the first page plus the stored token, which the search API uses to
            // return the following fifty results.
            String url = MyConfig.YOUTUBE_SEARCH_URL + "?part=snippet&channelId=" + channelId +
                    "&maxResults=50&pageToken=" + nextPageToken + "&order=date&type=video&key=" + MyConfig.YOUTUBE_API_KEY;


            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // The pattern only affects fields that Gson maps to Date.
                    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                    Gson gson = gsonBuilder.create();

                    try {
                        // Parsing into JSONObject first makes a reply that is not a JSON object
                        // throw here, which the catch below logs.
                        JSONObject jsonObject = new JSONObject(response);
                        Type type = new TypeToken<VideoListModel>() {
                        }.getType();
                        VideoListModel videoListModel = gson.fromJson(jsonObject.toString(), type);

                        // Appends rather than replaces, so earlier pages stay and existing rows
                        // keep their positions.
                        videoList.addAll(videoListModel.getItems());
                        videoListAdapter.notifyDataSetChanged();

                        // A missing token ends paging: the empty string fails the checks in the
                        // scroll listener and in loadMore.
                        if (videoListModel.getNextPageToken() != null) {
                            nextPageToken = videoListModel.getNextPageToken();
                        } else {
                            nextPageToken = "";
                        }
                        isLoading = false;
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: error " + e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Clearing the flag lets the next scroll to the end retry the same token,
                    // since nextPageToken was not changed.
                    isLoading = false;
                    MyConfig.myDialogDisplay(LearnAstrology.this, "Failed", error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // No form parameters; the whole query lives in the URL.
                    return null;
                }

            };

            // 30 second timeout and one retry; with a backoff multiplier of 1 Volley grows the
            // timeout by its own size, so the retry waits up to 60 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            // Overwrites the previous reference, so onDestroy can cancel only the newest request.
            videoRequest = request;
            MySingleton.myGetMySingleton(LearnAstrology.this).myAddToRequest(request);
        }
    }

    private void getVideoList() {
        // Neither indeterminate nor cancelable, so the user cannot dismiss it. It is closed in the
        // success and error callbacks below, or in onDestroy.
        progressDialog = ProgressDialog.show(this, null, "Processing...", false, false);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Closed before parsing so a parse failure does not leave the non-cancelable
                // dialog on screen.
                progressDialog.dismiss();
                Log.e(TAG, "onResponse: called ");

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.create();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Type type = new TypeToken<VideoListModel>() {
                    }.getType();
                    VideoListModel videoListModel = gson.fromJson(jsonObject.toString(), type);

                    // Same handling as in loadMore, except isLoading is not touched, as no
                    // first-page load sets it.
                    videoList.addAll(videoListModel.getItems());
                    videoListAdapter.notifyDataSetChanged();

                    if (videoListModel.getNextPageToken() != null) {
                        nextPageToken = videoListModel.getNextPageToken();
                    } else {
                        nextPageToken = "";
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: error " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
                // Volley reports HTTP 401 and 403 replies as AuthFailureError; those get the limit
                // message, every other failure the generic one.
                if (error instanceof AuthFailureError) {
                    MyConfig.myDialogDisplay(LearnAstrology.this, "Failed", "Limit exceeds, please try after sometime.");
                } else {
                    MyConfig.myDialogDisplay(LearnAstrology.this, "Failed", "Some error occured, please try after sometime.");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }

        };

        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        videoRequest = request;
        MySingleton.myGetMySingleton(LearnAstrology.this).myAddToRequest(request);
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after this would reach a screen that is gone, so it is cancelled.
        progressDialog.dismiss();
        // getVideoList always assigns videoRequest from onCreate, so it is set here; cancelling a
        // request that already finished has no effect.
        videoRequest.cancel();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back and closes this screen; the call still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
