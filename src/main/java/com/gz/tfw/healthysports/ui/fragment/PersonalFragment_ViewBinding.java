/*
 * Fills PersonalFragment's three view fields from the inflated layout and sends avatar clicks to
 * its onClick through a debouncing listener; unbind clears all of them again. Every lookup is
 * required, so a layout that lacks any of the ids fails while this object is being constructed.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Kept so unbind can remove the click listener from this same avatar view.
   */
  private View view7f090105;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.personRlv = Utils.findRequiredViewAsType(source, R.id.rlv_person, "field 'personRlv'", RecyclerView.class);
    // This one lookup serves twice: it is cast into userAvatarIv and it gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'userAvatarIv' and method 'onClick'");
    target.userAvatarIv = Utils.castView(view, R.id.iv_user_head, "field 'userAvatarIv'", ImageView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'nicknameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personRlv = null;
    target.userAvatarIv = null;
    target.nicknameTv = null;

    // Removing the listener drops the view's reference to the listener, which in turn refers to
    // the fragment.
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
