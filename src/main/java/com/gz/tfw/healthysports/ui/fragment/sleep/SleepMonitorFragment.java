/*
 * Requests the sleep records with the stored token and turns the rows into four percentage rings,
 * a bar chart and a record list. Each row's data field holds minutes as text. showSleepData parses
 * every row once to get the total, then sets each known stage's ring to that stage's share. A
 * response without a data array, or a failed request, only shows a toast and leaves the views as
 * they were.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.SleepData;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.gz.tfw.healthysports.ui.adapter.SleepRecordAdapter;
import com.gz.tfw.healthysports.ui.fragment.BaseFragment;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import info.abdolahi.CircularMusicProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sleep monitor: the stages of the last sleep (rows of stage name and minutes). Each ring shows
 * its stage's share in percent, the bar chart the minutes.
 */
public class SleepMonitorFragment extends BaseFragment {
    /** The stages of the four rings, in their order. */
    private static final List<String> STAGES = Arrays.asList("清醒", "浅睡", "深睡", "快速眼动");
    BarChart sleepBarChart;
    CircularMusicProgressBar sleepWakeCmpb;
    CircularMusicProgressBar sleepLightCmpb;
    CircularMusicProgressBar sleepDeepCmpb;
    CircularMusicProgressBar sleepRemCmpb;
    RecyclerView sleepRecordRlv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_monitor;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Set before the request, so the list can take its adapter as soon as the callback
        // delivers rows.
        sleepRecordRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        XHttp.obtain().get(HttpConfig.DERON_HEALTH_LIST, BaseApplication.TOKEN, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                JSONArray data = json.getJSONArray("data");
                // Without a data array, the response's msg is shown as a toast and nothing is
                // drawn.
                if (data == null) {
                    ToastUtils.show(getActivity(), json.getString("msg"));
                } else {
                    showSleepData(data.toJavaList(SleepData.class));
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(getActivity(), error);
            }
        });
    }

    private void showSleepData(List<SleepData> list) {
        // This array follows the order of STAGES, so a stage's index in STAGES is its ring's
        // index.
        CircularMusicProgressBar[] rings = {sleepWakeCmpb, sleepLightCmpb, sleepDeepCmpb, sleepRemCmpb};
        List<BarEntry> entries = new ArrayList<>();
        float[] minutes = new float[list.size()];
        float total = 0;
        for (int i = 0; i < list.size(); i++) {
            // A value that is not a number throws NumberFormatException here, before anything is
            // drawn. Each row becomes a bar whose x is its row index.
            minutes[i] = Float.parseFloat(list.get(i).getData());
            entries.add(new BarEntry(i, minutes[i]));
            total += minutes[i];
        }
        for (int i = 0; i < list.size(); i++) {
            // A row whose stage name is not in STAGES gets no ring. If a stage appears twice, the
            // later row sets its ring.
            int ring = STAGES.indexOf(list.get(i).getSleepName());
            if (ring >= 0) {
                // For example, wake 30, light 200, deep 120 and REM 50 minutes make a total of
                // 400, so the light ring gets 200 * 100 / 400 = 50. A total of zero sets 0 instead
                // of dividing by zero.
                rings[ring].setValue(total > 0 ? minutes[i] * 100 / total : 0);
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "睡眠时长(分钟)");
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        sleepBarChart.setData(new BarData(dataSet));
        // Redraws the chart so the new data set appears.
        sleepBarChart.invalidate();
        // A new adapter is built on each load and lists the rows in response order.
        sleepRecordRlv.setAdapter(new SleepRecordAdapter(sleepRecordRlv, list));
    }
}
