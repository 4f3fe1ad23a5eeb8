package com.zenletix.module.exams.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoFrameLayout;

import skin.support.widget.SkinCompatRelativeLayout;

/**
 * Binds ExamDetailFragment's view fields to views in the source layout. unbind() clears them again
 * so the fragment stops holding those views.
 */
public class ExamDetailFragment_ViewBinding implements Unbinder {
    private ExamDetailFragment target;

    /**
     * Every lookup is required. If an id is missing from source, or the view has a different type,
     * binding throws here instead of leaving a null field.
     */
    public ExamDetailFragment_ViewBinding(ExamDetailFragment target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message when this lookup fails.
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
        // The view with this id must be a SkinCompatRelativeLayout or a subclass, or the typed
        // lookup fails.
        target.examNotStartLayout = Utils.findRequiredViewAsType(source, R.id.exam_not_start_layout, "field 'examNotStartLayout'", SkinCompatRelativeLayout.class);
        target.preDayTv = Utils.findRequiredViewAsType(source, R.id.day, "field 'preDayTv'", TextView.class);
        target.preHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'preHourTv'", TextView.class);
        target.preMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'preMinuteTv'", TextView.class);
        target.preSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'preSecondTv'", TextView.class);
        target.examHistoryItemsLayout = Utils.findRequiredViewAsType(source, R.id.exam_history_items, "field 'examHistoryItemsLayout'", LinearLayout.class);
        // CButton typed, like examInfoBtn, so the layout must use that widget for both ids.
        target.bottomBtnTv = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtnTv'", CButton.class);
        // errorLayout and mixedErrorLayout are taken as plain View, so any widget type works for
        // these two ids.
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.mixedErrorLayout = Utils.findRequiredView(source, R.id.mixed_error_layout, "field 'mixedErrorLayout'");
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvExamExplain = Utils.findRequiredViewAsType(source, R.id.tv_exam_explain, "field 'tvExamExplain'", TextView.class);
        target.tvExamTarget = Utils.findRequiredViewAsType(source, R.id.tv_exam_target, "field 'tvExamTarget'", TextView.class);
        target.layoutExamInfo = Utils.findRequiredViewAsType(source, R.id.layout_exam_info, "field 'layoutExamInfo'", LinearLayout.class);
        target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
        target.lineHistory = Utils.findRequiredViewAsType(source, R.id.line_history, "field 'lineHistory'", ImageView.class);
        target.tvSameTime = Utils.findRequiredViewAsType(source, R.id.same_time, "field 'tvSameTime'", TextView.class);
        target.tvSameTimeDis = Utils.findRequiredViewAsType(source, R.id.time_tip2, "field 'tvSameTimeDis'", TextView.class);
        target.tvCheckAnswer = Utils.findRequiredViewAsType(source, R.id.tv_check_answer, "field 'tvCheckAnswer'", TextView.class);
        target.examInfoBtn = Utils.findRequiredViewAsType(source, R.id.btn_start_info, "field 'examInfoBtn'", CButton.class);
        target.statementLayout = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'statementLayout'", AutoFrameLayout.class);
        target.imgStatementClose = Utils.findRequiredViewAsType(source, R.id.img_statement_close, "field 'imgStatementClose'", ImageView.class);
        target.tvStatementContent = Utils.findRequiredViewAsType(source, R.id.tv_statement_content, "field 'tvStatementContent'", TextView.class);
        target.tvStatementTitle = Utils.findRequiredViewAsType(source, R.id.tv_statement_title, "field 'tvStatementTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Keep a local copy so the fields can still be cleared after this.target is dropped.
        ExamDetailFragment target = this.target;
        // A second unbind() throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drop the reference first, so the binding no longer holds the fragment even if clearing
        // stops partway.
        this.target = null;

        // Every field set in the constructor is nulled here. A new binding needs a matching line
        // in both places.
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
        target.mixedErrorLayout = null;
        target.tvError = null;
        target.tvExamExplain = null;
        target.tvExamTarget = null;
        target.layoutExamInfo = null;
        target.tvHistoryTitle = null;
        target.lineHistory = null;
        target.tvSameTime = null;
        target.tvSameTimeDis = null;
        target.tvCheckAnswer = null;
        target.examInfoBtn = null;
        target.statementLayout = null;
        target.imgStatementClose = null;
        target.tvStatementContent = null;
        target.tvStatementTitle = null;
    }
}
