/*
 * Connects SleepMusicFragment's annotated fields to views under source by id. It attaches
 * debounced click listeners to the play button, the settings icon and the time row, and each
 * forwards to target.onClick. The three clicked views are kept in fields so unbind can detach
 * their listeners. Lookups are required ones, so a missing id or wrong view type throws while
 * binding.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.view.ProgressWheel;

import info.abdolahi.CircularMusicProgressBar;

public class SleepMusicFragment_ViewBinding implements Unbinder {
  private SleepMusicFragment target;

  /**
   * Clicked views, held only so unbind can remove their listeners.
   */
  private View view7f090164;

  private View view7f0900f6;

  private View view7f090128;

  public SleepMusicFragment_ViewBinding(final SleepMusicFragment target, View source) {
    this.target = target;

    View view;
    target.sleepMusicCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_music, "field 'sleepMusicCmpb'", CircularMusicProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.musicLl = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'musicLl'", LinearLayout.class);
    target.currentDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'currentDurationTv'", TextView.class);
    target.allDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'allDurationTv'", TextView.class);
    // The play view is looked up once and serves both as the playOrPauseIb field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.play, "field 'playOrPauseIb' and method 'onClick'");
    target.playOrPauseIb = Utils.castView(view, R.id.play, "field 'playOrPauseIb'", ImageButton.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.clockTv = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'clockTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_setting, "method 'onClick'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SleepMusicFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepMusicCmpb = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.musicLl = null;
    target.currentDurationTv = null;
    target.allDurationTv = null;
    target.playOrPauseIb = null;
    target.mProgressWheel = null;
    target.clockTv = null;

    // Removing the listeners stops clicks from reaching the fragment after its views are released.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
  }
}
