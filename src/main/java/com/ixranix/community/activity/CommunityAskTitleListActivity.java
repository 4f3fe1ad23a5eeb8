package com.ixranix.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityQuestionModule;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search step before asking a question. Typing shows matching questions, and the right toolbar
 * text opens the publish screen with the typed key and plate.
 */
public class CommunityAskTitleListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private static final String TAG = "CommunityAskTitleListActivity";

    public NBSTraceUnit _nbs_trace;
    private EditText et_ask_title;
    private ListView lv_ask_title;
    /**
     * Holds the activity so the anonymous listeners and response handlers can use it as a Context.
     */
    private CommunityAskTitleListActivity instance;
    private String searchKey;
    private List<CommunityQuestionModule.DatasBean> questions;
    private QuestionAdapter questionAdapter;
    private View bottomView;
    /**
     * Set by onScroll and read by onScrollStateChanged to tell when the last row is on screen.
     */
    private int last_index;
    private int total_index;
    /**
     * Sent as the offset query parameter. 0 means the first page, and a response for it clears the
     * list.
     */
    private int offset;
    /**
     * Flips on each idle stop at the list end. The first stop adds the footer and requests; the
     * next removes the footer.
     */
    public boolean isLoading = false;
    private CommunityCommonPlate.DatasBean communityPlate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish_ask_list);
        // Must be set before initView, which inflates the footer with it.
        instance = this;
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.bbs_ask_question));
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.common_deploy_next));
        setToolbarRightTextViewColor(R.color.community_color_unselected);

        et_ask_title = (EditText) findViewById(R.id.et_community_ask_title);
        lv_ask_title = (ListView) findViewById(R.id.lv_ask_list);
        lv_ask_title.setOnScrollListener(this);

        // Inflated once with no parent, so the same footer view can be added and removed
        // repeatedly.
        bottomView = LayoutInflater.from(instance).inflate(R.layout.loading_more_layout, null);

        et_ask_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only when the trimmed text has at least 3 characters. The offset is
                // reset so the result starts a fresh list. The toolbar text is refreshed on every
                // change.
                searchKey = et_ask_title.getText().toString();
                if (!Utils_String.isEmpty(searchKey)) {
                    if (searchKey.trim().length() >= 3) {
                        offset = 0;
                        getSearchList();
                    }
                }
                showRightText();
            }
        });

        lv_ask_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The clicked position indexes questions directly, so nothing opens while the list
                // is empty.
                if (!questions.isEmpty()) {
                    Intent intent = new Intent(instance, CommunityWebViewActivity.class);
                    // The "*" becomes a timestamp query before the fragment. At time 12345 this
                    // gives "bbs/?t=12345#/question/" followed by the question id.
                    intent.putExtra("COMMUNITY_WEBVIEW_URL",
                            CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/".replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + questions.get(position).getQuestionId());
                    startActivity(intent);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * The toolbar right text is tappable only while searchKey is non-empty. A null listener makes
     * taps on it do nothing.
     */
    private void showRightText() {
        if (!Utils_String.isEmpty(searchKey)) {
            setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
            setToolbarRightTextViewListener(this);
        } else {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
        }
    }

    /**
     * The plate extra is optional; without it communityPlate stays null and is forwarded as null.
     */
    private void initData() {
        questions = new ArrayList<>();
        if (getIntent().getSerializableExtra("KEY_PLATE_H5") != null) {
            communityPlate = (CommunityCommonPlate.DatasBean) getIntent().getSerializableExtra("KEY_PLATE_H5");
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.ll_left_view) {
            goBack();
        } else if (v.getId() == R.id.right_textview) {
            // Hands the key and plate on and finishes, so going back from publishing skips this
            // screen.
            startActivity(new Intent(instance, CommunityPublishAskActivity.class).putExtra("KEY_SEARCH", searchKey).putExtra("KEY_PLATE_H5", communityPlate));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back finishes the activity; false is still returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }


    private void goBack() {
        finish();
    }


    /**
     * 获取搜索列表
     */
    private void getSearchList() {
        // Every space is removed from the key, so "a b c" is sent as "abc". Pages hold 10
        // questions, newest first.
        String url = CommunityConstantsData.Base_Community_Api_Url + "bbs/questions/filter?limit=10&orderby=createDate&direction=desc&searchKey=" + searchKey.replace(" ", "").trim() + "&offset=" + offset;
        Log.e(TAG, "searchKey:" + searchKey + "----offset:" + offset);
        HttpUtil.getAndHeaders(url, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "getSearchList ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getSearchList ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response"
                        + (!(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response)));
                // Only status 200 touches the list; other statuses and failures leave it as it
                // was.
                if (statusCode == 200) {
                    if (offset == 0) {
                        questions.clear();
                    }
                    JSONArray dateArr = response.optJSONArray("datas");
                    questions.addAll(JsonToBean.getBeans(!(dateArr instanceof JSONArray) ? dateArr.toString() : NBSJSONArrayInstrumentation.toString(dateArr), CommunityQuestionModule.DatasBean.class));
                    // The next offset is the count now held, so 10 results make the next
                    // request send offset=10.
                    offset = questions.size();

                    // A new adapter is set on every response. The branches differ only in showing
                    // the message row for results and hiding it when empty.
                    questionAdapter = new QuestionAdapter(instance, questions);

                    if (!questions.isEmpty()) {
                        findViewById(R.id.ll_community_ask_msg).setVisibility(View.VISIBLE);
                        lv_ask_title.setAdapter(questionAdapter);
                        questionAdapter.notifyDataSetChanged();
                    } else {
                        findViewById(R.id.ll_community_ask_msg).setVisibility(View.GONE);
                        lv_ask_title.setAdapter(questionAdapter);
                        questionAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The end of the list is reached when the last visible index equals the total, e.g. first
        // 5 + 5 visible = 10 items.
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                lv_ask_title.addFooterView(bottomView, null, false);
                getSearchList();
            } else {
                isLoading = false;
                lv_ask_title.removeFooterView(bottomView);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    /**
     * These lifecycle overrides only wrap the super call in tracing begin and end hooks.
     */
    @Override
    protected void onRestart() {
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

    /**
     * Rows show the question content and the reply count followed by the reply label, e.g. 3 and
     * the label.
     */
    private class QuestionAdapter extends CommonAdapter<CommunityQuestionModule.DatasBean> {

        public QuestionAdapter(Context context,
                List<CommunityQuestionModule.DatasBean> datas) {
            super(context, datas);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.activity_community_publish_ask_list_item, position);
            TextView tv_com_question_title = (TextView) holder.getView(R.id.tv_com_question_title);
            TextView tv_com_question_answer = (TextView) holder.getView(R.id.tv_com_question_answer);
            tv_com_question_title.setText(mDatas.get(position).getContent());
            tv_com_question_answer.setText(mDatas.get(position).getReplyCount() + mContext.getString(R.string.community_reply));
            return holder.getConvertView();
        }
    }
}
