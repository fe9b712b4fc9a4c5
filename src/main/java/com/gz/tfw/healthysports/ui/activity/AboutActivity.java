/*
 * Fills the about screen's title and a version line, reading the version name from the package
 * manager for the app's own package.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;

/**
 * About screen: the app's name and its version name.
 */
public class AboutActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Left empty because the only view used is looked up in initData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("关于");
        TextView versionTv = findViewById(R.id.tv_version);
        // Looking up the app's own package is not expected to fail. If it does, the catch only
        // prints the trace, and the text view keeps the content from its layout.
        try {
            versionTv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
