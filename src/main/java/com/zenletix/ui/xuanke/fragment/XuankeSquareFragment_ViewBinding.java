package com.zenletix.ui.xuanke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;

/**
 * ButterKnife binding for XuankeSquareFragment that fills its views and clears them on unbind.
 */
public class XuankeSquareFragment_ViewBinding<T extends XuankeSquareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XuankeSquareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of a different class, and
    // names the field in the message.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.xuanke_square_layout, "field 'wholeLayout'", ViewGroup.class);
    target.xuankeSquareListRv = Utils.findRequiredViewAsType(source, R.id.fragment_xuanke_square, "field 'xuankeSquareListRv'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_xuanke_square, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wholeLayout = null;
    target.xuankeSquareListRv = null;
    target.ptrClassicFrameLayout = null;
    target.errorLayout = null;

    // The target reference is released so the fragment is not held after its view is destroyed.
    this.target = null;
  }
}
