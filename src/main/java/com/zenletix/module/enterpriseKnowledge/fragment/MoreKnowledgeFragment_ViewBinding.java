package com.zenletix.module.enterpriseKnowledge.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Fills the four view fields of MoreKnowledgeFragment. A missing id or a wrong view class throws
 * during construction, naming the field.
 */
public class MoreKnowledgeFragment_ViewBinding implements Unbinder {
  private MoreKnowledgeFragment target;

  @UiThread
  public MoreKnowledgeFragment_ViewBinding(MoreKnowledgeFragment target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'layoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws "Bindings already cleared."
    MoreKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that the fragment holds no views once its hierarchy is destroyed.
    target.layoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.knowledgeList = null;
    target.errorLayout = null;
  }
}
