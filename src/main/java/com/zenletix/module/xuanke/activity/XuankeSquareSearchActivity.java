package com.zenletix.module.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.widget.MyGridLayoutManager;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.xuanke.adapter.XuankeSearchAdapter;
import com.zenletix.module.xuanke.adapter.XuankeSquareAdapter;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.module.xuanke.presenter.XuankeSearchPresenter;
import com.zenletix.module.xuanke.view.XuankeSearchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Search screen for the square. It shows saved search history until a search runs, then a
 * three-column result grid loaded in pages of 12.
 */
public class XuankeSquareSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, XuankeSearchView, TextView.OnEditorActionListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xuank_search_empty)
    TextView xuankeSearchEmpty;
    @BindView(R.id.xuanke_search_input)
    EditText xuankeSearchInput;
    @BindView(R.id.search_edit_layout_root)
    AutoRelativeLayout searchEditLayoutRoot;
    @BindView(R.id.search_layout)
    AutoLinearLayout searchLayout;
    @BindView(R.id.xuanye_search_history_view)
    RecyclerView xuanyeSearchHistoryView;
    @BindView(R.id.xuanke_search_result)
    RecyclerView xuankeSearchResult;
    @BindView(R.id.search_edit_layout)
    AutoRelativeLayout searchEditLayout;
    @BindView(R.id.search_click_layout)
    AutoRelativeLayout searchClickLayout;

    private XuankeSquareAdapter xuankeSquareAdapter;//搜索结果
    private XuankeSearchAdapter searchHistoryAdapter;//搜索历史

    /**
     * Keyword of the current search. Load-more requests reuse it, so it changes only when a new
     * search starts.
     */
    private String nowKeyWords;
    /**
     * Offset of the next page to request. It is reset to 0 for each new search and advanced by 12
     * after each non-empty page.
     */
    private int nowOffset = 0;

    private XuankeSearchPresenter mPresenter;
    private View emptyView;//空页面

    private List<String> historyList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_square_search);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_SEARCH);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog shown by onItemClick once this screen is covered or left.
        Alert.getInstance().hideDialog();
    }

    private void initView() {
        emptyView = new UIEmptyBaseView(this,
                R.drawable.xuanke_search_blank,
                R.string.weike_search_lab_searchnodata).getEmptyView();
        mPresenter = new XuankeSearchPresenter(this);
        xuankeSearchInput.setOnEditorActionListener(this);
        // History is one comma-joined string, newest first. The empty check keeps "" from becoming
        // a one-entry array, and blank entries are dropped below.
        String[] history = LocalDataTool.getInstance().getString("xuanKeSearchHistory").isEmpty() ? new String[0] : LocalDataTool.getInstance().getString("xuanKeSearchHistory").split(",");
        historyList = new ArrayList<>();
        for (String s : history) {
            if (!TextUtils.isEmpty(s)) {
                historyList.add(s);
            }
        }
        // The history list, adapter and clear footer are set up only when history exists.
        // Otherwise searchHistoryAdapter stays null and the empty-history text stays as laid out.
        if (historyList.size() > 0) {
            xuankeSearchEmpty.setVisibility(View.GONE);
            xuanyeSearchHistoryView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            xuanyeSearchHistoryView.setLayoutManager(linearLayoutManager);
            searchHistoryAdapter = new XuankeSearchAdapter();
            xuanyeSearchHistoryView.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.setNewData(historyList);
            View searchHistoryFooter = LayoutInflater.from(getMbContext()).inflate(R.layout.activity_xuanke_search_item_footer, null);
            searchHistoryAdapter.setFooterView(searchHistoryFooter);
            searchHistoryFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onXuankeSearchEmptyHistoryClicked();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against a click arriving after the history was cleared.
                    if (adapter.getData().size() > 0) {
                        onHistoryItemClick((String) adapter.getData().get(position));
                    }
                }
            });
        }
        xuankeSquareAdapter = new XuankeSquareAdapter(getMbContext());
        xuankeSquareAdapter.setOnItemClickListener(this);
        xuankeSearchResult.setLayoutManager(new MyGridLayoutManager(getMbContext(), 3));
        xuankeSearchResult.setHasFixedSize(true);
        xuankeSearchResult.setAdapter(xuankeSquareAdapter);
        // Each load-more asks for the next page of the same keyword at the current offset.
        xuankeSquareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.initSquareData(nowOffset, nowKeyWords);
            }
        }, xuankeSearchResult);
    }

    @OnClick(R.id.search_edit_clean)
    public void onXuankeSearchCleanEditClicked() {
        xuankeSearchInput.setText("");
    }

    @OnClick(R.id.search_cancel)
    public void onXuankeSearchCancelClicked() {
        Utils.hideSystemKeyBoard(getMbContext(), xuankeSearchInput);
        LogSubmit
                .getInstance()
                .setLogBody(LogEnum.XUANKE_SEARCH_SEARCH);
        finish();
    }

    @OnClick(R.id.search_click_layout)
    public void onSearchClickLayoutClicked() {
        searchClickLayout.setVisibility(View.GONE);
        searchEditLayout.setVisibility(View.VISIBLE);
        xuankeSearchInput.setFocusable(true);
        xuankeSearchInput.setFocusableInTouchMode(true);
        xuankeSearchInput.requestFocus();
        Utils.showSystemKeyBoard(getMbContext(), xuankeSearchInput);
    }

    /**
     * Clears stored history and switches back to the empty-history text. It is reached only from
     * the history footer, so the adapter exists here.
     */
    public void onXuankeSearchEmptyHistoryClicked() {
        LocalDataTool.getInstance().putString("xuanKeSearchHistory", "");
        searchHistoryAdapter.setNewData(new ArrayList<String>());
        xuankeSearchEmpty.setVisibility(View.VISIBLE);
        xuanyeSearchHistoryView.setVisibility(View.GONE);
    }

    public void onHistoryItemClick(String keyWords) {
        nowKeyWords = keyWords;
        searchClickLayout.setVisibility(View.GONE);
        searchEditLayout.setVisibility(View.VISIBLE);
        xuankeSearchInput.setText(keyWords + "");
        // A history item starts a new search from the first page.
        nowOffset = 0;
        mPresenter.initSquareData(nowOffset, nowKeyWords);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog stays up while the detail opens and is hidden in onPause.
        Alert.getInstance().showDialog();
        mPresenter.openXuankeDetail(this, (XuankeSquareBean.DatasBean) adapter.getData().get(position));
    }

    @Override
    public void getSearchInfoSuccess(XuankeSquareBean xuankeSquareBean) {
        xuankeSearchResult.setVisibility(View.VISIBLE);
        xuanyeSearchHistoryView.setVisibility(View.GONE);
        xuankeSearchEmpty.setVisibility(View.GONE);
        // A non-empty page updates the grid; an empty one is handled in the else branch.
        if (xuankeSquareBean.getDatas().size() > 0) {
            xuankeSquareAdapter.setNowKeyWords(nowKeyWords);
            // The first page replaces the list. Fewer than 12 items means there are no further
            // pages.
            if (nowOffset == 0) {
                xuankeSquareAdapter.setNewData(xuankeSquareBean.getDatas());
                if (xuankeSquareBean.getDatas().size() < 12) {
                    xuankeSquareAdapter.loadMoreEnd();
                }
            } else {
                // Later pages append. A full page of 12 keeps load-more open, and a shorter one
                // ends it.
                xuankeSquareAdapter.addData(xuankeSquareBean.getDatas());
                if (xuankeSquareBean.getDatas().size() < 12) {
                    xuankeSquareAdapter.loadMoreEnd();
                } else {
                    xuankeSquareAdapter.loadMoreComplete();
                }
            }
            // For example, pages of 12, 12 and 5 items request offsets 0, 12 and 24, and the
            // 5-item page ends loading.
            nowOffset += 12;
        } else {
            // An empty first page clears the grid and shows the empty view. An empty later page
            // only ends load-more.
            if (nowOffset == 0) {
                xuankeSquareAdapter.setNewData(null);
                xuankeSquareAdapter.setEmptyView(emptyView);
            } else {
                xuankeSquareAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getSearchInfoFailure() {
        xuankeSquareAdapter.setEmptyView(emptyView);
    }

    @Override
    public void openXuanke(JSONObject jsonObject) {
        // Opens the item's workUrl in the web container as an outside link with an empty title.
        Intent intent = new Intent();
        intent.setClass(getMbContext(), MainWebViewActivity.class);
        intent.putExtra("url", jsonObject.optString("workUrl"));
        intent.putExtra("isOutLink", true);
        intent.putExtra("isXuanke", true);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Other editor actions return false, so default
        // handling applies.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String content = xuankeSearchInput.getText().toString().trim();
                xuankeSearchInput.setSelection(content.length());
                nowKeyWords = content;
                // Empty input still runs a search below but is never saved to history.
                if (!TextUtils.isEmpty(content)) {
                    if (!historyList.contains(content)) {
                        // New keywords are put in front of the stored string. For example, "java"
                        // with "kotlin,android" stored becomes "java,kotlin,android". Only
                        // keywords absent from the list loaded in initView are added.
                        LocalDataTool.getInstance().putString("xuanKeSearchHistory", content + "," + LocalDataTool.getInstance().getString("xuanKeSearchHistory"));
                    }
                }
                // Every search from the keyboard restarts paging at the first page.
                nowOffset = 0;
                mPresenter.initSquareData(nowOffset, nowKeyWords);
                Utils.hideSystemKeyBoard(getMbContext(), xuankeSearchInput);
                LogSubmit
                        .getInstance()
                        .setLogBody(LogEnum.XUANKE_SEARCH_SEARCH);
                return true;
        }
        return false;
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
