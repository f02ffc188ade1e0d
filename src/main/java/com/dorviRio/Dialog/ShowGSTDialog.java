/*
 * Shows a cancelable summary of a wallet top-up: the base amount, the GST amount and the total,
 * plus the price in rupees and dollars for each payment option. Amounts are shown with two
 * decimals. When the add button is pressed, the checked radio button's label decides which amount
 * and method name go to WalletClicked, and the dialog then closes.
 */
package com.dorviRio.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorviRio.Interface.WalletClicked;
import com.dorviRio.R;

import java.text.DecimalFormat;

public class ShowGSTDialog {


    public void showDialog(Context activity, float amount, float amountGst, float payRupee, float payDollar, WalletClicked itemClicked) {
        final Dialog dialog = new Dialog(activity);
        // Pattern "0.00" always shows two decimals, for example 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        DecimalFormat format=new DecimalFormat("0.00");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.show_gst_dialog);
        final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
        final Button btnAdd = dialog.findViewById(R.id.btnAddGSTMoney);
        final TextView txtAmount = dialog.findViewById(R.id.txtAmount);
        final TextView txtAmountRazor = dialog.findViewById(R.id.txtAmountRazor);
        final TextView txtAmountPaypal = dialog.findViewById(R.id.txtAmountPaypal);
        final TextView txtAmountGst = dialog.findViewById(R.id.txtAmountGst);
        final TextView txtTotalAmount = dialog.findViewById(R.id.txtTotalAmount);

        txtAmount.setText(format.format(amount));
        txtAmountGst.setText(format.format(amountGst));
        // The total and the Razor Pay line both show payRupee, so the rupee total already includes
        // GST.
        txtTotalAmount.setText(format.format(payRupee));
        txtAmountRazor.setText("₹ " + format.format(payRupee));
        txtAmountPaypal.setText("$ " + format.format(payDollar));
        btnAdd.setText(activity.getString(R.string.add_wallet_btn));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = dialog.findViewById(selectedId);
                // Matches on the visible label, ignoring case; a label matching neither branch
                // leaves the dialog open and sends nothing.
                if (radioButton.getText().toString().equalsIgnoreCase("Razor Pay")) {
                    itemClicked.onItemClicked(payRupee, "Razor Pay");
                    // Dismisses after the callback, so the callback runs while the dialog is still
                    // showing.
                    dialog.dismiss();
                } else if (radioButton.getText().toString().equalsIgnoreCase("PayPal")) {
                    itemClicked.onItemClicked(payDollar, "PayPal");
                    dialog.dismiss();
                }
            }
        });



        dialog.show();
    }


}
