package com.zenletix.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenletix.comment.R;
import com.zenletix.comment.R2;
import com.zenletix.comment.adapter.RewardKngAdapter;
import com.zenletix.comment.bean.Rewards;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.widget.SkinCompatTextView;

/**
 * 打赏页面
 */
@SuppressWarnings("unused")
public class RewardActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Launch extras are read in initData, and the grid shows the fixed amounts from getData.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.reward_head)
    ImageView rewardHead;
    @BindView(R2.id.reward_name)
    TextView rewardName;
    @BindView(R2.id.reward_gridView)
    GridView rewardGridView;
    @BindView(R2.id.can_use_jifen)
    SkinCompatTextView canUseJifen;


    private String knowledgeId;
    private String userHead;
    private String userName;
    private Unbinder bind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        bind = ButterKnife.bind(this);
        Alert.getInstance().init(this);
        // getData must run before initView, which hands mRewardses to the grid adapter.
        mRewardses = getData();
        initData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REWORD_DO);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Applies the stored language when it is set and differs from the current one. An empty stored
     * value counts as not set; in that case an unsupported system language falls back to English.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LocalDataTool.getInstance().getLanguage();
        if (!"".equals(language) && !language.equals(LanguageUtils.getAppCurrentLanguage(true))) {
            super.attachBaseContext(LanguageUtils.changeAppLanguage(language, newBase));
        } else if (LanguageUtils.isOtherLanguage()){
            super.attachBaseContext(LanguageUtils.changeAppLanguage("en",newBase));
        }else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Reads the launch extras. validPoints and type default to 0 when absent. The balance label is
     * set again in initView, after totalPoints has been read here.
     */
    private void initData() {
        canUseJifen.setText("" + totalPoints);
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        userHead = getIntent().getStringExtra("headPictureUrl");
        totalPoints = getIntent().getIntExtra("validPoints", 0);
        type = getIntent().getIntExtra("type",0);

        userName = getIntent().getStringExtra("cnName");

    }

    /**
     * Starts at 10 to match the first entry in getData, the only one created selected. Changing
     * either one alone makes the highlighted amount differ from the amount sent.
     */
    private int nowPoints = 10;


    private ArrayList<Rewards> mRewardses;

    private void initView() {
        mRewardAdapter = new RewardKngAdapter(this, mRewardses);
        rewardGridView.setAdapter(mRewardAdapter);
        rewardGridView.setOnItemClickListener(this);
        Utils.loadImg(this, userHead, rewardHead, true);
        rewardName.setText(userName + "");
        canUseJifen.setText(totalPoints + "");
    }

    private RewardKngAdapter mRewardAdapter;

    /**
     * Fixed reward amounts shown in the grid. Exactly one entry starts selected.
     */
    private ArrayList<Rewards> getData() {
        ArrayList<Rewards> rewards = new ArrayList<>();
        rewards.add(new Rewards(true, 10));
        rewards.add(new Rewards(false, 20));
        rewards.add(new Rewards(false, 30));
        rewards.add(new Rewards(false, 50));
        rewards.add(new Rewards(false, 80));
        rewards.add(new Rewards(false, 100));
        rewards.add(new Rewards(false, 150));
        rewards.add(new Rewards(false, 200));
        return rewards;
    }

    private boolean isItemClick;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (!isItemClick){
            isItemClick =true;
        }
        // Every selection is cleared first, so only the tapped cell stays highlighted.
        for (int j = 0; j < mRewardses.size(); j++) {
            if (mRewardses.get(j).isSelected()){
                mRewardses.get(j).setSelected(false);
            }
        }
        mRewardses.get(position).setSelected(true);
        mRewardAdapter.notifyDataSetChanged();
        // rewardPoints sends whichever amount was tapped last.
        nowPoints = mRewardses.get(position).getPoint();
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Rejects 0 and any amount above the balance before a request is sent. For example, with 30
     * points available, choosing 50 shows the insufficient-points toast.
     */
    @OnClick(R2.id.dashang_btn)
    public void onRewardBtnClicked() {
        if (nowPoints == 0) {
            Alert.getInstance().showToast(getResources().getString(R.string.comment_chooserewardpoints));
            return;
        }else if (nowPoints > totalPoints) {
            Alert.getInstance().showToast(getResources().getString(R.string.comment_insufficientpoints));
            return;
        }
        rewardPoints();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to landscape closes the page.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            finish();
        }
    }

    private int totalPoints;


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the progress dialog so it does not stay on screen once the page is paused, for
        // example when the result page opens.
        Alert.getInstance().hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners. This may run only once; a second unbind
        // throws.
        bind.unbind();
    }

    private int type = 0;

    @OnClick(R2.id.reward_close)
    public void onRewardCloseClicked() {
        finish();
    }

    private void rewardPoints() {
        Alert.getInstance().showDialog();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REWORD_DO_REWAOR);
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("points", nowPoints);
        // With type 1 the id is prefixed with the o2o path: knowledgeId "k1" becomes "o2o/opt/k1"
        // inside the REWARDPOINTS format.
        HttpUtil.post(String.format(ApiSuffix.REWARDPOINTS,type==1?"o2o/opt/"+knowledgeId:knowledgeId), parames, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // Posts the "refreshPersonalInfo" string event after points have been spent.
                EventBus.getDefault().post("refreshPersonalInfo");
                Intent rewardResult = new Intent();
                // Result type 0 is used for success here and 1 for failure below.
                rewardResult.putExtra("type", 0);
                rewardResult.setClass(RewardActivity.this, RewardResultActivity.class);
                startActivity(rewardResult);
                finish();
            }
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Intent rewardResult = new Intent();
                // Forwards the same extras that initData reads, so the result page receives this
                // page's inputs.
                rewardResult.putExtra("type", 1);
                rewardResult.putExtra("knowledgeId", knowledgeId);
                rewardResult.putExtra("headPictureUrl", userHead);
                rewardResult.putExtra("validPoints", totalPoints);
                rewardResult.putExtra("cnName", userName);
                rewardResult.setClass(RewardActivity.this, RewardResultActivity.class);
                startActivity(rewardResult);
                finish();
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
