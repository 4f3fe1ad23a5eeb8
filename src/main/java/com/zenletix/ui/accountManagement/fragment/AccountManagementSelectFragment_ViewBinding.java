package com.zenletix.ui.accountManagement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.accountManagement.view.AccountManagementSearchView;
import com.zenletix.ui.accountManagement.view.DepartmentSearchView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountManagementSelectFragment_ViewBinding<T extends AccountManagementSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccountManagementSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message. None of these fields can be left null after binding.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'layoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.headView = Utils.findRequiredView(source, R.id.head_layout, "field 'headView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", AccountManagementSearchView.class);
    target.searchDepView = Utils.findRequiredViewAsType(source, R.id.search_dep_view, "field 'searchDepView'", DepartmentSearchView.class);
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind these fields are null. That is why onDestroyView null-checks the search views
    // after super.onDestroyView.
    target.layoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.contactList = null;
    target.errorLayout = null;
    target.headView = null;
    target.searchView = null;
    target.searchDepView = null;
    target.toolBar = null;

    this.target = null;
  }
}
