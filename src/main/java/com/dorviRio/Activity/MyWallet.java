/*
 * Adds money to the wallet in three asynchronous steps chained by callbacks. First the typed
 * amount becomes a GST-inclusive rupee total. Then a currency rate request converts that total to
 * dollars for the GST dialog. Finally the gateway chosen there takes the payment, after which the
 * backend is asked to credit the wallet. The amount field carries the typed, pre-GST sum across
 * all three steps, so that is what the backend is told was added. The shown balance comes from the
 * session and is rewritten from the server's reply after a credit.
 */
package com.dorviRio.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorviRio.Dialog.ShowGSTDialog;
import com.dorviRio.Interface.WalletClicked;
import com.dorviRio.R;
import com.dorviRio.model.DollarModel;
import com.dorviRio.payment.PaymentGateway;
import com.dorviRio.utils.ApiUtils2;
import com.dorviRio.utils.CustomRequest;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/** The wallet: its balance, and adding money (amount + GST) through a payment gateway. */
public class MyWallet extends AppCompatActivity implements WalletClicked {
    private static final String TAG = "MyWallet";
    private static final float GST_PERCENT = 18f;
    String addMoneyUrl = MyConfig.URL + "add_wallet_amount.php";
    SessionManager sessionManager;
    TextView txtWalletBalance;
    EditText edtAmount;
    // the amount being added, without GST
    int amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        sessionManager = new SessionManager(this);
        txtWalletBalance = findViewById(R.id.txtWalletBalance);
        edtAmount = findViewById(R.id.edtAmount);
        Button btnAddMoney = findViewById(R.id.btnAddMoney);
        txtWalletBalance.setText("₹ " + sessionManager.getWalletBalance());
        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edtAmount.getText().toString().trim();
                // Blank text is caught before parsing, and a zero amount gets the same message, so
                // only non-zero whole numbers go on.
                if (text.isEmpty() || Integer.parseInt(text) == 0) {
                    MyConfig.myDialogDisplay(MyWallet.this, "Message", "Please enter the amount to add.");
                    return;
                }
                amount = Integer.parseInt(text);
                showGstDialog();
            }
        });
    }

    /** Works out GST and the rupee total, gets the INR rate for the dollar total, and offers the gateways. */
    private void showGstDialog() {
        // For example, 500 gives gst 90 and a total of 590, while 501 gives 90.18 and 591.18.
        final float gst = amount * GST_PERCENT / 100;
        final float payRupee = amount + gst;
        // Not cancelable, so the user waits for the rate call; both of its callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);
        ApiUtils2.getAPIService(MyConfig.CURRENCY_URL).getDollarAmount().enqueue(new Callback<DollarModel>() {
            @Override
            public void onResponse(Call<DollarModel> call, retrofit2.Response<DollarModel> response) {
                loading.dismiss();
                if (!response.isSuccessful() || response.body() == null) {
                    MyConfig.myDialogDisplay(MyWallet.this, "Failed", "Sorry, something went wrong. Please try again.");
                    return;
                }
                // The rupee total is divided by this rate to get the dollar figure, so a total of
                // 590 at a rate of 80 is offered as 7.375.
                float inr = Float.parseFloat(response.body().getRates().getINR());
                // This activity is passed as the WalletClicked listener, so the gateway picked in
                // the dialog comes back through onItemClicked.
                new ShowGSTDialog().showDialog(MyWallet.this, amount, gst, payRupee, payRupee / inr, MyWallet.this);
            }

            @Override
            public void onFailure(Call<DollarModel> call, Throwable t) {
                loading.dismiss();
                Log.e(TAG, "rate: " + t);
                MyConfig.myDialogDisplay(MyWallet.this, "Failed", "Sorry, something went wrong. Please try again.");
            }
        });
    }

    /**
     * The parameter named amount shadows the field here and holds the gateway label. The later
     * credit still reads the field for the sum.
     */
    @Override
    public void onItemClicked(float rupee, final String amount) {
        // rupee: the sum to pay in the gateway's currency; amount: the gateway's label
        PaymentGateway.pay(amount, rupee, new PaymentGateway.Listener() {
            @Override
            public void onPaymentSuccess(String paymentId) {
                // Only a successful payment reaches the backend, and the gateway label is sent as
                // payment_method.
                creditWallet(paymentId, amount);
            }

            @Override
            public void onPaymentError(String reason) {
                MyConfig.myDialogDisplay(MyWallet.this, "Payment failed", reason + " Your wallet balance is unchanged.");
            }
        });
    }

    private void creditWallet(String paymentId, String method) {
        JSONObject params = new JSONObject();
        try {
            // All four values are sent as strings. The amount is the pre-GST sum, so a payment of
            // 590 for 500 sends 500.
            params.put("user_id", sessionManager.getId());
            params.put("amount", String.valueOf(amount));
            params.put("payment_id", paymentId);
            params.put("payment_method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final ProgressDialog loading = ProgressDialog.show(this, null, "Processing...", false, false);
        CustomRequest request = new CustomRequest(Request.Method.POST, addMoneyUrl, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                loading.dismiss();
                try {
                    JSONObject object = response.getJSONObject(0);
                    // The reply is an array whose first object carries code and, on success, the
                    // new wallet_amount. Any other code, or a malformed reply, leaves the stored
                    // balance as it was.
                    if (object.getString("code").equalsIgnoreCase("true")) {
                        // The old balance is saved before it is overwritten, so the two session
                        // values hold the balance before and after this credit.
                        sessionManager.setPreviousWalletBalance(sessionManager.getWalletBalance());
                        sessionManager.updateWalletBalance(object.getString("wallet_amount"));
                        txtWalletBalance.setText("₹ " + sessionManager.getWalletBalance());
                        edtAmount.setText("");
                    } else {
                        MyConfig.myDialogDisplay(MyWallet.this, "Failed", "Sorry, something went wrong. Please try again.");
                    }
                } catch (JSONException e) {
                    MyConfig.myDialogDisplay(MyWallet.this, "Failed", "Sorry, something went wrong. Please try again.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                MyConfig.myDialogDisplay(MyWallet.this, "Failed", "Sorry, something went wrong. Please try again.");
            }
        });
        // A 30-second timeout with zero retries, so a slow credit call is never sent a second
        // time.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.myGetMySingleton(this).myAddToRequest(request);
    }
}
