package com.ixranix.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.adapter.CommunityExpertAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.event.ExpertEvent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.widget.MyListView;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：选择专家界面</p>
 */

public class CommunitySelectExPert extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher{

    /** 逻辑标识 */
    private static final String TAG = "CommunitySelectExPert";

    public NBSTraceUnit _nbs_trace;

    private LinearLayout llNoContentImage;

    /** 专家搜索输入框 */
    private EditText etCommunityExpertSearch;
    private MyListView lvCommunityExpertListView;
    private MyListView lvExpertsNearly;
    private TextView tvNearlyExperts;

    private CommunitySelectExPert instance;
    private List<CommunityExpert.DatasBean> expertList;
    private List<CommunityExpert.DatasBean> expertsNearlyList;
    private CommunityExpertAdapter mAdapter;
    private CommunityExpertAdapter mNearlyExpertAdapter;
    private String catalogId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside it;
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // 注册UI布局
        setContentView(R.layout.activity_community_layout_select_expert);
        // Set before initEvent starts the requests, because their success callbacks build adapters
        // with this field as the context.
        instance=this;
        // Starts as an empty list so the search filter has a non-null source before the full list
        // arrives.
        expertList=new ArrayList<CommunityExpert.DatasBean>();
        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * <p>方法描述：初始化控件</p>
     */
    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.community_deploy_invite));
        etCommunityExpertSearch = (EditText)findViewById(R.id.et_community_expert_search);
        lvCommunityExpertListView = (MyListView) findViewById(R.id.lv_community_expert);
        lvExpertsNearly= (MyListView) findViewById(R.id.lv_community_expert_nearly);
        llNoContentImage = (LinearLayout) findViewById(R.id.ll_community_no_content_tips_expert);
        tvNearlyExperts= (TextView) findViewById(R.id.tv_nearly_experts);
        // Without extras catalogId keeps its empty default and both requests are sent with an
        // empty catalogId.
        if(getIntent()!=null&&getIntent().getExtras()!=null)
        {
            catalogId=getIntent().getExtras().getString("catalogId");
        }
    }

    @Override
    protected void onResume() {
        // The NBS begin and end calls bracket super in each lifecycle method; keep super between
        // them.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // 上报日志
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_EXPERTS);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        super.onClick(v);
        if (v.getId() == R.id.ll_left_view) {
            goBack();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        if(keyCode== KeyEvent.KEYCODE_BACK){
            goBack();
        }
        // Returning false after finishing leaves the key unconsumed by this method.
        return false;

    }

    /** 方法描述：活动返回操作 */
    private void goBack() {
        this.finish();
    }

    /**
     * <p>方法描述：</p>注册事件监听并加载专家数据
     */
    private void initEvent() {
        // Clicks on the search box go to onClick, which only acts on the toolbar back view, so the
        // box gets nothing beyond the base class handling.
        etCommunityExpertSearch.setOnClickListener(this);
        // Both requests send empty keywords; searching is done locally in afterTextChanged over
        // the list already loaded.
        getNearlyExperts();
        getAllExperts();
        lvCommunityExpertListView.setOnItemClickListener(this);
        lvExpertsNearly.setOnItemClickListener(this);
        etCommunityExpertSearch.addTextChangedListener(this);
    }
    public void getNearlyExperts()
    {
        // Recent experts for the same catalog as the full list.
        String URL = CommunityConstantsData.Base_Community_Api_Url + "bbs/expert/recentlist?catalogId="+catalogId+"&keywords=";
        HttpUtil.getAndHeaders(URL, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.e(TAG,"getNearlyExperts ---- onFailure : statusCode : " + statusCode+"-----response:"+response);


            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                Log.e(TAG, "getNearlyExperts ---- onSuccessJSONObject : statusCode : " + statusCode+"-----response:"+response.toString());

                try {
                    // Throws JSONException when "datas" is missing or not an array; the catch then
                    // leaves the list and its views as they were.
                    JSONArray datas = response.getJSONArray("datas");
                    expertsNearlyList= JsonToBean.getBeans(datas.toString(), CommunityExpert.DatasBean.class);
                    mNearlyExpertAdapter=new CommunityExpertAdapter(CommunitySelectExPert.this.instance,new ArrayList<CommunityExpert.DatasBean>());
                    // With no recent experts, both the heading and the list are hidden.
                    if(expertsNearlyList.size() == 0)
                    {
                        tvNearlyExperts.setVisibility(View.GONE);
                        lvExpertsNearly.setVisibility(View.GONE);

                    }else {
                        tvNearlyExperts.setVisibility(View.VISIBLE);
                        lvExpertsNearly.setVisibility(View.VISIBLE);
                        // The adapter is attached before its data is added, unlike the full list
                        // below.
                        lvExpertsNearly.setAdapter(mNearlyExpertAdapter);
                        mNearlyExpertAdapter.addList(expertsNearlyList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
    public void getAllExperts()
    {
        String URL = CommunityConstantsData.Base_Community_Api_Url + "bbs/expert/remindlist?catalogId="+catalogId+"&keywords=";
        HttpUtil.getAndHeaders(URL, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.e(TAG,"getAllExperts ---- onFailure : statusCode : " + statusCode+"-----response:"+response);


            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                Log.e(TAG, "getAllExperts ---- onSuccessJSONObject : statusCode : " + statusCode+"-----response:"+response.toString());

                try {
                    JSONArray datas = response.getJSONArray("datas");
                    expertList= JsonToBean.getBeans(datas.toString(), CommunityExpert.DatasBean.class);
                    // A new adapter is made on every success, and mAdapter stays null until the
                    // first one, so filtering is skipped until then.
                    mAdapter=new CommunityExpertAdapter(CommunitySelectExPert.this.instance,new ArrayList<CommunityExpert.DatasBean>());
                    if(expertList.size() == 0)
                    {
                        lvCommunityExpertListView.setVisibility(View.GONE);
                        llNoContentImage.setVisibility(View.VISIBLE);
                    }else {
                        lvCommunityExpertListView.setVisibility(View.VISIBLE);
                        llNoContentImage.setVisibility(View.GONE);
                        mAdapter.addList(expertList);
                        lvCommunityExpertListView.setAdapter(mAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view,position,this);

        // Any list other than the full one is taken as the recent list. Position indexes the
        // adapter's current data, which after a search is the filtered list, not expertList.
        if(parent.getId() == R.id.lv_community_expert)
        {
            EventBus.getDefault().post(new ExpertEvent(mAdapter.getDatas().get(position)));
            finish();
        }else {
            // The selection is posted on EventBus and this screen closes; the receiver gets the
            // chosen bean.
            EventBus.getDefault().post(new ExpertEvent(mNearlyExpertAdapter.getDatas().get(position)));
            finish();
        }
        NBSActionInstrumentation.onItemClickExit();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box shows the recent list again unless it has loaded and come back empty. A
        // null list means it has not loaded yet, so it stays visible.
        if (s.toString().length() == 0) {
            // 最近专家列表已加载且为空时隐藏，否则显示
            if (expertsNearlyList!=null&&expertsNearlyList.size() == 0){
                tvNearlyExperts.setVisibility(View.GONE);
                lvExpertsNearly.setVisibility(View.GONE);
            } else {
                tvNearlyExperts.setVisibility(View.VISIBLE);
                lvExpertsNearly.setVisibility(View.VISIBLE);
            }
        } else {
            // 隐藏最近专家
            tvNearlyExperts.setVisibility(View.GONE);
            lvExpertsNearly.setVisibility(View.GONE);
        }
        List<CommunityExpert.DatasBean> searchDatas=new ArrayList<CommunityExpert.DatasBean>();
        if(expertList!=null&&mAdapter!=null)
        {
            // Whitespace-only input counts as empty here and shows every expert, even though the
            // check above has already hidden the recent list.
            if("".equals(etCommunityExpertSearch.getText().toString().trim())){
                mAdapter.addList(expertList);
            }else {
                for (CommunityExpert.DatasBean bean : expertList) {
                    // Case-sensitive substring match on the trimmed input, so "Li" matches "Lin"
                    // but not "lin".
                    if (bean.getCname().contains(etCommunityExpertSearch.getText().toString().trim()))//过滤出名称包含输入字符的专家
                    {
                        searchDatas.add(bean);
                    }
                }
                mAdapter.addList(searchDatas);
                searchDatas.clear();
            }
        }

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
