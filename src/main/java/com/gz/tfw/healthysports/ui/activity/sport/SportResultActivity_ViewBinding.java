/*
 * Connects the result screen's three star images, summary texts, tab layout and map view pager to
 * fields of a SportResultActivity. It also sends clicks on three views to the activity's onClick.
 * The constructor binds the base title views first, then looks up each view by id under the given
 * root. It keeps the clickable views so that unbind can remove their listeners. unbind may run
 * only once, after which the activity's bound fields are null.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;
import com.gz.tfw.healthysports.ui.view.AMapScrollViewPager;

public class SportResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private SportResultActivity target;
    /**
     * Held only for listener removal; ll_share and ll_details have no field on the activity, so
     * these are their only references.
     */
    private View tvResultView;
    private View llShareView;
    private View llDetailsView;

    /**
     * Searches from the decor view, so any view in the activity's window can be found.
     */
    public SportResultActivity_ViewBinding(SportResultActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SportResultActivity_ViewBinding(final SportResultActivity target, View source) {
        super(target,source);
        this.target = target;
        target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'",
                ImageView.class);
        target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'",
                ImageView.class);
        target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'",
                ImageView.class);
        // tvResult is both a field and a click source, so the view is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onClick'");
        target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
        tvResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvDistancet = Utils.findRequiredViewAsType(source, R.id.tvDistancet, "field 'tvDistancet'",
                TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'",
                TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'",
                TextView.class);
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'",
                CommonTabLayout.class);
        // The pager must be an AMapScrollViewPager, or the typed lookup fails when the activity
        // binds.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_maps, "field 'mViewPager'",
                AMapScrollViewPager.class);
        // Click-only bindings: onClick receives these views and must branch on R.id.ll_share and
        // R.id.ll_details.
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
        llDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a repeated unbind throw instead of running
        // again.
        SportResultActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.tvResult = null;
        target.tvDistancet = null;
        target.tvDuration = null;
        target.tvCalorie = null;
        target.commonTabLayout = null;
        target.mViewPager = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        tvResultView.setOnClickListener(null);
        tvResultView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llDetailsView.setOnClickListener(null);
        llDetailsView = null;
        // Base bindings are released after this class's own.
        super.unbind();
    }
}
