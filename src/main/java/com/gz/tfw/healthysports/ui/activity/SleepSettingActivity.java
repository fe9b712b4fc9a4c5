/*
 * Only sets the screen's title; the layout activity_sleep_setting supplies everything else, with
 * no code behind it.
 */
package com.gz.tfw.healthysports.ui.activity;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;

/**
 * Sleep music settings: so far only the title bar.
 */
public class SleepSettingActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_setting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("助眠设置");
    }
}
