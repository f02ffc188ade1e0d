/*
 * Loads one backend terms page, chosen by the intent's type number, into a WebView under the title
 * passed in.
 */
package com.dorviRio.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviRio.R;
import com.dorviRio.utils.MyConfig;

/** Shows a page of the backend, e.g. the Terms & Conditions (extra "type" 1), under the title of extra "title". */
public class WebViewActivtiy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Without a title extra the action bar title is null.
        actionBar.setTitle(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.webView);
        // With a WebViewClient set, links on the page open inside this WebView instead of an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing type extra falls back to 1; type 3, for example, loads terms.php?type=3 under
        // the backend URL.
        webView.loadUrl(MyConfig.URL + "terms.php?type=" + getIntent().getIntExtra("type", 1));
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
