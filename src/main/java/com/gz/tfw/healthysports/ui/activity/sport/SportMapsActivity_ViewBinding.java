/*
 * Connects the sport map screen's views to fields of a SportMapsActivity and sends clicks on four
 * of them to the activity's single onClick handler, which tells them apart by view id. The
 * constructor first lets the base title binding do its lookups. It then finds each view by
 * resource id under the given root and casts it to the field's type. The clickable views are also
 * kept here so that unbind can detach their listeners. unbind may run only once; after it, every
 * bound field on the activity is null.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class SportMapsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set by the constructor and cleared first in unbind, so a non-null value means the bindings
     * are still live.
     */
    private SportMapsActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners; ll_mode has no activity
     * field, so this is its only reference.
     */
    private View tvRunCompleteView;
    private View tvRunPauseView;
    private View tvRunRestartView;
    private View llModeView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity hierarchy,
     * title bar included.
     */
    public SportMapsActivity_ViewBinding(SportMapsActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SportMapsActivity_ViewBinding(final SportMapsActivity target, View source) {
        // Runs before any lookup here, so the base class's title views are bound first.
        super(target,source);
        this.target = target;
        // The quoted text names the field in the error reported when the id is missing or the view
        // has another type.
        target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'",
                RelativeLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'",
                MapView.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'",
                RelativeLayout.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'",
                TextView.class);
        // Found and cast in two steps because the same view both fills tvRunComplete and receives
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_run_complete, "field 'tvRunComplete' and method 'onClick'");
        target.tvRunComplete = Utils.castView(view, R.id.tv_run_complete, "field 'tvRunComplete'",
                TextView.class);
        tvRunCompleteView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the next frame,
        // then passes the view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_run_pause, "field 'tvRunPause' and method 'onClick'");
        target.tvRunPause = Utils.castView(view, R.id.tv_run_pause, "field 'tvRunPause'",
                TextView.class);
        tvRunPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_run_restart, "field 'tvRunRestart' and method 'onClick'");
        target.tvRunRestart = Utils.castView(view, R.id.tv_run_restart, "field 'tvRunRestart'",
                TextView.class);
        tvRunRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.cmPasstime = Utils.findRequiredViewAsType(source, R.id.cm_passtime, "field 'cmPasstime'",
                Chronometer.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'",
                TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'",
                TextView.class);
        target.flCountTimer = Utils.findRequiredViewAsType(source, R.id.fl_count_timer, "field 'flCountTimer'",
                FrameLayout.class);
        target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'",
                TextView.class);
        target.mapModeIv = Utils.findRequiredViewAsType(source, R.id.iv_map_mode, "field 'mapModeIv'",
                ImageView.class);
        // ll_mode gets only a click handler and no field, so the activity must tell it apart by
        // its id inside onClick.
        view = Utils.findRequiredView(source, R.id.ll_mode, "method 'onClick'");
        llModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before anything else, so a second
        // unbind call fails here rather than nulling fields twice.
        SportMapsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sportContent = null;
        target.mapView = null;
        target.rlMap = null;
        target.tvMode = null;
        target.tvRunComplete = null;
        target.tvRunPause = null;
        target.tvRunRestart = null;
        target.cmPasstime = null;
        target.tvMileage = null;
        target.tvSpeed = null;
        target.flCountTimer = null;
        target.tvNumberAnim = null;
        target.mapModeIv = null;
        // Removing the listeners drops their anonymous classes, which hold the activity, so the
        // views no longer reach it.
        tvRunCompleteView.setOnClickListener(null);
        tvRunCompleteView = null;
        tvRunPauseView.setOnClickListener(null);
        tvRunPauseView = null;
        tvRunRestartView.setOnClickListener(null);
        tvRunRestartView = null;
        llModeView.setOnClickListener(null);
        llModeView = null;
        // Called last so the base class clears its own title bindings after this screen's.
        super.unbind();
    }
}
