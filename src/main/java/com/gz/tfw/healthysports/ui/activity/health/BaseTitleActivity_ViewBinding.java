/*
 * Looks up the title text and back arrow by id and stores them in the activity's fields. Subclass
 * bindings call this constructor first and call its unbind last.
 */
package com.gz.tfw.healthysports.ui.activity.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;

/**
 * Binds the title bar views that every BaseTitleActivity layout includes.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
    private BaseTitleActivity target;

    public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
        this.target = target;
        // Both views are required: a layout without tv_title or iv_left fails here with an
        // exception naming the field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;
        target.titleTv = null;
        target.leftIv = null;
    }
}
