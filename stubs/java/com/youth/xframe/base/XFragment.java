// Replacement for XFrame's XFragment (no registry serves XFrame): an androidx Fragment that inflates its layout and runs the set-up hooks.
package com.youth.xframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(), then calls bindView, initData and initView in that order.
 */
public abstract class XFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view, savedInstanceState);
        initData();
        initView();
        return view;
    }

    /** Called with the inflated view before initData; subclasses bind their views here. */
    protected void bindView(View view, Bundle savedInstanceState) {
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
