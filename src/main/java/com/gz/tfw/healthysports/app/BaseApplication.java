package com.gz.tfw.healthysports.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gz.tfw.healthysports.player.PlayerBean;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;
import com.youth.xframe.XFrame;

import org.litepal.LitePal;

/**
 * Application: sets up XFrame and LitePal, holds the login token and the audio list fetched at
 * the splash, and binds the music service that the players share.
 */
public class BaseApplication extends Application {

    /** The login token; null while logged out. */
    public static String TOKEN;
    /** Set once the music service is bound. */
    public static SleepMusicService mSleepMusicService;

    private static BaseApplication instance;
    private PlayerBean playerBean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XFrame.init(this);
        LitePal.initialize(this);
        bindService(new Intent(this, SleepMusicService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mSleepMusicService = ((SleepMusicService.MusicBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mSleepMusicService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public PlayerBean getPlayerBean() {
        return playerBean;
    }

    public void setPlayerBean(PlayerBean playerBean) {
        this.playerBean = playerBean;
    }
}
