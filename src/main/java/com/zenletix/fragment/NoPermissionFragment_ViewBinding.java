package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

public class NoPermissionFragment_ViewBinding<T extends NoPermissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoPermissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming 'view' if the layout lacks no_permission_status_view.
    target.view = Utils.findRequiredView(source, R.id.no_permission_status_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;

    this.target = null;
  }
}
