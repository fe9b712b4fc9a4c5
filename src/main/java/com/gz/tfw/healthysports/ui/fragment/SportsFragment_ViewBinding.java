/*
 * Wires SportsFragment to its layout. Each required view is looked up by id and cast into the
 * fragment's field, and four clickable views get debounced listeners that all call the fragment's
 * onClick. The clickable views are also kept in fields of this class, so unbind can detach their
 * listeners before dropping them.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.view.StepArcView;

public class SportsFragment_ViewBinding implements Unbinder {
    private SportsFragment target;

    private View view7f09025f;
    private View view7f09026f;
    private View view7f090072;
    private View view7f0900cc;
    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from source, so a
     * layout lacking one of these views fails here rather than later with a null field.
     */
    public SportsFragment_ViewBinding(SportsFragment target, View source){
        this.target=target;
        View view=Utils.findRequiredView(source,R.id.tv_data,"field 'tv_data' and method 'onClick'");
        target.tv_data=Utils.castView(view,R.id.tv_data,"field 'tv_data'",TextView.class);
        view7f09025f=view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mStepArcView=Utils.findRequiredViewAsType(source,R.id.stv_sport,"field 'mStepArcView'",StepArcView.class);
        View tvHistoryRun=Utils.findRequiredView(source,R.id.tv_history_run,"field 'tvHistoryRun' and method 'onClick'");
        target.tvHistoryRun=Utils.castView(tvHistoryRun,R.id.tv_history_run,"field 'tvHistoryRun'",TextView.class);
        view7f09026f=tvHistoryRun;
        tvHistoryRun.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_isSupport=Utils.findRequiredViewAsType(source,R.id.tv_isSupport,"field 'tv_isSupport'",TextView.class);
        target.sportRlv=Utils.findRequiredViewAsType(source,R.id.rlv_sport,"field 'sportRlv'",RecyclerView.class);
        target.mapView=Utils.findRequiredViewAsType(source,R.id.mapView,"field 'mapView'",MapView.class);
        target.rlMap=Utils.findRequiredViewAsType(source,R.id.rlMap,"field 'rlMap'",RelativeLayout.class);
        target.allKmTv=Utils.findRequiredViewAsType(source,R.id.tv_all_km,"field 'allKmTv'",TextView.class);
        // btn_sport and ib_start_run have no field in the fragment, so the view reference kept
        // here is the only way unbind can remove their listeners.
        View btSport=Utils.findRequiredView(source,R.id.btn_sport,"method 'onClick'");
        view7f090072=btSport;
        btSport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View ibRun=Utils.findRequiredView(source,R.id.ib_start_run,"method 'onClick'");
        view7f0900cc=ibRun;
        ibRun.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields first. Then each kept click view loses its listener, so it
     * no longer reaches the fragment. A second call throws.
     */
    @Override
    public void unbind() {
        SportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_data = null;
        target.mStepArcView=null;
        target.tvHistoryRun = null;
        target.tv_isSupport = null;
        target.sportRlv = null;
        target.mapView = null;
        target.rlMap = null;
        target.allKmTv=null;

        view7f09025f.setOnClickListener(null);
        view7f09025f = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f =null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
    }
}
