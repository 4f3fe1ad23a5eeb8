package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds and clears the status spacer of MomentWrapperFragment.
 */
public class MomentWrapperFragment_ViewBinding<T extends MomentWrapperFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MomentWrapperFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming the field if the layout lacks this id.
    target.appStatusView = Utils.findRequiredView(source, R.id.app_status_view, "field 'appStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appStatusView = null;

    this.target = null;
  }
}
