/*
 * Binds the six chart, progress-bar and list views of SleepMonitorFragment's layout into the
 * fragment's fields when built from the root view, and nulls them again on unbind. Each lookup
 * fails with an exception naming the field if its id is missing or has the wrong type.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.gz.tfw.healthysports.R;

import info.abdolahi.CircularMusicProgressBar;

public class SleepMonitorFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears it and uses it to detect a repeated call.
     */
    private SleepMonitorFragment target;

    /**
     * source must be the inflated layout containing every id below, since all six views are
     * required.
     */
    public SleepMonitorFragment_ViewBinding(SleepMonitorFragment target, View source) {
        this.target = target;

        target.sleepBarChart = Utils.findRequiredViewAsType(source, R.id.bc_chats_bar, "field 'sleepBarChart'", BarChart.class);
        target.sleepWakeCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_wake, "field 'sleepWakeCmpb'", CircularMusicProgressBar.class);
        target.sleepLightCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_light, "field 'sleepLightCmpb'", CircularMusicProgressBar.class);
        target.sleepDeepCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_deep, "field 'sleepDeepCmpb'", CircularMusicProgressBar.class);
        target.sleepRemCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_rem, "field 'sleepRemCmpb'", CircularMusicProgressBar.class);
        target.sleepRecordRlv = Utils.findRequiredViewAsType(source, R.id.rlv_sleep_record, "field 'sleepRecordRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SleepMonitorFragment target = this.target;
        // A second unbind throws instead of silently nulling an already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepBarChart = null;
        target.sleepWakeCmpb = null;
        target.sleepLightCmpb = null;
        target.sleepDeepCmpb = null;
        target.sleepRemCmpb = null;
        target.sleepRecordRlv = null;
    }
}
