package com.privalio.ui.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.map.location.LocationInfo;
import com.im.map.presenter.LocationPresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.select.adapter.LocationListAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.List;

/**
 * Description: 输入关键字（城市或具体的位置）后，搜索位置页面
 */
@NBSInstrumented
public class SearchLocationActivity extends ParentActivity
        implements View.OnClickListener, LocationPresenter.IViewListener, TraceFieldInterface {
    private LocationPresenter mPresenter;
    public static String CURRENT_CITY = "current_city";

    private EditText mSearchView;
    private ImageView mCancelInputIv;
    private TextView mCancelSearchTv;
    private PullToRefreshListView mListView;
    private LocationListAdapter mAdapter;
    private TextView mEmptyResultView;
    private CustomErrorView mErrorLayout;
    private ViewGroup mPageLoadingLayout;
    private ImageView mPageLoadingView;
    private Animation mPageloadingAnimation;

    private String oldString /* 上次搜索到的关键字 */, city /* 城市名称 */;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_location_search);
        mPresenter = new LocationPresenter(this);
        initView();
        initData();
    }

    private void initView() {
        mSearchView = (EditText) findViewById(R.id.search_input);
        mCancelInputIv = (ImageView) findViewById(R.id.cancel_input);
        mCancelSearchTv = (TextView) findViewById(R.id.cancel_search);
        mPageLoadingLayout = (ViewGroup) findViewById(R.id.page_loading_layout);
        mPageLoadingView = (ImageView) findViewById(R.id.loading_icon);
        mPageloadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        mListView = (PullToRefreshListView) findViewById(R.id.location_listview);
        mAdapter = new LocationListAdapter(this);
        mListView.setAdapter(mAdapter);
        mEmptyResultView = (TextView) findViewById(R.id.no_result_view);
        mErrorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        mErrorLayout.init();

        mCancelInputIv.setOnClickListener(this);
        mCancelSearchTv.setOnClickListener(this);

        mListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            doSearchResult(position); // 点击搜索的相关结果
            NBSEventTraceEngine.onItemClickExit();
        });
        // Runs only after typing pauses for 1000 ms, so each keystroke does not start its own
        // search. Text that trims to nothing hides the clear button and shows the empty view
        // instead of searching.
        mSearchView.addTextChangedListener(new IntervalTextWatcher(mSearchView, 1000, () -> {
            String searchString = mSearchView.getText().toString().trim();
            if (CommonUtil.isValid(searchString)) {
                mCancelInputIv.setVisibility(View.VISIBLE);
                doSearch();
            }
            else {
                mCancelInputIv.setVisibility(View.GONE);
                oldString = null;
                showEmptyLayout();
            }
        }));
        // clickValid guards against rapid repeated taps on the error view. The result layout is
        // shown before searching so the error view is hidden while the new request loads.
        mErrorLayout.setViewListener(() -> {
            if (CommonUtil.clickValid()) {
                showResultLayout();
                oldString = null;
                doSearch();
            }
        });
    }

    private void initData() {
        // May be null if the caller did not supply a city; it is passed unchanged to the
        // presenter.
        city = getIntent().getStringExtra(CURRENT_CITY);
    }

    /**
     * 根据POS获取相应地址信息
     */
    private void doSearchResult(int position) {
        // The list is pull-to-refresh, so item positions are offset by one from adapter indices;
        // position 1 maps to adapter item 0.
        LocationInfo info = (LocationInfo) mAdapter.getItem(position - 1);
        Intent intent = new Intent();
        // The caller reads the chosen location from "extra_location_info" when the result is
        // RESULT_OK.
        intent.putExtra("extra_location_info", info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.cancel_input) {
            // The empty view is shown here as well as by the text watcher, because the watcher
            // only reacts after its delay.
            showEmptyLayout();
            mSearchView.setText("");
        } else if (i == R.id.cancel_search) {
            // Cancelling returns RESULT_CANCELED with no data; the transition override must follow
            // finish() to replace the default exit animation.
            setResult(Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.im_stay_comeout,
                    R.anim.im_showpop_come_back);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取数据
     */
    private void doSearch() {
        String searchString = mSearchView.getText().toString().trim();
        // Skips a request when the trimmed text equals the last one sent; clearing the field or
        // retrying from the error view resets oldString so the keyword is sent again. oldString
        // starts null, so the first non-empty search always goes out.
        if (!searchString.equals(oldString)) {
            oldString = searchString;
            // Always asks for page 1; a new keyword restarts results from the first page, scoped
            // to the city passed in by the caller.
            mPresenter.searchLocationPOI(city, searchString, 1);
        }
    }

    private void showResultLayout() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyResultView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        // Presenter callbacks may arrive off the main thread, so every view change is posted to
        // the UI thread.
        UiThreadUtil.post(() -> {
            mPageLoadingLayout.setVisibility(View.VISIBLE);
            mPageLoadingView.startAnimation(mPageloadingAnimation);
        });
    }

    @Override
    public void hideLoadingView() {
        UiThreadUtil.post(() -> {
            mPageLoadingView.clearAnimation();
            mPageLoadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDataLayout(List<LocationInfo> infoList) {
        UiThreadUtil.post(() -> {
            showResultLayout();
            // The adapter's list is replaced before notifying, so the list redraws with the new
            // results.
            mAdapter.setLocationInfoList(infoList);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            mEmptyResultView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showErrorLayout(int errorCode) {
        UiThreadUtil.post(() -> {
            mErrorLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mEmptyResultView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity is torn down so pending searches stop calling
        // back into this view.
        mPresenter.onDestroy();
    }
    /**
     * Tracing starts after super.onCreate, which in turn calls initOnCreateObject to build the
     * layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
