package com.zenletix.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the player container and the comment panel of the video screen.
 */
public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPlayerViewLayout = Utils.findRequiredViewAsType(source, R.id.mplayerView, "field 'mPlayerViewLayout'", LinearLayout.class);
    target.videoCommentInfo = Utils.findRequiredViewAsType(source, R.id.video_comment_info, "field 'videoCommentInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Both fields are cleared so the activity no longer holds its views once unbound.
    target.mPlayerViewLayout = null;
    target.videoCommentInfo = null;

    this.target = null;
  }
}
