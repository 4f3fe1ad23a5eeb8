package com.ixranix.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.adapter.CommunityTopicAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityTopic;
import com.ixranix.community.event.TopicEvent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.widget.MyListView;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍：选择主题
 */

public class CommunitySelectTopic extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Kept because inside the anonymous response handlers `this` is the handler, not the activity,
     * and the adapters need the activity as their context.
     */
    private CommunitySelectTopic instance;
    private static final String TAG = CommunitySelectTopic.class.getSimpleName();
    private EditText etCommunitySelectTopicSearch;
    private MyListView lvCommunitySelectTopicListView,lvTopicNearly;
    private CommunityTopicAdapter mAdapter,mNearlyAdapter;
    private LinearLayout mImageView, linearCommunityIsNewTopic;
    private TextView tvCommunityNewTopic,tvTopicNearly;

    /**
     * False until the first topic list arrives. It tells onSuccessJSONObject whether to build the
     * list adapter or to reuse the one built on that first response.
     */
    private boolean isFirstSearch;
    private List<CommunityTopic.DatasBean> mTopics,nearlyTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_select_topic);
        instance = this;
        initView();
        initEvent();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarTitle(getString(R.string.community__deploy_choose_topic));
        setToolbarLeftIconListener(this);

        etCommunitySelectTopicSearch = (EditText) findViewById(R.id.et_community_topic_search);
        lvCommunitySelectTopicListView = (MyListView) findViewById(R.id.lv_community_select_topic_listView);
        lvTopicNearly = (MyListView) findViewById(R.id.lv_community_select_topic_listView_nearly);
        linearCommunityIsNewTopic = (LinearLayout) findViewById(R.id.ll_community_is_new_topic);
        tvCommunityNewTopic = (TextView) findViewById(R.id.tv_community_new_topic);
        mImageView = (LinearLayout) findViewById(R.id.ll_community_no_content_tips);
        tvTopicNearly = (TextView) findViewById(R.id.tv_topic_nearly);

    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The watcher is added before either request is sent, so typing can happen while mTopics
        // is still null; afterTextChanged returns early in that case.
        etCommunitySelectTopicSearch.addTextChangedListener(this);
        getNearlyAllTopic();
        getAllTopic();
        lvTopicNearly.setOnItemClickListener(this);
        lvCommunitySelectTopicListView.setOnItemClickListener(this);
        linearCommunityIsNewTopic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_left_view) {
            finish();
        } else if (id == R.id.ll_community_is_new_topic) {//创建新的主题
            CommunityTopic.DatasBean newTopic = new CommunityTopic.DatasBean();
            newTopic.setTitle(tvCommunityNewTopic.getText().toString());
            org.greenrobot.eventbus.EventBus.getDefault().post(new TopicEvent(newTopic));
            finish();
        }
    }

    /**
     * 获取最近使用的主题
     */
    private void getNearlyAllTopic(){
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url
                + "bbs/topic/recentlist", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.e(TAG, "getNearlyAllTopic ---- onFailure : statusCode : " + statusCode + "-----response:" + response.toString());
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                super.onSuccess(statusCode, info, response);
                Log.e(TAG, "getNearlyAllTopic ---- onSuccess : statusCode : " + statusCode + "-----response:" + response);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getNearlyAllTopic ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response:" + response.toString());
                try {
                    JSONArray datas = response.getJSONArray("datas");
                    // The recent list gets a new adapter on each successful response. An empty
                    // result hides both the list and its heading.
                    nearlyTopic = JsonToBean.getBeans(datas.toString(), CommunityTopic.DatasBean.class);
                    if(nearlyTopic.size()==0){
                        lvTopicNearly.setVisibility(View.GONE);
                        tvTopicNearly.setVisibility(View.GONE);
                    }else{
                        lvTopicNearly.setVisibility(View.VISIBLE);
                        tvTopicNearly.setVisibility(View.VISIBLE);
                        mNearlyAdapter = new CommunityTopicAdapter(instance, new ArrayList<CommunityTopic.DatasBean>());
                        lvTopicNearly.setAdapter(mNearlyAdapter);
                        mNearlyAdapter.addData(nearlyTopic);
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
    /**
     * 获取服务器上得数据
     */
    private void getAllTopic() {
        // Trimmed so that leading or trailing spaces do not change the query. The value is also
        // reused below as the label for the "create new topic" row.
        final String keywords = etCommunitySelectTopicSearch.getText().toString().trim();
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url
                + "bbs/topic/remindlist?keywords=" + keywords, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.e(TAG, "getAllTopic ---- onFailure : statusCode : " + statusCode + "-----response:" + response.toString());
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                super.onSuccess(statusCode, info, response);
                Log.e(TAG, "getAllTopic ---- onSuccess : statusCode : " + statusCode + "-----response:" + response);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getAllTopic ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response:" + response.toString());
                try {
                    JSONArray datas = response.getJSONArray("datas");
                    mTopics = JsonToBean.getBeans(datas.toString(), CommunityTopic.DatasBean.class);

                    //第一次进入该页面显示所有得圈子主题
                    if (!isFirstSearch) {
                        isFirstSearch = true;
                        if (mTopics.size() == 0) {
                            //无内容时
                            lvCommunitySelectTopicListView.setVisibility(View.GONE);
                            mImageView.setVisibility(View.VISIBLE);
                        } else {
                            //有内容时
                            lvCommunitySelectTopicListView.setVisibility(View.VISIBLE);
                            mImageView.setVisibility(View.GONE);
                            mAdapter = new CommunityTopicAdapter(instance, new ArrayList<CommunityTopic.DatasBean>());
                            lvCommunitySelectTopicListView.setAdapter(mAdapter);
                            mAdapter.addData(mTopics);
                        }
                        //搜索后
                    } else {
                        //有内容不显示创建新的话题
                        if (mTopics.size() == 0 && !etCommunitySelectTopicSearch.getText().toString().trim().isEmpty()) {
                            //显示创建话题
                            linearCommunityIsNewTopic.setVisibility(View.VISIBLE);
                            lvCommunitySelectTopicListView.setVisibility(View.GONE);
                            mImageView.setVisibility(View.GONE);
                            tvCommunityNewTopic.setText(keywords);
                        } else if (mTopics.size() == 0) {
                            //显示无主题
                            linearCommunityIsNewTopic.setVisibility(View.GONE);
                            lvCommunitySelectTopicListView.setVisibility(View.GONE);
                            mImageView.setVisibility(View.VISIBLE);
                        } else {
                            mImageView.setVisibility(View.GONE);
                            //显示所有主题
                            linearCommunityIsNewTopic.setVisibility(View.GONE);
                            lvCommunitySelectTopicListView.setVisibility(View.VISIBLE);
                            mAdapter.addData(mTopics);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                Log.e(TAG, "getAllTopic ---- onSuccessJSONArray : statusCode : " + statusCode + "-----response:" + response.toString());
                // Handles a response whose body is a bare array instead of an object with "datas".
                // It always rebuilds the adapter and leaves isFirstSearch unchanged.
                mTopics = JsonToBean.getBeans(response.toString(), CommunityTopic.DatasBean.class);
                if (mTopics.size() == 0) {
                    lvCommunitySelectTopicListView.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    lvCommunitySelectTopicListView.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    mAdapter = new CommunityTopicAdapter(instance, new ArrayList<CommunityTopic.DatasBean>());
                    lvCommunitySelectTopicListView.setAdapter(mAdapter);
                    mAdapter.addData(mTopics);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Filtering runs locally over the topics already fetched, with no new request. The recent
     * section is visible only while the box is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        List<CommunityTopic.DatasBean> datas = new ArrayList<>();
        if(!s.toString().isEmpty()){
            lvTopicNearly.setVisibility(View.GONE);
            tvTopicNearly.setVisibility(View.GONE);
        }else {
            lvTopicNearly.setVisibility(View.VISIBLE);
            tvTopicNearly.setVisibility(View.VISIBLE);
        }
        if (mTopics == null) {
            return;
        }
        // contains() is a case-sensitive substring test. An empty query matches every title, so
        // clearing the box brings back the full list.
        for (CommunityTopic.DatasBean topic : mTopics) {
            if (topic.getTitle().contains(s)) {
                datas.add(topic);
            }
        }
        // A non-empty query with no local match offers to create a topic named after the query,
        // e.g. typing "abc" with no title containing it.
        if (datas.size() == 0 && !s.toString().isEmpty()) {
            linearCommunityIsNewTopic.setVisibility(View.VISIBLE);
            lvCommunitySelectTopicListView.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            tvCommunityNewTopic.setText(s);
        } else if (mTopics.size() == 0) {
            linearCommunityIsNewTopic.setVisibility(View.GONE);
            lvCommunitySelectTopicListView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
            linearCommunityIsNewTopic.setVisibility(View.GONE);
            lvCommunitySelectTopicListView.setVisibility(View.VISIBLE);
            // The query is passed to the adapter before the filtered data, so the adapter can use
            // it when showing the matches.
            mAdapter.changeText(s.toString());
            mAdapter.addData(datas);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener and are told apart by view id. position indexes the data
        // the adapter currently holds, which for the main list is the last filtered set.
        if(parent.getId()==R.id.lv_community_select_topic_listView){
            org.greenrobot.eventbus.EventBus.getDefault().post(new TopicEvent(mAdapter.getDatas().get(position)));
            finish();
        }else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TopicEvent(mNearlyAdapter.getDatas().get(position)));
            finish();
        }
    }
}
