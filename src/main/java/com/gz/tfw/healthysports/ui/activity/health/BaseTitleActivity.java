package com.gz.tfw.healthysports.ui.activity.health;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.tfw.healthysports.ui.activity.BaseActivity;

/**
 * A screen with the title bar (layout_title_bar) at the top of its layout: a title and a back
 * arrow that closes the screen unless a subclass overrides onBackClick.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected TextView titleTv;
    protected ImageView leftIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBackClick();
    }

    public void onBackClick() {
        leftIv.setOnClickListener(v -> finish());
    }
}
