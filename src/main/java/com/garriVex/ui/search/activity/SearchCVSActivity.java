package com.garriVex.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.common.widget.search.SearchViewCustom;
import com.garriVex.common.widget.search.SearchViewListenerImp;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.search.adapter.SearchCVSAdapter;
import com.elteVia.common.util.CommonUtil;
import com.privalio.ui.base.activity.ActivityBase;
import com.elteVia.ui.search.SearchCvsPresenter;
import com.garriVex.common.util.InputMethodUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.ui.search.SearchViewKnowlege;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索会话界面，显示与关键词相匹配的会话
 */

public class SearchCVSActivity extends ActivityBase implements SearchCvsPresenter.IViewListener {
    /**
     * Intent and saved-state key for the initial search term.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    public NBSTraceUnit _nbs_trace;

    private EditText searchCVSInput; //搜索输入框
    private ListView resultListView; //搜索结果列表
    private CustomErrorView errorLayout; //错误页面布局
    private TextView noResultTip; //搜索为空提示
    private ImageView loadingView = null; //加载动画图标控件
    private Animation loadingAnimation = null; //加载动画

    private SearchCVSAdapter searchCVSAdapter; //搜索界面adapter
    private SearchCvsPresenter presenter; //搜索presenter
    private RelativeLayout loadingLayout; //加载页面
    private boolean keyboardOpen = false; //键盘是否展开
    private String searchKey = ""; //初始的搜索关键词

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_search_cvs);

        presenter = new SearchCvsPresenter(this);

        //初始化页面入参
        if (CommonUtil.isValid(getIntent()) && getIntent().hasExtra(EXTRA_SEARCH_KEY)) {
            searchKey = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        }

        // This is checked after the Intent, so a key found in the saved Bundle replaces the one
        // passed at launch.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SEARCH_KEY)) {
            searchKey = savedInstanceState.getString(EXTRA_SEARCH_KEY);
        }

        noResultTip = (TextView) findViewById(R.id.no_result);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IEmptyViewListener() {
            @Override
            public void onRetry() {
                // Retry does nothing when CommonUtil.clickValid() returns false. Otherwise the
                // list is shown again before searching.
                if (!CommonUtil.clickValid()) {
                    return;
                }

                showResultLayout();
                doSearch();
            }
        });

        SearchViewKnowlege searchViewKnowlege = findViewById(R.id.search_layout);
        SearchViewCustom.init(this, searchViewKnowlege);

        searchCVSInput = searchViewKnowlege.getSearchEdit();

        searchCVSAdapter = new SearchCVSAdapter(this);
        searchCVSAdapter.setTipMessage(getString(R.string.im_search_all_msg_head));
        searchCVSAdapter.setShowTime(false);

        //设置结果列表绑定adapter
        resultListView = (ListView) findViewById(R.id.result_list);
        resultListView.setAdapter(searchCVSAdapter);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        //设置输入监听事件
        searchCVSInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed (returns true); other editor actions fall through
            // to default handling. Blank or whitespace-only input clears the list and shows the
            // empty tip without calling the presenter.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyboardOpen = true;
                if (CommonUtil.isValid(searchCVSInput.getText().toString().trim())) {
                    doSearch();
                } else {
                    showEmptyLayout();
                    searchCVSAdapter.setItems(null);
                    searchCVSAdapter.notifyDataSetChanged();
                }

                return true;
            }

            return false;
        });

        searchViewKnowlege.setListener(new SearchViewListenerImp() {
            @Override
            public void cancel() {
                finish();
                overridePendingTransition(R.anim.im_stay_comeout, R.anim.im_show_pop_come_back);
            }
        });

        //设置结果列表item按钮事件
        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            SearchCVSAdapter.Item item = (SearchCVSAdapter.Item) searchCVSAdapter.getItem(position);
            Intent intent = new Intent(SearchCVSActivity.this, SearchCvsDetailActivity.class);
            // The detail screen gets the raw input text and the clicked conversation's key.
            intent.putExtra("search_text", searchCVSInput.getText().toString());
            intent.putExtra("search_cvs_key", item.key);
            startActivity(intent);
            overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
        });

        //设置结果列表滚动监听事件， 主要用于隐藏键盘
        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard at most once per search. The flag is set again only when a
                // new search starts.
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchCVSInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //若初始化关键字有效，立即执行一次搜索
        if (CommonUtil.isValid(searchKey)) {
            // This is queued through UiThreadUtil.post. The cursor goes after the filled text, so
            // key "abc" gives selection 3. keyboardOpen is set so that the first scroll of the
            // results hides the keyboard.
            UiThreadUtil.post(() -> {
                searchCVSInput.setText(searchKey);
                searchCVSInput.setSelection(searchKey.length());
                keyboardOpen = true;
                doSearch();
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchCVSInput != null) {
            outState.putString(EXTRA_SEARCH_KEY, searchCVSInput.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Guarded in case presenter was never created.
            presenter.onDestroy();
        }
    }

    /**
     * 显示普通检索结果页面
     */
    private void showResultLayout() {
        resultListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    private void showErrorLayout() {
        resultListView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空结果页面
     */
    private void showEmptyLayout() {
        resultListView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            resultListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        // Only the loading page is hidden. The result, tip and error views are set by the other
        // callbacks.
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showMsgResult(final String key, final List<String> conversationKeys, final List<Integer> totals) {
        // Presenter callbacks are moved onto the UI thread before any view is touched. The list is
        // made visible first, and an empty result then switches to the empty tip.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            noResultTip.setVisibility(View.GONE);

            if (CommonUtil.isValid(conversationKeys)) {
                List<SearchCVSAdapter.Item> searchItems = new ArrayList<>();
                for (int i = 0; i < conversationKeys.size(); i++) {
                    SearchCVSAdapter.Item item = new SearchCVSAdapter.Item();
                    item.key = conversationKeys.get(i);
                    // totals is read by the same index as conversationKeys, so it must hold at
                    // least as many entries. For example, a total of 5 is formatted into
                    // im_chat_record_tip to give the item's content.
                    item.content = String.format(getString(R.string.im_chat_record_tip), totals.get(i));
                    searchItems.add(item);
                }

                searchCVSAdapter.setItems(searchItems);
                searchCVSAdapter.notifyDataSetChanged();
            } else {
                showEmptyLayout();
            }
        });
    }

    /**
     * 根据输入框内容执行搜索
     */
    private void doSearch() {
        // The text is sent as typed, untrimmed. An empty field sends nothing and leaves the
        // current layout as it is.
        if (CommonUtil.isValid(searchCVSInput.getText().toString())) {
            presenter.doSearch(searchCVSInput.getText().toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Tracing hooks wrap each lifecycle callback: begin before super, end after it.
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
}
