package com.zenletix.module.index.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.module.index.adapter.MoreFunctionsAdapter;
import com.zenletix.module.index.bean.MoreFunctionsBean;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/**
 * <p>更多功能</p>
 */

public class MoreFunctionsActivity extends BaseActivity {

    private String schemeId;
    private MoreFunctionsBean moreFunctionsBean;
    private MoreFunctionsAdapter adapter;

    @BindView(R.id.new_index_function)
    RecyclerView functionRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads schemeId to decide whether to
        // request the list.
        setContentView(R.layout.activity_more_function);
        initData();
        initView();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            schemeId = getIntent().getExtras().getString("schemeId");
        }
    }

    private void initView() {
        showToolbar();
        setToolbarTitle(getResources().getString(R.string.common_more_functions));
        functionRecyclerView.setHasFixedSize(true);
        adapter = new MoreFunctionsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(MoreFunctionsActivity.this);
        functionRecyclerView.setLayoutManager(manager);
        // The adapter is attached before the request starts, so an empty list shows until the
        // response fills it.
        functionRecyclerView.setAdapter(adapter);

        // Without a schemeId no request is sent and the list stays empty.
        if (Utils.isEmpty(schemeId)) {
            return;
        }
        // schemeId is placed into the endpoint format string with String.format.
        HttpUtil.get(String.format(ApiSuffix.GET_NEW_INDEX_MORE_FUNCTION, schemeId),
                new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = new Gson();
                moreFunctionsBean= gson.fromJson(response.toString(), MoreFunctionsBean.class);
                // The list is replaced only when parsing yields a bean.
                if (moreFunctionsBean != null) {
                    adapter.setNewData(moreFunctionsBean.getDatas());
                }
            }
        }, false);
    }

}
