package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds and clears the status spacer of MeetingFragment.
 */
public class MeetingFragment_ViewBinding<T extends MeetingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming the field if the layout lacks this id.
    target.statusView = Utils.findRequiredView(source, R.id.meeting_status_view, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusView = null;

    this.target = null;
  }
}
