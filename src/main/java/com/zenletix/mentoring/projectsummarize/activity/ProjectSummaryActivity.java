package com.zenletix.mentoring.projectsummarize.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityProjectSummaryBinding;
import com.zenletix.mentoring.listener.HeadListener;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummaryContract;
import com.zenletix.mentoring.projectsummarize.fragment.ProjectSummaryFragment;
import com.zenletix.mentoring.projectsummarize.presenter.ProjectSummaryPresenter;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.base.frame.utils.ui.ViewCalculateUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

/**
 * The screen summarises a mentoring project: task counts, self-evaluation, tutor and principal
 * results, and the student questionnaire. bean stays null until the presenter delivers the detail.
 */
public class ProjectSummaryActivity extends BaseActivity implements ProjectSummaryContract.View, HeadListener {
    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityProjectSummaryBinding binding;
    /**
     * False until the first onResume sets it. It separates the immediate first load from the
     * delayed reloads on later resumes.
     */
    private boolean isFirstLoad;
    private ProjectSummaryContract.Presenter presenter;
    //延迟刷新项目详情
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //重新加载项目详情
            presenter.getProjectDetail();
            return false;
        }
    });
    private ProjectSummarizeBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. The matching end
        // call is the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        // This is assigned before super.onCreate. Moving it after would leave any reading done
        // during the base class creation with the old value.
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initEvent, which both dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_project_summary);
        UIUtils.getInstance().immersive();
        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setPresenter(ProjectSummaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    //初始化控件布局
    private void initView() {
        // The header image height is the scaled 406 plus the status bar plus 48dp, so it reaches
        // behind the status bar and toolbar. If getRealHeight(406) gives 406, the status bar is 72
        // px and the density is 3, the height is 406 + 72 + 144 = 622 px.
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringProjectSummaryBigImg, -1, UIUtils.getInstance().getRealHeight(406) + UIUtils.getInstance().getStatusBarHeight() + Utils.dip2px(48f), false);

        // A top margin equal to the status bar height keeps the toolbar below the status bar while
        // immersive mode lays the content underneath it.
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringProjectSummaryToolbar, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringProjectSummaryBack, 58, 0, 58, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTitle, 49);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringProjectSummaryMore, 0, 48, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryMore, 35);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringProjectSummaryTaskLayout, 0, 96, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuTaskTv, 44);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuTaskLine, 145, 6, 0, 21, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTechTaskTv, 44);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechTaskLine, 145, 6, 0, 21, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskDetail, 994, -2, 0, 28, 0, 26);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskTotal, 0, 43, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskTotal, 38);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskTotalDesc, 0, 30, 0, 23);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskTotalDesc, 33);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskLine2, 2, 93, 0, 10, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskLine, 2, 93, 0, 10, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskQualified, 0, 43, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskQualified, 38);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskQualifiedDesc, 0, 30, 0, 23);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskQualifiedDesc, 33);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskUnqualified, 0, 43, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskUnqualified, 38);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringProjectSummaryTaskUnqualifiedDesc, 0, 30, 0, 23);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTaskUnqualifiedDesc, 33);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringResultLabel, 0, 380, 48, 0);

        // The self, tutor and principal blocks share one evaluation layout. They keep identical
        // sizes so the sections line up.
        ViewCalculateUtil.setViewPadding(binding.mentoringStuSelfEvaluation.mentoringEvaluationTitleLayout, 0, 47, 0, 47);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuSelfEvaluation.mentoringEvaluationLabel, 12, 38, 43, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuSelfEvaluation.mentoringEvaluationName, 17, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuSelfEvaluation.mentoringEvaluationName, 41);
        ViewCalculateUtil.setViewPadding(binding.mentoringStuSelfEvaluation.mentoringEvaluationScore, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuSelfEvaluation.mentoringEvaluationScore, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuSelfEvaluation.mentoringEvaluationComment, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuSelfEvaluation.mentoringEvaluationComment, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuSelfEvaluation.mentoringEvaluationLayoutDivider, -1, 29, 0, 44, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuSelfEvaluation.mentoringEvaluationLine, -1, 2, 43, 0, 43, 0);

        ViewCalculateUtil.setViewPadding(binding.mentoringTechCommentResult.mentoringEvaluationTitleLayout, 0, 47, 0, 47);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringEvaluationLabel, 12, 38, 43, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringEvaluationName, 17, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTechCommentResult.mentoringEvaluationName, 41);
        ViewCalculateUtil.setViewPadding(binding.mentoringTechCommentResult.mentoringEvaluationScore, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTechCommentResult.mentoringEvaluationScore, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringEvaluationComment, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTechCommentResult.mentoringEvaluationComment, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringEvaluationLine, -1, 2, 43, 0, 43, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringQuestionnaireCommentResult, 0, 46, 0, 0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTechCommentResult.mentoringQuestionnaireCommentDetail, 0, 0, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTechCommentResult.mentoringQuestionnaireCommentDetail, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTechCommentResult.mentoringEvaluationLayoutDivider, -1, 29, 0, 44, 0, 0);

        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentTitleLayout, 0, 43, 0, 47);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentLabel, 12, 38, 43, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentName, 17, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentName, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentLine, -1, 2, 43, 0, 43,43);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireLayout, 0, 0, 0,0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaire, 43, 0,0,0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaire, 41);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireBtn, 0, 0,43,0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireBtn, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentResultLayout, 0, 0, 0,0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentResultStar, 43, 0,0,0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentResultScore, 21, 0,0,0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentResultScore, 39);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentResultDetails, 0, 0,43,0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentResultDetails, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout, 43, 0, 0,0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuCommentResult.mentoringStuCommentLayoutDivider, -1, 29, 0, 44, 0, 0);

        ViewCalculateUtil.setViewPadding(binding.mentoringPrincipalCommentResult.mentoringEvaluationTitleLayout, 0, 47, 0, 47);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringEvaluationLabel, 12, 38, 43, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringEvaluationName, 17, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringPrincipalCommentResult.mentoringEvaluationName, 41);
        ViewCalculateUtil.setViewPadding(binding.mentoringPrincipalCommentResult.mentoringEvaluationScore, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringPrincipalCommentResult.mentoringEvaluationScore, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringEvaluationComment, 43, 43, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringPrincipalCommentResult.mentoringEvaluationComment, 39);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringEvaluationLine, -1, 2, 43, 0, 43, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentResult, 0, 46, 0, 0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentDetail, 0, 0, 43, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentDetail, 41);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringPrincipalCommentResult.mentoringEvaluationLayoutDivider, -1, 29, 0, 44, 0, 0);

        // The second toolbar sits in a FrameLayout, so it uses the frame variant with the same
        // status bar offset.
        ViewCalculateUtil.setViewFrameLayoutParam(binding.mentoringProjectSummaryToolbar2, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringProjectSummaryBack2, 58, 0, 58, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringProjectSummaryTitle2, 49);
    }

    //初始化事件监听
    private void initEvent() {
        // The new instance is not kept here. The presenter field is assigned only through
        // setPresenter, so initData below relies on this constructor calling back into
        // setPresenter.
        new ProjectSummaryPresenter(this);
        binding.setListener(this);
        // The included blocks forward clicks to the same handler, so their view ids arrive in
        // onHeadItemClick alongside the screen's own ids.
        binding.mentoringTechCommentResult.setListener(this::onHeadItemClick);
        binding.mentoringStuCommentResult.setListener(this::onHeadItemClick);
        binding.mentoringPrincipalCommentResult.setListener(this::onHeadItemClick);
        // The floating toolbar appears past one third of the scaled 219. With an unscaled 219,
        // integer division gives 73 px.
        int height = UIUtils.getInstance().getRealHeight(219);
        binding.mentoringProjectSummaryScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Negative scroll values, as from overscroll, are clamped so they count as the top.
            scrollY = scrollY < 0 ? 0 : scrollY;
            if (scrollY > height / 3) {//当距离顶层1/3的距离时，显示顶部bar
                binding.mentoringProjectSummaryToolbar2Layout.setVisibility(View.VISIBLE);
            } else {
                binding.mentoringProjectSummaryToolbar2Layout.setVisibility(View.GONE);
            }
        });

        // initData reads the intent before onResume issues the first getProjectDetail. The loading
        // view is hidden in getProjectDetailSuccess.
        presenter.initData(getIntent());
        showImageLoading(binding.mentoringProjectSummaryRoot);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The first resume loads at once. Every later resume, for example after returning from a
        // detail or questionnaire screen, reloads through the handler after 200 ms. Several
        // resumes within that window queue several reloads.
        if (!isFirstLoad) {
            isFirstLoad = true;
            presenter.getProjectDetail();
        } else {
            handler.sendEmptyMessageDelayed(0, 200);
        }
        presenter.setActionLog();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onHeadItemClick(View v) {
        if (v.getId() == R.id.mentoring_project_summary_back || v.getId() == R.id.mentoring_project_summary_back2) {
            finish();
        } else if (v.getId() == R.id.mentoring_project_summary_more) {
            // This needs the detail to have loaded, since bean is set only in
            // getProjectDetailSuccess. Roles 0 and 2 open the tutor detail screen with the same
            // extras, role 1 opens the apprentice detail, and any other role does nothing.
            if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_TUTOR) {
                //导师端点击“更多信息”时，跳转导师个人详情页面。
                Intent intent = new Intent(this, TutorDetailActivity.class);
                intent.putExtra("TUTOR_DETAIL_COMPLETED", bean);
                intent.putExtra("TYPE_TUTOR_DETAIL", TutorDetailActivity.TUTOR_DETAIL_COMPLETED);
                startActivity(intent);
            } else if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_STUDENT) {
                //学员端点击“更多信息”时，跳转师徒导学信息页面。
                Intent intent = new Intent();
                intent.setClass(this, ApprenticeDetailActivity.class);
                intent.putExtra("APPRENTICE_DETAIL_COMPLETED", bean);
                intent.putExtra("TYPE_APPRENTICE_DETAIL", ApprenticeDetailActivity.APPRENTICE_DETAIL_COMPLETED);
                startActivity(intent);
            } else if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_PRINCIPAL) {
                //领导端点击“更多信息”时，跳转专业主管个人详情。
                Intent intent = new Intent(this, TutorDetailActivity.class);
                intent.putExtra("TUTOR_DETAIL_COMPLETED", bean);
                intent.putExtra("TYPE_TUTOR_DETAIL", TutorDetailActivity.TUTOR_DETAIL_COMPLETED);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.mentoring_stu_task_layout) {
            // The two task tabs swap colours. Only the student tab shows the unqualified column
            // and its divider.
            binding.mentoringTechTaskTv.setTextColor(getResources().getColor(R.color.transparent_40));
            binding.mentoringTechTaskLine.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.mentoringStuTaskTv.setTextColor(getResources().getColor(R.color.color_white));
            binding.mentoringStuTaskLine.setBackgroundColor(getResources().getColor(R.color.color_white));
            binding.mentoringProjectSummaryTaskLine.setVisibility(View.VISIBLE);
            binding.mentoringProjectSummaryTaskUnqualifiedLayout.setVisibility(View.VISIBLE);

            binding.mentoringProjectSummaryTaskTotal.setText("12");
            binding.mentoringProjectSummaryTaskQualified.setText("10");
            binding.mentoringProjectSummaryTaskQualifiedDesc.setText(getString(R.string.common_passed));

        } else if (v.getId() == R.id.mentoring_tech_task_layout) {
            binding.mentoringStuTaskTv.setTextColor(getResources().getColor(R.color.transparent_40));
            binding.mentoringStuTaskLine.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.mentoringTechTaskTv.setTextColor(getResources().getColor(R.color.color_white));
            binding.mentoringTechTaskLine.setBackgroundColor(getResources().getColor(R.color.color_white));
            binding.mentoringProjectSummaryTaskLine.setVisibility(View.GONE);
            binding.mentoringProjectSummaryTaskUnqualifiedLayout.setVisibility(View.GONE);

            binding.mentoringProjectSummaryTaskTotal.setText("9");
            binding.mentoringProjectSummaryTaskQualified.setText("5");
            binding.mentoringProjectSummaryTaskQualifiedDesc.setText(getString(R.string.common_alreadycompleted));
        } else if (v.getId() == R.id.mentoring_stu_comment_questionnaire_btn ||
        v.getId() == R.id.mentoring_stu_comment_result_details) {
            presenter.loadStudentComment(bean);
        } else if (v.getId() == R.id.mentoring_questionnaire_comment_detail) {
            // The tutor and principal blocks reuse one layout, so both deliver the same id. The
            // view instance tells them apart: 0 selects the tutor comment, 1 the principal
            // comment.
            if (v == binding.mentoringTechCommentResult.mentoringQuestionnaireCommentDetail) {
                presenter.loadTutorLeaderComment(bean,0);
            } else if (v == binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentDetail) {
                presenter.loadTutorLeaderComment(bean,1);
            }
        }
    }

    @Override
    public void getProjectDetailSuccess(ProjectSummarizeBean bean) {
        hideImageLoading();
        // Store the bean before the helpers below run: isPrincipalCommented reads this field, not
        // the parameter, so moving this line down would make it see the previous load's bean, or
        // null on the first load.
        this.bean = bean;
        // Concatenation turns the counts into Strings. An int passed to setText would be taken as
        // a string resource id.
        binding.mentoringProjectSummaryTaskTotal.setText(bean.getTotalTaskNum()+"");
        binding.mentoringProjectSummaryTaskQualified.setText(bean.getPassTaskNum()+"");
        binding.mentoringProjectSummaryTaskUnqualified.setText(bean.getFailTaskNum()+"");

        binding.mentoringProjectSummaryTaskLayout.setVisibility(View.VISIBLE);
        binding.mentoringProjectSummaryTitle.setText(bean.getProjectName());
        binding.mentoringProjectSummaryTitle2.setText(bean.getProjectName());

        //学生自我评价
        if (!Utils.isEmpty(bean.getStudentSelfComments())) {
            binding.mentoringStuSelfEvaluation.mentoringEvaluationLayout.setVisibility(View.VISIBLE);
            binding.mentoringStuSelfEvaluation.mentoringEvaluationName.setText(String.format(getString(R.string.ojt_summary_studentcomments), bean.getCnName()));
            if (bean.getStudentSelfScore() > 0) {
                binding.mentoringStuSelfEvaluation.mentoringEvaluationScore.setText(bean.getStudentSelfScore()+"");
                binding.mentoringStuSelfEvaluation.mentoringEvaluationScore.setVisibility(View.VISIBLE);
            } else {
                binding.mentoringStuSelfEvaluation.mentoringEvaluationScore.setVisibility(View.GONE);
            }
            binding.mentoringStuSelfEvaluation.mentoringEvaluationComment.setText(bean.getStudentSelfComments());
        }
        showTutorCommentLayout(bean);
        showPrincipalCommentLayout(bean);
        showTutorCommentResult(bean);
        showPrincipalCommentResult(bean);
        showStudentCommentLayout(bean);
    }

    private void showTutorCommentLayout(ProjectSummarizeBean bean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by tag because this method runs on every reload. Reusing it
        // avoids adding a second copy to the container.
        ProjectSummaryFragment fragment = (ProjectSummaryFragment) fragmentManager.findFragmentByTag("project_summary_teacher");
        if (bean.getStatus() == 0) {
            binding.mentoringProjectSummaryContainer.setVisibility(View.VISIBLE);
            if (fragment == null) {
                fragment = ProjectSummaryFragment.getInstance(bean);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.mentoring_project_summary_container, fragment, "project_summary_teacher");
                // Committing now and executing pending transactions makes the fragment attached
                // before setListener is called on it. Allowing state loss lets the commit go
                // through when a reload result arrives after the state has been saved.
                fragmentTransaction.commitNowAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // The listener is set again on every reload, also on a reused fragment. It closes the
            // dialog and fetches the detail again after a comment is submitted.
            fragment.setListener(() -> {
                Alert.getInstance().hideDialog();
                presenter.getProjectDetail();
            });
        } else if (bean.getStatus() == 1 && fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            binding.mentoringProjectSummaryContainer.setVisibility(View.GONE);
        } else {
            binding.mentoringProjectSummaryContainer.setVisibility(View.GONE);
        }
    }

    private void showPrincipalCommentLayout(ProjectSummarizeBean bean) {
        if (bean.getRole() != ProjectSummaryPresenter.PROJECT_ROLE_PRINCIPAL) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ProjectSummaryFragment fragment = (ProjectSummaryFragment) fragmentManager.findFragmentByTag("project_summary_principal");
        // The principal's input fragment appears only for role 2. It also needs principal
        // evaluation switched on (setting 1), project status 0, and no principal comment yet.
        if (!isPrincipalCommented() && bean.getPrincipalSetting() == 1 && bean.getProjectStatus() == 0) {
            binding.mentoringProjectSummaryPrincipalContainer.setVisibility(View.VISIBLE);
            if (fragment == null) {
                fragment = ProjectSummaryFragment.getInstance(bean);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.mentoring_project_summary_principal_container, fragment, "project_summary_principal");
                fragmentTransaction.commitNowAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            fragment.setListener(() -> {
                Alert.getInstance().hideDialog();
                presenter.getProjectDetail();
            });
        } else if (isPrincipalCommented() && fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            binding.mentoringProjectSummaryPrincipalContainer.setVisibility(View.GONE);
        } else {
            binding.mentoringProjectSummaryPrincipalContainer.setVisibility(View.GONE);
        }
    }

    //导师评价
    private void showTutorCommentResult(ProjectSummarizeBean bean) {
        // Status 0 makes "more" INVISIBLE rather than GONE, so the view keeps its space. Other
        // statuses also finish any open TutorDetailActivity.
        if (bean.getStatus() != 0) {
            AppManager.getAppManager().finishActivity(TutorDetailActivity.class);
            binding.mentoringProjectSummaryMore.setVisibility(View.VISIBLE);
            binding.mentoringProjectSummaryMore.setText(getString(R.string.common_moredetail) + " >>");
            if (bean.getStatus() == 1 ) {
                // The pass/fail label stays hidden when the tutor comment equals this fixed text.
                // It also stays hidden when the leader standard is 1 and the principal has not
                // commented yet.
                if ("导师未评价学员".equals(bean.getTeacherComments()) ||
                        (bean.getLeaderResultStandard() == 1 && !isPrincipalCommented())) {
                    binding.mentoringResultLabel.setVisibility(View.GONE);
                } else {
                    binding.mentoringResultLabel.setVisibility(View.VISIBLE);
                    if (bean.getProjectQualified() == 0) {
                        binding.mentoringResultLabel.setImageResource(R.drawable.mentoring_work_fail);
                    } else {
                        binding.mentoringResultLabel.setImageResource(R.drawable.mentoring_work_success);
                    }
                }
            } 
            // For a student (role 1) with hideTutorResult set, the label above is still handled,
            // but the tutor block stays hidden.
            if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_STUDENT && bean.getHideTutorResult() == 1) {
                return;
            }
            binding.mentoringTechCommentResult.mentoringEvaluationLayout.setVisibility(View.VISIBLE);
            binding.mentoringTechCommentResult.mentoringEvaluationName.setText(String.format(getString(R.string.ojt_summary_tutorcomments), bean.getTeacherName()));
            //教师评价学生
            if (bean.getStatus() == 2 || (bean.getStatus() == 1 && "导师未评价学员".equals(bean.getTeacherComments()))) {
                binding.mentoringTechCommentResult.mentoringEvaluationScore.setVisibility(View.GONE);
                binding.mentoringTechCommentResult.mentoringEvaluationComment.setText(bean.getTeacherComments());
            } else {
                // Score type 0 shows a numeric score with a pass/fail suffix. Type 1 shows
                // pass/fail only. Type 2 switches to the questionnaire area. Any other type leaves
                // the score views unchanged.
                if (bean.getScoreType() == 0) {
                    String score = bean.getMasterScore()+"";
                    // The score goes through a String and Double.valueOf, then intValue truncates
                    // it: 87.6 becomes "87". The value must print as a number, or Double.valueOf
                    // throws NumberFormatException.
                    score = Double.valueOf(score).intValue() + "";
                    String scoreStr = (bean.getQualified() == 1 ? (" (" + getString(R.string.common_passed) + ")") : (" (" + getString(R.string.common_failed) + ")"));
                    scoreStr = score + scoreStr;
                    Spannable colorText = new SpannableString(scoreStr);
                    // Only the first score.length() characters are coloured and sized to the
                    // scaled 39. The suffix gets the scaled 35. For "87 (passed text)", characters
                    // 0 to 2 carry the colour, and the rest starts at index 2.
                    colorText.setSpan(new ForegroundColorSpan(bean.getQualified() == 1 ? Color.parseColor("#3dd27f") : Color.parseColor("#ff3b30")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(39)), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(35)), score.length(), scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.mentoringTechCommentResult.mentoringEvaluationScore.setText(colorText);
                    binding.mentoringTechCommentResult.mentoringEvaluationComment.setText(bean.getTeacherComments());
                } else if(bean.getScoreType() == 1) {
                    String scoreStr = getString(bean.getQualified() == 1 ? R.string.common_passed : R.string.common_failed);
                    binding.mentoringTechCommentResult.mentoringEvaluationScore.setText(scoreStr);
                    if (bean.getQualified() == 1) {
                        binding.mentoringTechCommentResult.mentoringEvaluationScore.setTextColor(Color.parseColor("#3dd27f"));
                    } else {
                        binding.mentoringTechCommentResult.mentoringEvaluationScore.setTextColor(Color.parseColor("#ff3b30"));
                    }
                    binding.mentoringTechCommentResult.mentoringEvaluationComment.setText(bean.getTeacherComments());
                } else if(bean.getScoreType() == 2) {
                    // Type 2 swaps the normal result area for the questionnaire area and sets no
                    // comment text. Its detail button opens the full comment through the
                    // presenter.
                    binding.mentoringTechCommentResult.mentoringNormalCommentResult.setVisibility(View.GONE);
                    binding.mentoringTechCommentResult.mentoringQuestionnaireCommentResult.setVisibility(View.VISIBLE);
                    String score = bean.getMasterScore()+"";
                    score = Double.valueOf(score).intValue() + "";
                    String scoreStr = (bean.getQualified() == 1 ? (" (" + getString(R.string.common_passed) + ")") : (" (" + getString(R.string.common_failed) + ")"));
                    scoreStr = score + scoreStr;
                    Spannable colorText = new SpannableString(scoreStr);
                    colorText.setSpan(new ForegroundColorSpan(bean.getQualified() == 1 ? Color.parseColor("#3dd27f") : Color.parseColor("#ff3b30")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(39)), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(35)), score.length(), scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.mentoringTechCommentResult.mentoringQuestionnaireCommentScore.setText(colorText);
                }
            }
        } else {
            binding.mentoringProjectSummaryMore.setVisibility(View.INVISIBLE);
        }
    }

    //专业主管评价
    private void showPrincipalCommentResult(ProjectSummarizeBean bean) {
        // Principal results appear only when principal evaluation is switched on (setting 1). A
        // student with hideLeaderResult set sees nothing here.
        if (bean.getPrincipalSetting() == 1) {//开启专业主管评价时
            if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_STUDENT && bean.getHideLeaderResult() == 1) {
                return;
            }
            // These cases show text only and then return, so the scored branch below never runs
            // for them: status 2, an ended project (project status 1) without a principal comment,
            // or the fixed uncommented text.
            if (bean.getStatus() == 2 ||
                    (bean.getStatus() == 1 && bean.getProjectStatus() == 1 && !isPrincipalCommented() ) ||
                    (bean.getStatus() == 1 && "导师主管未评价学员".equals(bean.getPrincipalComments()))) {
                binding.mentoringPrincipalCommentResult.mentoringEvaluationLayout.setVisibility(View.VISIBLE);
                binding.mentoringPrincipalCommentResult.mentoringEvaluationName.setText(String.format(getString(R.string.ojt_summary_principalcomments), bean.getPrincipalName()));
                binding.mentoringPrincipalCommentResult.mentoringEvaluationScore.setVisibility(View.GONE);
                binding.mentoringPrincipalCommentResult.mentoringEvaluationComment.setText(bean.getPrincipalComments());
                return;
            }
        }
        //专业主管已评分
        if (isPrincipalCommented() && bean.getPrincipalSetting() == 1) {
            if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_STUDENT && bean.getHideLeaderResult() == 1) {
                return;
            }
            binding.mentoringPrincipalCommentResult.mentoringEvaluationLayout.setVisibility(View.VISIBLE);
            binding.mentoringPrincipalCommentResult.mentoringEvaluationName.setText(String.format(getString(R.string.ojt_summary_principalcomments), bean.getPrincipalName()));
            //导师主管评价学员
            if (bean.getScoreType() == 0) {
                String score = bean.getLeaderScore()+"";
                score = Double.valueOf(score).intValue() + "";
                String scoreStr = (bean.getLeaderQualified() == 1 ? (" (" + getString(R.string.common_passed) + ")") : (" (" + getString(R.string.common_failed) + ")"));
                scoreStr = score + scoreStr;
                Spannable colorText = new SpannableString(scoreStr);
                colorText.setSpan(new ForegroundColorSpan(bean.getLeaderQualified() == 1 ? Color.parseColor("#3dd27f") : Color.parseColor("#ff3b30")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(39)), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(35)), score.length(), scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.mentoringPrincipalCommentResult.mentoringEvaluationScore.setText(colorText);
                binding.mentoringPrincipalCommentResult.mentoringEvaluationComment.setText(bean.getPrincipalComments());
            } else if(bean.getScoreType() == 1) { //是否通过
                String scoreStr = getString(bean.getLeaderQualified() == 1 ? R.string.common_passed : R.string.common_failed);
                binding.mentoringPrincipalCommentResult.mentoringEvaluationScore.setText(scoreStr);
                if (bean.getLeaderQualified() == 1) {
                    binding.mentoringPrincipalCommentResult.mentoringEvaluationScore.setTextColor(Color.parseColor("#3dd27f"));
                } else {
                    binding.mentoringPrincipalCommentResult.mentoringEvaluationScore.setTextColor(Color.parseColor("#ff3b30"));
                }
                binding.mentoringPrincipalCommentResult.mentoringEvaluationComment.setText(bean.getPrincipalComments());
            } else if(bean.getScoreType() == 2) {
                binding.mentoringPrincipalCommentResult.mentoringNormalCommentResult.setVisibility(View.GONE);
                binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentResult.setVisibility(View.VISIBLE);
                String score = bean.getLeaderScore()+"";
                score = Double.valueOf(score).intValue() + "";
                String scoreStr = (bean.getLeaderQualified() == 1 ? (" (" + getString(R.string.common_passed) + ")") : (" (" + getString(R.string.common_failed) + ")"));
                scoreStr = score + scoreStr;
                Spannable colorText = new SpannableString(scoreStr);
                colorText.setSpan(new ForegroundColorSpan(bean.getLeaderQualified() == 1 ? Color.parseColor("#3dd27f") : Color.parseColor("#ff3b30")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(39)), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorText.setSpan(new AbsoluteSizeSpan(UIUtils.getInstance().getRealHeight(35)), score.length(), scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.mentoringPrincipalCommentResult.mentoringQuestionnaireCommentScore.setText(colorText);
            }
        }
    }

    //学生评价调查问卷
    private void showStudentCommentLayout(ProjectSummarizeBean bean) {
        // Without a questionnaire the student-comment section keeps its layout default, and
        // nothing else in this method runs.
        if (Utils.isEmpty(bean.getQuestionaire())) {
            return;
        }
        if (bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_STUDENT) {
            // A student sees the score-level text instead of a result in three cases: status 2, an
            // ended project with no submit date, or status 1 with this fixed score-level text.
            if (bean.getStatus() == 2 || (bean.getProjectStatus() == 1 && Utils.isEmpty(bean.getSubmitDate())) || (bean.getStatus() == 1 && "学员未评价导师".equals(bean.getScoreLevel()))) {
                binding.mentoringStuCommentResult.mentoringStuCommentLayout.setVisibility(View.VISIBLE);
                binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout.setVisibility(View.VISIBLE);
                binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout.setText(bean.getScoreLevel());
                return;
            } else {
                binding.mentoringStuCommentResult.mentoringStuCommentLayout.setVisibility(View.VISIBLE);
                // With no submit date, the student gets the questionnaire entry to fill in. Once
                // submitted, stars and the score with its level are shown instead.
                if (Utils.isEmpty(bean.getSubmitDate())) {
                    binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentResultLayout.setVisibility(View.GONE);
                    binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaire.setText(bean.getQuestionaireName());
                } else {
                    binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireLayout.setVisibility(View.GONE);
                    binding.mentoringStuCommentResult.mentoringStuCommentResultLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentResultStar.setRating(Float.valueOf(bean.getScore2Teacher()));
                    binding.mentoringStuCommentResult.mentoringStuCommentResultScore.setText(bean.getScore2Teacher() + "(" + bean.getScoreLevel() + ")"); //设置分数和评分等级
                }

            }

        } else {
            // A tutor (role 0) with hideStudentResult set sees nothing here. Other roles see the
            // result only once a submit date exists, and never get the questionnaire entry.
            if (bean.getHideStudentResult() == 1 && bean.getRole() == ProjectSummaryPresenter.PROJECT_ROLE_TUTOR) {
                return;
            } else {
                if (bean.getStatus() == 2 || (bean.getProjectStatus() == 1 && Utils.isEmpty(bean.getSubmitDate())) || (bean.getStatus() == 1 && "学员未评价导师".equals(bean.getScoreLevel()))) {
                    binding.mentoringStuCommentResult.mentoringStuCommentLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentNoResultLayout.setText(bean.getScoreLevel());
                } else if (!Utils.isEmpty(bean.getSubmitDate())){
                    binding.mentoringStuCommentResult.mentoringStuCommentLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentQuestionnaireLayout.setVisibility(View.GONE);
                    binding.mentoringStuCommentResult.mentoringStuCommentResultLayout.setVisibility(View.VISIBLE);
                    binding.mentoringStuCommentResult.mentoringStuCommentResultStar.setRating(Float.valueOf(bean.getScore2Teacher()));
                    binding.mentoringStuCommentResult.mentoringStuCommentResultScore.setText(bean.getScore2Teacher() + "(" + bean.getScoreLevel() + ")"); //设置分数和评分等级
                }

            }

        }
    }

    //是否已评分
    private boolean isPrincipalCommented() {
        if (bean.getScoreType() != 2 && !Utils.isEmpty(bean.getPrincipalComments())) {
            return true;
        }
        if (bean.getScoreType() == 2 && !Utils.isEmpty(bean.getMultiSubmitDate())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pending delayed reloads are dropped before the presenter is cleared. A message firing
        // afterwards would call getProjectDetail on a null presenter.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
