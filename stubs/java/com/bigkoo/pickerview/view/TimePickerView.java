// Replacement for the picker-view library: a date picker dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows an android DatePicker in a dialog; the submit button reports the picked day (00:00).
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String cancelText, submitText;
    private String title;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText != null ? cancelText : context.getString(android.R.string.cancel);
        this.submitText = submitText != null ? submitText : context.getString(android.R.string.ok);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        new AlertDialog.Builder(context).setTitle(title).setView(picker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        // Clearing first zeroes the time fields, so the Date is local midnight of
                        // the picked day; the library's picker can also report hours and minutes.
                        c.clear();
                        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) {
                            listener.onTimeSelect(c.getTime(), picker);
                        }
                    }
                }).show();
    }
}
