package com.privalio.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatHistoryActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.search.adapter.SearchCVSAdapter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.server.SearchManager;
import io.bravitra.starfish.logic.model.json.SearchMessageResult;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchCvsDetailActivity extends ParentActivity  implements TraceFieldInterface{

    public static final String EXTRA_SEARCH_CVS_PEER_ID = "search_cvs_peer_id";
    public static final String EXTRA_SEARCH_CVS_PEER_TYPE = "search_cvs_peer_type";
    public static final String EXTRA_SEARCH_TEXT = "search_text";
    public static final String EXTRA_SEARCH_TOTAL = "search_total";

    /**
     * This is the number of results requested per page. It is also used to decide whether more
     * pages remain.
     */
    public static final int PAGE_COUNT = 15;

    private CustomErrorView errorLayout;
    private PullToRefreshListView resultListView;
    private SearchCVSAdapter searchCVSAdapter;

    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private RelativeLayout loadingLayout;

    private int searchCVSPeerType;
    private long searchCVSPeerID;
    private String searchText;
    private int totalNum;

    private List<SearchMessageResult.SearchItem> messageList;

    private int page;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_search_cvs_detail_page);

        this.searchText = getIntent().getStringExtra(EXTRA_SEARCH_TEXT);
        this.searchCVSPeerID = getIntent().getLongExtra(EXTRA_SEARCH_CVS_PEER_ID, -1);
        this.searchCVSPeerType = getIntent().getIntExtra(EXTRA_SEARCH_CVS_PEER_TYPE, -1);
        this.totalNum = getIntent().getIntExtra(EXTRA_SEARCH_TOTAL, -1);

        // Values in the saved state override the intent extras. Each key is read only if present,
        // so a missing key keeps the intent value, or the default of -1.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SEARCH_TEXT)) {
                this.searchText = savedInstanceState.getString(EXTRA_SEARCH_TEXT);
            }
            if (savedInstanceState.containsKey(EXTRA_SEARCH_CVS_PEER_ID)) {
                this.searchCVSPeerID = savedInstanceState.getLong(EXTRA_SEARCH_CVS_PEER_ID);
            }
            if (savedInstanceState.containsKey(EXTRA_SEARCH_CVS_PEER_TYPE)) {
                this.searchCVSPeerType = savedInstanceState.getInt(EXTRA_SEARCH_CVS_PEER_TYPE);
            }
            if (savedInstanceState.containsKey(EXTRA_SEARCH_TOTAL)) {
                this.totalNum = savedInstanceState.getInt(EXTRA_SEARCH_TOTAL);
            }
        }

        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_SEARCH_TEXT, searchText);
        outState.putLong(EXTRA_SEARCH_CVS_PEER_ID, searchCVSPeerID);
        outState.putInt(EXTRA_SEARCH_CVS_PEER_TYPE, searchCVSPeerType);
        outState.putInt(EXTRA_SEARCH_TOTAL, totalNum);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The view is rebuilt every time the activity becomes visible. This either redraws cached
        // results or starts the first search.
        updateView();
    }

    private void initView() {
        if (CommonUtil.isValid(searchText)) {
            setTitle(searchText);
        }
        showRightTextBtn(false);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(
                () -> {
                    // Retrying from the error view restarts paging from page 1 only when nothing is
                    // held yet. Otherwise the page that failed is requested again and appended.
                    if (!CommonUtil.isValid(messageList)) {
                        page = 1;
                    }
                    showDataLayout();
                    searchFromServer(page);
                }
        );

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        resultListView = (PullToRefreshListView) findViewById(R.id.result_list);
        // The list can only be pulled from the bottom, so pulling loads the next page and never
        // reloads the first.
        resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        searchCVSAdapter = new SearchCVSAdapter(this);
        // The tip text is built once here from totalNum and searchText. It is not refreshed from
        // later server responses.
        searchCVSAdapter.setTipMessage(String.format(getString(R.string.im_search_result_format_string), totalNum, searchText));
        searchCVSAdapter.setShowTime(true);
        resultListView.setAdapter(searchCVSAdapter);

        resultListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        // The list position is shifted by one because the pull-to-refresh list
                        // counts a header row at position 0. The size check keeps a tap on a row
                        // past the loaded results from indexing out of range.
                        if (CommonUtil.isValid(messageList) && (position - 1) < messageList.size()) {
                            SearchMessageResult.SearchItem searchItem = messageList.get(position - 1);

                            Intent intent = new Intent(SearchCvsDetailActivity.this, ChatHistoryActivity.class);
                            intent.putExtra("extra_cvs_key", searchItem.getKey());
                            intent.putExtra("extra_msg_id", searchItem.id);
                            startActivity(intent);
                        }
                        NBSEventTraceEngine.onItemClickExit();
                    }
                }
        );
        resultListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pages are 1-based and each holds PAGE_COUNT items, so page * PAGE_COUNT
                        // is how many results have been requested so far. Example: totalNum 40 and
                        // page 3 gives 45, so no further page is fetched. If totalNum was missing
                        // from the intent it is -1, and paging always stops here.
                        if (totalNum <= (page * PAGE_COUNT)) {
                            ToastUtil.showToast(getString(R.string.im_no_more));
                            // The refresh is completed after a short delay and not at once. No
                            // request starts on this path, so nothing else will call
                            // onRefreshComplete.
                            resultListView.postDelayed(
                                    () -> resultListView.onRefreshComplete(),
                                    50
                            );
                        } else {
                            page++;
                            searchFromServer(page);
                        }
                    }
                }
        );
    }

    private void updateView() {
        if (CommonUtil.isValid(messageList)) {
            List<SearchCVSAdapter.Item> showItems = new ArrayList<>();
            for (SearchMessageResult.SearchItem searchItem : messageList) {
                SearchCVSAdapter.Item showItem = new SearchCVSAdapter.Item();
                showItem.key = searchItem.getKey();
                // Only the first content fragment is shown. A missing list or a missing first
                // entry becomes an empty string, so the adapter never receives null content.
                if (CommonUtil.isValid(searchItem.content) && CommonUtil.isValid(searchItem.content.get(0))) {
                    showItem.content = searchItem.content.get(0);
                } else {
                    showItem.content = "";
                }
                // Every entry built by this screen uses item type 1.
                showItem.type = 1;
                showItem.time = searchItem.source.createTimeStamp;
                showItems.add(showItem);
            }
            searchCVSAdapter.setItems(showItems);
            searchCVSAdapter.notifyDataSetChanged();
        } else {
            // With nothing loaded yet, the first page is fetched. Because this also runs from
            // onStart, every start before any results arrive, including after an empty response,
            // triggers a new first-page request.
            page = 1;
            showDataLayout();
            searchFromServer(page);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void searchFromServer(int page) {
        // The full-page loader appears only for the first page. Later pages rely on the
        // pull-to-refresh footer as the indicator.
        if (page == 1) {
            showLoading();
        }
        SearchManager.searchMessage(OrgPool.getInstance().getCurrentOrgID(), searchCVSPeerID, searchCVSPeerType, searchText, page, PAGE_COUNT, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                try {
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create();
                    SearchMessageResult result = NBSGsonInstrumentation.fromJson(gson, strJsonData, SearchMessageResult.class);
                    // An empty or missing data array leaves the list and the view as they are.
                    // onFinish still clears the loading and refresh state.
                    if (CommonUtil.isValid(result.data)) {
                        if (messageList == null) {
                            messageList = new ArrayList<>();
                        }
                        // Results accumulate across pages. This runs on the callback's thread, and
                        // the UI is touched only through UiThreadUtil.post.
                        messageList.addAll(result.data);
                        UiThreadUtil.post(
                                () -> {
                                    showDataLayout();
                                    updateView();
                                }
                        );
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                UiThreadUtil.post(
                        () -> {
                            // EC_SEARCH_UNKNOWN is deliberately kept silent. For every other error
                            // code a toast is shown and the list is replaced by the error view.
                            if (errorCode != ErrorConfig.ErrorMessage.EC_SEARCH_UNKNOWN.getErrorCode()) {
                                showToast(errorCode);
                                showErrorLayout();
                            }
                        }
                );
            }

            @Override
            public void onFinish() {
                // onFinish is expected to run after both success and failure. It ends the pull
                // indicator and hides the full-page loader.
                UiThreadUtil.post(
                        () -> {
                            resultListView.onRefreshComplete();
                            hideLoading();
                        }
                );
            }
        });
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }
    
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }
    
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }  

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
