package com.zenletix.module.simpleKnowledge.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the four views of fragment_simple_knowledge to the fragment; a missing or wrongly typed
 * view throws at bind time.
 */
public class SimpleKnowledgeFragment_ViewBinding implements Unbinder {
  private SimpleKnowledgeFragment target;

  public SimpleKnowledgeFragment_ViewBinding(SimpleKnowledgeFragment target, View source) {
    this.target = target;

    target.examLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'examLayoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.examList = Utils.findRequiredViewAsType(source, R.id.exam_list, "field 'examList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  public void unbind() {
    SimpleKnowledgeFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the guard above catches any later unbind.
    this.target = null;

    target.examLayoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.examList = null;
    target.errorLayout = null;
  }
}
