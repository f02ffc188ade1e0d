/*
 * Lets the user choose a session length in minutes with plus and minus buttons, then reports the
 * chosen value through ItemClicked. The current value lives in the timeSlot field, which the click
 * listeners read and change. Each showDialog call resets it to 5.
 */
package com.dorviRio.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.R;

public class TimeSlotDialog {

    /**
     * Minutes chosen, kept between 5 and 60 in steps of 5; shared by every dialog this instance
     * opens.
     */
    int timeSlot;

    public void showDialog(Context activity, ItemClicked itemClicked) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.time_slot_dialog);
        // Reset on each call, so a reopened dialog starts at 5 rather than the last choice.
        timeSlot = 5;
        final Button btnSubmit = dialog.findViewById(R.id.btnTimeSubmit);
        final ImageView imgPlus = dialog.findViewById(R.id.imgPlus);
        final ImageView imgMinus = dialog.findViewById(R.id.imgMinus);
        final TextView txtTimeSlotMin = dialog.findViewById(R.id.timeSlotMin);
        txtTimeSlotMin.setText(String.valueOf(timeSlot));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                itemClicked.onItemClicked(timeSlot);

            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // At 55 a press gives 60; at 60 the press is ignored, so the value never
                    // exceeds 60.
                    if(timeSlot<60){
                       timeSlot =  timeSlot +5;
                        txtTimeSlotMin.setText(String.valueOf(timeSlot));
                    }
            }
        });
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 10 a press gives 5; at 5 it is ignored, keeping the minimum at 5.
                if(timeSlot >5){
                   timeSlot =  timeSlot -5;
                    txtTimeSlotMin.setText(String.valueOf(timeSlot));
                }
            }
        });

        dialog.show();
    }


}
