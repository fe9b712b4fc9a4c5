/*
 * Binds WechatLoginActivity's two buttons to their views and clears them again on unbind.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class WechatLoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WechatLoginActivity target;

  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    // With no view given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WechatLoginActivity_ViewBinding(WechatLoginActivity target, View source) {
    // The parent binding runs first, before the two buttons are looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a Button.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    target.notAccountBtn = Utils.findRequiredViewAsType(source, R.id.btn_not_account, "field 'notAccountBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WechatLoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.notAccountBtn = null;

    // Own fields are cleared before the parent's, the reverse of the binding order.
    super.unbind();
  }
}
