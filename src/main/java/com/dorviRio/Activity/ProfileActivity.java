/*
 * Shows and edits the signed-in user's profile: onCreate binds the views and getSessionData fills
 * them from the stored session. The pickers and dialogs wired in clickListener each update a
 * display view and the field that holds the value to send, often in a different format. Tapping
 * the picture goes through the permission checks, the cropper and onActivityResult, which
 * compresses the crop into chosenBitmap. The save menu item calls submitForm, which runs
 * isValidForm and then posts a multipart request with the fields plus any new picture. A success
 * reply is written back into the session.
 */
package com.dorviRio.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;
import com.dorviRio.utils.CompressProfilePic;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;
import com.dorviRio.utils.VolleyMultipartRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog;
import com.ibotta.android.support.pickerdialogs.SupportedTimePickerDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold the form state between callbacks. Dialog, picker, autocomplete and cropper
 * results arrive later on the main thread and write into these fields, and submitForm reads them
 * when it builds the request.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Used by both checkPermission and requestPermission. onRequestPermissionsResult only acts on
     * this code, and starts the cropper when every requested permission came back granted.
     */
    static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Set only after a successful crop and compression. While it stays null, getByteData adds no
     * image part, so a save without a new picture sends only the text fields.
     */
    Bitmap chosenBitmap;

    CircleImageView imgProfilePic;

    /**
     * The display views. Date of birth and birth time show dd/MM/yyyy and h:mm a, while the
     * matching fields dob and birthTime hold the yyyy-MM-dd and HH:mm:ss forms that are sent.
     */
    EditText editTextProfileName, editTextProfileEmail, editTextProfileMobile, editTextProfileDOB,
            editTextProfileBirthPlace, editTextProfileBirthTime, editTextProfileAddress, editTextProfileAddressManual, editTextProfileGender,
            editTextProfileMartialStatus, editTextProfileOccupation, editTextProfileQualification, editTextProfilePassword, editTextOtherApp;

    Button btnYes, btnNo;
    LinearLayout layoutOtherApp;

    /**
     * The values that are sent. getSessionData overwrites most of them with HashMap.get results,
     * which are null for an absent key. Validation also treats the literal text "null" as blank.
     * addressSend is assigned only inside checkAddress. lat and lng change only from the session
     * or a birth-place pick.
     */
    String name = "", email = "", mobile = "", dob = "", birthPlace = "", birthTime = "", address = "", addressManual = "", addressSend = "",
            gender = "", martialStatus = "", occupation = "", qualification = "", profilePicUrlold = "", lat = "", lng = "",
            appName = "";

    /**
     * The yes/no question panel. It is visible while status is "0", and the yes and no buttons
     * hide it.
     */
    RelativeLayout relativeProfileYesNo;

    /**
     * Created in onCreate before getSessionData runs. submitForm, the home menu item and
     * onBackPressed all read it later.
     */
    SessionManager sessionManager = null;

    private static final String TAG = "ProfileActivity";

    /**
     * Profile update endpoint, built by appending a script name to MyConfig.URL. submitForm posts
     * to it.
     */
    String url = MyConfig.URL + "usereditprofile.php";

    String urlLogOut = MyConfig.URL + "menu_logout.php";

    /**
     * Takes "1" after Yes and "0" after No. It is sent as other_app_status and saved in the
     * session, and getSessionData reads it back to choose which panel to show.
     */
    String status = "0";

    /**
     * Binding must come first, because getSessionData writes straight into the views.
     * clickListener runs afterwards, so the manual-address text watcher is not yet attached while
     * the stored address is put into that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ActionBar actionBar = getSupportActionBar();
        // Home-as-up shows the back arrow. Its click arrives in onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Profile");

        sessionManager = new SessionManager(ProfileActivity.this);

        editTextProfileName = findViewById(R.id.editTextProfileName);
        editTextProfileEmail = findViewById(R.id.editTextProfileEmail);
        editTextProfileMobile = findViewById(R.id.editTextProfileMobile);
        editTextProfileDOB = findViewById(R.id.editTextProfileDOB);
        editTextProfileBirthPlace = findViewById(R.id.editTextProfileBirthPlace);
        editTextProfileBirthTime = findViewById(R.id.editTextProfileBirthTime);
        editTextProfileAddress = findViewById(R.id.editTextProfileAddress);
        editTextProfileAddressManual = findViewById(R.id.editTextProfileAddressManual);
        editTextProfileGender = findViewById(R.id.editTextProfileGender);
        editTextProfileMartialStatus = findViewById(R.id.editTextProfileMartialStatus);
        editTextProfileOccupation = findViewById(R.id.editTextProfileOccupation);
        editTextProfileQualification = findViewById(R.id.editTextProfileQualification);
        editTextProfilePassword = findViewById(R.id.editTextProfilePassword);
        editTextOtherApp = findViewById(R.id.editTextOtherApp);
        relativeProfileYesNo = findViewById(R.id.relativeProfileYesNo);
        layoutOtherApp = findViewById(R.id.layoutOtherApp);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);


        imgProfilePic = findViewById(R.id.imgProfilePic);

        // Loads the stored values before any listener exists, so filling the views here fires no
        // handler.
        getSessionData();

        clickListener();

    }

    /**
     * Copies the session map into the backing fields and renders them. A separate SessionManager
     * is built here on the application context; the field instance is not used in this method.
     */
    public void getSessionData() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());

        HashMap<String, String> user = sessionManager.getUserDetails();

        Log.e(TAG, "getSessionData: " + user.get("username"));


        // The fields are preloaded so that saving without touching a picker resends the stored
        // value. Name, email and mobile are not copied into fields, because isValidForm reads
        // those three straight from their views.
        dob = user.get("userdob");
        birthPlace = user.get("userbirthplace");
        birthTime = user.get("userbirthtime");
        address = user.get("useraddress");
        gender = user.get("usergender");
        martialStatus = user.get("usermartialstatus");
        occupation = user.get("useroccupation");
        qualification = user.get("userqualification");
        profilePicUrlold = user.get("profilePic");
        lat = user.get("userbirthlat");
        lng = user.get("userbirthlng");
        appName = user.get("other_app");
        // status is compared with equalsIgnoreCase further down, so the session must hold a value
        // under other_app_status.
        status = user.get("other_app_status");

        Log.e(TAG, "appName: " + appName);

        Log.e(TAG, "status: " + status);

        Log.e(TAG, "getSessionData: " + lat + " " + lng);

        editTextProfileName.setText(user.get("username"));
        editTextProfileEmail.setText(user.get("useremail"));
        editTextProfileMobile.setText(user.get("usermobilemobile"));

        // The login mode decides which contact field is locked. After a mobile login the mobile
        // number is fixed and email gets the edit icon; any other login locks email and makes
        // mobile editable.
        if (sessionManager.getLoginWith().equalsIgnoreCase("mobile")) {
            editTextProfileEmail.setEnabled(true);
            editTextProfileMobile.setEnabled(false);
            editTextProfileEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_edit, 0);
            editTextProfileMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // The session can hold the text "null" for a missing value. It is shown as an empty
            // field instead of the word.
            if (user.get("useremail").equalsIgnoreCase("null")) {
                editTextProfileEmail.setText("");
            }
        } else {
            editTextProfileEmail.setEnabled(false);
            editTextProfileMobile.setEnabled(true);
            editTextProfileEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            editTextProfileMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_edit, 0);
            if (user.get("usermobilemobile").equalsIgnoreCase("null")) {
                editTextProfileMobile.setText("");
            }
        }

        // Stored values are parsed in their sent formats and re-shown in display formats. For
        // example "1990-04-05" becomes 05/04/1990 and "14:30:00" becomes 2:30 PM.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
        if (dob != null) {
            // Both conversions share one try block. If the date fails to parse, the time is not
            // shown either. If only the time fails, the date has already been displayed. A null
            // dob skips both.
            try {
                Date dateDate = sdfDate.parse(dob);
                SimpleDateFormat sdfDateShow = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                this.editTextProfileDOB.setText(sdfDateShow.format(dateDate));

                Date dateTime = sdfTime.parse(birthTime);
                SimpleDateFormat sdfTimeShow = new SimpleDateFormat("h:mm a", Locale.US);
                editTextProfileBirthTime.setText(sdfTimeShow.format(dateTime));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editTextProfileBirthPlace.setText(birthPlace);
        editTextProfileAddress.setText(address);
        // Both address views get the stored address. The manual field's watcher is attached later
        // in clickListener, so addressManual stays empty here. Until the user edits the manual
        // field, checkAddress falls back to address.
        editTextProfileAddressManual.setText(address);
        editTextProfileGender.setText(gender);
        editTextProfileMartialStatus.setText(martialStatus);
        editTextProfileOccupation.setText(occupation);
        editTextProfileQualification.setText(qualification);

        editTextOtherApp.setText(appName);

        // Glide fetches the stored picture URL into the round image view. With no stored URL the
        // layout's default image stays.
        if (profilePicUrlold != null) {
            Glide.with(ProfileActivity.this)
                    .load(profilePicUrlold)
                    .into(imgProfilePic);
        }

        // "0" means the other-app question has not been answered with Yes, so the question panel
        // shows. Any other value shows the app-name field instead.
        if (status.equalsIgnoreCase("0")) {
            relativeProfileYesNo.setVisibility(View.VISIBLE);
            layoutOtherApp.setVisibility(View.GONE);
        } else {
            relativeProfileYesNo.setVisibility(View.GONE);
            layoutOtherApp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Attaches every click and text handler. Each picker handler writes the chosen value to its
     * display view and to the backing field that submitForm sends.
     */
    public void clickListener() {

        editTextProfileDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The calendar starts at today, so the picker opens on the current date rather
                // than on the stored date of birth.
                final Calendar myCalendar = Calendar.getInstance();
                SupportedDatePickerDialog mDatePicker = new SupportedDatePickerDialog(ProfileActivity.this, AlertDialog.THEME_HOLO_LIGHT,
                        new SupportedDatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear,
                                                  int selectedmonth, int selectedday) {
                                // DatePicker passes a zero-based month, which matches what
                                // Calendar.MONTH expects, so no adjustment is made.
                                myCalendar.set(Calendar.YEAR, selectedyear);
                                myCalendar.set(Calendar.MONTH, selectedmonth);
                                myCalendar.set(Calendar.DAY_OF_MONTH, selectedday);

                                // The same moment is formatted twice. Picking 5 April 1990 shows
                                // 05/04/1990 and sets dob to "1990-04-05".
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                editTextProfileDOB.setText(sdf.format(myCalendar.getTime()));

                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                dob = sdf1.format(myCalendar.getTime());

                            }
                        }, myCalendar);
                // Caps the selectable date at one second before now, so a future date of birth
                // cannot be picked.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                mDatePicker.setTitle("Select Date of Birth");
                mDatePicker.getDatePicker().setSpinnersShown(true);
                mDatePicker.show();
            }
        });

        // Opens the Places autocomplete screen for the birth place. The SDK is initialised lazily
        // with the key from MyConfig on the first tap that needs it.
        editTextProfileBirthPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Initialize the SDK
                    if (!Places.isInitialized()) {
                        Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
                    }

                    // Both corners of the bias rectangle are the same point. A location bias only
                    // affects the ranking of suggestions, and the city type filter limits results
                    // to cities.
                    RectangularBounds bounds = RectangularBounds.newInstance(
                            new LatLng(25.61610, 85.14230),
                            new LatLng(25.61610, 85.14230));
                    // Set the fields to specify which types of place data to
// return after the user has made a selection.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(bounds
                    ).setTypeFilter(TypeFilter.CITIES)
                            .build(ProfileActivity.this);
                    // Request code 1 routes the result to the birth-place branch of
                    // onActivityResult, which sets birthPlace, lat and lng.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        editTextProfileBirthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time in 12-hour mode, because the last
                // constructor argument is false.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                SupportedTimePickerDialog cal = new SupportedTimePickerDialog(ProfileActivity.this, AlertDialog.THEME_HOLO_LIGHT, new SupportedTimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour,
                                          int selectedMinute) {
                        // Only hour and minute are set, so the date and seconds come from the
                        // current clock. Picking 2:30 PM when the clock's seconds read 27 shows
                        // 2:30 PM and stores birthTime "14:30:27".
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        datetime.set(Calendar.MINUTE, selectedMinute);

                        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                        editTextProfileBirthTime.setText(sdf.format(datetime.getTime()));

                        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.US);
                        birthTime = sdf1.format(datetime.getTime());

                    }
                }, hour, minute, false);
                cal.setTitle("Select Birth Time");
                cal.show();

            }
        });

        // The same autocomplete flow as the birth place, also filtered to cities. Request code 2
        // makes onActivityResult update only address and leave lat and lng unchanged.
        editTextProfileAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Initialize the SDK
                    if (!Places.isInitialized()) {
                        Places.initialize(getApplicationContext(), MyConfig.API_MAP_KEY);
                    }

                    RectangularBounds bounds = RectangularBounds.newInstance(
                            new LatLng(25.61610, 85.14230),
                            new LatLng(25.61610, 85.14230));
                    // Set the fields to specify which types of place data to
// return after the user has made a selection.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields).setLocationBias(bounds
                    ).setTypeFilter(TypeFilter.CITIES)
                            .build(ProfileActivity.this);
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only afterTextChanged does anything. It mirrors the manual field into addressManual on
        // every edit, and checkAddress later prefers that text over the picked address.
        editTextProfileAddressManual.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared, the manual field is empty again, so the picked address is sent.
                addressManual = editable.toString();
            }
        });
        // A list dialog maps the tapped index to the same label. The label text becomes both the
        // display value and the gender value that is sent.
        editTextProfileGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Male", "Female", "Other"};

// Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("Select Gender");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                gender = "Male";
                                editTextProfileGender.setText(gender);
                                break;
                            case 1:
                                gender = "Female";
                                editTextProfileGender.setText(gender);
                                break;
                            case 2:
                                gender = "Other";
                                editTextProfileGender.setText(gender);
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        // Same pattern as gender. Index 0 to 3 maps to the listed label, which is stored in
        // martialStatus and shown in the field.
        editTextProfileMartialStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Married", "Unmarried", "Divorced", "Widow"};

// Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("Select Marital Status");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                martialStatus = "Married";
                                editTextProfileMartialStatus.setText(martialStatus);
                                break;
                            case 1:
                                martialStatus = "Unmarried";
                                editTextProfileMartialStatus.setText(martialStatus);
                                break;
                            case 2:
                                martialStatus = "Divorced";
                                editTextProfileMartialStatus.setText(martialStatus);
                                break;
                            case 3:
                                martialStatus = "Widow";
                                editTextProfileMartialStatus.setText(martialStatus);
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        // Eight fixed choices. The tapped index selects the label that becomes occupation, and the
        // label is also the text shown.
        editTextProfileOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Job", "Agriculture", "Business", "Student", "Self Employed", "Housewife", "Retired", "Others"};

// Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("Select Occupation");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                occupation = "Job";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 1:
                                occupation = "Agriculture";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 2:
                                occupation = "Business";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 3:
                                occupation = "Student";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 4:
                                occupation = "Self Employed";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 5:
                                occupation = "Housewife";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 6:
                                occupation = "Retired";
                                editTextProfileOccupation.setText(occupation);
                                break;
                            case 7:
                                occupation = "Others";
                                editTextProfileOccupation.setText(occupation);
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        // Five fixed choices. The chosen label is stored unchanged as qualification and displayed.
        editTextProfileQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"10th", "12th", "Graduate", "Postgraduate", "Other"};

// Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("Select Qualification");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                qualification = "10th";
                                editTextProfileQualification.setText(qualification);
                                break;
                            case 1:
                                qualification = "12th";
                                editTextProfileQualification.setText(qualification);
                                break;
                            case 2:
                                qualification = "Graduate";
                                editTextProfileQualification.setText(qualification);
                                break;
                            case 3:
                                qualification = "Postgraduate";
                                editTextProfileQualification.setText(qualification);
                                break;
                            case 4:
                                qualification = "Other";
                                editTextProfileQualification.setText(qualification);
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        editTextProfilePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // When checkPermission returns false, it has already asked for the missing permissions.
        // The cropper then starts from onRequestPermissionsResult once all of them are granted.
        imgProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //check permission if permission granted then allow user to select image otherwise ask for permission
                if (checkPermission()) {
                    // Passing null lets the crop library offer its own camera-or-gallery chooser.
                    // The fixed aspect ratio keeps the crop square, and the result comes back
                    // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(null)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setFixAspectRatio(true)
                            .start(ProfileActivity.this);
                } else {
                    requestPermission();
                }

            }
        });
        // Highlights Yes, dims No and sets status to "1". After a 1000 ms pause, so the highlight
        // is seen, it swaps the question panel for the app-name field.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnYes.setBackgroundResource(R.drawable.rounded_button_gradient);
                btnYes.setTextColor(getResources().getColor(R.color.white));
                btnNo.setBackgroundResource(R.drawable.rounded_corner_border_thick);
                btnNo.setTextColor(getResources().getColor(R.color.black));
                status = "1";

                // The no-argument Handler binds to the looper of the calling thread. This click
                // runs on the main thread, so the delayed visibility change is a safe view update.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeProfileYesNo.setVisibility(View.GONE);
                        layoutOtherApp.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });

        // Highlights No and sets status to "0", then hides the question panel after 1000 ms. The
        // app-name field keeps whatever visibility it already had.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnYes.setBackgroundResource(R.drawable.rounded_corner_border_thick);
                btnYes.setTextColor(getResources().getColor(R.color.black));
                btnNo.setBackgroundResource(R.drawable.rounded_button_gradient);
                btnNo.setTextColor(getResources().getColor(R.color.white));
                status = "0";

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeProfileYesNo.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });


    }

    // Requests whichever of storage and camera permissions are still missing
    private boolean checkPermission() {
        // Returns true only when nothing is missing. A false return means a system request has
        // just been issued and its outcome arrives in onRequestPermissionsResult.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Asks for all three permissions at once, but only when the system says a rationale applies to
     * at least one of them. Otherwise this does nothing.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Handles only PERMISSION_REQUEST_CODE. When every result is granted, the cropper opens. A
     * partial denial either explains and offers a retry, or points the user to settings. An empty
     * result array, as from an interrupted request, only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean allAccepted = true;
                    // The loop checks every result, so a single denial among the three turns
                    // allAccepted false.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allAccepted = false;
                        }
                    }
                    if (allAccepted) {
                        Log.e("value", "Permission Granted, Now you can use local drive .");

                        CropImage.activity(null)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setFixAspectRatio(true)
                                .start(this);


                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showDialogOK("Camera and Storage Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // OK re-runs checkPermission, which asks again only
                                                    // for the permissions still missing.
                                                    checkPermission();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    /**
     * Both buttons share one listener. The listener tells them apart by the which argument, and
     * the retry handler ignores BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Routes results by request code: 1 is the birth-place autocomplete, 2 is the address
     * autocomplete, and the crop library's code is the picture. Results with any other code are
     * ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds the full-size decoded crop only until it has been compressed into chosenBitmap.
        Bitmap btmapOriginal = null;
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The place is applied 200 ms later on the main thread. data is final so the
                // Runnable can read it then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Place place = Autocomplete.getPlaceFromIntent(data);

                        // The coordinates become strings through Double.toString, so 25.6161 is
                        // stored as "25.6161". These two fields are what submitForm sends as lat
                        // and lng.
                        Double latitude = place.getLatLng().latitude;
                        Double longitude = place.getLatLng().longitude;

                        lat = latitude.toString();
                        lng = longitude.toString();

                        MyConfig.CloseKeyboard(editTextProfileBirthPlace, ProfileActivity.this);

                        // Stores the place's full address, not its name, as birthPlace. That same
                        // text is shown and sent.
                        birthPlace = place.getAddress().toString();

                        editTextProfileBirthPlace.setText(birthPlace);

                    }
                }, 200);

            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The try surrounds only the scheduling. Any exception thrown inside run happens
                // later, after this block has already returned.
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            Place place = Autocomplete.getPlaceFromIntent(data);

                            MyConfig.CloseKeyboard(editTextProfileAddress, ProfileActivity.this);

                            address = place.getAddress().toString();

                            editTextProfileAddress.setText(address);
                        }
                    }, 200);


                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }

            }
        }
        //Cropping with library starts from here
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, so both the success and
            // error branches can use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (resultUri != null) {
                    try {
                        //Getting the Bitmap from the cropped image
                        btmapOriginal = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Cropping failed: " + e, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The crop is inserted into MediaStore, that entry's file path is looked up,
                    // and CompressProfilePic.compressImage builds chosenBitmap from the file. Each
                    // crop therefore also adds an image to the device's media store.
                    chosenBitmap = CompressProfilePic.compressImage(getRealPathFromURI(getImageUri(getApplicationContext(), btmapOriginal)));
                    Log.e(TAG, "onActivityResult: " + resultUri);
                    // The preview loads the cropped file itself, not the compressed bitmap that
                    // will be uploaded.
                    Glide.with(ProfileActivity.this)
                            .load(resultUri)
                            .into(imgProfilePic);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore under the title "Title" and turns the returned string
     * into a content URI. getRealPathFromURI resolves that URI to a file path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the URI, which is the file path on disk. The URI
     * must resolve to at least one row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    // Picks the address to send (manual entry wins); returns true when both are blank
    public boolean checkAddress() {
        // Decides which address to send. If the picked address is "X" and the manual field is
        // empty, "X" is sent. If both hold text, the manual text is sent. If both are empty or
        // "null", the error dialog is shown.
        boolean errAddress = false;
        if (address.isEmpty() || address.equalsIgnoreCase("null")) {
            if (addressManual.isEmpty() || addressManual.equalsIgnoreCase("null")) {
                errAddress = true;

            } else {
                addressSend = addressManual;
                errAddress = false;
            }
        } else {
            if (addressManual.isEmpty() || addressManual.equalsIgnoreCase("null")) {
                errAddress = false;
                addressSend = address;
            } else {
                errAddress = false;
                addressSend = addressManual;
            }
        }

        // The error dialog is shown here, so the caller only has to stop.
        if (errAddress) {
            MyConfig.myDialogDisplay(this, "Error!", "Address field should not be blank.");
        }

        return errAddress;

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error dialog shows at
     * a time. Name, email and mobile are re-read from their views on each call. All other values
     * come from fields set by the session or by the pickers.
     */
    public boolean isValidForm() {

        name = editTextProfileName.getText().toString().trim();
        email = editTextProfileEmail.getText().toString().trim();
        mobile = editTextProfileMobile.getText().toString().trim();

        if (name.isEmpty()) {
            MyConfig.myDialogDisplay(this, "Error!", "Name field should not be blank.");
            return false;
        } else if (email.isEmpty()) {
            MyConfig.myDialogDisplay(this, "Error!", "Email field should not be blank.");
            return false;
        } else if (!MyConfig.myEmailValid(email)) {
            MyConfig.myDialogDisplay(this, "Error!", "Invalid email address.");
            return false;
        } else if (mobile.isEmpty()) {
            MyConfig.myDialogDisplay(this, "Error!", "Mobile field should not be blank.");
            return false;
        } else if (!MyConfig.myMobileValid(mobile)) {
            MyConfig.myDialogDisplay(this, "Error!", "Invalid mobile address.");
            return false;
        }
        else if (dob.isEmpty() || dob.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Date of Birth field should not be blank.");
            return false;
        } else if (birthPlace.isEmpty() || birthPlace.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Birth Place field should not be blank.");
            return false;
        } else if (birthTime.isEmpty() || birthTime.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Birth Time field should not be blank.");
            // checkAddress runs only after the earlier checks pass, and a true return here means
            // failure. Because submitForm sends only after this method returns true, addressSend
            // is always set before getParams reads it.
            return false;
        } else if (checkAddress()) {
            // checkAddress has shown the error
            return false;
        } else if (gender.isEmpty() || gender.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Gender field should not be blank.");
            return false;
        } else if (martialStatus.isEmpty() || martialStatus.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Marital field should not be blank.");
            return false;
        } else if (occupation.isEmpty() || occupation.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Occupation field should not be blank.");
            return false;
        } else if (qualification.isEmpty() || qualification.equalsIgnoreCase("null")) {
            MyConfig.myDialogDisplay(this, "Error!", "Qualification field should not be blank.");
            return false;
        }
        return true;
    }

    // Encodes the bitmap as PNG bytes
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        // Called from getByteData each time Volley builds the request body. The PNG bytes are not
        // cached.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Does nothing when validation fails. Otherwise it shows a progress dialog that cannot be
     * cancelled, and both the success and error listeners dismiss it.
     */
    public void submitForm() {

        if (isValidForm()) {

            final ProgressDialog progressDialog = ProgressDialog.show(ProfileActivity.this,
                    "Please wait...", "Processing...", false, false);

            // The multipart request sends getParams as text parts and getByteData as file parts.
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            progressDialog.dismiss();
                            Log.e("res", new String(response.data));
                            try {
                                // The reply must be a JSON array whose first object carries
                                // "code". A reply of any other shape throws JSONException and
                                // shows the generic failure dialog.
                                JSONArray jsonArray = new JSONArray(new String(response.data));

                                JSONObject jobjData = jsonArray.getJSONObject(0);


                                String code = jobjData.getString("code");
                                // On success the values echoed by the server, not the form's
                                // fields, are written to the session. The exceptions are appName,
                                // read from the view, and status, the current field.
                                if (code.equals("success")) {
                                    // These locals shadow the activity fields of the same names,
                                    // so the form's own fields keep the values that were sent.
                                    String id = jobjData.getString("ID");
                                    String name = jobjData.getString("NAME");
                                    String mobile = jobjData.getString("MOBILE");
                                    String email = jobjData.getString("EMAIL");
                                    String dob = jobjData.getString("DOB");
                                    String birthPlace = jobjData.getString("BIRTH_PLACE");
                                    String lat = jobjData.getString("BIRTH_LAT");
                                    String lng = jobjData.getString("BIRTH_LNG");
                                    String birthTime = jobjData.getString("BIRTH_TIME");
                                    String address = jobjData.getString("ADDRESS");
                                    String gender = jobjData.getString("GENDER");
                                    String martial = jobjData.getString("MARTIAL_STATUS");
                                    String occupation = jobjData.getString("OCCUPATION");
                                    String qualification = jobjData.getString("QUALIFICATION");
                                    String profilePicUrl = jobjData.getString("thumb_image");


                                    Log.e(TAG, "onResponse: image response " + mobile);


                                    appName = editTextOtherApp.getText().toString();
                                    sessionManager.updateSession(id, name, mobile, email,
                                            dob, birthPlace, lat, lng, birthTime, address, gender, martial, occupation, qualification, profilePicUrl, appName, status);
                                    // Marks in the session that a profile save has succeeded.
                                    sessionManager.setProfileUpdated(true);

                                    MyConfig.myDialogDisplay(ProfileActivity.this, "Success!",
                                            "Your profile details have been successfully updated.");


                                } else if (code.equalsIgnoreCase("email_exists")) {

                                    String message = jobjData.getString("message");
                                    MyConfig.myDialogDisplay(ProfileActivity.this, "Error", message);
                                } else {
                                    MyConfig.myDialogDisplay(ProfileActivity.this, "Failed!",
                                            "Sorry, something went wrong. Please try after sometimes.");
                                }
                            } catch (JSONException e) {
                                MyConfig.myDialogDisplay(ProfileActivity.this, "Failed!",
                                        "Sorry, something went wrong. Please try again.");
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            MyConfig.myDialogDisplay(ProfileActivity.this, "Failed!",
                                    "Sorry, something went wrong. Please try again.");
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    // The user id comes from the session, not from the form.
                    params.put("id", sessionManager.getId());
                    params.put("name", name);
                    params.put("email", email);
                    params.put("mobile", mobile);
                    params.put("dob", dob);
                    params.put("birthPlace", birthPlace);
                    params.put("birthTime", birthTime);
                    // Sends addressSend, which is the choice checkAddress made, not the raw
                    // address field.
                    params.put("address", addressSend);
                    params.put("gender", gender);
                    params.put("martialStatus", martialStatus);
                    params.put("occupation", occupation);
                    params.put("qualification", qualification);
                    params.put("lat", lat);
                    params.put("lng", lng);
                    // The app name is read from its view at the moment Volley builds the
                    // parameters.
                    params.put("other_app", editTextOtherApp.getText().toString());
                    params.put("other_app_status", status);


                    Log.e("TAG params", params.toString());

                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() throws AuthFailureError {

                    Map<String, DataPart> params = new HashMap<>();

                    // With no new crop, no file part is added.
                    if (chosenBitmap != null) {
                        // The upload's file name is the current time in milliseconds followed by
                        // .png.
                        long imagename = System.currentTimeMillis();

                        params.put("thumb_image", new DataPart(imagename + ".png", getFileDataFromDrawable(chosenBitmap)));
                    }
                    return params;
                }
            };

            // Sets a 30000 ms initial timeout and keeps Volley's default retry count and backoff
            // multiplier.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued through the shared singleton. The request runs asynchronously and its
            // listeners are called back on the main thread.
            MySingleton.myGetMySingleton(ProfileActivity.this).myAddToRequest(multipartRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save starts submitForm. The home arrow starts MainActivityNew when the session flags a
        // first login, without finishing this screen; otherwise it closes this screen.
        switch (item.getItemId()) {
            case R.id.item_menu_save:
                submitForm();

                return true;
            case android.R.id.home:
                Log.e(TAG, "onOptionsItemSelected: " + sessionManager.getFirstLogin());
                if (sessionManager.getFirstLogin()) {
                    startActivity(new Intent(ProfileActivity.this, MainActivityNew.class));
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void isFirstLogin() {
        if (sessionManager.getFirstLogin()) {
            MyConfig.showDoubleBtnDialog(this, "AstroSaphire", "Are you first time user of Astrosaphire? Have you used any other app before this."
                    , "Yes", "No", new DialogYesClicked() {
                        @Override
                        public void onDialogNoClicked() {

                        }

                        @Override
                        public void onDialogYesClicked() {

                        }
                    });

        }
    }

    /**
     * The default back handling closes this screen. When the session flags a first login,
     * MainActivityNew is started as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e(TAG, "onOptionsItemSelected: " + sessionManager.getFirstLogin());
        if (sessionManager.getFirstLogin()) {
            startActivity(new Intent(ProfileActivity.this, MainActivityNew.class));
        }
    }
}
