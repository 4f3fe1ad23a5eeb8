package com.zenletix.ui.xuanke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Keeps each view that got a click listener in its own field, so unbind can detach the listener
 * even after the target's fields are cleared.
 */
public class XuankeShareIsShowActivity_ViewBinding<T extends XuankeShareIsShowActivity> implements Unbinder {
  protected T target;

  private View xuankeShowToKnowledgeSelectNameView;

  private View xuankeShowToKnowledgeSelectShowView;

  private View xuankeShowToShequSelectNameView;

  private View xuankeShowToShequSelectShowView;

  @UiThread
  public XuankeShareIsShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xuankeShowToKnowledgeNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_name_image, "field 'xuankeShowToKnowledgeNameImage'", ImageView.class);
    // Looked up as a plain View first because the same view both fills a field and takes a click
    // handler; the description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName' and method 'onXuankeShowToKnowledgeSelectNameClicked'");
    target.xuankeShowToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName'", AutoRelativeLayout.class);
    xuankeShowToKnowledgeSelectNameView = view;
    // The debouncing listener drops clicks that come in right after one already handled, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is reached through the captured target, not this.target, so it still calls
        // the activity if this.target has been cleared.
        target.onXuankeShowToKnowledgeSelectNameClicked();
      }
    });
    target.xuankeShowToKnowledgeShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_show_image, "field 'xuankeShowToKnowledgeShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow' and method 'onXuankeShowToKnowledgeSelectShowClicked'");
    target.xuankeShowToKnowledgeSelectShow = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow'", AutoRelativeLayout.class);
    xuankeShowToKnowledgeSelectShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToKnowledgeSelectShowClicked();
      }
    });
    target.xuankeShowToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge, "field 'xuankeShowToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShowToShequNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_name_image, "field 'xuankeShowToShequNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName' and method 'onXuankeShowToShequSelectNameClicked'");
    target.xuankeShowToShequSelectName = Utils.castView(view, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName'", AutoRelativeLayout.class);
    xuankeShowToShequSelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToShequSelectNameClicked();
      }
    });
    target.xuankeShowToShequShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_show_image, "field 'xuankeShowToShequShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow' and method 'onXuankeShowToShequSelectShowClicked'");
    target.xuankeShowToShequSelectShow = Utils.castView(view, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow'", AutoRelativeLayout.class);
    xuankeShowToShequSelectShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToShequSelectShowClicked();
      }
    });
    target.xuankeShowToShequ = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ, "field 'xuankeShowToShequ'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of doing nothing, which exposes a double unbind in the
    // caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners are removed because each one holds the target; a view that outlives the
    // activity would otherwise keep it reachable.
    xuankeShowToKnowledgeSelectNameView.setOnClickListener(null);
    xuankeShowToKnowledgeSelectNameView = null;
    xuankeShowToKnowledgeSelectShowView.setOnClickListener(null);
    xuankeShowToKnowledgeSelectShowView = null;
    xuankeShowToShequSelectNameView.setOnClickListener(null);
    xuankeShowToShequSelectNameView = null;
    xuankeShowToShequSelectShowView.setOnClickListener(null);
    xuankeShowToShequSelectShowView = null;

    // Cleared last, so a later unbind is caught by the check above.
    this.target = null;
  }
}
