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
public class FillInFragment_ViewBinding implements Unbinder {
  private FillInFragment target;

  public FillInFragment_ViewBinding(FillInFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // broken layout fails here rather than at first use.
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
    FillInFragment target = this.target;
    // A second unbind throws. target is cleared before the fields are, so any repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout is gone.
    target.listAnswer = null;
    target.tvQuestionsContent = null;
    target.tvScoro = null;
    target.tvQuestionNo = null;
    target.btnTag = null;
    target.tvTag = null;
    target.tvTopView = null;
  }
}
