package com.zenletix.module.enterpriseKnowledge.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.enterpriseKnowledge.view.DocTypeSelectView;
import com.zenletix.ui.enterpriseKnowledge.view.OrderTypeSelectView;
import com.zenletix.module.enterpriseKnowledge.view.PathSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;

/**
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. One
 * instance covers exactly one bind/unbind cycle.
 */
public class EnterpriseKnowledgeFragment_ViewBinding implements Unbinder {
  private EnterpriseKnowledgeFragment target;

  @UiThread
  public EnterpriseKnowledgeFragment_ViewBinding(EnterpriseKnowledgeFragment target, View source) {
    // Kept so that unbind can null the same fields. While it is non-null, the binding counts as
    // live.
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, makes construction throw
    // with the field name in the message, so layout ids and field types have to change together.
    target.enterpriseLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'enterpriseLayoutRoot'", AutoRelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.knowledgeList = Utils.findRequiredViewAsType(source, R.id.knowledge_list, "field 'knowledgeList'", RecyclerView.class);
    target.selectPathTitleLv = Utils.findRequiredViewAsType(source, R.id.select_directory_layout, "field 'selectPathTitleLv'", AutoRelativeLayout.class);
    target.selectDocTypeTitleLv = Utils.findRequiredViewAsType(source, R.id.select_doc_type, "field 'selectDocTypeTitleLv'", AutoRelativeLayout.class);
    target.selectOrderTypeTitleLv = Utils.findRequiredViewAsType(source, R.id.select_order_type, "field 'selectOrderTypeTitleLv'", AutoRelativeLayout.class);
    target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", AutoLinearLayout.class);
    target.tipPathTv = Utils.findRequiredViewAsType(source, R.id.tip_dir, "field 'tipPathTv'", TextView.class);
    target.tipDocTypeTv = Utils.findRequiredViewAsType(source, R.id.tip_doc_type, "field 'tipDocTypeTv'", TextView.class);
    target.tipOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.tip_order_type, "field 'tipOrderTypeTv'", TextView.class);
    target.tipPathArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_dir_arrow, "field 'tipPathArrowIv'", SkinCompatImageView.class);
    target.tipDocTypeArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_doc_arrow, "field 'tipDocTypeArrowIv'", SkinCompatImageView.class);
    target.tipOrderTypeArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_order_arrow, "field 'tipOrderTypeArrowIv'", SkinCompatImageView.class);
    target.orderTypeSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_order_type_select, "field 'orderTypeSelectPopupView'", OrderTypeSelectView.class);
    target.docTypeSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_doc_type_select, "field 'docTypeSelectPopupView'", DocTypeSelectView.class);
    target.pathSelectPopupView = Utils.findRequiredViewAsType(source, R.id.layout_path_select, "field 'pathSelectPopupView'", PathSelectView.class);
    // These two are bound as plain View, so any view class in the layout is accepted for these
    // ids.
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    EnterpriseKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy. Any use
    // of these fields after unbind sees null.
    target.enterpriseLayoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.knowledgeList = null;
    target.selectPathTitleLv = null;
    target.selectDocTypeTitleLv = null;
    target.selectOrderTypeTitleLv = null;
    target.selectBar = null;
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
    target.toolbar = null;
  }
}
