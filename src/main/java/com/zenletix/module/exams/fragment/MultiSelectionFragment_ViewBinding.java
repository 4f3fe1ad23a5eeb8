package com.zenletix.module.exams.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Connects the seven views of the layout to the fragment's fields.
 */
public class MultiSelectionFragment_ViewBinding implements Unbinder {
  private MultiSelectionFragment target;

  public MultiSelectionFragment_ViewBinding(MultiSelectionFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.listAnswer = Utils.findRequiredViewAsType(source, R.id.list_answer, "field 'listAnswer'", RecyclerView.class);
    target.tvQuestionsContent = Utils.findRequiredViewAsType(source, R.id.tv_questions, "field 'tvQuestionsContent'", TextView.class);
    target.tvScoro = Utils.findRequiredViewAsType(source, R.id.tv_dividing, "field 'tvScoro'", TextView.class);
    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_questions_no, "field 'tvQuestionNo'", TextView.class);
    target.btnTag = Utils.findRequiredViewAsType(source, R.id.layout_btn_tag, "field 'btnTag'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvTopView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiSelectionFragment target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drop the view references so the fragment no longer holds them after unbind.
    target.listAnswer = null;
    target.tvQuestionsContent = null;
    target.tvScoro = null;
    target.tvQuestionNo = null;
    target.btnTag = null;
    target.tvTag = null;
    target.tvTopView = null;
  }
}
