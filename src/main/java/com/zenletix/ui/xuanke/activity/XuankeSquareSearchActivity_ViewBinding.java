package com.zenletix.ui.xuanke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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
 * Binds eight fields of the search activity and three click handlers. Two of the handlers sit on
 * views that have no field in the activity.
 */
public class XuankeSquareSearchActivity_ViewBinding<T extends XuankeSquareSearchActivity> implements Unbinder {
  protected T target;

  private View searchClickLayoutView;

  private View xuankeSearchCleanEditView;

  private View xuankeSearchCancelView;

  @UiThread
  public XuankeSquareSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout without one of these ids fails while binding, and no
    // field is left null.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_click_layout, "field 'searchClickLayout' and method 'onSearchClickLayoutClicked'");
    target.searchClickLayout = Utils.castView(view, R.id.search_click_layout, "field 'searchClickLayout'", AutoRelativeLayout.class);
    searchClickLayoutView = view;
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
    // The clear and cancel controls are found only for their clicks. Their description names just
    // the method, not a field.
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
    // Stops a second unbind before it calls setOnClickListener on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.searchLayout = null;
    target.searchClickLayout = null;
    target.searchEditLayout = null;
    target.xuankeSearchInput = null;
    target.xuanyeSearchHistoryView = null;
    target.xuankeSearchEmpty = null;
    target.searchEditLayoutRoot = null;
    target.xuankeSearchResult = null;

    // Each stored view is detached and then dropped so neither the listener nor the view keeps the
    // activity alive.
    searchClickLayoutView.setOnClickListener(null);
    searchClickLayoutView = null;
    xuankeSearchCleanEditView.setOnClickListener(null);
    xuankeSearchCleanEditView = null;
    xuankeSearchCancelView.setOnClickListener(null);
    xuankeSearchCancelView = null;

    this.target = null;
  }
}
