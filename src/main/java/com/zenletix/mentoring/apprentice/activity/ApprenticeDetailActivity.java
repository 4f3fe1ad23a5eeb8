package com.zenletix.mentoring.apprentice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.GravityEnum;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.adapter.ApprenticeDetailAdapter;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;
import com.zenletix.mentoring.apprentice.contract.ApprenticeDetailContract;
import com.zenletix.mentoring.apprentice.presenter.ApprenticeDetailPresenter;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityAppretentdetailBinding;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.listener.HeadListener;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.base.frame.utils.ui.ViewCalculateUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 带教项目详情（进行中/已完成）
 */
public class ApprenticeDetailActivity extends BaseActivity implements ApprenticeDetailContract.View, ApprenticeDetailAdapter.SchemeItemOnclickListener, HeadListener {

    public static final String TYPE_APPRENTICE_DETAIL = "TYPE_APPRENTICE_DETAIL";
    public static final int APPRENTICE_DETAIL_PROCESSING = 0;
    public static final int APPRENTICE_DETAIL_COMPLETED = 1;

    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityAppretentdetailBinding binding;
    private ApprenticeDetailContract.Presenter presenter;
    private int type;
    private String mapId = "";
    private ApprenticeDetailBean apprenticeDetailBean;
    private ApprenticeDetailAdapter apprenticeDetailAdapter;
    private boolean isNeedRefresh;//是否需要刷新
    private int quickStartStatus = -1;   //快开按钮状态(-1 不显示， 0 开始学习，1 继续学习， 2 自我评定)
    private int currentOpenTaskPosition = 0;//当前操作任务所在学段position
    private String periodId = "";
    private ApprenticeDetailBean.PeriodsBean.TasksBean quickStartBean;
    private String projectId = "";

    @Override
    public void setPresenter(ApprenticeDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_appretentdetail);

        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // The header height includes the status bar and a 48dp toolbar on top of the scaled 406
        // height.
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailBigImg, -1, UIUtils.getInstance().getRealHeight(406) + UIUtils.getInstance().getStatusBarHeight() + Utils.dip2px(48), false);

        // The page is drawn immersively, so the toolbar is pushed down by the status bar height.
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailToolbar, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringStuDetailBack, 58, 0, 58, 0);

        ViewCalculateUtil.setTextSize(binding.mentoringStuDetailTitle, 49);
        ViewCalculateUtil.setViewPadding(binding.mentoringStuDetailSummary, 61, 0, 61, 0);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailBigInfo, 0, 36, 0, 50);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailHead, UIUtils.getInstance().getRealHeight(224), UIUtils.getInstance().getRealHeight(224), 81, 0, 0, 0, false);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailName, 60, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringStuDetailName, 49);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailContractLayout, 0, 0, 80, 0);

        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuDetailMessage, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), false);

        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuDetailPhone, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), 70, 0, 0, 0, false);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailSchemeDetail, 994, -2, 0, 0, 0, 0);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailSmallViewLayout, -1, 219);

        ViewCalculateUtil.setViewFrameLayoutParam(binding.mentoringStuDetailSmallView, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringStuDetailBack2, 58, 0, 47, 0);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailContractLayout2, 58, 0, 80, 0);

        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringStuDetailSmallHead, UIUtils.getInstance().getRealWidth(118), UIUtils.getInstance().getRealWidth(118), 0, 0, 0, 0, false);
        ViewCalculateUtil.setTextSize(binding.mentoringStuDetailSmallName, 38);

        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuDetailMessage2, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), false);

        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringStuDetailPhone2, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), 70, 0, 0, 0, false);

    }

    private void initEvent() {
        UIUtils.getInstance().immersive();
        // The presenter field is only set through setPresenter, so this must run before presenter
        // is used below.
        new ApprenticeDetailPresenter(this, this);

        binding.setListener(this);

        // A missing extra is treated as an in-progress project.
        type = getIntent().getIntExtra(TYPE_APPRENTICE_DETAIL, APPRENTICE_DETAIL_PROCESSING);

        if (type == APPRENTICE_DETAIL_PROCESSING) {
            mapId = getIntent().getStringExtra("mapId");
            if (Utils.isEmpty(mapId)) {
                finish();
            }

            presenter.loadApprenticeDetail(mapId);
        } else if (type == APPRENTICE_DETAIL_COMPLETED) {
            // Completed projects take mapId from the serialized summary bean instead of a plain
            // string extra.
            ProjectSummarizeBean projectSummarizeBean = (ProjectSummarizeBean) getIntent().getSerializableExtra("APPRENTICE_DETAIL_COMPLETED");
            if (projectSummarizeBean == null) {
                finish();
                return;
            }
            mapId = projectSummarizeBean.getMapId();
            presenter.loadApprenticeDetail(mapId);
        }

        apprenticeDetailAdapter = new ApprenticeDetailAdapter();
        binding.mentoringStuDetailSchemeDetail.setLayoutManager(new LinearLayoutManager(this));
        binding.mentoringStuDetailSchemeDetail.setAdapter(apprenticeDetailAdapter);
        // The list sits inside the NestedScrollView, so the outer view does the scrolling.
        binding.mentoringStuDetailSchemeDetail.setNestedScrollingEnabled(false);
        binding.mentoringStuDetailSchemeDetail.setFocusableInTouchMode(false);
        ((SimpleItemAnimator) binding.mentoringStuDetailSchemeDetail.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.mentoringStuDetailSchemeDetail.requestFocus();

        apprenticeDetailAdapter.setItemOnclickListener(this);
        apprenticeDetailAdapter.setType(type);
        apprenticeDetailAdapter.setMapId(mapId);

        final int height = UIUtils.getInstance().getRealHeight(219);
        binding.mentoringStuDetailScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Negative overscroll values are treated as 0.
            if (scrollY < 0) {
                scrollY = 0;
            }
            Log.e("roy " + scrollY);
            // The compact header appears once scrolling passes a third of the scaled 219 height,
            // for example past 73 when the real height is 219.
            if (scrollY > height / 3) {
                binding.mentoringStuDetailSmallViewLayout.setVisibility(View.VISIBLE);
            } else {
                binding.mentoringStuDetailSmallViewLayout.setVisibility(View.GONE);
            }
        });

        // Stays visible until loadApprenticeDetailDataSuccess hides it.
        showImageLoading(binding.mentoringStuDetailRoot);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The first resume only sets isNeedRefresh, because initEvent already started a load.
        // Later resumes, after returning from a task, reload after 1500 ms.
        if (type == APPRENTICE_DETAIL_PROCESSING) {//从任务页面返回后延迟刷新
            if (isNeedRefresh && presenter != null && mapId != null) {
                handler.sendEmptyMessageDelayed(0, 1500);
            }
        }
        isNeedRefresh = true;

        if (type == APPRENTICE_DETAIL_PROCESSING){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYSTUDENT_DETAIL);
        }else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYOLDSTUDENT_FINISH_DETAIL);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void loadApprenticeDetailDataSuccess(ApprenticeDetailBean apprenticeDetailBean) {
        hideImageLoading();
        // The delayed reload on resume often returns unchanged data, so equal toString output
        // skips the redraw and the adapter reset.
        if (this.apprenticeDetailBean != null && apprenticeDetailBean.toString().equals(this.apprenticeDetailBean.toString())) {
            return;
        }
        this.apprenticeDetailBean = apprenticeDetailBean;
        projectId = apprenticeDetailBean.getProjectId();
        binding.mentoringStuDetailName.setText("" + apprenticeDetailBean.getTeacherName());
        binding.mentoringStuDetailSmallName.setText("" + apprenticeDetailBean.getTeacherName());
        // The call buttons are hidden in both headers when there is no teacher mobile number.
        if (Utils.isEmpty(apprenticeDetailBean.getTeacherMobile())) {
            binding.mentoringStuDetailPhone.setVisibility(View.GONE);
            binding.mentoringStuDetailPhone2.setVisibility(View.GONE);
        } else {
            binding.mentoringStuDetailPhone.setVisibility(View.VISIBLE);
            binding.mentoringStuDetailPhone2.setVisibility(View.VISIBLE);
        }
        Utils.loadImg(this, apprenticeDetailBean.getTeacherAvator(), binding.mentoringStuDetailHead, true);
        Utils.loadImg(this, apprenticeDetailBean.getTeacherAvator(), binding.mentoringStuDetailSmallHead, true);
        binding.mentoringStuDetailTitle.setText(apprenticeDetailBean.getProjectName());

        // The summary pops up automatically once per project and user, and only for in-progress
        // projects that have a description. The flag is stored right after it is shown.
        if (!LocalDataTool.getInstance().getBoolean(this.apprenticeDetailBean.getProjectId() + ZenletixDbUtils.getInstance().getUserId(), false) && !Utils.isEmpty(apprenticeDetailBean.getProjectDescription()) && type == APPRENTICE_DETAIL_PROCESSING) {
            showSummary();
            LocalDataTool.getInstance().putBoolean(this.apprenticeDetailBean.getProjectId() + ZenletixDbUtils.getInstance().getUserId(), true);
        }
        // Message 1 builds the expanded flags and canClick values after the header has been filled
        // in.
        handler.sendEmptyMessageDelayed(1, 100);
    }


    @Override
    public void getExamDetail(TaskDetails taskDetails) {
        if (type != APPRENTICE_DETAIL_PROCESSING) {
            // Completed projects open the exam statistics web page. In-progress ones post an exam
            // payload that carries arrangeId and mapId as masterid.
            EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + taskDetails.getArrangeId() + "/userexamstatistics?userexamid=" + taskDetails.getUserExamId(), "webview", "", false));
        } else {
            EventBus.getDefault().post(new OpenKnowledgeEvent("{\"id\":\"\",\"aid\":\"" + taskDetails.getArrangeId() + "\",\"masterid\":\"" + mapId + "\",\"t\":3,\"pid\":\"\",\"cid\":\"\",\"type\":\"exam\"}", "exam", "", true));
        }
    }

    @Override
    public void showQuickStartItem(ApprenticeDetailBean.PeriodsBean.TasksBean quickStartBean) {
        this.quickStartBean = quickStartBean;
    }

    @Override
    public void showStartButton() {
        // Completed projects never show the quick-start button.
        if (type == APPRENTICE_DETAIL_COMPLETED) {
            return;
        }
        binding.mentoringApprenticedetailQuickStartLayout.setVisibility(View.VISIBLE);
        binding.mentoringApprenticedetailQuickStart.setText(getString(R.string.common_studynow));
        quickStartStatus = 0;
    }

    @Override
    public void showContinueButton() {
        if (type == APPRENTICE_DETAIL_COMPLETED) {
            return;
        }
        binding.mentoringApprenticedetailQuickStartLayout.setVisibility(View.VISIBLE);
        binding.mentoringApprenticedetailQuickStart.setText(getString(R.string.common_resumestudy));
        quickStartStatus = 1;
    }

    @Override
    public void showCancelButton(String selfEvaluationId) {
        if (type == APPRENTICE_DETAIL_COMPLETED) {
            return;
        }
        // The self-evaluation button appears only while no selfEvaluationId exists. Once one
        // exists, the quick-start area is hidden.
        if (Utils.isEmpty(selfEvaluationId)) {
            binding.mentoringApprenticedetailQuickStartLayout.setVisibility(View.VISIBLE);
            binding.mentoringApprenticedetailQuickStart.setText(getString(R.string.ojt_staffselfevaluation));
            quickStartStatus = 2;
        } else {
            binding.mentoringApprenticedetailQuickStartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSchemeItemClick(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean, int position, boolean isCompleted) {
        // When isCompleted is false the item cannot be opened at all, and only the not-allowed
        // toast is shown.
        if (isCompleted) {
            //需要判断学段 + 任务间顺序学习控制
            if (!isNeedOrderStudyWithAllPeriod(tasksBean, true)) {
                // periodId passed here is the one the order check just set, so the check must run
                // first.
                presenter.openSchemeItem(tasksBean, apprenticeDetailBean, periodId, type);
            }
        } else {
            Alert.getInstance().showToast(getString(R.string.ojt_start_notallow));
        }
    }

    /**
     * 判断是否需要按顺序学习（是否需要弹出toast提示完成前面的学段或任务）
     */
    private boolean isNeedOrderStudyWithAllPeriod(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean, boolean needToast) {
        if (apprenticeDetailBean == null) {
            return false;
        }
        for (int i = 0; i < apprenticeDetailBean.getPeriods().size(); i++) {
            ApprenticeDetailBean.PeriodsBean periodsBean = apprenticeDetailBean.getPeriods().get(i);
            for (int j = 0; j < periodsBean.getTasks().size(); j++) {
                if (periodsBean.getTasks().get(j).getId().equals(tasksBean.getId())) {//找到即将打开的任务所在学段
                    periodId = periodsBean.getId();
                    currentOpenTaskPosition = i;//设定当前操作任务所在学段position
                    // Period ordering applies only when periodSetting is 1 and the task is not in
                    // the first period. Earlier periods are scanned backwards, and the nearest one
                    // with status 0/1 or 3 decides the result.
                    if (i > 0 && apprenticeDetailBean.getPeriodSetting() == 1) {//学段顺序学习校验，从上一学段往前查找
                        boolean isStartingPeriod = false, isFinishedPeriod = true;
                        for (int k = currentOpenTaskPosition - 1; k >= 0; k--) {
                            ApprenticeDetailBean.PeriodsBean periodsBean1 = apprenticeDetailBean.getPeriods().get(k);
                            //判断学段状态
                            int taskStatus = apprenticeDetailAdapter.currentProgress(periodsBean1, periodsBean1.getTaskDoneSkipped());
                            if (taskStatus == 0 || taskStatus == 1) {//提示完成上一学段
                                isFinishedPeriod = false;
                                break;
                            } else if (taskStatus == 3) {//提示所有学段顺序学习
                                isStartingPeriod = true;
                                break;
                            }
                        }
                        if (isStartingPeriod) {//所有学段顺序学习
                            if (needToast) {
                                Alert.getInstance().showToast(getString(R.string.mix_detail_orderstageall));
                            }
                            return true;
                        } else {
                            if (!isFinishedPeriod) {//需提示完成上一学段。
                                if (needToast) {
                                    Alert.getInstance().showToast(getString(R.string.common_stagestudy));
                                }
                                return true;
                            }
                        }
                    }
                    //当前学段，任务顺序学习校验
                    if (j > 0 && periodsBean.getTaskSetting() == 1) {
                        for (int k = j - 1; k >= 0; k--) {
                            ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean1 = periodsBean.getTasks().get(k);
                            if (tasksBean1.getStatus() == 0 || tasksBean1.getStatus() == 1) {//前面任务状态为0或1，提示顺序学习
                                // Completed projects are never blocked by an unfinished earlier
                                // task.
                                if (type == APPRENTICE_DETAIL_COMPLETED) {
                                    return false;
                                }
                                if (needToast) {
                                    Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                                }
                                return true;
                            } else if (periodsBean.getTaskDoneSkipped() == 1
                                    && (tasksBean1.getType() == 3 || tasksBean1.getType() == 4 || tasksBean1.getType() == 6 || tasksBean1.getType() == 8)) {
                                if (tasksBean1.getQualified() == 1) {
                                    continue;
                                } else {
                                    //未合格，需完成整个学段
                                    if (needToast) {
                                        Alert.getInstance().showToast(getString(R.string.mix_detail_orderstageall));
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof RefreshEvent) {
            // A refresh event of type 3 hides the quick-start area.
            if (((RefreshEvent) event).getType() == 3) {
                binding.mentoringApprenticedetailQuickStartLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadDataFailure() {

    }

    @Override
    public void onHeadItemClick(View view) {
        int id = view.getId();
        if (id == R.id.mentoring_stu_detail_back || id == R.id.mentoring_stu_detail_back_2) {
            finish();
        } else if (id == R.id.mentoring_stu_detail_summary) {
            showSummary();
        } else if (id == R.id.mentoring_stu_detail_message || id == R.id.mentoring_stu_detail_message_2) {
            Utils.chatIM(this, apprenticeDetailBean.getTeacherId());
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_DETAIL_DAIL, projectId);
        } else if (id == R.id.mentoring_stu_detail_phone || id == R.id.mentoring_stu_detail_phone_2) {
            requestCallPhonePermission(apprenticeDetailBean.getTeacherMobile());
        } else if (id == R.id.mentoring_apprenticedetail_quick_start) {
            quickStartClick();
        }
    }

    private void showSummary() {
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_PROJECT_SUMMARY);
        Alert.getInstance().showOne(
                Utils.isEmpty(apprenticeDetailBean.getProjectDescription()) ? getString(R.string.common_projectnotavailable) : apprenticeDetailBean.getProjectDescription()
                , getString(R.string.common_projectneedtoknow), getString(R.string.common_gotit), null, GravityEnum.START);
    }

    private void quickStartClick() {
        // The cases match quickStartStatus: 0 start, 1 continue, 2 self-evaluation. At -1 a click
        // does nothing.
        switch (quickStartStatus){
            case 0:
                // A missing quick-start task only produces a toast. The check below then skips
                // opening.
                if (quickStartBean == null){
                    Alert.getInstance().showToast(getString(R.string.ojt_start_notallow));
                }
                // The order check must run before openSchemeItem because it sets periodId for the
                // task being opened.
                if (null != quickStartBean && !isNeedOrderStudyWithAllPeriod(quickStartBean, true)) {
                    presenter.openSchemeItem(quickStartBean, apprenticeDetailBean, periodId, type);
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_DETAIL_QUICKSTART , projectId);
                }
                break;
            case 1:
                if (quickStartBean == null){
                    Alert.getInstance().showToast(getString(R.string.ojt_start_notallow));
                }
                if (null != quickStartBean && !isNeedOrderStudyWithAllPeriod(quickStartBean, true)) {
                    presenter.openSchemeItem(quickStartBean, apprenticeDetailBean, periodId, type);
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_DETAIL_CONTINUE , projectId);
                }
                break;
            case 2:
                Intent intent = new Intent(getMbContext(), ApprenticeSelfCommentActivity.class);
                intent.putExtra("teacherId", apprenticeDetailBean.getTeacherId());
                intent.putExtra("projectId", apprenticeDetailBean.getProjectId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Message 0 reloads the detail. Message 1 rebuilds the per-period expanded flags and canClick
     * values from apprenticeDetailBean.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    presenter.loadApprenticeDetail(mapId);
                    break;
                case 1:
                    List<Boolean> booleans = new ArrayList<>();
                    List<Integer> list = new ArrayList<>();
                    if (type == APPRENTICE_DETAIL_PROCESSING) {
                        try {
                            // The saved value holds one character per expanded period index, so
                            // "02" reopens periods 0 and 2. A parse failure is logged, and any
                            // indices read before it are kept.
                            String allOpenTaskPosition = LocalDataTool.getInstance().getString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + mapId);
                            char[] chars = allOpenTaskPosition.toCharArray();
                            for (char aChar : chars) {
                                list.add(Integer.parseInt(String.valueOf(aChar)));
                            }
                        } catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                        // A saved position of 0, or no saved position, also expands the first
                        // period.
                        currentOpenTaskPosition = LocalDataTool.getInstance().getInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + mapId, 0);
                        if (currentOpenTaskPosition == 0) {//默认打开第一个学段
                            list.add(0);
                        }
                    } else {
                        list.add(0);//默认打开第一个学段
                    }
                    for (int i = 0; i < apprenticeDetailBean.getPeriods().size(); i++) {
                        if (list.contains(i)) {
                            booleans.add(true);
                        } else {
                            booleans.add(false);
                        }


                        for(ApprenticeDetailBean.PeriodsBean.TasksBean bean :apprenticeDetailBean.getPeriods().get(i).getTasks() ) {
                            // Each call also overwrites periodId and currentOpenTaskPosition, so
                            // after this loop both hold the values for the last task checked.
                            // canClick is set to true when the order check blocks the task.
                            bean.setCanClick( isNeedOrderStudyWithAllPeriod(bean, false));
                        }
                    }
                    apprenticeDetailAdapter.setList(booleans);
                    apprenticeDetailAdapter.setNewData(apprenticeDetailBean.getPeriods());
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        if (apprenticeDetailAdapter != null) {
            //保存用户展开过的学段
            List<Boolean> booleans = apprenticeDetailAdapter.getList();
            // With no flags, nothing is written and the previously saved expansion state is kept.
            if (booleans == null || booleans.size() <= 0) {
                return;
            }
            StringBuilder allPeriodOpen = new StringBuilder();
            for (int i = 0; i < booleans.size(); i++) {
                if (booleans.get(i)) {
                    allPeriodOpen.append(i);
                }
            }
            // Written here and read back by handler message 1 on the next load, keyed by user and
            // mapId.
            LocalDataTool.getInstance().putString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + mapId, allPeriodOpen.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending reload and rebuild messages so none run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null){
            // Cleared so the null check in onResume stops any later reload.
            presenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
}
