/*
 * Shows the sports tab: a step-count arc fed by a bound step service, the total distance of stored
 * runs, a map centred on a location fix, and a list of article links. initData checks sensor
 * support, then binds and starts HealthStepService, whose callback pushes each new count into the
 * arc against a fixed 5000-step target. The map's location source starts a location client when
 * the map layer activates it, and each successful fix moves the location dot and the camera.
 * Lifecycle methods forward to the MapView, recompute the distance on resume, and unbind and
 * detach the service callback on destroy.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.step.callback.UpdateUiCallBack;
import com.gz.tfw.healthysports.step.event.StepCount;
import com.gz.tfw.healthysports.ui.activity.EssayInfosActivity;
import com.gz.tfw.healthysports.ui.activity.health.HealtHistoryRunActivity;
import com.gz.tfw.healthysports.ui.activity.health.HealtHistoryStepActivity;
import com.gz.tfw.healthysports.ui.activity.sport.SportsActivity;
import com.gz.tfw.healthysports.ui.service.HealthStepService;
import com.gz.tfw.healthysports.ui.view.StepArcView;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SportsFragment extends BaseFragment {
    private static final String TAG="SportsFragment";

    /**
     * The pattern has at least one integer digit and exactly two decimals, so zero prints as 0.00.
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");
    /**
     * True only when bindService reported success, and onDestroy unbinds only in that case.
     */
    private boolean isBind=false;
    /**
     * Set once the binder connects, and stays null if the sensor check fails or the connection has
     * not arrived yet.
     */
    private HealthStepService stepService;
    /**
     * Taken from mapView on the first initData call, and non-null afterwards, which keeps setUpMap
     * from running twice.
     */
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    //定义一个AMapLocationClient类型的对象
    private AMapLocationClient mLocationClient;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.stv_sport)
    StepArcView mStepArcView;

    @BindView(R.id.tv_history_run)
    TextView tvHistoryRun;

    @BindView(R.id.tv_isSupport)
    TextView tv_isSupport;
    @BindView(R.id.rlv_sport)
    RecyclerView sportRlv;
    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.rlMap)
    RelativeLayout rlMap;

    @BindView(R.id.tv_all_km)
    TextView allKmTv;

    public SportsFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle so they survive fragment recreation, and onCreate
     * reads them back under the same keys.
     */
    public static SportsFragment newInstance(String param1, String param2) {
        SportsFragment fragment = new SportsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * 初始化运动公里数
     */
    private void initRunKm(){
        // Loads every stored run record. Each distance is a string parsed to double, so a null or
        // non-numeric value throws and stops the sum.
        List<SportMotionRecord> list= DataSupport.findAll(SportMotionRecord.class);
        double allDistance=0.0;
        if (list!=null&&!list.isEmpty()){
            for (SportMotionRecord record:list){
                allDistance+=Double.parseDouble(record.getDistance());
            }
        }
        // Stored distances are km and are shown with two decimals. For example, records
        // of 1.5 and 2.25 give "3.75", and no records give "0.00".
        allKmTv.setText(decimalFormat.format(allDistance));

    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        // The MapView needs its own onCreate with the saved state; the onResume, onPause and
        // onDestroy calls below complete that lifecycle.
        mapView.onCreate(savedInstanceState);
        initRunKm();
    }

    /**
     * 判断计步传感器是否可用
     * @param context 上下文
     * @return true 可用，false 不可用
     */
    public boolean isSupportStepCountSensor(Context context) {
        // 获取传感器管理器的实例
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no sensor of that type, and the final
        // check relies on that.
        Sensor countSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor=sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        Log.i(TAG,"countSensor="+countSensor);
        Log.i(TAG,"detectorSensor="+detectorSensor);
        Sensor accelerometerSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registering a listener is how accelerometer availability is tested. The result counts as
        // support even when neither step sensor exists. The probe counts for nobody, so it is
        // unregistered again: HealthStepService does the counting.
        SensorEventListener probe = new StepCount().getStepDetector();
        boolean isAvailable = sensorManager.registerListener(
                probe, accelerometerSensor,
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.unregisterListener(probe);
        Log.i(TAG,"isAvailable="+isAvailable);
        // Support holds if either step sensor exists or the accelerometer listener registered. For
        // example, a phone with only an accelerometer returns true through isAvailable.
        return countSensor!=null||detectorSensor!=null||isAvailable;
    }

    /**
     * The binding class wires these four ids to this method. btn_sport and ib_start_run both open
     * the same SportsActivity.
     */
    @OnClick({R.id.tv_data,R.id.tv_history_run,R.id.btn_sport,R.id.ib_start_run})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_data:
                gotoActivity(getActivity(),HealtHistoryStepActivity.class);
                break;
            case R.id.tv_history_run:
                gotoActivity(getActivity(), HealtHistoryRunActivity.class);
                break;
            case R.id.ib_start_run:
                gotoActivity(getActivity(), SportsActivity.class);
                break;
            case R.id.btn_sport:
                gotoActivity(getActivity(), SportsActivity.class);
                break;
        }
    }

    /**
     * Receives the binder from bindService. The cast holds only when the service hands back a
     * HealthStepService.StepBinder.
     */
    ServiceConnection conn=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //返回一个HealthStepService对象
            stepService=((HealthStepService.StepBinder)service).getService();
            //设置初始化数据
            mStepArcView.setCurrentCount(5000,stepService.getStepCount());
            //设置步数监听回调
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    Log.i(TAG,"stepCount="+stepCount);
                    // Redraws the arc with the latest count against the same 5000 target. The
                    // callback reaches into this fragment's view, which is why onDestroy clears
                    // it.
                    mStepArcView.setCurrentCount(5000,stepCount);
                }
            });

        }

        // Leaves stepService and the registered callback as they are.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Binds and also starts the service. Binding gives this fragment the StepBinder, and starting
     * keeps the service running after the fragment unbinds.
     */
    private void setupService(Activity activity){
        Intent intent=new Intent(activity, HealthStepService.class);
        //绑定Service
        isBind=activity.bindService(intent,conn, Context.BIND_AUTO_CREATE);
        //开启Service
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // On Android O and later the platform expects a service started this way to call
            // startForeground soon after it starts.
            activity.startForegroundService(intent);
        }else {
            activity.startService(intent);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sports;
    }


    @Override
    public void initData() {
        // When no step sensor or accelerometer is usable, the service is never bound and the arc
        // gets no counts.
        boolean isSupport=isSupportStepCountSensor(getActivity());
        Log.i(TAG,isSupport?"支持计步":"不支持计步");
        // Shows the same fixed 5000 target that the service callbacks use for the arc.
        tv_isSupport.setText("目标步数："+5000);
        if (isSupport){
            setupService(getActivity());
        }
        if (aMap==null){
            aMap=mapView.getMap();
            setUpMap();
        }

    }
    /**
     * The map sets this when it activates the location source, and deactivate clears it. Fixes are
     * passed on only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener=null;
    /**
     * Location interval in milliseconds, handed to the client options.
     */
    private final Long interval = 1000L;
    /**
     * The location source is set before setMyLocationEnabled(true) because enabling the layer is
     * what makes the map call activate on that source, and activate starts location.
     */
    private void setUpMap() {
        aMap.setLocationSource(locationSource);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义定位蓝点图标
        // Stroke colour 0 and a fully transparent fill hide the accuracy circle around the dot.
        myLocationStyle.strokeColor(0);//设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        myLocationStyle.strokeWidth(1);// 设置定位蓝点精度圆圈的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮不显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置默认放大缩小不显示
        aMap.getUiSettings().setCompassEnabled(false);// 设置默认指南针不显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
    }
    /**
     * Links the map's location layer to the location client. activate starts a fix. deactivate
     * stops and destroys the client and nulls it, so the next activate builds a new client.
     */
    private LocationSource locationSource=new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener=onLocationChangedListener;
            startLocation();
        }

        @Override
        public void deactivate() {
            mListener=null;
            if (mLocationClient!=null){
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient=null;
        }
    };

    /**
     * The client and its options are built only when no client exists, so repeated activations
     * reuse one client until deactivate clears it.
     */
    private void startLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否优先返回GPS定位结果
            mLocationOption.setGpsFirst(false);
            mLocationOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。
            mLocationOption.setInterval(interval);//可选，设置定位间隔。
            mLocationOption.setNeedAddress(false);//可选，设置是否返回逆地理地址信息。
            // In one-shot mode each startLocation call yields a single fix rather than a
            // continuous stream.
            mLocationOption.setOnceLocation(true);//可选，设置是否单次定位。
            mLocationOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
            // This setter is static, so the protocol choice applies at class level rather than to
            // this client alone.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议。
            mLocationOption.setSensorEnable(false);//可选，设置是否使用传感器。
            mLocationOption.setWifiScan(true); //可选，设置是否开启wifi扫描。
            mLocationOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);//可选，设置逆地理信息的语言
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(aMapLocationListener);
        }
        mLocationClient.startLocation();//启动定位
    }

    //声明AMapLocationListener接口
    private AMapLocationListener aMapLocationListener=location -> {
        //判断定位是否成功
        if (location==null){
            return;
        }
        if (location.getErrorCode()==0){
            //定位成功，获取经纬度
            String locationInfo="纬度信息为" +location.getLatitude() +"---"+
                    "经度信息为"+location.getLongitude();
            Log.i(TAG,locationInfo);
            updateLocation(location);
        }else {
            //定位失败，记录错误码和错误信息
            String errorInfo =location.getErrorCode()+": "+location.getErrorInfo();
            Log.e(TAG,"定位失败,"+errorInfo);
        }

    };

    /**
     * Forwarding the fix to the map's listener draws the location dot. The camera then animates to
     * the fix at zoom level 18.
     */
    private void updateLocation(AMapLocation amapLocation) {

        if (mListener != null) {
            mListener.onLocationChanged(amapLocation);
        }

        // aMap is non-null here because location starts only after setUpMap has installed the
        // source on it.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                amapLocation.getLatitude(), amapLocation.getLongitude()), 18));

    }
    @Override
    public void initView() {
        // Titles for the guide list. initGuideData builds the adapter from them with the sports
        // icon and returns it so the click listener can be attached.
        String[] sportsData={"如何运动更有效，必须明白这一点","跑步姿势不对？看完这篇再跑！","如何科学训练，这个指标要注意",
                "遭遇运动“瓶颈”？恢复训练了解一下","有你吗？9个跑步误区，给你正确答案"};
        initGuideData(getActivity(),sportRlv,sportsData, R.drawable.ic_icon_sports)
                .setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position becomes a two-digit suffix for the article key. Position 3 gives
                // HEALTH_SPORT_03 and position 9 gives HEALTH_SPORT_09; positions above 9 are used
                // as they are, so 12 gives HEALTH_SPORT_12.
                gotoActivity(getActivity(), EssayInfosActivity.class,position>9?"HEALTH_SPORT_"+position:"HEALTH_SPORT_0"+position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on resume makes runs saved while another screen was open appear in the total
        // when the user returns.
        initRunKm();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // isBind guards the unbind, since unbindService throws for a connection that was never
        // bound.
        if (isBind){
            getActivity().unbindService(conn);
        }
        // The started service outlives this fragment, so it must drop the callback into its views.
        if (stepService!=null){
            stepService.registerCallback(null);
        }
        // MapView resources are released after the service connection is gone, and before
        // super.onDestroy unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }
}
