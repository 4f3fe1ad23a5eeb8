package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds and clears the spacer view of CommunityWrapperFragment.
 */
public class CommunityWrapperFragment_ViewBinding<T extends CommunityWrapperFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityWrapperFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id.
    target.communityStatusView = Utils.findRequiredView(source, R.id.commmunity_status_view, "field 'communityStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.communityStatusView = null;

    this.target = null;
  }
}
