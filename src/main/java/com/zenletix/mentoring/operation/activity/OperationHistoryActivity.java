package com.zenletix.mentoring.operation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOperationHistoryBinding;
import com.zenletix.mentoring.operation.adapter.OperationHistoryAdapter;
import com.zenletix.mentoring.operation.bean.OperationHistoryBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.List;

import org.json.JSONObject;

/*
 * desc: 历史操作结果
 */
public class OperationHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityOperationHistoryBinding binding;
    private OperationHistoryAdapter adapter;
    //操作界面来源
    private int origin;
    /**
     * Extra key for the clicked OperationHistoryBean. OperationHistoryCheckActivity reads it back
     * with this same constant.
     */
    public static final String HISTORY_DETAIL = "historyDetail";
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(saveInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_operation_history);
        // The loading image stays up until one of the request callbacks in getHistoryInfo hides
        // it.
        showImageLoading(binding.operationHistoryRoot);
        setToolbarTitle(getString(R.string.ojt_operation_overview));
        // Origin defaults to 0 when the extra is absent. Every value except 2 and 3 takes the OJT
        // endpoint.
        origin = getIntent().getIntExtra("OPERATION_APPRENTICE",0);
        String desc = getIntent().getStringExtra("desc");
        binding.operationHistorySummary.setText(Utils.isEmpty(desc) ? getString(R.string.common_nointroduction) : desc);
        adapter = new OperationHistoryAdapter();
        binding.operationHistoryList.setAdapter(adapter);

        // With nested scrolling and touch-mode focus off, the list neither joins a parent's nested
        // scrolling nor takes focus while in touch mode.
        binding.operationHistoryList.setNestedScrollingEnabled(false);
        binding.operationHistoryList.setFocusableInTouchMode(false);
        binding.operationHistoryList.requestLayout();

        adapter.setOnItemClickListener(this);

        getHistoryInfo(origin);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Origin 2 or 3 uses the mixed endpoint with taskId then teacherId. Any other origin uses the
     * OJT endpoint with mapId then taskId. The argument order must match each format string.
     */
    private void getHistoryInfo(int origin) {
        String taskId = getIntent().getStringExtra("taskId");
        if (origin != 2 && origin != 3) {
            String mapId = getIntent().getStringExtra("mapId");
            HttpUtil.get(String.format(ApiSuffix.GET_OJT_OPERATION_HISTORY, mapId, taskId), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    List<OperationHistoryBean> list = JsonToBean.getBeans(response.optString("datas"), OperationHistoryBean.class);
                    // A missing "datas" key gives optString "". A null or empty list leaves the
                    // header and the list in their layout state.
                    if (list != null && list.size() > 0) {
                        binding.operationHistoryView.setVisibility(View.VISIBLE);
                        binding.operationHistoryList.setVisibility(View.VISIBLE);
                        adapter.setNewData(list);
                    }
                }

                @Override
                public void onSuccessForever(int statusCode, String error_msg) {
                    // Both callbacks hide the loading image, so it is cleared whether or not the
                    // request succeeds.
                    super.onSuccessForever(statusCode, error_msg);
                    hideImageLoading();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // Both callbacks hide the loading image, so it is cleared whether or not the
                    // request succeeds.
                    super.onFailure(statusCode, error_msg);
                    hideImageLoading();
                }
            });
        } else {
            HttpUtil.get(String.format(ApiSuffix.GET_MIX_OPERATION_HISTORY, taskId, getIntent().getStringExtra("teacherId")), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    List<OperationHistoryBean> list = JsonToBean.getBeans(response.optString("datas"), OperationHistoryBean.class);
                    if (list != null && list.size() > 0) {
                        binding.operationHistoryView.setVisibility(View.VISIBLE);
                        binding.operationHistoryList.setVisibility(View.VISIBLE);
                        adapter.setNewData(list);
                    }
                }

                @Override
                public void onSuccessForever(int statusCode, String error_msg) {
                    super.onSuccessForever(statusCode, error_msg);
                    hideImageLoading();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    hideImageLoading();
                }
            });
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, OperationHistoryCheckActivity.class);
        OperationHistoryBean bean = (OperationHistoryBean) adapter.getData().get(position);
        intent.putExtra(HISTORY_DETAIL, bean);
        intent.putExtra("OPERATION_APPRENTICE",origin);
        intent.putExtra("studentId",getIntent().getStringExtra("studentId"));
        intent.putExtra("teacherId",getIntent().getStringExtra("teacherId"));
        startActivity(intent);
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
