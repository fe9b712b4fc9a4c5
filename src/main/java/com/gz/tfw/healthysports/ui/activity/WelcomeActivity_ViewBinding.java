/*
 * Binds WelcomeActivity's root layout to its view and clears that field on unbind.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The window's decor view serves as the source when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Fails if the layout has no rl_welcome view or if that view is not a RelativeLayout.
    target.welcomeRl = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'welcomeRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeRl = null;
  }
}
