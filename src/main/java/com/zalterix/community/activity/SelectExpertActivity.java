package com.zalterix.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.adapter.SearchExpertAdapter;
import com.zalterix.community.bean.Expert;
import com.zalterix.community.event.TopicAndExpertEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 选择专家
 */
public class SelectExpertActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    private EditText et_select_expert_search;
    private SearchExpertAdapter mAdapter;
    private ListView select_expert_listView;
    private int textId;
    private List<Expert> expertList;
    private LinearLayout noContentImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_select_expert);
        // textId defaults to 0 when the caller does not pass one. It is returned unchanged in the
        // result event so the caller can match the reply.
        textId = getIntent().getIntExtra("textId",0);
        initView();
        initEvent();
        setTitle(getString(R.string.bbs_title_expert));
    }
    private void initView() {
        et_select_expert_search = (EditText)findViewById(R.id.et_select_expert_search);
        select_expert_listView = (ListView)findViewById(R.id.select_expert_listView);
        noContentImage = (LinearLayout)findViewById(R.id.no_content_tips_expert);
    }
    @Override
    protected void onResume() {
        super.onResume();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
    }

    private void initEvent() {
        et_select_expert_search.setOnClickListener(this);
        getData();
        select_expert_listView.setOnItemClickListener(this);
        et_select_expert_search.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.actionbar_left_icon) {
            Utils.hideSystemKeyBoard(getMbContext(), et_select_expert_search);
            finish();
        } else if (id == R.id.et_select_expert_search) {
        }
    }

    /**
     * 专家列表网络请求
     */
    public void getData() {
        HttpUtil.get(ConstantsData.DEFAULT_BASE_API +"cm/expert/expertList/noPage", new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                try {
                    JSONArray j=response.getJSONArray("datas");
                    // expertList keeps the full server list. Search results are filtered from it,
                    // never from the adapter's current contents.
                    expertList = JsonToBean.getBeans(j.toString(), Expert.class);
                    // The adapter starts empty and is attached to the list only when at least one
                    // expert exists. For an empty list the empty-state view is shown instead.
                    mAdapter = new SearchExpertAdapter(new ArrayList<Expert>(),SelectExpertActivity.this);
                    if(expertList.size()==0){
                        select_expert_listView.setVisibility(View.GONE);
                        noContentImage.setVisibility(View.VISIBLE);
                    }else {
                        select_expert_listView.setVisibility(View.VISIBLE);
                        noContentImage.setVisibility(View.GONE);
                        mAdapter.addList(expertList);
                        select_expert_listView.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    // A response without a "datas" array is only logged, leaving the list unset so
                    // the search filter does nothing.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicAndExpertEvent topicResultEvent = new TopicAndExpertEvent();
        // position indexes the adapter's current data, which may be a filtered subset, not
        // expertList.
        topicResultEvent.setContent(mAdapter.getDatas().get(position).getUserName());
        topicResultEvent.setTextId(textId);
        // Type 2 marks the event as an expert choice for the subscriber of TopicAndExpertEvent.
        topicResultEvent.setType(2);
        EventBus.getDefault().post(topicResultEvent);
        Utils.hideSystemKeyBoard(getMbContext(), et_select_expert_search);
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        List<Expert> newList=new ArrayList<>();
        // Typing before the list has loaded does nothing, because expertList is still null.
        if (expertList!=null){
            // A blank query shows the whole list again. Otherwise experts whose CName or userName
            // contains the trimmed query are kept, and the match is case-sensitive.
            if ("".equals(et_select_expert_search.getText().toString().trim())){
                mAdapter.addList(expertList);
            }else {
                for (Expert expert:expertList){
                    if (expert.getCName().contains(et_select_expert_search.getText().toString().trim())||
                            expert.getUserName().contains(et_select_expert_search.getText().toString().trim())){
                        newList.add(expert);
                    }
                }
                mAdapter.addList(newList);
                // newList is cleared right after it is passed to addList, so the adapter must not
                // keep a reference to this list.
                newList.clear();
            }
        }
    }
}
