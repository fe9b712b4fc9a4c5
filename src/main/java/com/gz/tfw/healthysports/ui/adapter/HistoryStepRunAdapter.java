/*
 * Binds each SportMotionRecord of a run history into one item_sport_run row. The base adapter asks
 * for the layout and then calls bindData per record. bindData turns the record's numeric strings
 * into two-decimal text, its duration into text through MotionUtils, and its start time into a
 * "yyyy-MM-dd HH:mm:ss" string.
 */
package com.gz.tfw.healthysports.ui.adapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.utils.MotionUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;
import com.youth.xframe.utils.XDateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryStepRunAdapter extends XRecyclerViewAdapter<SportMotionRecord> {

    private static final String TAG = "HistoryStepRunApapter";
    private DecimalFormat decimalFormat;
    private DecimalFormat intFormat; //取整型

    public HistoryStepRunAdapter(RecyclerView recyclerView, List<SportMotionRecord> list) {
        super(recyclerView, list);
        intFormat = new DecimalFormat("#");
        // Pattern "0.00" always gives two decimals: 3.14159 becomes "3.14" and 5 becomes "5.00".
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public int getItemLayoutResId(SportMotionRecord data, int position) {
        return R.layout.item_sport_run;
    }

    @Override
    protected void bindData(XViewHolder holder, SportMotionRecord data, int position) {
        Log.i(TAG, "开始位置=" + data.getStrat_point());
        Log.i(TAG, "结束位置=" + data.getEnd_point());
        // Distance, speed and calorie arrive as strings, and each must parse as a float, since
        // null or non-numeric text makes parseFloat throw.
        holder.setText(R.id.tvDistance, decimalFormat.format(Float.parseFloat(data.getDistance())));

        holder.setText(R.id.tvDuration, MotionUtils.formatseconds(data.getDuration()));

        holder.setText(R.id.tvSpeed, decimalFormat.format(Float.parseFloat(data.getSpeed())));
        holder.setText(R.id.tvCalorie, decimalFormat.format(Float.parseFloat(data.getCalorie())));
        holder.setText(R.id.tv_run_date, XDateUtils.millis2String(data.getStart_time(), "yyyy-MM-dd HH:mm:ss"));

    }

}
