/*
 * Binds the profile RecyclerView of PersonalInfosActivity after the superclass binds the title
 * bar, and clears it on unbind.
 */
package com.gz.tfw.healthysports.ui.activity.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

/**
 * Binds the profile list of PersonalInfosActivity.
 */
public class PersonalInfosActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PersonalInfosActivity target;

    public PersonalInfosActivity_ViewBinding(PersonalInfosActivity target) {
        // Without a source view, lookups go through the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfosActivity_ViewBinding(PersonalInfosActivity target, View source) {
        super(target, source);
        this.target = target;
        // A layout without rlv_person_infos, or with a view there that is not a RecyclerView,
        // fails here.
        target.personInfosRlv = Utils.findRequiredViewAsType(source, R.id.rlv_person_infos,
                "field 'personInfosRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalInfosActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before super.unbind makes a repeat call throw.
        this.target = null;
        target.personInfosRlv = null;
        super.unbind();
    }
}
