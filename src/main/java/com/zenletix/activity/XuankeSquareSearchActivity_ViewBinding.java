package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the search screen's views and click handlers to the activity's fields; unbind() reverses
 * every assignment made in the constructor.
 */
public class XuankeSquareSearchActivity_ViewBinding<T extends XuankeSquareSearchActivity> implements Unbinder {
  protected T target;

  private View searchClickLayoutView;

  private View xuankeSearchCleanEditView;

  private View xuankeSearchCancelView;

  @UiThread
  public XuankeSquareSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
    View view;
    // This view is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.search_click_layout, "field 'searchClickLayout' and method 'onSearchClickLayoutClicked'");
    target.searchClickLayout = Utils.castView(view, R.id.search_click_layout, "field 'searchClickLayout'", AutoRelativeLayout.class);
    // Kept so unbind() can detach the listener after target.searchClickLayout has been set to
    // null.
    searchClickLayoutView = view;
    // DebouncingOnClickListener drops repeated taps arriving in quick succession, so the handler
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClickLayoutClicked();
      }
    });
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.search_edit_layout, "field 'searchEditLayout'", AutoRelativeLayout.class);
    target.xuankeSearchInput = Utils.findRequiredViewAsType(source, R.id.xuanke_search_input, "field 'xuankeSearchInput'", EditText.class);
    target.xuanyeSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.xuanye_search_history_view, "field 'xuanyeSearchHistoryView'", RecyclerView.class);
    target.xuankeSearchEmpty = Utils.findRequiredViewAsType(source, R.id.xuank_search_empty, "field 'xuankeSearchEmpty'", TextView.class);
    target.searchEditLayoutRoot = Utils.findRequiredViewAsType(source, R.id.search_edit_layout_root, "field 'searchEditLayoutRoot'", AutoRelativeLayout.class);
    target.xuankeSearchResult = Utils.findRequiredViewAsType(source, R.id.xuanke_search_result, "field 'xuankeSearchResult'", RecyclerView.class);
    // Click-only bindings such as this one set no field on the target; the view is kept here
    // solely so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.xuanke_search_clean_edit, "method 'onXuankeSearchCleanEditClicked'");
    xuankeSearchCleanEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeSearchCleanEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanke_search_cancel, "method 'onXuankeSearchCancelClicked'");
    xuankeSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeSearchCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() fails fast, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchLayout = null;
    target.searchClickLayout = null;
    target.searchEditLayout = null;
    target.xuankeSearchInput = null;
    target.xuanyeSearchHistoryView = null;
    target.xuankeSearchEmpty = null;
    target.searchEditLayoutRoot = null;
    target.xuankeSearchResult = null;

    // Listeners are cleared before the view references are dropped, so a view that outlives the
    // activity cannot call back into it.
    searchClickLayoutView.setOnClickListener(null);
    searchClickLayoutView = null;
    xuankeSearchCleanEditView.setOnClickListener(null);
    xuankeSearchCleanEditView = null;
    xuankeSearchCancelView.setOnClickListener(null);
    xuankeSearchCancelView = null;

    this.target = null;
  }
}
