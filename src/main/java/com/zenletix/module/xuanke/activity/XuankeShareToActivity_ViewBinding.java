package com.zenletix.module.xuanke.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Wires six fields and two click targets of XuankeShareToActivity. unbind() undoes this and may
 * run only once.
 */
public class XuankeShareToActivity_ViewBinding implements Unbinder {
  private XuankeShareToActivity target;

  private View view2131304228;

  private View view2131304230;

  public XuankeShareToActivity_ViewBinding(XuankeShareToActivity target) {
    // Uses the decor view, so setContentView must already have been called on target.
    this(target, target.getWindow().getDecorView());
  }

  public XuankeShareToActivity_ViewBinding(final XuankeShareToActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is absent from source.
    target.xuankeShareToKnowledgeName = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_name, "field 'xuankeShareToKnowledgeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName' and method 'onXuankeShareToKnowledgeSelectNameClicked'");
    target.xuankeShareToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName'", AutoRelativeLayout.class);
    // Kept only so unbind() can remove the listener.
    view2131304228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShareToKnowledgeSelectNameClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xuankeShareToKnowledgeSelectShow = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_select_show, "field 'xuankeShareToKnowledgeSelectShow'", AutoRelativeLayout.class);
    target.xuankeShareToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge, "field 'xuankeShareToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShareToKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_time, "field 'xuankeShareToKnowledgeTime'", TextView.class);
    target.allowXuankeShare = Utils.findRequiredViewAsType(source, R.id.xuanke_share_is_or_not, "field 'allowXuankeShare'", CheckBox.class);
    // The select-time row is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_time, "method 'onXuankeShareToKnowledgeSelectTime'");
    view2131304230 = view;
    // The debouncing listener stops a double tap from opening the time dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShareToKnowledgeSelectTime();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    XuankeShareToActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xuankeShareToKnowledgeName = null;
    target.xuankeShareToKnowledgeSelectName = null;
    target.xuankeShareToKnowledgeSelectShow = null;
    target.xuankeShareToKnowledge = null;
    target.xuankeShareToKnowledgeTime = null;
    target.allowXuankeShare = null;

    // Removing the listeners drops the views' references to target through the anonymous classes.
    view2131304228.setOnClickListener(null);
    view2131304228 = null;
    view2131304230.setOnClickListener(null);
    view2131304230 = null;
  }
}
