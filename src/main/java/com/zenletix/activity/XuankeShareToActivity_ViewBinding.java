package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds eleven views and five click handlers; four rows are clickable fields, and the time
 * selector is clickable only.
 */
public class XuankeShareToActivity_ViewBinding<T extends XuankeShareToActivity> implements Unbinder {
  protected T target;

  /**
   * Five stored views, one per click handler; the set here must match the listeners cleared in
   * unbind.
   */
  private View view2131821364;

  private View view2131821372;

  private View view2131821376;

  private View view2131821380;

  private View view2131821368;

  @UiThread
  public XuankeShareToActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xuankeShareToKnowledgeName = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_name, "field 'xuankeShareToKnowledgeName'", TextView.class);
    View view;
    // Shared lookup for field and handler; a missing id or wrong type throws here with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName' and method 'onXuankeShareToKnowledgeSelectNameClicked'");
    target.xuankeShareToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName'", AutoRelativeLayout.class);
    view2131821364 = view;
    // Debouncing drops a second click that arrives before the first one's handling finishes, so
    // the selector opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToKnowledgeSelectNameClicked();
      }
    });
    // Plain TextView fields hold the displayed values; only the surrounding layouts take clicks.
    target.xuankeShareToKnowledgeShow = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_show, "field 'xuankeShareToKnowledgeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_show, "field 'xuankeShareToKnowledgeSelectShow' and method 'onXuankeShareToKnowledgeSelectShowClicked'");
    target.xuankeShareToKnowledgeSelectShow = Utils.castView(view, R.id.xuanke_share_to_knowledge_select_show, "field 'xuankeShareToKnowledgeSelectShow'", AutoRelativeLayout.class);
    view2131821372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToKnowledgeSelectShowClicked();
      }
    });
    target.xuankeShareToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge, "field 'xuankeShareToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShareToShequName = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_shequ_name, "field 'xuankeShareToShequName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_shequ_select_name, "field 'xuankeShareToShequSelectName' and method 'onXuankeShareToShequSelectNameClicked'");
    target.xuankeShareToShequSelectName = Utils.castView(view, R.id.xuanke_share_to_shequ_select_name, "field 'xuankeShareToShequSelectName'", AutoRelativeLayout.class);
    view2131821376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToShequSelectNameClicked();
      }
    });
    target.xuankeShareToShequShow = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_shequ_show, "field 'xuankeShareToShequShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_shequ_select_show, "field 'xuankeShareToShequSelectShow' and method 'onXuankeShareToShequSelectShowClicked'");
    target.xuankeShareToShequSelectShow = Utils.castView(view, R.id.xuanke_share_to_shequ_select_show, "field 'xuankeShareToShequSelectShow'", AutoRelativeLayout.class);
    view2131821380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToShequSelectShowClicked();
      }
    });
    target.xuankeShareToShequ = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_shequ, "field 'xuankeShareToShequ'", AutoRelativeLayout.class);
    target.xuankeShareToKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_time, "field 'xuankeShareToKnowledgeTime'", TextView.class);
    // This view has no activity field; the stored reference is the only handle unbind has to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_time, "method 'onXuankeShareToKnowledgeSelectTime'");
    view2131821368 = view;
    // Bound last, so the time text field above is set before any click can reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToKnowledgeSelectTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xuankeShareToKnowledgeName = null;
    target.xuankeShareToKnowledgeSelectName = null;
    target.xuankeShareToKnowledgeShow = null;
    target.xuankeShareToKnowledgeSelectShow = null;
    target.xuankeShareToKnowledge = null;
    target.xuankeShareToShequName = null;
    target.xuankeShareToShequSelectName = null;
    target.xuankeShareToShequShow = null;
    target.xuankeShareToShequSelectShow = null;
    target.xuankeShareToShequ = null;
    target.xuankeShareToKnowledgeTime = null;

    // All five listeners are removed so none can call into the activity after unbind.
    view2131821364.setOnClickListener(null);
    view2131821364 = null;
    view2131821372.setOnClickListener(null);
    view2131821372 = null;
    view2131821376.setOnClickListener(null);
    view2131821376 = null;
    view2131821380.setOnClickListener(null);
    view2131821380 = null;
    view2131821368.setOnClickListener(null);
    view2131821368 = null;

    // Set last; further unbind calls fail at the check above.
    this.target = null;
  }
}
