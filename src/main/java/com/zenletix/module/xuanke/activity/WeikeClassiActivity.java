package com.zenletix.module.xuanke.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.module.xuanke.adapter.WeikeClassiFirstAdapter;
import com.zenletix.module.xuanke.adapter.WeikeClassiTwoAdapter;
import com.zenletix.module.xuanke.bean.WeikeDetailClassiListBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen for choosing a first- or second-level category for the item in weikeID and saving that
 * choice with a PUT request.
 */
public class WeikeClassiActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.recycle_first_classi)
    RecyclerView recyclerViewFirst;

    @BindView(R.id.recycle_two_classi)
    RecyclerView recyclerViewTwo;

    @BindView(R.id.btn_commit)
    Button btnCommit;


    private WeikeDetailClassiListBean weikeDetailClassiListBean;

    private WeikeClassiFirstAdapter weikeClassiFirstAdapter;

    private WeikeClassiTwoAdapter weikeClassiTwoAdapter;

    private String weikeID = "";

    /**
     * Index into getFirstLevel() of the parent whose children the second list shows. Second-level
     * clicks depend on it matching that list.
     */
    private int currentFirst = 0;
    /**
     * Id sent on commit. It may be a first- or second-level id, and it stays empty until something
     * is chosen.
     */
    private String currentSelectID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing((getClass().getName()));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weike_classi);
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_CLASSIFY);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setToolbarTitle(getResources().getString(R.string.xuanke_select_classi));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMbContext());
        recyclerViewFirst.setLayoutManager(linearLayoutManager);
        recyclerViewFirst.setHasFixedSize(true);
        recyclerViewFirst.setItemAnimator(new DefaultItemAnimator());
        weikeClassiFirstAdapter = new WeikeClassiFirstAdapter(this);
        recyclerViewFirst.setAdapter(weikeClassiFirstAdapter);

        LinearLayoutManager linearLayoutManagerTwo = new LinearLayoutManager(getMbContext());
        recyclerViewTwo.setHasFixedSize(true);
        recyclerViewTwo.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTwo.setLayoutManager(linearLayoutManagerTwo);
        weikeClassiTwoAdapter = new WeikeClassiTwoAdapter(this);
        recyclerViewTwo.setAdapter(weikeClassiTwoAdapter);


        //点击分类
        weikeClassiFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentFirst = position;
                // Tapping a parent selects the parent id itself, so committing now saves the
                // parent category.
                currentSelectID = weikeDetailClassiListBean.getFirstLevel().get(position).getId();
                //清除老选择
                for (int i = 0; i < weikeDetailClassiListBean.getFirstLevel().size(); i++) {
                    weikeDetailClassiListBean.getFirstLevel().get(i).setSelect(false);
                }
                // Only the tapped parent's children are cleared, so its list shows no child as
                // chosen.
                for (int j = 0; j < weikeDetailClassiListBean.getFirstLevel().get(position).getSencondLevel().size(); j++) {
                    weikeDetailClassiListBean.getFirstLevel().get(position).getSencondLevel().get(j).setSelect(false);
                }
                weikeDetailClassiListBean.getFirstLevel().get(position).setSelect(true);
                weikeClassiFirstAdapter.setNewData(weikeDetailClassiListBean.getFirstLevel());
                weikeClassiTwoAdapter.setNewData(weikeDetailClassiListBean.getFirstLevel().get(position).getSencondLevel());
            }
        });

        //点击二级
        weikeClassiTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is resolved against the children of currentFirst, the list this
                // adapter was last given.
                currentSelectID = weikeDetailClassiListBean.getFirstLevel().get(currentFirst).getSencondLevel().get(position).getId();
                for (int i = 0; i < weikeDetailClassiListBean.getFirstLevel().get(currentFirst).getSencondLevel().size(); i++) {
                    weikeDetailClassiListBean.getFirstLevel().get(currentFirst).getSencondLevel().get(i).setSelect(false);
                }
                weikeDetailClassiListBean.getFirstLevel().get(currentFirst).getSencondLevel().get(position).setSelect(true);
                weikeClassiTwoAdapter.setNewData(weikeDetailClassiListBean.getFirstLevel().get(currentFirst).getSencondLevel());
            }
        });


        //提交
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // An empty id blocks the request and shows a prompt instead.
                if (Utils.isEmpty(currentSelectID)) {
                    showToast(getResources().getString(R.string.check_create_selectcategory));
                } else {
                    Map<String, Object> params = new HashMap<>();
                    // Both ids go into the URL path and the params map stays empty. The screen
                    // closes only on success.
                    HttpUtil.put(String.format(ApiSuffix.EDIT_WEIKE_CLASSI, weikeID, currentSelectID), params, new JsonHttpHandler() {

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            super.onSuccess(statusCode, content);
                            LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_SELECT_COMMIT_CLASSI, currentSelectID);
                            showToast(getResources().getString(R.string.xuanke_selectclassi_success));
                            finish();
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extras, weikeID keeps its "" default and the tree request is still sent.
            weikeID = getIntent().getExtras().getString("weikeID");
        }
        HttpUtil.get(String.format(ApiSuffix.GET_WEIKE_CLASSIFY_APPPOINT_TREE, weikeID), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject content, boolean isCache) {
                super.onSuccessJSONObject(statusCode, content, isCache);
                // Views and adapters are set up only after the tree arrives, and before
                // getSelectedPosition, which writes to the second adapter.
                initView();
                Gson gson = new Gson();
                weikeDetailClassiListBean = NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(content), WeikeDetailClassiListBean.class);
                //添加全部
                for (int i = 0; i < weikeDetailClassiListBean.getFirstLevel().size(); i++) {
                    WeikeDetailClassiListBean.SencondLevelBean sencondLevelBean = new WeikeDetailClassiListBean.SencondLevelBean();
                    sencondLevelBean.setId(weikeDetailClassiListBean.getFirstLevel().get(i).getId());
                    sencondLevelBean.setName(getResources().getString(R.string.common_btn_all));
                    weikeDetailClassiListBean.getFirstLevel().get(i).getSencondLevel().add(0, sencondLevelBean);
                }

                // Runs after the "All" insert, so the indices it finds match the lists shown.
                getSelectedPosition();
                weikeClassiFirstAdapter.setNewData(weikeDetailClassiListBean.getFirstLevel());

            }
        });
    }

    /**
     * Restores the stored selection from getFirstCatalogId and getSecongCatalogId. A second-level
     * match overrides a first-level one. Since each "All" child carries its parent's id, a second
     * id equal to a parent id matches that "All" entry.
     */
    private void getSelectedPosition() {
        int selectFirstLevelId = -1;
        int selectSecondLevelId = -1;
        if (!Utils.isEmpty(weikeDetailClassiListBean.getFirstCatalogId())) {
            for (int i = 0; i < weikeDetailClassiListBean.getFirstLevel().size(); i++) {
                if (weikeDetailClassiListBean.getFirstCatalogId().equals(weikeDetailClassiListBean.getFirstLevel().get(i).getId())) {
                    selectFirstLevelId = i;
                    break;
                }
            }
        }
        if (!Utils.isEmpty(weikeDetailClassiListBean.getSecongCatalogId())) {
            for (int i = 0; i < weikeDetailClassiListBean.getFirstLevel().size(); i++) {
                for (int j = 0; j < weikeDetailClassiListBean.getFirstLevel().get(i).getSencondLevel().size(); j++) {
                    if (weikeDetailClassiListBean.getSecongCatalogId().equals(weikeDetailClassiListBean.getFirstLevel().get(i).getSencondLevel().get(j).getId())) {
                        selectFirstLevelId = i;
                        selectSecondLevelId = j;
                        // Exits only the inner loop. Later parents are still scanned.
                        break;
                    }
                }
            }
        }

        // With only a parent match, the parent id is preselected and the second list stays empty
        // until a parent is tapped.
        if (selectFirstLevelId != -1) {
            currentFirst = selectFirstLevelId;
            weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).setSelect(true);
            currentSelectID = weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).getId();
        }
        // A child match fills the second list with that parent's children and preselects the
        // child's id.
        if (selectSecondLevelId != -1 && selectFirstLevelId != -1) {
            weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).setSelect(true);
            weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).getSencondLevel().get(selectSecondLevelId).setSelect(true);
            currentSelectID = weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).getSencondLevel().get(selectSecondLevelId).getId();
            weikeClassiTwoAdapter.setNewData(weikeDetailClassiListBean.getFirstLevel().get(selectFirstLevelId).getSencondLevel());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
