package com.gz.tfw.healthysports.ui.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.gz.tfw.healthysports.config.HealthConfig;
import com.gz.tfw.healthysports.player.PlayerList;

import java.util.List;

/**
 * Plays the sleep and meditation audio with one MediaPlayer and reports its state as the
 * HealthConfig ACTION broadcasts: NAME, PLAY_POS, PLAY, PAUSE, STOP, PLAY_BUFFER, DURECTION (current
 * position in ms, every second while playing) and DURECTION.TIME (sleep timer seconds left).
 */
public class SleepMusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "SleepMusicService";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private PlayerList mCurrent;
    private List<PlayerList> mPlayList;
    /** True once the current track is prepared. */
    private boolean isInit = false;
    /** Cleared by pause(), so a pause while preparing keeps the track from starting. */
    private boolean isPlayWhenReady = false;
    /** Seconds left on the sleep timer, 0 when none runs. */
    private int mTimerSeconds = 0;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                sendBroadcast(new Intent(HealthConfig.ACTION_DURECTION).putExtra("time", mPlayer.getCurrentPosition()));
            }
            if (mTimerSeconds > 0) {
                mTimerSeconds--;
                sendBroadcast(new Intent(HealthConfig.ACTION_PLAY_TIME).putExtra("time", mTimerSeconds));
                if (mTimerSeconds == 0) {
                    pause();
                    sendBroadcast(new Intent(HealthConfig.ACTION_STOP));
                }
            }
            if (isPlaying() || mTimerSeconds > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public class MusicBinder extends Binder {
        public SleepMusicService getService() {
            return SleepMusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder();
    }

    /**
     * Loads the item's url and starts it once prepared. PLAY_POS goes before NAME, so the selection
     * by id has the last word in every list.
     */
    public void playMusicToUrl(PlayerList playerList) {
        mCurrent = playerList;
        isInit = false;
        isPlayWhenReady = true;
        sendBroadcast(new Intent(HealthConfig.ACTION_PLAY_POS).putExtra("pos", playerList.getPlayId()));
        sendBroadcast(new Intent(HealthConfig.ACTION_NAME).putExtra("id", playerList.getId()));
        try {
            mPlayer.reset();
            mPlayer.setDataSource(playerList.getUrl());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "playMusicToUrl: " + e);
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void start() {
        mPlayer.start();
        sendBroadcast(new Intent(HealthConfig.ACTION_PLAY));
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public void pause() {
        isPlayWhenReady = false;
        if (isPlaying()) {
            mPlayer.pause();
        }
        sendBroadcast(new Intent(HealthConfig.ACTION_PAUSE));
    }

    public void replay() {
        if (isInit) {
            start();
        }
    }

    public boolean isPlaying() {
        return isInit && mPlayer.isPlaying();
    }

    public boolean getPlayInitState() {
        return isInit;
    }

    public int getPlayAllDuration() {
        return isInit ? mPlayer.getDuration() : 0;
    }

    /** Seeks to a fraction (0..1) of the track. */
    public void setPlayerDuration(float fraction) {
        if (isInit) {
            mPlayer.seekTo((int) (fraction * mPlayer.getDuration()));
        }
    }

    /** The list whose next item follows the current one on completion. */
    public void setPlayrList(List<PlayerList> playList) {
        mPlayList = playList;
    }

    /** Pauses and sends STOP after the given minutes, counting down every second. */
    public void setPlayTimer(int minutes) {
        mTimerSeconds = minutes * 60;
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isInit = true;
        if (isPlayWhenReady) {
            start();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        sendBroadcast(new Intent(HealthConfig.ACTION_PLAY_BUFFER).putExtra("buffer", percent));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The next item after the current one (matched by id) in the play list, else STOP.
        int next = 0;
        for (int i = 0; mPlayList != null && i < mPlayList.size(); i++) {
            if (mPlayList.get(i).getId() == mCurrent.getId()) {
                next = i + 1;
            }
        }
        if (next > 0 && next < mPlayList.size()) {
            playMusicToUrl(mPlayList.get(next));
        } else {
            sendBroadcast(new Intent(HealthConfig.ACTION_STOP));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError what=" + what + " extra=" + extra);
        isInit = false;
        sendBroadcast(new Intent(HealthConfig.ACTION_STOP));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTick);
        mPlayer.release();
    }
}
