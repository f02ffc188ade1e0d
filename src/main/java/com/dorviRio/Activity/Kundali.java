/*
 * Collects a person's name, gender, birth date, birth time and birth place, then asks a remote API
 * for a birth chart, astro details and a panchang, and shows each result in its own panel. The
 * date picker, time picker and place autocomplete screen fill the shared fields bDate, bTime, lat,
 * lon and birthPlace. The Get Kundli button checks these before getFromApi builds one form body
 * and starts three APITask threads with ids 1 to 3. Each response returns through onSuccess, is
 * posted as a Message to IncomingHandler on the main thread, and is routed by id to
 * setKundliChart, setAstroDetails or setPanchang. Failures go through onFailure, which hides the
 * result scroll view and shows the error panel.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for its own APITask requests and as the click listener for the gender
 * rows and the date, time and location icons, which onClick tells apart by view id.
 */
public class Kundali extends AppCompatActivity implements IAPITaskCallBack, View.OnClickListener {
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etName)
    EditText userName;
    @BindView(R.id.radioMale)
    RelativeLayout genderMale;
    @BindView(R.id.radioFemale)
    RelativeLayout genderFemale;
    @BindView(R.id.txtMale)
    TextView txtMale;
    @BindView(R.id.txtFemale)
    TextView txtFemale;
    @BindView(R.id.etDate)
    EditText birthDate;
    @BindView(R.id.etTime)
    EditText birthTime;
    @BindView(R.id.etLocation)
    EditText userLocation;
    @BindView(R.id.btGetKundli)
    Button btGetKundli;
    @BindView(R.id.relativeKundliImg)
    RelativeLayout relativeKundliImg;
    @BindView(R.id.relativeAstroDetails)
    RelativeLayout relativeAstroDetails;
    @BindView(R.id.relativePanchang)
    RelativeLayout relativePanchang;
    @BindView(R.id.relativeLayoutKundliError)
    RelativeLayout relativeLayoutKundliError;
    @BindView(R.id.progressBarKundli)
    ProgressBar progressBarKundli;
    /**
     * Fields named textViewChartHouseSignN are bound to the ids textViewChartHouseN, and
     * setKundliChart writes each house's sign name into them.
     */
    @BindView(R.id.textViewChartHouse1)
    TextView textViewChartHouseSign1;
    @BindView(R.id.textViewChartHouse2)
    TextView textViewChartHouseSign2;
    @BindView(R.id.textViewChartHouse3)
    TextView textViewChartHouseSign3;
    @BindView(R.id.textViewChartHouse4)
    TextView textViewChartHouseSign4;
    @BindView(R.id.textViewChartHouse5)
    TextView textViewChartHouseSign5;
    @BindView(R.id.textViewChartHouse6)
    TextView textViewChartHouseSign6;
    @BindView(R.id.textViewChartHouse7)
    TextView textViewChartHouseSign7;
    @BindView(R.id.textViewChartHouse8)
    TextView textViewChartHouseSign8;
    @BindView(R.id.textViewChartHouse9)
    TextView textViewChartHouseSign9;
    @BindView(R.id.textViewChartHouse10)
    TextView textViewChartHouseSign10;
    @BindView(R.id.textViewChartHouse11)
    TextView textViewChartHouseSign11;
    @BindView(R.id.textViewChartHouse12)
    TextView textViewChartHouseSign12;

    /**
     * Fields named textViewChartHouseN are bound to the ids textViewChartHouseSignN, and
     * setKundliChart writes each house's space-joined planet list into them.
     */
    @BindView(R.id.textViewChartHouseSign1)
    TextView textViewChartHouse1;
    @BindView(R.id.textViewChartHouseSign2)
    TextView textViewChartHouse2;
    @BindView(R.id.textViewChartHouseSign3)
    TextView textViewChartHouse3;
    @BindView(R.id.textViewChartHouseSign4)
    TextView textViewChartHouse4;
    @BindView(R.id.textViewChartHouseSign5)
    TextView textViewChartHouse5;
    @BindView(R.id.textViewChartHouseSign6)
    TextView textViewChartHouse6;
    @BindView(R.id.textViewChartHouseSign7)
    TextView textViewChartHouse7;
    @BindView(R.id.textViewChartHouseSign8)
    TextView textViewChartHouse8;
    @BindView(R.id.textViewChartHouseSign9)
    TextView textViewChartHouse9;
    @BindView(R.id.textViewChartHouseSign10)
    TextView textViewChartHouse10;
    @BindView(R.id.textViewChartHouseSign11)
    TextView textViewChartHouse11;
    @BindView(R.id.textViewChartHouseSign12)
    TextView textViewChartHouse12;
    @BindView(R.id.txtAscendant)
    TextView txtAscendant;
    @BindView(R.id.txtSign)
    TextView txtSign;
    @BindView(R.id.txtAscendantLord)
    TextView txtAscendantLord;
    @BindView(R.id.txtSignLord)
    TextView txtSignLord;
    @BindView(R.id.txtVarna)
    TextView txtVarna;
    @BindView(R.id.txtVashya)
    TextView txtVashya;
    @BindView(R.id.txtYoni)
    TextView txtYoni;
    @BindView(R.id.txtNaksahtra)
    TextView txtNaksahtra;
    @BindView(R.id.txtGan)
    TextView txtGan;
    @BindView(R.id.txtNaksahtraLord)
    TextView txtNaksahtraLord;
    @BindView(R.id.txtNadi)
    TextView txtNadi;
    @BindView(R.id.txtCharan)
    TextView txtCharan;
    @BindView(R.id.txtKaran)
    TextView txtKaran;
    @BindView(R.id.txtYog)
    TextView txtYog;
    @BindView(R.id.txtTithi)
    TextView txtTithi;
    @BindView(R.id.txtYunja)
    TextView txtYunja;
    @BindView(R.id.txtTatva)
    TextView txtTatva;
    @BindView(R.id.txtNameAlphabet)
    TextView txtNameAlphabet;
    @BindView(R.id.txtPaya)
    TextView txtPaya;
    @BindView(R.id.txtPanchangDay)
    TextView txtPanchangDay;
    @BindView(R.id.txtPanchangTithi)
    TextView txtPanchangTithi;
    @BindView(R.id.txtPanchangNakshatra)
    TextView txtPanchangNakshatra;
    @BindView(R.id.txtPanchangYog)
    TextView txtPanchangYog;
    @BindView(R.id.txtPanchangKaran)
    TextView txtPanchangKaran;
    @BindView(R.id.txtPanchangSunrise)
    TextView txtPanchangSunrise;
    @BindView(R.id.txtPanchangSunset)
    TextView txtPanchangSunset;
    @BindView(R.id.txtPanchangVSunrise)
    TextView txtPanchangVSunrise;
    @BindView(R.id.txtPanchangVSunset)
    TextView txtPanchangVSunset;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.imgTime)
    ImageView imgTime;
    @BindView(R.id.imgRadio1)
    ImageView imgMaleRadio;
    @BindView(R.id.imgRadio2)
    ImageView imgFemaleRadio;
    @BindView(R.id.imgLocation)
    ImageView imgLocation;
    @BindView(R.id.scrollViewKundli)
    NestedScrollView scrollViewKundli;
    private static final String TAG = "Kundali";
    /**
     * These are looked up inside the toolbar in onCreate rather than bound, and that lookup must
     * happen before clickListners attaches listeners to them.
     */
    private ImageView imgNoti, imgShare, imgSearch;
    private ImageView imgRefresh;

    /**
     * Form state shared by the pickers, the autocomplete result and getFromApi. An empty string
     * means not chosen yet. gender starts as Male, so it passes the button check even if neither
     * row is tapped.
     */
    private String gender = "Male";
    private String bDate ="";
    private String bTime="";
    private String birthPlace="";
    /**
     * lat and lon are set only together with birthPlace in onActivityResult, so a non-empty
     * birthPlace means both coordinates are filled.
     */
    private String lat = "";
    private String lon = "";
    private String bName="";
    /**
     * Created on the main thread in onCreate. onSuccess posts responses to it from worker threads.
     */
    private Handler handler;
    /**
     * Year, zero-based month and day used to seed the date picker. setDate recomputes them each
     * time it opens.
     */
    int mYear,mDay,mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kundali);
        // Binding must come before any use of the annotated fields below, because they stay null
        // until then.
        ButterKnife.bind(this);

        // getSupportActionBar returns this toolbar only after setSupportActionBar has run, so
        // these two calls must stay in this order.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(R.string.kundli);

        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgShare = toolbar.findViewById(R.id.imgShare);

        imgRefresh = toolbar.findViewById(R.id.imgRefresh);
        imgRefresh.setVisibility(View.GONE);

        // A Handler built with no Looper argument attaches to the current thread's Looper. Here
        // that is the main thread, so handleMessage may change views.
        handler = new IncomingHandler();

        // Runs after the toolbar icons are looked up, because it sets listeners on imgShare,
        // imgNoti and imgSearch.
        clickListners();

        btGetKundli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read at click time, while the other values come from fields the
                // pickers set earlier. The check only rejects empty strings, so a name made of
                // spaces passes.
                bName = userName.getText().toString();
                if (
                        !bName.equalsIgnoreCase("")
                                && !bDate.equalsIgnoreCase("")
                                && !bTime.equalsIgnoreCase("")
                                && !gender.equalsIgnoreCase("")
                                && !birthPlace.equalsIgnoreCase("")
                ) {
                    getFromApi();
                } else {
                    Toast.makeText(Kundali.this, "Please fill all values", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These views share the activity's onClick, which dispatches on their ids.
        genderMale.setOnClickListener(this);
        genderFemale.setOnClickListener(this);
        imgDate.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        imgLocation.setOnClickListener(this);
        // Prefills the date from the stored user details map. A missing key, an empty value or the
        // literal text "null" leaves the box empty.
        SessionManager session = new SessionManager(this.getApplicationContext());
        HashMap<String, String> userDetail = session.getUserDetails();

        // The stored date of birth (yyyy-MM-dd, the format getFromApi parses) fills both the text
        // box and the field bDate, so Get Kundli accepts it without picking it again.
        String bDate = userDetail.get("userdob");
        if (bDate != null && !bDate.equals("") && !bDate.equals("null")) {
            birthDate.setText(bDate);
            this.bDate = bDate;
        }else {
            birthDate.setText("");
        }
    }

    /**
     * Opens the date, time and place pickers when the text boxes themselves are tapped, just as
     * the icons do through onClick. Also wires the toolbar share and notification icons, then
     * blanks all 24 chart text views so no placeholder text shows before a chart loads.
     */
    private void clickListners() {
        birthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });
        birthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTime();
            }
        });
        userLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLocation();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the share_content string with the package name appended
                // directly; no separator is added here.
                String sAux = getString(R.string.share_content);
                sAux = sAux + getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });
        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Kundali.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        textViewChartHouseSign1.setText("");
        textViewChartHouse1.setText("");
        textViewChartHouseSign2.setText("");
        textViewChartHouse2.setText("");
        textViewChartHouseSign3.setText("");
        textViewChartHouse3.setText("");
        textViewChartHouseSign4.setText("");
        textViewChartHouse4.setText("");
        textViewChartHouseSign5.setText("");
        textViewChartHouse5.setText("");
        textViewChartHouseSign6.setText("");
        textViewChartHouse6.setText("");
        textViewChartHouseSign7.setText("");
        textViewChartHouse7.setText("");
        textViewChartHouseSign8.setText("");
        textViewChartHouse8.setText("");
        textViewChartHouseSign9.setText("");
        textViewChartHouse9.setText("");
        textViewChartHouseSign10.setText("");
        textViewChartHouse10.setText("");
        textViewChartHouseSign11.setText("");
        textViewChartHouse11.setText("");
        textViewChartHouseSign12.setText("");
        textViewChartHouse12.setText("");
    }

    @Override
    public void onClick(View view) {
        // Each gender row swaps its background, text colour and radio image with the other row's.
        // It then stores its own visible label as gender, so the stored value follows the txtMale
        // or txtFemale text. gender is only checked for emptiness before getFromApi; the request
        // body does not include it.
        switch (view.getId()) {
            case R.id.imgDate:
                setDate();
                break;
            case R.id.imgLocation:
                setLocation();
                break;
            case R.id.imgTime:
                setTime();
                break;
            case R.id.radioMale:
                genderMale.setBackgroundResource(R.drawable.rounded_button_gradient);
                txtMale.setTextColor(getResources().getColor(R.color.white));
                txtFemale.setTextColor(getResources().getColor(R.color.black));
                genderFemale.setBackgroundResource(R.drawable.square_border_edittext);
                imgMaleRadio.setBackgroundResource(R.drawable.radio_checked);
                imgFemaleRadio.setBackgroundResource(R.drawable.radio_unchecked);
                gender = txtMale.getText().toString();
                break;
            case R.id.radioFemale:
                genderFemale.setBackgroundResource(R.drawable.rounded_button_gradient);
                txtFemale.setTextColor(getResources().getColor(R.color.white));
                txtMale.setTextColor(getResources().getColor(R.color.black));
                genderMale.setBackgroundResource(R.drawable.square_border_edittext);
                imgMaleRadio.setBackgroundResource(R.drawable.radio_unchecked);
                imgFemaleRadio.setBackgroundResource(R.drawable.radio_checked);
                gender = txtFemale.getText().toString();
                break;
        }
    }
    /**
     * Starts the full-screen Places autocomplete, filtered to cities and returning id, name,
     * coordinates and address. The result arrives in onActivityResult under request code 1.
     */
    private void setLocation() {
        try {
            // Places is initialized once per process; later calls skip this step.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
            }
            // Both corners of the rectangle are the same fixed point, so the bounds have zero area
            // and are passed as a bias, not a restriction.
            LatLng center = new LatLng(25.6161, 85.1423);
            RectangularBounds bounds = RectangularBounds.newInstance(center, center);

            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(bounds).setTypeFilter(TypeFilter.CITIES)
                    .build(Kundali.this);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows a 12-hour time picker, seeded with the current time and topped by a custom title view.
     * On confirm, the box gets a display form and bTime a 24-hour form. For example, 2:05 PM shows
     * as "2:05 PM", and bTime starts with "14:05".
     */
    private void setTime() {
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this);
        tv.setLayoutParams(textViewParams);
        tv.setPadding(10, 10, 10, 10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setText("Select Birth Time");
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.setBackgroundColor(getResources().getColor(R.color.transparent));

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        SupportedTimePickerDialog  mTimePicker = new SupportedTimePickerDialog(this,AlertDialog.THEME_HOLO_LIGHT, new SupportedTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the hour and minute are set on a fresh Calendar, so the seconds in bTime
                // are the clock's current seconds. getFromApi sends only hour and minute, so the
                // seconds do not reach the request.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                calendar.set(Calendar.MINUTE,minute);
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                birthTime.setText(sdf.format(calendar.getTime()));

                SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                bTime = timeformat.format(calendar.getTime());

            }
        }, hour, minute, false);

        mTimePicker.setCustomTitle(tv);
        mTimePicker.show();
    }


    /**
     * Opens a date picker seeded from the date already in the box, or from today when the box is
     * empty, and bars future days. On confirm, the box and bDate both get the yyyy-MM-dd form that
     * getFromApi parses.
     */
    private void setDate(){
        Log.d("TAG", "onClick: birthdate this is clicked");
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(Kundali.this);
        tv.setLayoutParams(textViewParams);
        tv.setPadding(10, 10, 10, 10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setText("Select Date of Birth");
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.setBackgroundColor(getResources().getColor(R.color.transparent));
        final Calendar myCalendar = Calendar.getInstance();

        // The field holds the date as yyyy-MM-dd
        String dateToShow = birthDate.getText().toString();
        if (!dateToShow.equals("")){
            // Parsing expects exactly three numeric parts. For "1990-07-15" this gives mYear 1990,
            // mMonth 6 after the subtraction below, and mDay 15. Text in any other shape makes the
            // indexing or parseInt throw here.
            String[] dateParts = dateToShow.split("-");
            mYear =  Integer.parseInt(dateParts[0]);
            mMonth = Integer.parseInt(dateParts[1]);
            // Calendar months run from 0, while the text holds 1 to 12.
            mMonth = mMonth-1;
            mDay =  Integer.parseInt(dateParts[2]);
        }else {

            mYear = myCalendar.get(Calendar.YEAR);
            mMonth = myCalendar.get(Calendar.MONTH);
            mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        }

        // The dialog takes this calendar as its starting date, so it opens on the date already in
        // the box.
        myCalendar.set(Calendar.YEAR, mYear);
        myCalendar.set(Calendar.MONTH, mMonth);
        myCalendar.set(Calendar.DAY_OF_MONTH, mDay);

        SupportedDatePickerDialog datePickerDialog = new SupportedDatePickerDialog(Kundali.this,AlertDialog.THEME_HOLO_LIGHT,
                        new SupportedDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // The picker's own getters give the same year, zero-based month and day as the
                // callback arguments.
                myCalendar.set(Calendar.YEAR, view.getYear());
                myCalendar.set(Calendar.MONTH, view.getMonth());
                myCalendar.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());
                birthDate.setText(dateFormat.format(myCalendar.getTime()));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                bDate = sdf.format(myCalendar.getTime());
            }
        }, myCalendar);

        // The maximum is one second before the dialog opens, so today can be picked but future
        // days cannot.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }

    /**
     * Switches the screen to its loading state, splits the date and time into parts, and fires all
     * three requests with one shared form body.
     */
    private void getFromApi(){
        try{
            progressBarKundli.setVisibility(View.VISIBLE);
            // The error panel and the results are hidden up front, so a previous run's state does
            // not show while the new requests are in flight.
            relativeLayoutKundliError.setVisibility(View.GONE);
            scrollViewKundli.setVisibility(View.GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss",Locale.US);
            // The date and time are re-parsed only to split them into zero-padded parts. For
            // example, "1990-07-15" and "14:05:37" give day "15", month "07", year "1990", hour
            // "14", min "05". An empty bDate or bTime throws here. No request goes out, and the
            // catch shows the error panel through onFailure.
            Date date = sdf.parse(bDate);
            SimpleDateFormat curDay = new SimpleDateFormat("dd",Locale.US);
            SimpleDateFormat curMonth = new SimpleDateFormat("MM",Locale.US);
            SimpleDateFormat curYear = new SimpleDateFormat("yyyy",Locale.US);
            Date time = sdf1.parse(bTime);
            SimpleDateFormat curHour = new SimpleDateFormat("HH",Locale.US);
            SimpleDateFormat curMinute= new SimpleDateFormat("mm",Locale.US);
            String day = curDay.format(date);
            String month = curMonth.format(date);
            String year = curYear.format(date);
            String hour = curHour.format(time);
            String min = curMinute.format(time);

            // Name and gender are not part of the body. The timezone is a fixed "5.5", and lat and
            // lon are the strings stored from the autocomplete result.
            RequestBody postData = new FormEncodingBuilder()
                    .add("day", day)
                    .add("month", month)
                    .add("year", year)
                    .add("hour", hour)
                    .add("min",min)
                    .add("lat",lat)
                    .add("lon",lon)
                    .add("tzone", "5.5")
                    .build();

            // The request ids 1-3 select the handler branch for each response
            executeAPI("horo_chart/D1",postData, 1);
            // Each request runs on its own thread, so the responses may arrive in any order.
            executeAPI("astro_details",postData, 2);
            executeAPI("basic_panchang",postData, 3);

        }catch (Exception e){
            e.printStackTrace();
            // Id 0 matches no handler branch. onFailure does not use the id; it just shows the
            // error panel.
            onFailure(e.toString(), 0);
        }
    }

    /**
     * Appends the endpoint path to the base URL and runs a new APITask on a fresh thread for each
     * call, passing the shared credentials. The id travels with the task and comes back in
     * onSuccess or onFailure.
     */
    private void executeAPI(String url, RequestBody postData, int id){
        String URL = MyConfig.API_URL+url;
        APITask kundli = new APITask(URL,MyConfig.USER_ID, MyConfig.API_KEY, postData, this, id);
        Thread thread = new Thread(kundli);
        thread.start();
    }

    @Override
    public void onSuccess(String response, int id) {
        Log.e("Response api call id", String.valueOf(id));
        Log.e("Response from api", response);
        Message msg = Message.obtain();
        msg.what = id;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String error, int id) {
        // Runs on the APITask thread, so the views are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Error : ",error);
                progressBarKundli.setVisibility(View.GONE);
                relativeLayoutKundliError.setVisibility(View.VISIBLE);
                scrollViewKundli.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Routes each response by the request id set in getFromApi: 1 goes to the chart, 2 to astro
     * details and 3 to the panchang. Any other id is dropped.
     */
    class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String response;
            switch (msg.what) {
                case 1:
                    response = (String) msg.obj;
                    setKundliChart(response);
                    break;
                case 2:
                    response = (String) msg.obj;
                    setAstroDetails(response);
                    break;
                case 3:
                    response = (String) msg.obj;
                    setPanchang(response);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Expects a JSON array of house objects, each with a sign string and a planet_small array.
     * Entry i fills house i+1. Entries past the twelfth are read but not shown. With fewer than
     * twelve entries, the remaining houses keep the blank text set in clickListners.
     */
    private void setKundliChart(String response) {
        try {
            relativeKundliImg.setVisibility(View.VISIBLE);
            JSONArray jsonArray = new JSONArray(response);
            int i, j;
            for (i = 0; i < jsonArray.length(); i++) {
                StringBuilder planets = new StringBuilder();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String signName = jsonObject.getString("sign");
                JSONArray planetLord = jsonObject.getJSONArray("planet_small");
                for (j = 0; j < planetLord.length(); j++) {
                    // Each planet is followed by a space, so ["A","B"] shows as "A B " with a
                    // trailing space, and an empty array leaves the house blank.
                    planets.append(planetLord.get(j));
                    planets.append(" ");
                }
                switch (i){
                    case 0:
                        textViewChartHouseSign1.setText(signName);
                        textViewChartHouse1.setText(planets.toString());
                        break;
                    case 1:
                        textViewChartHouseSign2.setText(signName);
                        textViewChartHouse2.setText(planets.toString());
                        break;
                    case 2:
                        textViewChartHouseSign3.setText(signName);
                        textViewChartHouse3.setText(planets.toString());
                        break;
                    case 3:
                        textViewChartHouseSign4.setText(signName);
                        textViewChartHouse4.setText(planets.toString());
                        break;
                    case 4:
                        textViewChartHouseSign5.setText(signName);
                        textViewChartHouse5.setText(planets.toString());
                        break;
                    case 5:
                        textViewChartHouseSign6.setText(signName);
                        textViewChartHouse6.setText(planets.toString());
                        break;
                    case 6:
                        textViewChartHouseSign7.setText(signName);
                        textViewChartHouse7.setText(planets.toString());
                        break;
                    case 7:
                        textViewChartHouseSign8.setText(signName);
                        textViewChartHouse8.setText(planets.toString());
                        break;
                    case 8:
                        textViewChartHouseSign9.setText(signName);
                        textViewChartHouse9.setText(planets.toString());
                        break;
                    case 9:
                        textViewChartHouseSign10.setText(signName);
                        textViewChartHouse10.setText(planets.toString());
                        break;
                    case 10:
                        textViewChartHouseSign11.setText(signName);
                        textViewChartHouse11.setText(planets.toString());
                        break;
                    case 11:
                        textViewChartHouseSign12.setText(signName);
                        textViewChartHouse12.setText(planets.toString());
                        break;
                }

            }

            // Only a successful chart response hides the spinner and reveals the scroll view. The
            // other two handlers leave that state alone, so their panels appear once this one has
            // succeeded.
            progressBarKundli.setVisibility(View.GONE);
            relativeLayoutKundliError.setVisibility(View.GONE);
            scrollViewKundli.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            // A chart body that is not valid JSON, or lacks a key, shows the error panel and hides
            // the scroll view, even if the other panels were already filled.
            onFailure(e.toString(), 1);
        }
    }

    private void setAstroDetails(String response) {
        // The panel is made visible before parsing, so it appears even when the body is not valid
        // JSON.
        relativeAstroDetails.setVisibility(View.VISIBLE);
        try {
            // Every key is read before any text is set, so a missing key throws before any view
            // changes and the panel keeps its earlier text. The error is only printed, and
            // onFailure is not called. Keys must match the API's spelling exactly, including their
            // mixed capitalisation.
            JSONObject jsonObject = new JSONObject(response);
            String ascendant = jsonObject.getString("ascendant");
            String ascendantLord = jsonObject.getString("ascendant_lord");
            String Varna = jsonObject.getString("Varna");
            String Vashya = jsonObject.getString("Vashya");
            String Yoni = jsonObject.getString("Yoni");
            String Gan = jsonObject.getString("Gan");
            String Nadi = jsonObject.getString("Nadi");
            String SignLord = jsonObject.getString("SignLord");
            String Sign = jsonObject.getString("sign");
            String Naksahtra = jsonObject.getString("Naksahtra");
            String NaksahtraLord = jsonObject.getString("NaksahtraLord");
            String Charan = jsonObject.getString("Charan");
            String Karan = jsonObject.getString("Karan");
            String Yog = jsonObject.getString("Yog");
            String Tithi = jsonObject.getString("Tithi");
            String yunja = jsonObject.getString("yunja");
            String tatva = jsonObject.getString("tatva");
            String name_alphabet = jsonObject.getString("name_alphabet");
            String paya = jsonObject.getString("paya");


            txtAscendant.setText(ascendant);
            txtAscendantLord.setText(ascendantLord);
            txtVarna.setText(Varna);
            txtVashya.setText(Vashya);
            txtYoni.setText(Yoni);
            txtGan.setText(Gan);
            txtNadi.setText(Nadi);
            txtSign.setText(Sign);
            txtSignLord.setText(SignLord);
            txtNaksahtra.setText(Naksahtra);
            txtNaksahtraLord.setText(NaksahtraLord);
            txtCharan.setText(Charan);
            txtKaran.setText(Karan);
            txtYog.setText(Yog);
            txtTithi.setText(Tithi);
            txtYunja.setText(yunja);
            txtTatva.setText(tatva);
            txtNameAlphabet.setText(name_alphabet);
            txtPaya.setText(paya);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setPanchang(String response) {
        // Follows the same pattern as setAstroDetails: the panel is shown first, all nine keys are
        // read before any text is set, and parse errors are only printed.
        relativePanchang.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String day = jsonObject.getString("day");
            String tithi = jsonObject.getString("tithi");
            String nakshatra = jsonObject.getString("nakshatra");
            String yog = jsonObject.getString("yog");
            String karan = jsonObject.getString("karan");
            String sunrise = jsonObject.getString("sunrise");
            String sunset = jsonObject.getString("sunset");
            String vedic_sunrise = jsonObject.getString("vedic_sunrise");
            String vedic_sunset = jsonObject.getString("vedic_sunset");

            txtPanchangDay.setText(day);
            txtPanchangTithi.setText(tithi);
            txtPanchangNakshatra.setText(nakshatra);
            txtPanchangYog.setText(yog);
            txtPanchangKaran.setText(karan);
            txtPanchangSunrise.setText(sunrise);
            txtPanchangSunset.setText(sunset);
            txtPanchangVSunrise.setText(vedic_sunrise);
            txtPanchangVSunset.setText(vedic_sunset);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Double latitude = place.getLatLng().latitude;
            Double longitude = place.getLatLng().longitude;
            // Double.toString gives the plain decimal text sent as lat and lon; for example, 12.5
            // becomes "12.5".
            lat = latitude.toString();
            lon = longitude.toString();
            MyConfig.CloseKeyboard(getCurrentFocus(), Kundali.this);
            // birthPlace is the only place value the button checks, and it is set here together
            // with the coordinates, which keeps the two consistent.
            birthPlace = place.getAddress().toString();
            userLocation.setText(birthPlace);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and the call still falls through to the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
