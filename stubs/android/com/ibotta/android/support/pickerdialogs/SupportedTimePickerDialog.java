// Stand-in for Ibotta's com.ibotta.android.support.pickerdialogs.SupportedTimePickerDialog (not served
// here): the framework's TimePickerDialog. Its OnTimeSetListener is the framework's
// TimePickerDialog.OnTimeSetListener, inherited.
package com.ibotta.android.support.pickerdialogs;

import android.app.TimePickerDialog;
import android.content.Context;

public class SupportedTimePickerDialog extends TimePickerDialog {

    public SupportedTimePickerDialog(Context context, int themeResId, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }
}
