package com.zenletix.module.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.task.adapter.TaskDetailAdapter;
import com.zenletix.module.task.bean.DetailBean;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.zenletix.module.task.bean.TaskDetailMultipleItem;
import com.zenletix.module.task.presenter.TaskDetailPresenter;
import com.zenletix.ui.task.view.TaskDetailView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

public class TaskDetailActivity extends BaseActivity implements TaskDetailPresenter.IViewListener, BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.study_task_detail_recyclerview)
    RecyclerView taskDetailRecyclerView;
    private TaskDetailView progress;
    private TextView tvRankInfo;

    private TextView studyTaskHeadCertificateArchive, studyTaskHeadFinalScoreArchiveTip;
    private LinearLayout layoutBottomFile;
    private LinearLayout studyTaskHeadLabelArchive, studyTaskHeadLabel, studyTaskHeadFinalScoreArchiveLayout;
    private TextView studyTaskHeadDirector, studyTaskHeadEndTime, notUseScore;
    private TextView studyTaskHeadDirectorArchive, studyTaskHeadPeriodTimeArchive, studyTaskHeadTotalTimeArchive, studyTaskHeadTotalScoreArchive, studyTaskHeadTotalKnowledgeArchive, studyTaskHeadTotalExamArchive;//存档模式

    private TextView studyTaskHeadProcessRankArchive, studyTaskHeadProcessRankArchiveScore, studyTaskHeadProcessRankArchiveRank,
            studyTaskHeadAcquireScoreArchive, studyTaskHeadFinalScoreArchive;
    private TaskDetailPresenter presenter;
    private TaskDetailAdapter taskDetailAdapter;
    private boolean isFirstIn = true;
    private MyHandler handler = new MyHandler(this);

    /**
     * Static class holding only a weak reference, so a pending delayed refresh does not keep a
     * finished activity alive. Any message reloads the plan detail, and only if the activity, its
     * detail and its plan still exist.
     */
    static class MyHandler extends Handler {
        WeakReference<TaskDetailActivity> activityRef;

        private MyHandler(TaskDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaskDetailActivity activity = activityRef.get();
            if (activity != null && activity.detailBean != null && activity.detailBean.getPlan() != null) {
                activity.presenter.getTaskDetail(activity.detailBean.getPlan().getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        // initEvent must run after setContentView so the bound RecyclerView exists; the bar
        // colours are then set to the task detail skin colour.
        setContentView(R.layout.activity_layout_task_detail);
        initEvent();
        setStatusBarWhiteText();
        setToolBarColor(R.color.skin_task_detail_bar_color);
        setStatusColor(R.color.skin_task_detail_bar_color);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The first resume is skipped because initEvent has already drawn the data passed in the
        // intent. Later resumes, such as returning from a knowledge item, reload after 500 ms.
        if (!isFirstIn && detailBean != null && presenter != null && taskDetailAdapter != null) {
            handler.sendEmptyMessageDelayed(0, 500);
        }
        isFirstIn = false;
        // Plan status "6" is the archive state: it logs an archive access, and any other plan logs
        // a normal detail access.
        if (detailBean != null && detailBean.getDetails() != null && detailBean.getPlan().getPlanStatus().equals("6")) {//查看存档日志
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_ARCHIVE_DETAIL, detailBean.getPlan().getId());
        } else if (detailBean != null && detailBean.getPlan() != null) {//查看学习计划详情日志
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_DETAIL, detailBean.getPlan().getId());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Zeroes every item animation and turns off change animations so reloading the list does not
     * animate rows. The cast works only while the animator is a SimpleItemAnimator.
     */
    public void closeDefaultAnimator() {
        taskDetailRecyclerView.getItemAnimator().setAddDuration(0);
        taskDetailRecyclerView.getItemAnimator().setChangeDuration(0);
        taskDetailRecyclerView.getItemAnimator().setMoveDuration(0);
        taskDetailRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) taskDetailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The detail comes from the "task_detail" extra. The header and first render happen only when
     * it has a details list; otherwise only the empty view is shown.
     */
    private void initEvent() {
        detailBean = (TaskDetailBean) getIntent().getSerializableExtra("task_detail");
        taskDetailAdapter = new TaskDetailAdapter(new ArrayList<>(), this);
        presenter = new TaskDetailPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        taskDetailRecyclerView.setLayoutManager(manager);
        taskDetailRecyclerView.setAdapter(taskDetailAdapter);
        closeDefaultAnimator();
        // Lets the header and the empty view be shown at the same time.
        taskDetailAdapter.setHeaderAndEmpty(true);
        taskDetailAdapter.setOnItemClickListener(this);
        showToolbar();
        showBackImg();
        if (detailBean != null && detailBean.getDetails() != null) {
            showBackImg(R.drawable.common_back_nav_left_white_android);
            setToolbarTitle(detailBean.getPlan().getName() + "", -1);
            showMoreImg(R.drawable.dxskin_more_white, "Task", detailBean.getIsSyncProgress());
            initHeadProgress();
            refreshUi();
        } else {
            taskDetailAdapter.setEmptyView(new UIEmptyBaseView(this,
                    0, R.string.studyplan_taskcallback).getEmptyView());
        }
    }


    /**
     * Builds the list header. It is inflated against the RecyclerView's parent for layout params
     * but not attached, since the adapter adds it as a header. refreshUi depends on the views
     * found here.
     */
    private void initHeadProgress() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_layout_task_detail_newhead, (ViewGroup) taskDetailRecyclerView.getParent(), false);
        progress = (TaskDetailView) view.findViewById(R.id.study_task_head_progress);
        studyTaskHeadLabelArchive = (LinearLayout) view.findViewById(R.id.study_task_head_label_archive);
        studyTaskHeadLabel = (LinearLayout) view.findViewById(R.id.study_task_head_label);
        notUseScore = (TextView) view.findViewById(R.id.not_use_score);
        // Score mode 0 shows the "not use score" notice.
        if (detailBean.getPlan().getGetScoreMode() == 0) {
            notUseScore.setVisibility(View.VISIBLE);
        } else {
            notUseScore.setVisibility(View.GONE);
        }
        studyTaskHeadDirectorArchive = (TextView) view.findViewById(R.id.study_task_head_director_archive);
        studyTaskHeadPeriodTimeArchive = (TextView) view.findViewById(R.id.study_task_head_period_time_archive);
        studyTaskHeadTotalTimeArchive = (TextView) view.findViewById(R.id.study_task_head_total_time_archive);
        studyTaskHeadTotalScoreArchive = (TextView) view.findViewById(R.id.study_task_head_total_score_archive);
        studyTaskHeadTotalKnowledgeArchive = (TextView) view.findViewById(R.id.study_task_head_total_knowledge_archive);
        studyTaskHeadTotalExamArchive = (TextView) view.findViewById(R.id.study_task_head_total_exam_archive);


        studyTaskHeadDirector = (TextView) view.findViewById(R.id.study_task_head_director);
        studyTaskHeadEndTime = (TextView) view.findViewById(R.id.study_task_head_end_time);
        View studyTaskAcrhiveCardBg = view.findViewById(R.id.study_task_archive_card_bg);
        tvRankInfo = (TextView) view.findViewById(R.id.tv_rank_info);
        studyTaskHeadFinalScoreArchiveTip = (TextView) view.findViewById(R.id.study_task_head_final_score_archive_tip);
        layoutBottomFile = (LinearLayout) view.findViewById(R.id.layout_bottom_file);
        studyTaskHeadProcessRankArchive = (TextView) view.findViewById(R.id.study_task_head_process_rank_archive);
        studyTaskHeadAcquireScoreArchive = (TextView) view.findViewById(R.id.study_task_head_acquire_score_archive);
        studyTaskHeadFinalScoreArchive = (TextView) view.findViewById(R.id.study_task_head_final_score_archive);
        SkinCompatLinearLayout studyTaskHeadProgressLayout = (SkinCompatLinearLayout) view.findViewById(R.id.study_task_head_progress_layout);
        // The certificate, rank score/rank and final-score-layout fields are found only in this
        // archive branch. They stay unset for other plans and are used only in refreshUi's archive
        // path.
        if (detailBean.getPlan().getPlanStatus().equals("6")) {//显示存档的内容
            AutoLinearLayout studyTaskArchiveLayout = (AutoLinearLayout) view.findViewById(R.id.study_task_archive_layout);
            studyTaskArchiveLayout.setVisibility(View.VISIBLE);
            // The archive card's height is known only after layout, so this runs on the first
            // layout pass and removes itself. It runs once even though layout repeats.
            studyTaskArchiveLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        studyTaskArchiveLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        studyTaskArchiveLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int mHeight = studyTaskArchiveLayout.getHeight();
                    // Integer maths: a 200 px card gives 200 / 5 * 3 = 120 px bottom padding and a
                    // -100 px top margin. This pulls the card up to overlap the progress area.
                    studyTaskHeadProgressLayout.setPadding(0, 0, 0, mHeight / 5 * 3);
                    AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) studyTaskArchiveLayout.getLayoutParams();
                    params.topMargin = -mHeight / 2;
                    studyTaskArchiveLayout.setLayoutParams(params);
                    studyTaskAcrhiveCardBg.setVisibility(View.VISIBLE);
                }
            });
            studyTaskHeadCertificateArchive = (TextView) view.findViewById(R.id.study_task_head_certificate_archive);

            studyTaskHeadProcessRankArchiveScore = (TextView) view.findViewById(R.id.study_task_head_certificate_archive_score);
            studyTaskHeadProcessRankArchiveRank = (TextView) view.findViewById(R.id.study_task_head_certificate_archive_rank);
            studyTaskHeadFinalScoreArchiveLayout = (LinearLayout) view.findViewById(R.id.study_task_head_final_score_archive_layout);

            studyTaskHeadCertificateArchive.setOnClickListener(this);
            showMoreImg(R.drawable.bar_icon_share, "task_share", detailBean.getIsSyncProgress());
            // Passes the status as a number (6) to the adapter.
            taskDetailAdapter.setType(Integer.valueOf(detailBean.getPlan().getPlanStatus()));
        }
        progress.setOnClickListener(this);
        taskDetailAdapter.addHeaderView(view);
        // Scales the header for the screen after it is added.
        AutoUtils.autoSize(view);
    }

    private TaskDetailBean detailBean;

    /**
     * Fills the header from the current plan. It assumes initHeadProgress has already run.
     */
    private void refreshUi() {
        TaskDetailBean.PlanBean plan = detailBean.getPlan();
        // Progress is truncated, not rounded: "66.7" becomes 66.
        progress.setProgress(Double.valueOf(plan.getProgress()).intValue());
        if (plan.getPlanStatus().equals("6")) {
            layoutBottomFile.setVisibility(View.VISIBLE);
            studyTaskHeadLabelArchive.setVisibility(View.VISIBLE);
            studyTaskHeadLabel.setVisibility(View.GONE);
            studyTaskHeadDirectorArchive.setText(plan.getCreateUsername());
            studyTaskHeadPeriodTimeArchive.setText(Utils.formatData3(plan.getPlannedStartDate()) + "-" + Utils.formatData3(plan.getPlannedEndDate()));
            studyTaskHeadTotalTimeArchive.setText(plan.getStandardStudyHours() + getString(R.string.common_min));
            studyTaskHeadTotalScoreArchive.setText(plan.getStandardStudyScore());
            studyTaskHeadTotalKnowledgeArchive.setText(plan.getKnowledgeNum() + getString(R.string.common_individual));
            studyTaskHeadTotalExamArchive.setText(plan.getExamNum() + getString(R.string.common_item));
            studyTaskHeadAcquireScoreArchive.setText(plan.getActualStudyScore());
            // A study order index of "0" means no rank, shown as "-".
            studyTaskHeadProcessRankArchive.setText(!"0".equals(plan.getStudyOrderIndex()) ? plan.getStudyOrderIndex() : "-");
            // Completion setting 0: only a certificate is shown, and only when one was issued. Any
            // other setting shows the final score plus the certificate if present.
            if (plan.getPlanCompleteSetting() == 0) {//获得证书才有证书===不算分 有证书 显示证书 无证书不显示任何东西
                if (!Utils.isEmpty(plan.getUserCertificateId())) {
                    studyTaskHeadFinalScoreArchiveTip.setVisibility(View.GONE);
                    studyTaskHeadFinalScoreArchive.setVisibility(View.GONE);
                    studyTaskHeadCertificateArchive.setVisibility(View.VISIBLE);
                    studyTaskHeadProcessRankArchiveScore.setVisibility(View.GONE);
                    studyTaskHeadProcessRankArchiveRank.setVisibility(View.GONE);
                } else {
                    studyTaskHeadProcessRankArchiveScore.setVisibility(View.GONE);
                    studyTaskHeadProcessRankArchiveRank.setVisibility(View.GONE);
                    studyTaskHeadFinalScoreArchiveLayout.setVisibility(View.GONE);
                }
            } else {//显示分数，有证书则同时显示证书
                if (Utils.isEmpty(plan.getUserCertificateId())) {
                    studyTaskHeadCertificateArchive.setVisibility(View.GONE);
                    studyTaskHeadProcessRankArchiveScore.setVisibility(View.GONE);
                    studyTaskHeadProcessRankArchiveRank.setVisibility(View.GONE);
                } else {
                    studyTaskHeadCertificateArchive.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space so the certificate layout does
                    // not shift.
                    studyTaskHeadProcessRankArchiveScore.setVisibility(View.INVISIBLE);
                    studyTaskHeadProcessRankArchiveRank.setVisibility(View.INVISIBLE);
                }
                studyTaskHeadFinalScoreArchiveLayout.setVisibility(View.VISIBLE);
                // Exam status maps to text. Empty, NotStarted or Evaluating show 0 (not taken);
                // Submited or Marking show "-" (marking). Done shows the score with pass when
                // examIsPass is "1". Any other status leaves the previous text unchanged.
                if (Utils.isEmpty(plan.getExamStatus()) || plan.getExamStatus().equals("NotStarted") || plan.getExamStatus().equals("Evaluating")) {
                    studyTaskHeadFinalScoreArchive.setText("0" + getString(R.string.common_scores) + "（" + getString(R.string.common_notexam) + ")");
                } else if (plan.getExamStatus().equals("Submited") || plan.getExamStatus().equals("Marking")) {
                    studyTaskHeadFinalScoreArchive.setText("-" + "（" + getString(R.string.exam_marking) + "）");
                } else if (plan.getExamStatus().equals("Done")) {
                    if (plan.getExamIsPass().equals("1")) {
                        studyTaskHeadFinalScoreArchive.setText(plan.getExamScore() + getString(R.string.common_scores) + "（" + getString(R.string.common_pass) + ")");
                    } else {
                        studyTaskHeadFinalScoreArchive.setText(plan.getExamScore() + getString(R.string.common_scores) + "（" + getString(R.string.common_notpass) + ")");
                    }
                }
            }
        } else {
            layoutBottomFile.setVisibility(View.GONE);
            studyTaskHeadLabelArchive.setVisibility(View.GONE);
            studyTaskHeadLabel.setVisibility(View.VISIBLE);
            studyTaskHeadDirector.setText(plan.getCreateUsername());
            studyTaskHeadEndTime.setText(Utils.formatData1(plan.getPlannedEndDate()));

            // Non-archive plans reuse the archive-named rank and score views with the ranking and
            // total labels.
            tvRankInfo.setText(getResources().getString(R.string.common_ranking));
            studyTaskHeadFinalScoreArchiveTip.setText(getResources().getString(R.string.studyplan_total));
            studyTaskHeadProcessRankArchive.setText(!"0".equals(plan.getStudyOrderIndex()) ? plan.getStudyOrderIndex() : "-");
            studyTaskHeadAcquireScoreArchive.setText(plan.getActualStudyScore());
            studyTaskHeadFinalScoreArchive.setText(plan.getStandardStudyScore());
        }

        presenter.checkStudyStatus(plan.getParentPlanId());
    }

    @Override
    public void loadTaskDetailSuccess(TaskDetailBean taskDetailBean) {
        // A reload without details clears the list and header, switches to a white toolbar with a
        // dark back icon and no more button, and shows the empty view.
        detailBean = taskDetailBean;
        if (detailBean != null && detailBean.getDetails() != null) {
            if (taskDetailAdapter.getHeaderLayoutCount() == 0) {
                initHeadProgress();
            }
            refreshUi();
        } else {
            taskDetailAdapter.setNewData(new ArrayList<>());
            getToolbar().setBackgroundColor(Color.WHITE);
            showBackImg(R.drawable.common_back_nav_left_android);
            hideMoreImg();
            taskDetailAdapter.removeAllHeaderView();
            taskDetailAdapter.setEmptyView(new UIEmptyBaseView(this,
                    0, R.string.studyplan_taskcallback).getEmptyView());
        }
    }

    @Override
    public void showTaskDetailList() {//通过多条目显示任务列表
        HashMap<Integer, Integer> localIndexMap = new HashMap<>();
        List<DetailBean> detailBeanList = detailBean.getDetails();
        if (detailBeanList == null || detailBeanList.size() <= 0) {//判断是否有课程
            if (taskDetailAdapter != null) {
                taskDetailAdapter.setEmptyView(new UIEmptyBaseView(this,
                        0, R.string.studyplan_taskcallback).getEmptyView());
            }
            return;
        }
        // Phase indices are stored under keys 0..n-1 in the order first seen, not sorted.
        // Duplicates are detected by string value.
        HashMap<Integer, String> allPhaseId = new HashMap<>();
        int size = 0;
        for (int i = 0; i < detailBeanList.size(); i++) {
            if (!allPhaseId.containsValue(detailBeanList.get(i).getPhase_orderIndex())) {
                allPhaseId.put(size, detailBeanList.get(i).getPhase_orderIndex());
                size++;
            }
        }
        List<TaskDetailMultipleItem> taskMuliplteList = new ArrayList<>();
        for (int j = 0; j < allPhaseId.size(); j++) {
            // The local detailBean shadows the field. It gets only the phase fields, copied from
            // the first item of the phase, so it has no file type.
            DetailBean detailBean = new DetailBean();
            for (int i = 0; i < detailBeanList.size(); i++) {
                // Phases are matched by the integer value of the order index.
                if (Double.valueOf(detailBeanList.get(i).getPhase_orderIndex()).intValue() == Double.valueOf(allPhaseId.get(j)).intValue()) {
                    detailBean.setPhase_id(detailBeanList.get(i).getPhase_id());
                    detailBean.setPhase_name(detailBeanList.get(i).getPhase_name());
                    detailBean.setPhase_orderIndex(detailBeanList.get(i).getPhase_orderIndex());
                    detailBean.setPhase_summary(detailBeanList.get(i).getPhase_summary());
                    break;
                }
            }
            taskMuliplteList.add(new TaskDetailMultipleItem(detailBean, TaskDetailMultipleItem.TASK_DETAIL_TYPE));
            int num = 1;//处理单个阶段内的序号
            for (int i = 0; i < detailBeanList.size(); i++) {
                if (Double.valueOf(detailBeanList.get(i).getPhase_orderIndex()).intValue() == Double.valueOf(allPhaseId.get(j)).intValue()) {
                    DetailBean thisDetailBean = detailBeanList.get(i);
                    // Numbers items from 1 within each phase. This writes into the beans of the
                    // loaded detail itself.
                    thisDetailBean.setOrderId(num);
                    taskMuliplteList.add(new TaskDetailMultipleItem(thisDetailBean, TaskDetailMultipleItem.TASK_DETAIL_LIST));
                    num++;
                }
            }
            // Maps a phase index to its item count. The index string must be an integer here or
            // Integer.valueOf throws. Example: indices "1","1","2" give rows H1, 1, 2, H2, 1 and
            // the map {1=2, 2=1}.
            localIndexMap.put(Integer.valueOf(allPhaseId.get(j)), num - 1);
        }
        taskDetailAdapter.setLocalIndexMap(localIndexMap);
        taskDetailAdapter.setNewData(taskMuliplteList);
    }

    @Override
    public void syncSuccess() {
        // After a sync, the detail reloads with the same 500 ms delay used on resume.
        if (detailBean != null && presenter != null && taskDetailAdapter != null) {
            handler.sendEmptyMessageDelayed(0, 500);
        }
        Alert.getInstance().showToast(getMbContext().getResources().getString(R.string.common_sync_success));
    }

    @Override
    public void showTipPage() {
        // Clears the list and shows the error-style empty view.
        if (taskDetailAdapter != null) {
            taskDetailAdapter.setNewData(new ArrayList<>());
            taskDetailAdapter.setEmptyView(new UIEmptyBaseView(this,
                    R.drawable.common_task_error, R.string.studyplan_taskmodifying, 87).getEmptyView());
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The getTag cast requires any tag on a clicked view to be a String or null. The share
        // icon, tagged "task_share" in archive mode, is handled first. Both exits call
        // onClickEventExit to pair with the enter call.
        if (!Utils.isEmpty((String) v.getTag())) {
            if (v.getTag().equals("task_share")) {
                taskRankArchiveShare();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        switch (v.getId()) {
            case R.id.study_task_head_progress:
                quickStudyClick();
                break;
            case R.id.study_task_head_certificate_archive:
                // Certificate status 1 is revoked and 2 is expired. Only other values open the
                // certificate page, but the check is logged in every case.
                if (detailBean.getPlan().getUserCertificateStatus() == 1) {//证书已撤销
                    Alert.getInstance().showToast(getString(R.string.studyplan_taskcertificaterevoked));
                } else if (detailBean.getPlan().getUserCertificateStatus() == 2) {//证书已过期
                    Alert.getInstance().showToast(getString(R.string.studyplan_taskcertificateexpired));
                } else {
                    String url = "o/#/my/certificate/" + detailBean.getPlan().getUserCertificateId() + "/detail?ctype=" + detailBean.getPlan().getCertificateType();
                    OpenMedia.loadInner(url, true);
                }
                LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CHECK_CIRTIFICATE, detailBean.getPlan().getId());
                break;
            default:
                super.onClick(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void taskRankArchiveShare() {
        Intent intent = new Intent(this, TaskArchiveShareActivity.class);
        intent.putExtra("task_detail", detailBean);
        startActivity(intent);
    }

    /**
     * Continue study opens the detail whose userKnowledgeId matches continueStudyId. It does
     * nothing when the id is empty or has no match.
     */
    private void quickStudyClick() {
        String userKnowledgeId = detailBean.getContinueStudyId();
        if (Utils.isEmpty(userKnowledgeId)) {
            return;
        }
        DetailBean showDetailBean = null;
        for (int m = 0; m < detailBean.getDetails().size(); m++) {
            if (userKnowledgeId.equals(detailBean.getDetails().get(m).getUserKnowledgeId())) {
                showDetailBean = detailBean.getDetails().get(m);
                break;
            }
        }
        if (showDetailBean != null) {
            openFilterNetwork(showDetailBean);
            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLANDETIAL_CONTINUE_STY);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Archived plans are read-only, so item clicks are ignored.
        if ((detailBean == null) || (detailBean.getDetails() == null) || (detailBean.getPlan().getPlanStatus().equals("6"))) {
            return;
        }
        // Position indexes the adapter data, not counting the header view.
        DetailBean itemBean = ((TaskDetailMultipleItem) adapter.getData().get(position)).getDetailBean();
        // Phase header rows have no file type, so only content rows react.
        if (Utils.isEmpty(itemBean.getFileType())) {
            return;
        }
        presenter.getPlanItemStats(detailBean.getPlan().getParentPlanId(), itemBean.getParentPhaseId(), itemBean.getStudyPlanContentId(), itemBean);

    }

    @Override
    public void checkSuccess(DetailBean detailBean) {
        openFilterNetwork(detailBean);
    }

    private void openFilterNetwork(final DetailBean subDetailBean) {
        // When the network prompt applies and the connection is mobile data, the user must confirm
        // first. Continue calls updateShowNetwork and then opens the item; cancel opens nothing.
        // Otherwise the item opens directly.
        if (Utils.needShowNetwork()) {
            CommitteeNetworkStatus netStatus = NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext());
            if (netStatus == CommitteeNetworkStatus.MOBILE) {
                Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip),
                        getString(R.string.common_msg_prompt1), getString(R.string.common_cancel), getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {

                            @Override
                            public void rightBtn() {
                                super.rightBtn();
                                Utils.updateShowNetwork();
                                openKnowledge(subDetailBean);
                            }
                        });

            } else {
                openKnowledge(subDetailBean);
            }
        } else {
            openKnowledge(subDetailBean);
        }
    }

    /**
     * Fills both a knowledge detail and an exam bean with the same item ids, so the one wrapper
     * carries the data for either kind of content. pid, parentplanid and masterid all use the
     * parent plan id; upid and surveyId use the plan id.
     */
    private void openKnowledge(DetailBean subDetailBean) {
        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setPid("" + detailBean.getPlan().getParentPlanId());
        knowDetailFromH5.setId(subDetailBean.getKnowledgeId());
        knowDetailFromH5.setUserKnowledgeId(subDetailBean.getUserKnowledgeId());
        knowDetailFromH5.setT("1");
        knowDetailFromH5.setType(subDetailBean.getFileType());
        knowDetailFromH5.setUpid(detailBean.getPlan().getId() + "");
        knowDetailFromH5.setIsFace(detailBean.getPlan().getIsOpenFaceId());//是否开启人脸识别
        knowDetailFromH5.setOrgGroupId(detailBean.getPlan().getOrgGroupId());
        knowDetailFromH5.setSurveyId(detailBean.getPlan().getId());

        ExamBean examBean = new ExamBean();
        examBean.setAid(subDetailBean.getKnowledgeId());
        examBean.setExamid(subDetailBean.getKnowledgeSourceId());
        examBean.setUserexammapid(subDetailBean.getUserKnowledgeId());
        examBean.setParentplanid(detailBean.getPlan().getParentPlanId());
        examBean.setMasterid(detailBean.getPlan().getParentPlanId());
        examBean.setCid("");
        examBean.setType("exam");
        examBean.setT(1);

        NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        knowledgeWrapperBean.setKnowledgeType(subDetailBean.getKnowledgeType());
        knowledgeWrapperBean.setFileType(subDetailBean.getFileType());
        knowledgeWrapperBean.setSupportApp(subDetailBean.isSupportApp());
        knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        knowledgeWrapperBean.setExamBean(examBean);
        OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
    }

    @Override
    public void onItemClick(String tag) {
        super.onItemClick(tag);
        switch (tag) {
            case "task_summary":
                // An empty plan description falls back to the "no introduction" text.
                Alert.getInstance().showOne(Utils.isEmpty(detailBean.getPlan().getDescription()) ?
                        getString(R.string.common_nointroduction) : detailBean.getPlan().getDescription(), getString(R.string.studyplan_taskintroduction), GravityEnum.START);
                LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_SUMMARY, detailBean.getPlan().getId());
                break;
            case "message_group":
                Alert.getInstance().showToast("message_group");
                break;
            case "sync_process":
                // The result comes back through syncSuccess, which reloads the detail.
                presenter.syncStudyProgress(detailBean.getPlan().getParentPlanId());
                LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_SYNC, detailBean.getPlan().getId());
                break;
            case "share_rank":
                taskRankArchiveShare();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The performance monitor's begin calls come before the super call and its end calls after
        // it, so each lifecycle step is timed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
