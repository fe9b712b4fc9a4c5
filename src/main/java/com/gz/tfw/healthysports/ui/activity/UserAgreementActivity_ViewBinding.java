/*
 * Binds UserAgreementActivity's contentTv to the tv_content view, after the title-bar parent has
 * bound its views, and clears it on unbind.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class UserAgreementActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private UserAgreementActivity target;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Searches the window's decor view for the id.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_content is absent or is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    // The parent's bindings are released after this class's own field.
    super.unbind();
  }
}
