/*
 * Fetches and shows today's panchang and chaughadiya timings for the signed-in user. onCreate
 * binds the views and, only if SessionManager reports the profile as updated, calls getFromAPI.
 * getFromAPI builds one form body and starts two background APITask threads, one per endpoint,
 * tagged with the codes 1 and 2. Successful responses are wrapped in a Message and passed to
 * IncomingHandler, which sends code 1 to dailyPanchang (the recycler list) and code 2 to
 * chaughadiya (48 text views). Failures switch the screen to the error layout. The progress bar,
 * error layout, scroll view and chaughadiya section are toggled as a set at each of these steps.
 */
package com.dorviRio.Activity;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.Interface.IAPITaskCallBack;
import com.dorviRio.R;
import com.dorviRio.adapter.NumeroglyAdapter;
import com.dorviRio.model.NumerologyModel;
import com.dorviRio.utils.APITask;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyPanchang extends AppCompatActivity implements IAPITaskCallBack {

    private static final String TAG = "DailyPanchang";
    private static final int SUCCESS = 99;

    /**
     * Toolbar, title and the panchang views are injected by ButterKnife.bind in onCreate, so they
     * are null until that call has run.
     */
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * These toolbar icons are not ButterKnife-bound; onCreate looks them up inside the toolbar
     * before clickListner uses them.
     */
    private ImageView imgShare, imgNoti, imgSearch, imgRefresh;

    @BindView(R.id.relativeLayoutPanchangError)
    RelativeLayout relativeLayoutPanchangError;
    @BindView(R.id.recyclerDailyPanchang)
    RecyclerView recyclerView;
    @BindView(R.id.progressBarPanchang)
    ProgressBar progressBarPanchang;
    @BindView(R.id.buttonPanchangErrorRefresh)
    Button buttonPanchangErrorRefresh;
    @BindView(R.id.relativeChaughadiya)
    RelativeLayout relativeChaughadiya;
    @BindView(R.id.scrollViewPanchang)
    NestedScrollView scrollViewPanchang;


    /**
     * Created in onCreate on the main thread, so the no-argument Handler constructor ties it to
     * the main looper and handleMessage runs on the UI thread.
     */
    private Handler handler;
    /**
     * Backs dailyPanchangAdapter directly: dailyPanchang clears and refills this same list, then
     * notifies the adapter instead of building a new one.
     */
    private List<NumerologyModel> dailPanchangList;
    private NumeroglyAdapter dailyPanchangAdapter;

    /**
     * Day chaughadiya slots, numbered 1 to 8 and matched to indexes 0 to 7 of the response's "day"
     * array: name, time range and activity description per slot.
     */
    @BindView(R.id.txtChaughadiDay1)
    TextView txtChaughadiDay1;
    @BindView(R.id.txtChaughadiDay2)
    TextView txtChaughadiDay2;
    @BindView(R.id.txtChaughadiDay3)
    TextView txtChaughadiDay3;
    @BindView(R.id.txtChaughadiDay4)
    TextView txtChaughadiDay4;
    @BindView(R.id.txtChaughadiDay5)
    TextView txtChaughadiDay5;
    @BindView(R.id.txtChaughadiDay6)
    TextView txtChaughadiDay6;
    @BindView(R.id.txtChaughadiDay7)
    TextView txtChaughadiDay7;
    @BindView(R.id.txtChaughadiDay8)
    TextView txtChaughadiDay8;
    @BindView(R.id.txtChaughadiDayDesc1)
    TextView txtChaughadiDayDesc1;
    @BindView(R.id.txtChaughadiDayDesc2)
    TextView txtChaughadiDayDesc2;
    @BindView(R.id.txtChaughadiDayDesc3)
    TextView txtChaughadiDayDesc3;
    @BindView(R.id.txtChaughadiDayDesc4)
    TextView txtChaughadiDayDesc4;
    @BindView(R.id.txtChaughadiDayDesc5)
    TextView txtChaughadiDayDesc5;
    @BindView(R.id.txtChaughadiDayDesc6)
    TextView txtChaughadiDayDesc6;
    @BindView(R.id.txtChaughadiDayDesc7)
    TextView txtChaughadiDayDesc7;
    @BindView(R.id.txtChaughadiDayDesc8)
    TextView txtChaughadiDayDesc8;
    @BindView(R.id.txtChaughadiDayTime1)
    TextView txtChaughadiDayTime1;
    @BindView(R.id.txtChaughadiDayTime2)
    TextView txtChaughadiDayTime2;
    @BindView(R.id.txtChaughadiDayTime3)
    TextView txtChaughadiDayTime3;
    @BindView(R.id.txtChaughadiDayTime4)
    TextView txtChaughadiDayTime4;
    @BindView(R.id.txtChaughadiDayTime5)
    TextView txtChaughadiDayTime5;
    @BindView(R.id.txtChaughadiDayTime6)
    TextView txtChaughadiDayTime6;
    @BindView(R.id.txtChaughadiDayTime7)
    TextView txtChaughadiDayTime7;
    @BindView(R.id.txtChaughadiDayTime8)
    TextView txtChaughadiDayTime8;
    /**
     * Night counterparts of the day slots above, filled from indexes 0 to 7 of the "night" array.
     */
    @BindView(R.id.txtChaughadiNight1)
    TextView txtChaughadiNight1;
    @BindView(R.id.txtChaughadiNight2)
    TextView txtChaughadiNight2;
    @BindView(R.id.txtChaughadiNight3)
    TextView txtChaughadiNight3;
    @BindView(R.id.txtChaughadiNight4)
    TextView txtChaughadiNight4;
    @BindView(R.id.txtChaughadiNight5)
    TextView txtChaughadiNight5;
    @BindView(R.id.txtChaughadiNight6)
    TextView txtChaughadiNight6;
    @BindView(R.id.txtChaughadiNight7)
    TextView txtChaughadiNight7;
    @BindView(R.id.txtChaughadiNight8)
    TextView txtChaughadiNight8;
    @BindView(R.id.txtChaughadiNightDesc1)
    TextView txtChaughadiNightDesc1;
    @BindView(R.id.txtChaughadiNightDesc2)
    TextView txtChaughadiNightDesc2;
    @BindView(R.id.txtChaughadiNightDesc3)
    TextView txtChaughadiNightDesc3;
    @BindView(R.id.txtChaughadiNightDesc4)
    TextView txtChaughadiNightDesc4;
    @BindView(R.id.txtChaughadiNightDesc5)
    TextView txtChaughadiNightDesc5;
    @BindView(R.id.txtChaughadiNightDesc6)
    TextView txtChaughadiNightDesc6;
    @BindView(R.id.txtChaughadiNightDesc7)
    TextView txtChaughadiNightDesc7;
    @BindView(R.id.txtChaughadiNightDesc8)
    TextView txtChaughadiNightDesc8;
    @BindView(R.id.txtChaughadiNightTime1)
    TextView txtChaughadiNightTime1;
    @BindView(R.id.txtChaughadiNightTime2)
    TextView txtChaughadiNightTime2;
    @BindView(R.id.txtChaughadiNightTime3)
    TextView txtChaughadiNightTime3;
    @BindView(R.id.txtChaughadiNightTime4)
    TextView txtChaughadiNightTime4;
    @BindView(R.id.txtChaughadiNightTime5)
    TextView txtChaughadiNightTime5;
    @BindView(R.id.txtChaughadiNightTime6)
    TextView txtChaughadiNightTime6;
    @BindView(R.id.txtChaughadiNightTime7)
    TextView txtChaughadiNightTime7;
    @BindView(R.id.txtChaughadiNightTime8)
    TextView txtChaughadiNightTime8;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_panchang);

        ButterKnife.bind(this);
        // Looks up the same id ButterKnife already bound, so toolbar refers to the same view
        // either way; it must be set before setSupportActionBar.
        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(R.string.daily_panchang);
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        // The refresh icon is hidden here; reloading goes through buttonPanchangErrorRefresh
        // instead.
        imgRefresh.setVisibility(View.GONE);

        sessionManager = new SessionManager(this);

        dailPanchangList = new ArrayList<>();

        // The handler and adapter are created before getFromAPI runs, because responses are routed
        // through handler and rendered into the adapter's list.
        handler = new IncomingHandler();
        dailyPanchangAdapter = new NumeroglyAdapter(dailPanchangList, this);
        Log.e(TAG, "onCreate: " + sessionManager.getIsProfileUpdated());
        // Without an updated profile no request is sent and only a dialog appears, so the progress
        // bar and error layout stay as the layout defines them.
        if (sessionManager.getIsProfileUpdated()) {
            getFromAPI();
        } else {
            MyConfig.myDialogDisplay(DailyPanchang.this, "Failed!", "First edit your profile");
        }

        // Must run after the four toolbar icons are looked up above, since it sets listeners on
        // them.
        clickListner();


        // The recycler is configured after getFromAPI is called; this is fine because the requests
        // run on other threads and their results reach the UI through the main-thread handler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dailyPanchangAdapter);

        // Retry path from the error layout: with a profile it repeats both requests; without one
        // it shows the dialog and forces the error state so the retry button stays reachable.
        buttonPanchangErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionManager.getIsProfileUpdated()) {

                    getFromAPI();
                } else {
                    MyConfig.myDialogDisplay(DailyPanchang.this, "Update Profile!", "First edit your profile");
                    progressBarPanchang.setVisibility(View.GONE);
                    relativeLayoutPanchangError.setVisibility(View.VISIBLE);
                    relativeChaughadiya.setVisibility(View.GONE);
                    scrollViewPanchang.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Attaches the toolbar icon listeners; only the notification icon starts another screen,
     * NotificationActivity.
     */
    private void clickListner() {
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyPanchang.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The up arrow maps to onBackPressed; the item is still passed on to the superclass, whose
     * result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * method to get data from api
     */

    public void getFromAPI() {
        // Hides the content and error views and shows the progress bar first, so a retry starts
        // from a clean loading state.
        try {
            progressBarPanchang.setVisibility(View.VISIBLE);
            relativeLayoutPanchangError.setVisibility(View.GONE);
            relativeChaughadiya.setVisibility(View.GONE);
            scrollViewPanchang.setVisibility(View.GONE);
            // Parses the stored birth time as "HH:mm:ss"; for example "14:05:30" yields hour "14"
            // and min "05". If the birth time is missing or in another format, parse throws, the
            // catch below only prints it, and the progress bar shown above stays visible.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
            String dob = sessionManager.getBirthDate();
            String time = sessionManager.getBirthTime();
            // Day, month and year come from the current device date, zero-padded by the "dd" and
            // "MM" patterns, while hour and minute come from the birth time. The seventh day of a
            // month is sent as "07".
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.US);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
            Date timeDate = sdf2.parse(time);
            SimpleDateFormat simpleDateFormatHr = new SimpleDateFormat("HH", Locale.US);
            SimpleDateFormat simpleDateFormatMin = new SimpleDateFormat("mm", Locale.US);
            String day = dateFormat.format(date);
            String month = monthFormat.format(date);
            String year = yearFormat.format(date);
            String hour = simpleDateFormatHr.format(timeDate);
            String min = simpleDateFormatMin.format(timeDate);
            // Latitude and longitude are read from the stored birth location as strings and sent
            // unchanged.
            String latitude = sessionManager.getBirthLat();
            String longitude = sessionManager.getBirthLng();
            // The time zone is sent as the fixed offset 5.5, whatever the stored coordinates are.
            String tzone = "5.5";
            // The stored birth date is read only for this log line; the request itself carries
            // today's date.
            Log.e("TAG", "BirthDate: " + dob);

            RequestBody formBody = new FormEncodingBuilder()
                    .add("day", day)
                    .add("month", month)
                    .add("year", year)
                    .add("hour", hour)
                    .add("min", min)
                    .add("lat", latitude)
                    .add("lon", longitude)
                    .add("tzone", tzone)
                    .build();

            Log.e("Request", day + " " + month + " " + year + " " + hour + " " + min + " " + latitude + " " + longitude + " " + tzone);

            // Both requests share the same form body and run at the same time, so their responses
            // can come back in either order. The codes 1 and 2 route each response to its
            // renderer.
            executeAPI("basic_panchang", formBody, 1);
            executeAPI("chaughadiya_muhurta", formBody, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the full URL by appending urlPath to MyConfig.API_URL and runs each APITask on its
     * own new Thread. what is handed to the task so that onSuccess and onFailure can tell the two
     * requests apart.
     */
    private void executeAPI(String urlPath, RequestBody body, int what) {
        String url = MyConfig.API_URL + urlPath;
        APITask task = new APITask(url, MyConfig.USER_ID, MyConfig.API_KEY, body, this, what);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * Does no UI work itself. It packs the code into what and the raw response into obj and posts
     * them to the main-thread handler. Message.obtain takes a pooled Message instead of allocating
     * a new one each time.
     */
    @Override
    public void onSuccess(String response, int what) {
        Log.e("Response daily panchang", response);
        Message message = Message.obtain();
        message.what = what;
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * Reached from the API task and also directly from dailyPanchang. runOnUiThread makes the view
     * changes safe from either thread. A failure of either request hides both the panchang and
     * chaughadiya sections.
     */
    @Override
    public void onFailure(String error, int what) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Error : ", error);
                progressBarPanchang.setVisibility(View.GONE);
                relativeLayoutPanchangError.setVisibility(View.VISIBLE);
                scrollViewPanchang.setVisibility(View.GONE);
                relativeChaughadiya.setVisibility(View.GONE);
            }
        });
    }

    /**
     * method to handle incoming response from api
     */
    class IncomingHandler extends Handler {
        /**
         * Sends code 1 to the basic panchang renderer and code 2 to the chaughadiya renderer;
         * messages with any other code are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            String response;
            switch (msg.what) {
                case 1:
                    response = (String) msg.obj;
                    dailyPanchang(response);
                    break;

                case 2:
                    response = (String) msg.obj;
                    chaughadiya(response);
                    break;
            }
        }
    }

    /**
     * method to inflate data to views
     *
     * @param response response from server
     */
    private void dailyPanchang(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Clearing first makes a retry replace the nine rows instead of adding a second set.
            dailPanchangList.clear();
            // Each of the nine rows takes an id "1" to "9", a fixed label and one field of the
            // response. If any field is missing, getString throws, and no row is shown, because
            // notifyDataSetChanged below is never reached.
            dailPanchangList.add(new NumerologyModel("1", "Day", object.getString("day")));
            dailPanchangList.add(new NumerologyModel("2", "Tithi", object.getString("tithi")));
            dailPanchangList.add(new NumerologyModel("3", "Nakshatra", object.getString("nakshatra")));
            dailPanchangList.add(new NumerologyModel("4", "Yog", object.getString("yog")));
            dailPanchangList.add(new NumerologyModel("5", "Karan", object.getString("karan")));
            dailPanchangList.add(new NumerologyModel("6", "Sunrise", object.getString("sunrise")));
            dailPanchangList.add(new NumerologyModel("7", "Sunset", object.getString("sunset")));
            dailPanchangList.add(new NumerologyModel("8", "Vedic Sunrise", object.getString("vedic_sunrise")));
            dailPanchangList.add(new NumerologyModel("9", "Vedic Sunset", object.getString("vedic_sunset")));
            dailyPanchangAdapter.notifyDataSetChanged();
            progressBarPanchang.setVisibility(View.GONE);
            relativeLayoutPanchangError.setVisibility(View.GONE);
            // Both sections are revealed only here, so chaughadiya text that arrives first stays
            // hidden until the basic panchang has parsed.
            scrollViewPanchang.setVisibility(View.VISIBLE);
            relativeChaughadiya.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
            // Turns a parse failure into the same error screen as a network failure.
            onFailure(e.toString(), 1);
        }
    }

    /**
     * Expects an object "chaughadiya" with "day" and "night" arrays of at least eight entries,
     * each with "muhurta" and "time" strings. Filling stops at the first missing index or field,
     * and the exception is only printed. If "day" has six entries, day slots 1 to 6 are filled,
     * index 6 throws, and all night slots keep their previous text. This method never changes
     * visibility.
     */
    private void chaughadiya(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject chaughadiyaJson = object.getJSONObject("chaughadiya");
            JSONArray dayArray = chaughadiyaJson.getJSONArray("day");

            JSONObject day1 = dayArray.getJSONObject(0);
            txtChaughadiDay1.setText(day1.getString("muhurta"));
            txtChaughadiDayTime1.setText(day1.getString("time"));
            // The description is derived from the muhurta name rather than taken from the
            // response.
            txtChaughadiDayDesc1.setText(getDesc(day1.getString("muhurta")));


            JSONObject day2 = dayArray.getJSONObject(1);
            txtChaughadiDay2.setText(day2.getString("muhurta"));
            txtChaughadiDayTime2.setText(day2.getString("time"));
            txtChaughadiDayDesc2.setText(getDesc(day2.getString("muhurta")));


            JSONObject day3 = dayArray.getJSONObject(2);
            txtChaughadiDay3.setText(day3.getString("muhurta"));
            txtChaughadiDayTime3.setText(day3.getString("time"));
            txtChaughadiDayDesc3.setText(getDesc(day3.getString("muhurta")));


            JSONObject day4 = dayArray.getJSONObject(3);
            txtChaughadiDay4.setText(day4.getString("muhurta"));
            txtChaughadiDayTime4.setText(day4.getString("time"));
            txtChaughadiDayDesc4.setText(getDesc(day4.getString("muhurta")));

            JSONObject day5 = dayArray.getJSONObject(4);
            txtChaughadiDay5.setText(day5.getString("muhurta"));
            txtChaughadiDayTime5.setText(day5.getString("time"));
            txtChaughadiDayDesc5.setText(getDesc(day5.getString("muhurta")));

            JSONObject day6 = dayArray.getJSONObject(5);
            txtChaughadiDay6.setText(day6.getString("muhurta"));
            txtChaughadiDayTime6.setText(day6.getString("time"));
            txtChaughadiDayDesc6.setText(getDesc(day6.getString("muhurta")));

            JSONObject day7 = dayArray.getJSONObject(6);
            txtChaughadiDay7.setText(day7.getString("muhurta"));
            txtChaughadiDayTime7.setText(day7.getString("time"));
            txtChaughadiDayDesc7.setText(getDesc(day7.getString("muhurta")));

            JSONObject day8 = dayArray.getJSONObject(7);
            txtChaughadiDay8.setText(day8.getString("muhurta"));
            txtChaughadiDayTime8.setText(day8.getString("time"));
            txtChaughadiDayDesc8.setText(getDesc(day8.getString("muhurta")));

            // The night array is read only after all eight day slots succeed, so any day-side
            // exception also leaves the night slots untouched.
            JSONArray nightArray = chaughadiyaJson.getJSONArray("night");
            JSONObject night1 = nightArray.getJSONObject(0);
            txtChaughadiNight1.setText(night1.getString("muhurta"));
            txtChaughadiNightTime1.setText(night1.getString("time"));
            txtChaughadiNightDesc1.setText(getDesc(night1.getString("muhurta")));


            JSONObject night2 = nightArray.getJSONObject(1);
            txtChaughadiNight2.setText(night2.getString("muhurta"));
            txtChaughadiNightTime2.setText(night2.getString("time"));
            txtChaughadiNightDesc2.setText(getDesc(night2.getString("muhurta")));


            JSONObject night3 = nightArray.getJSONObject(2);
            txtChaughadiNight3.setText(night3.getString("muhurta"));
            txtChaughadiNightTime3.setText(night3.getString("time"));
            txtChaughadiNightDesc3.setText(getDesc(night3.getString("muhurta")));


            JSONObject night4 = nightArray.getJSONObject(3);
            txtChaughadiNight4.setText(night4.getString("muhurta"));
            txtChaughadiNightTime4.setText(night4.getString("time"));
            txtChaughadiNightDesc4.setText(getDesc(night4.getString("muhurta")));

            JSONObject night5 = nightArray.getJSONObject(4);
            txtChaughadiNight5.setText(night5.getString("muhurta"));
            txtChaughadiNightTime5.setText(night5.getString("time"));
            txtChaughadiNightDesc5.setText(getDesc(night5.getString("muhurta")));

            JSONObject night6 = nightArray.getJSONObject(5);
            txtChaughadiNight6.setText(night6.getString("muhurta"));
            txtChaughadiNightTime6.setText(night6.getString("time"));
            txtChaughadiNightDesc6.setText(getDesc(night6.getString("muhurta")));

            JSONObject night7 = nightArray.getJSONObject(6);
            txtChaughadiNight7.setText(night7.getString("muhurta"));
            txtChaughadiNightTime7.setText(night7.getString("time"));
            txtChaughadiNightDesc7.setText(getDesc(night7.getString("muhurta")));

            JSONObject night8 = nightArray.getJSONObject(7);
            txtChaughadiNight8.setText(night8.getString("muhurta"));
            txtChaughadiNightTime8.setText(night8.getString("time"));
            txtChaughadiNightDesc8.setText(getDesc(night8.getString("muhurta")));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a muhurta name to a fixed list of suitable activities. The match is exact and
     * case-sensitive: "Amrit" returns the milk-product text, while "amrit" or any unlisted name
     * falls through to the empty string, which leaves that description slot blank.
     */
    private String getDesc(String muhurta) {
        switch (muhurta) {
            case "Rog":
                return "Debate, Contest, Dispute Settlement";
            case "Char":
                return "Travel, Beauty/Dance/Cultural activities";
            case "Kaal":
                return "Machine, Construction and Agriculture related activities";
            case "Labh":
                return "Start new business, Education";
            case "Amrit":
                return "All type of works (Specially Milk Product Related)";
            case "Shubh":
                return "Marriage, Religious, Education activities";
            case "Udveg":
                return "Government related work";
        }
        return "";
    }

    /**
     * True only when all four stored birth values (date, time, latitude, longitude) are non-null.
     * It does not check whether they parse.
     */
    private boolean check() {
        return sessionManager.getBirthDate() != null  && sessionManager.getBirthTime() != null
                && sessionManager.getBirthLat() != null && sessionManager.getBirthLng() != null;
    }
}
