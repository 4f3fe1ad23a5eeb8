package com.zenletix.module.findKnowledge.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindKnowledgeFragment_ViewBinding implements Unbinder {
  private FindKnowledgeFragment target;

  /**
   * Each required view must exist in the inflated layout with the expected type, or the lookup
   * throws.
   */
  public FindKnowledgeFragment_ViewBinding(FindKnowledgeFragment target, View source) {
    this.target = target;

    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.find_knowledge_layout_root, "field 'wholeLayout'", AutoRelativeLayout.class);
    target.rootDirList = Utils.findRequiredViewAsType(source, R.id.root_dir_list, "field 'rootDirList'", RecyclerView.class);
    target.subDirList = Utils.findRequiredViewAsType(source, R.id.sub_dir_list, "field 'subDirList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  public void unbind() {
    FindKnowledgeFragment target = this.target;
    // A second unbind throws rather than doing nothing. The fields are cleared only on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeLayout = null;
    target.rootDirList = null;
    target.subDirList = null;
    target.errorLayout = null;
  }
}
