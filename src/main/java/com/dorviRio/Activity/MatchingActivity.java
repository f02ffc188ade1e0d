/*
 * Collects birth date, time and place for two people, sends them to a remote matching API, and
 * shows the returned scores and per-person details. Each date, time and place picker fills two
 * fields: a display string and a string for the API. The submit button runs checkForm, then
 * getFromApi, which builds one form body and starts two background requests with ids 1 and 2.
 * onSuccess forwards each response to IncomingHandler, which routes id 1 to setAstkootTable and id
 * 2 to setMatchAstro. onFailure shows the error view. Place autocomplete results come back through
 * onActivityResult under request codes 1 and 2, which are separate from the API request ids.
 */
package com.dorviRio.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.Interface.IAPITaskCallBack;
import com.dorviRio.R;
import com.dorviRio.utils.APITask;
import com.dorviRio.utils.ChatHistoryDBHandler;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog;
import com.ibotta.android.support.pickerdialogs.SupportedTimePickerDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that takes both sets of birth data and shows the matching result. It also acts as the API
 * callback target and as the shared click listener for the six picker icons.
 */
public class MatchingActivity extends AppCompatActivity implements IAPITaskCallBack, View.OnClickListener {
    /**
     * Fields marked with BindView are assigned by ButterKnife.bind in onCreate, so they are null
     * until that call has run.
     */
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * Toolbar icons are looked up by hand inside the toolbar after it is set as the action bar,
     * rather than bound by ButterKnife.
     */
    private ImageView imgShare, imgNoti, imgSearch, imgRefresh;
    @BindView(R.id.progressBarKundli)
    ProgressBar progressBarKundli;
    @BindView(R.id.relativeLayoutKundliError)
    RelativeLayout relativeLayoutKundliError;
    @BindView(R.id.scrollMatching)
    NestedScrollView scrollMatching;
    @BindView(R.id.editTextMatchingBoysName)
    EditText editTextMatchingBoysName;
    @BindView(R.id.editTextMatchingBoyDOB)
    EditText editTextMatchingBoyDOB;
    @BindView(R.id.editTextMatchingBoyTime)
    EditText editTextMatchingBoyTime;
    @BindView(R.id.editTextMatchingBoyAddress)
    EditText editTextMatchingBoyAddress;
    @BindView(R.id.editTextMatchingGirlName)
    EditText editTextMatchingGirlName;
    @BindView(R.id.editTextMatchingGirlDOB)
    EditText editTextMatchingGirlDOB;
    @BindView(R.id.editTextMatchingGirlTime)
    EditText editTextMatchingGirlTime;
    @BindView(R.id.editTextMatchingGirlAddress)
    EditText editTextMatchingGirlAddress;
    @BindView(R.id.editTextMatchingMoreInformation)
    EditText editTextMatchingMoreInformation;
    @BindView(R.id.buttonMatchingSubmit)
    Button buttonMatchingSubmit;
    @BindView(R.id.relativeMatchingPoints)
    RelativeLayout relativeMatchingPoints;
    @BindView(R.id.relativeMatchingPoints1)
    RelativeLayout relativeMatchingPoints1;
    @BindView(R.id.imgMatchDate)
    ImageView imgMatchDate;
    @BindView(R.id.imgMatchTime)
    ImageView imgMatchTime;
    @BindView(R.id.imgMatchLocation)
    ImageView imgMatchLocation;
    @BindView(R.id.txtVarnaMax)
    TextView txtVarnaMax;
    @BindView(R.id.txtVarnaObtain)
    TextView txtVarnaObtain;
    @BindView(R.id.txtVashyaMax)
    TextView txtVashyaMax;
    @BindView(R.id.txtVashyaObtain)
    TextView txtVashyaObtain;
    @BindView(R.id.txtTaraMax)
    TextView txtTaraMax;
    @BindView(R.id.txtTaraObtain)
    TextView txtTaraObtain;
    @BindView(R.id.txtYoniMax)
    TextView txtYoniMax;
    @BindView(R.id.txtYoniObtain)
    TextView txtYoniObtain;
    @BindView(R.id.txtMaitriMax)
    TextView txtMaitriMax;
    @BindView(R.id.txtMaitriObtain)
    TextView txtMaitriObtain;
    @BindView(R.id.txtGanaMax)
    TextView txtGanaMax;
    @BindView(R.id.txtGanaObtain)
    TextView txtGanaObtain;
    @BindView(R.id.txtBhakootMax)
    TextView txtBhakootMax;
    @BindView(R.id.txtBhakootObtain)
    TextView txtBhakootObtain;
    @BindView(R.id.txtNadiMax)
    TextView txtNadiMax;
    @BindView(R.id.txtNadiObtain)
    TextView txtNadiObtain;
    @BindView(R.id.txtObtainPoint)
    TextView txtObtainPoint;
    @BindView(R.id.txtAstkootConclusion)
    TextView txtAstkootConclusion;
    @BindView(R.id.imgMatchDate1)
    ImageView imgMatchDate1;
    @BindView(R.id.imgMatchTime1)
    ImageView imgMatchTime1;
    @BindView(R.id.imgMatchLocation1)
    ImageView imgMatchLocation1;
    @BindView(R.id.txtM_Varna)
    TextView txtM_Varna;
    @BindView(R.id.txtM_Vashya)
    TextView txtM_Vashya;
    @BindView(R.id.txtM_Yoni)
    TextView txtM_Yoni;
    @BindView(R.id.txtM_Gan)
    TextView txtM_Gan;
    @BindView(R.id.txtM_Nadi)
    TextView txtM_Nadi;
    @BindView(R.id.txtM_SignLord)
    TextView txtM_SignLord;
    @BindView(R.id.txtM_Naksahtra)
    TextView txtM_Naksahtra;
    @BindView(R.id.txtM_NaksahtraLord)
    TextView txtM_NaksahtraLord;
    @BindView(R.id.txtM_Charan)
    TextView txtM_Charan;
    @BindView(R.id.txtM_Yog)
    TextView txtM_Yog;
    @BindView(R.id.txtM_Karan)
    TextView txtM_Karan;
    @BindView(R.id.txtM_Tithi)
    TextView txtM_Tithi;
    @BindView(R.id.txtM_Yunja)
    TextView txtM_Yunja;
    @BindView(R.id.txtM_Tatva)
    TextView txtM_Tatva;
    @BindView(R.id.txtM_Name_Alphabet)
    TextView txtM_Name_Alphabet;
    @BindView(R.id.txtM_Paya)
    TextView txtM_Paya;
    @BindView(R.id.txtF_Varna)
    TextView txtF_Varna;
    @BindView(R.id.txtF_Vashya)
    TextView txtF_Vashya;
    @BindView(R.id.txtF_Yoni)
    TextView txtF_Yoni;
    @BindView(R.id.txtF_Gan)
    TextView txtF_Gan;
    @BindView(R.id.txtF_Nadi)
    TextView txtF_Nadi;
    @BindView(R.id.txtF_SignLord)
    TextView txtF_SignLord;
    @BindView(R.id.txtF_Naksahtra)
    TextView txtF_Naksahtra;
    @BindView(R.id.txtF_NaksahtraLord)
    TextView txtF_NaksahtraLord;
    @BindView(R.id.txtF_Charan)
    TextView txtF_Charan;
    @BindView(R.id.txtF_Yog)
    TextView txtF_Yog;
    @BindView(R.id.txtF_Karan)
    TextView txtF_Karan;
    @BindView(R.id.txtF_Tithi)
    TextView txtF_Tithi;
    @BindView(R.id.txtF_Yunja)
    TextView txtF_Yunja;
    @BindView(R.id.txtF_Tatva)
    TextView txtF_Tatva;
    @BindView(R.id.txtF_Name_Alphabet)
    TextView txtF_Name_Alphabet;
    @BindView(R.id.txtF_Paya)
    TextView txtF_Paya;

    /**
     * Display values shown to the user. checkForm validates these, not the server strings. The
     * latitude and longitude strings are set in onActivityResult together with the address, so a
     * non-empty address means its coordinates are set too.
     */
    private String boyName = "", boyDOB = "", boyTime = "", boyAddress = "", boyAddressLat = "", boyAddressLon = "";
    private String girlName = "", girlDOB = "", girlTime = "", girlAddress = "", girlAddressLat = "", girlAddressLon = "";
    private String moreInformation = "";
    /**
     * Machine-format copies of the picked date (yyyy-MM-dd) and time (HH:mm:ss). Each is set in
     * the same callback as its display value, so once checkForm passes, getFromApi has non-empty
     * strings to parse.
     */
    private String boyDOBServer = "", boyTimeServer = "", girlDOBServer = "", girlTimeServer = "";
    /**
     * Created in onCreate on the main thread, so its messages are handled on the main looper,
     * where views may be touched.
     */
    private Handler handler;
    private SessionManager sessionManager;
    private ChatHistoryDBHandler chatHistoryDBHandler;
    private String msgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);

        // Must run right after setContentView and before any bound field is used, because
        // listener() and submit() below touch bound views.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just called with a non-null toolbar, so getSupportActionBar
        // returns that bar here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(R.string.matching);
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        // The refresh icon is hidden on this screen. The share, notification and search icons stay
        // visible and get listeners in listener().
        imgRefresh.setVisibility(View.GONE);
        sessionManager = new SessionManager(this);
        chatHistoryDBHandler = new ChatHistoryDBHandler(this);
        // The no-argument Handler constructor ties the handler to the current thread's Looper,
        // which is the main thread because onCreate runs there.
        handler = new IncomingHandler();
        msgId = UUID.randomUUID().toString();
        // Wiring order matters only in that both calls need the bound views and toolbar icons
        // found above.
        listener();
        submit();
    }

    /**
     * Dispatches API responses on the main thread, keyed by the request id that executeAPI passed
     * to APITask. Ids other than 1 and 2 are ignored.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Id 1 is the match_ashtakoot_points request. Its handler also controls whether
                // the results area becomes visible.
                case 1:
                    String jsonString = (String) message.obj;
                    setAstkootTable(jsonString);
                    break;
                // Id 2 is the match_astro_details request. Its handler only fills text views, so
                // it works whichever response arrives first.
                case 2:
                    String jsonString1 = (String) message.obj;
                    setMatchAstro(jsonString1);
                    break;
            }
        }
    }


    /**
     * Makes each date, time and address field open its picker when tapped. The same pickers are
     * also reachable from the icons through onClick(View). It also attaches the toolbar icon
     * actions.
     */
    public void listener() {
        // Tapping the field opens the picker. The field's own text is written only by the picker
        // callback and is never read back.
        editTextMatchingBoyDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaleDate();
            }
        });
        editTextMatchingGirlDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setFemaleDate();
            }
        });
        editTextMatchingBoyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaleTime();
            }
        });
        editTextMatchingGirlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setFemaleTime();
            }
        });
        editTextMatchingBoyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaleLocation();
            }
        });
        editTextMatchingGirlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFemaleLocation();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is the share message with the package name appended.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content) + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification screen on top of this one. This activity stays on the
                // back stack.
                Intent intent = new Intent(MatchingActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The six icons share this activity's onClick(View), which switches on the view id to pick
        // the matching boy or girl picker.
        imgMatchDate.setOnClickListener(this);
        imgMatchTime.setOnClickListener(this);
        imgMatchLocation.setOnClickListener(this);
        imgMatchDate1.setOnClickListener(this);
        imgMatchTime1.setOnClickListener(this);
        imgMatchLocation1.setOnClickListener(this);
    }

    /**
     * Validates the form in a fixed order, boy first and then girl. The first missing value stops
     * the check, so only one toast appears per tap. Names come from the edit texts. Date, time and
     * place come from the fields set by the pickers, so text typed into those edit texts would not
     * count.
     */
    private boolean checkForm() {
        // trim() means a name made only of spaces becomes empty and fails the check below.
        boyName = editTextMatchingBoysName.getText().toString().trim();
        girlName = editTextMatchingGirlName.getText().toString().trim();
        moreInformation = editTextMatchingMoreInformation.getText().toString().trim();
        if (boyName.isEmpty()) {
            Toast.makeText(this, "Please select boy's name", Toast.LENGTH_SHORT).show();
            // Only the name fields can take typed input, so only they are made focusable and given
            // focus when they fail.
            editTextMatchingBoysName.setFocusableInTouchMode(true);
            editTextMatchingBoysName.requestFocus();
            return false;
        }
        // boyDOB is set only by setMaleDate's callback, so an empty value means no date was ever
        // picked.
        if (boyDOB.isEmpty()) {
            Toast.makeText(this, "Please select boy's date of birth", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (boyTime.isEmpty()) {
            Toast.makeText(this, "Please select boy's birth time", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (boyAddress.isEmpty()) {
            Toast.makeText(this, "Please select boy's birth place", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (girlName.isEmpty()) {
            Toast.makeText(this, "Please select girl's name", Toast.LENGTH_SHORT).show();
            editTextMatchingGirlName.setFocusableInTouchMode(true);
            editTextMatchingGirlName.requestFocus();
            return false;
        }
        if (girlDOB.isEmpty()) {
            Toast.makeText(this, "Please select girl's date of birth", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (girlTime.isEmpty()) {
            Toast.makeText(this, "Please select girls's birth time", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (girlAddress.isEmpty()) {
            Toast.makeText(this, "Please select girl's birth place", Toast.LENGTH_SHORT).show();
            return false;
        }
        // All eight required values are present. moreInformation is read above but not checked.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home (up) arrow enabled in onCreate closes this screen and returns to the previous
        // one.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs the submit handler. The form is validated before each request, so an incomplete
     * form sends nothing.
     */
    private void submit() {
        buttonMatchingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkForm()) {
                    getFromApi();
                }

            }
        });
    }

    /**
     * Shows the spinner, splits the stored server date and time strings into the separate day,
     * month, year, hour and minute fields the API expects, and fires both requests. The results
     * area stays hidden until setAstkootTable or onFailure changes it.
     */
    private void getFromApi() {
        progressBarKundli.setVisibility(View.VISIBLE);
        relativeLayoutKundliError.setVisibility(View.GONE);
        scrollMatching.setVisibility(View.GONE);
        try {
            // These patterns must match the ones used in the picker callbacks when they build the
            // server strings. Otherwise parse throws and no request is sent.
            SimpleDateFormat sdfD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdfT1 = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // Example: a picked date of 5 March 1995 is stored as "1995-03-05", parsed here, and
            // formatted below to day "05", month "03", year "1995".
            Date boyBirthDate = sdfD.parse(boyDOBServer);
            Date boyBirthTime = sdfT1.parse(boyTimeServer);
            // Two-digit day, month, hour and minute keep leading zeros, for example "05" and "07".
            SimpleDateFormat sdf_date = new SimpleDateFormat("dd", Locale.US);
            SimpleDateFormat sdf_month = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy", Locale.US);
            SimpleDateFormat sdf_hour = new SimpleDateFormat("HH", Locale.US);
            SimpleDateFormat sdf_minute = new SimpleDateFormat("mm", Locale.US);
            String boyDay = sdf_date.format(boyBirthDate);
            String boyMonth = sdf_month.format(boyBirthDate);
            String boyYear = sdf_year.format(boyBirthDate);
            // Example: a time picked as 2:07 PM is stored as something like "14:07:42", because
            // the seconds come from the clock when the time was picked. Only hour "14" and minute
            // "07" are sent, so the seconds never reach the API.
            String boyHour = sdf_hour.format(boyBirthTime);
            String boyMinute = sdf_minute.format(boyBirthTime);
            Date girlBirthDate = sdfD.parse(girlDOBServer);
            Date girlBirthTime = sdfT1.parse(girlTimeServer);
            String girlDay = sdf_date.format(girlBirthDate);
            String girlMonth = sdf_month.format(girlBirthDate);
            String girlYear = sdf_year.format(girlBirthDate);
            String girlHour = sdf_hour.format(girlBirthTime);
            String girlMinute = sdf_minute.format(girlBirthTime);
            // Boy values use the m_ prefix and girl values use f_. Latitude and longitude are the
            // Double.toString strings saved in onActivityResult. The tzone value is a fixed
            // literal for both and is not derived from the chosen place.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("m_day", boyDay)
                    .add("m_month", boyMonth)
                    .add("m_year", boyYear)
                    .add("m_hour", boyHour)
                    .add("m_min", boyMinute)
                    .add("m_lat", boyAddressLat)
                    .add("m_lon", boyAddressLon)
                    .add("m_tzone", "5.5")
                    .add("f_day", girlDay)
                    .add("f_month", girlMonth)
                    .add("f_year", girlYear)
                    .add("f_hour", girlHour)
                    .add("f_min", girlMinute)
                    .add("f_lat", girlAddressLat)
                    .add("f_lon", girlAddressLon)
                    .add("f_tzone", "5.5")
                    .build();
            // Both requests reuse the same form body and run on separate threads, so their
            // responses can arrive in either order.
            executeAPI("match_ashtakoot_points", formBody, 1);
            executeAPI("match_astro_details", formBody, 2);
        } catch (Exception e) {
        }
    }

    /**
     * Each call starts a new thread running an APITask for one endpoint. The requestId is passed
     * into the task and comes back in onSuccess or onFailure, where it selects the response
     * handler.
     */
    private void executeAPI(String API, RequestBody formBody, int requestId) {
        // The endpoint name is appended to the base URL as is, for example API_URL followed by
        // "match_ashtakoot_points".
        String API_URL = MyConfig.API_URL + API;
        APITask apiTask = new APITask(API_URL, MyConfig.USER_ID, MyConfig.API_KEY, formBody, this, requestId);
        Thread thread = new Thread(apiTask);
        thread.start();
    }

    /**
     * Wraps the raw response in a Message whose what field is the request id and hands it to the
     * main-thread handler, which does the parsing and view updates.
     */
    @Override
    public void onSuccess(String response, int requestId) {
        Log.e("Response api call id", String.valueOf(requestId));
        Log.e("Response from api", response);
        // Message.obtain reuses a pooled message instead of allocating a new one each time.
        Message message = Message.obtain();
        message.what = requestId;
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * Any failed request, or a parse failure in setAstkootTable, ends here. The requestId is
     * ignored, so a failure of either request hides the results and shows the error view.
     */
    @Override
    public void onFailure(String error, int requestId) {
        // Runs on the APITask thread, so the views are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Error : ", error);
                progressBarKundli.setVisibility(View.GONE);
                relativeLayoutKundliError.setVisibility(View.VISIBLE);
                scrollMatching.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared handler for the six picker icons. Icons without the 1 suffix act on the boy's fields
     * and icons with the 1 suffix act on the girl's fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMatchDate:
                setMaleDate();
                break;
            case R.id.imgMatchTime:
                setMaleTime();
                break;
            case R.id.imgMatchLocation:
                setMaleLocation();
                break;
            case R.id.imgMatchDate1:
                setFemaleDate();
                break;
            case R.id.imgMatchTime1:
                setFemaleTime();
                break;
            case R.id.imgMatchLocation1:
                setFemaleLocation();
                break;
        }
    }

    /**
     * Opens the full-screen Places autocomplete for the girl's birth place. The result comes back
     * through onActivityResult with request code 2.
     */
    private void setFemaleLocation() {
        try {
            // Places must be initialized before an autocomplete intent is built. The check keeps
            // initialize to the first use in the process.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
            }
            // Search results are biased toward this fixed point. The chosen place's own
            // coordinates are what get sent to the API.
            LatLng centerpoint = new LatLng(25.6161, 85.1423);
            RectangularBounds rectangularBounds = RectangularBounds.newInstance(centerpoint, centerpoint);
            // LAT_LNG and ADDRESS must be in this list because onActivityResult reads both. Fields
            // not requested come back unset on the returned Place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
            // TypeFilter.CITIES limits suggestions to cities.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(rectangularBounds).setTypeFilter(TypeFilter.CITIES).build(this);
            // Request code 2 selects the girl branch in onActivityResult. The boy picker uses 1.
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a 12-hour time picker that opens at the current time. On confirm it stores the girl's
     * time in display and server forms.
     */
    private void setFemaleTime() {
        // A custom title view styled with the app's primary color. setMaleTime and both date
        // pickers build the same title.
        final TextView tvw = new TextView(MatchingActivity.this);
        tvw.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvw.setPadding(10, 10, 10, 10);
        tvw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvw.setText("Select Birth Time");
        tvw.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvw.setBackgroundColor(getResources().getColor(R.color.transparent));
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        SupportedTimePickerDialog timePickerDialog = new SupportedTimePickerDialog(MatchingActivity.this, AlertDialog.THEME_HOLO_LIGHT, new SupportedTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Starts from the current date and time, so only the hour and minute are picked.
                // The current seconds remain and appear in the server string.
                Calendar newTime = Calendar.getInstance();
                newTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                newTime.set(Calendar.MINUTE, minuteOfHour);
                // Display form, for example 14:07 is shown as "2:07 PM". The Locale.US setting
                // keeps the AM/PM text fixed.
                SimpleDateFormat st = new SimpleDateFormat("h:mm a", Locale.US);
                girlTime = st.format(newTime.getTime());
                editTextMatchingGirlTime.setText(girlTime);
                // 24-hour form that getFromApi parses back with the same HH:mm:ss pattern.
                SimpleDateFormat st1 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                girlTimeServer = st1.format(newTime.getTime());
            }
        }, hour, minute, false);
        timePickerDialog.setCustomTitle(tvw);
        timePickerDialog.show();
    }

    /**
     * Shows a spinner date picker for the girl's date of birth. On confirm it stores the date in
     * dd/MM/yyyy for display and yyyy-MM-dd for the API.
     */
    private void setFemaleDate() {
        final TextView tvw = new TextView(MatchingActivity.this);
        tvw.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvw.setPadding(10, 10, 10, 10);
        tvw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvw.setText("Select Date of Birth");
        tvw.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvw.setBackgroundColor(getResources().getColor(R.color.transparent));
        // A new Calendar on every call, so the dialog opens at today's date rather than at a
        // previously picked one.
        final Calendar myCalendar = Calendar.getInstance();
        SupportedDatePickerDialog.OnDateSetListener date1 = new SupportedDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Display form, for example "05/03/1995" for 5 March 1995.
                SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                girlDOB = sf.format(myCalendar.getTime());
                editTextMatchingGirlDOB.setText(girlDOB);
                // Server form, for example "1995-03-05". getFromApi parses this with the same
                // pattern.
                SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                girlDOBServer = sf1.format(myCalendar.getTime());
            }
        };
        SupportedDatePickerDialog supportedDatePickerDialog = new SupportedDatePickerDialog(MatchingActivity.this, AlertDialog.THEME_HOLO_LIGHT, date1, myCalendar);
        // No date later than one second before the dialog opened can be picked, so future birth
        // dates are blocked.
        supportedDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        supportedDatePickerDialog.setCustomTitle(tvw);
        supportedDatePickerDialog.getDatePicker().setSpinnersShown(true);
        supportedDatePickerDialog.show();
    }

    /**
     * Boy's version of setFemaleLocation. It differs only in request code 1, which
     * onActivityResult routes to the boy's address and coordinates.
     */
    private void setMaleLocation() {
        try {
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
            }
            LatLng centerpoint = new LatLng(25.6161, 85.1423);
            RectangularBounds rectangularBounds = RectangularBounds.newInstance(centerpoint, centerpoint);
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(rectangularBounds).setTypeFilter(TypeFilter.CITIES).build(this);
            // Request code 1 selects the boy branch in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boy's version of setFemaleTime. It writes boyTime for display and boyTimeServer for
     * getFromApi in the same two formats.
     */
    private void setMaleTime() {
        final TextView tvw = new TextView(MatchingActivity.this);
        tvw.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvw.setPadding(10, 10, 10, 10);
        tvw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvw.setText("Select Birth Time");
        tvw.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvw.setBackgroundColor(getResources().getColor(R.color.transparent));
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        SupportedTimePickerDialog timePickerDialog = new SupportedTimePickerDialog(MatchingActivity.this, AlertDialog.THEME_HOLO_LIGHT, new SupportedTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                Calendar newTime = Calendar.getInstance();
                newTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                newTime.set(Calendar.MINUTE, minuteOfHour);
                SimpleDateFormat st = new SimpleDateFormat("h:mm a", Locale.US);
                // Set together with boyTimeServer below, so checkForm's check on boyTime also
                // means boyTimeServer is set.
                boyTime = st.format(newTime.getTime());
                editTextMatchingBoyTime.setText(boyTime);
                SimpleDateFormat st1 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                boyTimeServer = st1.format(newTime.getTime());
            }
        }, hour, minute, false);
        timePickerDialog.setCustomTitle(tvw);
        timePickerDialog.show();
    }

    /**
     * Boy's version of setFemaleDate, with the same formats, opening date and maximum-date limit.
     * It writes boyDOB and boyDOBServer.
     */
    private void setMaleDate() {
        final TextView tvw = new TextView(MatchingActivity.this);
        tvw.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvw.setPadding(10, 10, 10, 10);
        tvw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvw.setText("Select Date of Birth");
        tvw.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvw.setBackgroundColor(getResources().getColor(R.color.transparent));
        final Calendar myCalendar = Calendar.getInstance();
        SupportedDatePickerDialog.OnDateSetListener date1 = new SupportedDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                boyDOB = sf.format(myCalendar.getTime());
                editTextMatchingBoyDOB.setText(boyDOB);
                SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Set in the same callback as boyDOB, so a date that passes checkForm always has a
                // parseable server string.
                boyDOBServer = sf1.format(myCalendar.getTime());
            }
        };
        SupportedDatePickerDialog supportedDatePickerDialog = new SupportedDatePickerDialog(MatchingActivity.this, AlertDialog.THEME_HOLO_LIGHT, date1, myCalendar);
        supportedDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        supportedDatePickerDialog.setCustomTitle(tvw);
        supportedDatePickerDialog.getDatePicker().setSpinnersShown(true);
        supportedDatePickerDialog.show();
    }

    /**
     * Fills the eight-row score table from the match_ashtakoot_points response. Each row shows
     * total_points as the maximum and received_points as the score obtained. The total row and the
     * conclusion report are filled last.
     */
    private void setAstkootTable(String jsonString) {
        // The point sections are made visible before parsing, but their container stays hidden
        // until parsing succeeds below.
        relativeMatchingPoints.setVisibility(View.VISIBLE);
        relativeMatchingPoints1.setVisibility(View.VISIBLE);
        // Hides the text cursors in the name fields once a result is shown.
        editTextMatchingBoysName.setCursorVisible(false);
        editTextMatchingGirlName.setCursorVisible(false);
        try {
            // A missing key or a non-object value throws a JSONException, which jumps to the
            // catch. Rows filled before the failure keep their new text.
            JSONObject root = new JSONObject(jsonString);
            JSONObject varnaObject = root.getJSONObject("varna");
            // getString also accepts numeric JSON values and returns their text, so a value of 3
            // is shown as "3".
            txtVarnaMax.setText(varnaObject.getString("total_points"));
            txtVarnaObtain.setText(varnaObject.getString("received_points"));
            JSONObject vashyaObject = root.getJSONObject("vashya");
            txtVashyaMax.setText(vashyaObject.getString("total_points"));
            txtVashyaObtain.setText(vashyaObject.getString("received_points"));
            JSONObject taraObject = root.getJSONObject("tara");
            txtTaraMax.setText(taraObject.getString("total_points"));
            txtTaraObtain.setText(taraObject.getString("received_points"));
            JSONObject yoniObject = root.getJSONObject("yoni");
            txtYoniMax.setText(yoniObject.getString("total_points"));
            txtYoniObtain.setText(yoniObject.getString("received_points"));
            JSONObject maitriObject = root.getJSONObject("maitri");
            txtMaitriMax.setText(maitriObject.getString("total_points"));
            txtMaitriObtain.setText(maitriObject.getString("received_points"));
            JSONObject ganObject = root.getJSONObject("gan");
            txtGanaMax.setText(ganObject.getString("total_points"));
            txtGanaObtain.setText(ganObject.getString("received_points"));
            JSONObject bhakutObject = root.getJSONObject("bhakut");
            txtBhakootMax.setText(bhakutObject.getString("total_points"));
            txtBhakootObtain.setText(bhakutObject.getString("received_points"));
            JSONObject nadiObject = root.getJSONObject("nadi");
            txtNadiMax.setText(nadiObject.getString("total_points"));
            txtNadiObtain.setText(nadiObject.getString("received_points"));
            // Only received_points is read for the total. The maximum total has no view.
            JSONObject totalObject = root.getJSONObject("total");
            txtObtainPoint.setText(totalObject.getString("received_points"));
            JSONObject conclusionObject = root.getJSONObject("conclusion");
            txtAstkootConclusion.setText(conclusionObject.getString("report"));


            // The loading view is swapped for the results only after every key above has parsed. A
            // JSONException skips this swap and shows the error view instead.
            progressBarKundli.setVisibility(View.GONE);
            relativeLayoutKundliError.setVisibility(View.GONE);
            scrollMatching.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            // Routes the parse error through the same error display as a network failure. Because
            // this already runs on the main thread, runOnUiThread in onFailure runs the block at
            // once.
            onFailure(e.toString(), 1);
        }
    }

    /**
     * Fills the boy's and the girl's astro detail rows from the match_astro_details response. It
     * does not change visibility, so these rows appear only once setAstkootTable has shown the
     * scroll view.
     */
    private void setMatchAstro(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // The key case follows the response. Most keys are capitalized, but yunja, tatva,
            // name_alphabet and paya are lowercase and must stay so to be found.
            JSONObject mObject = root.getJSONObject("male_astro_details");
            txtM_Varna.setText(mObject.getString("Varna"));
            txtM_Vashya.setText(mObject.getString("Vashya"));
            txtM_Yoni.setText(mObject.getString("Yoni"));
            txtM_Gan.setText(mObject.getString("Gan"));
            txtM_Nadi.setText(mObject.getString("Nadi"));
            txtM_SignLord.setText(mObject.getString("SignLord"));
            txtM_Naksahtra.setText(mObject.getString("Naksahtra"));
            txtM_NaksahtraLord.setText(mObject.getString("NaksahtraLord"));
            txtM_Charan.setText(mObject.getString("Charan"));
            txtM_Yog.setText(mObject.getString("Yog"));
            txtM_Karan.setText(mObject.getString("Karan"));
            txtM_Tithi.setText(mObject.getString("Tithi"));
            txtM_Yunja.setText(mObject.getString("yunja"));
            txtM_Tatva.setText(mObject.getString("tatva"));
            txtM_Name_Alphabet.setText(mObject.getString("name_alphabet"));
            txtM_Paya.setText(mObject.getString("paya"));
            // The girl's object is read only after all of the boy's keys have parsed. A missing
            // boy key leaves every girl row unfilled.
            JSONObject fObject = root.getJSONObject("female_astro_details");
            txtF_Varna.setText(fObject.getString("Varna"));
            txtF_Vashya.setText(fObject.getString("Vashya"));
            txtF_Yoni.setText(fObject.getString("Yoni"));
            txtF_Gan.setText(fObject.getString("Gan"));
            txtF_Nadi.setText(fObject.getString("Nadi"));
            txtF_SignLord.setText(fObject.getString("SignLord"));
            txtF_Naksahtra.setText(fObject.getString("Naksahtra"));
            txtF_NaksahtraLord.setText(fObject.getString("NaksahtraLord"));
            txtF_Charan.setText(fObject.getString("Charan"));
            txtF_Yog.setText(fObject.getString("Yog"));
            txtF_Karan.setText(fObject.getString("Karan"));
            txtF_Tithi.setText(fObject.getString("Tithi"));
            txtF_Yunja.setText(fObject.getString("yunja"));
            txtF_Tatva.setText(fObject.getString("tatva"));
            txtF_Name_Alphabet.setText(fObject.getString("name_alphabet"));
            txtF_Paya.setText(fObject.getString("paya"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the Places autocomplete result. Request code 1 updates the boy's place and code 2
     * the girl's. A cancelled or failed search leaves the previous place and coordinates
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The returned Place carries the fields requested in the location picker,
                // including LAT_LNG and ADDRESS used below.
                Place place = Autocomplete.getPlaceFromIntent(data);
                Double lat = place.getLatLng().latitude;
                Double lon = place.getLatLng().longitude;
                // Double.toString gives the plain text sent to the API, for example latitude 12.5
                // becomes "12.5".
                boyAddressLat = lat.toString();
                boyAddressLon = lon.toString();
                // Hides the soft keyboard that the autocomplete screen may have left open.
                MyConfig.CloseKeyboard(getCurrentFocus(), MatchingActivity.this);
                // Setting boyAddress is what lets checkForm's birth-place check pass. It is set
                // after the coordinates, so both are filled together.
                boyAddress = place.getAddress().toString();
                editTextMatchingBoyAddress.setText(boyAddress);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Double lat = place.getLatLng().latitude;
                Double lon = place.getLatLng().longitude;
                girlAddressLat = lat.toString();
                girlAddressLon = lon.toString();
                MyConfig.CloseKeyboard(getCurrentFocus(), MatchingActivity.this);
                girlAddress = place.getAddress().toString();
                editTextMatchingGirlAddress.setText(girlAddress);
            }
        }
    }
}
