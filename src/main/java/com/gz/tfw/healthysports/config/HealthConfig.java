/*
 * Holds shared string constants for stored keys, action names, device model names and page-mode
 * keys, with no methods or state.
 */
package com.gz.tfw.healthysports.config;

/**
 * 数据的一些键名
 * <p>
 **/
public class HealthConfig {


    /**
     * USER_TOKEN, PLAY_MODE and HEALTH_DIET_ANALYSIS use their own constant names as values, while
     * IDS maps to the shorter key "id".
     */
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String PARAMS = "params";
    public static final String IDS = "id";
    public static final String VIDEO = "video";
    public static final String ACTION_NAME = "com.gz.tfw.healthysports.ACTION.NAME";
    //AUDIO EVENT
    public static final String ACTION_PLAY = "com.gz.tfw.healthysports.ACTION.PLAY";
    public static final String ACTION_STOP = "com.gz.tfw.healthysports.ACTION.STOP";
    public static final String ACTION_DURECTION = "com.gz.tfw.healthysports.ACTION.DURECTION";
    public static final String ACTION_PAUSE = "com.gz.tfw.healthysports.ACTION.PAUSE";
    public static final String ACTION_PLAY_POS = "com.gz.tfw.healthysports.ACTION.PLAY_POS";
    /**
     * ACTION_PLAY_POS, ACTION_PLAY_NOTIFY and ACTION_PLAY_BUFFER all begin with the full
     * ACTION_PLAY string, and ACTION_PLAY_TIME begins with ACTION_DURECTION, so a startsWith test
     * on the shorter name would also match the longer ones; equals keeps them apart.
     */
    public static final String ACTION_PLAY_NOTIFY = "com.gz.tfw.healthysports.ACTION.PLAY.NOTIFY";
    public static final String ACTION_PLAY_TIME = "com.gz.tfw.healthysports.ACTION.DURECTION.TIME";
    //AUDIO EVENT
    public static final String ACTION_PLAY_BUFFER = "com.gz.tfw.healthysports.ACTION.PLAY_BUFFER";


    public static final String DEVICES_V100S = "V100S";
    public static final String DEVICES_GT1 = "GT1";


    //页面模式跳转
    public static final String PLAY_MODE = "PLAY_MODE";
    public static final String HEALTH_DIET_ANALYSIS = "HEALTH_DIET_ANALYSIS";


}
