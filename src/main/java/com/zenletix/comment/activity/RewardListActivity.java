package com.zenletix.comment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.comment.R;
import com.zenletix.comment.R2;
import com.zenletix.comment.adapter.RewardListAdapter;
import com.zenletix.comment.bean.EventReward;
import com.zenletix.comment.bean.RewardBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PullDownListener;
import com.zalterix.base.frame.pulltorefresh.YXTPullToRefreshLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.json.JSONObject;

/**
 * 打赏列表页面
 */
@SuppressWarnings("unused")
public class RewardListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.list_reward_root)
    AutoRelativeLayout rewardListRoot;
    @BindView(R2.id.reward_list)
    RecyclerView rewardList;
    @BindView(R2.id.reward_btn)
    Button rewardBtn;
    @BindView(R2.id.refresh_reward_list)
    YXTPullToRefreshLayout refreshRewardList;

    private String knowledgeId;

    private List<RewardBean.DatasBean> rewardListData;
    private RewardListAdapter rewardListAdapter;
    /**
     * Offset of the next page to request. Each successful response adds 10, the page size. After
     * the first page it is 10, so load-more asks for offset=10.
     */
    private int offsetNow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        ButterKnife.bind(this);
        // Must be read before initReward, whose request URL is formatted with it.
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        initEvent();
        initReward();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REWORD_LIST);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        showToolbar();
        showBackImg();
        setToolbarTitle(getResources().getString(R.string.course_reward_title_details));
        Alert.getInstance().init(getMbContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMbContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        rewardList.setLayoutManager(linearLayoutManager);
        rewardList.setHasFixedSize(true);
        rewardList.setItemAnimator(new DefaultItemAnimator());
        rewardListAdapter = new RewardListAdapter();
        rewardList.setAdapter(rewardListAdapter);
        // Load-more continues from wherever offsetNow stands.
        rewardListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRewardPersons(offsetNow);
            }
        }, rewardList);
        refreshRewardList.setPtrHandler(new PullDownListener(rewardList) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the request so the success handler's +10 leaves it at 10 for the
                // next load-more.
                offsetNow = 0;
                getRewardPersons(-1);
            }
        });
        refreshRewardList.setCanRefresh(true);
    }

    private void initReward() {
        // The loading image is hidden in the success branch for offset 0 or -1.
        showImageLoading(rewardListRoot);
        getRewardPersons(0);
    }

    @OnClick(R2.id.reward_btn)
    public void onViewClicked() {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.CONTRIBUTOR, knowledgeId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                super.onSuccessJSONObject(statusCode, responseJson);
                contributorSuccess(responseJson);

            }

            @Override
            public void onFailure(int statusCode, String fail) {
                super.onFailure(statusCode, fail);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * A non-empty userId means there is someone to reward. It opens RewardActivity with that
     * person's details and the available points. Otherwise the result page opens with type 2.
     */
    public void contributorSuccess(JSONObject responseJson) {
        if (!Utils.isEmpty(responseJson.optString("userId"))) {
            Intent rewardView = new Intent();
            rewardView.putExtra("knowledgeId", knowledgeId);
            rewardView.putExtra("headPictureUrl", responseJson.optString("headPictureUrl"));
            rewardView.putExtra("validPoints", responseJson.optInt("validPoints"));
            rewardView.putExtra("cnName", responseJson.optString("cnName"));
            rewardView.setClass(this, RewardActivity.class);
            startActivity(rewardView);
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REWORD_LIST_REWAOR);
        } else {
            Intent rewardResult = new Intent();
            rewardResult.putExtra("type", 2);
            rewardResult.setClass(this, RewardResultActivity.class);
            startActivity(rewardResult);
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REWORD_LIST_NO_REWAOR);
        }
        Alert.getInstance().hideDialog();
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);


        // An EventReward of type 1 reloads the first page and replaces the current items.
        if (event instanceof EventReward){
            EventReward eventReward = (EventReward) event;
            if (eventReward.getType()==1){
                offsetNow = 0;
                getRewardPersons(0);
            }
        }
    }

    // offset -1 means pull-to-refresh: request from 0 and replace the list
    public void getRewardPersons(int offset) {
        // -1 is sent to the server as offset 0. The page size is fixed at 10.
        int requestOffset = offset>=0?offset:0;
        HttpUtil.get(String.format(ApiSuffix.REWARDPERSONS, knowledgeId)+"?offset="+requestOffset+"&limit=10", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                offsetNow += 10;
                RewardBean rewardBean = HttpUtil.getGson().fromJson(responseJson.toString(), RewardBean.class);
                rewardListData = rewardBean.getDatas();
                // Offset 0 means the first load or an event reload, and it replaces the list.
                // Passing true to loadMoreEnd hides the end footer when everything fits on one
                // page.
                if (offset == 0) {
                    hideImageLoading();
                    rewardListAdapter.setNewData(rewardListData);
                    if (rewardListData.size() < 10) {
                        rewardListAdapter.loadMoreEnd(true);
                    } else {
                        rewardListAdapter.loadMoreComplete();
                    }
                } else {
                    // Pull-to-refresh replaces the list, while a load-more page is appended.
                    if (offset == -1) {
                        hideImageLoading();
                        rewardListAdapter.setNewData(rewardListData);
                    } else {
                        rewardListAdapter.addData(rewardListData);
                    }
                    // A page with fewer than 10 items is the last one, so paging stops.
                    if (rewardListData.size() < 10) {
                        rewardListAdapter.loadMoreEnd();
                    } else {
                        rewardListAdapter.loadMoreComplete();
                    }
                }
                // Stops the pull-to-refresh indicator after any successful load, including
                // load-more.
                refreshRewardList.refreshComplete();
            }
        });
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
