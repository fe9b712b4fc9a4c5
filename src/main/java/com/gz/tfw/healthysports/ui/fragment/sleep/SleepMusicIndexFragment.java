/*
 * Drives the sleep-music player screen: a circular progress bar, elapsed and total time labels, a
 * play/pause button and a rotating image banner. Playback state arrives as broadcasts and is drawn
 * by the receiver, while user actions go back through the SleepMusicService obtained from
 * MainActivity. Seeking spans three callbacks: ACTION_DOWN suspends progress updates,
 * onProgressChanged records the value and whether the user moved it, and ACTION_UP sends
 * progress/100 to setPlayerDuration. The receiver is registered in onCreate and unregistered in
 * onDestroy, and it relies on mMainActivity, which onAttach sets earlier in the lifecycle.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.gz.tfw.healthysports.MainActivity;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.BannerBean;
import com.gz.tfw.healthysports.ui.adapter.MyBannerAdapter;
import com.gz.tfw.healthysports.ui.fragment.BaseFragment;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;
import com.gz.tfw.healthysports.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import info.abdolahi.CircularMusicProgressBar;
import info.abdolahi.OnCircularSeekBarChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepMusicIndexFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.cmpb_sleep_music)
    CircularMusicProgressBar sleepMusicCmpb;
    @BindView(R.id.tv_current_duration)
    TextView currentDurationTv;
    @BindView(R.id.tv_all_duration)
    TextView allDurationTv;
    @BindView(R.id.play)
    ImageButton playOrPauseIb;
    @BindView(R.id.banner)
    Banner mBanner; //轮播图
    /**
     * True while a finger is down on the bar, so DURECTION broadcasts don't move the bar under the
     * user's finger.
     */
    private boolean isPressDownMusic = false;
    /**
     * Set from fromUser on each progress change and reset on release, so a release seeks only when
     * the latest change came from the user.
     */
    private boolean isUseMusicProgress = false;
    /**
     * Last progress reported by the bar, on the same 0–100 scale that setValue receives.
     */
    private int currnetPlayProgress = 0;
    // Fixed symbols so the formatted ratio can be parsed back with Float.parseFloat
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    private MainActivity mMainActivity;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_music_index;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mMainActivity = (MainActivity) context;
    }

    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.STOP");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PAUSE");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY_BUFFER");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION");
        // Each action here must have a case in the receiver's switch. PLAY_BUFFER is accepted but
        // does nothing.
        getActivity().registerReceiver(registerReceiver, intentFilter);
    }

    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gz.tfw.healthysports.ACTION.DURECTION":
                    int intExtra = intent.getIntExtra("time", 0);

                    int playAllDuration = mMainActivity.getMusicService().getPlayAllDuration();
                    // The pause icon is shown while elapsed time is below the total, even if no
                    // PLAY broadcast arrived.
                    if (intExtra < playAllDuration) {
                        playOrPauseIb.setImageResource(R.drawable.ic_svg_sleep_pause);

                    }
                    // Rounds the ratio to two decimals and scales it to 0–100. For example, time
                    // 45 with total 180 gives "0.25", then 0.25f, then 25.
                    float v = Float.parseFloat(decimalFormat.format((double) intExtra / playAllDuration));
                    int playDuration = (int) (v * 100);
                    Log.i("BaseFragment", "playDuration=" + playDuration);
                    if (!isPressDownMusic) {
                        sleepMusicCmpb.setValue(playDuration);

                    }

                    currentDurationTv.setText(TimeUtils.formatTime(intExtra));
                    allDurationTv.setText(TimeUtils.formatTime(playAllDuration));

                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY":
                    playState(true);
                    break;
                case "com.gz.tfw.healthysports.ACTION.PAUSE":
                    playState(false);
                    break;
                case "com.gz.tfw.healthysports.ACTION.STOP":
                    playState(false);
                    // STOP resets both labels to a formatted zero but leaves the bar at its last
                    // value.
                    currentDurationTv.setText(TimeUtils.formatTime(0));
                    allDurationTv.setText(TimeUtils.formatTime(0));
                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY_BUFFER":
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressDownMusic = true;
                Log.i("BaseFragment", "CircularMusicProgressBar ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.i("BaseFragment", "CircularMusicProgressBar currnetPlayProgress=" + currnetPlayProgress);
                isPressDownMusic = false;
                if (isUseMusicProgress) {
                    // The service takes a fraction of the track, so a release at progress 40 sends
                    // 0.4f.
                    mMainActivity.getMusicService().setPlayerDuration(currnetPlayProgress / 100f);
                }
                isUseMusicProgress = false;
                Log.i("BaseFragment", "CircularMusicProgressBar ACTION_UP");
                break;
            default:
                break;
        }
        // Returning false lets the bar still handle the touch itself, which is what fires
        // onProgressChanged.
        return false;
    }

    private void playState(boolean isPlay) {

        // A playing state shows the pause icon, and a stopped or paused state shows the play icon.
        playOrPauseIb.setImageResource(!isPlay ? R.drawable.ic_svg_sleep_play : R.drawable.ic_svg_sleep_pause);
    }

    @Override
    public void initData() {

        sleepMusicCmpb.setValue(0);

        sleepMusicCmpb.setOnCircularBarChangeListener(new OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularMusicProgressBar circularUITimePicker, int progress, boolean fromUser) {
                Log.i("BaseFragment", "onProgressChanged: progress: " + progress + " ,fromUser= " + fromUser);
                isUseMusicProgress = fromUser;
                currnetPlayProgress = progress;
            }

            @Override
            public void onClick(CircularMusicProgressBar circularUITimePicker) {
                Log.i("BaseFragment", "CircularMusicProgressBar onClick");
            }

            @Override
            public void onLongPress(CircularMusicProgressBar circularUITimePicker) {
                Log.i("BaseFragment", "CircularMusicProgressBar onLongPress");

            }
        });

        // Added next to the change listener because only raw touch events mark the start and end
        // of a drag.
        sleepMusicCmpb.setOnTouchListener(this);
        initBanner();

    }

    private void initBanner() {
        int[] imageRes = new int[]{
                R.mipmap.bg5,
                R.mipmap.bg0,
                R.mipmap.bg1,
                R.mipmap.bg2,
                R.mipmap.bg3,
                R.mipmap.bg4,
        };


        List<BannerBean> list = new ArrayList<>();
        for (int i = 0, len = imageRes.length; i < len; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setBannerImg(imageRes[i]);
            list.add(bannerBean);
        }
        // The lifecycle observer ties the carousel to this fragment, and setLoopTime switches
        // slides every 20000 ms.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new MyBannerAdapter(getActivity(), list))
                .setIndicator(new CircleIndicator(getContext()));
        mBanner.setLoopTime(20000);
        mBanner.start();
    }

    @OnClick({R.id.play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                SleepMusicService musicService = mMainActivity.getMusicService();
                // Pauses if playing. Otherwise it replays only when getPlayInitState is true,
                // which means nothing happens before a track has been set up.
                if (musicService.isPlaying()) {
                    musicService.pause();
                } else {
                    if (musicService.getPlayInitState()) {
                        musicService.replay();
                    }
                }
                // The icon is read back from the service rather than assumed, so it stays correct
                // when nothing started.
                playState(mMainActivity.getMusicService().isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel timer while the fragment is not visible.
        mBanner.stop();
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy, which unbinds the views and clears mBanner.
        mBanner.destroy();
        super.onDestroy();
        if (registerReceiver != null) {
            getActivity().unregisterReceiver(registerReceiver);
        }
    }

}
