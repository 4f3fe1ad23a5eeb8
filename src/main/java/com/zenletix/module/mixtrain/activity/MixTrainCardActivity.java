package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.ActivityLayoutMixtrainCardBinding;
import com.zenletix.module.mixtrain.adapter.CardFragmentAdapter;
import com.zenletix.module.mixtrain.adapter.CardPagerAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;
import com.zenletix.module.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.module.mixtrain.fragment.MixTrainCardFragment;
import com.zenletix.module.mixtrain.presenter.MixTrainDetailPresenter;
import com.zenletix.module.mixtrain.util.ShadowTransformer;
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
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 综合学习
 **/
public class MixTrainCardActivity extends BaseActivity implements MixTrainDetailClickListener, MixTrainDetailContract.View, MixTrainCardFragment.FragmentItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityLayoutMixtrainCardBinding binding;
    private CardPagerAdapter cardPagerAdapter;
    private CardFragmentAdapter cardFragmentAdapter;
    private List<MixTrainCardFragment> cardFragments = new ArrayList<>();
    private String taskId;
    private String startTime;
    private boolean isStartProject = false;//false为继续学习 true为现在学习
    private boolean isCompleted = false;
    private String chatId;
    private MixTrainDetailContract.Presenter presenter;
    private String projectId = "";
    private List<MixTrainDetailBean> mixTrainDetailBeans;
    private boolean isHonorSetting = false;
    private boolean isRefresh;
    /**
     * 表示当前是否已经开始本轻专项，但是下面的按钮显示的是开始还是继续由周期的开始时间和当前时间判断，
     */
    private boolean projectIsStarted;
    /**
     * 记住当前点开的是第几张任务卡片
     */
    private int currentOpenTaskPosition;
    private MixTrainDetailBean.TasksBean quickStartBean;
    private int currentPosition;
    private int periodSkipped;
    private String currentTaskId = "";
    private boolean isShowDesc = false;
    /**
     * 周期任务设置，设置值为 1 时为 true
     */
    private boolean isSetMtCompleteNum = false;

    /**
     * Handles the delayed refresh posted from onResume. It refetches the detail with 1 as the
     * second argument, while the first load in currentPeriodTaskSetting uses 0. onDestroy removes
     * any message still pending.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            presenter.getMixTrainDetail(taskId, 1);
            return false;
        }
    });

    @Override
    public void setPresenter(MixTrainDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_mixtrain_card);
        // initEvent must run first. It reads the intent extras that initView and initData depend
        // on. It also builds the presenter, and the presenter field is only assigned through
        // setPresenter.
        initEvent();
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();}

    private void initEvent() {
        // The instance is not kept here. Every later call goes through the field assigned in
        // setPresenter.
        new MixTrainDetailPresenter(this, this);
        mixTrainDetailBeans = new ArrayList<>();
        Intent intent = getIntent();
        // A taskStatus of 1 means the project is finished. The start time, periodSkipped and
        // chatId are then never read, so projectIsStarted stays false.
        isCompleted = getIntent().getIntExtra("taskStatus", 0) == 1;
        taskId = intent.getStringExtra("taskId");
        String taskName = intent.getStringExtra("taskName");

        if (!isCompleted) {
            startTime = intent.getStringExtra("startTime");
            periodSkipped = intent.getIntExtra("periodSkipped", 0);
            chatId = intent.getStringExtra("chatId");
            setToolbarTitle(taskName);
            if (!Utils.isEmpty(chatId)) {
                showMoreImg(R.drawable.skin_nav_group_icon);
            }

            // projectIsStarted becomes true only when the current time is after the parsed
            // startTime. On a ParseException it stays false, which blocks quick start and task
            // clicks.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(startTime);
                long nowDate = System.currentTimeMillis();
                if (nowDate > date.getTime()) {
                    projectIsStarted = true;
                }
            } catch (ParseException e) {
                Log.e(e.getMessage());
            }

        } else {
            setToolbarTitle(getString(R.string.common_moredetail));
        }
        binding.setListener(this);
    }


    private void initView() {
        cardPagerAdapter = new CardPagerAdapter();
        cardPagerAdapter.setCompleted(isCompleted);

        // Tapping the card that is already centered does nothing. Otherwise the top pager scrolls
        // first, and the detail pager follows after 200 ms.
        cardPagerAdapter.setOnClickListener(position -> {
            if (binding.mixtrainDetailCardPeriodList.getCurrentItem() == position) {
                return;
            }
            binding.mixtrainDetailCardPeriodList.setCurrentItem(position);
            binding.mixtrainDetailCardPeriodList.postDelayed(() -> showPeriodDetail(position), 200);
        });

        ShadowTransformer shadowTransformer = new ShadowTransformer(binding.mixtrainDetailCardPeriodList, cardPagerAdapter);
        //卡片效果主要设置3点
        //1,setOffscreenPageLimit，viewpager缓存两侧的页面 默认左右各缓存1页
        //2,设置页与页之间的间距
        //3,设置PageTransformer
        binding.mixtrainDetailCardPeriodList.setOffscreenPageLimit(4);

        binding.mixtrainDetailCardPeriodList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Log.e("roy 顶部选中~~~" + position);
                // currentPosition is shared by both pagers and holds whichever page was selected
                // last. Both touch listeners sync the other pager to this value.
                currentPosition = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.mixtrainDetailCardPeriodList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the detail pager is synced to the top card after 100 ms.
                // Returning false leaves the touch to the ViewPager, so swiping still works.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //滑动结束
                    Log.e("roy 顶部松手~~~" + currentPosition);
                    binding.mixtrainDetailCardPeriodList.postDelayed(() -> showPeriodDetail(currentPosition), 100);
                }
                return false;
            }
        });


        // The left padding is 3.98% of the screen width. The right padding is what remains after
        // that and a 39.722% card width. For a width of 1080, left = 42, card = 428 and right =
        // 1080 - 428 - 42 = 610.
        binding.mixtrainDetailCardPeriodList.setPadding((int) (Utils.getScreenWidth() * 0.0398), 0, Utils.getScreenWidth() - (int) (Utils.getScreenWidth() * 0.39722) - (int) (Utils.getScreenWidth() * 0.0398), 0);
        binding.mixtrainDetailCardPeriodList.setPageMargin(Utils.dip2px(14));
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) binding.mixtrainDetailCardPeriodList.getLayoutParams();
        // The height is tied to the screen width. For a width of 1080, 1080 * 0.361 * 1.072 ≈ 417
        // px.
        params.height = (int) (float) (Utils.getScreenWidth() * 0.361 * 1.072);
        binding.mixtrainDetailCardPeriodList.setLayoutParams(params);
        binding.mixtrainDetailCardPeriodList.setAdapter(cardPagerAdapter);
        binding.mixtrainDetailCardPeriodList.setPageTransformer(false, shadowTransformer);

        cardFragmentAdapter = new CardFragmentAdapter(getSupportFragmentManager());
        binding.mixtrainDetailCardDetailList.setOffscreenPageLimit(4);
        binding.mixtrainDetailCardDetailList.setAdapter(cardFragmentAdapter);
        binding.mixtrainDetailCardDetailList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Log.e("roy 底部选中~~~~" + position);
                currentPosition = position;
                // The selected detail page is stored per user and task under userId +
                // "currentOpenTaskPosition" + taskId. getMixTrainDetailSuccess reads it back when
                // not completed.
                LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.mixtrainDetailCardDetailList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //滑动结束
                Log.e("roy 底部松手~~~" + currentPosition);
                // Keeps the top card strip aligned with the detail page the user swiped to.
                binding.mixtrainDetailCardDetailList.postDelayed(() -> binding.mixtrainDetailCardPeriodList.setCurrentItem(currentPosition), 100);
            }
            return false;
        });

        binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_study_last_course).setOnClickListener(view1 -> presenter.getNextTaskInfo(currentTaskId));
        binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_close_last_course).setOnClickListener(view1 -> {
            binding.mixtrainLastCourseRoot.setVisibility(View.GONE);
            // Clearing currentTaskId stops onResume from asking for the next task again.
            currentTaskId = "";
        });
    }


    private void initData() {
        // The period setting is requested first because its callback starts the detail fetch. This
        // means isSetMtCompleteNum is known before the cards and canClick flags are built.
        presenter.getPeriodTaskSetting();
        presenter.getHonorSetting();
        presenter.getIntroductionSetting();
        showImageLoading(binding.mixtrainDetailCardRoot);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (!isCompleted) {
            // isRefresh is false only on the first onResume, so the first load is not repeated.
            // Later resumes, such as returning from a task, refetch after 1 s.
            if (isRefresh && presenter != null && !Utils.isEmpty(taskId)) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        isRefresh = true;
        if (isCompleted) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SUMMARY_MORE_DETAIL);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_CARD_DETAIL);
        }
        // currentTaskId is set when a task is opened or the next-task info arrives. On return, it
        // asks whether a following task should be offered.
        if (!TextUtils.isEmpty(currentTaskId)) {
            presenter.getNextTask(currentTaskId, projectId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onItemClickListener(View view) {
        switch (view.getId()) {
            case R.id.mixtrain_detail_summary:
                presenter.showDescDialog(getIntent(), view);
                if (isCompleted) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_SUMMARY_MORE_DETAIL_DESC, projectId);
                } else {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_CARD_DETAIL_DESC, projectId);
                }
                break;
            case R.id.mixtrain_detail_quick_start:
                // Quick start does nothing before the start time, or before showQuickStartItem has
                // delivered a task.
                if (!projectIsStarted) {//未到开始学习时间
                    return;
                }
                if (quickStartBean == null) {
                    return;
                }
                Alert.getInstance().showDialog();

                // With isClick true, the presenter decides whether order rules block the task. The
                // task is opened only when it returns false.
                if (!isNeedOrderStudyWithAllPeriod(quickStartBean, true, isSetMtCompleteNum, false)) {
                    presenter.openTask(quickStartBean);
                }
                // isStartProject comes from whichever of showStartButton or showContinueButton ran
                // last.
                if (isStartProject) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_CARD_DETAIL_START, projectId);
                } else {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_CARD_DETAIL_CONTINUE, projectId);
                }
                Alert.getInstance().hideDialog();

                break;
            case R.id.mixtrain_detail_famewall:
                OpenMedia.loadInner("#/app/mixedtraining/honourwall/"+taskId, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void getMixTrainDetailSuccess(List<MixTrainDetailBean> mixTrainDetailBeans) {
        hideImageLoading();
        // The same list object is cleared and refilled. It is kept rather than replaced because
        // later presenter calls receive this field.
        this.mixTrainDetailBeans.clear();
        cardFragments.clear();
        this.mixTrainDetailBeans.addAll(mixTrainDetailBeans);

        // The first bean carries the project-wide values: projectId, the question flag and the
        // group id.
        if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0 && mixTrainDetailBeans.get(0) != null) {
            projectId = mixTrainDetailBeans.get(0).getProjectId();
            if (mixTrainDetailBeans.get(0).getIsQuestion() == 1) {
                binding.mixtrainViewQuestion.setVisibility(View.VISIBLE);
                binding.mixtrainViewQuestion.setOnClickListener(view -> OpenMedia.loadInner("mit/#/app/singleqa/" + mixTrainDetailBeans.get(0).getProjectId(), true));
            } else {
                binding.mixtrainViewQuestion.setVisibility(View.GONE);
            }
        }

        if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0 && mixTrainDetailBeans.get(0) != null && !TextUtils.isEmpty(mixTrainDetailBeans.get(0).getSnsGroupId())) {
            if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0) {
                // An isAllowToPost value of 1 hides the community entry. Any other value shows it
                // and links to the board for this project and group.
                if (mixTrainDetailBeans.get(0).getIsAllowToPost() == 1) {
                    binding.mixtrainViewIm.setVisibility(View.GONE);
                } else {
                    binding.mixtrainViewIm.setVisibility(View.VISIBLE);
                    binding.mixtrainViewIm.setOnClickListener(view -> {
                        UtilsMain.initCommunityConfig();

                        String link = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "bbs/#/mitBoard/" + mixTrainDetailBeans.get(0).getProjectId() + "/" + mixTrainDetailBeans.get(0).getSnsGroupId();
                        Intent intent = new Intent(this, CommunityWebViewActivity.class);
                        intent.putExtra("COMMUNITY_WEBVIEW_URL", link);
                        startActivity(intent);
                    });
                }
            }
        } else {
            binding.mixtrainViewIm.setVisibility(View.GONE);
        }


        // For a completed project the field is never loaded, so the view opens at position 0.
        if (!isCompleted) {
            currentOpenTaskPosition = LocalDataTool.getInstance().getInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, 0);
        }
        for (int i = 0; i < mixTrainDetailBeans.size(); i++) {
            for (MixTrainDetailBean.TasksBean task : mixTrainDetailBeans.get(i).getTasks()) {
                // canClick is evaluated as a page load, with isClick false and nowTime true,
                // rather than as a click.
                task.setCanClick(isNeedOrderStudyWithAllPeriod(task, false, isSetMtCompleteNum, true));
            }
            MixTrainCardFragment mixTrainCardFragment = MixTrainCardFragment.newInstance(mixTrainDetailBeans.get(i), isCompleted, isSetMtCompleteNum);
            cardFragments.add(mixTrainCardFragment);
            mixTrainCardFragment.setFragmentItemClickListener(this);
        }
        cardPagerAdapter.clearAll();
        for (MixTrainDetailBean bean : mixTrainDetailBeans) {
            cardPagerAdapter.addCardItem(bean);
        }
        cardPagerAdapter.notifyDataSetChanged();

        // Restores the last opened card. The detail pager follows after 200 ms through
        // showPeriodDetail.
        binding.mixtrainDetailCardPeriodList.setCurrentItem(currentOpenTaskPosition);//切换到之前跳转显示的位置
        binding.mixtrainDetailCardPeriodList.postDelayed(() -> showPeriodDetail(currentOpenTaskPosition), 200);

        cardFragmentAdapter.setMixTrainCardFragments(cardFragments);
        if (!isCompleted) {
            // The completion status leads the presenter to call showStartButton,
            // showContinueButton or hideButton.
            presenter.taskCompleteStatus(mixTrainDetailBeans, isSetMtCompleteNum);
        } else {
            binding.mixtrainDetailQuickStart.setText(getString(R.string.common_projectend));
        }
        // This is also called from currentIntroductionSetting because either response may arrive
        // first. The stored flag limits the dialog to one showing per user and task.
        showProjectDesc();
    }


    @Override
    public void getMixTrainDetailFailure() {
        hideImageLoading();
    }

    @Override
    public void showStartButton() {
        binding.mixtrainDetailQuickStart.setVisibility(View.VISIBLE);
        // Before the start time, the button shows the formatted start date and the fame wall stays
        // hidden, whatever the honor setting.
        if (projectIsStarted) {
            if (isHonorSetting) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
            binding.mixtrainDetailQuickStart.setText(getString(R.string.common_studynow));
            Drawable drawable1 = getRes().getDrawable(R.drawable.mixtrain_icon_study);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            binding.mixtrainDetailQuickStart.setCompoundDrawables(drawable1, null, null, null);


            Drawable drawable = getRes().getDrawable(R.drawable.mixtrain_icon_study_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // The quick-start task is requested only once the project has started. Until then
            // quickStartBean stays null.
            presenter.getQuickStartItem(mixTrainDetailBeans);
        } else {
            binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            binding.mixtrainDetailQuickStart.setText(String.format(getString(R.string.mix_detail_studyafter), (Utils.formatData2(startTime))));
        }
        // true marks "start" for logging. showContinueButton sets false for "continue".
        isStartProject = true;
    }

    @Override
    public void showContinueButton() {
        binding.mixtrainDetailQuickStart.setVisibility(View.VISIBLE);
        if (projectIsStarted) {
            if (isHonorSetting) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
            binding.mixtrainDetailQuickStart.setText(R.string.common_resumestudy);
            Drawable drawable1 = getRes().getDrawable(R.drawable.mixtrain_icon_study);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            binding.mixtrainDetailQuickStart.setCompoundDrawables(drawable1, null, null, null);
            presenter.getQuickStartItem(mixTrainDetailBeans);
        } else {
            binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            binding.mixtrainDetailQuickStart.setText(String.format(getString(R.string.mix_detail_studyafter), (Utils.formatData2(startTime))));
        }
        isStartProject = false;
    }

    @Override
    public void hideButton() {
        binding.mixtrainDetailQuickStart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQuickStartItem(MixTrainDetailBean.TasksBean task) {
        quickStartBean = task;
    }

    @Override
    public void moreImgClick(String name) {
        UtilsMain.openChatGroup(this, chatId);
        LogSubmit.getInstance().setLogBody(LogEnum.MIX_CARD_DETAIL_CHAT, projectId);
    }


    private void showPeriodDetail(int position) {
        // Saves the position under the same key the bottom pager uses, then jumps to the detail
        // page without animation.
        LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, position);
        binding.mixtrainDetailCardDetailList.setCurrentItem(position, false);
    }

    //主要判断课程是否可以进入学习，是否需要进入页面显示判断进度
    //是否需要弹穿越判断进度弹窗 isClick 为true 是点击 false 是页面加载
    //isSetComplete 是否设置了强制学习
    private boolean isNeedOrderStudyWithAllPeriod(MixTrainDetailBean.TasksBean clickTask, boolean isClick, boolean isSetComplete, boolean nowTime) {
        // Passes the current list and periodSkipped along with the flags. A true result means the
        // task may not be opened now.
        return presenter.isNeedOrderStudyWithAllPeriod(mixTrainDetailBeans, periodSkipped, clickTask, isClick, isSetComplete, nowTime);
    }

    @Override
    public void onItemClick(MixTrainDetailBean.TasksBean task, int position) {
        // Cards of a completed project are view-only.
        if (isCompleted) {
            return;
        }

        if (projectIsStarted) {
            if (!isNeedOrderStudyWithAllPeriod(task, true, isSetMtCompleteNum, false)) {
                Alert.getInstance().showDialog();
                presenter.openTask(task);
                // Remembered so that onResume can ask for the next task after this one.
                this.currentTaskId = task.getId();
            }
        } else {
            //没有开始学习，请先开始学习
            Alert.getInstance().showToast(getString(R.string.mix_detail_notstart));
        }
    }

    @Override
    public void currentOpenTaskPosition(int position) {
        LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + taskId, position);
    }

    @Override
    public void currentIntroductionSetting(String introductionSetting) {
        //0显示课程简介       1不显示课程简介
        if (TextUtils.isEmpty(introductionSetting)) {
            isShowDesc = true;
            binding.mixtrainDetailSummary.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(introductionSetting)) {
                isShowDesc = false;
                binding.mixtrainDetailSummary.setVisibility(View.GONE);
            } else {
                isShowDesc = true;
                binding.mixtrainDetailSummary.setVisibility(View.VISIBLE);
            }
        }
        showProjectDesc();
    }

    /**
     * 显示项目简介
     */
    private void showProjectDesc() {
        if (isShowDesc && !isCompleted) {
            // The flag is stored per user and task under userId + "MixTrainCardActivity" + taskId.
            // It is set before the dialog opens, so the dialog shows automatically once.
            if (!LocalDataTool.getInstance().getBoolean(ZenletixDbUtils.getInstance().getUserId() + "MixTrainCardActivity" + taskId)) {
                LocalDataTool.getInstance().putBoolean(ZenletixDbUtils.getInstance().getUserId() + "MixTrainCardActivity" + taskId, true);
                presenter.showDescDialog(getIntent(), binding.mixtrainDetailSummary);
            }
        }
    }

    @Override
    public void currentHonorSetting(String honorSetting) {
        //0显示名人墙       1不显示名人墙
        if (TextUtils.isEmpty(honorSetting)) {
            isHonorSetting = true;
            if (projectIsStarted) {
                binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
            } else {
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(honorSetting)) {
                isHonorSetting = false;
                binding.mixtrainDetailFamewall.setVisibility(View.GONE);
            } else {
                isHonorSetting = true;
                if (projectIsStarted) {
                    binding.mixtrainDetailFamewall.setVisibility(View.VISIBLE);
                } else {
                    binding.mixtrainDetailFamewall.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void currentPeriodTaskSetting(String settingStatus) {
        // Only "1" turns on the period completion setting. An empty value or any other value turns
        // it off.
        if (!Utils.isEmpty(settingStatus)) {
            if ("1".equals(settingStatus)) {
                isSetMtCompleteNum = true;
            } else {
                isSetMtCompleteNum = false;
            }
        } else {
            isSetMtCompleteNum = false;
        }
        cardPagerAdapter.setSetMtCompleteNum(isSetMtCompleteNum);
        // The first detail load starts here, after isSetMtCompleteNum has been set.
        presenter.getMixTrainDetail(taskId, 0);
    }

    @Override
    public void currentNextTask(boolean status, String taskId, String taskName) {

        if (status) {
            binding.mixtrainLastCourseRoot.setVisibility(View.VISIBLE);
        } else {
            binding.mixtrainLastCourseRoot.setVisibility(View.GONE);
        }
        ((TextView)binding.mixtrainLastCourseRoot.findViewById(R.id.mixtrain_last_course_name)).setText(getString(R.string.mixtrain_associated_next)+taskName);
    }

    @Override
    public void currentNextTaskInfo(String taskId) {
        this.currentTaskId = taskId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so the presenter is not called after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
