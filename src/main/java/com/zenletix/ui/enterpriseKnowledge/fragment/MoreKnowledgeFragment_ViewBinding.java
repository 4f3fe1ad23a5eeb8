package com.zenletix.ui.enterpriseKnowledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the four views of MoreKnowledgeFragment to its package-visible fields and releases them on
 * unbind.
 */
public class MoreKnowledgeFragment_ViewBinding<T extends MoreKnowledgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoreKnowledgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are required. A missing id or wrong view type makes binding fail, and the message
    // names the field.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'layoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so callers must drop the Unbinder after using it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.knowledgeList = null;
    target.errorLayout = null;

    this.target = null;
  }
}
