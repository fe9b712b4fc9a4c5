/*
 * Binds the rg_robot RadioGroup from the inflated layout into the fragment's mRobotRadioGroup
 * field, and fails at construction if that view is missing or has another type.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class SportAndDevicesFragment_ViewBinding implements Unbinder{
    private SportAndDevicesFragment target;
    public SportAndDevicesFragment_ViewBinding(SportAndDevicesFragment target, View source){
        this.target=target;
        target.mRobotRadioGroup=Utils.findRequiredViewAsType(source,R.id.rg_robot,"field 'mRobotRadioGroup'",RadioGroup.class);

    }

    @Override
    public void unbind() {
        SportAndDevicesFragment target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRobotRadioGroup = null;
    }
}
