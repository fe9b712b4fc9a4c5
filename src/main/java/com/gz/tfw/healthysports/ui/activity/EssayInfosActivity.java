/*
 * Looks up the article text by resource name at runtime and shows it in one TextView.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.widget.TextView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;

/**
 * 运动指南文章: shows the string resource named by the extra "params" (HEALTH_SPORT_00..04).
 */
public class EssayInfosActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_infos;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("运动指南");
        String params = getIntent().getStringExtra("params");
        TextView contentTv = findViewById(R.id.tv_essay_content);
        // getIdentifier turns a name such as HEALTH_SPORT_02 into that string's resource id in
        // this package, and setText then loads the string.
        contentTv.setText(getResources().getIdentifier(params, "string", getPackageName()));
    }
}
