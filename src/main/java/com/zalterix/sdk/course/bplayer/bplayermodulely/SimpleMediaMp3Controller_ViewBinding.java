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
 * Binds the controller's views and click handlers; unbind releases them again, and a second unbind
 * call throws.
 */
public class SimpleMediaMp3Controller_ViewBinding<T extends SimpleMediaMp3Controller> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the field name carries the view's resource id.
   */
  private View view2131493090;

  private View view2131493092;

  private View view2131493095;

  private View view2131493096;

  @UiThread
  public SimpleMediaMp3Controller_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_video_backwards, "field 'img_video_backwards' and method 'onClick'");
    target.img_video_backwards = Utils.castView(view, R.id.img_video_backwards, "field 'img_video_backwards'", ImageView.class);
    view2131493090 = view;
    // Debouncing drops a second click that arrives before the first is handled, so rapid taps do
    // not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_status, "field 'playButton' and method 'onClick'");
    target.playButton = Utils.castView(view, R.id.img_video_status, "field 'playButton'", ImageView.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_go, "field 'img_video_go' and method 'onClick'");
    target.img_video_go = Utils.castView(view, R.id.img_video_go, "field 'img_video_go'", ImageView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handler, so no view reference is kept for them.
    target.positionView = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'positionView'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_video_progress, "field 'seekBar'", SeekBar.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'durationView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_multiple, "field 'tv_video_multiple' and method 'onClick'");
    target.tv_video_multiple = Utils.castView(view, R.id.tv_video_multiple, "field 'tv_video_multiple'", TextView.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; calling it again is an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_video_backwards = null;
    target.playButton = null;
    target.img_video_go = null;
    target.positionView = null;
    target.seekBar = null;
    target.durationView = null;
    target.tv_video_multiple = null;

    // Listeners are cleared before dropping references so the views no longer hold the anonymous
    // classes that capture target.
    view2131493090.setOnClickListener(null);
    view2131493090 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;

    this.target = null;
  }
}
