package com.zenletix.mentoring.projectsummarize.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutFragmentProjectSummaryBinding;
import com.zenletix.mentoring.listener.ItemClickListener;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.presenter.ProjectSummaryPresenter;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the summary form for one project and submits the tutor or leader appraisal. The scoring UI
 * depends on the bean's score type: 0 is a numeric score, 1 is pass/fail, and 2 is a
 * questionnaire.
 */
public class ProjectSummaryFragment extends BaseFragment implements ItemClickListener {
    /**
     * Starts as true, so in pass/fail mode an untouched radio group submits as qualified.
     */
    private boolean isPassed = true;
    private String projectId = "";
    private ProjectSummarizeBean bean;
    private MentoringLayoutFragmentProjectSummaryBinding summaryBinding;
    private CommentSuccessListener listener;

    /**
     * The bean travels as a Serializable under "datas". initEvent reads it back under the same
     * key, so both keys must change together.
     */
    public static ProjectSummaryFragment getInstance(ProjectSummarizeBean bean){
        ProjectSummaryFragment fragment = new ProjectSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // Must be set before the layout is inflated, because initEventAndData casts the shared
        // binding to this layout's binding class.
        useDataBinding = true;
        return R.layout.mentoring_layout_fragment_project_summary;
    }

    @Override
    protected void initEventAndData(View fragmentRootView, Bundle savedInstanceState) {
        summaryBinding = (MentoringLayoutFragmentProjectSummaryBinding)binding;
        summaryBinding.setListener(this);
        initView();
        initEvent();
    }

    private void initView() {

    }

    /**
     * Reads the bean from the arguments. projectId stays "" unless the bean carries a non-empty
     * project id.
     */
    private void initEvent() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            bean = (ProjectSummarizeBean)bundle.getSerializable("datas");
        }
        if(bean != null && !TextUtils.isEmpty(bean.getProjectId())) {
            projectId = bean.getProjectId();
        }
        // These defaults suit score types 0 and 1. Type 2 overrides them below by swapping the
        // score block for the questionnaire block.
        summaryBinding.mentoringCommentLayout.setVisibility(View.VISIBLE);
        summaryBinding.mentoringCommentScoreLayout.setVisibility(View.VISIBLE);
        summaryBinding.mentoringCommentQuestionnaireLayout.setVisibility(View.GONE);
        summaryBinding.mentoringCommentInclude.mentoringReviewInputContent.setBackgroundResource(R.drawable.shape_stroke_dddddd);
        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) summaryBinding.mentoringCommentInclude.mentoringReviewInputContent.getLayoutParams();

        marginParams.rightMargin= Utils.dip2px(13);
        marginParams.leftMargin=Utils.dip2px(13);
        // Numeric mode. The tip shows the total and pass scores, for example 100 and 60.
        if(bean.getScoreType() == 0) {
            summaryBinding.mentoringCommentInclude.mentoringReviewScoreStyle3.setVisibility(View.VISIBLE);
            summaryBinding.mentoringCommentInclude.mentoringReviewStyle3ScoreTips.setText(String.format(getString(R.string.ojt_btl_marktip),""+bean.getTotalScore(),""+bean.getPassScore()));
        } else if(bean.getScoreType() == 1) {
            summaryBinding.mentoringCommentInclude.mentoringReviewScoreStyle2.setVisibility(View.VISIBLE);
            summaryBinding.mentoringCommentInclude.mentoringReviewScoreStyle2.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId==R.id.mentoring_review_score_passed) {
                    isPassed = true;
                } else if (checkedId==R.id.mentoring_review_score_failed) {
                    isPassed = false;
                }
            });
        } else if(bean.getScoreType() == 2) {
            summaryBinding.mentoringCommentScoreLayout.setVisibility(View.GONE);
            summaryBinding.mentoringCommentQuestionnaireLayout.setVisibility(View.VISIBLE);
            summaryBinding.mentoringCommentQuestionnaire.setText(bean.getMultiQuestionaireName());
            Drawable drawable = getResources().getDrawable(R.drawable.mentoring_icon_questionnaire);
            if(drawable != null) {
                drawable = Utils.tintDrawable(drawable, ColorStateList.valueOf(getResources().getColor(R.color.red)));
                summaryBinding.mentoringCommentQuestionnaire.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }

        }
    }

    @Override
    public void onItemClick(View view) {
        // The submit log is written on every click, before the button is identified. Role 0 is
        // logged as instructor and any other role as principal.
        int id = view.getId();
        if(bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_TUTOR) {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_PROJECTSUMMARY_SUBMIT_INSTRUCTOR, projectId);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_PROJECTSUMMARY_SUBMIT_PRINCIPAL, projectId);
        }
        if(id == R.id.mentoring_comment_questionnaire_btn) {
            // Role 0 opens the tutor task and any other role opens the leader task. Both pass the
            // student id as trid.
            String url = String.format("o/#/app/question/transfer/do?tid=%s&trid=%s&isScan=2", bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_TUTOR ? bean.getTutorTaskId() : bean.getLeaderTaskId(), bean.getStudentId());
            EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url, "webview", "",false,false,true));
            // The questionnaire button only opens the page; no appraisal is submitted.
            return;
        } else if(id == R.id.mentoring_review_submit) {
            boolean isQualified;
            // Stays empty for the pass/fail and questionnaire modes, so an empty score is sent for
            // them.
            String score = "";
            String contents = summaryBinding.mentoringCommentInclude.mentoringReviewInputContent.getText().toString().trim();
            if(bean.getScoreType() == 0) {
                score = summaryBinding.mentoringCommentInclude.mentoringReviewStyle3Score.getText().toString().trim();
                if(Utils.isEmpty(score)) {
                    Alert.getInstance().showToast(getString(R.string.ojt_performance_enterscore));
                    return;
                }
                // Scores above the total are rejected, and a score equal to the total is accepted.
                // With total 100, an entry of 101 shows the toast.
                if(Utils.isInteger(score)) {
                    if(Long.parseLong(score) > bean.getTotalScore()) {
                        Alert.getInstance().showToast(getString(R.string.ojt_performance_exceedfullscore));
                        return;
                    }
                } else {
                    Alert.getInstance().showToast(getString(R.string.ojt_performance_enterscore));
                    return;
                }
                // Qualified means at or above the pass score. With pass 60, a score of 60 gives 1
                // and 59 gives 0.
                isQualified = Long.parseLong(score) >= bean.getPassScore();
            } else {
                isQualified = isPassed;
            }

            // Checked after the score, so a score error is reported before a missing remark.
            if(Utils.isEmpty(contents)){
                Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
                return;
            }
            // The dialog opened here is hidden in submitAppraise's callbacks.
            Alert.getInstance().showDialog();
            submitAppraise(isQualified == true?1:0,score,contents,bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_TUTOR);
        }
    }

    /**
     * Tutors and leaders use different endpoints and field names. Both URLs are formatted with the
     * bean's map id.
     */
    public void submitAppraise(int qualified, String masterScore, String comments, boolean isTutor) {
        String url = String.format(isTutor ? ApiSuffix.SUBMIT_PROJECT_MENTORING_APPRAISE : ApiSuffix.SUBMIT_PROJECT_LEADER_APPRAISE, bean.getMapId());
        Map<String,Object> params = new HashMap<>();
        if(isTutor) {
            params.put("qualified", qualified);
            params.put("masterScore", masterScore);
            params.put("masterComments", comments);
        } else {
            params.put("principalComments", comments);
            params.put("leaderScore", masterScore);
            params.put("leaderQualified", qualified);
            // The principal is the currently logged-in user.
            params.put("principalId", ZenletixDbUtils.getInstance().getUserId());
        }
        HttpUtil.put(url, params, new JsonHttpHandler() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                Alert.getInstance().hideDialog();
                // The listener is optional and is notified only on success.
                if(listener != null) {
                    listener.onCommentSuccessClick();
                }
            }
        });

    }

    public void setListener(CommentSuccessListener listener) {
        this.listener = listener;
    }

    public interface CommentSuccessListener {
        void onCommentSuccessClick();
    }
}
