/*
 * Looks up the track RecyclerView by id and assigns it to the activity after the base class binds
 * its own views. unbind clears the field, and a second unbind throws.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity_ViewBinding;

public class MeditationMusicActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MeditationMusicActivity target;

  public MeditationMusicActivity_ViewBinding(MeditationMusicActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  public MeditationMusicActivity_ViewBinding(MeditationMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.meditationMusicRlv = Utils.findRequiredViewAsType(source, R.id.rlv_meditation_music, "field 'meditationMusicRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeditationMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meditationMusicRlv = null;

    super.unbind();
  }
}
