/*
 * Collects birth details (name, gender, date, time, place) through pickers and a Places
 * autocomplete screen, then requests two astrology reports from a remote API and shows them.
 * Picker callbacks write both a display string into the form fields and a server-format string
 * into dobServer and timeServer; the place result fills lat and lon. Submit checks that the form
 * fields are non-empty, then getFromAPI builds one form body and starts two background requests
 * tagged with codes 1 and 2. Results come back through onSuccess, are posted to IncomingHandler on
 * the UI thread, and are routed by code to setAscReport or setDailyPred; errors switch the screen
 * to the error layout.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Prediction extends AppCompatActivity implements IAPITaskCallBack,View.OnClickListener {


    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etName1)
    EditText etName1;
    @BindView(R.id.btMale1)
    RelativeLayout genderMale;
    @BindView(R.id.btFemale1)
    RelativeLayout genderFemale;
    @BindView(R.id.txtMale1)
    TextView txtMale;
    @BindView(R.id.txtFemale1)
    TextView txtFemale;
    @BindView(R.id.imgRadio3)
    ImageView imgMaleRadio;
    @BindView(R.id.imgRadio4)
    ImageView imgFemaleRadio;
    @BindView(R.id.imgPredDate)
    ImageView imgPredDate;
    @BindView(R.id.imgPredTime)
    ImageView imgPredTime;
    @BindView(R.id.etTime1)
    EditText etTime1;
    @BindView(R.id.etDate1)
    EditText etDate1;
    @BindView(R.id.etLocation1)
    EditText etLocation1;
    @BindView(R.id.imgPredLocation)
    ImageView imgPredLocation;
    @BindView(R.id.txtAscendantSignValue)
    TextView txtAscendantSignValue;
    @BindView(R.id.txtAscendantReport)
    TextView txtAscendantReport;
    @BindView(R.id.txtMoonSignValue)
    TextView txtMoonSignValue;
    @BindView(R.id.txtNakshatraSignValue)
    TextView txtNakshatraSignValue;
    @BindView(R.id.txtHealthValue)
    TextView txtHealthValue;
    @BindView(R.id.txtEmotionsValue)
    TextView txtEmotionsValue;
    @BindView(R.id.txtProfessionValue)
    TextView txtProfessionValue;
    @BindView(R.id.txtLuckValue)
    TextView txtLuckValue;
    @BindView(R.id.txtTravelValue)
    TextView txtTravelValue;
    @BindView(R.id.txtPersonalLifeValue)
    TextView txtPersonalLifeValue;
    @BindView(R.id.scrollViewTodayPrediction)
    NestedScrollView scrollViewTodayPrediction;
    @BindView(R.id.progressBarTodayPrediction)
    ProgressBar progressBarTodayPrediction;
    @BindView(R.id.relativeLayoutTodayPredictionError)
    RelativeLayout relativeLayoutTodayPredictionError;
    @BindView(R.id.relativePrediction)
    RelativeLayout relativePrediction;
    @BindView(R.id.relativeTodaysPrediction)
    RelativeLayout relativeTodaysPrediction;
    @BindView(R.id.buttonToadyPredictionErrorRefresh)
    Button buttonToadyPredictionErrorRefresh;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;

    /**
     * Toolbar icons that are looked up inside the toolbar in onCreate rather than bound by
     * ButterKnife.
     */
    ImageView imgShare, imgNoti, imgSearch, imgRefresh;

    SessionManager sessionManager;
    /**
     * Year, zero-based month and day used to open the date picker, taken from the current date
     * text or from today.
     */
    int mYear, mMonth, mDay;
    /**
     * Birth time as HH:mm:ss, written only by the time picker; getFromAPI takes just the hour and
     * minute from it.
     */
    String timeServer;
    /**
     * Birth date as yyyy-MM-dd; seeded from the session in onCreate and replaced whenever a date
     * is picked.
     */
    String dobServer;
    private static final int SUCCESS = 99;
    /**
     * Created in onCreate on the main thread, so messages it receives are handled on the UI
     * thread.
     */
    private Handler handler;
    /**
     * Latitude and longitude as decimal strings from the chosen place, sent unchanged as the lat
     * and lon form fields.
     */
    String lat, lon;

    /**
     * Starts as "Male" to match the default selection; the gender buttons replace it with the
     * tapped label's text.
     */
    String gender = "Male";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction);
        // Binding must happen after setContentView so the annotated fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // The Up arrow shown here is handled in onOptionsItemSelected, which closes the screen.
        ab.setDisplayHomeAsUpEnabled(true); //show back button
        ab.setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(R.string.predictions);
        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);

        imgRefresh.setVisibility(View.GONE);
        sessionManager = new SessionManager(Prediction.this);
        // Needs to exist before any request is started, because onSuccess posts every response
        // through it.
        handler = new IncomingHandler();

        genderMale.setOnClickListener(this);
        genderFemale.setOnClickListener(this);
        imgPredDate.setOnClickListener(this);
        imgPredTime.setOnClickListener(this);
        imgPredLocation.setOnClickListener(this);

        // Registers the field and submit listeners; the gender buttons and picker icons were
        // already routed to onClick above.
        listener();


        // getting user details from session
        SessionManager session = new SessionManager(getApplicationContext());
        // Only the stored birth date is prefilled; name, time and place must be entered each time.
        HashMap<String, String> user = session.getUserDetails();

        String dob = user.get("userdob");
        etDate1.setText(dob);
        // the stored date is shown as selected, so it is also the one sent
        dobServer = dob;

    }

    /**
     * Wires the text fields to the same pickers as their icons, so tapping either the field or the
     * icon opens the same dialog.
     */
    private void listener() {

        etDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDate();
            }
        });

        etTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime();
            }
        });

        etLocation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocation();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName1.clearFocus();
                etName1.setCursorVisible(false);

                // Submission is refused while any field is empty; lat, lon and the server-format
                // strings are not checked here, only the visible text.
                if (etName1.getText().toString().equalsIgnoreCase("") ||
                        etDate1.getText().toString().equalsIgnoreCase("") ||
                        etTime1.getText().toString().equalsIgnoreCase("") ||
                        gender.equalsIgnoreCase("") ||
                        etLocation1.getText().toString().equalsIgnoreCase(""))

                    Toast.makeText(Prediction.this, "Please fill all values", Toast.LENGTH_SHORT).show();
                else
                    getFromAPI();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Prediction.this, NotificationActivity.class);
                startActivity(i2);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Handles the two gender buttons and the three picker icons. A gender tap restyles both
     * buttons and both radio images so exactly one appears selected, then stores that label's text
     * in gender.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btMale1:
                genderMale.setBackgroundResource(R.drawable.rounded_button_gradient);
                txtMale.setTextColor(getResources().getColor(R.color.white));
                txtFemale.setTextColor(getResources().getColor(R.color.black));
                genderFemale.setBackgroundResource(R.drawable.square_border_edittext);

                imgMaleRadio.setBackgroundResource(R.drawable.radio_checked);
                imgFemaleRadio.setBackgroundResource(R.drawable.radio_unchecked);

                gender = txtMale.getText().toString();
                break;
            case R.id.btFemale1:
                genderFemale.setBackgroundResource(R.drawable.rounded_button_gradient);
                txtFemale.setTextColor(getResources().getColor(R.color.white));
                txtMale.setTextColor(getResources().getColor(R.color.black));
                genderMale.setBackgroundResource(R.drawable.square_border_edittext);

                imgMaleRadio.setBackgroundResource(R.drawable.radio_unchecked);
                imgFemaleRadio.setBackgroundResource(R.drawable.radio_checked);

                gender = txtFemale.getText().toString();
                break;
            case R.id.imgPredTime:
                setTime();
                break;
            case R.id.imgPredDate:
                setDate();
                break;
            case R.id.imgPredLocation:
                setLocation();
                break;
        }
    }

    /**
     * Opens the full-screen Places autocomplete limited to cities, asking for ID, name,
     * coordinates and address. Request code 1 must match the check in onActivityResult, which
     * reads the coordinates and address back.
     */
    private void setLocation() {
        etName1.clearFocus();
        etName1.setCursorVisible(false);

        try {

            // Initialize Places.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
            }
            LatLng swBound = new LatLng(25.6161, 85.1423);
            LatLng neBound = new LatLng(25.6161, 85.1423);
            RectangularBounds bounds = RectangularBounds.newInstance(swBound, neBound);

            //set the fields to specify which types of place data to return after the user has made a selection
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(bounds).setTypeFilter(TypeFilter.CITIES)
                    .build(Prediction.this);
            // The result is delivered asynchronously to onActivityResult; nothing is written to
            // the form here.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a 12-hour time picker that opens at the current time. On confirm it writes two
     * formats: for 14:30 the field shows "2:30 PM" and timeServer becomes "14:30:SS", where SS is
     * the current second, since only hour and minute are set on a fresh Calendar.
     */
    private void setTime() {

        TextView dialogTitle = new TextView(Prediction.this);
        dialogTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialogTitle.setPadding(10, 10, 10, 10);
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        dialogTitle.setText("Select Birth Time");
        dialogTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        dialogTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

        etName1.clearFocus();
        etName1.setCursorVisible(false);
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        SupportedTimePickerDialog timePickerDialog = new SupportedTimePickerDialog(Prediction.this,
                AlertDialog.THEME_HOLO_LIGHT, new SupportedTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minuteOfHour) {


                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minuteOfHour);
                SimpleDateFormat sdf1 = new SimpleDateFormat("h:mm a", Locale.US);
                etTime1.setText(sdf1.format(cal.getTime()));
                SimpleDateFormat sdf11 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                // The seconds carried over from the current time do no harm, because getFromAPI
                // formats only HH and mm from this value.
                timeServer = sdf11.format(cal.getTime());
            }
        }, hour, minute, false);

        timePickerDialog.setCustomTitle(dialogTitle);
        timePickerDialog.show();
    }

    /**
     * Opens a spinner date picker preset to the date already in the field, or to today when the
     * field is empty. On confirm the same yyyy-MM-dd string goes to both the field and dobServer.
     */
    private void setDate() {

        TextView dialogTitle = new TextView(Prediction.this);
        dialogTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialogTitle.setPadding(10, 10, 10, 10);
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        dialogTitle.setText("Select Date of Birth");
        dialogTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        dialogTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

        etName1.clearFocus();
        etName1.setCursorVisible(false);
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        final Calendar myCalendar = Calendar.getInstance();

        String dt = etDate1.getText().toString();

        // The field text is split on "-", so "1990-07-15" gives year 1990, month 7 and day 15;
        // mMonth then becomes 6 to suit Calendar's zero-based months.
        if (dt != null && dt.length() > 0) {

            String[] parts = dt.split("-"); // date text is yyyy-MM-dd

            mYear = Integer.parseInt(parts[0]);
            mMonth = Integer.parseInt(parts[1]);
            mMonth = mMonth - 1; // Calendar months are zero-based
            mDay = Integer.parseInt(parts[2]);

        } else {

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        // myCalendar is both the picker's starting date and the object the listener updates, so
        // the listener sees the preset values for any part left unchanged.
        myCalendar.set(Calendar.YEAR, mYear);
        myCalendar.set(Calendar.MONTH, mMonth);
        myCalendar.set(Calendar.DAY_OF_MONTH, mDay);
        // Launch Date Picker Dialog
        SupportedDatePickerDialog datePickerDialog = new SupportedDatePickerDialog(Prediction.this, AlertDialog.THEME_HOLO_LIGHT,
                new SupportedDatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        // Reads the chosen date from the DatePicker itself; these match the year,
                        // month and dayOfMonth parameters.
                        myCalendar.set(Calendar.YEAR, view.getYear());
                        myCalendar.set(Calendar.MONTH, view.getMonth());
                        myCalendar.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());
                        etDate1.setText(sdf2.format(myCalendar.getTime()));

                        SimpleDateFormat sdf22 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        dobServer = sdf22.format(myCalendar.getTime());


                    }

                }, myCalendar);

        // Caps the picker at one second before now, so no future day can be chosen while today
        // stays selectable.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setCustomTitle(dialogTitle);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only a successful autocomplete result for request 1 is used; a cancelled search leaves the
     * previous place, lat and lon untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {

            Place place = Autocomplete.getPlaceFromIntent(data);
            Double latitude = place.getLatLng().latitude;
            Double longitude = place.getLatLng().longitude;

            // Double.toString gives a plain decimal, for example 25.6161 becomes "25.6161", which
            // is the form the request fields use.
            lat = latitude.toString();
            lon = longitude.toString();

            // Hides the keyboard that the autocomplete screen may have left open before showing
            // the address.
            MyConfig.CloseKeyboard(getCurrentFocus(), this);
            etLocation1.setText(place.getAddress().toString());

        }
    }

    /**
     * Hides every result and error panel and shows the progress bar, then splits the stored date
     * and time into separate form fields and starts both report requests. The panels stay hidden
     * until a response handler or onFailure changes them.
     */
    public void getFromAPI() {

        try {

            progressBarTodayPrediction.setVisibility(View.VISIBLE);
            relativeLayoutTodayPredictionError.setVisibility(View.GONE);
            scrollViewTodayPrediction.setVisibility(View.GONE);
            relativePrediction.setVisibility(View.GONE);
            relativeTodaysPrediction.setVisibility(View.GONE);



            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.US);

            // dobServer "1990-07-05" parses and reformats to day "05", month "07", year "1990";
            // zero padding comes from the two-letter patterns.
            Date date = sdf.parse(dobServer);
            SimpleDateFormat sdf01 = new SimpleDateFormat("dd", Locale.US);
            SimpleDateFormat sdf02 = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat sdf03 = new SimpleDateFormat("yyyy", Locale.US);

            // timeServer "14:30:47" yields hour "14" and min "30"; the seconds are dropped.
            Date time = sdf1.parse(timeServer);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH", Locale.US);
            SimpleDateFormat sdf3 = new SimpleDateFormat("mm", Locale.US);

            String day = sdf01.format(date);
            String month = sdf02.format(date);
            String year = sdf03.format(date);
            String hour = sdf2.format(time);
            String min = sdf3.format(time);

            Log.e("day", day);
            Log.e("month", month);
            Log.e("year", year);
            Log.e("hour", hour);
            Log.e("min", min);
            Log.e("lat", lat);
            Log.e("lng", lon);
            Log.e("tZone", "5.5");

            // One immutable form body is shared by both requests; tzone is always sent as the
            // fixed string "5.5".
            RequestBody formBody = new FormEncodingBuilder()
                    .add("day", day)
                    .add("month", month)
                    .add("year", year)
                    .add("hour", hour)
                    .add("min", min)
                    .add("lat", lat)
                    .add("lon", lon)
                    .add("tzone", "5.5")
                    .build();

            // Code 1 routes the response to setAscReport and code 2 to setDailyPred through
            // IncomingHandler.
            executeAPI("general_ascendant_report", formBody, 1);
            executeAPI("daily_nakshatra_prediction", formBody, 2);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends the service name to the base URL and runs the request on a new thread. Two calls
     * therefore run at once and their responses can arrive in either order.
     */
    private void executeAPI(String serviceName, RequestBody params, int code) {

        String url = MyConfig.API_URL + serviceName;
        APITask apiTask = new APITask(url, MyConfig.USER_ID, MyConfig.API_KEY, params, Prediction.this, code);
        Thread thread = new Thread(apiTask);
        thread.start();
    }

    /**
     * Called by APITask with the code passed to executeAPI. Wrapping the response in a Message and
     * posting it lets the view updates happen on the UI thread whatever thread calls this.
     */
    @Override
    public void onSuccess(String response, int code) {
        Log.e("kundli prediction ", response);
        Message message = Message.obtain();
        message.what = code;
        message.obj = response;
        handler.sendMessage(message);
    }


    /**
     * Switches the screen to the error layout on the UI thread. It is used both for request errors
     * and for a response that setAscReport cannot parse.
     */
    @Override
    public void onFailure(final String error, final int code) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.e("Error : ", error);
                progressBarTodayPrediction.setVisibility(View.GONE);
                relativeLayoutTodayPredictionError.setVisibility(View.VISIBLE);
                scrollViewTodayPrediction.setVisibility(View.GONE);
                relativePrediction.setVisibility(View.GONE);
                relativeTodaysPrediction.setVisibility(View.GONE);


            }
        });
    }
    /**
     * Uses the no-argument Handler constructor, so it is tied to the Looper of the thread that
     * creates it, the main thread in onCreate. Message codes other than 1 and 2 are ignored.
     */
    class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 1:
                    String res1 = (String) msg.obj;
                    setAscReport(res1);
                    break;
                case 2:
                    String res2 = (String) msg.obj;
                    setDailyPred(res2);
                    break;
            }
        }
    }

    /**
     * Expects an object with "asc_report" holding "ascendant" and "report". This is the only
     * handler that reveals the result panels, so the daily prediction text becomes visible only
     * once this response succeeds.
     */
    private void setAscReport(String response) {

        try {

            JSONObject dataObj = new JSONObject(response);
            JSONObject ascReport = dataObj.getJSONObject("asc_report");

            String ascSign = ascReport.getString("ascendant");
            txtAscendantSignValue.setText(ascSign);
            String report = ascReport.getString("report");
            txtAscendantReport.setText(report);

            progressBarTodayPrediction.setVisibility(View.GONE);
            relativeLayoutTodayPredictionError.setVisibility(View.GONE);
            scrollViewTodayPrediction.setVisibility(View.VISIBLE);
            relativePrediction.setVisibility(View.VISIBLE);
            relativeTodaysPrediction.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // A missing key or malformed JSON is shown through the same error layout as a network
            // failure.
            e.printStackTrace();
            onFailure(e.toString(), 1);
        }
    }

    /**
     * Expects top-level "birth_moon_sign", "birth_moon_nakshatra" and a "prediction" object with
     * six text fields. It fills the views but never changes panel visibility, which setAscReport
     * controls.
     */
    private void setDailyPred(String response) {
        try {

            JSONObject dataObj = new JSONObject(response);
            String sign = dataObj.getString("birth_moon_sign");
            txtMoonSignValue.setText(sign);
            String nakshatra = dataObj.getString("birth_moon_nakshatra");
            txtNakshatraSignValue.setText(nakshatra);
            JSONObject prediction = dataObj.getJSONObject("prediction");

            String health = prediction.getString("health");
            txtHealthValue.setText(health);
            String emotions = prediction.getString("emotions");
            txtEmotionsValue.setText(emotions);
            String profession = prediction.getString("profession");
            txtProfessionValue.setText(profession);
            String luck = prediction.getString("luck");
            txtLuckValue.setText(luck);
            String personal_life = prediction.getString("personal_life");
            txtPersonalLifeValue.setText(personal_life);
            String travel = prediction.getString("travel");
            txtTravelValue.setText(travel);

        } catch (Exception e) {
            // A parse failure here is only printed; any text set before the failing key stays in
            // its view, and the screen state is left unchanged.
            e.printStackTrace();
        }
    }


}
