/*
 * Loads every SportMotionRecord from the local database and shows them in a vertical list through
 * HistoryStepRunAdapter.
 */
package com.gz.tfw.healthysports.ui.activity.health;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.ui.adapter.HistoryStepRunAdapter;

import org.litepal.crud.DataSupport;

/**
 * 跑步记录: every run stored on this phone.
 */
public class HealtHistoryRunActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_healt_history_run;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("跑步记录");
        RecyclerView runRlv = findViewById(R.id.rlv_history_run);
        runRlv.setLayoutManager(new LinearLayoutManager(this));
        // findAll runs synchronously on the main thread with no ordering requested. When nothing
        // is stored it returns an empty list, which gives an empty screen.
        runRlv.setAdapter(new HistoryStepRunAdapter(runRlv, DataSupport.findAll(SportMotionRecord.class)));
    }
}
