/*
 * Plays one video full screen from a VideoBean passed in the "video" extra, with that video's
 * image as the thumbnail. onCreate sets the full-screen window flag before calling super.onCreate.
 * initData gives the JzvdStd player its URL and title, switches it to full screen, starts playback
 * and makes the back button leave the screen. onDestroy releases all players.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.player.VideoBean;

public class VideoPlayActivity extends BaseActivity {
    private static final String TAG = "VideoPlayActivity";
    @BindView(R.id.jz_video)
    JzvdStd mJzvdStd;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        VideoBean videoData = (VideoBean)getIntent().getSerializableExtra("video");
        if (videoData != null) {
            // The player is set up with the video URL, the video name as its title and
            // Jzvd.FULLSCREEN_ORIENTATION.
            mJzvdStd.setUp(videoData.getVideoUrl(), videoData.getVideoName(),
                    Jzvd.FULLSCREEN_ORIENTATION);
            mJzvdStd.setScreenFullscreen();
            // The placeholder shows until the thumbnail image has loaded.
            Glide.with(this).load(videoData.getImgUrl()).placeholder(R.mipmap.video_bg).into(mJzvdStd.thumbImageView);
            mJzvdStd.startVideo();
            mJzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The float screen is cleared before the activity finishes.
                    mJzvdStd.clearFloatScreen();
                    finish();
                }
            });
        } else {
            // Without data only a tip is shown, and the screen stays open with a player that has
            // no source.
            showTips("视频资源错误！");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so playback stops once this screen is gone.
        Jzvd.releaseAllVideos();
    }
}
