/*
 * Builds and shows a modal confirmation dialog from the custom_alert_dialog layout, filling in the
 * title, text and button labels from the arguments. The dialog cannot be cancelled by back press
 * or an outside tap, so it closes only through one of its buttons. Each button dismisses the
 * dialog first; the OK and cancel buttons then report to the DialogYesClicked listener.
 */
package com.dorviRio.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;

public class MyCustomDialog {


    public void showDialog(Context activity, String title, String desc, String okText, String cancelText, boolean onlyOk, DialogYesClicked listener, Boolean isShowDescription, String description) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the listener is told of every close made with the OK or cancel
        // button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog);
        final TextView txtTitle = dialog.findViewById(R.id.txtAlertTitle);
        final TextView txtDesc = dialog.findViewById(R.id.txtAlertDesc);
        final TextView txtdes = dialog.findViewById(R.id.txtdes);
        final Button btnOkCenter = dialog.findViewById(R.id.btnAlertOkCenter);
        final Button btnOk = dialog.findViewById(R.id.btnAlertOk);
        final Button btnCalcel = dialog.findViewById(R.id.btnAlertCancel);

        if (isShowDescription) {
            txtdes.setVisibility(View.VISIBLE);
            txtdes.setText(description);
        }

        // In OK-only mode just the centre button is visible, and it only dismisses, so neither
        // listener method runs.
        if (onlyOk) {
            btnOkCenter.setVisibility(View.VISIBLE);
            btnCalcel.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);

        }
        txtTitle.setText(title);
        txtDesc.setText(desc);
        // Labels are set even when these buttons are hidden by OK-only mode.
        btnCalcel.setText(cancelText);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogYesClicked();
            }
        });
        btnCalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogNoClicked();
            }
        });
        btnOkCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
