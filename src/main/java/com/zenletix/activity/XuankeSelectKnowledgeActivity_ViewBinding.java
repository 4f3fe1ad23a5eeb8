package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds four required views with no click handlers, so unbind only clears the activity's fields.
 */
public class XuankeSelectKnowledgeActivity_ViewBinding<T extends XuankeSelectKnowledgeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuankeSelectKnowledgeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so all four
    // views must exist in the layout.
    target.knowledgeBreadCrumbs = Utils.findRequiredViewAsType(source, R.id.knowledge_bread_crumbs, "field 'knowledgeBreadCrumbs'", RecyclerView.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.xuankeKnowDefaultLoading = Utils.findRequiredViewAsType(source, R.id.xuanke_know_default_loading, "field 'xuankeKnowDefaultLoading'", ImageView.class);
    target.xuankeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xuanke_empty_layout_knowledge, "field 'xuankeEmptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.knowledgeBreadCrumbs = null;
    target.knowledgeList = null;
    target.xuankeKnowDefaultLoading = null;
    target.xuankeEmptyLayout = null;

    // Dropping the target marks this binding as unbound for later calls.
    this.target = null;
  }
}
