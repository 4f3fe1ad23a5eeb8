package com.zenletix.module.accountManagement.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.accountManagement.view.AccountManagementSearchView;
import com.zenletix.module.accountManagement.view.DepartmentSearchView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Fills the fragment's view fields from the inflated layout, and clears them again in unbind.
 */
public class AccountManagementSelectFragment_ViewBinding implements Unbinder {
  private AccountManagementSelectFragment target;

  public AccountManagementSelectFragment_ViewBinding(AccountManagementSelectFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must stay in step.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'layoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
    // errorLayout, headView and toolBar are bound as plain Views, with no type check.
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.headView = Utils.findRequiredView(source, R.id.head_layout, "field 'headView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", AccountManagementSearchView.class);
    target.searchDepView = Utils.findRequiredViewAsType(source, R.id.search_dep_view, "field 'searchDepView'", DepartmentSearchView.class);
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
  }

  @Override
  public void unbind() {
    AccountManagementSelectFragment target = this.target;
    // Unbind works only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old views.
    target.layoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.contactList = null;
    target.errorLayout = null;
    target.headView = null;
    target.searchView = null;
    target.searchDepView = null;
    target.toolBar = null;
  }
}
