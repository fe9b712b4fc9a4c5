/*
 * Binds the RecyclerView with id rlv_sleep into SleepMusicBaseFragment.sleepRlv and nulls it on
 * unbind. A second unbind throws IllegalStateException, because target is cleared the first time.
 */
package com.gz.tfw.healthysports.ui.fragment.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

public class SleepMusicBaseFragment_ViewBinding implements Unbinder {
    private SleepMusicBaseFragment target;

    public SleepMusicBaseFragment_ViewBinding(SleepMusicBaseFragment target, View source) {
        this.target = target;

        target.sleepRlv = Utils.findRequiredViewAsType(source, R.id.rlv_sleep, "field 'sleepRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SleepMusicBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepRlv = null;
    }
}
