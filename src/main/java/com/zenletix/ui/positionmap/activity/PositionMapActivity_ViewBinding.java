package com.zenletix.ui.positionmap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds PositionMapActivity views and the back-click handler; unbind must be called at most once,
 * since a second call throws.
 */
public class PositionMapActivity_ViewBinding<T extends PositionMapActivity> implements Unbinder {
  protected T target;

  private View view2131821446;

  @UiThread
  public PositionMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.positionBack = Utils.findRequiredViewAsType(source, R.id.position_view_back, "field 'positionBack'", RelativeLayout.class);
    target.position_title = Utils.findRequiredViewAsType(source, R.id.position_title, "field 'position_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.position_back, "method 'pBack'");
    view2131821446 = view;
    // The debouncing listener drops rapid repeat taps, so pBack runs once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.positionBack = null;
    target.position_title = null;

    // Clearing the listener first drops the anonymous class's reference to target before the view
    // field is released.
    view2131821446.setOnClickListener(null);
    view2131821446 = null;

    this.target = null;
  }
}
