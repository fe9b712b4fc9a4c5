/*
 * Connects SportsActivity's three total texts and its start button to the activity's fields. The
 * button's clicks go to the activity's onClick through ButterKnife's debouncing listener. The
 * constructor binds the base title views first. unbind, allowed once, nulls the fields and removes
 * the button listener before releasing the base bindings.
 */
package com.gz.tfw.healthysports.ui.activity.sport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class SportsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SportsActivity target;
    /**
     * Kept so unbind can remove the listener even after the activity's btStart field is cleared.
     */
    private View btStartView;

    public SportsActivity_ViewBinding(SportsActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SportsActivity_ViewBinding(final SportsActivity target, View source) {
        super(target,source);
        this.target = target;
        target.tvSportMile = Utils.findRequiredViewAsType(source, R.id.tv_sport_mile, "field 'tvSportMile'",
                TextView.class);
        target.tvSportCount = Utils.findRequiredViewAsType(source, R.id.tv_sport_count, "field 'tvSportCount'",
                TextView.class);
        target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'",
                TextView.class);
        // Found once and cast afterwards, since the view serves both as the btStart field and as
        // the click source.
        View view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onClick'");
        target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", Button.class);
        btStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        SportsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSportMile = null;
        target.tvSportCount = null;
        target.tvSportTime = null;
        target.btStart = null;
        // Detaching the listener drops the anonymous class that holds the activity.
        btStartView.setOnClickListener(null);
        btStartView = null;
        super.unbind();
    }
}
