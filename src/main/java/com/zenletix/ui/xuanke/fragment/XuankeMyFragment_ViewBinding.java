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

public class XuankeMyFragment_ViewBinding<T extends XuankeMyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XuankeMyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the field name in
    // quotes appears in that error.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", ViewGroup.class);
    target.xuankeSquareMineRv = Utils.findRequiredViewAsType(source, R.id.xuanke_square_mine_new, "field 'xuankeSquareMineRv'", RecyclerView.class);
    target.refreshXuankeFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_xuanke_square_new, "field 'refreshXuankeFrameLayout'", PtrClassicFrameLayout.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // If unbind is called a second time, it fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wholeLayout = null;
    target.xuankeSquareMineRv = null;
    target.refreshXuankeFrameLayout = null;
    target.errorLayout = null;

    // Dropping the target lets the fragment be collected and marks this binding as used.
    this.target = null;
  }
}
