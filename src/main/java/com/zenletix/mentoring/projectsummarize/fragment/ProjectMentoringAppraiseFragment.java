package com.zenletix.mentoring.projectsummarize.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.R2;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummarizeContract;
import com.zenletix.mentoring.projectsummarize.presenter.ProjectSummarizePresenter;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Project summary screen for the tutor. With no teacher comments yet it shows an editable
 * appraisal form; otherwise it shows the saved tutor, leader and student results.
 */
public class ProjectMentoringAppraiseFragment extends BaseFragment implements ProjectSummarizeContract.View {

    @BindView(R2.id.mentoring_title)
    TextView tv_mentoring_title;

    @BindView(R2.id.mentoring_detail)
    TextView tv_mentoring_detail;

    @BindView(R2.id.mentoring_total_num)
    TextView tv_mentoring_total_num;

    @BindView(R2.id.mentoring_pass_num)
    TextView tv_mentoring_pass_num;

    @BindView(R2.id.mentoring_no_pass_num)
    TextView tv_mentoring_no_pass_num;

    @BindView(R2.id.project_pass)
    ImageView img_project_pass;

    @BindView(R2.id.student_appraise)
    LinearLayout ll_student_appraise;

    @BindView(R2.id.student_name)
    TextView tv_student_name;

    @BindView(R2.id.student_appraise_content)
    TextView tv_student_content;

    @BindView(R2.id.mentoring_appraise)
    LinearLayout ll_mentoring_appraise;

    @BindView(R2.id.mentoring_appraise_name)
    TextView tv_mentoring_name;

    @BindView(R2.id.standard_checked)
    ImageView img_choose_pass;

    @BindView(R2.id.standard_unchecked)
    ImageView img_choose_unpass;

    @BindView(R2.id.mentoring_appraise_score)
    EditText et_mentoring_appraise_score;

    @BindView(R2.id.mentoring_appraise_content)
    EditText et_mentoring_appraise_content;

    @BindView(R2.id.mentoring_appraise_submit)
    TextView tv_submit_mentoring;

    @BindView(R2.id.mentoring_appraise_result)
    LinearLayout ll_mentoring_appraise_result;

    @BindView(R2.id.mentoring_appraise_name_result)
    TextView tv_mentoring_name_result;

    @BindView(R2.id.mentoring_appraise_score_result)
    TextView tv_mentoring_appraise_score_result;

    @BindView(R2.id.mentoring_appraise_score_result_lever)
    TextView tv_mentoring_appraise_score_result_lever;

    @BindView(R2.id.mentoring_appraise_content_result)
    TextView tv_mentoring_appraise_content_result;

    @BindView(R2.id.leader_appraise_result)
    LinearLayout ll_leader_appraise_result;

    @BindView(R2.id.leader_appraise_name_result)
    TextView tv_leader_name_result;

    @BindView(R2.id.leader_appraise_content_result)
    TextView tv_leader_appraise_content_result;

    @BindView(R2.id.mentoring_ratingBar)
    RatingBar rb_star;

    @BindView(R2.id.mentoring_star_num)
    TextView tv_mentoring_star_num;

    @BindView(R2.id.mentoring_appraise_details)
    TextView mentoringAppraiseDetails;

    @BindView(R2.id.student_appraise_mentoring_module)
    LinearLayout ll_student_appraise_mentoring_module;

    /**
     * 1 means pass and 0 means not pass. It starts at 1 to match the pass icon that
     * showProjectDetail preselects.
     */
    private int isPass = 1;
    private ProjectSummarizeContract.Presenter presenter;
    /**
     * Set once a submit has triggered a reload, so that the next loadDataSuccess also finishes
     * TutorDetailActivity.
     */
    private boolean isSubmitSuccess;
    private ProjectSummarizeBean projectSummarizeBean;
    /**
     * Starts as "" so the submit log never receives null when the loaded bean has no project id.
     */
    private String projectId = "";

    @Override
    public void setPresenter(ProjectSummarizeContract.Presenter p) {
        presenter = p;
    }

    public static ProjectMentoringAppraiseFragment newInstance() {
        Bundle args = new Bundle();
        ProjectMentoringAppraiseFragment fragment = new ProjectMentoringAppraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_mentoring_appraise_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // presenter is dereferenced two lines below and is only assigned in setPresenter, so
        // setPresenter must have run by the time this returns.
        new ProjectSummarizePresenter(this).initParams(getArguments());
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.ojt_summary_projectsummary));
        presenter.getProjectDetail();
        // Lets the multi-line content box scroll its own text. The parent is told not to intercept
        // touches until the finger lifts. Returning false keeps the EditText's normal touch
        // handling.
        et_mentoring_appraise_content.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer index bits so multi-touch events still compare equal
            // to ACTION_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired, so no branch below may return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.mentoring_appraise_submit) {
            // The click is logged before validation, so rejected submits are logged too.
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_PROJECTSUMMARY_SUBMIT_INSTRUCTOR,projectId);
            submitMentoringAppraise();

        } else if (i == R.id.standard_checked) {
            isPass = 1;
            img_choose_unpass.setSelected(false);
            img_choose_pass.setSelected(true);

        } else if (i == R.id.standard_unchecked) {
            isPass = 0;
            img_choose_unpass.setSelected(true);
            img_choose_pass.setSelected(false);

        } else if (i == R.id.mentoring_detail) {
            Intent intent = new Intent();
            // The pass, detail and submit listeners are only attached in showProjectDetail, after
            // a load, so projectSummarizeBean is set whenever these branches run.
            intent.putExtra("TUTOR_DETAIL_COMPLETED", projectSummarizeBean);
            intent.putExtra("TYPE_TUTOR_DETAIL", TutorDetailActivity.TUTOR_DETAIL_COMPLETED);
            intent.setClass(mbContext, TutorDetailActivity.class);
            startActivity(intent);
        } else if (i == R.id.mentoring_appraise_details) {
            // Requires an "extra_params" bundle in the arguments; newInstance alone adds none.
            // Example with projectId p1, userId u1, teacherId t1, studentId s1: a new
            // questionnaire gives "o/#/app/question/transfer/detail?tid=p1&uid=u1&isScan=2",
            // otherwise "#/app/trainingmine/studentevaluatingdetail/p1/t1/s1?t=1". Either path is
            // then appended to the main web domain.
            String url = (projectSummarizeBean.getIsNewQuestionnaire() == 1) ? "o/#/app/question/transfer/detail?" +
                    "tid=" + getArguments().getBundle("extra_params").getString("projectId") +
                    "&uid=" + projectSummarizeBean.getUserId() + "&isScan=2" : "#/app/trainingmine/studentevaluatingdetail/" + getArguments().getBundle("extra_params").getString("projectId") + "/" + getArguments().getBundle("extra_params").getString("teacherId") + "/"
                    + getArguments().getBundle("extra_params").getString("studentId") + "?t=1";
            EventBus.getDefault().post(new OpenKnowledgeEvent(
                    ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url,
                    "webview", "学员评价", false));
        } else {
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void loadDataSuccess(ProjectSummarizeBean bean) {
        this.projectSummarizeBean = bean;
        // An empty id leaves projectId at its previous value.
        if (bean != null && !TextUtils.isEmpty(bean.getProjectId())) {
            projectId = bean.getProjectId();
        }
        if (bean == null) {
            return;
        }
        tv_mentoring_title.setText(bean.getProjectName());
        tv_mentoring_total_num.setText(bean.getTotalTaskNum() + getString(R.string.common_tasks));
        tv_mentoring_pass_num.setText(bean.getPassTaskNum() + getString(R.string.common_tasks));
        // Derived count: 10 total tasks with 7 passed shows 3 not passed.
        int noPassNum = bean.getTotalTaskNum() - bean.getPassTaskNum();
        tv_mentoring_no_pass_num.setText(noPassNum + getString(R.string.common_tasks));
        if (StringUtil.isEmpty(bean.getStudentSelfComments())) {
            ll_student_appraise.setVisibility(View.GONE);
        } else {
            ll_student_appraise.setVisibility(View.VISIBLE);
            tv_student_name.setText(String.format(getString(R.string.ojt_summary_selfevalution), bean.getCnName()));
            tv_student_content.setText(bean.getStudentSelfComments());
        }
        showProjectDetail(bean);
        // Only true on the reload that follows a successful submit.
        if (isSubmitSuccess) {
            AppManager.getAppManager().finishActivity(TutorDetailActivity.class);
        }
    }

    /**
     * The mode is chosen by whether teacher comments exist. The leader block and the student
     * rating block are decided independently of that mode.
     */
    private void showProjectDetail(ProjectSummarizeBean bean) {
        if (StringUtil.isEmpty(bean.getTeacherComments())) {
            ll_mentoring_appraise.setVisibility(View.VISIBLE);
            ll_mentoring_appraise_result.setVisibility(View.GONE);
            // INVISIBLE keeps the link's space in the layout, so the header does not shift between
            // the two modes.
            tv_mentoring_detail.setVisibility(View.INVISIBLE);
            img_project_pass.setVisibility(View.GONE);
            img_choose_pass.setSelected(true);
            tv_mentoring_detail.setOnClickListener(this);
            img_choose_pass.setOnClickListener(this);
            img_choose_unpass.setOnClickListener(this);
            tv_submit_mentoring.setOnClickListener(this);
        } else {
            ll_mentoring_appraise.setVisibility(View.GONE);
            ll_mentoring_appraise_result.setVisibility(View.VISIBLE);
            img_project_pass.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setOnClickListener(this);
            tv_mentoring_detail.setText(getString(R.string.common_moredetail) + " >>");
            tv_mentoring_name_result.setText(String.format(getString(R.string.ojt_summary_tutorevalution), bean.getTeacherName()));
            // Only 0 counts as failed; any other value is shown as passed.
            if (bean.getQualified() == 0) {
                // Concatenating with "" makes a string. A numeric argument to setText(int) would
                // be looked up as a resource id.
                tv_mentoring_appraise_score_result.setText("" + bean.getMasterScore());
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_ff5253));
                tv_mentoring_appraise_score_result_lever.setText("(" + getString(R.string.common_failed) + ")");
                img_project_pass.setImageResource(R.drawable.mentoring_work_fail);

            } else {
                tv_mentoring_appraise_score_result.setText(bean.getMasterScore() + "");
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_3DD27F));
                img_project_pass.setImageResource(R.drawable.mentoring_work_success);
                tv_mentoring_appraise_score_result_lever.setText("(" + getString(R.string.common_passed) + ")");

            }
            tv_mentoring_appraise_content_result.setText(bean.getTeacherComments());
        }
        if (StringUtil.isEmpty(bean.getPrincipalComments())) {
            ll_leader_appraise_result.setVisibility(View.GONE);
        } else {
            ll_leader_appraise_result.setVisibility(View.VISIBLE);
            tv_leader_name_result.setText(String.format(getString(R.string.ojt_summary_superintendentevaluation), bean.getPrincipalName()));
            tv_leader_appraise_content_result.setText(bean.getPrincipalComments());

        }
        // The student rating and its details link appear only once the student has a submit date.
        if (StringUtil.isEmpty(bean.getSubmitDate())) {
            ll_student_appraise_mentoring_module.setVisibility(View.GONE);
        } else {
            ll_student_appraise_mentoring_module.setVisibility(View.VISIBLE);
            rb_star.setRating(Float.valueOf(bean.getScore2Teacher()));
            // "-" means no level, so the score text is left empty and only the stars show.
            if (bean.getScoreLevel().equals("-")) {
                tv_mentoring_star_num.setText("");
            } else {
                tv_mentoring_star_num.setText(bean.getScore2Teacher() + "(" + bean.getScoreLevel() + ")");
            }
            // The details link is clickable only while this block is visible.
            mentoringAppraiseDetails.setOnClickListener(this);
        }

    }

    /**
     * Checks run in order: score present, score at most 100 (100 passes, 101 is rejected), then
     * comment present. The first failure shows a toast and sends nothing.
     */
    private void submitMentoringAppraise() {
        if (StringUtil.isEmpty(et_mentoring_appraise_score.getText().toString())) {
            Alert.getInstance().showToast(getString(R.string.ojt_performance_enterscore));
            return;
        } else if (Integer.parseInt(et_mentoring_appraise_score.getText().toString()) > 100) {
            Alert.getInstance().showToast(getString(R.string.ojt_performance_exceedfullscore));
            return;
        } else if (StringUtil.isEmpty(et_mentoring_appraise_content.getText().toString())) {
            Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
            return;
        }
        Alert.getInstance().showDialog();
        presenter.submitAppraise(isPass, Integer.parseInt(et_mentoring_appraise_score.getText().toString()), et_mentoring_appraise_content.getText().toString(), true);
    }

    /**
     * The flag is set after the reload starts, so loadDataSuccess sees it only if the result
     * arrives after this method returns.
     */
    @Override
    public void refreshProjectSummarize() {
        presenter.getProjectDetail();
        isSubmitSuccess = true;
    }

    @Override
    public void onDestroyView() {
        // A recreated view runs initEventAndData again, which builds a fresh presenter.
        super.onDestroyView();
        if (presenter != null) {
            presenter = null;
        }
    }
}
