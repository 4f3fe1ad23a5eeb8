package com.zenletix.ui.exams.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

import skin.support.widget.SkinCompatRelativeLayout;

/**
 * Butter Knife view binding for ExamDetailFragment: the constructor fills the fragment's view
 * fields from the inflated layout, and unbind() clears them again.
 */
public class ExamDetailFragment_ViewBinding<T extends ExamDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExamDetailFragment_ViewBinding(T target, View source) {
    // The target is kept so unbind() can clear the same fields later; a null target afterwards
    // marks the bindings as already cleared.
    this.target = target;

    // Every view here is required, so a layout without one of these ids, or with a view of another
    // type, fails at binding time instead of leaving a null field.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.examTitleTv = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitleTv'", TextView.class);
    target.examNumberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'examNumberTv'", TextView.class);
    target.examNumberTipTv = Utils.findRequiredViewAsType(source, R.id.number_tip1, "field 'examNumberTipTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.timeTipTv = Utils.findRequiredViewAsType(source, R.id.time_tip1, "field 'timeTipTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreTv'", TextView.class);
    target.scoreTipTv = Utils.findRequiredViewAsType(source, R.id.score_tip1, "field 'scoreTipTv'", TextView.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTimeTv'", TextView.class);
    target.submitTimeTipTv = Utils.findRequiredViewAsType(source, R.id.submit_time_tip1, "field 'submitTimeTipTv'", TextView.class);
    target.examNotStartLayout = Utils.findRequiredViewAsType(source, R.id.exam_not_start_layout, "field 'examNotStartLayout'", SkinCompatRelativeLayout.class);
    target.preDayTv = Utils.findRequiredViewAsType(source, R.id.day, "field 'preDayTv'", TextView.class);
    target.preHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'preHourTv'", TextView.class);
    target.preMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'preMinuteTv'", TextView.class);
    target.preSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'preSecondTv'", TextView.class);
    target.examHistoryItemsLayout = Utils.findRequiredViewAsType(source, R.id.exam_history_items, "field 'examHistoryItemsLayout'", LinearLayout.class);
    target.bottomBtnTv = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtnTv'", CButton.class);
    // errorLayout is bound as a plain View with no type check, so any view type under error_layout
    // is accepted.
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.tvExamExplain = Utils.findRequiredViewAsType(source, R.id.tv_exam_explain, "field 'tvExamExplain'", TextView.class);
    target.tvExamTarget = Utils.findRequiredViewAsType(source, R.id.tv_exam_target, "field 'tvExamTarget'", TextView.class);
    target.layoutExamInfo = Utils.findRequiredViewAsType(source, R.id.layout_exam_info, "field 'layoutExamInfo'", LinearLayout.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.lineHistory = Utils.findRequiredViewAsType(source, R.id.line_history, "field 'lineHistory'", ImageView.class);
    target.tvSameTime = Utils.findRequiredViewAsType(source, R.id.same_time, "field 'tvSameTime'", TextView.class);
    // The id time_tip2 is bound to tvSameTimeDis, not to a time tip field; the ids do not follow
    // the field names here.
    target.tvSameTimeDis = Utils.findRequiredViewAsType(source, R.id.time_tip2, "field 'tvSameTimeDis'", TextView.class);
    target.tvCheckAnswer = Utils.findRequiredViewAsType(source, R.id.tv_check_answer, "field 'tvCheckAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently passing, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the fragment outlive its view hierarchy without holding the old
    // views; any field added to the constructor needs a matching line here.
    target.backIcon = null;
    target.examTitleTv = null;
    target.examNumberTv = null;
    target.examNumberTipTv = null;
    target.timeTv = null;
    target.timeTipTv = null;
    target.scoreTv = null;
    target.scoreTipTv = null;
    target.submitTimeTv = null;
    target.submitTimeTipTv = null;
    target.examNotStartLayout = null;
    target.preDayTv = null;
    target.preHourTv = null;
    target.preMinuteTv = null;
    target.preSecondTv = null;
    target.examHistoryItemsLayout = null;
    target.bottomBtnTv = null;
    target.errorLayout = null;
		target.tvExamExplain = null;
		target.tvExamTarget = null;
		target.layoutExamInfo = null;
		target.tvHistoryTitle = null;
		target.lineHistory = null;
		target.tvSameTime = null;
		target.tvSameTimeDis = null;
		target.tvCheckAnswer = null;

    // Dropping the target last is what makes the guard above trip on a repeated call.
    this.target = null;
  }
}
