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
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.utils.StringUtil;

/**
 * Summary screen for the project principal. It shows task counts, the student's self-evaluation
 * and the tutor's verdict. While no principal comment is stored, the principal can submit one;
 * once it exists, a read-only result replaces the input.
 */
public class ProjectLeaderAppraiseFragment extends BaseFragment implements ProjectSummarizeContract.View {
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

    @BindView(R2.id.leader_appraise)
    LinearLayout ll_leader_appraise;
    @BindView(R2.id.leader_appraise_name)
    TextView tv_leader_name;
    @BindView(R2.id.leader_appraise_content)
    EditText et_leader_appraise_content;
    @BindView(R2.id.leader_appraise_submit)
    TextView tv_submit_leader;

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
    @BindView(R2.id.student_appraise_mentoring_module)
    LinearLayout ll_student_appraise_mentoring_module;

    private int isPass=1;
    private ProjectSummarizeContract.Presenter presenter;
    private ProjectSummarizeBean projectSummarizeBean;
    /**
     * Stays empty until a loaded bean carries a non-empty project id. It is sent with the submit
     * log event.
     */
    private String projectId="";


    public static ProjectLeaderAppraiseFragment newInstance() {
        Bundle args = new Bundle();
        ProjectLeaderAppraiseFragment fragment = new ProjectLeaderAppraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_leader_project_appraise;
    }

    @Override
    public void setPresenter(ProjectSummarizeContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    protected void initEventAndData(View view,Bundle savedInstanceState) {
        // presenter is assigned only in setPresenter, so the ProjectSummarizePresenter built here
        // must have been handed to it before getProjectDetail runs below.
        new ProjectSummarizePresenter(this).initParams(this.getArguments());
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.ojt_summary_projectsummary));
        tv_mentoring_detail.setText(getString(R.string.common_moredetail)+" >>");
        presenter.getProjectDetail();
        et_leader_appraise_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the edit box, the parent may not intercept the gesture, so
                // drags scroll the text instead of the surrounding container. The lock is released
                // on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the EditText's own touch handling, such as focus and
                // cursor placement, untouched.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.leader_appraise_submit) {
            // projectId is still empty here if the loaded bean had no project id.
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_PROJECTSUMMARY_SUBMIT_PRINCIPAL, projectId);
            submitLeaderAppraise();

        } else if (i == R.id.mentoring_detail) {
            Intent intent = new Intent();
            // The click listener on this link is attached only in showProjectDetail, so
            // projectSummarizeBean is already set by the time this runs.
            intent.putExtra("TUTOR_DETAIL_COMPLETED", projectSummarizeBean);
            intent.putExtra("TYPE_TUTOR_DETAIL",TutorDetailActivity.TUTOR_DETAIL_COMPLETED);
            intent.setClass(mbContext, TutorDetailActivity.class);
            startActivity(intent);
        } else {
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void loadDataSuccess(ProjectSummarizeBean mProjectSummarizeBean) {
        this.projectSummarizeBean = mProjectSummarizeBean;
        if(mProjectSummarizeBean!=null&& !TextUtils.isEmpty(mProjectSummarizeBean.getProjectId())){

            projectId=mProjectSummarizeBean.getProjectId();
        }
        if (mProjectSummarizeBean == null) {
            return;
        }
        tv_mentoring_title.setText(mProjectSummarizeBean.getProjectName());
        tv_mentoring_total_num.setText(mProjectSummarizeBean.getTotalTaskNum()+getString(R.string.common_tasks));
        tv_mentoring_pass_num.setText(mProjectSummarizeBean.getPassTaskNum()+getString(R.string.common_tasks));
        // The failed count is derived rather than loaded. For example, 10 total and 7 passed shows
        // 3.
        int noNum = mProjectSummarizeBean.getTotalTaskNum() - mProjectSummarizeBean.getPassTaskNum();
        tv_mentoring_no_pass_num.setText(noNum + getString(R.string.common_tasks));
        // The student's self-evaluation block appears only when there is comment text.
        if (StringUtil.isEmpty(mProjectSummarizeBean.getStudentSelfComments())) {
            ll_student_appraise.setVisibility(View.GONE);
        } else {
            ll_student_appraise.setVisibility(View.VISIBLE);
            tv_student_name.setText(String.format(getString(R.string.ojt_summary_selfevalution), mProjectSummarizeBean.getCnName()));
            tv_student_content.setText(mProjectSummarizeBean.getStudentSelfComments());
        }
        showProjectDetail(mProjectSummarizeBean);
    }

    private void showProjectDetail(ProjectSummarizeBean bean) {
        // No teacher comment means no tutor verdict yet, so the result block and the pass badge
        // are hidden. INVISIBLE keeps the detail link's space in the layout, unlike GONE.
        if (StringUtil.isEmpty(bean.getTeacherComments())) {
            ll_mentoring_appraise_result.setVisibility(View.GONE);
            tv_mentoring_detail.setVisibility(View.INVISIBLE);
            img_project_pass.setVisibility(View.GONE);
            tv_mentoring_detail.setOnClickListener(this);
        } else {
            ll_mentoring_appraise_result.setVisibility(View.VISIBLE);
            img_project_pass.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setOnClickListener(this);
            tv_mentoring_detail.setText(getString(R.string.common_moredetail)+" >>");
            tv_mentoring_name_result.setText(String.format(getString(R.string.ojt_summary_tutorevalution), bean.getTeacherName()));
            // A qualified value of 0 is rendered as failed in red. Any other value counts as
            // passed.
            if (bean.getQualified() == 0) {
                tv_mentoring_appraise_score_result.setText("" + bean.getMasterScore());
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_ff5253));
                tv_mentoring_appraise_score_result_lever.setText("(" + getString(R.string.common_failed) + ")");
                img_project_pass.setImageResource(R.drawable.mentoring_work_fail);
            } else {
                tv_mentoring_appraise_score_result.setText("" + bean.getMasterScore());
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_3DD27F));
                img_project_pass.setImageResource(R.drawable.mentoring_work_success);
                tv_mentoring_appraise_score_result_lever.setText("(" + getString(R.string.common_passed) + ")");
            }
            tv_mentoring_appraise_content_result.setText(bean.getTeacherComments());
        }
        // With no principal comment yet, the input block is shown and the submit button is wired.
        // Otherwise the stored comment is shown read-only and submit gets no listener from here.
        if (StringUtil.isEmpty(bean.getPrincipalComments())) {
            ll_leader_appraise.setVisibility(View.VISIBLE);
            ll_leader_appraise_result.setVisibility(View.GONE);
            tv_leader_name.setText(String.format(getString(R.string.ojt_summary_superintendentevaluation), bean.getPrincipalName()));
            tv_submit_leader.setOnClickListener(this);
        } else {
            ll_leader_appraise.setVisibility(View.GONE);
            ll_leader_appraise_result.setVisibility(View.VISIBLE);
            tv_leader_name_result.setText(String.format(getString(R.string.ojt_summary_superintendentevaluation), bean.getPrincipalName()));
            tv_leader_appraise_content_result.setText(bean.getPrincipalComments());
        }
        // The student's rating of the tutor appears only once a submit date exists.
        if (StringUtil.isEmpty(bean.getSubmitDate())) {
            ll_student_appraise_mentoring_module.setVisibility(View.GONE);
        } else {
            ll_student_appraise_mentoring_module.setVisibility(View.VISIBLE);
            rb_star.setRating(Float.valueOf(bean.getScore2Teacher()));
            // A score level of "-" is shown as blank text.
            if (bean.getScoreLevel().equals("-")) {
                tv_mentoring_star_num.setText("");
            } else {
                tv_mentoring_star_num.setText(bean.getScoreLevel());
            }
        }
    }

    private void submitLeaderAppraise() {
        // Empty input stops here with a toast, so no dialog is opened and no request is sent.
        if (StringUtil.isEmpty(et_leader_appraise_content.getText().toString())) {
            Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
            return;
        }
        Alert.getInstance().showDialog();
        // The comment text travels in the scoreLevel slot, with type and score passed as 0 and
        // submitFromRemind as false.
        presenter.submitAppraise(0,0,et_leader_appraise_content.getText().toString(),false);
    }

    @Override
    public void refreshProjectSummarize() {
        // Reloads the project detail. Once a principal comment is stored, the reloaded data
        // switches that block to its read-only form.
        presenter.getProjectDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter reference together with the view.
        if (presenter!=null) presenter=null;
    }

}
