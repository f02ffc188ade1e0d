/*
 * Shows twelve zodiac-sign layouts and opens the sun-sign prediction screen for whichever one is
 * tapped, passing the sign's English name as the "zodiacSign" extra. onCreate inflates the layout
 * and lets ButterKnife fill the annotated fields. It then installs the toolbar with an up arrow
 * and a title, looks up the toolbar's image icons, hides the refresh icon, and wires every
 * listener in one pass through clickListner. The toolbar also offers a plain-text share and a link
 * to the notifications screen, and the up arrow closes the activity.
 */
package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.R;

public class HoroscopeDashBoardActivity extends AppCompatActivity {

    /**
     * Fields marked with BindView are assigned by the binding class when ButterKnife.bind runs,
     * and set back to null by its unbind.
     */
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * These are not bound by ButterKnife; onCreate looks them up inside the toolbar, so they stay
     * null until that point.
     */
    ImageView imgRefresh, imgNoti, imgShare, imgSearch;
    /**
     * Each sign layout maps to one fixed sign name in clickListner, so adding a sign needs a field
     * here, a lookup in the binding class and a listener.
     */
    @BindView(R.id.linearAries)
    LinearLayout linearAries;
    @BindView(R.id.linearTaurus)
    LinearLayout linearTaurus;
    @BindView(R.id.linearGemini)
    LinearLayout linearGemini;
    @BindView(R.id.linearCancer)
    LinearLayout linearCancer;
    @BindView(R.id.linearLeo)
    LinearLayout linearLeo;
    @BindView(R.id.linearVirgo)
    LinearLayout linearVirgo;
    @BindView(R.id.linearLibra)
    LinearLayout linearLibra;
    @BindView(R.id.linearScorpio)
    LinearLayout linearScorpio;
    @BindView(R.id.linearSagittarius)
    LinearLayout linearSagittarius;
    @BindView(R.id.linearCapricorn)
    LinearLayout linearCapricorn;
    @BindView(R.id.linearAquarius)
    LinearLayout linearAquarius;
    @BindView(R.id.linearPisces)
    LinearLayout linearPisces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_dash_board);
        // Must follow setContentView because binding searches the inflated layout; a bound id
        // missing from it makes this call throw.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_new);
        // Installing the toolbar first makes getSupportActionBar return the bar backed by this
        // toolbar, so the up-arrow settings apply to it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title goes into the layout's own TextView rather than through the action bar's
        // title.
        toolbarTitle.setText(R.string.horoscope);

        // These lookups search only inside the toolbar, so these ids must sit within the toolbar's
        // layout.
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        // No listener is set for refresh on this screen, so the icon is hidden.
        imgRefresh.setVisibility(View.GONE);

        // Runs last because every listener target, bound or looked up, must already be assigned.
        clickListner();
    }

    /**
     * Every sign listener passes a fixed name to callHoroscopeDetailPage, and the spelling matters
     * because the detail screen puts it into its request path; tapping linearLeo, for example,
     * sends "Leo".
     */
    private void clickListner() {
        linearAries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Aries");
            }
        });

        linearTaurus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Taurus");
            }
        });
        linearGemini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Gemini");
            }
        });
        linearCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Cancer");
            }
        });
        linearLeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Leo");
            }
        });
        linearVirgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Virgo");
            }
        });
        linearLibra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Libra");
            }
        });
        linearScorpio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Scorpio");
            }
        });
        linearSagittarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Sagittarius");
            }
        });
        linearCapricorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Capricorn");
            }
        });
        linearAquarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Aquarius");
            }
        });
        linearPisces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHoroscopeDetailPage("Pisces");
            }
        });


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a plain-text share through the system chooser, with the package name
                // appended to the share message.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content) + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        // Opens notifications on top of this screen, which stays on the back stack.
        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HoroscopeDashBoardActivity.this, NotificationActivity.class);
                startActivity(i);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * The extra key must match the one KundaliSunSignActivity reads, and the value ends up in its
     * request path, so "Aries" leads to the endpoint "sun_sign_prediction/daily/Aries".
     */
    private void callHoroscopeDetailPage(String sign) {

        Intent intent = new Intent(this, KundaliSunSignActivity.class);
        intent.putExtra("zodiacSign", sign);
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate reports android.R.id.home, and finishing makes it act
        // like back; any other item goes to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
