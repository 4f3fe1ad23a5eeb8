package com.privalio.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ActivityBase;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.search.adapter.SearchCVSAdapter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.SearchManager;
import io.bravitra.starfish.logic.model.json.SearchCVSResult;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCVSActivity extends ActivityBase implements View.OnClickListener {
    private static final String TAG = SearchCVSActivity.class.getSimpleName();

    public static final String EXTRA_SEARCH_KEY = "extra_search_key";

    private static final int PAGE_SIZE = 15;

    private CustomErrorView errorLayout;

    private TextView noResultTip;

    private SearchCVSAdapter searchCVSAdapter;

    private PullToRefreshListView resultListView;

    private ImageView loadingView = null;

    private RelativeLayout loadingLayout;

    private Animation loadingAnimation = null;

    private EditText searchCVSInput;

    private ImageView cancelInputButton;

    private Map<String, List<SearchCVSResult.SearchItem>> resultKeyMap;

    private List<String> resultKeyList;

    private int page;

    private int totalResultNum;

    private boolean keyboardOpen = false;

    private String searchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_cvs_page);

        if (CommonUtil.isValid(getIntent()) && getIntent().hasExtra(EXTRA_SEARCH_KEY)) {
            searchKey = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        }
        //重建activity时获取数据
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SEARCH_KEY)) {
            searchKey = savedInstanceState.getString(EXTRA_SEARCH_KEY);
        }

        noResultTip = (TextView) findViewById(R.id.no_result);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> {
            // Repeated taps are ignored, and the retry repeats the current page.
            if (!CommonUtil.clickValid()) {
                return;
            }
            showResultLayout();

            doSearch(page, PAGE_SIZE);
        });

        searchCVSInput = (EditText) findViewById(R.id.search_input);

        cancelInputButton = (ImageView) findViewById(R.id.cancel_input);
        searchCVSAdapter = new SearchCVSAdapter(this);
        searchCVSAdapter.setShowTime(false);
        resultListView = (PullToRefreshListView) findViewById(R.id.result_list);
        resultListView.setAdapter(searchCVSAdapter);
        // Pull-to-refresh starts disabled. In this class refresh is driven only by the refresh
        // listener.
        resultListView.setMode(PullToRefreshBase.Mode.DISABLED);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);//加载动画

        cancelInputButton.setVisibility(View.GONE);
        // The search runs from the watcher's callback, with a 1000 argument, rather than on each
        // keystroke. It always resets to page 1 with a zero total.
        searchCVSInput.addTextChangedListener(new IntervalTextWatcher(searchCVSInput, 1000, () -> {
            page = 1;
            totalResultNum = 0;
            // This marks the keyboard as open so the first scroll of the list hides it once.
            keyboardOpen = true;
            if (CommonUtil.isValid(searchCVSInput.getText().toString().trim())) {
                doSearch(page, PAGE_SIZE);
                cancelInputButton.setVisibility(View.VISIBLE);
            } else {
                cancelInputButton.setVisibility(View.GONE);
                showEmptyLayout();
                searchCVSAdapter.setItems(null);
                searchCVSAdapter.notifyDataSetChanged();
            }
        }));

        cancelInputButton.setOnClickListener(this);
        findViewById(R.id.cancel_search).setOnClickListener(this);

        resultListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The pull-to-refresh list adds a header row, so the adapter index is one less than
            // the list position.
            SearchCVSAdapter.Item showItem = (SearchCVSAdapter.Item) searchCVSAdapter.getItem(position - 1);
            if (showItem == null || !resultKeyMap.containsKey(showItem.key)) {
                return;
            }

            // Every key in resultKeyMap maps to a non-empty list, because an entry is created only
            // when an item is about to be added.
            SearchCVSResult.SearchItem searchItem = resultKeyMap.get(showItem.key).get(0);

            Intent intent = new Intent(this, SearchCvsDetailActivity.class);
            intent.putExtra("search_text", searchCVSInput.getText().toString());
            intent.putExtra("search_cvs_peer_id", searchItem.peer.id);
            intent.putExtra("search_cvs_peer_type", searchItem.peerType);
            intent.putExtra("search_total", searchItem.count);
            startActivity(intent);

            overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
        });

        resultListView.setOnRefreshListener(refreshView -> {
            Logger.v(TAG, "total num:" + totalResultNum + ", current page:" + page);
            // This stops paging once the loaded pages cover the total. For example, with a total
            // of 30 on page 2, 30 <= 2 * 15, so no request is sent.
            if (totalResultNum <= page * PAGE_SIZE) {//超过结果
                ToastUtil.showToast(getString(R.string.no_more));
                // The completion call is delayed, so the list's refresh state can settle before it
                // is reset. Otherwise the indicator may stay visible.
                resultListView.postDelayed(() -> resultListView.onRefreshComplete(), 50);
                return;
            }
            // The page is advanced before the request and is not rolled back if the request fails.
            page++;
            doSearch(page, PAGE_SIZE);
        });

        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchCVSInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        if (CommonUtil.isValid(searchKey)) {
            // The saved or passed key is set through a post, so the text watcher fires after
            // layout and runs the initial search.
            UiThreadUtil.post(() -> {
                searchCVSInput.setText(searchKey);
                searchCVSInput.setSelection(searchKey.length());
            });
        }
    }

    private void showResultLayout() {
        resultListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showErrorLayout() {
        resultListView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyLayout() {
        resultListView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 展示加载页
     */
    private void showLoading() {
        resultListView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void doSearch(final int page, int pageCount) {
        if (!CommonUtil.isValid(searchCVSInput.getText().toString())) {
            cancelInputButton.setVisibility(View.GONE);
            return;
        }
        cancelInputButton.setVisibility(View.VISIBLE);
        if (resultKeyMap == null) {
            resultKeyMap = new HashMap<>();
        }

        if (resultKeyList == null) {
            resultKeyList = new ArrayList<>();
        }

        // The first page starts a new search, so results accumulated from earlier pages or
        // keywords are dropped and the full-page loader is shown.
        if (page == 1) {
            resultKeyMap.clear();
            resultKeyList.clear();
            showLoading();
        }

        // The page number and page size are not passed to the server call. Paging here only
        // changes how the result is handled locally.
        SearchManager.searchConversation(OrgPool.getInstance().getCurrentOrgID(),
                searchCVSInput.getText().toString(), new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        if (CommonUtil.isValid(strJsonData)) {
                            try {
                                final Gson gson = new GsonBuilder()
                                        .excludeFieldsWithoutExposeAnnotation().create();
                                SearchCVSResult result = gson.fromJson(strJsonData,
                                        SearchCVSResult.class);
                                // Gson parsing runs on the callback thread, and grouping and the
                                // view update are posted to the UI thread.
                                UiThreadUtil.post(() -> {
                                    try {
                                        postResult(processResult(result));
                                    } catch (Exception e) {
                                        Logger.logException(e);
                                    }
                                });
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(final int errorCode) {
                        UiThreadUtil.post(() -> {
                            if (errorCode == ErrorConfig.ErrorMessage.EC_SEARCH_UNKNOWN
                                    .getErrorCode()) {
                                // An unknown-search error on a later page leaves the loaded
                                // results in place. Only the first page switches to the empty
                                // view.
                                if (page == 1) {
                                    searchCVSAdapter.setItems(null);
                                    searchCVSAdapter.notifyDataSetChanged();
                                    showEmptyLayout();
                                }
                            } else {
                                ToastUtil.showToast(errorCode);
                                searchCVSAdapter.setItems(null);
                                searchCVSAdapter.notifyDataSetChanged();
                                showErrorLayout();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // This runs after both success and failure, so the loader and refresh
                        // indicator are always cleared.
                        UiThreadUtil.post(() -> {
                            resultListView.onRefreshComplete();
                            hideLoading();
                        });
                    }
                });
    }

    private void postResult(List<SearchCVSAdapter.Item> items) {
        if (CommonUtil.isValid(items)) {
            showResultLayout();
            searchCVSAdapter.setItems(items);
            searchCVSAdapter.notifyDataSetChanged();
        } else {
            // postResult reads the field page, and the refresh listener increments that field
            // before calling doSearch.
            if (page == 1) {
                searchCVSAdapter.setItems(null);
                searchCVSAdapter.notifyDataSetChanged();
                showEmptyLayout();
            } else {
                ToastUtil.showToast(getString(R.string.no_more));
            }
        }
    }

    private List<SearchCVSAdapter.Item> processResult(SearchCVSResult searchResult) {
        List<SearchCVSAdapter.Item> result;

        if (!CommonUtil.isValid(searchResult)) {
            result = new ArrayList<>();
            return result;
        }

        // The total is written from the search callback and read by the refresh listener to decide
        // whether another page exists.
        totalResultNum = searchResult.total;
        result = new ArrayList<>();

        if (CommonUtil.isValid(searchResult.data)) {
            for (SearchCVSResult.SearchItem searchItem : searchResult.data) {
                // addContact runs before the key lookup, so the contact can be found by
                // DataStore.getContactByKey just below.
                searchItem.addContact();
                if (!CommonUtil.isValid(searchItem.peer.name)) {
                    continue;
                }
                String key = searchItem.getKey();
                // Items with no key or no known contact are skipped, so every listed row can be
                // opened.
                if (key == null || DataStore.getContactByKey(key) == null) {
                    continue;
                }

                if (!resultKeyMap.containsKey(key)) {
                    resultKeyMap.put(key, new ArrayList<>());
                    resultKeyList.add(key);
                }
                resultKeyMap.get(key).add(searchItem);
            }
        }

        // resultKeyList keeps keys in first-seen order across pages, and the adapter is rebuilt
        // from every accumulated key each time, not just this page's keys.
        for (String key : resultKeyList) {
            SearchCVSAdapter.Item item = new SearchCVSAdapter.Item();
            item.key = key;
            List<SearchCVSResult.SearchItem> messages = resultKeyMap.get(key);
            // Only rows that have messages get a count label and type 2.
            if (CommonUtil.isValid(messages.size())) {
                SearchCVSResult.SearchItem searchItem = resultKeyMap.get(key).get(0);
                if (searchItem.count > 0) {
                    item.content = searchItem.count + "条记录";
                }
                item.type = 2;
            }
            result.add(item);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_input:
                showEmptyLayout();
                searchCVSInput.setText("");
                searchCVSAdapter.setItems(null);
                searchCVSAdapter.notifyDataSetChanged();
                break;
            case R.id.cancel_search:
                finish();
                overridePendingTransition(R.anim.stay_comeout, R.anim.showpop_come_back);
                break;
            default:
                break;
        }
    }
}
