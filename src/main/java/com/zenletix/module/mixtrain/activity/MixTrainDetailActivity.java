package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.ActivityLayoutMixtrainDetailBinding;
import com.zenletix.module.mixtrain.adapter.MixTrainDetailAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;
import com.zenletix.module.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.module.mixtrain.presenter.MixTrainDetailPresenter;
import com.zenletix.module.mixtrain.util.TopSmoothScroller;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MixTrainDetailActivity extends BaseActivity implements MixTrainDetailContract.View, MixTrainDetailAdapter.SchemeItemOnclickListener, MixTrainDetailClickListener {
    public NBSTraceUnit _nbs_trace;
    private int currentOpenTaskPosition = 0;
    private ActivityLayoutMixtrainDetailBinding binding;
    private LinearLayoutManager layoutManager;
    private MixTrainDetailAdapter mixTrainDetailAdapter;
    private MixTrainDetailContract.Presenter presenter;
    private String taskId;
    private boolean isRefresh;
    private int topHeight = 0;
    private int titleHeight = 0;
    private int listRealHeight = 0;
    private boolean isStartProject = false;
    private boolean isCompleted = false;
    private MixTrainDetailBean.TasksBean quickStartBean;
    private String startTime;//开班时间，格式 yyyy-MM-dd hh:mm:ss
    private boolean projectIsStarted = false;
    private int periodSkipped;
    public static final int MIX_TRAIN_DETAIL_PROCESSING = 0;
    public static final int MIX_TRAIN_DETAIL_COMPLETED = 1;
    private List<MixTrainDetailBean> mixTrainDetailBeans;
    private String projectId = "";
    private boolean isHonorSetting = false;
    private String currentTaskId = "";
    private boolean isShowDesc = false;
    private boolean isSetMtCompleteNum = false;


    @Override
    public void setPresenter(MixTrainDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_mixtrain_detail);
        initEvent();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        // The presenter field is only assigned through setPresenter, and the calls at the end of
        // this method rely on this construction having set it.
        new MixTrainDetailPresenter(this, this);
        binding.setListener(this);
        Intent intent = getIntent();
        int taskStatus = getIntent().getIntExtra("taskStatus", 0);
        isCompleted = taskStatus == 1;
        taskId = intent.getStringExtra("taskId");
        String taskName = intent.getStringExtra("taskName");
        // startTime, periodSkipped and chatId are read only for projects still in progress.
        // Completed projects keep a null startTime and skip the start check.
        if (!isCompleted) {
            startTime = intent.getStringExtra("startTime");
            periodSkipped = intent.getIntExtra("periodSkipped", 0);
            chatId = intent.getStringExtra("chatId");
            setToolbarTitle(taskName);
            if (!Utils.isEmpty(chatId)) {
                showMoreImg(R.drawable.skin_nav_group_icon);
            }
            // projectIsStarted stays false if startTime is missing or cannot be parsed. Task
            // clicks then show the not-started toast, and the start buttons show the study-after
            // text.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = format.parse(startTime);
                long currentTime = System.currentTimeMillis();
                if (currentTime > date.getTime()) {
                    projectIsStarted = true;
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        } else {
            //已完成
            setToolbarTitle(getString(R.string.common_moredetail));
        }
        presenter.getHonorSetting();
        //请求项目简介的开关
        presenter.getIntroductionSetting();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        mixTrainDetailAdapter = new MixTrainDetailAdapter();
        binding.mixtrainDetailRecycler.setFocusableInTouchMode(false);
        binding.mixtrainDetailRecycler.requestFocus();
        binding.mixtrainDetailRecycler.setAdapter(mixTrainDetailAdapter);
        binding.mixtrainDetailRecycler.setLayoutManager(layoutManager);
        binding.mixtrainDetailRecycler.setNestedScrollingEnabled(false);//让RecycleView自身没有惯性滑动
        mixTrainDetailAdapter.setItemOnclickListener(this);
        // Its result arrives in currentPeriodTaskSetting, which then requests the detail list, so
        // the list is never built before the ordering switch is known.
        presenter.getPeriodTaskSetting();//请求是否设置按顺序学习
        showImageLoading(binding.mixtrainDetailRootLayout);

        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) binding.mixtrainDetailTopLayout.getLayoutParams();
        // Header margins are set in code as 2dp bottom and 7dp top.
        layoutParams.bottomMargin = Utils.dip2px(2f);
        layoutParams.topMargin = Utils.dip2px(7f);
        binding.mixtrainDetailTopLayout.setLayoutParams(layoutParams);


        binding.mixtrainDetailTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself after the first layout so the height is captured
                // once. removeOnGlobalLayoutListener exists only from API 16, so older devices use
                // the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.mixtrainDetailTopLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.mixtrainDetailTopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //计算出顶部布局的高度
                topHeight = binding.mixtrainDetailTopLayout.getHeight();
            }
        });


        binding.mixtrainDetailToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.mixtrainDetailToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.mixtrainDetailToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //计算出Toolbar的高度
                titleHeight = binding.mixtrainDetailToolbar.getHeight();
            }
        });


        //设置透明
        binding.mixtrainToolLayoutCollapse.getBackground().mutate().setAlpha(0);

        // The recycler does no nested scrolling of its own, so this outer scroll listener alone
        // drives the collapsed toolbar.
        binding.mixtrainDetailNest.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Until the global-layout listener has measured the header, topHeight stays 0. Skip
            // until then so the collapsed bar keeps its initial state.
            if (topHeight == 0) {
                return;
            }
            int topHideHeight = Utils.dip2px(9f);
            float alpha = (float) scrollY / ((topHeight - topHideHeight));
            // Collapsed-bar opacity grows with scroll over the header minus a 9dp band. E.g.
            // topHeight 200px, 9dp = 18px at density 2, scrollY 91 gives 91 / 182 = 0.5, so alpha
            // 127. Past the header it is clamped to 255.
            if (alpha > 0) {
                //显示收缩布局
                binding.mixtrainToolLayoutCollapse.setVisibility(View.VISIBLE);
            } else {
                //隐藏收缩布局
                binding.mixtrainToolLayoutCollapse.setVisibility(View.GONE);
            }
            if (alpha <= 1) {
                // mutate() gives this view its own drawable state, so the alpha change does not
                // spread to other views sharing the same background resource.
                binding.mixtrainToolLayoutCollapse.getBackground().mutate().setAlpha((int) (alpha * 255));
            } else {
                binding.mixtrainToolLayoutCollapse.getBackground().mutate().setAlpha(255);
            }
        });

        binding.mixtrainDetailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.e("alex 当前屏幕显示的区域高度=" + binding.mixtrainDetailRecycler.computeVerticalScrollExtent() + "整个RecycleView控件的高度=" + binding.mixtrainDetailRecycler.computeVerticalScrollRange());
                listRealHeight = binding.mixtrainDetailRecycler.computeVerticalScrollExtent();
                // Space left for the list below the toolbar, status bar and header, with 18dp
                // reserved. E.g. screen 1920, 36px, toolbar 112, status bar 48, header 400 gives
                // 1324. An extent of 1500 then gives showHeight 176, which is below 400, so the
                // collapsed bar is hidden.
                int visiableHeaderHeight = Utils.getScreenHeight() - Utils.dip2px(18f) - titleHeight - UIUtils.getInstance().getStatusBarHeight() - topHeight;
                int showHeight = listRealHeight - visiableHeaderHeight;
                if (showHeight < topHeight) {
                    binding.mixtrainToolLayoutCollapse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                listRealHeight = binding.mixtrainDetailRecycler.computeVerticalScrollExtent();
                Log.e("alex 当前屏幕显示的区域高度=" + binding.mixtrainDetailRecycler.computeVerticalScrollExtent() + "整个RecycleView控件的高度=" + binding.mixtrainDetailRecycler.computeVerticalScrollRange());
            }
        });

        binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_study_last_course).setOnClickListener(v -> {
            presenter.getNextTaskInfo(currentTaskId);
        });
        binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_close_last_course).setOnClickListener(v -> {
            binding.mixtrainLastCourseRoot.setVisibility(View.GONE);
            // Clearing the id stops onResume from requesting and re-showing the next-task bar.
            currentTaskId = "";
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // isRefresh is false on the first resume, so the first load comes only from the settings
        // chain started in initView. Later resumes reload after a 1s delay, passing 1 instead of
        // the initial 0.
        if (!isCompleted && isRefresh && presenter != null && !Utils.isEmpty(taskId)) {
            //延迟1秒刷新
            handler.sendEmptyMessageDelayed(MIX_TRAIN_DETAIL_PROCESSING, 1000);
        }
        isRefresh = true;
        if (isCompleted) {
            //访问即将结束混合式培训记录
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SUMMARY_MORE_DETAIL);
        } else {
            //点击进行中列表
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_TRADITIONAL_DETAIL);
        }
        // currentTaskId is non-empty only after a task was opened from this screen and the
        // next-task bar was not closed. Returning from that task then asks for the task that
        // follows it.
        if (!TextUtils.isEmpty(currentTaskId)) {
            //更新下一个任务接口
            presenter.getNextTask(currentTaskId, projectId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        if (mixTrainDetailAdapter != null) {
            List<Boolean> list = mixTrainDetailAdapter.getList();
            StringBuilder stringBuilder = new StringBuilder();
            int n = list.size();
            // Open rows are written as their indices joined with no separator. E.g. open rows 0, 2
            // and 3 are stored as "023", and the reader in getMixTrainDetailSuccess parses that
            // string one character per position.
            for (int i = 0; i < n; i++) {
                boolean open = list.get(i);
                if (open) {
                    stringBuilder.append(i);
                }
            }
            // The key combines user id and taskId, so expanded rows are remembered per user and
            // per project.
            LocalDataTool.getInstance().putString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + taskId, stringBuilder.toString());
        }
    }

    @Override
    public void getMixTrainDetailSuccess(List<MixTrainDetailBean> mixTrainDetailBeans) {
        hideImageLoading();
        // Only element 0 carries the project-level fields (projectId, question and community
        // flags) read here.
        if (mixTrainDetailBeans != null && !mixTrainDetailBeans.isEmpty() && mixTrainDetailBeans.get(0) != null) {
            projectId = mixTrainDetailBeans.get(0).getProjectId();
            if (mixTrainDetailBeans.get(0).getIsQuestion() == 1) {
                //设置提问按钮
                binding.mixtrainViewQuestion.setVisibility(View.VISIBLE);
                // The question page path is built from the first item's projectId at the time of
                // the click.
                binding.mixtrainViewQuestion.setOnClickListener(v -> OpenMedia.loadInner("mit/#/app/singleqa/" + mixTrainDetailBeans.get(0).getProjectId(), true));
            } else {
                //隐藏提问按钮
                binding.mixtrainViewQuestion.setVisibility(View.GONE);
            }
        }

        if (mixTrainDetailBeans != null && !mixTrainDetailBeans.isEmpty() && mixTrainDetailBeans.get(0) != null && !TextUtils.isEmpty(mixTrainDetailBeans.get(0).getSnsGroupId())) {
            //有社区分组
            if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0) {
                // A value of 1 hides the community entry. Any other value shows it and opens the
                // board for this project and group.
                if (mixTrainDetailBeans.get(0).getIsAllowToPost() == 1) {
                    //隐藏进入社区入口
                    binding.mixtrainViewIm.setVisibility(View.GONE);
                } else {
                    //显示进入社区入口
                    binding.mixtrainViewIm.setVisibility(View.VISIBLE);
                    binding.mixtrainViewIm.setOnClickListener(v -> {
                        UtilsMain.initCommunityConfig();

                        String API_SOCIAL_DOMAIN = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain();
                        String url = API_SOCIAL_DOMAIN + "bbs/#/mitBoard/" + mixTrainDetailBeans.get(0).getProjectId() + "/" + mixTrainDetailBeans.get(0).getSnsGroupId();
                        Intent mapIntent = new Intent(this, CommunityWebViewActivity.class);
                        mapIntent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                        startActivity(mapIntent);

                    });
                }
            }
        } else {
            //隐藏进入社区入口
            binding.mixtrainViewIm.setVisibility(View.GONE);
        }

        if (this.mixTrainDetailBeans != null && this.mixTrainDetailBeans.size() > 0) {
            // Equal toString output is treated as unchanged data. Returning here skips the adapter
            // reset, the status request, the description check and the delayed message below, but
            // the question and community buttons above are still updated.
            if (this.mixTrainDetailBeans.toString().equals(mixTrainDetailBeans.toString())) {
                Log.e("alex两次数据一致~~~~");
                //当两次数据一致的时候没有必要再刷新了
                return;
            }
        }
        this.mixTrainDetailBeans = mixTrainDetailBeans;
        List<Boolean> booleanList = new ArrayList<>();
        List<Integer> allOpenTaskPositions = new ArrayList<>();//展开的周期位置

        if (!isCompleted) {
            //只有进行中的才需要读取
            try {
                String message = LocalDataTool.getInstance().getString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + taskId);
                // Each character is parsed as one row index, matching how onStop writes the
                // string. A missing or unparsable value is only logged and leaves the list as far
                // as it got.
                char[] values = message.toCharArray();
                for (char value : values) {
                    int position = Integer.parseInt(String.valueOf(value));
                    allOpenTaskPositions.add(position);
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }

            currentOpenTaskPosition = LocalDataTool.getInstance().getInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, 0);
            // A stored position of 0, or none stored, also expands the first row. A duplicate 0 in
            // the list is harmless because only contains() is checked below.
            if (currentOpenTaskPosition == 0) {
                //默认展开第一个
                allOpenTaskPositions.add(0);
            }
        }

        int n = mixTrainDetailBeans.size();
        for (int i = 0; i < n; i++) {
            if (allOpenTaskPositions.contains(i)) {
                booleanList.add(true);
            } else {
                booleanList.add(false);
            }

            //根据任务内容状态请求具体的不可点击的
            List<MixTrainDetailBean.TasksBean> tasksBeans = mixTrainDetailBeans.get(i).getTasks();
            for (MixTrainDetailBean.TasksBean tasksBean : tasksBeans) {
                // canClick is computed with isSetMtCompleteNum, which is already set because the
                // detail request is only made after the period-task setting arrives.
                tasksBean.setCanClick(isNeedOrderStudyWithAllPeriod(tasksBean, false, isSetMtCompleteNum, true));
            }
        }
        mixTrainDetailAdapter.setList(booleanList);
        mixTrainDetailAdapter.setNewData(mixTrainDetailBeans);
        mixTrainDetailAdapter.setCompleted(isCompleted);
        mixTrainDetailAdapter.setTaskId(taskId);
        if (!isCompleted) {//完成以后是不需要请求状态那些东西了
            presenter.taskCompleteStatus(mixTrainDetailBeans, isSetMtCompleteNum);
        } else {
            //已经结束
            binding.mixtrainDetailFamewallCollapse.setVisibility(View.VISIBLE);
            binding.mixtrainDetailQuickStart.setText(getString(R.string.common_projectend));
            binding.mixtrainDetailQuickStartCollapse.setText(getString(R.string.common_projectend));

        }
        //显示项目的描述
        showProjectDesc();

        // Fires 4s later with what = 1. It is also queued again on every non-identical reload.
        handler.sendEmptyMessageDelayed(MIX_TRAIN_DETAIL_COMPLETED, 4 * 1000);
    }

    @Override
    public void getMixTrainDetailFailure() {

    }

    /**
     * 显示开始按钮
     */
    @Override
    public void showStartButton() {
        binding.mixtrainDetailQuickStart.setVisibility(View.VISIBLE);
        binding.mixtrainDetailQuickStartCollapse.setVisibility(View.VISIBLE);
        if (projectIsStarted) {
            // The honor wall follows the server switch, but the collapsed-bar copy is always shown
            // once the project has started.
            if (isHonorSetting) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
            binding.mixtrainDetailFamewallCollapse.setVisibility(View.VISIBLE);
            binding.mixtrainDetailQuickStart.setText(getString(R.string.common_studynow));
            Drawable drawable = getRes().getDrawable(R.drawable.mixtrain_icon_study);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.mixtrainDetailQuickStart.setCompoundDrawables(drawable, null, null, null);

            binding.mixtrainDetailQuickStartCollapse.setText(getString(R.string.common_studynow));
            Drawable drawableCollapse = getRes().getDrawable(R.drawable.mixtrain_icon_study_white);
            drawableCollapse.setBounds(0, 0, drawableCollapse.getMinimumWidth(), drawableCollapse.getMinimumHeight());
            binding.mixtrainDetailQuickStartCollapse.setCompoundDrawables(drawableCollapse, null, null, null);

            presenter.getQuickStartItem(mixTrainDetailBeans);
        } else {
            binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            // Before the start time, both buttons show the formatted start date instead of the
            // study action.
            binding.mixtrainDetailQuickStart.setText(String.format(getString(R.string.mix_detail_studyafter), Utils.formatData2(startTime)));
            binding.mixtrainDetailQuickStartCollapse.setText(String.format(getString(R.string.mix_detail_studyafter), Utils.formatData2(startTime)));
        }
        // Tells the quick-start click to log the start event rather than the continue event.
        isStartProject = true;
    }

    /**
     * 显示继续按钮
     */
    @Override
    public void showContinueButton() {
        binding.mixtrainDetailQuickStart.setVisibility(View.VISIBLE);
        binding.mixtrainDetailQuickStartCollapse.setVisibility(View.VISIBLE);
        if (projectIsStarted) {
            if (isHonorSetting) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
            binding.mixtrainDetailFamewallCollapse.setVisibility(View.VISIBLE);
            binding.mixtrainDetailQuickStart.setText(R.string.common_resumestudy);
            Drawable drawable = getRes().getDrawable(R.drawable.mixtrain_icon_study);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.mixtrainDetailQuickStart.setCompoundDrawables(drawable, null, null, null);

            binding.mixtrainDetailQuickStartCollapse.setText(R.string.common_resumestudy);
            Drawable drawableCollapse = getRes().getDrawable(R.drawable.mixtrain_icon_study_white);
            drawableCollapse.setBounds(0, 0, drawableCollapse.getMinimumWidth(), drawableCollapse.getMinimumHeight());
            binding.mixtrainDetailQuickStartCollapse.setCompoundDrawables(drawableCollapse, null, null, null);

            presenter.getQuickStartItem(mixTrainDetailBeans);
        } else {
            binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            binding.mixtrainDetailQuickStart.setText(String.format(getString(R.string.mix_detail_studyafter), Utils.formatData2(startTime)));
            binding.mixtrainDetailQuickStartCollapse.setText(String.format(getString(R.string.mix_detail_studyafter), Utils.formatData2(startTime)));
        }
        isStartProject = false;
    }

    @Override
    public void hideButton() {
        // Buttons become INVISIBLE rather than GONE, so they keep their place in the layout.
        binding.mixtrainDetailFamewallCollapse.setVisibility(View.VISIBLE);
        binding.mixtrainDetailQuickStart.setVisibility(View.INVISIBLE);
        binding.mixtrainDetailQuickStartCollapse.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQuickStartItem(MixTrainDetailBean.TasksBean bean) {
        this.quickStartBean = bean;
    }

    @Override
    public void currentOpenTaskPosition(int position) {
        //记录当前打开的位置
        LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, position);
    }

    @Override
    public void currentIntroductionSetting(String isSetting) {
        // Only "1" hides the summary. Empty or any other value shows it.
        if (!TextUtils.isEmpty(isSetting)) {
            if ("1".equals(isSetting)) {
                //隐藏项目简介
                isShowDesc = false;
                binding.mixtrainDetailSummary.setVisibility(View.GONE);
            } else {
                isShowDesc = true;
                //显示项目简介
                binding.mixtrainDetailSummary.setVisibility(View.VISIBLE);
            }
        } else {
            isShowDesc = true;
            //显示项目简介
            binding.mixtrainDetailSummary.setVisibility(View.VISIBLE);
        }
        showProjectDesc();
    }

    private void showProjectDesc() {
        //判断自动弹框和是否已完成
        if (isShowDesc && !isCompleted && !LocalDataTool.getInstance().
                getBoolean(ZenletixDbUtils.getInstance().getUserId() + "MixTrainDetailActivity"+taskId)) {
            LocalDataTool.getInstance().putBoolean(ZenletixDbUtils.getInstance().getUserId() + "MixTrainDetailActivity"+taskId, true);
            //自动显示项目简介
            presenter.showDescDialog(getIntent(), binding.mixtrainDetailSummary);
        }
    }

    @Override
    public void currentHonorSetting(String isSetting) {
        // Only "1" hides the honor wall. Otherwise it is shown only once the project start time
        // has passed.
        if (!TextUtils.isEmpty(isSetting)) {
            if ("1".equals(isSetting)) {
                //隐藏荣誉榜
                isHonorSetting = false;
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            } else {
                //显示荣誉榜
                isHonorSetting = true;
                if (projectIsStarted) {
                    binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
                } else {
                    binding.mixtrainDetailFamewall.setVisibility(View.GONE);
                }
            }
        } else {
            isHonorSetting = true;
            //显示荣誉榜
            if (projectIsStarted) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void currentPeriodTaskSetting(String  isSet) {
        // Only "1" turns on ordered study. Empty or any other value turns it off.
        if (!Utils.isEmpty(isSet)) {
            if ("1".equals(isSet)) {
                //完成顺序学习
                isSetMtCompleteNum = true;
            } else {
                isSetMtCompleteNum = false;
                //不需要完成顺序学习
            }
        } else {
            isSetMtCompleteNum = false;
        }
        mixTrainDetailAdapter.setSetMtCompleteNum(isSetMtCompleteNum);
        //拿到顺序学习的开关设置后再请求详情
        presenter.getMixTrainDetail(taskId, MIX_TRAIN_DETAIL_PROCESSING);

    }

    @Override
    public void currentNextTask(boolean isHave, String nextTaskId, String nextTaskName) {
        // The task name is set even when the bar is hidden.
        if (isHave) {
            //显示：“下一个任务”
            binding.mixtrainLastCourseRoot.setVisibility(View.VISIBLE);
        } else {
            //不显示：“下一个任务”
            binding.mixtrainLastCourseRoot.setVisibility(View.GONE);
        }
        ((TextView) (binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_last_course_name))).setText(getString(R.string.mixtrain_associated_next) + nextTaskName);

    }

    @Override
    public void currentNextTaskInfo(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MIX_TRAIN_DETAIL_PROCESSING:
                    presenter.getMixTrainDetail(taskId, 1);
                    break;
                case MIX_TRAIN_DETAIL_COMPLETED:
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getMbContext());
                    break;
            }
            return false;
        }
    });


    @Override
    public void onSchemeItemClick(MixTrainDetailBean.TasksBean tasksBean, int position) {
        if (isCompleted) {
            return;
        }
        if (projectIsStarted) {
            // When the presenter reports that order is enforced, nothing opens here; it may show
            // its own message because isClick is true.
            if (!isNeedOrderStudyWithAllPeriod(tasksBean, true, isSetMtCompleteNum, false)) {
                //可以点击才跳转
                presenter.openTask(tasksBean);
                // Remembered so that onResume can ask for the next task after returning from this
                // one.
                currentTaskId = tasksBean.getId();
            }
        } else {
            Alert.getInstance().showToast(getString(R.string.mix_detail_notstart));
        }

    }

    private String chatId;

    @Override
    public void moreImgClick(String isSend) {
        UtilsMain.openChatGroup(this, chatId);
        LogSubmit.getInstance().setLogBody(LogEnum.MIX_TRADITIONAL_DETAIL_CHAT, projectId);
    }

    /**
     * 返回true为需要按顺序学习，不可点击，false为可以点击
     */
    private boolean isNeedOrderStudyWithAllPeriod(MixTrainDetailBean.TasksBean chapter, boolean isClick, boolean isSetCompleteNum, boolean isCheckAll) {
        // Forwards the full list and periodSkipped, so the presenter can check the ordering rule
        // across every period, not only within the chapter's own period.
        return presenter.isNeedOrderStudyWithAllPeriod(mixTrainDetailBeans, periodSkipped, chapter, isClick, isSetCompleteNum,isCheckAll);
    }

    @Override
    public void onItemClickListener(View view) {
        switch (view.getId()) {
            case R.id.mixtrain_detail_famewall:
            case R.id.mixtrain_detail_famewall_collapse:
                OpenMedia.loadInner("#/app/mixedtraining/honourwall/" + taskId, true);
                break;
            case R.id.mixtrain_detail_quick_start:
            case R.id.mixtrain_detail_quick_start_collapse:
                //马上学习或者继续学习
                if (projectIsStarted && quickStartBean != null) {
                    // Shown and hidden within this same call, around the synchronous open request.
                    Alert.getInstance().showDialog();
                    if (!isNeedOrderStudyWithAllPeriod(quickStartBean, true, isSetMtCompleteNum, false)) {
                        //可以点击才跳转
                        presenter.openTask(quickStartBean);
                    }
                    // isStartProject is true after showStartButton and false after
                    // showContinueButton. It only selects which event is logged.
                    if (isStartProject) {
                        //点击进行中列表，马上学习
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_TRADITIONAL_DETAIL_START, projectId);
                    } else {
                        //点击进行中列表，继续学习
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_TRADITIONAL_DETAIL_CONTINUE, projectId);
                    }
                    Alert.getInstance().hideDialog();
                }
                break;
            case R.id.mixtrain_detail_summary:
            case R.id.mixtrain_detail_summary_:
                //项目说明
                presenter.showDescDialog(getIntent(), view);
                if (isCompleted) {
                    //已结束项目简介
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_SUMMARY_MORE_DETAIL_DESC, projectId);
                } else {
                    //进行中项目简介
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_TRADITIONAL_DETAIL_DESC, projectId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending delayed refresh or scroll message so it cannot reach the presenter
            // after the screen is gone.
            handler.removeCallbacksAndMessages(null);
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
