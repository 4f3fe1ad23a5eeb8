package com.zenletix.ui.enterpriseKnowledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.enterpriseKnowledge.view.DocTypeSelectView;
import com.zenletix.ui.enterpriseKnowledge.view.OrderTypeSelectView;
import com.zenletix.ui.enterpriseKnowledge.view.PathSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;

/**
 * Binds the fragment's view fields to the views in its inflated layout and clears them again on
 * unbind. Each field must stay non-private in the fragment, because these assignments write to it
 * directly.
 */
public class EnterpriseKnowledgeFragment_ViewBinding<T extends EnterpriseKnowledgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EnterpriseKnowledgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. If the layout has no view with that id, or the view has a
    // different type, binding fails at once, and the quoted field name appears in the error.
    target.enterpriseLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'enterpriseLayoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.selectPathTitleLv = Utils.findRequiredViewAsType(source, R.id.select_directory_layout, "field 'selectPathTitleLv'", AutoRelativeLayout.class);
    target.selectDocTypeTitleLv = Utils.findRequiredViewAsType(source, R.id.select_doc_type, "field 'selectDocTypeTitleLv'", AutoRelativeLayout.class);
    target.selectOrderTypeTitleLv = Utils.findRequiredViewAsType(source, R.id.select_order_type, "field 'selectOrderTypeTitleLv'", AutoRelativeLayout.class);
    target.tipPathTv = Utils.findRequiredViewAsType(source, R.id.tip_dir, "field 'tipPathTv'", TextView.class);
    target.tipDocTypeTv = Utils.findRequiredViewAsType(source, R.id.tip_doc_type, "field 'tipDocTypeTv'", TextView.class);
    target.tipOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.tip_order_type, "field 'tipOrderTypeTv'", TextView.class);
    target.tipPathArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_dir_arrow, "field 'tipPathArrowIv'", SkinCompatImageView.class);
    target.tipDocTypeArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_doc_arrow, "field 'tipDocTypeArrowIv'", SkinCompatImageView.class);
    target.tipOrderTypeArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_order_arrow, "field 'tipOrderTypeArrowIv'", SkinCompatImageView.class);
    target.orderTypeSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_order_type_select, "field 'orderTypeSelectPopupView'", OrderTypeSelectView.class);
    target.docTypeSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_doc_type_select, "field 'docTypeSelectPopupView'", DocTypeSelectView.class);
    target.pathSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_path_select, "field 'pathSelectPopupView'", PathSelectView.class);
    // Bound as a plain View with no type check, so the error layout can use any root view type.
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  /**
   * Unbinding twice throws. Callers must drop this Unbinder after the first call.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view hierarchy, so the fragment does not keep destroyed
    // views alive after its view is gone.
    target.enterpriseLayoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.knowledgeList = null;
    target.selectPathTitleLv = null;
    target.selectDocTypeTitleLv = null;
    target.selectOrderTypeTitleLv = null;
    target.tipPathTv = null;
    target.tipDocTypeTv = null;
    target.tipOrderTypeTv = null;
    target.tipPathArrowIv = null;
    target.tipDocTypeArrowIv = null;
    target.tipOrderTypeArrowIv = null;
    target.orderTypeSelectPopupView = null;
    target.docTypeSelectPopupView = null;
    target.pathSelectPopupView = null;
    target.errorLayout = null;

    this.target = null;
  }
}
