/*
 * Plays and displays sleep music for a MainActivity host, whose SleepMusicService does the
 * playback itself. Track categories come from a PlayerBean cached in BaseApplication or fetched
 * over HTTP, and each becomes one tab and one SleepAllFragment page; the circular bar's disc image
 * follows the selected tab. A BroadcastReceiver, registered from onCreate to onDestroy, turns
 * broadcast actions into the play/pause icon, elapsed and total time, the sleep-timer clock and a
 * buffering wheel animated by BufferHandler. A drag on the circular bar is tracked through touch
 * flags and becomes a seek when the finger lifts. The click handler toggles playback, opens
 * settings or shows the timer picker.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.tabs.TabLayout;
import com.gz.tfw.healthysports.MainActivity;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.player.PlayerBean;
import com.gz.tfw.healthysports.player.PlayerData;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.step.TabEntity;
import com.gz.tfw.healthysports.ui.activity.SleepSettingActivity;
import com.gz.tfw.healthysports.ui.adapter.MyFragmentPagerAdapter;
import com.gz.tfw.healthysports.ui.fragment.sleep.SleepAllFragment;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;
import com.gz.tfw.healthysports.ui.view.ProgressWheel;
import com.gz.tfw.healthysports.utils.TimeUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import info.abdolahi.CircularMusicProgressBar;
import info.abdolahi.OnCircularSeekBarChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepMusicFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.cmpb_sleep_music)
    CircularMusicProgressBar sleepMusicCmpb;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_music)
    LinearLayout musicLl;
    @BindView(R.id.tv_current_duration)
    TextView currentDurationTv;
    @BindView(R.id.tv_all_duration)
    TextView allDurationTv;
    @BindView(R.id.play)
    ImageButton playOrPauseIb;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.tv_clock)
    TextView clockTv;
    /**
     * Set while a finger is on the circular bar, so DURECTION broadcasts stop moving the bar under
     * the drag.
     */
    private boolean isPressDownMusic = false;
    /**
     * True when the latest progress change came from the user; only then does lifting the finger
     * trigger a seek.
     */
    private boolean isUseMusicProgress = false;
    /**
     * Last progress reported by the circular bar, 0 to 100, read on release as the seek fraction.
     */
    private int currnetPlayProgress = 0;
    // Fixed symbols so the formatted ratio can be parsed back with Float.parseFloat
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Disc images indexed by tab position; onCreate fills it once with 19 entries.
     */
    private List<Integer> musicBgLists = new ArrayList<>();
    private XLoadingView xLoadingView;
    private PlayerBean mPlayerBean;
    private MainActivity mMainActivity;
    /**
     * Choices for the sleep timer picker, "1min" to "60min", built in initData.
     */
    private List<String> timeLists = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver field is created by its initializer during construction, so it already
        // exists when initFilter registers it here. The registration is undone in onDestroy.
        super.onCreate(savedInstanceState);
        initFilter();
        addMusicBgData();
    }

    /**
     * Shows mData on a wheel in a dialog and passes every settled selection to listener, so a
     * choice takes effect as the wheel stops rather than on OK.
     */
    public void showInfoDialog(List<String> mData, OnItemSelectedListener listener) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_circle_wheelview, null);
        final WheelView wheelView = view.findViewById(R.id.wheelview);
        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setAdapter(new ArrayWheelAdapter(mData));
        dialog.setContentView(view);
        dialog.show();
        wheelView.setOnItemSelectedListener(listener);

        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching first means no later selection reaches the listener after Cancel.
                wheelView.setOnItemSelectedListener(null);
                dialog.dismiss();
            }
        });
        View btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections were already delivered while scrolling, so OK only closes the dialog.
                dialog.dismiss();
            }
        });
    }

    private void addMusicBgData() {
        musicBgLists.add(R.drawable.svg_plate_cf);
        musicBgLists.add(R.drawable.svg_plate_cs);
        musicBgLists.add(R.drawable.svg_plate_dh);
        musicBgLists.add(R.drawable.svg_plate_dx);
        musicBgLists.add(R.drawable.svg_plate_dz);
        musicBgLists.add(R.drawable.svg_plate_gy);
        musicBgLists.add(R.drawable.svg_plate_hl);
        musicBgLists.add(R.drawable.svg_plate_lc);
        musicBgLists.add(R.drawable.svg_plate_ld);
        musicBgLists.add(R.drawable.svg_plate_lj);
        musicBgLists.add(R.drawable.svg_plate_lq);
        musicBgLists.add(R.drawable.svg_plate_lx);
        musicBgLists.add(R.drawable.svg_plate_qf);
        musicBgLists.add(R.drawable.svg_plate_qm);
        musicBgLists.add(R.drawable.svg_plate_xh);
        musicBgLists.add(R.drawable.svg_plate_xm);
        musicBgLists.add(R.drawable.svg_plate_xs);
        musicBgLists.add(R.drawable.svg_plate_xx);
        musicBgLists.add(R.drawable.svg_plate_xz);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, because every service call here goes through it. The cast
        // throws ClassCastException for any other host.
        mMainActivity = (MainActivity) context;
    }

    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // These are exactly the actions onReceive switches on; a sender must use the same strings
        // for the UI to react.
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.STOP");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PAUSE");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY_BUFFER");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION.TIME");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY_POS");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.NAME");
        getActivity().registerReceiver(registerReceiver, intentFilter);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressDownMusic = true;
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            // Seeks once on release rather than on every move: progress 40 becomes
            // setPlayerDuration(0.4f).
            case MotionEvent.ACTION_UP:
                if (isUseMusicProgress) {
                    mMainActivity.getMusicService().setPlayerDuration(currnetPlayProgress / 100f);
                }
                isPressDownMusic = false;
                isUseMusicProgress = false;
                break;
        }
        // Returning false leaves the events to the bar, so it still tracks the drag itself.
        return false;
    }

    private void playState(boolean isPlay) {
        playOrPauseIb.setImageResource(isPlay ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
    }

    /**
     * Maps each broadcast action to a UI update; PLAY_POS only logs and NAME is ignored.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gz.tfw.healthysports.ACTION.STOP":
                    playState(false);
                    currentDurationTv.setText(TimeUtils.formatTime(0));
                    allDurationTv.setText(TimeUtils.formatTime(0));
                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY":
                    // PLAY refills the buffering wheel to 360 and starts BufferHandler's
                    // countdown. Later PLAY_BUFFER broadcasts overwrite the countdown value.
                    bufferProgress = 360;
                    mProgressWheel.setProgress(bufferProgress);
                    bufferHandler.sendEmptyMessage(1);
                    playState(true);
                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY_BUFFER":
                    int buffer = intent.getIntExtra("buffer", 0);
                    // Maps the buffer percent onto the wheel inversely: buffer 25 gives 360 - 0.25
                    // * 360 = 270. The next BufferHandler tick draws the new value.
                    bufferProgress = (int) (360 - buffer / 100.0 * 360);
                    // Full buffering ends the tick loop and clears the wheel at once.
                    if (buffer == 100) {
                        mProgressWheel.setProgress(0);
                        bufferHandler.removeMessages(1);
                        bufferProgress = 0;
                    }
                    break;
                case "com.gz.tfw.healthysports.ACTION.PAUSE":
                    playState(false);
                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY_POS":
                    int pos = intent.getIntExtra("pos", 0);
                    Log.i("BaseFragment", "play pos=" + pos);
                    break;
                case "com.gz.tfw.healthysports.ACTION.DURECTION":
                    int time = intent.getIntExtra("time", 0);
                    int playAllDuration = mMainActivity.getMusicService().getPlayAllDuration();
                    // Any time short of the total is taken to mean playback is running, so the
                    // icon shows pause.
                    if (time < playAllDuration) {
                        playState(true);
                    }
                    // Rounds the elapsed fraction to two decimals and scales it to the bar's 0-100
                    // range: time 45000 of 180000 gives "0.25", then 25.
                    int playDuration = (int) (Float.parseFloat(decimalFormat.format(time / (double) playAllDuration)) * 100);
                    Log.i("BaseFragment", "playDuration=" + playDuration);
                    if (!isPressDownMusic) {
                        sleepMusicCmpb.setValue(playDuration);
                    }
                    currentDurationTv.setText(TimeUtils.formatTime(time));
                    allDurationTv.setText(TimeUtils.formatTime(playAllDuration));
                    break;
                case "com.gz.tfw.healthysports.ACTION.NAME":
                    break;
                case "com.gz.tfw.healthysports.ACTION.DURECTION.TIME":
                    int playTime = intent.getIntExtra("time", 0);
                    Log.i("BaseFragment", "play time=" + playTime);
                    // The extra is scaled by 1000 before formatting, the same scale initData uses
                    // for its 300 * 1000 default.
                    clockTv.setText(TimeUtils.formatTime(playTime * 1000));
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_music;
    }

    @Override
    public void initView() {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * its ticks run on that thread.
     */
    BufferHandler bufferHandler = new BufferHandler();

    /**
     * Animates the buffering wheel down from bufferProgress in steps of 10 every 100 ms. From 360
     * that is 37 ticks, about 3.6 s; once the value drops below 0 it is not rescheduled and the
     * loop ends.
     */
    class BufferHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (bufferProgress >= 0) {
                    mProgressWheel.setProgress(bufferProgress);
                    bufferProgress -= 10;
                    bufferHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    }

    /**
     * Buffering wheel value, 360 full down to 0 empty, shared by the receiver and BufferHandler.
     */
    private int bufferProgress = 360;

    /**
     * Covers the screen with a non-cancelable dialog while fetching the categories, and both
     * callbacks dismiss it. Success shows the data, and failure shows the error view with the
     * retry set in initData. xLoadingView must already be wrapped, which initData does before any
     * call here.
     */
    private void obtainAudioData() {
        XLoadingDialog.with(getActivity())
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(Color.parseColor("#aa000000"))
                .setMessageColor(Color.WHITE)
                .setMessage("获取数据中...")
                .show();

        XHttp.obtain().get("https://sleep-audio.example/sleep/audioList", null, new HttpCallBack<PlayerBean>() {
            @Override
            public void onSuccess(PlayerBean bean) {
                Log.e("SleepMusicService", "onSuccess=" + bean);
                mPlayerBean = bean;
                xLoadingView.showContent();
                XLoadingDialog.with(getActivity()).dismiss();
                showMusicData(mPlayerBean);
            }

            @Override
            public void onFailed(String msg) {
                Log.e("MainActivity", "onFailed=" + msg);
                xLoadingView.showError();
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });
    }

    @Override
    public void initData() {
        for (int i = 1; i <= 60; i++) {
            timeLists.add(i + "min");
        }
        // Default clock value, shown until the first DURECTION.TIME broadcast.
        clockTv.setText(TimeUtils.formatTime(300 * 1000));
        // Disc image for tab 0, the first page shown.
        sleepMusicCmpb.setImageResource(musicBgLists.get(0));
        initProgressWheel();
        // Wrapping musicLl must come before obtainAudioData below, because its callbacks switch
        // this loading view between content and error.
        xLoadingView = XLoadingView.wrap(musicLl);
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obtainAudioData();
            }
        });

        sleepMusicCmpb.setValue(0);
        sleepMusicCmpb.setOnCircularBarChangeListener(new OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularMusicProgressBar circularBar, int progress, boolean fromUser) {
                Log.i("BaseFragment", "onProgressChanged: progress: " + progress
                        + " ,fromUser= " + fromUser);
                isUseMusicProgress = fromUser;
                currnetPlayProgress = progress;
            }

            @Override
            public void onClick(CircularMusicProgressBar circularBar) {
                Log.i("BaseFragment", "CircularMusicProgressBar onClick");
            }

            @Override
            public void onLongPress(CircularMusicProgressBar circularBar) {
                Log.i("BaseFragment", "CircularMusicProgressBar onLongPress");
            }
        });
        sleepMusicCmpb.setOnTouchListener(this);

        // Reuses category data held by BaseApplication when present, so the network fetch happens
        // only without it.
        mPlayerBean = BaseApplication.getInstance().getPlayerBean();
        if (mPlayerBean == null) {
            obtainAudioData();
        } else {
            showMusicData(mPlayerBean);
        }
    }

    /**
     * 初始化播放进度条
     */
    private void initProgressWheel() {
        mProgressWheel.setRimShader(null);
        mProgressWheel.setRimColor(0x00FF0000);
        mProgressWheel.setCircleColor(0x00FFFF00);
        mProgressWheel.setBarColor(0x88FFFFFF);
        mProgressWheel.setContourColor(0xFFFFFF);
        mProgressWheel.setBarWidth(300);
        mProgressWheel.setBarLength(100);
        mProgressWheel.setSpinSpeed(4);
        mProgressWheel.setDelayMillis(3);
        mProgressWheel.setProgress(360);
    }

    @OnClick({R.id.iv_music_setting, R.id.play, R.id.ll_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music_setting:
                gotoActivity(getActivity(), SleepSettingActivity.class);
                break;
            case R.id.play:
                SleepMusicService musicService = mMainActivity.getMusicService();
                // Toggles playback. If the service has no loaded track, it plays the first item of
                // the selected tab; with no tracks loaded there is nothing to play.
                if (musicService.isPlaying()) {
                    musicService.pause();
                } else {
                    if (musicService.getPlayInitState()) {
                        musicService.replay();
                    } else if (mPlayerBean != null && mPlayerBean.getData() != null && !mPlayerBean.getData().isEmpty()) {
                        // The tab index selects the category because showMusicData adds tabs and
                        // pages in the same order as getData(). The service is given that
                        // category's first track.
                        musicService.playMusicToUrl(mPlayerBean.getData().get(viewPager.getCurrentItem()).getList().get(0));
                    }
                }
                // Reads the service state after the call instead of assuming the toggle worked, so
                // the icon matches the actual result.
                playState(mMainActivity.getMusicService().isPlaying());
                break;
            case R.id.ll_time:
                showInfoDialog(timeLists, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int i) {
                        // Strips the three-character "min" suffix: "15min" becomes "15", then 15.
                        int time =  Integer.parseInt(timeLists.get(i).substring(0, timeLists.get(i).length() - 3));
                       mMainActivity.getMusicService().setPlayTimer(time);
                    }
                });
                break;
        }
    }

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Builds one tab, one SleepAllFragment page and one title per PlayerData, in list order, then
     * ties the TabLayout to the ViewPager. A null bean or null data shows the empty view instead.
     * The lists are appended to, not cleared.
     */
    private void showMusicData(PlayerBean bean) {
        if (bean == null) {
            xLoadingView.showEmpty();
            return;
        }
        if (bean.getData() == null) {
            xLoadingView.showEmpty();
            return;
        }
        List<String> titles = new ArrayList<>();
        List<PlayerData> data = bean.getData();
        for (int i = 0; i < data.size(); i++) {
            mTabEntities.add(new TabEntity(data.get(i).getName(), 0, 0));
            tabLayout.addTab(tabLayout.newTab().setText(data.get(i).getName()));
            fragments.add(new SleepAllFragment(data.get(i).getList(), mMainActivity));
            titles.add(data.get(i).getName());
        }
        // The titles array follows the same order as fragments, so each page keeps its category
        // name.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getFragmentManager(), fragments, titles.toArray(new String[0])));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages beyond the 19 disc images keep whatever image was shown before.
                if (musicBgLists.size() > position) {
                    sleepMusicCmpb.setImageResource(musicBgLists.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (registerReceiver != null) {
            getActivity().unregisterReceiver(registerReceiver);
        }
    }
}
