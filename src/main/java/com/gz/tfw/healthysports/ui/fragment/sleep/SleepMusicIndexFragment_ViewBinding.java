/*
 * Binds five views of SleepMusicIndexFragment and routes clicks on the play button to its onClick
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. playOrPauseView keeps the
 * button so unbind can detach that listener after nulling the fragment's fields. A second unbind
 * throws IllegalStateException.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.youth.banner.Banner;

import info.abdolahi.CircularMusicProgressBar;

public class SleepMusicIndexFragment_ViewBinding implements Unbinder {
    private SleepMusicIndexFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment's own playOrPauseIb field is
     * nulled first.
     */
    private View playOrPauseView;

    public SleepMusicIndexFragment_ViewBinding(final SleepMusicIndexFragment target, View source) {
        this.target = target;

        View view;
        target.sleepMusicCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_music, "field 'sleepMusicCmpb'", CircularMusicProgressBar.class);
        target.currentDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'currentDurationTv'", TextView.class);
        target.allDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'allDurationTv'", TextView.class);
        // Looked up as a plain View first because it serves both the field cast and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.play, "field 'playOrPauseIb' and method 'onClick'");
        target.playOrPauseIb = Utils.castView(view, R.id.play, "field 'playOrPauseIb'", ImageButton.class);
        this.playOrPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }

    @Override
    public void unbind() {
        SleepMusicIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepMusicCmpb = null;
        target.currentDurationTv = null;
        target.allDurationTv = null;
        target.playOrPauseIb = null;
        target.mBanner = null;

        // Detaching the listener stops a later click from calling onClick on a fragment whose
        // views are already null.
        playOrPauseView.setOnClickListener(null);
        playOrPauseView = null;
    }
}
