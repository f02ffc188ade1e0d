/*
 * Drives adding money to the wallet from the home screen, through the GST dialog, into
 * PaymentGateway. The gateway's static PAID flag decides whether a payment completes. Each test
 * signs in its own mobile so the wallet starts empty. It then checks the dialog's amounts, the
 * balance shown on screen and the user record the backend returns from stub/user.
 */
package com.dorviRio;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorviRio.Activity.MainActivityNew;
import com.dorviRio.Activity.MyWallet;
import com.dorviRio.payment.PaymentGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * PAID is static and outlives a test, so it is reset after each one; otherwise a paid test
     * would make later unpaid tests pay.
     */
    @After
    public void unpaid() {
        PaymentGateway.PAID = false;
    }

    /** Signs in, opens Wallet from the home and asks to add the amount; returns the wallet screen. */
    private MyWallet addFromHome(String mobile, String amount) throws Exception {
        TestSupport.signIn(mobile);
        MainActivityNew home = TestSupport.homeClick("Wallet");
        // The wallet is built from the intent that the Wallet tap on the home started.
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) wallet.findViewById(R.id.edtAmount)).setText(amount);
        // This press shows either the GST dialog or, when the amount is empty, a message dialog;
        // callers tell which by the dialog's views.
        wallet.findViewById(R.id.btnAddMoney).performClick();
        return wallet;
    }

    private static Dialog gstDialog() {
        // Other dialogs may come first, so it waits until the newest one holds txtAmountGst, which
        // marks the GST dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtAmountGst) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject serverUser(String mobile) throws Exception {
        return new JSONObject(TestSupport.backend("stub/user?mobile=" + mobile, null));
    }

    @Test
    public void unpaidPaymentFailsAndKeepsTheBalance() throws Exception {
        View wallet = addFromHome("9000040001", "100").getWindow().getDecorView();
        View dialog = gstDialog().getWindow().getDecorView();
        // Reads the same INR rate the app fetches, so the expected dollar amount can be computed
        // here.
        float rate = Float.parseFloat(new JSONObject(TestSupport.backend("currency/latest?apikey=k&symbols=INR", null))
                .getJSONObject("rates").getString("INR"));
        assertEquals("100.00", text(dialog, R.id.txtAmount));
        // GST is 18% of the 100 entered, and the total is 118.00.
        assertEquals("18.00", text(dialog, R.id.txtAmountGst));
        assertEquals("118.00", text(dialog, R.id.txtTotalAmount));
        assertEquals("₹ 118.00", text(dialog, R.id.txtAmountRazor));
        // Dollars are 118 divided by the rate, to two places, with a dot under Locale.ROOT; a rate
        // of 83 gives "$ 1.42".
        assertEquals(String.format(Locale.ROOT, "$ %.2f", 118f / rate), text(dialog, R.id.txtAmountPaypal));
        dialog.findViewById(R.id.btnAddGSTMoney).performClick();
        // String.valueOf turns a missing dialog into "null", so the wait keeps going instead of
        // throwing.
        TestSupport.waitFor(() -> String.valueOf(TestSupport.dialogText()).contains("not completed"));
        assertEquals("₹ 0", text(wallet, R.id.txtWalletBalance));
        // The failed payment leaves the balance at 0 both on screen and on the server.
        assertEquals("0", serverUser("9000040001").getString("WALLET_AMOUNT"));
    }

    @Test
    public void paidPaymentCreditsTheWallet() throws Exception {
        PaymentGateway.PAID = true;
        View wallet = addFromHome("9000040002", "100").getWindow().getDecorView();
        View dialog = gstDialog().getWindow().getDecorView();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(R.id.radioPayPal);
        dialog.findViewById(R.id.btnAddGSTMoney).performClick();
        // The credit is the 100 entered, not the 118 charged with GST.
        TestSupport.waitFor(() -> text(wallet, R.id.txtWalletBalance).equals("₹ 100"));
        JSONObject user = serverUser("9000040002");
        assertEquals("100", user.getString("WALLET_AMOUNT"));
        // The newest transaction records the gateway that was chosen.
        assertEquals("PayPal", user.getJSONArray("transactions").getJSONObject(0).getString("payment_method"));
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        addFromHome("9000040003", "");
        assertTrue(TestSupport.dialogText().contains("enter the amount"));
        // The empty amount gets a message, and the GST dialog never opens.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtAmountGst));
    }
}
