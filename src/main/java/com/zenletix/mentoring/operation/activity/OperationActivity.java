package com.zenletix.mentoring.operation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationBinding;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.operation.OperationAdapter;
import com.zenletix.mentoring.operation.contract.OperationContract;
import com.zenletix.mentoring.operation.presenter.OperationPresenter;
import com.zenletix.mentoring.operation.utils.DividerItemDecoration;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zenletix.mentoring.result.MentoringResultBean;
import com.zenletix.mentoring.result.MentoringResultFragment;
import com.zenletix.mentoring.tutor.activity.ReviewActivity;
import com.zenletix.mentoring.tutor.bean.event.CommentEvent;
import com.zenletix.mentoring.weight.MentoringDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OperationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OperationContract.View, OperationClickListener {

    /**
     * Tag used to find the single result fragment.
     */
    private static final String RESULT_TAG = "result_tag";
    public NBSTraceUnit _nbs_trace;
    private OperationAdapter adapter;
    private MentoringDialog.Builder builder;
    private boolean isOperationSubmit;
    private boolean isOperationBack;
    /**
     * Position of the first incomplete content, or -1 when all are done.
     */
    private int currentStatus;
    private int totalScore, eligibleScore;
    private String desc;
    private DividerItemDecoration decoration;

    /**
     * Extra key for the view type; its value is one of the four constants below, despite sharing a
     * name with the first one.
     */
    public static final String OPERATION_TYPE = "OPERATION_APPRENTICE";
    public static final int OPERATION_APPRENTICE = 0;
    public static final int OPERATION_TUTOR = 1;
    public static final int OPERATION_MIX = 2;
    public static final int OPERATION_MIX_REVIEW = 3;

    public static final String OPERATION_COMPLETE_STATUS = "OPERATION_COMPLETE_STATUS";
    public static final int OPERATION_PROCESSING = 0;
    public static final int OPERATION_COMPLETED = 1;


    private MentoringLayoutActivityOperationBinding binding;
    private int type;
    private int completeStatus;
    private int originType;
    private String teacherId;
    private String studentId;
    private String taskId, title;
    private String projectId;
    private String taskResultId;
    private String userId;
    private OperationContract.Presenter presenter;
    private String mapId;
    private String contentFrom = "";
    private String scoreFrom = "";
    private boolean isReadOnly, isCompleted;
    private WorkDetails workDetails;
    private PracticeContent practiceContent;
    private List<PracticeContent> practiceContents;
    private int scoreType;
    private int marked;
    private int isRead;
    private String mixTaskResultId;

    @Override
    public void setPresenter(OperationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_operation);
        // presenter is assigned only in setPresenter, which must happen before onResume uses it.
        new OperationPresenter(this, this);
        initData(getIntent());
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Also used by onNewIntent; each extra is read again and replaces the old value. The reload
     * that follows happens in onResume. With no extras the view is apprentice, processing and
     * completed.
     */
    private void initData(Intent intent) {
        // Hidden again by showOperationDetail or showOperationDetailFailure.
        showImageLoading(binding.mentoringOperationRoot);
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        taskId = intent.getStringExtra("taskId");
        projectId = intent.getStringExtra("projectId");
        mapId = intent.getStringExtra("mapId");
        isReadOnly = intent.getBooleanExtra("isReadOnly", false);
        isCompleted = intent.getBooleanExtra("isCompleted", true);
        completeStatus = intent.getIntExtra(OPERATION_COMPLETE_STATUS, OPERATION_PROCESSING);
        type = intent.getIntExtra(OPERATION_TYPE, OPERATION_APPRENTICE);
        originType = intent.getIntExtra("originType", 0);
        title = intent.getStringExtra("title");
        marked = intent.getIntExtra("marked", 0);
    }

    private void initEvent() {
        // The guide is shown once per user; the flag is stored under "OperationActivity" plus the
        // user id when the guide is tapped.
        if (!LocalDataTool.getInstance().getBoolean("OperationActivity" + ZenletixDbUtils.getInstance().getUserId())) {
            binding.mentoringOperationGuide.setVisibility(View.VISIBLE);
        } else {
            binding.mentoringOperationGuide.setVisibility(View.GONE);
        }
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.ojt_operation_detail));
        showMoreImgRight(R.drawable.dxskin_mentoring_operation_summary);
        // Sets the module code both log modules use, in shared static fields; mix has its own
        // value.
        if (type == OPERATION_MIX) {
            LogMoudleType.YXTMoudle = "100";
            ConfigData.YXTMoudle = "100";
        } else {
            LogMoudleType.YXTMoudle = "029";
            ConfigData.YXTMoudle = "029";
        }
        //列表
        binding.mentoringOperationRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OperationAdapter();
        binding.mentoringOperationRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //点击事件
        binding.setListener(this);
        binding.mentoringOperationInclude.setListener(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //更新数据
        if (type != OPERATION_MIX && type != OPERATION_MIX_REVIEW) {
            presenter.getOperationDetail(taskId, mapId);
        } else {
            presenter.getOperationMixDetail(taskId, teacherId, type == OPERATION_MIX ? 0 : 1);
        }
        // Mix review logs no access event.
        if (type == OPERATION_APPRENTICE) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_STUDENT_PRACTICE);
        } else if (type == OPERATION_TUTOR) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_TEACHER_PRACTICE);
        } else if (type == OPERATION_MIX) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_STUDENT_PRACTICE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void moreImgClick(String btnStr) {
        // 返回，目前只有混合实践有
        if (!Utils.isEmpty(mixTaskResultId)) {
            // When mIsRead was 1 only a toast is shown and no return request is sent.
            if (isRead == 1) {
                Alert.getInstance().showToast(getString(R.string.ojt_opertaion_notreview));
            } else {
                presenter.mixOperationBack(mixTaskResultId);
            }
        }
    }

    @Override
    public void moreImgRightClick(String btnStr) {
        Intent intent = new Intent(this, OperationHistoryActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("mapId", mapId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("studentId", studentId);
        intent.putExtra(OPERATION_TYPE, type);
        intent.putExtra("desc", desc);
        startActivity(intent);
    }

    //显示混合实践的标题
    @Override
    public void showMixOperationTitle(String title, boolean isRead, String taskResultId, int mIsRead) {
        setToolbarTitle(title);
        // The return button needs a result id and the read flag, and is never shown when
        // read-only.
        if (!Utils.isEmpty(taskResultId) && isRead && !isReadOnly) {
            showMoreImg(R.drawable.dxskin_mentoring_operation_return);
            this.mixTaskResultId = taskResultId;
            this.isRead = mIsRead;
        } else {
            hideMoreImg();
        }
    }

    //显示混合实践复用的点评
    @Override
    public void showMixReviewKey(String taskResultId, String userId) {
        this.taskResultId = taskResultId;
        this.userId = userId;
    }


    @Override
    public void showOperationDetail(TaskDetails taskDetails) {
        //图片加载动画消失
        hideImageLoading();
        if (taskDetails != null && !Utils.isEmpty(taskDetails.getName())) {
            title = taskDetails.getName();
            setToolbarTitle(title);
        }

        this.desc = taskDetails.getDescription();
        this.scoreType = taskDetails.getScoreType();

        //实践项目内容分隔线
        if (decoration != null) {
            binding.mentoringOperationRecycler.removeItemDecoration(decoration);
        }
        decoration = new DividerItemDecoration(this, taskDetails.getPracticeContents());
        binding.mentoringOperationRecycler.addItemDecoration(decoration);
        binding.mentoringOperationRecycler.setNestedScrollingEnabled(false);
        //列表内容
        practiceContents = taskDetails.getPracticeContents();
        adapter.setNewData(practiceContents);

        // Only the first work record is kept; comment and modify read from it.
        if (taskDetails.getWorkDetails() != null && taskDetails.getWorkDetails().size() > 0)
            workDetails = taskDetails.getWorkDetails().get(0);

        // Apprentice and mix views ask for the first incomplete content. Tutor views get the
        // scoring area only while the task is processing.
        if (type == OPERATION_APPRENTICE || type == OPERATION_MIX) {
            presenter.quickStart(taskDetails.getPracticeContents());
        } else {
            if (completeStatus == OPERATION_PROCESSING) {
                // With multiple raters the return button is hidden.
                if (taskDetails.getIsMultipleRate() == 1) {
                    binding.mentoringOperationInclude.homeworkBack.setVisibility(View.GONE);
                } else {
                    binding.mentoringOperationInclude.homeworkBack.setVisibility(View.VISIBLE);
                }
                binding.mentoringOperationInclude.materEditRoot.setVisibility(View.VISIBLE);
                //总分、及格分数
                totalScore = Double.valueOf(taskDetails.getTotalScore()).intValue();
                eligibleScore = Double.valueOf(taskDetails.getQualifiedScore()).intValue();
            }
        }

        //判断操作状态
        presenter.operationStatus(taskDetails.getWorkDetails());

    }


    @Override
    public void setFirstUnCompletePosition(int position, int status) {
        //如果已完成，按钮又会变灰，已不可点
        if (completeStatus == OPERATION_PROCESSING) {
            // Stores the first incomplete position for quickStudyBtnClick. A completed task skips
            // this block, so the button keeps whatever state it had.
            currentStatus = position;
            //提交
            if (!isReadOnly) {
                binding.mentoringOperationButtonView.setVisibility(View.VISIBLE);
            } else {
                binding.mentoringOperationButtonView.setVisibility(View.GONE);
            }
            binding.mentoringOperationButton.setBackgroundResource(R.drawable.detail_bottom_btn_bg);
            // Status -1 means submit, 0 means start and 1 means resume; any other value leaves the
            // button text unchanged.
            switch (status) {
                case -1:
                    binding.mentoringOperationButton.setText(getString(R.string.ojt_operation_submitnow));
                    break;
                case 0:
                    binding.mentoringOperationButton.setText(getString(R.string.ojt_operation_startnow));
                    break;
                case 1:
                    binding.mentoringOperationButton.setText(getString(R.string.ojt_operation_resumerecording));
                    break;

            }
        }
    }


    /**
     * 实践已驳回
     *
     * @param workDetails
     */
    @Override
    public void operationBack(WorkDetails workDetails) {
        isOperationSubmit = false;
        // Marks the work as returned so taps and the bottom button reopen recording even though it
        // was submitted before.
        isOperationBack = true;
        binding.mentoringOperationInclude.materEditRoot.setVisibility(View.GONE);
        // Only the learner side of an open, writable task may redo the work.
        if (type == OPERATION_TUTOR || completeStatus == OPERATION_COMPLETED || isReadOnly) {
            binding.mentoringOperationButtonView.setVisibility(View.GONE);
        } else {
            binding.mentoringOperationButtonView.setVisibility(View.VISIBLE);
        }
        binding.mentoringOperationResultContainer.setVisibility(View.VISIBLE);
        MentoringResultBean bean = new MentoringResultBean(workDetails.getTeacherFullName(), workDetails.getMarkDate(),
                workDetails.getComments(), true);
        FragmentManager fm = getSupportFragmentManager();
        // Only one result fragment is kept, looked up by RESULT_TAG. Each reload reports the
        // status again, and reusing the fragment stops copies from stacking.
        // commitAllowingStateLoss lets a status callback that arrives after state is saved still
        // commit.
        MentoringResultFragment resultFragment = (MentoringResultFragment) fm.findFragmentByTag(RESULT_TAG);
        if (resultFragment == null) {
            resultFragment = MentoringResultFragment.newInstance(bean);
            fm.beginTransaction().add(R.id.mentoring_operation_result_container, resultFragment, RESULT_TAG).commitAllowingStateLoss();
        } else {
            resultFragment.showUI(bean);
        }
    }

    /**
     * 实践已通过
     *
     * @param workDetails
     */
    @Override
    public void operationCompleted(WorkDetails workDetails) {
        isOperationSubmit = true;
        binding.mentoringOperationButtonView.setVisibility(View.GONE);
        binding.mentoringOperationInclude.materEditRoot.setVisibility(View.GONE);
        // Score may be changed by a tutor while the task is processing, or in a mix review.
        boolean isModify = (type == OPERATION_TUTOR && completeStatus == OPERATION_PROCESSING) || type == OPERATION_MIX_REVIEW;
        binding.mentoringOperationResultContainer.setVisibility(View.VISIBLE);
        MentoringResultBean bean = new MentoringResultBean(isModify, workDetails.getScore(), workDetails.getQualified(),
                "", workDetails.getTeacherFullName(), workDetails.getMarkDate(), workDetails.getComments(), false);
        bean.setScoreType(scoreType);
        FragmentManager fm = getSupportFragmentManager();
        MentoringResultFragment resultFragment = (MentoringResultFragment) fm.findFragmentByTag(RESULT_TAG);
        if (resultFragment == null) {
            resultFragment = MentoringResultFragment.newInstance(bean);
            fm.beginTransaction().add(R.id.mentoring_operation_result_container, resultFragment, RESULT_TAG).commitAllowingStateLoss();
        } else {
            resultFragment.showUI(bean);
        }
        // Set on the new or the reused fragment alike, so the modify action always reaches
        // onModifyViewClicked.
        resultFragment.setMentoringResultListener(this::onModifyViewClicked);
    }

    /**
     * 实践待审核
     *
     * @param workDetails
     */
    @Override
    public void operationWaitToCheck(WorkDetails workDetails) {
        if (type == OPERATION_APPRENTICE || type == OPERATION_MIX || type == OPERATION_MIX_REVIEW) {
            isOperationSubmit = true;
            if (completeStatus == OPERATION_PROCESSING && !isReadOnly) {
                binding.mentoringOperationButtonView.setVisibility(View.VISIBLE);
                binding.mentoringOperationButton.setBackgroundResource(R.drawable.detail_bottom_btn_bg_cacaca);
                binding.mentoringOperationButton.setText(getString(R.string.ojt_operation_submitted));
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        MentoringResultFragment resultFragment = (MentoringResultFragment) fm.findFragmentByTag(RESULT_TAG);
        if (resultFragment != null) {
            // The waiting state shows no result, so a fragment left by an earlier returned or
            // passed status is removed.
            fm.beginTransaction().remove(resultFragment).commitAllowingStateLoss();
        }
        binding.mentoringOperationResultContainer.setVisibility(View.GONE);
    }

    //查看相关资讯点击事件
    @Override
    public void operationView(String infoId, String title) {
        Alert.getInstance().showDialog();
        EventBus.getDefault().post(new OpenKnowledgeEvent(infoId, "webview", title, true, true));
    }

    /**
     * 加载失败回调
     */
    @Override
    public void showOperationDetailFailure() {
        //图片加载动画消失
        hideImageLoading();
        // Waits 2000 ms after a failed load so the user can see the failure state before the
        // screen closes; onDestroy drops the pending message if the activity goes away first.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Created while the activity is constructed, so the delayed finish() runs on the looper of
     * that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            finish();
            return false;
        }
    });

    @Override
    public void submitSuccess() {
        // Flags are set before reloading, so the status callbacks of the reload see the work as
        // submitted and not returned.
        isOperationSubmit = true;
        isOperationBack = false;
        if (type == OPERATION_MIX) {
            presenter.getOperationMixDetail(taskId, teacherId, 0);
        } else {
            presenter.getOperationDetail(taskId, mapId);
        }
        Alert.getInstance().hideDialog();
        if (type == OPERATION_MIX) {
            LogSubmit.getInstance().setLogBody(LogEnum.MIX_STUDENT_PRACTICE_SUBMIT, taskId);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_STUDENT_PRACTICE_SUBMIT, taskId);
        }
    }

    @Override
    public void tutorReWorkSuccess() {
        if (type != OPERATION_MIX && type != OPERATION_MIX_REVIEW) {
            presenter.getOperationDetail(taskId, mapId);
        } else {
            presenter.getOperationMixDetail(taskId, teacherId, type == OPERATION_MIX ? 0 : 1);
        }
        Alert.getInstance().hideDialog();
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_TEACHER_PRACTICE_RETURN, taskId);
    }

    @Override
    public void tutorCommitSuccess() {
        if (type != OPERATION_MIX && type != OPERATION_MIX_REVIEW) {
            presenter.getOperationDetail(taskId, mapId);
        } else {
            presenter.getOperationMixDetail(taskId, teacherId, type == OPERATION_MIX ? 0 : 1);
        }
        Alert.getInstance().hideDialog();
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_TEACHER_PRACTICE_SCORE, taskId);
    }

    @Override
    public void mixOperationBackSuccess() {
        presenter.getOperationMixDetail(taskId, teacherId, type == OPERATION_MIX ? 0 : 1);
        // After a mix return the items can be edited and resubmitted again.
        isOperationSubmit = false;
        LogSubmit.getInstance().setLogBody(LogEnum.MIX_STUDENT_PRACTICE_BACK, taskId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A task marked completed while isCompleted is false ignores item taps.
        if (!isCompleted && completeStatus == OPERATION_COMPLETED) {
            return;
        }
        practiceContent = (PracticeContent) adapter.getData().get(position);

        // Opens recording only while the work may still change: not yet submitted, or returned.
        // This is never the case for a tutor, a completed task or a mix review. Otherwise the
        // existing record is opened for viewing.
        if ((!isOperationSubmit || isOperationBack) && type != OPERATION_TUTOR && completeStatus != OPERATION_COMPLETED && type != OPERATION_MIX_REVIEW) {
            presenter.createOperation(taskId, mapId, practiceContent, type);
            return;
        }

        Alert.getInstance().showDialog();
        if (type == OPERATION_MIX || type == OPERATION_MIX_REVIEW) {
            presenter.getOperationMixAddress(practiceContent.getWorkId(), taskId, practiceContent.getId(), practiceContent.getName());
        } else {
            presenter.getOperationAddress(practiceContent.getWorkId(), practiceContent.getId(), taskId, teacherId, studentId);
        }
    }

    @Override
    public void onItemClick(View view) {
        int id = view.getId();
        if (id == R.id.mentoring_operation_button) {
            quickStudyBtnClick();
        } else if (id == R.id.homework_back) {
            taskBackClick();
        } else if (id == R.id.homework_score_btn) {
            taskCommentClick();
        } else if (id == R.id.mentoring_operation_guide) {
            binding.mentoringOperationGuide.setVisibility(View.GONE);
            LocalDataTool.getInstance().putBoolean("OperationActivity" + ZenletixDbUtils.getInstance().getUserId(), true);
        }
    }


    public void quickStudyBtnClick() {
        // Nothing to do once submitted, unless the work was returned.
        if (isOperationSubmit && !isOperationBack)
            return;
        // A position of -1 means every content is done, so the button submits the whole task
        // instead of opening a content.
        if (currentStatus == -1) {
            //所有内容已完成,提示提交
            builder = new MentoringDialog.Builder(this);
            builder.setMessage(getString(R.string.ojt_operation_submittips)).
                    setPositiveClickListener(v -> {
                        //提交实践
                        if (type == OPERATION_MIX) {
                            presenter.submitMixOperation(taskId);
                        } else {
                            presenter.submitOperation(taskId, teacherId);
                        }
                        builder.getDialog().dismiss();
                    }).
                    setNegativeClickListener(v -> {
                        if (builder.getDialog() != null)
                            builder.getDialog().dismiss();
                    }).createTwoButtonDialog().show();
        } else {
            // An empty or missing list leaves the button inert. Otherwise currentStatus is used as
            // an index and must be a valid position.
            if (practiceContents != null && practiceContents.size() > 0) {
                practiceContent = practiceContents.get(currentStatus);
                presenter.createOperation(taskId, mapId, practiceContent, type);
                // Position 0 is logged as a start; any later position is logged as a continuation.
                if (currentStatus == 0) {
                    if (type == OPERATION_MIX) {
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_STUDENT_PRACTICE_START, taskId);
                    } else {
                        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_STUDENT_PRACTICE_START, taskId);
                    }
                } else {
                    if (type == OPERATION_MIX) {
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_STUDENT_PRACTICE_CONTIUNE, taskId);
                    } else {
                        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_STUDENT_PRACTICE_CONTIUNE, taskId);
                    }
                }
            }
        }
    }

    //驳回按钮
    public void taskBackClick() {
        // 跳转点评编辑页面,传入taskId，mapId，teacherId
        Intent intent = new Intent(this, ReviewActivity.class);
        intent.putExtra("actionType", 0);// 0表示返工
        intent.putExtra("taskType", 0);// 0表示练习
        intent.putExtra("originType", originType);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("mapId", mapId);
        intent.putExtra("title", title);
        intent.putExtra("taskResultId", taskResultId);//点评功能用
        intent.putExtra("userId", userId);
        intent.putExtra("marked", marked);
        intent.putExtra("scoreType", scoreType);
        startActivity(intent);
    }

    //点评按钮
    public void taskCommentClick() {
        // For score type 2 a webview event is posted instead of opening ReviewActivity.
        if (scoreType != 2) {
            operationComment();
        } else {
            Alert.getInstance().showDialog();
            EventBus.getDefault().post(new OpenKnowledgeEvent("", "webview", "", true, true));
        }
    }

    /**
     * 点评功能
     */
    private void operationComment() {
        Intent intent = new Intent(OperationActivity.this, ReviewActivity.class);
        intent.putExtra("actionType", 1);// 1表示点评
        intent.putExtra("taskType", 0);// 0表示练习
        intent.putExtra("totalScore", totalScore);
        intent.putExtra("eligibleScore", eligibleScore);
        intent.putExtra("contentFrom", contentFrom);
        intent.putExtra("scoreFrom", scoreFrom);
        intent.putExtra("originType", originType);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("mapId", mapId);
        intent.putExtra("title", title);
        intent.putExtra("taskResultId", taskResultId);//点评功能用
        intent.putExtra("userId", userId);
        intent.putExtra("marked", marked);
        intent.putExtra("scoreType", scoreType);
        // Uses the first work record kept by showOperationDetail, when there is one.
        if (workDetails != null) {
            intent.putExtra("qualified", workDetails.getQualified());
        }
        startActivity(intent);
    }

    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof FirstEvent) {
            FirstEvent firstEvent = (FirstEvent) object;
            if ("OperationActivity".equals(firstEvent.getMsg())) {
                Intent intent = new Intent(this, VideoCourseActivity.class);
                intent.putExtra("thum", firstEvent.getThum());
                intent.putExtra("videoFile", firstEvent.getVideoFile());
                intent.putExtra("times", firstEvent.getTimes());
                intent.putExtra("new", "0");
                // practiceContent is whatever the last item tap or button press chose, so this
                // event must follow one of them.
                intent.putExtra("workId", practiceContent.getWorkId());
                intent.putExtra("title", practiceContent.getName());
                intent.putExtra("navigationTitle", practiceContent.getName());
                intent.putExtra("desc", practiceContent.getDescription());
                intent.putExtra("isTitleEdit", false);
                // Joins the ids with ';' and adds mapId only when present. For taskId "t1",
                // content "c2" and mapId "m3" the result is "t1;c2;m3"; with no mapId it is
                // "t1;c2".
                intent.putExtra("sourceId", taskId + ";" + practiceContent.getId() + (Utils.isEmpty(mapId) ? "" : ";" + mapId));
                startActivity(intent);
                com.zalterix.sdk.xuanke.utils.Utils.scanFileAsync(this, firstEvent.getVideoFile());
            }

        } else if (object instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent) object;
            // Only comment type 1 is handled here: action 2 sends a score and action 1 sends the
            // work back for rework.
            if (commentEvent.getCommentType() == 1) {
                if (commentEvent.getCommentAction() == 2) {
                    presenter.operationComment(taskId, mapId, commentEvent.getContent(),
                            commentEvent.getScore(), commentEvent.getQualified());
                } else if (commentEvent.getCommentAction() == 1) {
                    presenter.operationReWork(commentEvent.getContent(), taskId, mapId);
                }
            }
        }
    }

    public void onModifyViewClicked() {
        if (workDetails != null) {
            contentFrom = workDetails.getComments();
            // The score is truncated to an int before it is turned into text, so 87.9 becomes
            // "87".
            scoreFrom = "" + Double.valueOf(workDetails.getScore()).intValue();
        } else {
            contentFrom = "";
            scoreFrom = "";
        }
        operationComment();
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_TEACHER_PRACTICE_MODIFY, taskId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (builder != null && builder.getDialog() != null && builder.getDialog().isShowing())
            builder.getDialog().dismiss();
        // Tells other screens to refresh on close. Only writable mix views send 5, apprentice and
        // tutor views send their own code, and mix review sends nothing.
        if (!isReadOnly && type == OPERATION_MIX) {
            EventBus.getDefault().post(new RefreshEvent(5));
        }
        if (type == OPERATION_APPRENTICE || type == OPERATION_TUTOR) {
            EventBus.getDefault().post(new RefreshEvent(0x3e7));
        }
        if (handler != null) {
            // Clears the delayed finish from showOperationDetailFailure so it cannot fire on an
            // activity that is already destroyed.
            handler.removeCallbacksAndMessages(null);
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
