package com.zalterix.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.adapter.SearchTopicAdapter;
import com.zalterix.community.bean.Topics;
import com.zalterix.community.event.TopicAndExpertEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择话题
 */
public class SelectTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {

    private EditText et_select_topic_search;
    private ListView select_topic_listView;
    private SearchTopicAdapter mAdapter;
    /**
     * Passed back unchanged in the result event, so the receiver can match the topic to the text
     * it came from. It is 0 when the extra is absent.
     */
    private int textId; // 页面传过来的id
    private LinearLayout linear_is_new_topic;
    private TextView tv_new_topic;
    /**
     * False until the first list reply arrives. The first object reply builds the adapter; later
     * replies reuse it, so mAdapter must already exist by then.
     */
    private boolean isFirstSearch;
    private Context mContext;
    private LinearLayout mImageView;
    private List<Topics> mTopics;
    private List<Topics> mShownTopics;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_layout_select_topic);
        textId = getIntent().getIntExtra("textId", 0);
        initView();
        initEvent();
        setTitle(getString(R.string.bbs_title_topic));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
    }

    /**
     * 初始化
     */
    private void initView() {
        mContext = this;
        et_select_topic_search = (EditText) findViewById(R.id.et_select_topic_search);
        select_topic_listView = (ListView) findViewById(R.id.select_topic_listView);
        linear_is_new_topic = (LinearLayout) findViewById(R.id.linear_is_new_topic);
        tv_new_topic = (TextView) findViewById(R.id.tv_new_topic);
        mImageView = (LinearLayout) findViewById(R.id.no_content_tips);
    }

    /**
     * 监听
     */
    private void initEvent() {
        et_select_topic_search.addTextChangedListener(this);
        getAllTopic();
        select_topic_listView.setOnItemClickListener(this);
        linear_is_new_topic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.actionbar_left_icon) {
            Utils.hideSystemKeyBoard(getMbContext(), et_select_topic_search);
            finish();
        } else if (id == R.id.linear_is_new_topic) {
            // Creating a new topic reuses the keyword shown in tv_new_topic, which is the search
            // text that matched nothing.
            gotoActivity(tv_new_topic.getText().toString().trim());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list currently shown, which is the filtered one after typing.
        List<Topics> shown = mShownTopics != null ? mShownTopics : mTopics;
        gotoActivity(shown.get(position).getTitle());
    }

    /**
     * 传值跳转
     */
    private void gotoActivity(String content) {
        TopicAndExpertEvent topicResultEvent = new TopicAndExpertEvent();
        topicResultEvent.setContent(content);
        topicResultEvent.setTextId(textId);
        topicResultEvent.setType(1); // 1：话题
        EventBus.getDefault().post(topicResultEvent);
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        Utils.hideSystemKeyBoard(getMbContext(), et_select_topic_search);
        finish();
    }

    /**
     * 得到话题
     */
    private void getAllTopic() {
        // Only called once from initEvent, so keywords here is the field's text at startup; later
        // filtering happens locally in afterTextChanged.
        final String keywords = et_select_topic_search.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("type", "");
        map.put("isExported", "false");
        map.put("direction", "desc");
        // The server may reply with either an object holding "datas" or a bare array, so both
        // handlers populate mTopics.
        HttpUtil.get(ConstantsData.DEFAULT_BASE_API + "cm/community/topic?isAll=true", map,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        try {
                            JSONArray array = response.getJSONArray("datas");
                            mTopics = JsonToBean.getBeans(array.toString(), Topics.class);
                            // The first reply decides between the list and the empty tip. Later
                            // replies also consider the new-topic row.
                            if (!isFirstSearch) {
                                isFirstSearch = true;
                                if (mTopics.size() == 0) {
                                    select_topic_listView.setVisibility(View.GONE);
                                    mImageView.setVisibility(View.VISIBLE);
                                } else {
                                    select_topic_listView.setVisibility(View.VISIBLE);
                                    mImageView.setVisibility(View.GONE);
                                    // The adapter starts empty and is filled through addData. It
                                    // is created only when topics exist, so an empty first reply
                                    // leaves mAdapter null.
                                    mAdapter = new SearchTopicAdapter(new ArrayList<Topics>(), mContext);
                                    select_topic_listView.setAdapter(mAdapter);
                                    mAdapter.addData(mTopics);
                                }
                            } else {
                                // Offers to create the typed topic only when nothing matched and
                                // the search text is not blank.
                                if (mTopics.size() == 0
                                        && !et_select_topic_search.getText().toString().trim().isEmpty()) {
                                    linear_is_new_topic.setVisibility(View.VISIBLE);
                                    select_topic_listView.setVisibility(View.GONE);
                                    mImageView.setVisibility(View.GONE);
                                    // keywords is the value captured when the request was sent,
                                    // not the current text.
                                    tv_new_topic.setText(keywords);
                                } else {
                                    if (mTopics.size() == 0) {
                                        linear_is_new_topic.setVisibility(View.GONE);
                                        select_topic_listView.setVisibility(View.GONE);
                                        mImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        mImageView.setVisibility(View.GONE);
                                        linear_is_new_topic.setVisibility(View.GONE);
                                        select_topic_listView.setVisibility(View.VISIBLE);
                                        mAdapter.addData(mTopics);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessJSONArray(int statusCode, JSONArray response) {
                        super.onSuccessJSONArray(statusCode, response);
                        mTopics = JsonToBean.getBeans(response.toString(), Topics.class);
                        Log.e(mTopics.toString());
                        if (mTopics.size() == 0) {
                            select_topic_listView.setVisibility(View.GONE);
                            mImageView.setVisibility(View.VISIBLE);
                        } else {
                            select_topic_listView.setVisibility(View.VISIBLE);
                            mImageView.setVisibility(View.GONE);
                            mAdapter = new SearchTopicAdapter(new ArrayList<Topics>(), mContext);
                            select_topic_listView.setAdapter(mAdapter);
                            mAdapter.addData(mTopics);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 话题列表尚未加载完成
        if (mTopics == null) {
            return;
        }
        List<Topics> list = new ArrayList<>();
        for (Topics topics : mTopics) {
            // Matching is a case-sensitive substring test. Empty text matches every title, so the
            // full list is shown.
            if (topics.getTitle().contains(s)) {
                list.add(topics);
            }
        }
        // An empty result with non-empty text turns the typed text into a new-topic offer.
        if (list.size() == 0 && !s.toString().isEmpty()) {
            linear_is_new_topic.setVisibility(View.VISIBLE);
            select_topic_listView.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            tv_new_topic.setText(s);
        } else {
            // When the list is non-empty, mAdapter was created by the first reply, so addData is
            // safe here.
            if (mTopics.size() == 0) {
                linear_is_new_topic.setVisibility(View.GONE);
                select_topic_listView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
                linear_is_new_topic.setVisibility(View.GONE);
                select_topic_listView.setVisibility(View.VISIBLE);
                // Passes the filtered list to the adapter.
                mShownTopics = list;
                mAdapter.addData(list);
            }
        }
    }
}
