package com.zenletix.module.exams.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the eight answer-card views. A missing view or one of the wrong type throws during
 * binding.
 */
public class AnswerCardActivity_ViewBinding implements Unbinder {
  private AnswerCardActivity target;

  public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
    // Uses the decor view, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerCardActivity_ViewBinding(AnswerCardActivity target, View source) {
    this.target = target;

    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvTimeView'", TextView.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'layoutCountDown'", RelativeLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.listOption = Utils.findRequiredViewAsType(source, R.id.list_option, "field 'listOption'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'btnBack'", ImageView.class);
    target.imgCommit = Utils.findRequiredViewAsType(source, R.id.img_commit_success, "field 'imgCommit'", ImageView.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit_success, "field 'layoutCommit'", RelativeLayout.class);
    target.tvCountDownDes = Utils.findRequiredViewAsType(source, R.id.tv_count_down_des, "field 'tvCountDownDes'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerCardActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind fails at the check above.
    this.target = null;

    target.tvTimeView = null;
    target.layoutCountDown = null;
    target.btnCommit = null;
    target.listOption = null;
    target.btnBack = null;
    target.imgCommit = null;
    target.layoutCommit = null;
    target.tvCountDownDes = null;
  }
}
