package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.mixtrain.bean.EventTask;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.contract.CityAndIslandItemClickListener;
import com.zenletix.module.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.module.mixtrain.data.ViewStatus;
import com.zenletix.module.mixtrain.presenter.MixTrainDetailPresenter;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.mixtrain.view.IslandView;
import com.zenletix.module.mixtrain.view.SmartCityView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail screen of one mixed-training project. Its stages are drawn as an island (sceneType 1) or
 * a city (sceneType 2), and a stage opens SmartCityDetailActivity.
 */
public class SmartCityActivity extends BaseActivity implements MixTrainDetailContract.View, CityAndIslandItemClickListener {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.mixtrain_detail_status_bg)
    View mixTrainDetailStatusBg;
    @BindView(R.id.mixtrain_view_title)
    TextView mixTrainViewTitle;
    @BindView(R.id.mixtrain_view_title_layout)
    RelativeLayout mixTrainViewTitleLayout;
    @BindView(R.id.mixtrain_detail_container)
    FrameLayout mixTrainDetailContainer;
    @BindView(R.id.mixtrain_detail_smartcity_chat)
    ImageView mixTrainDetailSmartCityChat;
    @BindView(R.id.mixtrain_detail_smartcity_famewall)
    ImageView mixtrainDetailSmartcityFamewall;
    @BindView(R.id.mixtrain_view_im)
    ImageView mixtrainViewIm;
    @BindView(R.id.mixtrain_view_question)
    ImageView mixtrainViewQuestion;
    @BindView(R.id.mixtrain_detail_smartcity_summary)
    ImageView mixtrainDetailSmartcitySummary;
    @BindView(R.id.mixtrain_last_course_root)
    LinearLayout mixtrainLastCourseRoot;
    private MixTrainDetailContract.Presenter presenter;
    private boolean projectIsStarted;// 项目已开始
    private boolean isRefresh;
    private SmartCityView smartCityView;
    private IslandView islandView;
    private List<MixTrainDetailBean> mixTrainDetailBeans;
    private String taskId;
    private String taskName, groupId, description;
    private String chatId;
    private String sceneIcon;
    private int sceneType;
    private String projectId = "";
    private boolean isHonorSetting = false;
    private String currentTaskId = "";
    private boolean isShowDesc = false;
    private boolean isSetMtCompleteNum = false;
    private int periodSkipped;     // 0否  1是  默认0

    @Override
    public void setPresenter(MixTrainDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Turned off before super.onCreate. This screen colours its own status-bar strip,
        // mixtrain_detail_status_bg, in initEvent.
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_smartcity);
        UIUtils.getInstance().immersive();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        // presenter is assigned only through setPresenter, so this constructor has to run before
        // the presenter calls at the end of this method.
        new MixTrainDetailPresenter(this, this);
        // The 48dp title bar is pushed below the status bar, and the strip below is sized to the
        // status bar height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(48));
        layoutParams.topMargin = UIUtils.getInstance().getStatusBarHeight();
        mixTrainViewTitleLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getInstance().getStatusBarHeight());
        mixTrainDetailStatusBg.setLayoutParams(layoutParams1);
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        taskName = intent.getStringExtra("taskName");
        String startTime = intent.getStringExtra("startTime");
        groupId = intent.getStringExtra("groupId");
        periodSkipped = intent.getIntExtra("periodSkipped", 0);
        description = intent.getStringExtra("description");
        chatId = intent.getStringExtra("chatId");
        sceneIcon = intent.getStringExtra("sceneIco");
        sceneType = intent.getIntExtra("sceneType", 1);
        if (!Utils.isEmpty(chatId)) {
            mixTrainDetailSmartCityChat.setVisibility(View.VISIBLE);
        }

        // projectIsStarted stays false when startTime cannot be parsed. That hides the honour wall
        // and makes every stage tap show the not-started toast.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateNow = new Date(System.currentTimeMillis());
            Date starDate = dateFormat.parse(startTime);
            if (dateNow.getTime() > starDate.getTime()) {
                projectIsStarted = true;
            }
        } catch (ParseException pe) {
            Log.e(pe.getMessage());
        }
        if (sceneType == 1) {
            mixTrainViewTitle.setTextColor(getResources().getColor(R.color.color_f2f2f2));
        } else {
            mixTrainViewTitle.setTextColor(Color.BLACK);
        }
        mixTrainViewTitle.setText(taskName);
        // A sceneType other than 1 or 2 adds neither view, and setData and the icon callback then
        // touch nothing.
        if (sceneType == 1) {
            mixTrainDetailStatusBg.setBackgroundResource(R.color.color_0DB5AE);
            islandView = new IslandView(this);
            mixTrainDetailContainer.addView(islandView);
            islandView.setClickListener(this);
        } else if (sceneType == 2) {
            mixTrainDetailStatusBg.setBackgroundResource(R.color.color_FFF1CF);
            smartCityView = new SmartCityView(this);
            mixTrainDetailContainer.addView(smartCityView);
            smartCityView.setSmartCityClickListener(this);
        }
        // With no scene icon, the current user's head picture is drawn instead.
        sceneIcon = Utils.isEmpty(sceneIcon) ? ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl() : sceneIcon;
        // The first detail load is not made here. currentPeriodTaskSetting makes it, so
        // isSetMtCompleteNum is known before stage locks are computed.
        presenter.getPeriodTaskSetting();
        presenter.getHonorSetting();
        presenter.getIntroductionSetting();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Skipped on the first resume, because the initial load comes from
        // currentPeriodTaskSetting. Later resumes reload so progress made in a stage shows up.
        if (isRefresh && presenter != null && !Utils.isEmpty(taskId)) {
            presenter.getMixTrainDetail(taskId, 1);
        }
        isRefresh = true;
        if (sceneType == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SMARTISLAND_DETAIL);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SMARTCITY_DETAIL);
        }
        // currentTaskId is set by an EventTask or by currentNextTaskInfo, and the close button
        // clears it. Only then is the next associated task looked up.
        if (!TextUtils.isEmpty(currentTaskId)) {
            presenter.getNextTask(currentTaskId, projectId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R.id.mixtrain_detail_smartcity_chat, R.id.mixtrain_detail_smartcity_famewall, R.id.mixtrain_detail_smartcity_summary, R.id.mixtrain_close_last_course, R.id.mixtrain_study_last_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mixtrain_detail_smartcity_chat:
                UtilsMain.openChatGroup(this, chatId);
                if (sceneType == 1) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTISLAND_DETAIL_CHAT, projectId);
                } else {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTCITY_DETAIL_CHAT, projectId);
                }
                break;
            case R.id.mixtrain_detail_smartcity_famewall:
                OpenMedia.loadInner("#/app/mixedtraining/honourwall/" + taskId, true);
                break;
            case R.id.mixtrain_detail_smartcity_summary:
                showSummaryDialog();
                break;
            case R.id.mixtrain_close_last_course:
                mixtrainLastCourseRoot.setVisibility(View.GONE);
                // Cleared so the next onResume does not query and show the banner again.
                currentTaskId = "";
                break;
            case R.id.mixtrain_study_last_course:
                presenter.getNextTaskInfo(currentTaskId);
                break;
        }
    }

    private void showSummaryDialog() {
        if (sceneType == 1) {
            MixTrainUtils.showIntro(this, getIntent(), findViewById(R.id.mixtrain_detail_smartcity_layout));
        } else {
            MixTrainUtils.showIntro(this, getIntent(), findViewById(R.id.mixtrain_detail_smartcity_layout));
        }

        if (sceneType == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTISLAND_DETAIL_DESC, projectId);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTCITY_DETAIL_DESC, projectId);
        }
    }

    @Override
    public void getMixTrainDetailSuccess(List<MixTrainDetailBean> mixTrainDetailBeans) {
        this.mixTrainDetailBeans = mixTrainDetailBeans;
        // projectId and the question button come from the first stage only. isQuestion 1 shows the
        // button, and any other value hides it.
        if (mixTrainDetailBeans != null && !mixTrainDetailBeans.isEmpty() && mixTrainDetailBeans.get(0) != null) {
            //问答
            projectId = mixTrainDetailBeans.get(0).getProjectId();
            if (mixTrainDetailBeans.get(0).getIsQuestion() == 1) {
                mixtrainViewQuestion.setVisibility(View.VISIBLE);
                mixtrainViewQuestion.setOnClickListener(v -> OpenMedia.loadInner("mit/#/app/singleqa/" + mixTrainDetailBeans.get(0).getProjectId(), true));
            } else {
                mixtrainViewQuestion.setVisibility(View.GONE);
            }
        }

        //讨论版
        if (mixTrainDetailBeans != null && !mixTrainDetailBeans.isEmpty() && mixTrainDetailBeans.get(0) != null
                && !TextUtils.isEmpty(mixTrainDetailBeans.get(0).getSnsGroupId())) {
            // Reached only with a non-empty snsGroupId. isAllowToPost 1 hides the board button.
            // Any other value shows it, opening main web domain + "bbs/#/mitBoard/" + projectId +
            // "/" + snsGroupId.
            if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0) {
                if (mixTrainDetailBeans.get(0).getIsAllowToPost() == 1) {
                    mixtrainViewIm.setVisibility(View.GONE);
                } else {
                    mixtrainViewIm.setVisibility(View.VISIBLE);
                    mixtrainViewIm.setOnClickListener(v -> {
                        UtilsMain.initCommunityConfig();
                        String baseUrl = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain();
                        String url = baseUrl + "bbs/#/mitBoard/" + mixTrainDetailBeans.get(0).getProjectId() + "/" + mixTrainDetailBeans.get(0).getSnsGroupId();
                        Intent intent = new Intent(this, CommunityWebViewActivity.class);
                        intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                        this.startActivity(intent);
                    });
                }
            }
        } else {
            mixtrainViewIm.setVisibility(View.GONE);
        }


        // Built index by index from mixTrainDetailBeans, so a position from the view maps straight
        // back to its bean in onItemClickListener.
        List<ViewStatus> viewStatusList = new ArrayList<>();
        for (int i = 0; i < mixTrainDetailBeans.size(); i++) {
            MixTrainDetailBean bean = mixTrainDetailBeans.get(i);
            // With periodSkipped 1, stages are unlocked in order. Stage 0 is always open. Stage i
            // opens only if each earlier stage has completedcount equal to totalcount, and any
            // earlier stage with taskDoneSkipped 1 has all its type 3, 4, 6 and 8 tasks qualified.
            // Otherwise every stage is open and is done when its counts match.
            if (periodSkipped == 1) {
                //计算当前的课题是否可以点击
                //【或学习穿透】包含在【顺序学习】的项目中，待【阶段练习、实践作业、问卷调查、路径培训】学习结束，则执行后面的【阶段内容】
                boolean canClickType = false;
                //前面的节点已学习结束，但有会学习穿透的题目不合格
                boolean taskDoneSkippedBlocked = false;
                //判断是否满足前一个节点的所有会学习穿透的题目为合格并且学习完全部的题目
                for (int j = i - 1; j >= 0; j--) {
                    // Walks back from the nearest earlier stage and stops at the first failure.
                    // Example: stage 0 at 5/5 and stage 1 at 3/4 lock stage 2 on counts, with
                    // taskDoneSkippedBlocked left false.
                    MixTrainDetailBean mixTrainDetailBean = mixTrainDetailBeans.get(j);
                    //所有节点完成
                    canClickType = mixTrainDetailBean.getCompletedcount() == mixTrainDetailBean.getTotalcount();
                    if (!canClickType) {
                        break;
                    }
                    //部分节点学习穿透，判断所有的会学习穿透的题目是否合格
                    if (mixTrainDetailBean.getTaskDoneSkipped() == 1) {
                        // Only task types 3, 4, 6 and 8 gate the next stage. With
                        // isSetMtCompleteNum on, a stage whose isComplete is 1 passes without this
                        // check.
                        for (int k = 0; k < mixTrainDetailBean.getTasks().size(); k++) {
                            MixTrainDetailBean.TasksBean tasksBean = mixTrainDetailBean.getTasks().get(k);
                            if (isSetMtCompleteNum) {
                                if (mixTrainDetailBean.getIsComplete() != 1) {
                                    if (tasksBean.getType() == 3 || tasksBean.getType() == 4
                                            || tasksBean.getType() == 6 || tasksBean.getType() == 8) {
                                        //不合格，说明未满足学习穿透
                                        if (tasksBean.getIsQualified() != 1) {
                                            canClickType = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (tasksBean.getType() == 3 || tasksBean.getType() == 4
                                        || tasksBean.getType() == 6 || tasksBean.getType() == 8) {
                                    //不合格，说明未满足学习穿透
                                    if (tasksBean.getIsQualified() != 1) {
                                        canClickType = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!canClickType) {
                            // Marks a lock caused by an unqualified gating task rather than
                            // unfinished counts. onItemClickListener shows a different toast for
                            // it.
                            taskDoneSkippedBlocked = true;
                            break;
                        }
                    }
                }
                //要么是第一个，要么前面的节点都满足条件
                boolean canClick = i == 0 || canClickType;

                //判断所有的会学习穿透的题目是否合格
                boolean taskDoneSkipped = false;
                // Same gating test applied to this stage itself. It decides whether the stage is
                // drawn as finished.
                for (int k = 0; k < bean.getTasks().size(); k++) {
                    MixTrainDetailBean.TasksBean tasksBean = bean.getTasks().get(k);
                    if (isSetMtCompleteNum) {
                        if (bean.getIsComplete() != 1) {
                            if (tasksBean.getType() == 3 || tasksBean.getType() == 4
                                    || tasksBean.getType() == 6 || tasksBean.getType() == 8) {
                                //不合格，说明未满足学习穿透
                                if (tasksBean.getIsQualified() != 1) {
                                    taskDoneSkipped = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (tasksBean.getType() == 3 || tasksBean.getType() == 4
                                || tasksBean.getType() == 6 || tasksBean.getType() == 8) {
                            //不合格，说明未满足学习穿透
                            if (tasksBean.getIsQualified() != 1) {
                                taskDoneSkipped = false;
                                break;
                            }
                        }
                    }
                    // Set only after a task passes, and a failing task breaks out first. An empty
                    // task list therefore leaves taskDoneSkipped false, and the stage never shows
                    // as finished even at full counts.
                    taskDoneSkipped = true;
                }
                // Arguments: can open, finished (gating passed and counts equal), name, locked by
                // gating.
                ViewStatus viewStatus = new ViewStatus(canClick, taskDoneSkipped && bean.getCompletedcount() == bean.getTotalcount(), bean.getName(), taskDoneSkippedBlocked);
                viewStatusList.add(viewStatus);
            } else {
                //老的逻辑
                ViewStatus viewStatus = new ViewStatus(true, bean.getCompletedcount() == bean.getTotalcount(), bean.getName(), false);
                viewStatusList.add(viewStatus);
            }

        }
        if (sceneType == 1) {
            islandView.setData(viewStatusList);
        } else if (sceneType == 2) {
            smartCityView.setData(viewStatusList);
        }

        //加载图片
        GlideApp.with(this).asBitmap()
                .load(sceneIcon)
                .into(new SimpleTarget<Bitmap>() {
                    // The icon arrives asynchronously and goes to whichever scene view was created
                    // in initEvent.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (sceneType == 1) {
                            islandView.setInnerHeadIconBitmap(resource);
                        } else if (sceneType == 2) {
                            smartCityView.setInnerHeadIconBitmap(resource);
                        }
                    }
                });
        // Called from both this callback and currentIntroductionSetting, so the intro shows
        // whichever of the two responses arrives second.
        showProjectDesc();
    }

    /**
     * 详情页简介显示设置
     *
     * @param currentValue 1-不展示 2-展示
     */
    @Override
    public void currentIntroductionSetting(String currentValue) {
        // "1" hides the summary button and the auto intro. Any other value, or none, shows both.
        if (!TextUtils.isEmpty(currentValue)) {
            if ("1".equals(currentValue)) {
                isShowDesc = false;
                mixtrainDetailSmartcitySummary.setVisibility(View.GONE);
            } else {
                isShowDesc = true;
                mixtrainDetailSmartcitySummary.setVisibility(View.VISIBLE);
            }
        } else {
            isShowDesc = true;
            mixtrainDetailSmartcitySummary.setVisibility(View.VISIBLE);
        }
        showProjectDesc();
    }

    private void showProjectDesc() {
        //首次进入显示简介，后面手动点击显示
        if (isShowDesc && !LocalDataTool.getInstance().getBoolean(ZenletixDbUtils.getInstance().getUserId() + "SmartCityActivity" + taskId)) {
            // Keyed by user id plus taskId and written before the dialog opens, so each user sees
            // the intro automatically once per project. Later it opens only from the button.
            LocalDataTool.getInstance().putBoolean(ZenletixDbUtils.getInstance().getUserId() + "SmartCityActivity" + taskId, true);
            //显示简介
            showSummaryDialog();
        }
    }

    /**
     * 详情页光荣榜设置
     *
     * @param currentValue 1-不显示 2-显示
     */
    @Override
    public void currentHonorSetting(String currentValue) {
        // "1" hides the honour wall. Otherwise it is shown only once the project start time has
        // passed.
        if (!TextUtils.isEmpty(currentValue)) {
            if ("1".equals(currentValue)) {
                isHonorSetting = false;
                mixtrainDetailSmartcityFamewall.setVisibility(View.GONE);
            } else {
                isHonorSetting = true;
                if (projectIsStarted) {
                    mixtrainDetailSmartcityFamewall.setVisibility(View.VISIBLE);
                } else {
                    mixtrainDetailSmartcityFamewall.setVisibility(View.GONE);
                }
            }
        } else {
            isHonorSetting = true;
            if (projectIsStarted) {
                mixtrainDetailSmartcityFamewall.setVisibility(View.VISIBLE);
            } else {
                mixtrainDetailSmartcityFamewall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 阶段任务设置，获取后加载详情
     *
     * @param currentValue 为1时开启 isSetMtCompleteNum
     */
    @Override
    public void currentPeriodTaskSetting(String currentValue) {
        // Only "1" turns on isSetMtCompleteNum. Any other value or an empty one turns it off.
        if (!Utils.isEmpty(currentValue)) {
            if ("1".equals(currentValue)) {
                isSetMtCompleteNum = true;
            } else {
                isSetMtCompleteNum = false;
            }
        } else {
            isSetMtCompleteNum = false;
        }

        // The detail load follows this setting because the stage lock rules depend on
        // isSetMtCompleteNum.
        presenter.getMixTrainDetail(taskId, 0);
    }

    @Override
    public void currentNextTask(boolean isNextTask, String nextTaskId, String nextTaskName) {
        if (isNextTask) {
            mixtrainLastCourseRoot.setVisibility(View.VISIBLE);
        } else {
            mixtrainLastCourseRoot.setVisibility(View.GONE);
        }
        // The name text is set even when the banner is hidden.
        TextView mixTrainLastCourseName = (TextView) mixtrainLastCourseRoot.findViewById(R.id.mixtrain_last_course_name);
        mixTrainLastCourseName.setText(getString(R.string.mixtrain_associated_next) + nextTaskName);
    }

    @Override
    public void currentNextTaskInfo(String currentTaskId) {
        // Read again on the next onResume to look up the following task.
        this.currentTaskId = currentTaskId;
    }

    @Override
    public void getMixTrainDetailFailure() {

    }

    @Override
    public void showStartButton() {

    }

    @Override
    public void showContinueButton() {

    }

    @Override
    public void hideButton() {

    }

    @Override
    public void showQuickStartItem(MixTrainDetailBean.TasksBean tasksBean) {

    }

    @Override
    public void currentOpenTaskPosition(int position) {

    }

    @Override
    public void onItemClickListener(int position, List<ViewStatus> viewStatusList) {
        // Checks run in order: project not started, stage locked by an unqualified gating task,
        // then locked by unfinished earlier stages.
        if (!projectIsStarted) {
            Alert.getInstance().showToast(getString(R.string.mix_detail_notstart));
            return;
        }
        ViewStatus viewStatus = viewStatusList.get(position);
        if (!viewStatus.isCanClick() && viewStatus.isTaskDoneSkipped()) {
            // Without a groupId the toast names the whole ordered stage set. Otherwise it names
            // the group project.
            if (Utils.isEmpty(groupId)) {
                Alert.getInstance().showToast(getString(R.string.mix_detail_orderstageall));
            } else {
                Alert.getInstance().showToast(getString(R.string.mix_detail_orderstagegroupproject));
            }
            return;
        }

        if (!viewStatus.isCanClick()) {
            Alert.getInstance().showToast(getString(R.string.common_orderstudy));
            return;
        }
        // position indexes both viewStatusList and mixTrainDetailBeans, because they are built in
        // the same order.
        MixTrainDetailBean bean = mixTrainDetailBeans.get(position);
        Intent intent = new Intent();
        intent.setClass(this, SmartCityDetailActivity.class);
        intent.putExtra("Mixtraindetail", bean);
        intent.putExtra("isSetMtCompleteNum", isSetMtCompleteNum);
        intent.putExtra("sceneType", sceneType);
        startActivity(intent);
    }

    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof EventTask) {
            // The id is kept until the next onResume, which asks the presenter for the task after
            // it.
            currentTaskId = ((EventTask) object).getCurrentTaskId();
        }
    }

    @OnClick(R.id.mixtrain_back)
    public void onViewClicked() {
        finish();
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
