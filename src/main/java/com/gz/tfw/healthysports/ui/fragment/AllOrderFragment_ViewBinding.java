/*
 * Sets AllOrderFragment's payOrderRlv from the view with id rlv_pay_order, failing if that view is
 * missing, and clears the field again on unbind.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class AllOrderFragment_ViewBinding implements Unbinder{

    private AllOrderFragment target;

    public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
        this.target = target;

        target.payOrderRlv = Utils.findRequiredViewAsType(source, R.id.rlv_pay_order, "field 'payOrderRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllOrderFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payOrderRlv = null;

    }
}
