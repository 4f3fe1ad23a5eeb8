package com.zenletix.mentoring.result;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutCommonCommentResultBinding;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;

/**
 * Shows one MentoringResultBean: either a reviewed result or a questionnaire awaiting review. Edit
 * clicks go to MentoringResultListener.
 */
public class MentoringResultFragment extends BaseFragment implements MentoringResultClickListener {


    private static final String TAG_DATA = "mentoringResultBean";

    private MentoringLayoutCommonCommentResultBinding resultBinding;


    /**
     * The bean goes in as a Serializable argument so it survives fragment recreation; create
     * instances through this method.
     */
    public static MentoringResultFragment newInstance(MentoringResultBean mentoringResultBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_DATA, mentoringResultBean);

        MentoringResultFragment resultFragment = new MentoringResultFragment();
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    protected int getLayout() {
        setUseDataBinding(true);
        return R.layout.mentoring_layout_common_comment_result;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {

        // With no arguments or no bean, nothing is bound and resultBinding stays null.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        MentoringResultBean resultBean = (MentoringResultBean) arguments.getSerializable(TAG_DATA);
        if (resultBean == null) {
            return;
        }

        // Must be set before showUI, which uses it for every view.
        resultBinding = (MentoringLayoutCommonCommentResultBinding) binding;
        resultBinding.setListener(this);

        showUI(resultBean);
    }

    /**
     * Public so a host can redraw with another bean. It needs initEventAndData to have set
     * resultBinding first.
     */
    public void showUI(MentoringResultBean mentoringResultBean) {

        //title
        if (mentoringResultBean.isOfflineCourse) {
            resultBinding.mentoringResultSignType.setText(getString(R.string.ojt_btl_taskmark));
        } else {
            resultBinding.mentoringResultSignType.setText(getString(R.string.common_remarks));
        }

        if (mentoringResultBean.isResult) {
            showResultUI(mentoringResultBean);
        } else {
            showWaitReviewUI(mentoringResultBean);
        }

    }

    /**
     * show result ui
     *
     * @param mentoringResultBean
     */
    private void showResultUI(MentoringResultBean mentoringResultBean) {
        resultBinding.mentoringResultLayout.setVisibility(View.VISIBLE);
        resultBinding.mentoringOfflineQuestionnaireLayout.setVisibility(View.GONE);

        if (mentoringResultBean.isShowEdit) {
            resultBinding.mentoringResultEditBtn.setVisibility(View.VISIBLE);
        } else {
            resultBinding.mentoringResultEditBtn.setVisibility(View.GONE);
        }

        // A returned result shows only the return reason; score and review content are hidden.
        if (mentoringResultBean.isBack) {
            resultBinding.mentoringResultBackReason.setVisibility(View.VISIBLE);
            resultBinding.mentoringResultScoreLayout.setVisibility(View.GONE);
            resultBinding.mentoringResultReviewContent.setVisibility(View.GONE);
        } else {
            resultBinding.mentoringResultBackReason.setVisibility(View.GONE);
            resultBinding.mentoringResultScoreLayout.setVisibility(View.VISIBLE);
            resultBinding.mentoringResultReviewContent.setVisibility(View.VISIBLE);
        }

        //to be return?
        if (mentoringResultBean.isBack) {
            resultBinding.mentoringResultStatus.setImageResource(R.drawable.mentoring_work_back);

            if (!Utils.isEmpty(mentoringResultBean.comment)) {
                resultBinding.mentoringResultBackReason.setText(Html.fromHtml(mentoringResultBean.comment));
            }
        } else {
            //pass or failed?
            if (mentoringResultBean.qualified == 1) {
                resultBinding.mentoringResultStatus.setImageResource(R.drawable.mentoring_work_pass);
            } else {
                resultBinding.mentoringResultStatus.setImageResource(R.drawable.mentoring_work_fail);
            }

            //review content
            if (!Utils.isEmpty(mentoringResultBean.comment)) {
                resultBinding.mentoringResultReviewContent.setText(Html.fromHtml(mentoringResultBean.comment));
            }

            //h5 navigate?
            if (!Utils.isEmpty(mentoringResultBean.checkAddress)) {
                resultBinding.mentoringResultBrowse.setVisibility(View.VISIBLE);
                resultBinding.mentoringResultReviewContent.setVisibility(View.GONE);
            } else {
                resultBinding.mentoringResultBrowse.setVisibility(View.GONE);
                resultBinding.mentoringResultReviewContent.setVisibility(View.VISIBLE);
            }

        }

        //score
        resultBinding.mentoringResultReviewerName.setText(mentoringResultBean.reviewer + " " + mentoringResultBean.reviewDate);

        // Truncates toward zero: 87.9 shows as "87".
        String scoreString = "" + Double.valueOf(mentoringResultBean.score).intValue();

        if (mentoringResultBean.scoreType == 0) {
            String suffixString = mentoringResultBean.qualified == 1 ? " (" + getString(R.string.common_passed) + ")" : " (" + getString(R.string.common_failed) + ")";
            String finalString = scoreString + suffixString;

            // Spans cover only the digits. In "87 (passed)" only characters 0 to 2 get the colour
            // and size; the suffix keeps the default style.
            SpannableString sb = new SpannableString(finalString);
            sb.setSpan(new ForegroundColorSpan(mentoringResultBean.qualified == 1 ? Color.parseColor("#3dd27f") : Color.parseColor("#ff3b30")),
                    0,
                    scoreString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(Utils.sp2px(Utils.px2sp(45f))),
                    0,
                    scoreString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultBinding.mentoringResultScore.setText(sb);
        } else if (mentoringResultBean.scoreType == 1) {
            String scoreStr = getString(mentoringResultBean.qualified == 1 ? R.string.common_passed : R.string.common_failed);
            resultBinding.mentoringResultScore.setText(scoreStr);
            // Only this branch sets a text colour; scoreType 0 colours just the digits through the
            // span.
            if (mentoringResultBean.qualified == 1) {
                resultBinding.mentoringResultScore.setTextColor(Color.parseColor("#3dd27f"));
            } else {
                resultBinding.mentoringResultScore.setTextColor(Color.parseColor("#ff3b30"));
            }
        }

    }

    /**
     * show wait to be review
     *
     * @param mentoringResultBean
     */
    private void showWaitReviewUI(MentoringResultBean mentoringResultBean) {
        resultBinding.mentoringResultLayout.setVisibility(View.GONE);
        resultBinding.mentoringOfflineQuestionnaireLayout.setVisibility(View.VISIBLE);

        resultBinding.mentoringOfflineQuestionnaireName.setText(mentoringResultBean.questionnaireName);
        // Doubles concatenate with a decimal, so 100 and 60 print as "100.0" and "60.0".
        resultBinding.mentoringScoreDescDetail.setText("(" + getString(R.string.common_fullmark) + mentoringResultBean.totalScore + "; " + getString(R.string.common_passed) + mentoringResultBean.passScore + ")");
    }

    @Override
    public void onItemClick(View view) {
        int id = view.getId();
        // The go-h5 and browse ids are recognised but trigger nothing here.
        if (id == R.id.mentoring_comment_go_h5) {
            // no action
        } else if (id == R.id.mentoring_result_edit_btn) {
            // The listener is optional; edit clicks before setMentoringResultListener are dropped.
            if (mentoringResultListener != null) {
                mentoringResultListener.onResultItemClick();
            }
        } else if (id == R.id.mentoring_result_browse) {
            // no action
        }
    }

    /**
     * Not kept in the arguments, so a recreated fragment has none until the host sets it again.
     */
    private MentoringResultListener mentoringResultListener;

    public void setMentoringResultListener(MentoringResultListener mentoringResultListener) {
        this.mentoringResultListener = mentoringResultListener;
    }

    public interface MentoringResultListener {

        /**
         * user needed to edit to do the result
         */
        void onResultItemClick();

    }
}
