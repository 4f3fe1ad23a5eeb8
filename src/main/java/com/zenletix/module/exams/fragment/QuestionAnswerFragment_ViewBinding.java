package com.zenletix.module.exams.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Fills each view field of the fragment by id. findRequiredViewAsType throws if a view is missing
 * or has another type.
 */
public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  private QuestionAnswerFragment target;

  public QuestionAnswerFragment_ViewBinding(QuestionAnswerFragment target, View source) {
    this.target = target;

    target.listAnswer = Utils.findRequiredViewAsType(source, R.id.list_camera, "field 'listAnswer'", RecyclerView.class);
    target.tvQuestionsContent = Utils.findRequiredViewAsType(source, R.id.tv_questions, "field 'tvQuestionsContent'", TextView.class);
    target.tvScoro = Utils.findRequiredViewAsType(source, R.id.tv_dividing, "field 'tvScoro'", TextView.class);
    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_questions_no, "field 'tvQuestionNo'", TextView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.img_btn_camera, "field 'btnCamera'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'editContent'", EditText.class);
    target.btnTag = Utils.findRequiredViewAsType(source, R.id.layout_btn_tag, "field 'btnTag'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.imgCameraDes = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCameraDes'", ImageView.class);
    target.tvCameraDes = Utils.findRequiredViewAsType(source, R.id.tv_camera_des, "field 'tvCameraDes'", TextView.class);
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvTopView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so fragment code that reads editContent or other views
    // must run before unbinding.
    target.listAnswer = null;
    target.tvQuestionsContent = null;
    target.tvScoro = null;
    target.tvQuestionNo = null;
    target.btnCamera = null;
    target.editContent = null;
    target.btnTag = null;
    target.tvTag = null;
    target.imgCameraDes = null;
    target.tvCameraDes = null;
    target.tvTopView = null;
  }
}
