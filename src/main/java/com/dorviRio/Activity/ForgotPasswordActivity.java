/*
 * Lets a user ask for a password reset by entering a mobile number or an email address. The submit
 * button runs isValidForm, which classifies the input and stores it, with its type, in two fields.
 * The POST request's getParams reads those fields, and the success branch reads them again when
 * the reply arrives. The reply's code either opens VerifyMobileActivity with the same values and
 * closes this screen, or shows a dialog and leaves the user on the form.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.R;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.editTextForgotPasswordMobile)
    EditText editTextForgotPasswordMobile;
    @BindView(R.id.buttonForgotPasswordSubmit)
    Button buttonForgotPasswordSubmit;
    /**
     * Written by isValidForm and read later by getParams and the success branch, so they always
     * carry the last validated input; both start empty.
     */
    String mobile = "", type = "";
    /**
     * Built once, when the activity instance is created, from MyConfig.URL.
     */
    String url = MyConfig.URL + "userforgotpassword.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that supplies one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Forgot Password");
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; buttonListener then uses the bound button.
        ButterKnife.bind(this);

        buttonListener();
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and just closes the screen;
     * other items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Trims the input, then tries the mobile check before the email check, so input that passes
     * both is sent as type mobile. Input made only of spaces trims to empty and returns false with
     * a dialog, leaving type unchanged from any earlier attempt.
     */
    public boolean isValidForm() {
        mobile = editTextForgotPasswordMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            MyConfig.myDialogDisplay(this, "Alert!", "Please enter mobile number");
            return false;
        }
        if (MyConfig.myMobileValid(mobile)) {
            type = "mobile";
        } else if (MyConfig.myEmailValid(mobile)) {
            type = "email";
        } else {
            MyConfig.myDialogDisplay(this, "Invalid!", "Your input is invalid");
            return false;
        }
        return true;
    }

    public void buttonListener() {
        buttonForgotPasswordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidForm()) {
                    // The dialog cannot be cancelled by the user, so both the success listener and
                    // the error listener dismiss it first.
                    final ProgressDialog progressDialog = ProgressDialog.show(ForgotPasswordActivity.this, null, "Processing...", false, false);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            Log.e("response", response);
                            try {
                                // Expects a JSON array whose first element has a code string; an
                                // empty array or a missing key throws JSONException and lands in
                                // the generic failure dialog below.
                                JSONArray array = new JSONArray(response);
                                String result = array.getJSONObject(0).getString("code");
                                if (result.equalsIgnoreCase("success")) {
                                    Intent intent = new Intent(ForgotPasswordActivity.this, VerifyMobileActivity.class);
                                    intent.putExtra("mobile", mobile);
                                    intent.putExtra("type", type);
                                    startActivity(intent);
                                    // Finishing removes the form from the back stack, so pressing
                                    // back on the verification screen does not return here.
                                    finish();
                                } else if (result.equalsIgnoreCase("not_exist")) {
                                    MyConfig.myDialogDisplay(ForgotPasswordActivity.this, "Not Register!", "You are not registered with us. Please sign up.");
                                } else {
                                    MyConfig.myDialogDisplay(ForgotPasswordActivity.this, "Failed!", "Sorry, something went wrong. Please try after sometimes.");
                                }
                            } catch (JSONException e) {
                                MyConfig.myDialogDisplay(ForgotPasswordActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures end here, with the same generic message as
                            // a parse failure.
                            progressDialog.dismiss();
                            MyConfig.myDialogDisplay(ForgotPasswordActivity.this, "Failed!", "Sorry, something went wrong. Please try again.");
                            error.printStackTrace();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("mobile", mobile);
                            params.put("type", type);
                            return params;
                        }
                    };
                    // The request goes through the shared queue held by MySingleton rather than a
                    // queue made for this screen.
                    MySingleton.myGetMySingleton(ForgotPasswordActivity.this).myAddToRequest(stringRequest);
                }
            }
        });
    }
}
