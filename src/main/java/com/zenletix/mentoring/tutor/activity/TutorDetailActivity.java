package com.zenletix.mentoring.tutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.GravityEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityTutordetailBinding;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.listener.HeadListener;
import com.zenletix.mentoring.projectsummarize.activity.ProjectSummaryActivity;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.tutor.adapter.TutorDetailAdapter;
import com.zenletix.mentoring.tutor.adapter.TutorListSubAdapter;
import com.zenletix.mentoring.tutor.bean.TutorDetailBean;
import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zenletix.mentoring.tutor.contract.TutorDetailContract;
import com.zenletix.mentoring.tutor.presenter.TutorDetailPresenter;
import com.zenletix.mentoring.weight.MentoringTutorDialog;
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
 * Tutor's view of one student's mentoring plan. The TYPE_TUTOR_DETAIL extra selects the mode: 0 is
 * in progress and 1 is completed. The same two constants also serve as Handler message codes.
 */
public class TutorDetailActivity extends BaseActivity implements TutorDetailContract.View,
        TutorDetailAdapter.SchemeItemOnclickListener, BaseQuickAdapter.OnItemClickListener, HeadListener {
    public static final String TYPE_TUTOR_DETAIL = "TYPE_TUTOR_DETAIL";
    public static final int TUTOR_DETAIL_PROCESSING = 0;
    public static final int TUTOR_DETAIL_COMPLETED = 1;
    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityTutordetailBinding binding;
    private TutorDetailAdapter tutorDetailAdapter;
    private TutorListSubAdapter schemeListAdapter;
    private int type;
    private boolean isNeedRefresh;
    private TutorDetailContract.Presenter presenter;
    private String mapId;
    private MentoringTutorDialog.Builder builder;
    private int currentOpenTaskPosition = 0;
    private TutorDetailBean tutorDetailBean;

    @Override
    public void setPresenter(TutorDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_tutordetail);
        UIUtils.getInstance().immersive();
        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailBigImg, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getInstance().getRealHeight(406) + UIUtils.getInstance().getStatusBarHeight() + Utils.dip2px(48), false);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailToolbar, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringTutordetailBack, 58, 0, 58, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTutordetailTitle, 49);
        ViewCalculateUtil.setViewPadding(binding.mentoringTutordetailSummary, 61, 0, 61, 0);
        //head
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringBigInfo, 0, 36, 0, 50);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailHead, UIUtils.getInstance().getRealHeight(224), UIUtils.getInstance().getRealHeight(224), 81, 0, 0, 0, false);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailName, 60, 0, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTutordetailName, 49);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailContractLayout, 0, 0, 80, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailMessage, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), false);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailPhone, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), 70, 0, 0, 0, false);
        //upcoming
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailUpcomingLayout, 0, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailUpcoming, 994, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailProgressLayout4, 994, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ViewCalculateUtil.setViewFrameLayoutParam(binding.mentoringTutordetailProgressLayout, 994, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailProgressLayout2, 0, 25, 0, 25);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailSchemeProgress, UIUtils.getInstance().getRealWidth(285), UIUtils.getInstance().getRealWidth(285), false);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailSchemeProgress, 144, 0, 0, 53);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailCancelDate, 0, 28, 0, 0);
        ViewCalculateUtil.setTextSize(binding.mentoringTutordetailCancelDate, 39);
        ViewCalculateUtil.setTextSize(binding.mentoringTutordetailCancelScheme, 34);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailCancelScheme, 202, 70, 0, 66, 0, 0);
        //scheme
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailSchemeDetail, 994, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);

        //small
        ViewCalculateUtil.setViewFrameLayoutParam(binding.mentoringTutordetailSmallView, 0, UIUtils.getInstance().getStatusBarHeight(), 0, 0, false);
        ViewCalculateUtil.setViewPadding(binding.mentoringTutordetailBack2, 58, 0, 47, 0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailContractLayout2, 58, 0, 80, 0);
        ViewCalculateUtil.setViewRelativeLayoutParam(binding.mentoringTutordetailSmallHead, UIUtils.getInstance().getRealWidth(118), UIUtils.getInstance().getRealWidth(118), 0, 0, 0, 0, false);
        ViewCalculateUtil.setTextSize(binding.mentoringTutordetailSmallName, 38);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailMessage2, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), false);
        ViewCalculateUtil.setViewLinearLayoutParam(binding.mentoringTutordetailPhone2, UIUtils.getInstance().getRealWidth(81), UIUtils.getInstance().getRealWidth(81), 70, 0, 0, 0, false);
    }

    private void initEvent() {
        binding.setListener(this);
        // the presenter registers itself through setPresenter
        new TutorDetailPresenter(this, this);
        // A missing extra defaults to 0, the in-progress mode. For any value other than 0 or 1,
        // mapId stays null and nothing is loaded.
        type = getIntent().getIntExtra(TYPE_TUTOR_DETAIL, TUTOR_DETAIL_PROCESSING);
        // The presenter must already be registered by the constructor above, because both branches
        // call it.
        if (type == TUTOR_DETAIL_PROCESSING) {
            mapId = getIntent().getStringExtra("mapId");
            binding.mentoringTutordetailMessage.setVisibility(View.VISIBLE);
            binding.mentoringTutordetailMessage2.setVisibility(View.VISIBLE);
            schemeListAdapter = new TutorListSubAdapter();
            binding.mentoringTutorlistItemSub.setNestedScrollingEnabled(false);
            binding.mentoringTutorlistItemSub.setAdapter(schemeListAdapter);
            schemeListAdapter.setOnItemClickListener(this);
            presenter.loadSchemeDetail(mapId, TUTOR_DETAIL_PROCESSING);
        } else if (type == TUTOR_DETAIL_COMPLETED) {
            // The completed mode requires a ProjectSummarizeBean under this key. Without it,
            // getMapId() throws here.
            ProjectSummarizeBean projectSummarizeBean = (ProjectSummarizeBean) getIntent().getSerializableExtra("TUTOR_DETAIL_COMPLETED");
            mapId = projectSummarizeBean.getMapId();
            binding.mentoringTutordetailUpcomingLayout.setVisibility(View.GONE);
            // Both modes make their first load with TUTOR_DETAIL_PROCESSING. Later reloads from
            // the handler pass TUTOR_DETAIL_COMPLETED instead.
            presenter.loadSchemeDetail(mapId, TUTOR_DETAIL_PROCESSING);
        }

        tutorDetailAdapter = new TutorDetailAdapter();
        binding.mentoringTutordetailSchemeDetail.setAdapter(tutorDetailAdapter);
        binding.mentoringTutordetailSchemeDetail.setNestedScrollingEnabled(false);
        binding.mentoringTutordetailSchemeDetail.setFocusableInTouchMode(false);
        binding.mentoringTutordetailSchemeDetail.requestFocus();
        tutorDetailAdapter.setItemOnclickListener(this);
        tutorDetailAdapter.setType(type);
        tutorDetailAdapter.setMapId(mapId);
        // The compact header appears once the scroll passes a third of this scaled height. If
        // getRealHeight(219) returns 219, the threshold is 73 px.
        int scrollHeight = UIUtils.getInstance().getRealHeight(219);
        binding.mentoringTutordetailScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Overscroll can report a negative offset. It is clamped to 0 so it counts as "not
                // scrolled".
                if (scrollY < 0) {
                    scrollY = 0;
                }
                Log.e("roy " + scrollY);
                if (scrollY > (scrollHeight / 3)) {
                    binding.mentoringTutordetailSmallViewLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.mentoringTutordetailSmallViewLayout.setVisibility(View.GONE);
                }
            }
        });
        // The loading view is hidden only in loadSchemeDetailSuccess.
        showImageLoading(binding.mentoringTutordetailRoot);
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // isNeedRefresh is false on the first resume, so creation loads only once. Each later
        // resume in the in-progress mode schedules a reload 1.5 s later.
        if (type == TUTOR_DETAIL_PROCESSING && isNeedRefresh && presenter != null && mapId != null) {
            handler.sendEmptyMessageDelayed(TUTOR_DETAIL_PROCESSING, 1500);
        }
        isNeedRefresh = true;
        if (type == TUTOR_DETAIL_PROCESSING) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYTEACHER_DETAIL);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYTEACHER_FINISH_DETAIL);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void loadSchemeDetailSuccess(TutorDetailBean tutorDetailBean) {
        hideImageLoading();
        // The new bean is compared with the current one through toString(). A refresh whose data
        // renders the same string redraws nothing and does not rebuild the period list.
        if (this.tutorDetailBean == null || !this.tutorDetailBean.toString().equals(tutorDetailBean.toString())) {
            this.tutorDetailBean = tutorDetailBean;
            binding.mentoringTutordetailName.setText(tutorDetailBean.getStudentName() + "");//学员
            binding.mentoringTutordetailSmallName.setText(tutorDetailBean.getStudentName() + "");//学员
            Utils.loadImg(this, tutorDetailBean.getStudentAvator(), binding.mentoringTutordetailHead, true);
            Utils.loadImg(this, tutorDetailBean.getStudentAvator(), binding.mentoringTutordetailSmallHead, true);

            if (Utils.isEmpty(tutorDetailBean.getStudentMobile())) {
                binding.mentoringTutordetailPhone.setVisibility(View.GONE);
                binding.mentoringTutordetailPhone2.setVisibility(View.GONE);
            } else {
                binding.mentoringTutordetailPhone.setVisibility(View.VISIBLE);
                binding.mentoringTutordetailPhone2.setVisibility(View.VISIBLE);
            }
            binding.mentoringTutordetailTitle.setText(tutorDetailBean.getProjectName());

            if (type == TUTOR_DETAIL_PROCESSING) {
                //待完成apcoming
                binding.mentoringTutordetailCancelDate.setText(tutorDetailBean.getProjectEndDate());
                // intValue() truncates, so a progress of 66.7 shows as 66.
                binding.mentoringTutordetailSchemeProgress.setProgress(Double.valueOf(tutorDetailBean.getProgress()).intValue());
                // The second call sets the label as completed/total, e.g. "3/5".
                binding.mentoringTutordetailSchemeProgress.setProgress(tutorDetailBean.getCompletedTaskCount() + "/" + tutorDetailBean.getTotalTaskCount());
                // schemeListAdapter exists only in mode 0. With no teacher tasks, the upcoming
                // list and divider are hidden and a different background is used.
                if (schemeListAdapter != null) {
                    if (tutorDetailBean.getTeacherTasks() == null || tutorDetailBean.getTeacherTasks().size() == 0) {
                        binding.mentoringTutordetailProgressLayout.setBackgroundResource(R.drawable.mentoring_list_bg3);
                        binding.mentoringTutorlistItemDashwith.setVisibility(View.GONE);
                        binding.mentoringTutordetailUpcoming.setVisibility(View.GONE);
                    } else {
                        binding.mentoringTutordetailProgressLayout.setBackgroundResource(R.drawable.mentoring_list_bg2);
                        binding.mentoringTutordetailUpcoming.setVisibility(View.VISIBLE);
                        binding.mentoringTutorlistItemDashwith.setVisibility(View.VISIBLE);
                        schemeListAdapter.setNewData(tutorDetailBean.getTeacherTasks());
                    }
                }
                binding.mentoringTutordetailUpcomingLayout.setVisibility(View.VISIBLE);
            } else if (type == TUTOR_DETAIL_COMPLETED) {
                binding.mentoringTutordetailUpcomingLayout.setVisibility(View.GONE);
            }
            // The period list is rebuilt 100 ms later in the handler, which relies on
            // this.tutorDetailBean being set just above.
            handler.sendEmptyMessageDelayed(TUTOR_DETAIL_COMPLETED, 100);
        }
    }

    @Override
    public void loadSchemeDetailFailure() {
    }

    @Override
    public void getExamDetail(TaskDetails taskDetails) {
        OpenKnowledgeEvent openKnowledgeEvent = new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + taskDetails.getArrangeId() + "/userexamstatistics?userexamid=" + taskDetails.getUserExamId() + "&isTutor=1", "webview", "", false);
        EventBus.getDefault().post(openKnowledgeEvent);
    }

    @Override
    public void onSchemeItemClick(TutorDetailBean.PeriodsBean.TasksBean tasksBean) {
        // The search covers every period. break leaves only the inner loop, so if the id appears
        // in more than one period, the last one wins. If the id is not found, periodId stays ""
        // and currentOpenTaskPosition is unchanged.
        String periodId = "";
        // This needs a loaded tutorDetailBean; a click before the first successful load fails
        // here.
        for (int position = 0; position < tutorDetailBean.getPeriods().size(); position++) {
            TutorDetailBean.PeriodsBean periodsBean = tutorDetailBean.getPeriods().get(position);
            for (int i = 0; i < periodsBean.getTasks().size(); i++) {
                if (periodsBean.getTasks().get(i).getId().equals(tasksBean.getId())) {
                    periodId = periodsBean.getId();
                    currentOpenTaskPosition = position;
                    break;
                }
            }
        }
        presenter.openSchemeItem(tasksBean, tutorDetailBean, periodId, type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //正在进行的课程点击
        TutorListBean.TasksBean tasksBean = (TutorListBean.TasksBean) adapter.getData().get(position);

        // The upcoming-list item is converted into the detail task type so the presenter has a
        // single open path. Both id and taskId take the list item's taskId.
        TutorDetailBean.PeriodsBean.TasksBean task = new TutorDetailBean.PeriodsBean.TasksBean();
        task.setId(tasksBean.getTaskId());
        task.setTaskId(tasksBean.getTaskId());
        task.setName(tasksBean.getName());
        task.setType(tasksBean.getType());
        task.setPeriod(tasksBean.getPeriodId());
        task.setTargetId(tasksBean.getTargetId());
        task.setKnowledgeType(tasksBean.getKnowledgeType());
        task.setFileType(tasksBean.getFileType());
        // Tasks opened from the upcoming list are always given status 2.
        task.setStatus(2);
        String periodId = tasksBean.getPeriodId();
        presenter.openSchemeItem(task, tutorDetailBean, periodId, type);
    }

    @Override
    public void onHeadItemClick(View view) {
        int id = view.getId();
        if (id == R.id.mentoring_tutordetail_back || id == R.id.mentoring_tutordetail_back_2) {
            finish();
        } else if (id == R.id.mentoring_tutordetail_summary) {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_PROJECT_SUMMARY);
            Alert.getInstance().showOne(Utils.isEmpty(tutorDetailBean.getProjectDescription()) ? getString(R.string.common_projectnotavailable) : tutorDetailBean.getProjectDescription(),
                    getString(R.string.common_projectneedtoknow),
                    getString(R.string.common_gotit), null, GravityEnum.START);
        } else if (id == R.id.mentoring_tutordetail_message || id == R.id.mentoring_tutordetail_message_2) {
            Utils.chatIM(this, tutorDetailBean.getStudentUserId());
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYTEACHER_DETAIL_DIAL, tutorDetailBean.getProjectId());
        } else if (id == R.id.mentoring_tutordetail_phone || id == R.id.mentoring_tutordetail_phone_2) {
            requestCallPhonePermission(tutorDetailBean.getStudentMobile());
        } else if (id == R.id.mentoring_tutordetail_cancel_scheme) {
            // The confirmation dialog appears when teacher tasks remain or the presenter reports
            // unfinished tasks. Otherwise the summary screen opens directly.
            if ((tutorDetailBean != null && tutorDetailBean.getTeacherTasks() != null && tutorDetailBean.getTeacherTasks().size() > 0)
                    || !presenter.isAllTaskFinished()) {
                int leftTaskCount = tutorDetailBean.getTeacherTasks() == null ? 0 : tutorDetailBean.getTeacherTasks().size();
                builder = new MentoringTutorDialog.Builder(this);
                // The message with pending tasks (tip2) is used only when leftTaskCount > 0.
                builder.setMessage(getString(leftTaskCount > 0 ? R.string.ojt_tutorclosetip2 : R.string.ojt_tutorclosetip))
                        .setLeftTasks(1, leftTaskCount)
                        .setPositiveClickListener(v -> {
                            //确定执行提前关闭计划
                            cancelScheme();
                            if (builder.getDialog() != null) {
                                builder.getDialog().dismiss();
                            }

                        }).setNegativeClickListener(v -> {
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss();
                    }
                }).createTwoButtonDialog().show();
            } else {
                cancelScheme();
            }
        }
    }

    private void cancelScheme() {
        // Opens the summary as the tutor: role_type 0, with the current user as teacherId.
        Intent intent = new Intent(this, ProjectSummaryActivity.class);
        intent.putExtra("role_type", 0);
        intent.putExtra("mapId", mapId);
        intent.putExtra("projectId", tutorDetailBean.getProjectId());
        intent.putExtra("teacherId", ZenletixDbUtils.getInstance().getUserId());
        intent.putExtra("studentId", tutorDetailBean.getStudentId());
        startActivity(intent);
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYTEACHER_DETAIL_CANCEL, tutorDetailBean.getProjectId());
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // The expanded state of the periods is persisted per user and per plan. The key is userId
        // + "allOpenTaskPosition" + mapId.
        if (tutorDetailAdapter != null) {
            List<Boolean> list = tutorDetailAdapter.getList();
            StringBuilder sb = new StringBuilder();
            // Indices of open periods are appended with no separator. For example, open periods 0
            // and 3 are stored as "03". The reader in the handler parses each character as one
            // index.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i)) {
                    sb.append(i);
                }
            }
            String allOpenTaskPosition = sb.toString();
            LocalDataTool.getInstance().putString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + mapId, allOpenTaskPosition);
        }
    }

    /**
     * Message TUTOR_DETAIL_PROCESSING reloads the plan. Message TUTOR_DETAIL_COMPLETED rebuilds
     * the per-period open/closed flags from storage and redraws the list.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TUTOR_DETAIL_PROCESSING:
                    presenter.loadSchemeDetail(mapId, TUTOR_DETAIL_COMPLETED);
                    break;
                case TUTOR_DETAIL_COMPLETED:
                    List<Boolean> statuss = new ArrayList<>();
                    List<Integer> allOpenTaskPosition = new ArrayList<>();
                    // In progress mode, the saved open periods are restored, and period 0 is also
                    // opened when the stored current position is 0. Completed mode opens only the
                    // first period.
                    if (type == TUTOR_DETAIL_PROCESSING) {
                        // A parse failure is logged, and the indices gathered up to that point are
                        // kept.
                        try {
                            String alll = LocalDataTool.getInstance().getString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + mapId);
                            char[] positionChars = alll.toCharArray();
                            for (char c : positionChars) {
                                allOpenTaskPosition.add(Integer.parseInt(String.valueOf(c)));
                            }
                        } catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                        currentOpenTaskPosition = LocalDataTool.getInstance().getInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" +
                                mapId, 0);
                        if (currentOpenTaskPosition == 0) {
                            allOpenTaskPosition.add(0);
                        }
                    } else {
                        allOpenTaskPosition.add(0);
                    }
                    // Builds one flag per period, in period order. Saved indices beyond the
                    // current period count are ignored.
                    for (int i = 0; i < tutorDetailBean.getPeriods().size(); i++) {
                        if (allOpenTaskPosition.contains(i)) {
                            statuss.add(true);
                        } else {
                            statuss.add(false);
                        }
                    }
                    // The flags are set before the data so the adapter has them when it binds the
                    // periods.
                    tutorDetailAdapter.setList(statuss);
                    tutorDetailAdapter.setNewData(tutorDetailBean.getPeriods());
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (builder != null && builder.getDialog() != null && builder.getDialog().isShowing()) {
            builder.getDialog().dismiss();
        }
        // Pending delayed reloads are dropped. Otherwise they would call loadSchemeDetail after
        // the presenter is cleared below.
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
}
