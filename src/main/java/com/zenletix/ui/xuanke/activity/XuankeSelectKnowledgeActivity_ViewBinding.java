package com.zenletix.ui.xuanke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the four views of the target activity from the given source view. One instance serves one
 * bind and one unbind.
 */
public class XuankeSelectKnowledgeActivity_ViewBinding<T extends XuankeSelectKnowledgeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuankeSelectKnowledgeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.knowledgeBreadCrumbs = Utils.findRequiredViewAsType(source, R.id.knowledge_bread_crumbs, "field 'knowledgeBreadCrumbs'", RecyclerView.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.xuankeKnowDefaultLoading = Utils.findRequiredViewAsType(source, R.id.xuanke_know_default_loading, "field 'xuankeKnowDefaultLoading'", ImageView.class);
    target.xuankeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xuanke_empty_layout_knowledge, "field 'xuankeEmptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than clearing fields that may now belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.knowledgeBreadCrumbs = null;
    target.knowledgeList = null;
    target.xuankeKnowDefaultLoading = null;
    target.xuankeEmptyLayout = null;

    this.target = null;
  }
}
