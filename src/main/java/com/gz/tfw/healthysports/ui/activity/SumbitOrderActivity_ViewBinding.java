/*
 * Connects SumbitOrderActivity's annotated fields and its onClick handler to views in its layout,
 * and undoes that on unbind. The constructor first lets the title-bar parent bind its own views.
 * It then looks up each view by id, assigns it into the activity and routes clicks from four views
 * to target.onClick. Those four click views are kept in fields so unbind can detach their
 * listeners. unbind clears the fields and listeners, then calls the parent's unbind, and it may
 * run only once.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class SumbitOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SumbitOrderActivity target;

  private View rlAddAddressView;
  private View btnBuyView;
  private View rlWxView;
  private View rlAliView;

  public SumbitOrderActivity_ViewBinding(SumbitOrderActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SumbitOrderActivity_ViewBinding(final SumbitOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The string
    // names the field in that error.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.commodityIv = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'commodityIv'", ImageView.class);
    target.commodityTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'commodityTv'", TextView.class);
    target.price1Tv = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'price1Tv'", TextView.class);
    target.price2Tv = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'price2Tv'", TextView.class);
    target.selectWxIv = Utils.findRequiredViewAsType(source, R.id.iv_wx_select, "field 'selectWxIv'", ImageView.class);
    target.selectAliIv = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'selectAliIv'", ImageView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'marketPriceTv'", TextView.class);
    View view;
    // findRequiredView throws when the view is absent. Here the string names the handler method
    // instead of a field.
    view = Utils.findRequiredView(source, R.id.rl_add_address, "method 'onClick'");
    rlAddAddressView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'onClick'");
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SumbitOrderActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.commodityIv = null;
    target.commodityTv = null;
    target.price1Tv = null;
    target.price2Tv = null;
    target.selectWxIv = null;
    target.selectAliIv = null;
    target.marketPriceTv = null;

    // The listeners are removed so the views no longer reference the activity through them.
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;

    // The parent is unbound last, after this class has released its own references.
    super.unbind();
  }
}
