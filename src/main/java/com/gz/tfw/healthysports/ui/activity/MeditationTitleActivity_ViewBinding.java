/*
 * Finds the tab strip and the pager by id and assigns them to the activity after the base class
 * binds its own views. unbind clears both fields and throws if it is called a second time.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class MeditationTitleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MeditationTitleActivity target;

  public MeditationTitleActivity_ViewBinding(MeditationTitleActivity target) {
    // Searches from the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MeditationTitleActivity_ViewBinding(MeditationTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeditationTitleActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
