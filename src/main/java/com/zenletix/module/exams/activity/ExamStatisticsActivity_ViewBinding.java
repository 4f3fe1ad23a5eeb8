/*
 * Wires the views of ExamStatisticsActivity: title, number, time, score and submit time with their
 * tip labels, the result image, the answer card and details buttons, two analysis lists and the
 * empty-data views. The constructor finds each view by id under the given root, and unbind clears
 * the same fields. After unbind the activity must not touch any of them.
 */
package com.zenletix.module.exams.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of ExamStatisticsActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class ExamStatisticsActivity_ViewBinding implements Unbinder {
    private ExamStatisticsActivity target;

    public ExamStatisticsActivity_ViewBinding(ExamStatisticsActivity target) {
        // Roots the search at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExamStatisticsActivity_ViewBinding(final ExamStatisticsActivity target, View source) {
        this.target = target;

        // This screen's back button uses back_icon, not the tool_back id the other two exam
        // screens bind, so the layout must keep that id.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'btnBack'", android.widget.ImageView.class);
        // Each lookup throws if its id is absent from the layout or the view is not of the named
        // type, so a renamed id fails here at binding time rather than later.
        target.examTitleTv = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitleTv'", android.widget.TextView.class);
        target.examNumberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'examNumberTv'", android.widget.TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", android.widget.TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreTv'", android.widget.TextView.class);
        target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTimeTv'", android.widget.TextView.class);
        target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", android.widget.ImageView.class);
        // The four tip labels are views apart from the values they caption, so each can be shown
        // or hidden on its own.
        target.submitTimeTipTv = Utils.findRequiredViewAsType(source, R.id.submit_time_tip1, "field 'submitTimeTipTv'", android.widget.TextView.class);
        target.scoreTipTv = Utils.findRequiredViewAsType(source, R.id.score_tip1, "field 'scoreTipTv'", android.widget.TextView.class);
        target.timeTipTv = Utils.findRequiredViewAsType(source, R.id.time_tip1, "field 'timeTipTv'", android.widget.TextView.class);
        target.examNumberTipTv = Utils.findRequiredViewAsType(source, R.id.number_tip1, "field 'examNumberTipTv'", android.widget.TextView.class);
        // Both buttons are bound as the SDK's CButton type, so the layout must declare that class
        // for these ids.
        target.btnAnswerCard = Utils.findRequiredViewAsType(source, R.id.btn_answer_card, "field 'btnAnswerCard'", com.zalterix.sdk.ui.layout.CButton.class);
        target.btnDetails = Utils.findRequiredViewAsType(source, R.id.btn_exam_details, "field 'btnDetails'", com.zalterix.sdk.ui.layout.CButton.class);
        target.tvCheckAnswer = Utils.findRequiredViewAsType(source, R.id.tv_check_answer, "field 'tvCheckAnswer'", android.widget.TextView.class);
        target.listGeneralAnalysis = Utils.findRequiredViewAsType(source, R.id.list_general_analysis, "field 'listGeneralAnalysis'", androidx.recyclerview.widget.RecyclerView.class);
        target.listRateAnalysis = Utils.findRequiredViewAsType(source, R.id.list_rate_analysis, "field 'listRateAnalysis'", androidx.recyclerview.widget.RecyclerView.class);
        // Bound as a plain View, so any layout type works for it.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", android.view.View.class);
        target.tvNoDataRate = Utils.findRequiredViewAsType(source, R.id.tv_no_data_rate, "field 'tvNoDataRate'", android.widget.TextView.class);
        target.tvAnswerAnalysisLine = Utils.findRequiredViewAsType(source, R.id.tv_answer_analysis_line, "field 'tvAnswerAnalysisLine'", android.widget.TextView.class);
        target.tvAnswerInfo = Utils.findRequiredViewAsType(source, R.id.tv_answer_analysis_info, "field 'tvAnswerInfo'", android.widget.TextView.class);
        target.layoutAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.layout_answer_analysis, "field 'layoutAnswerAnalysis'", android.widget.RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExamStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        this.target = null;

        // Every field set in the constructor is cleared here; a view added above must also be
        // nulled here, or the activity keeps holding it.
        target.btnBack = null;
        target.examTitleTv = null;
        target.examNumberTv = null;
        target.timeTv = null;
        target.scoreTv = null;
        target.submitTimeTv = null;
        target.imgResult = null;
        target.submitTimeTipTv = null;
        target.scoreTipTv = null;
        target.timeTipTv = null;
        target.examNumberTipTv = null;
        target.btnAnswerCard = null;
        target.btnDetails = null;
        target.tvCheckAnswer = null;
        target.listGeneralAnalysis = null;
        target.listRateAnalysis = null;
        target.errorLayout = null;
        target.tvNoDataRate = null;
        target.tvAnswerAnalysisLine = null;
        target.tvAnswerInfo = null;
        target.layoutAnswerAnalysis = null;
    }
}
