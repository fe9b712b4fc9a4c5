/*
 * Shows each SleepData as an item_sleep_record row with two text fields and no click handling.
 */
package com.gz.tfw.healthysports.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SleepData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepRecordAdapter extends XRecyclerViewAdapter<SleepData> {

    private static final String TAG = "SleepRecordAdapter";
    public SleepRecordAdapter(RecyclerView recyclerView, List<SleepData> list) {
        super(recyclerView, list);
    }

    @Override
    protected void bindData(XViewHolder holder, SleepData data, int position) {

        // The value from getData goes to tv_sleep_data and the value from getSleepName goes to
        // tv_sleep_name.
        holder.setText(R.id.tv_sleep_data, data.getData());
        holder.setText(R.id.tv_sleep_name, data.getSleepName());
    }

    @Override
    public int getItemLayoutResId(SleepData data, int position) {
        return R.layout.item_sleep_record;
    }
}
