package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.widget.ParallaxScrollListView;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The list view is required; if the layout does not have this id, binding fails while the
    // fragment is being created.
    target.layoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListView'", ParallaxScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutListView = null;

    this.target = null;
  }
}
