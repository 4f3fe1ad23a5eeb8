package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.module.mixtrain.adapter.SmartCityAdapter;
import com.zenletix.module.mixtrain.bean.EventTask;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.module.mixtrain.data.IslandListResource;
import com.zenletix.module.mixtrain.data.PeriodDetailBean;
import com.zenletix.module.mixtrain.data.SmartCityListResource;
import com.zenletix.module.mixtrain.data.SmartCityMultipleItem;
import com.zenletix.module.mixtrain.presenter.MixTrainDetailPresenter;
import com.zenletix.module.mixtrain.view.IslandDialog;
import com.zenletix.module.mixtrain.view.SmartCityDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartCityDetailActivity extends BaseActivity implements SmartCityAdapter.SmartCityDetailItemClickListener, MixTrainDetailContract.View {

    @BindView(R.id.mixtrain_detail_smartcity_recycler)
    RecyclerView mixTrainDetailSmartCityRecycler;
    @BindView(R.id.mixtrain_detail_smartcity_detail_summary)
    ImageView mixTrainDetailSmartCityDetailSummary;
    private MixTrainDetailContract.Presenter presenter;
    private SmartCityAdapter smartCityAdapter;
    private MixTrainDetailBean bean;
    private boolean isRefresh;
    private boolean isSetMtCompleteNum = false;
    private String description;
    private int sceneType;


    /**
     * Reloads the project detail when a message arrives. The message content is ignored, and bean
     * must be non-null by then.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!Utils.isEmpty(bean.getProjectId())) {
                presenter.getMixTrainDetail(bean.getProjectId(), 1);
            }
            return false;
        }
    });

    @Override
    public void setPresenter(MixTrainDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Order matters: initEvent sets bean, the adapter and sceneType, which initData and
        // showDesTip both read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_smartcity_detail);
        initEvent();
        initData();
        showDesTip();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        // The presenter field is only assigned through setPresenter, and initData calls
        // presenter.taskTypeName. It must therefore be set by the time initEvent returns.
        new MixTrainDetailPresenter(this, this);
        // A missing "Mixtraindetail" extra leaves bean null, and the next lines throw. A missing
        // sceneType defaults to 1.
        bean = (MixTrainDetailBean) getIntent().getSerializableExtra("Mixtraindetail");
        isSetMtCompleteNum = getIntent().getBooleanExtra("isSetMtCompleteNum", false);
        sceneType = getIntent().getIntExtra("sceneType", 1);
        description = bean.getDescription();
        mixTrainDetailSmartCityDetailSummary.setVisibility(View.VISIBLE);
        setToolbarTitle(bean.getName());
        mixTrainDetailSmartCityRecycler.setLayoutManager(new LinearLayoutManager(this));
        smartCityAdapter = new SmartCityAdapter(sceneType);
        mixTrainDetailSmartCityRecycler.setAdapter(smartCityAdapter);
        smartCityAdapter.setItemClickListener(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // isRefresh starts false, so the first resume after onCreate does not reload. Later
        // resumes reload after 1000 ms.
        if (presenter != null && isRefresh) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        isRefresh = true;

        if (sceneType == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SMARTISLAND_DETAIL_PHRASE);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SMARTCITY_DETAIL_PHRASE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData() {
        List<MixTrainDetailBean.TasksBean> tasks = bean.getTasks();
        List<PeriodDetailBean> beans = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            MixTrainDetailBean.TasksBean tasksBean = tasks.get(i);
            //项目已完成时使用实际状态
            if (isSetMtCompleteNum && bean.getIsComplete() == 1) {
                tasksBean.setStatus(tasksBean.getActualStatus());
            }
            PeriodDetailBean periodDetailBean;
            //任务类型不是1，并且任务可跳过，第一个步骤除外
            if (tasksBean.getType() != 1 && bean.getTaskSkipped() == 1 && i > 0) {
                //判断前面的课程是不是全部可以跳过
                boolean isCanSkip = false;
                //前一个课程是不是 可以跳过
                boolean isPreCanDo = false;
                //对前面所有的任务进行遍历
                for (int j = i - 1; j >= 0; j--) {
                    //上一步
                    MixTrainDetailBean.TasksBean preTaskBean = tasks.get(j);
                    //判断这个步骤是否可以跳过
                    //类型3、4、6、8在开启完成跳过时，需已完成且合格才可跳过
                    if ((bean.getTaskDoneSkipped() == 1) && (preTaskBean.getType() == 3 || preTaskBean.getType() == 4 || preTaskBean.getType() == 6 || preTaskBean.getType() == 8)) {
                        // Statuses 2 and 3 count as done here and in the constructor arguments
                        // below, and status 1 fills the third flag.
                        if ((preTaskBean.getStatus() == 2 || preTaskBean.getStatus() == 3) && preTaskBean.getIsQualified() == 1) {
                            isCanSkip = true;
                        } else {
                            isCanSkip = false;
                        }
                    } else {
                        isCanSkip = preTaskBean.getStatus() == 2 || preTaskBean.getStatus() == 3;
                    }
                    if (isCanSkip) {
                        //继续判断前面的是否可以跳过
                        continue;
                    } else {
                        //判断上一个课程是否可以跳过
                        if ((preTaskBean.getType() == 3 || preTaskBean.getType() == 4 || preTaskBean.getType() == 6 || preTaskBean.getType() == 8)) {
                            // Reached only for the blocking task. isPreCanDo ends true only when
                            // that task is done (status 2 or 3) but failed the qualification
                            // check.
                            isPreCanDo = preTaskBean.getStatus() == 2 || preTaskBean.getStatus() == 3;
                        } else {
                            isPreCanDo = preTaskBean.getStatus() == 2 || preTaskBean.getStatus() == 3;
                        }
                        break;
                    }

                }
                periodDetailBean = new PeriodDetailBean(isCanSkip, tasksBean.getStatus() == 2 || tasksBean.getStatus() == 3, tasksBean.getStatus() == 1, isPreCanDo, presenter.taskTypeName(tasksBean), !Utils.isEmpty(tasksBean.getOrgGroupId()));
            } else {
                // The first task, type-1 tasks, or projects without skipping are always unlocked,
                // with isPreCanDo false.
                periodDetailBean = new PeriodDetailBean(true, tasksBean.getStatus() == 2 || tasksBean.getStatus() == 3, tasksBean.getStatus() == 1, false, presenter.taskTypeName(tasksBean), !Utils.isEmpty(tasksBean.getOrgGroupId()));
            }
            beans.add(periodDetailBean);
        }

        List<SmartCityMultipleItem> data = new ArrayList<>();
        int count = beans.size();
        // In scene 1 the first 5 tasks form one type-1 item and the rest are paged in fours as
        // type-2 items. With 14 tasks that gives 5, then 4, 4 and 1. With no tasks there is still
        // one empty type-1 item.
        if (sceneType == 1) {
            List<PeriodDetailBean> mainBeanList = beans.subList(0, Math.min(5, count));
            data.add(new SmartCityMultipleItem(SmartCityMultipleItem.TYPE_HEAD, mainBeanList));
            if (count > 5) {
                List<PeriodDetailBean> childBeanList = beans.subList(5, count);
                int childCount = count - 5;
                int pageCount = childCount / 4 + (childCount % 4 == 0 ? 0 : 1);
                for (int j = 0; j < pageCount; j++) {
                    data.add(new SmartCityMultipleItem(SmartCityMultipleItem.TYPE_BODY, childBeanList.subList(4 * j, Math.min(childCount, 4 * (j + 1)))));
                }
            }
        } else if (sceneType == 2) {
            // In scene 2 every page holds 5 tasks and only the first is type 1. With 12 tasks that
            // gives 5, 5 and 2. With no tasks there are no items, and any other sceneType also
            // gives none.
            int pageCount = count / 5 + (count % 5 == 0 ? 0 : 1);
            for (int j = 0; j < pageCount; j++) {
                data.add(new SmartCityMultipleItem(j == 0 ? 1 : 2, beans.subList(5 * j, Math.min(count, 5 * (j + 1)))));
            }

        }

        smartCityAdapter.setNewData(data);
    }

    private void showDesTip() {
        Intent intent = new Intent();
        intent.putExtra("taskName", bean.getName());
        intent.putExtra("description", bean.getDescription());
        // Shows the intro dialog once per user and bean id. The flag is stored only when the
        // description is non-empty, so an empty one never marks it as shown.
        if (LocalDataTool.getInstance().getBoolean(ZenletixDbUtils.getInstance().getUserId() + "SmartCityDetailActivity" + bean.getId())) {
            return;
        }
        if (!Utils.isEmpty(description)) {
            LocalDataTool.getInstance().putBoolean(ZenletixDbUtils.getInstance().getUserId() + "SmartCityDetailActivity" + bean.getId(), true);
            if (sceneType == 1) {
                new IslandDialog.Builder(this).setIntent(intent).createDialog().show();
            } else {
                new SmartCityDialog.Builder(this).setIntent(intent).createDialog().show();
            }
        }
    }

    /**
     * Unlike showDesTip, this always shows the dialog whatever the stored flag, and logs the bean
     * id.
     */
    @OnClick(R.id.mixtrain_detail_smartcity_detail_summary)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("taskName", bean.getName());
        intent.putExtra("description", bean.getDescription());
        if (sceneType == 1) {
            new IslandDialog.Builder(this).setIntent(intent).createDialog().show();
            LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTISLAND_DETAIL_PHRASE_DESC, bean.getId());
        } else {
            new SmartCityDialog.Builder(this).setIntent(intent).createDialog().show();
            LogSubmit.getInstance().setLogBody(LogEnum.MIX_SMARTCITY_DETAIL_PHRASE_DESC, bean.getId());
        }
    }

    /**
     * The view callbacks below are not used by this screen and are left empty.
     */
    @Override
    public void currentIntroductionSetting(String introduction) {

    }

    @Override
    public void currentPeriodTaskSetting(String taskName) {

    }

    @Override
    public void currentOpenTaskPosition(int position) {

    }

    @Override
    public void currentHonorSetting(String status) {

    }

    @Override
    public void currentNextTask(boolean isTask, String taskId, String taskName) {

    }

    @Override
    public void currentNextTaskInfo(String taskId) {

    }

    @Override
    public void showContinueButton() {

    }

    @Override
    public void showStartButton() {

    }

    @Override
    public void hideButton() {

    }

    @Override
    public void showQuickStartItem(MixTrainDetailBean.TasksBean tasksBean) {

    }

    @Override
    public void onSmartCityDetailItemClickListener(int position) {
        if (bean == null) {
            return;
        }
        // position is used as an index into bean.getTasks(), so it must be a task index, not a
        // page index.
        presenter.openTask(bean.getTasks().get(position));
        EventBus.getDefault().post(new EventTask(bean.getTasks().get(position).getId()));
    }

    @Override
    public void getMixTrainDetailSuccess(List<MixTrainDetailBean> mixTrainDetailByIdList) {
        for (MixTrainDetailBean mixTrainDetailBean : mixTrainDetailByIdList) {
            // The reloaded list is matched by orderIndex. If none matches, bean is kept and the
            // old data is shown again.
            if (mixTrainDetailBean.getOrderIndex() == bean.getOrderIndex()) {
                bean = mixTrainDetailBean;
                break;
            }
        }
        initData();
    }

    @Override
    public void getMixTrainDetailFailure() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list resource matching sceneType, so only the one used by this scene is
        // freed.
        if (sceneType == 1) {
            IslandListResource.getInstance().release();
        } else {
            SmartCityListResource.getInstance().release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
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
