/*
 * Shows totals over every stored SportMotionRecord (distance, number of runs and time in minutes)
 * and starts a run on the map screen. initData sets the title and fills in the totals. The start
 * button asks for fine and coarse location; once they are granted, it opens SportMapsActivity for
 * a result. When that screen returns RESULT_OK, the totals are recomputed and this activity sets
 * RESULT_OK for its own caller.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.permission.XPermission;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SportsActivity extends BaseTitleActivity {
    /**
     * Request code for SportMapsActivity; onActivityResult checks it to know the result came from
     * a run.
     */
    private final int SPORT = 18;
    @BindView(R.id.tv_sport_mile)
    TextView tvSportMile;
    @BindView(R.id.tv_sport_count)
    TextView tvSportCount;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.btStart)
    Button btStart;

    /**
     * Pattern "0.00" always gives two decimals and at least one integer digit, e.g. 0.5 becomes
     * "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_sports;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("开始跑步");
        updateUI();
    }

    @OnClick(R.id.btStart)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btStart:
                // 100 is the request code handed to XPermission for this permission prompt; both
                // location permissions are asked for together.
                XPermission.requestPermissions(this, 100,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        new XPermission.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                startActivityForResult(new Intent(SportsActivity.this, SportMapsActivity.class), SPORT);
                            }

                            @Override
                            public void onPermissionDenied() {
                                ToastUtils.show(SportsActivity.this, "请同意权限！");
                            }
                        });
                break;
        }
    }

    private void updateUI() {
        // Reloads every record from the LitePal table on each call, so the totals always match the
        // database.
        List<SportMotionRecord> all = DataSupport.findAll(SportMotionRecord.class);
        // With no records the texts are not touched and keep whatever the layout or an earlier
        // call set.
        if (!all.isEmpty()) {
            double mileage = 0;
            long time = 0;
            for (SportMotionRecord sportMotionRecord : all) {
                // Distance is stored as text; a non-numeric value makes parseDouble throw and
                // stops the update.
                mileage += Double.parseDouble(sportMotionRecord.getDistance());
                time += sportMotionRecord.getDuration();
            }
            // Summed distance (km) is shown with two decimals, e.g. 2.5 becomes "2.50"; summed
            // duration (s) is divided by 60 and shown the same way, e.g. 90 becomes "1.50".
            tvSportMile.setText(decimalFormat.format(mileage));
            tvSportCount.setText(String.valueOf(all.size()));
            tvSportTime.setText(decimalFormat.format((double) time / 60));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed map screen returns early, leaving the totals and this activity's
        // result unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SPORT) {
            updateUI();
            // Passes success up so the screen that opened this one can refresh too.
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
