package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.sdk.course.bplayer.R;

/**
 * Binds the views of an AdvanceMediaMp3Controller to its fields and routes clicks on four of them
 * to target.onClick. Call unbind once, when the views are no longer used.
 */
public class AdvanceMediaMp3Controller_ViewBinding<T extends AdvanceMediaMp3Controller> implements Unbinder {
  protected T target;

  private View backwardsView;

  private View statusView;

  private View goView;

  private View multipleView;

  @UiThread
  public AdvanceMediaMp3Controller_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.img_video_backwards, "field 'img_video_backwards' and method 'onClick'");
    target.img_video_backwards = Utils.castView(view, R.id.img_video_backwards, "field 'img_video_backwards'", ImageView.class);
    this.backwardsView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so rapid
    // taps on these controls reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_status, "field 'playButton' and method 'onClick'");
    target.playButton = Utils.castView(view, R.id.img_video_status, "field 'playButton'", ImageView.class);
    this.statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_go, "field 'img_video_go' and method 'onClick'");
    target.img_video_go = Utils.castView(view, R.id.img_video_go, "field 'img_video_go'", ImageView.class);
    this.goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only get fields, with no click handler, so unbind nulls them but keeps no
    // view reference for them.
    target.positionView = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'positionView'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_video_progress, "field 'seekBar'", SeekBar.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'durationView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_multiple, "field 'tv_video_multiple' and method 'onClick'");
    target.tv_video_multiple = Utils.castView(view, R.id.tv_video_multiple, "field 'tv_video_multiple'", TextView.class);
    this.multipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_video_backwards = null;
    target.playButton = null;
    target.img_video_go = null;
    target.positionView = null;
    target.seekBar = null;
    target.durationView = null;
    target.tv_video_multiple = null;

    // Listeners are removed as well as fields nulled, because each anonymous listener holds the
    // target and would otherwise keep it reachable from the view tree.
    this.backwardsView.setOnClickListener(null);
    this.backwardsView = null;
    this.statusView.setOnClickListener(null);
    this.statusView = null;
    this.goView.setOnClickListener(null);
    this.goView = null;
    this.multipleView.setOnClickListener(null);
    this.multipleView = null;

    // Cleared last so that a repeat call is caught by the null check above.
    this.target = null;
  }
}
