/*
 * Binds VideoPlayActivity's mJzvdStd to the jz_video view and clears it on unbind. Unlike the
 * title-bar screens' bindings, it implements Unbinder directly and has no parent binding to call.
 */
package com.gz.tfw.healthysports.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.gz.tfw.healthysports.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches the window's decor view for jz_video.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Throws if jz_video is absent or is not a JzvdStd.
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzvdStd = null;
  }
}
