/*
 * Shows a numerology profile built from the user's saved name and birth date, fetched through
 * eight separate API calls. onCreate splits the stored birth date into day, month and year and, if
 * the profile is marked updated, starts every call, each on its own thread through APITask. Each
 * result comes back through onSuccess, which tags it with its API name and posts it to a Handler
 * on the main thread. setData then routes it by that name into the number fields, the main row
 * list, the report card list or the daily prediction text. Any failure switches to an error
 * layout, and buttonNumerologyErrorRefresh re-requests only the number table.
 */
package com.dorviRio.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.Interface.NumerlogyCallBack;
import com.dorviRio.R;
import com.dorviRio.adapter.AllNumeroLogyAdapter;
import com.dorviRio.adapter.NumeroglyAdapter;
import com.dorviRio.model.NumerologyModel;
import com.dorviRio.model.numerology.DataList;
import com.dorviRio.utils.APITask;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NumerlogyCallBack, through which APITask reports each result via onSuccess or
 * onFailure.
 */
public class Numerology extends AppCompatActivity implements NumerlogyCallBack {

    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.numerologyRecycler)
    RecyclerView recyclerView;

    ImageView imgShare, imgNoti, imgSearch, imgRefresh;

    /**
     * Rows of the main list: nine from numero_table plus one Lucky Number from the daily call.
     * Each row is numbered by the list's size at the moment it is added.
     */
    List<NumerologyModel> numerologyList;
    /**
     * Report cards, one per title-and-description response, in the order the responses arrive.
     */
    List<DataList> numDataList;
    AllNumeroLogyAdapter allNumeroLogyAdapter;
    NumeroglyAdapter numeroglyAdapter;
    @BindView(R.id.numerologyDetialsRecycler)
    RecyclerView numerologyDetialsRecycler;
    @BindView(R.id.scrollViewNumerology)
    NestedScrollView scrollViewNumerology;
    @BindView(R.id.relativeLayoutNumerology)
    RelativeLayout relativeLayoutNumerology;
    @BindView(R.id.progressBarNumerology)
    ProgressBar progressBarNumerology;
    @BindView(R.id.textViewNumerologyNameNumber)
    TextView textViewNumerologyNameNumber;
    @BindView(R.id.textViewNumerologyFriendlyNumber)
    TextView textViewNumerologyFriendlyNumber;
    @BindView(R.id.textViewNumerologyDestinyNumber)
    TextView textViewNumerologyDestinyNumber;
    @BindView(R.id.textViewNumerologyEvilNumber)
    TextView textViewNumerologyEvilNumber;
    @BindView(R.id.textViewNumerologyNeutralNumber)
    TextView textViewNumerologyNeutralNumber;
    @BindView(R.id.tvDailyTitle)
    TextView tvDailyTitle;
    @BindView(R.id.tvDailyText)
    TextView tvDailyText;

    /**
     * Two-digit day and month and four-digit year of the birth date. They are set only when the
     * profile is updated, and they are sent with every request.
     */
    String day, month, year;
    @BindView(R.id.textViewNumerologyRadicalNumber)
    TextView textViewNumerologyRadicalNumber;
    @BindView(R.id.buttonNumerologyErrorRefresh)
    Button buttonNumerologyErrorRefresh;

    SessionManager sessionManager;

    /**
     * Message code for a delivered response. handleMessage ignores any other code.
     */
    private static final int SUCCESS = 99;

    /**
     * Created in onCreate on the main thread, so handleMessage runs there. Results from the worker
     * threads reach the views only through this handler.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numerology);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);

        numDataList = new ArrayList<>();
        allNumeroLogyAdapter = new AllNumeroLogyAdapter((ArrayList<DataList>) numDataList, Numerology.this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(R.string.numerology);

        sessionManager = new SessionManager(this);

        // Stored birth dates are expected as year-month-day. For example, 1990-07-04 gives day 04,
        // month 07 and year 1990 below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        imgRefresh.setVisibility(View.GONE);

        numerologyDetialsRecycler.setLayoutManager(new LinearLayoutManager(this));
        numerologyDetialsRecycler.setItemAnimator(new DefaultItemAnimator());
        numerologyDetialsRecycler.setAdapter(allNumeroLogyAdapter);
        // Must exist before any API call starts, since a fast response posts to it.
        handler = new IncomingHandler();
        numerologyList = new ArrayList<>();
        numeroglyAdapter = new NumeroglyAdapter((ArrayList<NumerologyModel>) numerologyList, Numerology.this);

        // Without an updated profile, no request is sent and day, month and year stay null; only a
        // dialog is shown.
        if (sessionManager.getIsProfileUpdated()) {
            String bday = sessionManager.getBirthDate();
            Date dateBirthday = null;
            try {
                dateBirthday = sdf.parse(bday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.US);
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.US);
            day = sdfDay.format(dateBirthday);
            month = sdfMonth.format(dateBirthday);
            year = sdfYear.format(dateBirthday);
            // All eight calls start at once on separate threads. Their responses, and the order of
            // the rows and cards they add, therefore follow completion order rather than this call
            // order.
            getFromAPI();
            raidicalDetailsApi();
            numeroFastsReportApi();
            numeroFavTimeApi();
            numeroPlaceVastuApi();
            numeroFavLordApi();
            numeroFavMantraApi();
            numeroDailyApi();
        } else {
            MyConfig.myDialogDisplay(this, "Update Profile!", "First edit your profile");
        }
        clickListner();
        // Refresh rebuilds only the number table. The main rows are cleared and numero_table is
        // re-requested, while the report cards and daily text stay. The Lucky Number row goes with
        // the cleared rows and is not fetched again.
        buttonNumerologyErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numerologyList.clear();
                numeroglyAdapter.notifyDataSetChanged();
                if (sessionManager.getIsProfileUpdated()) {
                    getFromAPI();
                } else {
                    MyConfig.myDialogDisplay(Numerology.this, "Update Profile!", "First edit your profile");
                }
            }
        });

        // Attaching the adapter after the calls start is still in time. Results arrive as messages
        // on the main looper, which cannot process them until onCreate returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(numeroglyAdapter);
    }

    private void clickListner() {
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the share_content string followed directly by this app's
                // package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content) + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Numerology.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
        // Search taps are accepted but do nothing.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getFromAPI() {
        try {
            // Loading state: only the progress bar shows until numero_table answers or some call
            // fails.
            progressBarNumerology.setVisibility(View.VISIBLE);
            relativeLayoutNumerology.setVisibility(View.GONE);
            scrollViewNumerology.setVisibility(View.GONE);
            String name = sessionManager.getName();
            RequestBody formBody = new FormEncodingBuilder()
                    .add("day", day)
                    .add("month", month)
                    .add("year", year)
                    .add("name", name)
                    .build();
            String api_name = "numero_table";
            executeAPI(api_name, formBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one call on a new thread named after the API. The URL is the configured API base plus
     * api_name, for example API_URL followed by numero_report. Flag 1 and the MyConfig credentials
     * are passed to APITask.
     */
    private void executeAPI(String api_name, RequestBody formBody) {
        String url = MyConfig.API_URL + api_name;
        APITask task = new APITask(url, MyConfig.USER_ID, MyConfig.API_KEY, formBody, this, 1, api_name);
        Thread thread = new Thread(task);
        thread.setName(api_name);
        thread.start();
    }


    /**
     * May be called off the main thread, so no views are touched here. The response and API name
     * are joined with five spaces: {...} and numero_report become "{...}     numero_report", which
     * setData splits apart again. The separator must stay the same in both places.
     */
    @Override
    public void onSuccess(String output, int flag, String apiName) {
        Log.e("Response", output);
        Message msg = Message.obtain();
        msg.what = SUCCESS;
        msg.obj = output + "     " + apiName;
        handler.sendMessage(msg);
    }

    /**
     * Every failing call lands here, not only numero_table, and swaps to the error layout, hiding
     * the results even if some have already arrived. runOnUiThread moves these view changes onto
     * the main thread.
     */
    @Override
    public void onFailure(String errorMsg, int flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Error : ", errorMsg);
                progressBarNumerology.setVisibility(View.GONE);
                relativeLayoutNumerology.setVisibility(View.VISIBLE);
                scrollViewNumerology.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on the main thread via the handler. outputArray[0] is the response and outputArray[1]
     * the API name that picks the case below; names with no case are ignored.
     */
    private void setData(String output) {
        String[] outputArray = output.split("     ");
        String responseFromAPI = outputArray[0];
        String api_name = outputArray[1];
        switch (api_name) {
            case "numero_table": {
                try {
                    JSONObject jsonObject = new JSONObject(responseFromAPI);
                    textViewNumerologyDestinyNumber.setText(jsonObject.getString("destiny_number"));
                    textViewNumerologyRadicalNumber.setText(jsonObject.getString("radical_number"));
                    textViewNumerologyNameNumber.setText(jsonObject.getString("name_number"));
                    textViewNumerologyEvilNumber.setText(jsonObject.getString("evil_num"));
                    textViewNumerologyFriendlyNumber.setText(jsonObject.getString("friendly_num"));
                    textViewNumerologyNeutralNumber.setText(jsonObject.getString("neutral_num"));
                    // Each row's number is the list size plus one at the time it is added. With an
                    // empty list these nine rows get 1 to 9; if the daily Lucky Number arrived
                    // first, they get 2 to 10.
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Name", jsonObject.getString("name")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Color", jsonObject.getString("fav_color")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Day", jsonObject.getString("fav_day")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite God", jsonObject.getString("fav_god")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Mantra", jsonObject.getString("fav_mantra")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Metal", jsonObject.getString("fav_metal")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Stone", jsonObject.getString("fav_stone")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Substone", jsonObject.getString("fav_substone")));
                    numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Favourite Ruler", jsonObject.getString("radical_ruler")));
                    numeroglyAdapter.notifyDataSetChanged();
                    // Only a successful numero_table reveals the content. The other calls fill in
                    // their parts without changing visibility.
                    progressBarNumerology.setVisibility(View.GONE);
                    relativeLayoutNumerology.setVisibility(View.GONE);
                    scrollViewNumerology.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "numero_prediction/daily": {
                updateDailyDetails(output);
                break;
            }
            // Six report APIs share one response shape, a title and a description, and each adds
            // one card through updateRaidalDetails.
            case "numero_report": {
                updateRaidalDetails(output);
                break;
            }
            case "numero_fasts_report": {
                updateRaidalDetails(output);
                break;
            }
            case "numero_fav_time": {
                updateRaidalDetails(output);
                break;
            }
            case "numero_place_vastu": {
                updateRaidalDetails(output);
                break;
            }
            case "numero_fav_lord": {
                updateRaidalDetails(output);
                break;
            }
            case "numero_fav_mantra": {
                updateRaidalDetails(output);
                break;
            }
        }
    }

    /**
     * An inner class, so it holds a reference to the activity. It only forwards SUCCESS messages
     * to setData.
     */
    @SuppressLint("HandlerLeak")
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SUCCESS: {
                    String output = (String) msg.obj;
                    setData(output);
                    break;
                }
            }
        }
    }

    /**
     * Every report builder sends the same four form fields: day, month, year and the session name.
     * Only the API name differs.
     */
    private void raidicalDetailsApi() {
        String api_name = "numero_report";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    private void numeroFavTimeApi() {
        String api_name = "numero_fav_time";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    private void numeroPlaceVastuApi() {
        String api_name = "numero_place_vastu";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    private void numeroFastsReportApi() {
        String api_name = "numero_fasts_report";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    private void numeroFavLordApi() {
        String api_name = "numero_fav_lord";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    private void numeroFavMantraApi() {
        String api_name = "numero_fav_mantra";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    /**
     * The daily call sends the same form fields, but its result goes to updateDailyDetails rather
     * than to a report card.
     */
    private void numeroDailyApi() {
        String api_name = "numero_prediction/daily";
        String name = sessionManager.getName();
        RequestBody formBody = new FormEncodingBuilder()
                .add("day", day)
                .add("month", month)
                .add("year", year)
                .add("name", name)
                .build();
        executeAPI(api_name, formBody);
    }

    /**
     * Appends one card per response. A response missing its title or description adds nothing.
     * Cards are never cleared, so each successful response adds to the list.
     */
    private void updateRaidalDetails(String output) {
        try {
            JSONObject jsonObject = new JSONObject(output);
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("description");
            DataList dataList = new DataList();
            dataList.setDescription(desc);
            dataList.setTitle(title);
            numDataList.add(dataList);
            allNumeroLogyAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the lucky number as the next numbered row in the main list and shows the prediction
     * under the fixed title Prediction. If either key is missing, none of these changes happen.
     */
    private void updateDailyDetails(String output) {
        try {
            JSONObject jsonObject = new JSONObject(output);
            String prediction = jsonObject.getString("prediction");
            numerologyList.add(new NumerologyModel(String.valueOf(numerologyList.size() + 1), "Lucky Number", jsonObject.getString("lucky_number")));
            tvDailyTitle.setText("Prediction");
            tvDailyText.setText(prediction);
            numeroglyAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
