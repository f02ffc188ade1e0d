/*
 * Runs the sign-in screen with three routes: a mobile number posted to the number-login endpoint,
 * Facebook login, or Google sign-in. Both social routes end in socialLogin, which posts one
 * request. onCreate starts an asynchronous Firebase token lookup into FCMToken, and socialLogin
 * later sends that value as the device id, so it is still "" if the lookup has not finished or has
 * failed. A successful number login hands the number, type and country code to
 * VerifyMobileActivity. A successful social login stores the returned profile through
 * SessionManager and opens either the main screen or the profile form, depending on
 * isProfileUpdate. Every request goes through the shared MySingleton queue behind a progress
 * dialog the user cannot cancel.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorviRio.R;
import com.dorviRio.utils.CustomRequest;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.hbb20.CountryCodePicker;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.editTextLoginEmailORMobile)
    EditText editTextLoginEmailORMobile;
    @BindView(R.id.buttonLoginSubmit)
    Button buttonLoginSubmit;
    @BindView(R.id.buttonLoginSignUp)
    TextView buttonLoginSignUp;
    @BindView(R.id.facebookButton)
    Button facebookButton;
    @BindView(R.id.googleButton)
    Button googleButton;

    /**
     * isValidForm fills both fields and the submit callback reads them; loginType is only ever set
     * to "mobile".
     */
    String mobile = "", loginType = "";

    /**
     * Both endpoints are built on MyConfig.URL: url serves the number login, social_url serves the
     * Facebook and Google login.
     */
    String url = MyConfig.URL + "userlogin_otp1.php";
    String social_url = MyConfig.URL + "user_social_login.php";

    // facebookLogin task
    CallbackManager callbackManager;
    /**
     * Both stay null until the Facebook button is first pressed, which is why onActivityResult
     * checks callbackManager before using it.
     */
    LoginManager loginManager;

    //google Login task
    SessionManager sessionManager;
    /**
     * Request code that tags the Google sign-in result so onActivityResult can tell it apart from
     * other results.
     */
    private static final int RC_SIGN_IN = 50;
    GoogleSignInClient mGoogleSignInClient;
    private CountryCodePicker ccp;

    /**
     * Empty until retriveToken's callback succeeds, and it stays empty if the lookup fails.
     */
    public String FCMToken = "";

    private static final String TAG = "LoginActivity";
    /**
     * Starts as "91" and changes only when the user picks a country. It is sent with the number
     * login and passed on to verification.
     */
    private String countryCode="91";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the @BindView ids are looked up in the inflated
        // layout; every listener set below uses these fields.
        ButterKnife.bind(this);

        // Started first because the token arrives asynchronously and is read only later, in
        // socialLogin.
        retriveToken();

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Asking for the email makes the Google account carry the address that socialLogin sends
        // as Email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        sessionManager = new SessionManager(this);

        // Only registers the submit click handler; nothing is sent until the button is pressed.
        submitForm();

        ccp = findViewById(R.id.ccp);

        // The picker is read only in this listener, so an untouched picker leaves countryCode at
        // its default.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCode = ccp.getSelectedCountryCode();
            }
        });

        GoogleClickListner();

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookClickListner();
            }
        });
        // Sign-in by mobile or email (ForgotPasswordActivity) is reached from here.
        buttonLoginSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * On failure the task exception is logged and FCMToken keeps its old value; on success the
     * token is stored for socialLogin's deviceid field.
     */
    private void retriveToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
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
     * Trims the input into mobile and returns true only when MyConfig.myMobileValid accepts it,
     * setting loginType on the way. Empty input and any input the check rejects each show an alert
     * and return false.
     */
    public boolean isValidForm() {

        mobile = editTextLoginEmailORMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            MyConfig.myDialogDisplay(this, "Alert!", "Please enter mobile number");
            return false;
        } else if (MyConfig.myMobileValid(mobile)) {
            loginType = "mobile";
        } else {
            MyConfig.myDialogDisplay(this, "Invalid!", "Your input is invalid");
            return false;
        }

        return true;
    }

    /**
     * On each click, validates the input, then posts Mobile, type and COUNTRY_CODE. The reply must
     * be a JSON array whose first object carries code and type. For example, code "success" opens
     * verification, "not_exist" asks the user to sign up, and any other code shows a generic
     * failure.
     */
    private void submitForm() {
        buttonLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidForm()) {

                    JSONObject request = new JSONObject();
                    try {
                        request.put("Mobile", mobile);
                        request.put("type", loginType);
                        request.put("COUNTRY_CODE",countryCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The final false makes the dialog non-cancelable. Both the response listener
                    // and the error listener dismiss it, so every path closes it.
                    final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, null, "Processing...", false, false);

                    CustomRequest myReq = new CustomRequest(Request.Method.POST, url, request,
                            new Response.Listener<org.json.JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    progressDialog.dismiss();

                                    Log.e("response", response.toString());
                                    try {
                                        // Only the first element is read. An empty array, or a
                                        // missing code or type key, throws JSONException and ends
                                        // in the catch's retry message.
                                        JSONObject ob = response.getJSONObject(0);
                                        String code = ob.getString("code");
                                        String type = ob.getString("type");

                                        if (code.equalsIgnoreCase("success")) {

                                            // The server's type travels with the number, login
                                            // type and country code. finish() removes this screen
                                            // so Back does not return to it.
                                            Intent i = new Intent(LoginActivity.this, VerifyMobileActivity.class);
                                            i.putExtra("mobile", mobile);
                                            i.putExtra("loginType", loginType);
                                            i.putExtra("type", type);
                                            i.putExtra("countryCode",countryCode);
                                            startActivity(i);
                                            finish();

                                        } else if (code.equalsIgnoreCase("not_exist")) {
                                            // "not_exist" means the number has no account, so the
                                            // user is pointed to sign-up instead.
                                            MyConfig.myDialogDisplay(LoginActivity.this, "Not Register!", "You are not registered with us. Please sign up.");
                                        } else {
                                            MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                                        }
                                    } catch (JSONException e) {
                                        MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                            error.printStackTrace();
                        }
                    });

                    // Queued with Volley's default retry policy, unlike socialLogin, which sets a
                    // 30-second timeout.
                    MySingleton.myGetMySingleton(LoginActivity.this).myAddToRequest(myReq);
                }
            }
        });
    }

    /**
     * Each press creates a fresh CallbackManager, replacing the field, and starts Facebook login
     * with email and public_profile permissions. Registering the callback after starting login
     * works because the result comes back later through onActivityResult, which forwards it to
     * this manager.
     */
    private void FacebookClickListner() {
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();

        Log.e(TAG, "socialClickListner: in if login");
        loginManager.logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile"));
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.e(TAG, "socialClickListner: in if login success");
                // A Graph "me" request for the logged-in user; Graph returns only the fields named
                // in the parameters set below, so all four are listed.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // A null object makes the callback do nothing, so no dialog
                                // appears and the user stays on this screen.
                                if (object != null) {

                                    try {
                                        String fname = object.getString("first_name");
                                        String lname = object.getString("last_name");
                                        String email = object.getString("email");
                                        String fbUserId = object.getString("id");

                                        Log.e(TAG, "onCompleted: name " + fname + " " + lname + " email " + email + " fbusreId " + fbUserId);

                                        // First and last name are joined with one space, e.g.
                                        // "Ann" and "Lee" become "Ann Lee". The Facebook id is
                                        // only logged, and "fb" tells the server which provider
                                        // was used.
                                        socialLogin(fname + " " + lname, email, "fb");


                                    } catch (JSONException | NullPointerException e) {
                                        // e.g. no email shared: the server can't sign in without one
                                        MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "first_name,last_name,email,id");
                request.setParameters(parameters);
                request.executeAsync();
            }


            // Cancel and error are both ignored, so the screen stays as it was with no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Registers a click handler that launches Google's sign-in activity; its result returns
     * through onActivityResult under RC_SIGN_IN.
     */
    private void GoogleClickListner() {

        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // callbackManager is null until Facebook login has been started, so results before that
        // skip the Facebook handling.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent();
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult rethrows any failed sign-in, including a user cancel, as ApiException, which is
     * only logged. A success with a non-empty display name goes to socialLogin as "gp"; a success
     * with an empty name shows the failure dialog.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Log.e(TAG, "handleSignInResult: google " + account.getDisplayName() + "  email " + account.getEmail());
            if (!Utility.isNullOrEmpty(account.getDisplayName())) {
                socialLogin(account.getDisplayName(), account.getEmail(), "gp");
            } else {
                MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Posts Email, login_type ("fb" or "gp"), name and the FCM token as deviceid. If the reply's
     * first object has code "success", its data object becomes the stored session, and the user is
     * routed on from there.
     */
    private void socialLogin(final String name, final String email, final String type) {
        JSONObject request = new JSONObject();

        try {
            request.put("Email", email);
            request.put("login_type", type);
            request.put("name", name);
            request.put("deviceid",FCMToken);
            Log.e(TAG, "socialLogin: "+request.toString() );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, null, "Processing...", false, false);

        CustomRequest myReq = new CustomRequest(Request.Method.POST, social_url, request,
                new Response.Listener<org.json.JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();

                        Log.e("response", response.toString());
                        try {
                            JSONObject ob = response.getJSONObject(0);
                            String code = ob.getString("code");
                            String type = ob.getString("type");

                            if (code.equalsIgnoreCase("success")) {

                                // data must hold every key read below. Any absent key throws
                                // JSONException, so even a "success" code then ends in the retry
                                // message.
                                JSONObject data = response.getJSONObject(0).getJSONObject("data");
                                String id = data.getString("ID");
                                String email = data.getString("EMAIL");
                                String countryCode = data.getString("COUNTRY_CODE");
                                String name = data.getString("NAME");
                                String mobile = data.getString("MOBILE");
                                String dob = data.getString("DOB");
                                String birth_place = data.getString("BIRTH_PLACE");
                                String birth_time = data.getString("BIRTH_TIME");
                                String birth_lat = data.getString("BIRTH_LAT");
                                String birth_lng = data.getString("BIRTH_LNG");
                                String address = data.getString("ADDRESS");
                                String gender = data.getString("GENDER");
                                String martial_status = data.getString("MARTIAL_STATUS");
                                String occupation = data.getString("OCCUPATION");
                                String qualification = data.getString("QUALIFICATION");
                                String image = data.getString("thumb_image");
                                String other_app = data.getString("other_app");
                                String other_app_status = data.getString("other_app_status");
                                Log.e("TAG", "OtherName : " + other_app);
                                Log.e("TAG", "OtherAppStatus : " + other_app_status);
                                // An empty or null other_app is stored as "", and an empty
                                // other_app_status falls back to "0".
                                if (Utility.isNullOrEmpty(other_app)) {
                                    other_app = "";
                                } else {
                                    other_app = data.getString("other_app");
                                }
                                if (Utility.isNullOrEmpty(other_app_status)) {
                                    other_app_status = "0";
                                }
                                String WALLET_AMOUNT = data.getString("WALLET_AMOUNT");
                                // org.json's getBoolean accepts a JSON boolean or the strings
                                // "true" and "false"; any other value throws into the catch below.
                                Boolean isProfileUpdate = data.getBoolean("isProfileUpdate");

                                // Only the types "register" and "login" create a session; any
                                // other type shows the failure dialog.
                                if (type.equalsIgnoreCase("register") || type.equalsIgnoreCase("login")) {

                                    SessionManager sm = new SessionManager(LoginActivity.this);

                                    // Fields the server has not set arrive as the literal string
                                    // "null". If either dob or birth_lat is "null", the second
                                    // call stores blanks for mobile and all birth and personal
                                    // details, keeping id, name, email, country code, image,
                                    // wallet, the profile flag and the other-app values.
                                    if (!dob.equalsIgnoreCase("null") && !birth_lat.equalsIgnoreCase("null")) {
                                        sm.createLoginSession(id, name, mobile, email, countryCode, dob, birth_place, birth_lat, birth_lng, birth_time, address, gender, martial_status, occupation, qualification, image, WALLET_AMOUNT, isProfileUpdate, other_app, other_app_status);

                                    } else {
                                        sm.createLoginSession(id, name, "", email, countryCode, "", "", "", "", "", "", "", "", "", "", image, WALLET_AMOUNT, isProfileUpdate, other_app, other_app_status);

                                    }
                                    // Records "social" as this session's login method.
                                    sm.setLoginWith("social");

                                    // A completed profile clears the first-login flag and opens
                                    // the main screen. An incomplete one sets the flag and opens
                                    // ProfileActivity. LoginActivity.this.mobile names the field,
                                    // not the local mobile above, so it holds the last validated
                                    // form input, or "".
                                    if (isProfileUpdate) {
                                        sm.setFirstLogin(false);

                                        Intent i = new Intent(LoginActivity.this, MainActivityNew.class);
                                        i.putExtra("mobile", LoginActivity.this.mobile);
                                        i.putExtra("type", type);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        sm.setFirstLogin(true);

                                        Intent i = new Intent(LoginActivity.this, ProfileActivity.class);
                                        i.putExtra("mobile", LoginActivity.this.mobile);
                                        i.putExtra("type", type);
                                        startActivity(i);
                                        finish();
                                    }

                                } else {
                                    MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                                }
                            } else {
                                MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                            }
                        } catch (JSONException e) {
                            MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                MyConfig.myDialogDisplay(LoginActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                error.printStackTrace();
            }
        });

        // Gives this request a 30000 ms timeout while keeping Volley's default retry count and
        // backoff multiplier.
        myReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.myGetMySingleton(LoginActivity.this).myAddToRequest(myReq);

    }
}
