/*
 * Finds the stored run whose start time matches the SPORT_START extra and shows its distance,
 * duration and calories. It lights one to three stars by distance and draws the track on a map
 * inside a one-page pager. Without a match the views stay as laid out and no pager adapter is set.
 * onClick handles leaving, sharing the shown figures as text and opening the run history;
 * onDestroy releases the map view made by the pager.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.step.TabEntity;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.activity.health.HealtHistoryRunActivity;
import com.gz.tfw.healthysports.ui.view.AMapScrollViewPager;
import com.gz.tfw.healthysports.utils.MotionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 运动结果: the stored run that started at SPORT_START, with stars by distance and its track.
 */
public class SportResultActivity extends BaseTitleActivity {
    /**
     * Result views filled by initData; onClick reads the three figure texts back when sharing.
     */
    ImageView ivStar1;
    ImageView ivStar2;
    ImageView ivStar3;
    TextView tvResult;
    TextView tvDistancet;
    TextView tvDuration;
    TextView tvCalorie;
    CommonTabLayout commonTabLayout;
    AMapScrollViewPager mViewPager;

    /**
     * Two decimals: 3.456 is shown as 3.46, and 5 as 5.00.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private SportMotionRecord record;
    /**
     * The pager's map, kept so onDestroy can release it; null until the page is built.
     */
    private MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_result;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("运动结果");
        // The value is 0 when the extra is missing, which matches only a record stored with start
        // time 0.
        long start = getIntent().getLongExtra(SPORT_START, 0);
        // Scans every stored run; if several share the start time, the last one in the list wins.
        for (SportMotionRecord r : DataSupport.findAll(SportMotionRecord.class)) {
            if (r.getStart_time() == start) {
                record = r;
            }
        }
        if (record == null) {
            return;
        }
        // Distance and calories are stored as text and parsed here. Stars need 1, 3 and 5 km, so a
        // 3.2 km run lights the first two.
        double km = Double.parseDouble(record.getDistance());
        tvDistancet.setText(decimalFormat.format(km));
        tvDuration.setText(MotionUtils.formatseconds(record.getDuration()));
        tvCalorie.setText(decimalFormat.format(Double.parseDouble(record.getCalorie())));
        ivStar1.setImageResource(km >= 1 ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        ivStar2.setImageResource(km >= 3 ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        ivStar3.setImageResource(km >= 5 ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("轨迹", 0, 0));
        commonTabLayout.setTabData(tabs);
        mViewPager.setAdapter(new TrackPagerAdapter());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResult:
                finish();
                break;
            case R.id.ll_share:
                // Shares plain text through the system chooser, for example
                // 我刚完成了一次跑步：3.20公里，用时..., built from the views' current texts.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我刚完成了一次跑步：" + tvDistancet.getText() + "公里，用时"
                        + tvDuration.getText() + "，消耗" + tvCalorie.getText() + "千卡");
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.ll_details:
                gotoActivity(HealtHistoryRunActivity.class);
                break;
        }
    }

    /**
     * The one "轨迹" page: a map with the run's path_line ("lat,lng;lat,lng;...") drawn on it.
     */
    private class TrackPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new MapView is made each time the page is built, and its onCreate must run before
            // getMap is used.
            mapView = new MapView(SportResultActivity.this);
            mapView.onCreate(null);
            container.addView(mapView);
            PolylineOptions options = new PolylineOptions().color(getResources().getColor(R.color.colorPrimaryDark)).width(20);
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            // A path_line of "23.10,113.30;23.11,113.31" splits into two points; each point is
            // added to the line and widens the bounds.
            for (String point : record.getPath_line().split(";")) {
                String[] latLng = point.split(",");
                LatLng p = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                options.add(p);
                bounds.include(p);
            }
            AMap aMap = mapView.getMap();
            aMap.addPolyline(options);
            // The camera fits all points with 20 pixels of padding.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 20));
            return mapView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        // mapView is null when no record matched, since the pager then never builds its page.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
