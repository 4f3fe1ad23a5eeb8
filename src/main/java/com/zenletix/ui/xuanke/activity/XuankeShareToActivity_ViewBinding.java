package com.zenletix.ui.xuanke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds six fields of the target activity and sets two click handlers, one on a view that is also
 * a field and one on a view kept only here.
 */
public class XuankeShareToActivity_ViewBinding<T extends XuankeShareToActivity> implements Unbinder {
  protected T target;

  private View xuankeShareToKnowledgeSelectNameView;

  private View xuankeShareToKnowledgeSelectTimeView;

  @UiThread
  public XuankeShareToActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xuankeShareToKnowledgeName = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_name, "field 'xuankeShareToKnowledgeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName' and method 'onXuankeShareToKnowledgeSelectNameClicked'");
    target.xuankeShareToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_share_to_knowledge_select_name, "field 'xuankeShareToKnowledgeSelectName'", AutoRelativeLayout.class);
    xuankeShareToKnowledgeSelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShareToKnowledgeSelectNameClicked();
      }
    });
    target.xuankeShareToKnowledgeSelectShow = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_select_show, "field 'xuankeShareToKnowledgeSelectShow'", AutoRelativeLayout.class);
    target.xuankeShareToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge, "field 'xuankeShareToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShareToKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.xuanke_share_to_knowledge_time, "field 'xuankeShareToKnowledgeTime'", TextView.class);
    target.allowXuankeShare = Utils.findRequiredViewAsType(source, R.id.xuanke_share_is_or_not, "field 'allowXuankeShare'", CheckBox.class);
    // This view is only a click source, with no field in the activity, so the stored reference
    // below is the only one that lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.xuanke_share_to_knowledge_select_time, "method 'onXuankeShareToKnowledgeSelectTime'");
    xuankeShareToKnowledgeSelectTimeView = view;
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
    // A repeated unbind throws because the view fields are already null and the listener calls
    // below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xuankeShareToKnowledgeName = null;
    target.xuankeShareToKnowledgeSelectName = null;
    target.xuankeShareToKnowledgeSelectShow = null;
    target.xuankeShareToKnowledge = null;
    target.xuankeShareToKnowledgeTime = null;
    target.allowXuankeShare = null;

    // Fields are cleared before listeners are removed; the order doesn't matter here, since the
    // listener views are held separately.
    xuankeShareToKnowledgeSelectNameView.setOnClickListener(null);
    xuankeShareToKnowledgeSelectNameView = null;
    xuankeShareToKnowledgeSelectTimeView.setOnClickListener(null);
    xuankeShareToKnowledgeSelectTimeView = null;

    this.target = null;
  }
}
