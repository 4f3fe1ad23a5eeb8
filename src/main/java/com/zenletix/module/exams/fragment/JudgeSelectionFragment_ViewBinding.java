package com.zenletix.module.exams.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Links the fragment's view fields to the inflated layout and clears them again.
 */
public class JudgeSelectionFragment_ViewBinding implements Unbinder {
  private JudgeSelectionFragment target;

  public JudgeSelectionFragment_ViewBinding(JudgeSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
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
    JudgeSelectionFragment target = this.target;
    // A second unbind throws. target is cleared before the fields are, so any repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is destroyed.
    target.listAnswer = null;
    target.tvQuestionsContent = null;
    target.tvScoro = null;
    target.tvQuestionNo = null;
    target.btnTag = null;
    target.tvTag = null;
    target.tvTopView = null;
  }
}
