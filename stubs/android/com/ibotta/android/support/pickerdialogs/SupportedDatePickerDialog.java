// Stand-in for Ibotta's com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog (not served
// here): the framework's DatePickerDialog, opened on the given Calendar's date. Its OnDateSetListener
// is the framework's DatePickerDialog.OnDateSetListener, inherited.
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

public class SupportedDatePickerDialog extends DatePickerDialog {

    public SupportedDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, Calendar calendar) {
        super(context, themeResId, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
