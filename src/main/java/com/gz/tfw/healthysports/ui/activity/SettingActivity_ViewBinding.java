/*
 * Binds SettingActivity's logout button on top of the title bar bound by the superclass, and
 * clears it again on unbind.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

/**
 * Binds the logout button of SettingActivity; its click is set by the activity itself.
 */
public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if btn_exit_login is missing or is not a Button.
        target.exitLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'exitLoginBtn'",
                Button.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated unbind hits the check above and
        // throws. super.unbind then clears the title bar.
        this.target = null;
        target.exitLoginBtn = null;
        super.unbind();
    }
}
