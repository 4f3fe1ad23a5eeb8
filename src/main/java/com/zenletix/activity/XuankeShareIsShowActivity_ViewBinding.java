package com.zenletix.activity;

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
 * Binds ten views and four click handlers for the knowledge and shequ rows; each clickable row is
 * both a field and a listener target.
 */
public class XuankeShareIsShowActivity_ViewBinding<T extends XuankeShareIsShowActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view is kept only to clear its listener in unbind; there are four, one per
   * handler.
   */
  private View view2131821350;

  private View view2131821353;

  private View view2131821357;

  private View view2131821360;

  @UiThread
  public XuankeShareIsShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xuankeShowToKnowledgeNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_name_image, "field 'xuankeShowToKnowledgeNameImage'", ImageView.class);
    View view;
    // One lookup serves field and click handler, so they always refer to the same view object.
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName' and method 'onXuankeShowToKnowledgeSelectNameClicked'");
    target.xuankeShowToKnowledgeSelectName = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_name, "field 'xuankeShowToKnowledgeSelectName'", AutoRelativeLayout.class);
    view2131821350 = view;
    // Debounced so a fast double tap runs the handler once; the handler calls into the activity,
    // which must still be live.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToKnowledgeSelectNameClicked();
      }
    });
    target.xuankeShowToKnowledgeShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge_show_image, "field 'xuankeShowToKnowledgeShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow' and method 'onXuankeShowToKnowledgeSelectShowClicked'");
    target.xuankeShowToKnowledgeSelectShow = Utils.castView(view, R.id.xuanke_show_to_knowledge_select_show, "field 'xuankeShowToKnowledgeSelectShow'", AutoRelativeLayout.class);
    view2131821353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToKnowledgeSelectShowClicked();
      }
    });
    // The knowledge and shequ groups are bound in the same order; keep the pairs matched when
    // adding rows.
    target.xuankeShowToKnowledge = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_knowledge, "field 'xuankeShowToKnowledge'", AutoRelativeLayout.class);
    target.xuankeShowToShequNameImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_name_image, "field 'xuankeShowToShequNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName' and method 'onXuankeShowToShequSelectNameClicked'");
    target.xuankeShowToShequSelectName = Utils.castView(view, R.id.xuanke_show_to_shequ_select_name, "field 'xuankeShowToShequSelectName'", AutoRelativeLayout.class);
    view2131821357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXuankeShowToShequSelectNameClicked();
      }
    });
    target.xuankeShowToShequShowImage = Utils.findRequiredViewAsType(source, R.id.xuanke_show_to_shequ_show_image, "field 'xuankeShowToShequShowImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow' and method 'onXuankeShowToShequSelectShowClicked'");
    target.xuankeShowToShequSelectShow = Utils.castView(view, R.id.xuanke_show_to_shequ_select_show, "field 'xuankeShowToShequSelectShow'", AutoRelativeLayout.class);
    view2131821360 = view;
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
    // Unbinding an already unbound instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling fields lets the activity release its view tree; any activity code touching these
    // afterwards will see null.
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

    // Each listener is detached before its reference is dropped; the four calls must match the
    // four stored views or a stale listener stays attached.
    view2131821350.setOnClickListener(null);
    view2131821350 = null;
    view2131821353.setOnClickListener(null);
    view2131821353 = null;
    view2131821357.setOnClickListener(null);
    view2131821357 = null;
    view2131821360.setOnClickListener(null);
    view2131821360 = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
