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
import com.garriVex.common.util.ToastUtil;
import com.garriVex.common.widget.search.SearchViewCustom;
import com.garriVex.common.widget.search.SearchViewListenerImp;
import com.garriVex.ui.contact.activity.GroupDetailActivity;
import com.garriVex.ui.contact.activity.UserDetailActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.search.adapter.SearchContactAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.common.Contact;
import com.privalio.ui.base.activity.ActivityBase;
import com.elteVia.ui.search.SearchContactPresenter;
import com.garriVex.common.util.InputMethodUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.sdk.ui.search.SearchViewKnowlege;

import java.util.List;

/**
 * 好友和群组查询界面
 */

public class SearchContactsActivity extends ActivityBase implements SearchContactPresenter.IViewListener {
    /**
     * Intent and saved-state keys for the initial search term and the search type.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    public static final String EXTRA_SEARCH_TYPE = "extra_search_type";
    public NBSTraceUnit _nbs_trace;

    private EditText searchContactInput; //搜索输入框
    private ListView resultListView; //搜索结果列表
    private CustomErrorView searchContactErrorLayout; //错误页面控件
    private TextView noResultTip; //搜索为空提示
    private ImageView loadingView = null; //加载动画图标控件
    private Animation loadingAnimation = null; //加载动画
    private SmartRefreshLayout listContainer;
    private SearchContactAdapter searchContactAdapter; //搜索界面adapter
    private SearchContactPresenter searchMemberPresenter; //搜索界面presenter
    private RelativeLayout loadingLayout; //加载页面

    private boolean keyboardOpen = false; //键盘是否展开
    private String searchKey = ""; //初始搜索关键词
    /**
     * Defaults to 2 when neither the Intent nor saved state supplies a type.
     */
    private int searchType = 2; //搜索类型


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_search_contact);

        // initData must run first. The presenter is built with searchType, and the switch below
        // reads it to pick the adapter's top tip.
        initData(savedInstanceState);
        searchMemberPresenter = new SearchContactPresenter(this, searchType);
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        noResultTip = (TextView) findViewById(R.id.no_result);
        searchContactErrorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        searchContactErrorLayout.init();
        searchContactErrorLayout.setViewListener(new CustomErrorView.IEmptyViewListener() {
            @Override
            public void onRetry() {
                if (!CommonUtil.clickValid()) {
                    return;
                }

                showResultLayout();
                // Retry sends the field text untrimmed, and does nothing when
                // CommonUtil.clickValid() returns false.
                searchMemberPresenter.doSearch(searchContactInput.getText().toString());
            }
        });

        SearchViewKnowlege searchViewKnowlege = findViewById(R.id.search_layout);
        SearchViewCustom.init(this, searchViewKnowlege);

        searchContactInput = searchViewKnowlege.getSearchEdit();

        listContainer = (SmartRefreshLayout) findViewById(R.id.result_list_container);
        // Pull-to-refresh is off; the container is used only for load-more paging.
        listContainer.setEnableRefresh(false);

        resultListView = (ListView) findViewById(R.id.result_list);
        searchContactAdapter = new SearchContactAdapter(this);

        // Only types 1, 2 and 3 set a top tip. Any other value leaves the adapter's own default.
        switch (searchType) {
            case 1:
                searchContactAdapter.setTopTipResID(R.string.im_search_contact_info);
                break;
            case 2:
                searchContactAdapter.setTopTipResID(R.string.im_search_member_info);
                break;
            case 3:
                searchContactAdapter.setTopTipResID(R.string.im_search_all_group_dep_head);
                break;
        }

        resultListView.setAdapter(searchContactAdapter);

        //设置搜索输入框监听事件
        searchContactInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Every new IME search clears the presenter's history and sends trimmed text.
                // Blank input clears the list and shows the empty tip instead.
                searchMemberPresenter.clearHistory();
                keyboardOpen = true;

                if (CommonUtil.isValid(searchContactInput.getText().toString().trim())) {
                    searchMemberPresenter.doSearch(searchContactInput.getText().toString().trim());
                } else {
                    showEmptyLayout();
                    searchContactAdapter.setContactInfos(null);
                    searchContactAdapter.notifyDataSetChanged();
                }
            }
            // Returns false even for the search action, so the event is never reported as
            // consumed.
            return false;
        });

        searchViewKnowlege.setListener(new SearchViewListenerImp() {
            @Override
            public void cancel() {
                finish();
                overridePendingTransition(R.anim.im_stay_comeout, R.anim.im_show_pop_come_back);
            }
        });

        //在搜索结果中查找item事件
        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            SearchContactPresenter.ContactInfo contactInfo =
                    (SearchContactPresenter.ContactInfo) searchContactAdapter.getItem(position);
            // The key decodes to an id and a type. Type 1 opens user detail, 2 opens group detail,
            // and any other type does nothing.
            if (CommonUtil.isValid(contactInfo)) {
                String contactId = Contact.getIDFromKey(contactInfo.key);
                int type = Contact.getTypeFromKey(contactInfo.key);
                switch (type) {
                    case 1:
                        gotoMemberDetailActivity(contactId);
                        overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                        break;
                    case 2:
                        gotoGroupDetailActivity(contactId);
                        overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
                        break;
                }
            }
        });

        //设置加载更多事件
        listContainer.setOnLoadMoreListener(refreshLayout -> searchMemberPresenter.searchMore());

        //设置结果列表滚动监听事件，主要用于隐藏键盘
        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard once per search; keyboardOpen is set again only by a new
                // search.
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchContactInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //若搜索关键字有效，立即执行一次搜索
        if (CommonUtil.isValid(searchKey)) {
            // Deferred through UiThreadUtil.post. The restored key fills the field, the cursor
            // goes to its end, and the first scroll of the results will hide the keyboard.
            UiThreadUtil.post(() -> {
                searchContactInput.setText(searchKey);
                searchContactInput.setSelection(searchKey.length());
                keyboardOpen = true;
                searchMemberPresenter.doSearch(searchContactInput.getText().toString().trim());
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != searchMemberPresenter) {
            searchMemberPresenter.onDestroy();
        }
    }

    /**
     * 初始化界面入参
     *
     * @param savedInstanceState 保存参数，用于页面重启时
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (CommonUtil.isValid(intent)) {
            if (intent.hasExtra(EXTRA_SEARCH_KEY)) {
                searchKey = intent.getStringExtra(EXTRA_SEARCH_KEY);
            }

            if (intent.hasExtra(EXTRA_SEARCH_TYPE)) {
                searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, 2);
            }
        }

        // Read after the Intent, so saved values replace launch values for both key and type.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SEARCH_KEY)) {
                searchKey = savedInstanceState.getString(EXTRA_SEARCH_KEY);
            }

            if (savedInstanceState.containsKey(EXTRA_SEARCH_TYPE)) {
                searchType = savedInstanceState.getInt(EXTRA_SEARCH_TYPE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // searchKey here is still the key from launch or restore, not the text currently in the
        // field.
        outState.putString(EXTRA_SEARCH_KEY, searchKey);
        outState.putInt(EXTRA_SEARCH_TYPE, searchType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示检索结果页面
     */
    private void showResultLayout() {
        // Visibility is switched on listContainer, not resultListView. Error, empty and loading
        // follow the same rule.
        listContainer.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        searchContactErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 跳转到成员详情界面
     *
     * @param userId 成员ID
     */
    private void gotoMemberDetailActivity(String userId) {
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("extra_user_id", userId);
        startActivity(intent);
    }


    /**
     * 跳转到群组详情界面
     *
     * @param groupId 群ID
     */
    private void gotoGroupDetailActivity(String groupId) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("extra_group_id", groupId);
        startActivity(intent);
    }

    @Override
    public void showErrorLayout(int error) {
        UiThreadUtil.post(() -> {
            ToastUtil.showErrorToast(error);

            // Error and empty both drop the adapter data before hiding the list, so old results
            // are not shown when it becomes visible again.
            searchContactAdapter.setContactInfos(null);
            searchContactAdapter.notifyDataSetChanged();

            listContainer.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchContactErrorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            searchContactAdapter.setContactInfos(null);
            searchContactAdapter.notifyDataSetChanged();

            listContainer.setVisibility(View.GONE);
            noResultTip.setVisibility(View.VISIBLE);
            searchContactErrorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showResultLayout(final List<SearchContactPresenter.ContactInfo> contactInfos) {
        UiThreadUtil.post(() -> {
            showResultLayout();
            searchContactAdapter.setContactInfos(contactInfos);
            searchContactAdapter.notifyDataSetChanged();
            // Each new result set re-enables load-more, so a no-more-data state from an earlier
            // search does not carry over.
            listContainer.setNoMoreData(false);
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            listContainer.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchContactErrorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            InputMethodUtil.hideInputMethod(searchContactInput);
        });
    }

    @Override
    public void showNoMore() {
        // Delayed 50 ms on the list view, so a finishLoadMore posted by hideLoading at about the
        // same time runs first.
        UiThreadUtil.post(() -> resultListView.postDelayed(() -> listContainer.finishLoadMoreWithNoMoreData(), 50));
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> {
            // Ends both the load-more footer and the full-page loader, so one callback serves
            // first searches and later pages.
            listContainer.finishLoadMore();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Tracing hooks wrap the lifecycle callbacks: begin before super, end after it.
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
