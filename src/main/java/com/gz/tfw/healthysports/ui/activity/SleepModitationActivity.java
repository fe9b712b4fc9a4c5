/*
 * Shows one track passed in the intent and drives the shared SleepMusicService from a single
 * button. isLoaded tells whether the service holds this track: the first tap on an unloaded track
 * starts it by URL, and later taps pause or resume it. playState only swaps the button icon
 * between play and pause to match.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.config.HealthConfig;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;

/**
 * One meditation track (extra "params"): title, name, length and icon, with a play/pause button
 * on the shared music service.
 */
public class SleepModitationActivity extends BaseTitleActivity {
    private PlayerList mPlayerList;
    private ImageButton playIb;
    /** True once this track is the one loaded in the service; a selected row is already playing. */
    private boolean isLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_moditation;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The intent must carry a PlayerList under HealthConfig.PARAMS, because it is used without
        // a null check.
        mPlayerList = (PlayerList) getIntent().getSerializableExtra(HealthConfig.PARAMS);
        isLoaded = mPlayerList.isSelect();
        titleTv.setText(mPlayerList.getTitle());
        ((TextView) findViewById(R.id.tv_moditation_content)).setText(mPlayerList.getName());
        ((TextView) findViewById(R.id.tv_time)).setText(mPlayerList.getTime() + "分钟");
        Glide.with(this).load(mPlayerList.getIcon_url()).placeholder(R.drawable.ic_svg_player_menu)
                .into((ImageView) findViewById(R.id.iv_icon));
        playIb = findViewById(R.id.play);
        // Shows pause only when this track is loaded and the service is playing. The service must
        // already exist in BaseApplication.
        playState(isLoaded && BaseApplication.mSleepMusicService.isPlaying());
        playIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SleepMusicService musicService = BaseApplication.mSleepMusicService;
                // A tap while this track plays pauses it. Otherwise a loaded, initialised player
                // resumes through replay, and anything else starts this track from its URL. On a
                // fresh track, three taps give play, pause, then replay.
                if (isLoaded && musicService.isPlaying()) {
                    musicService.pause();
                    playState(false);
                    return;
                }
                if (isLoaded && musicService.getPlayInitState()) {
                    musicService.replay();
                } else {
                    musicService.playMusicToUrl(mPlayerList);
                    isLoaded = true;
                }
                playState(true);
            }
        });
    }

    private void playState(boolean isPlay) {
        playIb.setImageResource(isPlay ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
    }
}
