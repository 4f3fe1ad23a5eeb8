package com.zenletix.mentoring.projectsummarize.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummarizeContract;
import com.zenletix.mentoring.projectsummarize.presenter.ProjectSummarizePresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.sdk.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：学员评价
 */
public class ProjectStudentAppraiseFragment extends BaseFragment implements ProjectSummarizeContract.View {


    @BindView(R.id.mentoring_title)
    TextView tv_mentoring_title;
    @BindView(R.id.mentoring_detail)
    TextView tv_mentoring_detail;
    @BindView(R.id.mentoring_total_num)
    TextView tv_mentoring_total_num;
    @BindView(R.id.mentoring_pass_num)
    TextView tv_mentoring_pass_num;
    @BindView(R.id.mentoring_no_pass_num)
    TextView tv_mentoring_no_pass_num;
    @BindView(R.id.project_pass)
    ImageView img_project_pass;

    //自我评价
    @BindView(R.id.student_appraise)
    LinearLayout ll_student_appraise ;
    @BindView(R.id.student_name)
    TextView tv_student_name ;
    @BindView(R.id.student_appraise_content)
    TextView tv_student_content ;

    //导师评价结果
    @BindView(R.id.mentoring_appraise_result)
    LinearLayout ll_mentoring_appraise_result ;
    @BindView(R.id.mentoring_appraise_name_result)
    TextView tv_mentoring_name_result ;
    @BindView(R.id.mentoring_appraise_score_result)
    TextView tv_mentoring_appraise_score_result ;
    @BindView(R.id.mentoring_appraise_score_result_lever)
    TextView tv_mentoring_appraise_score_result_lever ;
    @BindView(R.id.mentoring_appraise_content_result)
    TextView tv_mentoring_appraise_content_result ;


    //负责人评价
    @BindView(R.id.leader_appraise_result)
    LinearLayout ll_leader_appraise_result ;
    @BindView(R.id.leader_appraise_name_result)
    TextView tv_leader_name_result;
    @BindView(R.id.leader_appraise_content_result)
    TextView tv_leader_appraise_content_result ;

    //带教模块
    //学员给导师
    @BindView(R.id.student_appraise_mentoring)
    LinearLayout ll_student_appraise_mentoring ;
    @BindView(R.id.student_appraise_result)
    LinearLayout ll_student_appraise_mentoring_result ;
    @BindView(R.id.student_praise_mentoring_name)
    TextView tv_student_praise_mentoring_name ;

    @BindView(R.id.mentoring_ratingBar)
    RatingBar rb_star;
    @BindView(R.id.mentoring_star_num)
    TextView tv_mentoring_star_num;

    @BindView(R.id.student_appraise_mentoring_module)
    LinearLayout ll_student_appraise_mentoring_module ;

    @BindView(R.id.mentoring_appraise_details)
    TextView mentoringAppraiseDetails;//查看评分详情

    private ProjectSummarizeContract.Presenter projectSummarizePresenter;

    private ProjectSummarizeBean projectSummarizeBean;

    /**
     * The factory leaves the arguments empty. The caller must add the "extra_params" bundle that
     * onClick reads before the evaluation links are used.
     */
    public static ProjectStudentAppraiseFragment newInstance() {
        Bundle args = new Bundle();
        ProjectStudentAppraiseFragment fragment = new ProjectStudentAppraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ProjectSummarizeContract.Presenter presenter) {
        projectSummarizePresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_student_appraise_layout;
    }

    @Override
    protected void initEventAndData(final View rootView, Bundle savedInstanceState) {
        new ProjectSummarizePresenter(this).initParams(getArguments());
        showToolbar();
        showBackImg();

        setToolbarTitle(getString(R.string.ojt_summary_projectsummary));
        tv_mentoring_detail.setText(getString(R.string.common_moredetail)+" >>");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so the summary refreshes after returning from the detail
        // activity or the web evaluation. projectSummarizePresenter must be assigned through
        // setPresenter before the first resume.
        projectSummarizePresenter.getProjectDetail() ;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the whole handler, and every branch reaches the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.mentoring_detail) {
            Intent panentIntentDetail = new Intent();
            panentIntentDetail.setClass(mbContext, ApprenticeDetailActivity.class);
            panentIntentDetail.putExtra("APPRENTICE_DETAIL_COMPLETED",projectSummarizeBean);
            panentIntentDetail.putExtra("TYPE_APPRENTICE_DETAIL",ApprenticeDetailActivity.APPRENTICE_DETAIL_COMPLETED);
            startActivity(panentIntentDetail);
        } else if (id == R.id.student_appraise_mentoring//学员评价导师
                || id == R.id.mentoring_appraise_details) {//查看评分详情
            //判断是否是 新的评价问卷  1 ：新版    0 ：老版
            String tailUrl = projectSummarizeBean.getIsNewQuestionnaire() == 0 ?
                    String.format("#/app/mixedtraining/studentevaluating/%s/%s/%s?t=1", getArguments().getBundle("extra_params").getString("projectId") ,
                            getArguments().getBundle("extra_params").getString("teacherId") ,
                            getArguments().getBundle("extra_params").getString("studentId") )
                    : "o/#/app/question/transfer/detail?tid=" + getArguments().getBundle("extra_params").getString("projectId") + "&isScan=2";
            // isNewQuestionnaire 0 builds the older evaluation path from the projectId, teacherId
            // and studentId strings in the "extra_params" argument bundle. Any other value builds
            // the newer path from projectId alone. Either path is appended to the main web domain
            // and opened as a webview through an EventBus event.
            EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + tailUrl, "webview",
                    "学员评价", false));
        } else {
            // Ids not handled here fall through to the base fragment's click handling.
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void loadDataSuccess(final ProjectSummarizeBean bean) {
        // The bean is stored before any click listener is attached below. The handlers for the
        // detail, rating-entry and score-detail views therefore always find projectSummarizeBean
        // set.
        this.projectSummarizeBean = bean;
        //头部信息
        tv_mentoring_title.setText(bean.getProjectName());
        tv_mentoring_total_num.setText(bean.getTotalTaskNum()+ getString(R.string.common_tasks));
        tv_mentoring_pass_num.setText(bean.getPassTaskNum()+getString(R.string.common_tasks));
        // The no-pass count is derived as total minus passed. For example, 10 total and 7 passed
        // shows "3" followed by the tasks string.
        int nopass = bean.getTotalTaskNum() - bean.getPassTaskNum();
        tv_mentoring_no_pass_num.setText(nopass+getString(R.string.common_tasks));

        //自我评价
        if(StringUtil.isEmpty(bean.getStudentSelfComments())){
            ll_student_appraise.setVisibility(View.GONE);
        } else {
            ll_student_appraise.setVisibility(View.VISIBLE);
            tv_student_name.setText(String.format(getString(R.string.ojt_summary_selfevalution),bean.getCnName())) ;
            tv_student_content.setText(bean.getStudentSelfComments()) ;
        }

        //导师评价
        if(StringUtil.isEmpty(bean.getTeacherComments())){
            ll_mentoring_appraise_result.setVisibility(View.GONE);
            // INVISIBLE keeps the space of the detail link in the header, where GONE would
            // collapse it.
            tv_mentoring_detail.setVisibility(View.INVISIBLE);
            img_project_pass.setVisibility(View.GONE);
            tv_mentoring_detail.setOnClickListener(this);
        } else {
            ll_mentoring_appraise_result.setVisibility(View.VISIBLE);
            img_project_pass.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setVisibility(View.VISIBLE);
            tv_mentoring_detail.setOnClickListener(this);
            // This text is set again on each load, repeating the default from initEventAndData.
            tv_mentoring_detail.setText(getString(R.string.common_moredetail)+" >>");

            tv_mentoring_name_result.setText(String.format(getString(R.string.ojt_summary_tutorevalution),bean.getTeacherName())) ;
            // Only qualified == 0 counts as failed: red score, "failed" label and fail icon. Every
            // other value shows green, "passed" and the success icon.
            if(bean.getQualified() == 0) {//不及格
                tv_mentoring_appraise_score_result.setText(bean.getMasterScore()+"");
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_ff5253));
                tv_mentoring_appraise_score_result_lever.setText("("+getString(R.string.common_failed)+")");
                img_project_pass.setImageResource(R.drawable.mentoring_work_fail);
            } else {
                tv_mentoring_appraise_score_result.setText(bean.getMasterScore()+"");
                tv_mentoring_appraise_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_3DD27F));
                img_project_pass.setImageResource(R.drawable.mentoring_work_success);
                tv_mentoring_appraise_score_result_lever.setText("("+getString(R.string.common_passed)+")");
            }
            tv_mentoring_appraise_content_result.setText(bean.getTeacherComments());

        }
        //带教评价
        if(StringUtil.isEmpty(bean.getQuestionaire())){
            ll_student_appraise_mentoring_module.setVisibility(View.GONE);
        } else {
            ll_student_appraise_mentoring_module.setVisibility(View.VISIBLE);
            // An empty submit date means the student has not yet rated the tutor. The entry row is
            // shown and made clickable. Otherwise the stars and score result are shown.
            if(StringUtil.isEmpty(bean.getSubmitDate())){//为空是 显示 评价
                ll_student_appraise_mentoring.setVisibility(View.VISIBLE);
                ll_student_appraise_mentoring_result.setVisibility(View.GONE);
                tv_student_praise_mentoring_name.setText(getString(R.string.ojt_performance_appraiseinstructor)+bean.getTeacherName());
                ll_student_appraise_mentoring.setOnClickListener(this);
            } else {
                ll_student_appraise_mentoring.setVisibility(View.GONE);
                ll_student_appraise_mentoring_result.setVisibility(View.VISIBLE);

                rb_star.setRating(Float.valueOf(bean.getScore2Teacher()));
                // A level of "-" clears the score text, but the stars above are still set from
                // getScore2Teacher.
                if(bean.getScoreLevel().equals("-")){
                    tv_mentoring_star_num.setText("");
                } else {
                    tv_mentoring_star_num.setText(bean.getScore2Teacher()+"("+bean.getScoreLevel()+")");
                }
                mentoringAppraiseDetails.setOnClickListener(this);
            }
        }
        //负责人评论
        if(StringUtil.isEmpty(bean.getPrincipalComments())){
            ll_leader_appraise_result.setVisibility(View.GONE);
        } else {
            ll_leader_appraise_result.setVisibility(View.VISIBLE);
            tv_leader_name_result.setText(String.format(getString(R.string.ojt_summary_superintendentevaluation),bean.getPrincipalName())) ;
            tv_leader_appraise_content_result.setText(bean.getPrincipalComments()) ;
        }

    }

    @Override
    public void refreshProjectSummarize() {
        // Refresh performs the same fetch as onResume.
        projectSummarizePresenter.getProjectDetail() ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter reference when the view is torn down.
        if(projectSummarizePresenter != null)
            projectSummarizePresenter = null;
    }


}
