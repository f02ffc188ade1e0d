/*
 * Runs the code-entry step of mobile sign-in. It reads the number, country code and flow type from
 * the launching intent, posts the typed code to the verify endpoint and, on a success code, saves
 * the returned profile in a SessionManager before opening the main screen or the profile screen. A
 * 60-second CountDownTimer gates the resend button through isTimerRunning and timeLeftInMilli,
 * which startTimer, onTick, onFinish and sendOTP all share. The Firebase instance token is fetched
 * asynchronously into FCMToken and sent as deviceid with each verify request. Every listener is
 * attached in onCreate after ButterKnife.bind has filled the view fields.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;
import com.dorviRio.utils.CustomRequest;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;
import com.facebook.internal.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyMobileActivity extends AppCompatActivity {

    /**
     * Both endpoints are built in onCreate from MyConfig.URL: verifyUrl checks a typed code and
     * sendOTPUrl asks for a new one.
     */
    String verifyUrl, sendOTPUrl;
    /**
     * Filled by isValidOTP from the trimmed input, then read by the submit handler, so isValidOTP
     * must run before the request body is built.
     */
    String otp = "";
    /**
     * The number from the launching intent; the verify handler reads it through
     * VerifyMobileActivity.this because a local of the same name shadows it there.
     */
    String mobile = "";
    String loginType = "";
    private static final String TAG = "VerifyMobileActivity";
    @BindView(R.id.textViewVerifyOTPText)
    TextView textViewVerifyOTPText;
    @BindView(R.id.textInputLayoutVerifyOTP)
    TextInputLayout textInputLayoutVerifyOTP;
    @BindView(R.id.editTextVerifyOTP)
    TextInputEditText editTextVerifyOTP;
    @BindView(R.id.buttonVerifyOTPSubmit)
    Button buttonVerifyOTPSubmit;
    @BindView(R.id.buttonVerifyOTPResendOTP)
    Button buttonVerifyOTPResendOTP;
    @BindView(R.id.buttonVerifyOTPChngNum)
    Button buttonVerifyOTPChngNum;
    @BindView(R.id.txtTimer)
    TextView txtTimer;
    /**
     * 60000 ms gives a 60-second lock on resend, shown counting from 01:00 down to 00:00.
     */
    private static final long START_TIMER_IN_MILLI = 60000;
    /**
     * The default "91" is replaced in onCreate by the "countryCode" extra, which becomes null if
     * the intent lacks that extra.
     */
    String countryCode = "91";
    /**
     * Hides the terms row when it equals "login". It is also sent with each resend request and
     * passed on to the next screen.
     */
    String type = "";
    @BindView(R.id.termCheckbox)
    CheckBox termCheckbox;
    @BindView(R.id.txtTermsHere)
    TextView txtTermsHere;
    @BindView(R.id.relativeCheckbox)
    RelativeLayout relativeCheckbox;
    CountDownTimer countDownTimer;
    /**
     * True from startTimer until onFinish runs; the resend button refuses to send while it is
     * true.
     */
    private boolean isTimerRunning;
    /**
     * Holds the remaining time between ticks, and startTimer builds its timer from it, so sendOTP
     * resets it to the full minute before restarting.
     */
    private long timeLeftInMilli = START_TIMER_IN_MILLI;
    /**
     * Stays empty until the token task succeeds. A submit before that sends an empty deviceid.
     */
    public String FCMToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);

        // Assumes the activity theme provides a support action bar; the home arrow it enables is
        // handled in onOptionsItemSelected.
        ActionBar myActionBar = getSupportActionBar();
        myActionBar.setHomeButtonEnabled(true);
        myActionBar.setDisplayHomeAsUpEnabled(true);
        myActionBar.setTitle("Verify OTP");

        verifyUrl = MyConfig.URL + "userlogin_otp2.php";
        sendOTPUrl = MyConfig.URL + "userlogin_otp1.php";

        // Must run before any view field is used, including the setText and visibility changes
        // just below.
        ButterKnife.bind(this);
        retriveToken();
        // The extras must include "type", because equalsIgnoreCase is called on it; "mobile" and
        // "countryCode" are used as given, even when null.
        Bundle bundle = getIntent().getExtras();
        mobile = bundle.getString("mobile");
        loginType = bundle.getString("loginType");
        countryCode = bundle.getString("countryCode");
        type = bundle.getString("type");

        textViewVerifyOTPText.setText("We are unable to auto-verify your mobile number. please enter the code tested to " + mobile);

        // On the login flow the terms row is hidden and ticked in advance, so the submit handler
        // skips the terms dialog.
        if (type.equalsIgnoreCase("login")) {
            relativeCheckbox.setVisibility(View.GONE);
            termCheckbox.setChecked(true);
        }

        // These calls only attach listeners, except startTimer, which locks resend for the first
        // 60 seconds straight away.
        verifyOTP();
        resendButtonListener();
        showTermsCondition();
        changeNumberButtonListner();
        startTimer();
    }

    private void showTermsCondition() {
        txtTermsHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in WebViewActivtiy, passing a title and a numeric type of
                // 1.
                Intent termsIntent = new Intent(VerifyMobileActivity.this, WebViewActivtiy.class);
                termsIntent.putExtra("title", "Terms & Conditions");
                termsIntent.putExtra("type", 1);
                startActivity(termsIntent);
            }
        });
    }

    private void startTimer() {

        // Counts down from timeLeftInMilli with a tick every 1000 ms, so a fresh start runs for 60
        // seconds.
        countDownTimer = new CountDownTimer(timeLeftInMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMilli = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                isTimerRunning = false;
                txtTimer.setText("00:00");

            }
        }.start();

        // Set after start(), so the flag is true for as long as the new timer runs.
        isTimerRunning = true;

    }

    private void updateTimerText() {
        // The remaining time is split into whole seconds, then into minutes and seconds. For
        // example, 59400 ms gives 59 s, so 0 and 59, shown as "00:59".
        int minute = (int) (timeLeftInMilli / 1000) / 60;
        int second = (int) (timeLeftInMilli / 1000) % 60;
        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        txtTimer.setText(timeLeft);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action-bar home arrow closes this screen and returns to the one below it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void resendButtonListener() {
        buttonVerifyOTPResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A resend request is sent only after the countdown has finished or been ended by
                // a submit tap.
                if (!isTimerRunning)
                    sendOTP();
                else
                    Toast.makeText(VerifyMobileActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeNumberButtonListner() {
        buttonVerifyOTPChngNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to LoginActivity and finishing here lets the user start again with
                // another number.
                Intent loginIntent = new Intent(VerifyMobileActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                finish();
            }
        });
    }

    /**
     * Accepts any non-blank input. Its side effect of storing the trimmed text in otp is what the
     * request body later reads.
     */
    public boolean isValidOTP() {
        otp = editTextVerifyOTP.getText().toString().trim();
        if (otp.isEmpty()) {
            textInputLayoutVerifyOTP.setError("Please enter verification OTP");
            editTextVerifyOTP.setFocusableInTouchMode(true);
            editTextVerifyOTP.requestFocus();
            return false;
        } else {
            textInputLayoutVerifyOTP.setError(null);
            textInputLayoutVerifyOTP.setErrorEnabled(false);
            return true;
        }
    }

    public void verifyOTP() {

        buttonVerifyOTPSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown stops on every submit tap, before the terms and input checks, and
                // finishes as it would at 00:00, so resend is open if the OTP fails.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                if (termCheckbox.isChecked()) {
                    if (isValidOTP()) {

                        // The request body carries the number, the typed code, the Firebase token
                        // as deviceid and the country code.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("Mobile", mobile);
                            params.put("otp", otp);
                            params.put("deviceid", FCMToken);
                            params.put("COUNTRY_CODE", countryCode);
                            Log.e(TAG, "params : Mobile=" + mobile + ", COUNTRY_CODE=" + countryCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A non-cancelable dialog blocks the screen until either the response
                        // listener or the error listener dismisses it.
                        final ProgressDialog pDialog = ProgressDialog.show(VerifyMobileActivity.this,
                                null, "Processing...",
                                false, false);

                        CustomRequest jsObjRequest = new CustomRequest
                                (Request.Method.POST, verifyUrl, params,
                                        new Response.Listener<JSONArray>() {
                                            @Override
                                            public void onResponse(JSONArray response) {
                                                Log.e(TAG, "onResponse: " + response.toString());
                                                pDialog.dismiss();
                                                try {
                                                    // Expects a JSON array whose first object holds
                                                    // "code". A missing element or key throws
                                                    // JSONException, which leads to the generic failure
                                                    // dialog below.
                                                    JSONObject object = response.getJSONObject(0);
                                                    String code = object.getString("code");

                                                    // Both success codes, compared without regard to
                                                    // case, lead to the same session setup and
                                                    // navigation.
                                                    if (code.equalsIgnoreCase("register success") || code.equalsIgnoreCase("login success")) {
                                                        JSONObject jsonObject = object.getJSONObject("data");
                                                        String id = jsonObject.getString("ID");
                                                        String email = jsonObject.getString("EMAIL");
                                                        // These locals shadow the countryCode and mobile
                                                        // fields, so the session stores the server's values
                                                        // while the intents below send the field value.
                                                        String countryCode = jsonObject.getString("COUNTRY_CODE");
                                                        String name = jsonObject.getString("NAME");
                                                        String mobile = jsonObject.getString("MOBILE");
                                                        String dob = jsonObject.getString("DOB");
                                                        String birthPlace = jsonObject.getString("BIRTH_PLACE");
                                                        String birthTime = jsonObject.getString("BIRTH_TIME");
                                                        String birthLat = jsonObject.getString("BIRTH_LAT");
                                                        String birthLon = jsonObject.getString("BIRTH_LNG");
                                                        String address = jsonObject.getString("ADDRESS");
                                                        String gender = jsonObject.getString("GENDER");
                                                        String maritalStatus = jsonObject.getString("MARTIAL_STATUS");
                                                        String occupation = jsonObject.getString("OCCUPATION");
                                                        String qualification = jsonObject.getString("QUALIFICATION");
                                                        String profileImageUrl = jsonObject.getString("thumb_image");
                                                        String walletAmount = jsonObject.getString("WALLET_AMOUNT");
                                                        // This flag picks the next screen and the
                                                        // first-login setting.
                                                        Boolean profileUpdate = jsonObject.getBoolean("isProfileUpdate");
                                                        String otherAppName = jsonObject.getString("other_app");
                                                        String otherAppStatus = jsonObject.getString("other_app_status");
                                                        Log.e("TAG", "OtherName : " + otherAppName);
                                                        Log.e("TAG", "OtherAppStatus : " + otherAppStatus);
                                                        // An empty other_app becomes "" and an empty
                                                        // other_app_status becomes "0" before they are
                                                        // stored.
                                                        if (Utility.isNullOrEmpty(otherAppName)) {
                                                            otherAppName = "";
                                                        } else {
                                                            otherAppName = jsonObject.getString("other_app");
                                                        }
                                                        if (Utility.isNullOrEmpty(otherAppStatus)) {
                                                            otherAppStatus = "0";
                                                        }
                                                        //login session true and save all data
                                                        SessionManager sessionManager = new SessionManager(VerifyMobileActivity.this);
                                                        // When the server sends the literal text "null" for
                                                        // name or dob, only the id, mobile, country code,
                                                        // image, wallet and flags are saved, and every other
                                                        // profile field is blank.
                                                        if (name.equalsIgnoreCase("null") || dob.equalsIgnoreCase("null")) {
                                                            sessionManager.createLoginSession(id, "", mobile, "", countryCode,
                                                                    "", "", "", "", "", "", "",
                                                                    "", "", "",
                                                                    profileImageUrl, walletAmount, profileUpdate, otherAppName, otherAppStatus);
                                                        } else {
                                                            sessionManager.createLoginSession(id, name, mobile, email, countryCode, dob, birthPlace,
                                                                    birthLat, birthLon, birthTime, address, gender, maritalStatus, occupation, qualification,
                                                                    profileImageUrl, walletAmount, profileUpdate, otherAppName, otherAppStatus);
                                                        }
                                                        sessionManager.setLoginWith("mobile");

                                                        // A completed profile goes to MainActivityNew with
                                                        // first login false. Otherwise ProfileActivity opens
                                                        // with first login true.
                                                        if (profileUpdate) {
                                                            sessionManager.setFirstLogin(false);
                                                            Intent intent = new Intent(VerifyMobileActivity.this, MainActivityNew.class);
                                                            intent.putExtra("mobile", VerifyMobileActivity.this.mobile);
                                                            intent.putExtra("type", type);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            sessionManager.setFirstLogin(true);
                                                            Intent intent = new Intent(VerifyMobileActivity.this, ProfileActivity.class);
                                                            intent.putExtra("mobile", VerifyMobileActivity.this.mobile);
                                                            intent.putExtra("type", type);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                    } else if (code.equalsIgnoreCase("Please enter valid otp")) {
                                                        // Only this exact server code, compared without
                                                        // regard to case, shows the inline "Invalid OTP"
                                                        // error; any other code shows a dialog.
                                                        textInputLayoutVerifyOTP.setError("Invalid OTP");
                                                    } else {
                                                        textInputLayoutVerifyOTP.setError("");
                                                        textInputLayoutVerifyOTP.setErrorEnabled(false);
                                                        MyConfig.myDialogDisplay(VerifyMobileActivity.this, "Failed", "Sorry, something went wrong. Please try after sometimes.");
                                                    }
                                                } catch (JSONException e) {
                                                    MyConfig.myDialogDisplay(VerifyMobileActivity.this, "Failed", "Sorry, something went wrong. Please try again.");
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        pDialog.dismiss();
                                        MyConfig.myDialogDisplay(VerifyMobileActivity.this, "Failed", "Sorry, something went wrong. Please try again.");
                                        error.printStackTrace();
                                    }
                                });

                        // Each attempt has a 30-second timeout, with Volley's default retry count
                        // and backoff multiplier.
                        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // The request goes on the shared queue, and its listeners run after the
                        // reply arrives.
                        MySingleton.myGetMySingleton(VerifyMobileActivity.this).myAddToRequest(jsObjRequest);
                    }

                } else {
                    // When the terms box is not ticked, both dialog callbacks do nothing, so the
                    // user must tick the box and tap submit again.
                    MyConfig.showSingleBtnDialog(VerifyMobileActivity.this, "Message", getString(R.string.TandC_message), new DialogYesClicked() {
                        @Override
                        public void onDialogYesClicked() {

                        }

                        @Override
                        public void onDialogNoClicked() {

                        }
                    });

                }
            }
        });
    }

    private void retriveToken() {

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure FCMToken keeps its empty value.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        FCMToken = task.getResult().getToken();
                    }
                });
    }


    /**
     * Posts the number, flow type and country code to ask for a new code. It is called only from
     * the resend button, when isTimerRunning is false.
     */
    public void sendOTP() {
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("type", type);
            params.put("COUNTRY_CODE", countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // cancel() does not run onFinish, so isTimerRunning stays false until a reply restarts the
        // timer.
        countDownTimer.cancel();
        final ProgressDialog pDialog = ProgressDialog.show(VerifyMobileActivity.this, null, "Processing...", false, false);

        CustomRequest jsObjRequest = new CustomRequest
                (Request.Method.POST, sendOTPUrl, params, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            pDialog.dismiss();
                            Log.e("response resend otp", response.toString());

                            JSONObject object = response.getJSONObject(0);

                            // The full minute restarts once the reply parses as a non-empty array,
                            // before its code is checked, so any reply code locks resend again.
                            timeLeftInMilli = START_TIMER_IN_MILLI;
                            startTimer();
                            String code = object.getString("code");

                            // Only "success" gives feedback; other codes fail without a message,
                            // though the timer has already restarted.
                            if (code.equalsIgnoreCase("success")) {
                                Toast.makeText(VerifyMobileActivity.this, "OTP sent", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a network error the timer stays stopped, so resend stays open for
                        // another try.
                        pDialog.dismiss();
                    }
                });
        MySingleton.myGetMySingleton(this).myAddToRequest(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        // The countdown would keep this finished screen and update its views.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
