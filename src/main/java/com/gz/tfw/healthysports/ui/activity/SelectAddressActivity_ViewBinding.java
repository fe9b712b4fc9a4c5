/*
 * Wires SelectAddressActivity's views. The superclass binds the title bar, this class adds the
 * address list and the add button, and unbind undoes both in reverse.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

/**
 * Binds the address list of SelectAddressActivity and sends the add button's clicks to onClick.
 */
public class SelectAddressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SelectAddressActivity target;
    private View btnAddAddressView;

    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        // With no source given, views are looked up in the window's decor view, so the content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout.
        target.addressRlv = Utils.findRequiredViewAsType(source, R.id.rlv_address, "field 'addressRlv'",
                RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onClick'");
        // Kept so unbind can remove the listener it sets.
        btnAddAddressView = view;
        // Debouncing drops a click that arrives right after another, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAddressActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of clearing twice.
        this.target = null;
        target.addressRlv = null;
        btnAddAddressView.setOnClickListener(null);
        btnAddAddressView = null;
        super.unbind();
    }
}
