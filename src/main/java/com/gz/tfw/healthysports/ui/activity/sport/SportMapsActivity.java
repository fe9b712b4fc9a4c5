/*
 * Records one run on a map. A start countdown comes first, then a once-per-second ticker and a
 * stream of location fixes that are appended to a path record. From that record the code derives
 * distance, pace and a smoothed polyline drawn on the map. Pause stops the ticker and location
 * client, restart brings both back, and complete saves a motion record locally and then posts it
 * to the server if a token exists, before opening the result screen. ISSTARTUP is shared by the
 * exit paths, and the button animators built on window focus must exist before the countdown ends
 * or any button is pressed.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.PathRecord;
import com.gz.tfw.healthysports.bean.PathSmoothTool;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.CountTimerUtil;
import com.gz.tfw.healthysports.utils.MotionUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.XDateUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动地图启动
 *
 */

public class SportMapsActivity extends BaseTitleActivity {
    /**
     * Map host; its lifecycle calls are forwarded from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Used as a text display: MyRunnable overwrites its text each tick from seconds.
     */
    @BindView(R.id.cm_passtime)
    Chronometer cmPasstime;
    /**
     * Pace in minutes per kilometre, written by updateLocation with two decimals.
     */
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    /**
     * Distance in kilometres, written by updateLocation.
     */
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    /**
     * Target of the start countdown animation.
     */
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;
    /**
     * The complete, pause and restart buttons are only moved vertically by the animators, never
     * removed from layout.
     */
    @BindView(R.id.tv_run_complete)
    TextView tvRunComplete;
    @BindView(R.id.tv_run_pause)
    TextView tvRunPause;
    @BindView(R.id.tv_run_restart)
    TextView tvRunRestart;
    /**
     * Countdown overlay, hidden when the countdown ends.
     */
    @BindView(R.id.fl_count_timer)
    FrameLayout flCountTimer;
    /**
     * Label and icon name the mode a click on ll_mode would switch to, not the current one.
     */
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.iv_map_mode)
    ImageView mapModeIv;
    /**
     * Map container, shown or hidden by setMapsMode.
     */
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    /**
     * Root view whose keep-screen-on flag is switched on while location runs and off in
     * unBindService.
     */
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;

    private Dialog tipDialog = null;
    private AMap aMap;
    /**
     * Set by the map through locationSource.activate and cleared in deactivate; updateLocation
     * forwards fixes only while it is set.
     */
    private LocationSource.OnLocationChangedListener mListener = null;//定位监听器
    /**
     * Accumulates one smoothed point per successful fix; each fix adds a new Polyline built from
     * it.
     */
    private PolylineOptions polylineOptions;
    private Polyline mOriginPolyline;
    /**
     * Created lazily in startLocation; unBindService and deactivate destroy it and set it to null,
     * so the next start builds a new one.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private final Long interval = 1000L; //定位间隔请求时间 毫秒

    /**
     * Smoothing tool created in initPolyline; it is re-run over the whole raw path on every fix.
     */
    private PathSmoothTool mpathSmoothTool = null;
    /**
     * Smoothed points, replaced by a fresh list on every fix; pause fits the camera to these
     * points.
     */
    private List<LatLng> mSportLatLngs = new ArrayList<>(0); //优化的轨迹点

    /**
     * Metres, recomputed from the full raw path on each fix.
     */
    private double distance;//运动里程(米)

    /**
     * Tick count, reset at countdown end and raised by one per MyRunnable run. It is not reset on
     * restart, so paused time is left out of the total.
     */
    private long seconds = 0; //开始用时
    /**
     * Wall-clock start, set once when the countdown ends.
     */
    private long mStartTime = 0; //开始时间
    /**
     * Only set on pause; saveRecord uses the value from the last pause.
     */
    private long mEndTime = 0; //结束时间

    /**
     * True while the ticker runs; the back key and title-bar back use it to refuse leaving.
     */
    private boolean ISSTARTUP = false;//开始执行计时任务标记位
    /**
     * When true, the next setMapsMode call shows the map. Each call flips it.
     */
    private boolean isMapsMode = true;//默认为地图模式
    /**
     * Raw path, start time and pace of this run. updateLocation adds points without checking
     * ISSTARTUP, so fixes from the countdown are kept too.
     */
    private PathRecord record;
    private final int LOCATION = 0;
    /**
     * Main-looper handler, so MyRunnable can update views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Two decimals, e.g. 1.236 becomes "1.24".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化数据小数点
    /**
     * Set to null on pause and complete; restart creates a new one if needed.
     */
    private MyRunnable mRunnable = new MyRunnable();
    /**
     * Built in onWindowFocusChanged from measured button heights; null until the window first
     * gains focus.
     */
    private ValueAnimator apperaAnim1, apperaAnim2, apperaAnim3;
    private ValueAnimator hiddenAnim1, hiddenAnim2, hiddenAnim3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap is called further down.
        mapView.onCreate(savedInstanceState);

        record = new PathRecord();

        // Location starts now, before the countdown ends, so the map can center while the numbers
        // run.
        startUpLocation();
        //执行开始倒计时
        CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {
                Log.i(TAG, "倒计时开始");
            }

            @Override
            public void end() {
                Log.i(TAG, "倒计时结束");
                flCountTimer.setVisibility(View.GONE); //隐藏
                //运动开始的时候 需要将完成与重新开始按钮隐藏
                hiddenAnim1.start();
                hiddenAnim3.start();

                ISSTARTUP = true;
                seconds = 0;
                cmPasstime.setBase(SystemClock.elapsedRealtime());
                //开启定时获取开始时间
                mStartTime = System.currentTimeMillis();
                if (record == null) {
                    record = new PathRecord();
                }
                record.setStartTime(mStartTime);
                // A zero delay runs the first tick on the next loop turn, so seconds is already 1
                // almost at once.
                mHandler.postDelayed(mRunnable, 0);
            }

            @Override
            public void repeat() {

            }

        });

        // The map is fetched and wired up only once; setUpMap enables the location layer, which
        // calls activate.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();

        }
        // Creates the polyline options and smoother that updateLocation relies on for every fix.
        initPolyline();
        // The first call shows the map with isMapsMode still true, then leaves the flag false.
        setMapsMode();
    }

    @Override
    public void onBackClick() {
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ISSTARTUP) {
                    ToastUtils.show(SportMapsActivity.this, "退出请点击暂停按钮，结束运动!");
                    return;
                }
                if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
                    showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new TipCallBack() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancle() {

                        }
                    });

                }
            }
        });
    }

    /**
     * 设置模式
     */
    private void setMapsMode() {
        // Example: with isMapsMode true the map is shown and the label offers "跑步模式". The flag
        // then becomes false, so the next click hides the map.
        if (isMapsMode) {
            tvMode.setText("跑步模式");
            mapModeIv.setImageResource(R.drawable.ic_svg_run_mode);
            rlMap.setVisibility(View.VISIBLE);
        } else {
            tvMode.setText("地图模式");
            mapModeIv.setImageResource(R.drawable.ic_svg_maps_mode);
            rlMap.setVisibility(View.GONE);
        }
        //取反操作 每次点击都会更新
        isMapsMode = !isMapsMode;
    }

    private void initPolyline() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorPrimaryDark));
        // Width is in pixels.
        polylineOptions.width(20); //划线的宽度
        polylineOptions.useGradient(true); //实现渐变
        mpathSmoothTool = new PathSmoothTool();
        // Intensity value handed to PathSmoothTool; its effect lies inside that tool.
        mpathSmoothTool.setIntensity(4); //设置采样密度
    }

    @OnClick({R.id.ll_mode, R.id.tv_run_pause, R.id.tv_run_complete, R.id.tv_run_restart})
    public void onClick(View view) {
        switch (view.getId()) {
            //模式切换按钮
            case R.id.ll_mode:
                setMapsMode();
                break;
            //暂停按钮
            case R.id.tv_run_pause:
                // Pause order: stop ticking, stop location, stamp the end time, fit the camera to
                // the run, then show the complete and restart buttons and hide pause.
                ISSTARTUP = false;//暂停计时
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                // Also drops keep-screen-on and destroys the location client; restart creates a
                // fresh one.
                unBindService();
                //暂停时记录结束时间
                mEndTime = System.currentTimeMillis();
                // Fits all smoothed points on screen with 20 pixels of padding.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 20));
                //需要将运动完成与重新开始显示
                apperaAnim1.start();
                hiddenAnim2.start();
                apperaAnim3.start();

                break;
            //重新开始按钮
            case R.id.tv_run_restart:
                // Resumes from the current seconds value, so the elapsed time continues rather
                // than restarting at zero.
                ISSTARTUP = true;
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                mHandler.postDelayed(mRunnable, 0);
                // The client was destroyed on pause, so startLocation builds and configures a new
                // one.
                startUpLocation();
                //重新开始运动时 隐藏完成与重新开始按钮，显示暂停按钮
                hiddenAnim1.start();
                apperaAnim2.start();
                hiddenAnim3.start();
                break;
            //完成按钮
            case R.id.tv_run_complete:
                // Completion stops ticking and location before saving. Without any raw point there
                // is nothing to save, so the screen just closes.
                ISSTARTUP = false;
                //移除runnable
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                unBindService();
                //运动结束的时候 需要将运动完成与重新开始隐藏
                hiddenAnim1.start();
                hiddenAnim3.start();
                //保存运行过程
                if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
                    saveRecord();
                } else {
                    ToastUtils.show(SportMapsActivity.this, "没有记录到路径!");
                    finish();
                }
                break;
        }
    }

    /**
     * 运动结束保存相关信息
     */
    private void saveRecord() {
        // The loading dialog stays until the upload callback dismisses it; in the no-token path
        // nothing dismisses it here.
        XLoadingDialog.with(this)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(Color.parseColor("#aa000000"))
                .setMessageColor(Color.WHITE)
                .setMessage("正在保存...").show();

        ToastUtils.show(this, "正在保存运动数据!");
        SportMotionRecord sportMotionRecord = new SportMotionRecord();
        // Start point, end point and the saved path come from the raw points, not the smoothed
        // ones.
        List<LatLng> points = record.getPathline();
        LatLng startPoint = points.get(0);
        LatLng endPoint = points.get(points.size() - 1);
        // Metres to kilometres as a string, e.g. 2500 m gives "2.5".
        sportMotionRecord.setDistance(distance / 1000 + "");
        sportMotionRecord.setDuration((int) seconds);
        sportMotionRecord.setStart_time(mStartTime);
        sportMotionRecord.setEnd_time(mEndTime);
        sportMotionRecord.setStrat_point(MotionUtils.amapLocationToString(startPoint));
        sportMotionRecord.setEnd_point(MotionUtils.amapLocationToString(endPoint));
        sportMotionRecord.setPath_line(MotionUtils.getLatLngPathLineString(points));
        // Passes 60.0 and the kilometres to MotionUtils.calculationCalorie.
        sportMotionRecord.setCalorie(MotionUtils.calculationCalorie(60.0, distance / 1000) + "");
        // Kilometres per hour: for 2500 m over 900 s this is 2.5 / 0.25 = 10.0.
        sportMotionRecord.setSpeed(distance / 1000 / (seconds / 3600.0) + "");
        // Last pace from updateLocation, in minutes per kilometre.
        sportMotionRecord.setDistribution(record.getDistribution() + "");
        // The date part of the end time, formatted as yyyy-MM-dd.
        sportMotionRecord.setCreate_time(XDateUtils.millis2String(mEndTime, "yyyy-MM-dd"));
        //保存到本地数据库
        sportMotionRecord.save();
        //上传到服务器
        updateRunStep(sportMotionRecord);
    }

    /**
     * Finishes the save by uploading the record, or goes straight to the result screen when there
     * is no token. Both paths send start and end times to SportResultActivity.
     */
    private void updateRunStep(SportMotionRecord sportMotionRecord) {
        //游客模式下直接返回结果
        if (BaseApplication.TOKEN == null) {
            ToastUtils.show(this, "保存成功");
            setResult(RESULT_OK);
            //弹出运动结果对话框
            Intent intent = new Intent(this, SportResultActivity.class);
            intent.putExtra(SPORT_START, mStartTime);
            intent.putExtra(SPORT_END, mEndTime);
            startActivity(intent);
            finish();
            return;
        }
        //构建运动数据上传map
        Map<String, Object> params = new HashMap<>();
        params.put("distance", sportMotionRecord.getDistance());
        params.put("duration", sportMotionRecord.getDuration());
        params.put("speed", sportMotionRecord.getSpeed());
        params.put("calorie", sportMotionRecord.getCalorie());
        params.put("path_line", sportMotionRecord.getPath_line());
        params.put("start_point", sportMotionRecord.getStrat_point());
        params.put("end_point", sportMotionRecord.getEnd_point());
        params.put("start_time", sportMotionRecord.getStart_time());
        params.put("end_time", sportMotionRecord.getEnd_time());
        params.put("distribution", sportMotionRecord.getDistribution());
        XHttp.obtain().post("https://sportapp.example/sleep/run_update", BaseApplication.TOKEN, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "RUN result===" + result);
                XLoadingDialog.with(SportMapsActivity.this).dismiss();
                ToastUtils.show(SportMapsActivity.this, "保存成功");
                // The result screen opens only for a non-null response; otherwise the user stays
                // here after the toast.
                if (result != null) {
                    setResult(RESULT_OK);
                    //弹出运动结果对话框
                    Intent intent = new Intent(SportMapsActivity.this, SportResultActivity.class);
                    intent.putExtra(SPORT_START, mStartTime);
                    intent.putExtra(SPORT_END, mEndTime);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i(TAG, "result error=" + error);
                XLoadingDialog.with(SportMapsActivity.this).dismiss();
                ToastUtils.show(SportMapsActivity.this, "保存失败");
            }
        });
    }

    /**
     * Builds bounds that contain every given point; a null list gives an empty builder's result.
     */
    private LatLngBounds getBounds(List<LatLng> mSportLatLngs) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mSportLatLngs == null) {
            return b.build();
        }
        for (LatLng point : mSportLatLngs) {
            b.include(point);
        }
        return b.build();
    }

    /**
     * Wires the map's location layer to this activity. The map's own position feed is replaced by
     * locationSource, so the blue dot moves only when updateLocation forwards a fix.
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        aMap.setLocationSource(locationSource);

        //配置myLocationStyle
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // A fully transparent fill and stroke hide the accuracy circle around the dot.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);//连续定位，视角移动到地图中心点，定位点随设备方向旋转
        myLocationStyle.strokeWidth(1.0f);//设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮不显示
        aMap.getUiSettings().setCompassEnabled(true);//指南针显示
        // 显示定位层并触发定位
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 开始启动 定位响应
     */
    private void startUpLocation() {
        // 保持屏幕常亮
        if (mapView != null) {
            sportContent.setKeepScreenOn(true);
        }
        startLocation();
    }

    @Override
    public void initData() {
        titleTv.setText("运动模式");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_maps;
    }

    @Override
    public void initView() {
    }


    /**
     * 配置定位参数
     */
    private void startLocation() {
        // Configuration runs only when a new client is built. Every call still starts location, so
        // calling it on a running client just restarts it.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous high-accuracy fixes every 1000 ms, without address lookup and with the
            // location cache enabled.
            mLocationOption.setGpsFirst(false);
            mLocationOption.setHttpTimeOut(30000);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(interval);
            mLocationOption.setNeedAddress(false);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(false);
            // A static setter, so the protocol is set on the option class rather than on
            // mLocationOption.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            mLocationOption.setSensorEnable(false);
            mLocationOption.setWifiScan(true);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位回调监听
            mLocationClient.setLocationListener(aMapLocationListener);
        }
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位源和接口的具体实现, 用来加载定位数据以及位置发生变化时，通知地图进行定位数据显示和相机更新
     */
    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            startLocation();
        }

        @Override
        public void deactivate() {
            mListener = null;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = null;

        }
    };

    /**
     * 定位监听器
     */
    private AMapLocationListener aMapLocationListener = aMapLocation -> {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            Log.i(TAG, "纬度信息为" + aMapLocation.getLatitude() + "---经度信息为" + aMapLocation.getLongitude());
            updateLocation(aMapLocation); //开始启动
        } else {
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.e(TAG, errText);
        }
    };

    /**
     * Handles one fix: append the raw point, recompute distance and pace, re-smooth the path,
     * extend the drawn line and recenter the camera.
     */
    private void updateLocation(AMapLocation aMapLocation) {
        record.addpoint(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // Sums the whole path on every fix, so the cost grows with the number of points.
        distance = getDistance(record.getPathline());
        double kmMileage = distance / 1000;
        // Pace is shown only after some elapsed time and more than 0.2 km. Example: 600 s over 1.5
        // km gives 10 / 1.5 = 6.67 min/km. Below 0.2 km both fields read 0.00, e.g. at 150 m.
        if (seconds > 0 && kmMileage > 0.2) {
            // 配速 min/km 公里
            double pace = (seconds / 60.0) / kmMileage;
            record.setDistribution(pace);
            tvSpeed.setText(decimalFormat.format(pace));//设置速度配速
            tvMileage.setText(decimalFormat.format(kmMileage));//设置里程
        } else {
            record.setDistribution(0.00);
            tvSpeed.setText("0.00");//设置速度
            tvMileage.setText("0.00");//设置里程
        }
        mSportLatLngs.clear();
        // Smooths the full raw path each time, but only its last point is added to
        // polylineOptions, so segments already drawn keep their earlier shape.
        mSportLatLngs = new ArrayList<>(mpathSmoothTool.pathOptimize(record.getPathline()));
        if (!mSportLatLngs.isEmpty()) {
            polylineOptions.add(mSportLatLngs.get(mSportLatLngs.size() - 1));
            // 定位更新
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }
            // 移动视角到当前位置
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18));
        }
        // Runs even when the smoothed list is empty; it adds a Polyline built from every point
        // collected so far.
        mOriginPolyline = aMap.addPolyline(polylineOptions);
    }

    /**
     * 获取路线里程
     *
     * @param record 轨迹点
     * @return 里程(米)
     */
    private float getDistance(List<LatLng> record) {
        float distance = 0;
        if (record == null || record.size() == 0) {
            return distance;
        }
        for (int i = 0; i < record.size() - 1; i++) {
            LatLng firstLatLng = record.get(i);
            LatLng secondLatLng = record.get(i + 1);
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng, secondLatLng);
            distance = (float) (distance + betweenDis);
        }
        return distance;
    }

    /**
     * 清除定位相关服务
     */
    private void unBindService() {

        // 取消屏幕常亮
        if (mapView != null) {
            sportContent.setKeepScreenOn(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState); //默认调用
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            setApperaAnimationView();
            setHiddenAnimationView();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (ISSTARTUP) {
                        ToastUtils.show(SportMapsActivity.this, "退出请点击暂停按钮，结束运动!");
                        return true;
                    }
                    if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
                        showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new TipCallBack() {
                            @Override
                            public void confirm() {
                                finish();
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (ISSTARTUP) {
            ToastUtils.show(SportMapsActivity.this, "退出请点击暂停按钮，结束运动!");
            return;
        }
        if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
            showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new TipCallBack() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancle() {

                }
            });
            return;
        }
        super.onBackPressed();
    }

    /**
     * 完成、暂停、重新开始按钮的出现动画
     */
    public void setApperaAnimationView() {
        apperaAnim1 = ValueAnimator.ofFloat(tvRunComplete.getHeight() * 2, 0);
        apperaAnim1.setDuration(500);
        apperaAnim1.setTarget(tvRunComplete);
        apperaAnim1.addUpdateListener(animation -> tvRunComplete.setTranslationY((float) animation.getAnimatedValue()));
        apperaAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunComplete.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunComplete.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunComplete.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        apperaAnim2 = ValueAnimator.ofFloat(tvRunPause.getHeight() * 2, 0);
        apperaAnim2.setDuration(500);
        apperaAnim2.setTarget(tvRunPause);
        apperaAnim2.addUpdateListener(animation -> tvRunPause.setTranslationY((float) animation.getAnimatedValue()));
        apperaAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunPause.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunPause.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunPause.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        apperaAnim3 = ValueAnimator.ofFloat(tvRunRestart.getHeight() * 2, 0);
        apperaAnim3.setDuration(500);
        apperaAnim3.setTarget(tvRunRestart);
        apperaAnim3.addUpdateListener(animation -> tvRunRestart.setTranslationY((float) animation.getAnimatedValue()));
        apperaAnim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunRestart.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunRestart.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunRestart.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 完成、暂停、重新开始按钮的隐藏动画
     */
    public void setHiddenAnimationView() {
        hiddenAnim1 = ValueAnimator.ofFloat(0, tvRunComplete.getHeight() * 2);
        hiddenAnim1.setDuration(500);
        hiddenAnim1.setTarget(tvRunComplete);
        hiddenAnim1.addUpdateListener(animation -> tvRunComplete.setTranslationY((float) animation.getAnimatedValue()));
        hiddenAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunComplete.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunComplete.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunComplete.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hiddenAnim2 = ValueAnimator.ofFloat(0, tvRunPause.getHeight() * 2);
        hiddenAnim2.setDuration(500);
        hiddenAnim2.setTarget(tvRunPause);
        hiddenAnim2.addUpdateListener(animation -> tvRunPause.setTranslationY((float) animation.getAnimatedValue()));
        hiddenAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunPause.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunPause.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunPause.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hiddenAnim3 = ValueAnimator.ofFloat(0, tvRunRestart.getHeight() * 2);
        hiddenAnim3.setDuration(500);
        hiddenAnim3.setTarget(tvRunRestart);
        hiddenAnim3.addUpdateListener(animation -> tvRunRestart.setTranslationY((float) animation.getAnimatedValue()));
        hiddenAnim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvRunRestart.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvRunRestart.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tvRunRestart.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * One tick per post: increments seconds, shows it, then reposts itself after 1000 ms. Stopping
     * needs removeCallbacks, since it always reposts.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            Log.i(TAG, "计时seconds=" + seconds);
            seconds++;
            cmPasstime.setText(MotionUtils.formatseconds(seconds));
            mHandler.postDelayed(this, 1000);
        }
    }

    //生命周期管理
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the ticker so it stops reposting after the views are gone, then tears down
        // location.
        mapView.onDestroy();
        if (tvNumberAnim != null) {
            tvNumberAnim.clearAnimation();
        }
        if (tvRunComplete != null) {
            tvRunComplete.clearAnimation();
        }
        if (tvRunPause != null) {
            tvRunPause.clearAnimation();
        }
        if (tvRunRestart != null) {
            tvRunRestart.clearAnimation();
        }
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        unBindService();
        super.onDestroy();
    }


}
