// Replacement for the picker-view library: listener of TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date confirmed in a TimePickerView; v is the picker view.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
