package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the activity's layout views into its fields; the target reference is dropped on unbind so
 * this binding holds the activity only while bound.
 */
public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the inflated layout or the view is not a LinearLayout, so a
    // layout mismatch fails at bind time.
    target.mPlayerViewLayout = Utils.findRequiredViewAsType(source, R.id.mplayerView, "field 'mPlayerViewLayout'", LinearLayout.class);
    target.videoCommentInfo = Utils.findRequiredViewAsType(source, R.id.video_comment_info, "field 'videoCommentInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerViewLayout = null;
    target.videoCommentInfo = null;

    this.target = null;
  }
}
