package com.zenletix.module.xuanke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the search activity's views and click handlers. The three view fields keep the clicked
 * views so unbind can detach their listeners.
 */
public class XuankeSquareSearchActivity_ViewBinding implements Unbinder {
  private XuankeSquareSearchActivity target;

  private View view2131299416;

  private View view2131301965;

  private View view2131301963;

  public XuankeSquareSearchActivity_ViewBinding(XuankeSquareSearchActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set. Any
    // required id that is absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public XuankeSquareSearchActivity_ViewBinding(final XuankeSquareSearchActivity target,
      View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
    View view;
    // This view is both an activity field and a click target. It is kept here so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.search_click_layout, "field 'searchClickLayout' and method 'onSearchClickLayoutClicked'");
    target.searchClickLayout = Utils.castView(view, R.id.search_click_layout, "field 'searchClickLayout'", AutoRelativeLayout.class);
    view2131299416 = view;
    // The debouncing listener drops rapid repeat clicks. The handler therefore runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the handler and must stay in this order
        // around it.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSearchClickLayoutClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.search_edit_layout, "field 'searchEditLayout'", AutoRelativeLayout.class);
    target.xuankeSearchInput = Utils.findRequiredViewAsType(source, R.id.xuanke_search_input, "field 'xuankeSearchInput'", EditText.class);
    target.xuanyeSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.xuanye_search_history_view, "field 'xuanyeSearchHistoryView'", RecyclerView.class);
    target.xuankeSearchEmpty = Utils.findRequiredViewAsType(source, R.id.xuank_search_empty, "field 'xuankeSearchEmpty'", TextView.class);
    target.searchEditLayoutRoot = Utils.findRequiredViewAsType(source, R.id.search_edit_layout_root, "field 'searchEditLayoutRoot'", AutoRelativeLayout.class);
    target.xuankeSearchResult = Utils.findRequiredViewAsType(source, R.id.xuanke_search_result, "field 'xuankeSearchResult'", RecyclerView.class);
    // The clean-edit and cancel views are bound only for clicks. No activity field refers to them.
    view = Utils.findRequiredView(source, R.id.xuanke_search_clean_edit, "method 'onXuankeSearchCleanEditClicked'");
    view2131301965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeSearchCleanEditClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanke_search_cancel, "method 'onXuankeSearchCancelClicked'");
    view2131301963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeSearchCancelClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    XuankeSquareSearchActivity target = this.target;
    // A second unbind throws. Target is nulled right after the check, so the check catches every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.searchClickLayout = null;
    target.searchEditLayout = null;
    target.xuankeSearchInput = null;
    target.xuanyeSearchHistoryView = null;
    target.xuankeSearchEmpty = null;
    target.searchEditLayoutRoot = null;
    target.xuankeSearchResult = null;

    // Removing the listeners drops the views' references to the activity before the fields are
    // nulled.
    view2131299416.setOnClickListener(null);
    view2131299416 = null;
    view2131301965.setOnClickListener(null);
    view2131301965 = null;
    view2131301963.setOnClickListener(null);
    view2131301963 = null;
  }
}
