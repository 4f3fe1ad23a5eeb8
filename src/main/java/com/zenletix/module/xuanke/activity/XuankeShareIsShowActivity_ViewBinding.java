package com.zenletix.module.xuanke.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Wires the views and click handlers of XuankeShareIsShowActivity. unbind() reverses this and may
 * run only once per instance.
 */
public class XuankeShareIsShowActivity_ViewBinding implements Unbinder {
  private XuankeShareIsShowActivity target;

  private View view2131304235;

  private View view2131304236;

  private View view2131304242;

  private View view2131304243;

  public XuankeShareIsShowActivity_ViewBinding(XuankeShareIsShowActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XuankeShareIsShowActivity_ViewBinding(final XuankeShareIsShowActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source. Every id bound here must
    // exist in the inflated layout.
    target.xuankeShowToKnowledgeNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_name_image, "field 'xuankeShowToKnowledgeNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName' and method 'onXuankeShowToKnowledgeSelectNameClicked'");
    target.xuankeShowToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName'", AutoRelativeLayout.class);
    // This view is kept only so unbind() can detach its click listener.
    view2131304235 = view;
    // The debouncing listener keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the handler call. Keep exit after the call so the instrumentation
        // pairs them.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShowToKnowledgeSelectNameClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xuankeShowToKnowledgeShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_show_image, "field 'xuankeShowToKnowledgeShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow' and method 'onXuankeShowToKnowledgeSelectShowClicked'");
    target.xuankeShowToKnowledgeSelectShow = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow'", AutoRelativeLayout.class);
    view2131304236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShowToKnowledgeSelectShowClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xuankeShowToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge, "field 'xuankeShowToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShowToShequNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_name_image, "field 'xuankeShowToShequNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName' and method 'onXuankeShowToShequSelectNameClicked'");
    target.xuankeShowToShequSelectName = Utils.castView(view, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName'", AutoRelativeLayout.class);
    view2131304242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShowToShequSelectNameClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xuankeShowToShequShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_show_image, "field 'xuankeShowToShequShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow' and method 'onXuankeShowToShequSelectShowClicked'");
    target.xuankeShowToShequSelectShow = Utils.castView(view, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow'", AutoRelativeLayout.class);
    view2131304243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXuankeShowToShequSelectShowClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.xuankeShowToShequ = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ, "field 'xuankeShowToShequ'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    XuankeShareIsShowActivity target = this.target;
    // A second unbind() fails loudly rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.xuankeShowToKnowledgeNameImage = null;
    target.xuankeShowToKnowledgeSelectName = null;
    target.xuankeShowToKnowledgeShowImage = null;
    target.xuankeShowToKnowledgeSelectShow = null;
    target.xuankeShowToKnowledge = null;
    target.xuankeShowToShequNameImage = null;
    target.xuankeShowToShequSelectName = null;
    target.xuankeShowToShequShowImage = null;
    target.xuankeShowToShequSelectShow = null;
    target.xuankeShowToShequ = null;

    // The anonymous listeners capture target. Removing them keeps the views from holding the
    // activity after unbind.
    view2131304235.setOnClickListener(null);
    view2131304235 = null;
    view2131304236.setOnClickListener(null);
    view2131304236 = null;
    view2131304242.setOnClickListener(null);
    view2131304242 = null;
    view2131304243.setOnClickListener(null);
    view2131304243 = null;
  }
}
