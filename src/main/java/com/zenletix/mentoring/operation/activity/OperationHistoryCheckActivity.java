package com.zenletix.mentoring.operation.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationHistoryCheckBinding;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.operation.OperationAdapter;
import com.zenletix.mentoring.operation.bean.OperationHistoryBean;
import com.zenletix.mentoring.operation.contract.OperationHistoryDetailContract;
import com.zenletix.mentoring.operation.presenter.OperationHistoryDetailPresenter;
import com.zenletix.mentoring.operation.utils.DividerItemDecoration;
import com.zenletix.mentoring.result.MentoringResultBean;
import com.zenletix.mentoring.result.MentoringResultFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.log.alert.Alert;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * desc: 历史操作结果--操作详情
 */
public class OperationHistoryCheckActivity extends BaseActivity implements OperationHistoryDetailContract.View, BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityOperationHistoryCheckBinding binding;
    private OperationAdapter adapter;
    private DividerItemDecoration decoration;
    /**
     * Also used as the tag of the result fragment. getOperationDetailSuccess looks the fragment up
     * by this tag before adding a new one.
     */
    private static final String TAG = "OperationHistoryCheckActivity";
    private OperationHistoryDetailContract.Presenter presenter;
    private OperationHistoryBean historyBean;
    //操作界面来源
    private int origin;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(saveInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_operation_history_check);
        // initData must run before initEvent. It sets up presenter, historyBean and origin, and
        // initEvent dereferences all three.
        initData();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setPresenter(OperationHistoryDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initData() {
        showImageLoading(binding.operationHistoryListRoot);
        // The instance is not kept here. The presenter field is set only through setPresenter, so
        // initEvent depends on this constructor calling it.
        new OperationHistoryDetailPresenter(this, this);
        // This must be present. initEvent calls its getters without a null check.
        historyBean = (OperationHistoryBean) getIntent().getSerializableExtra(OperationHistoryActivity.HISTORY_DETAIL);
        origin = getIntent().getIntExtra("OPERATION_APPRENTICE",0);
    }


    private void initEvent() {
        setToolbarTitle(getString(R.string.ojt_operation_historical));
        adapter = new OperationAdapter();
        binding.operationHistoryListCheck.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        binding.operationHistoryListCheck.setNestedScrollingEnabled(false);
        //1 走原来的ojt流程，2或者3，都是混合流程
        if (origin != 2 && origin != 3){
            presenter.getOjtOperationHistoryDetail(historyBean.getId(), historyBean.getTaskId(), historyBean.getMapId());
        }else {
            // Origin 2 passes 0 as the last argument, and origin 3 passes 1.
            presenter.getMixTrainOperationHistoryDetail(historyBean.getTaskResultId(),historyBean.getTaskId(),historyBean.getUserId(),origin == 2 ? 0:1);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shown before the address request. operationViewFailure hides it.
        Alert.getInstance().showDialog();
        PracticeContent bean = (PracticeContent) adapter.getData().get(position);
        //1 走原来的操作文档流程，2或者3，都是混合流程
        if (origin != 2 && origin != 3 ){
            // The two branches order their arguments differently. OJT passes workId, content id,
            // taskId, then teacherId and studentId from the intent. Mixed passes workId, taskId,
            // content id, then name.
            presenter.getOperationAddress(bean.getWorkId(), bean.getId(), historyBean.getTaskId(), getIntent().getStringExtra("teacherId"), getIntent().getStringExtra("studentId"));
        }else {
            presenter.getOperationMixAddress(bean.getWorkId(), historyBean.getTaskId(), bean.getId(), bean.getName());
        }
    }

    @Override
    public void getOperationDetailSuccess(TaskDetails bean) {
        hideImageLoading();
        // The old divider is removed before the new one is added, so repeated callbacks do not
        // stack dividers. The decoration is built from the same list the adapter shows.
        if (decoration != null) {
            binding.operationHistoryListCheck.removeItemDecoration(decoration);
        }
        decoration = new DividerItemDecoration(this, bean.getPracticeContents());
        binding.operationHistoryListCheck.addItemDecoration(decoration);
        binding.operationHistoryListCheck.setNestedScrollingEnabled(false);
        adapter.setNewData(bean.getPracticeContents());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already under TAG is reused as is and not updated with the new result. This
        // keeps repeat callbacks or a recreated activity from adding a second one.
        MentoringResultFragment fragment =(MentoringResultFragment) fragmentManager.findFragmentByTag(TAG);
        List<WorkDetails> bean1=bean.getWorkDetails();
        // Only the first WorkDetails feeds the result panel. A null or empty list, or a null first
        // item, skips the panel, but the list and divider are already set.
        if (bean1 == null || bean1.isEmpty()) return;
        WorkDetails workDetails = bean1.get(0);
        if (workDetails == null) return;
        MentoringResultBean resultBean = new MentoringResultBean(workDetails.getTeacherFullName(), workDetails.getMarkDate(), workDetails.getComments(), true);
        if (fragment == null) {
            fragment = MentoringResultFragment.newInstance(resultBean);
            FragmentTransaction transition = fragmentManager.beginTransaction();
            transition.add(R.id.operation_history_check_container, fragment, TAG);
            // The add goes through even after the state has been saved. executePendingTransactions
            // applies it now, so a later findFragmentByTag finds it.
            transition.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void getOperationDetailFailure() {
        hideImageLoading();
    }

    @Override
    public void operationView(String address, String desc) {
        // The page is opened by whichever subscriber handles OpenKnowledgeEvent, not by this
        // activity.
        EventBus.getDefault().post(new OpenKnowledgeEvent(address, "webview", desc, true, true));
    }

    @Override
    public void operationViewFailure() {
        Alert.getInstance().hideDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin markers run before super and end markers after it, so the timed span includes the
        // superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
