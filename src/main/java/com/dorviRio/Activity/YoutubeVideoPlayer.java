/*
 * Shows a video by loading the player page for the intent's video id into a JavaScript-enabled
 * WebView, with the title taken from a parcelled Items object.
 */
package com.dorviRio.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviRio.R;
import com.dorviRio.model.video.Items;
import com.dorviRio.utils.MyConfig;

/** Plays the video of extra "videoId" on its player page in a WebView, under the title of extra "Youtube_class". */
public class YoutubeVideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The intent must carry this Parcelable extra; without it, item is null and reading its
        // title throws.
        Items item = getIntent().getParcelableExtra("Youtube_class");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(item.getSnippet().getTitle());

        WebView webView = findViewById(R.id.webView);
        // The player page needs JavaScript to run, and the WebViewClient keeps navigation inside
        // this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The video id is appended as-is to the player URL prefix.
        webView.loadUrl(MyConfig.YOUTUBE_PLAYER_URL + getIntent().getStringExtra("videoId"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
