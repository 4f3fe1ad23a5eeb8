/*
 * Runs a department search panel on the same layout as the user search panel and talks to
 * DepartmentSearchPresenter. The IME search key, a pull refresh or a tap on the error panel calls
 * doSearch, and reaching the end of the list calls loadMore. The presenter reports back through
 * updateUsers, addUsers, updateFail, updateHistory and the load-more callbacks. Results land in
 * DepartmentSearchAdapter inside a pull-to-refresh frame, while the spinner, the error layout and
 * the history tip are shown or hidden around each request. A tapped result or the cancel button
 * goes to the host's IViewListener; setIsQueryAll is forwarded to the presenter, updateView resets
 * the panel, and onDestroy is for the host's teardown.
 */
package com.zenletix.module.accountManagement.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepSelBean;
import com.zenletix.presenter.accountManagement.DepartmentSearchPresenter;
import com.zenletix.module.accountManagement.adapter.DepartmentSearchAdapter;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Search panel for departments; the presenter runs queries and calls back through IViewListener,
 * while selection and cancel go to the host's IViewListener.
 */
public class DepartmentSearchView extends AutoRelativeLayout implements DepartmentSearchPresenter.IViewListener {
    /**
     * Pull-to-refresh frame that wraps the result list; hidden until a search returns or the
     * blank-input path shows the empty view.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private EditText searchInputEt;
    private View searchCleanIv;
    private RecyclerView searchResultRv;
    /**
     * This view always keeps the history block hidden; only the empty tip can appear, through
     * updateHistory.
     */
    private View recentSearchLayout;
    private View recentSearchEmptyTip;
    private DepartmentSearchPresenter presenter;
    /**
     * Held for inflating, keyboard calls and building empty views after construction.
     */
    private Context context;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    private View errorLayout;
    private DepartmentSearchAdapter searchAdapter;
    /**
     * Host callback; null until setViewListener is called, and each use checks for that.
     */
    private IViewListener viewListener;

    /**
     * Delegates with null attributes, which chains on to the three-argument constructor with
     * defStyle 0.
     */
    public DepartmentSearchView(Context context) {
        this(context, null);
    }

    public DepartmentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The presenter is created before the layout is inflated, so setIsQueryAll works as soon
        // as the view is constructed.
        presenter = new DepartmentSearchPresenter(this);

        // Inflates the same layout id as AccountManagementSearchView and attaches its children
        // directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_account_management_search, this);
        initView(view);
    }

    public void setViewListener(IViewListener value) {
        viewListener = value;
    }

    /**
     * Passes the flag to the presenter unchanged.
     */
    public void setIsQueryAll(int isQueryAll) {
        if (null != presenter) {
            presenter.setIsQueryAll(isQueryAll);
        }
    }

    /**
     * Stops the spinner and forwards onDestroy to the presenter.
     */
    public void onDestroy() {
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    /**
     * Host-side callback for the chosen DepSelBean.DatasBean and for the cancel button.
     */
    public interface IViewListener {
        void onUserSelect(DepSelBean.DatasBean user);

        void onCancel();
    }

    /**
     * Must run after inflation. It looks up each child, then installs pull-to-refresh, the adapter
     * with paging and click handling, and the input listeners.
     */
    private void initView(View view) {
        ptrClassicFrameLayout = view.findViewById(R.id.search_result_layout);
        errorLayout = view.findViewById(R.id.search_error_layout);
        searchInputEt = view.findViewById(R.id.search_input);
        searchCleanIv = view.findViewById(R.id.search_clean);
        View searchCancelBtn = view.findViewById(R.id.cancel_btn);
        searchResultRv = view.findViewById(R.id.search_result_list);
        recentSearchLayout = view.findViewById(R.id.recent_search_layout);
        recentSearchEmptyTip = view.findViewById(R.id.search_history_empty_tip);
        loadingView = view.findViewById(R.id.loading_view);
        if (null == loadingAnimation) {
            // Assumes the loading view's drawable is an AnimationDrawable; any other drawable
            // makes this cast throw during construction.
            loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        }
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh depends on the result list's scroll position
                return super.checkCanDoRefresh(frame, searchResultRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh searches the untrimmed text, unlike the IME search path, which
                // trims first.
                presenter.doSearch(searchInputEt.getText().toString());
            }
        });
        // History and its tip start hidden; the spinner path and updateHistory change them later.
        recentSearchLayout.setVisibility(GONE);
        recentSearchEmptyTip.setVisibility(GONE);

        LinearLayoutManager userLayoutManager = new LinearLayoutManager(context);
        userLayoutManager.setSmoothScrollbarEnabled(true);
        userLayoutManager.setAutoMeasureEnabled(true);
        searchAdapter = new DepartmentSearchAdapter(context);
        // Paging is driven by the adapter; the presenter answers through loadMoreComplete,
        // loadMoreEnd or loadMoreFail.
        searchAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), searchResultRv);
        searchAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Assumes every adapter item is a DepSelBean.DatasBean. Unlike onUserSelect below,
            // this path leaves the keyboard open.
            DepSelBean.DatasBean data = (DepSelBean.DatasBean) adapter.getItem(position);
            if (null != viewListener) {
                viewListener.onUserSelect(data);
            }
        });
        searchResultRv.setLayoutManager(userLayoutManager);
        searchResultRv.setAdapter(searchAdapter);
        // Shows the clean icon while the input has any text, including whitespace only.
        searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchCleanIv.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        // Returning false lets the default editor action handling run as well.
        searchInputEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideSystemKeyBoard(context, searchInputEt);
                // Blank or whitespace-only input never reaches the presenter; it clears the list
                // and shows the empty view instead.
                if (!Utils.isEmpty(searchInputEt.getText().toString().trim())) {
                    // The spinner covers the first-page load; updateUsers or updateFail hides it
                    // again.
                    showImageLoading();
                    presenter.doSearch(searchInputEt.getText().toString().trim());
                } else {
                    errorLayout.setVisibility(GONE);
                    hideImageLoading();
                    ptrClassicFrameLayout.setVisibility(VISIBLE);
                    searchAdapter.setNewData(null);
                    searchAdapter.setEmptyView(new UIEmptyBaseView(context).getEmptyView());
                    // Ends any pull refresh still in progress so its header does not stay open.
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
            return false;
        });
        searchCancelBtn.setOnClickListener((View v) -> {
            Utils.hideSystemKeyBoard(context, searchInputEt);
            // Clears results before hiding the list so a later open does not briefly show stale
            // rows.
            searchAdapter.setNewData(null);
            ptrClassicFrameLayout.setVisibility(GONE);
            if (null != viewListener) {
                viewListener.onCancel();
            }
        });
        // Clearing the text fires afterTextChanged, which hides this clean icon again.
        searchCleanIv.setOnClickListener((View v) -> searchInputEt.setText(""));
    }

    /**
     * Resets the panel for a new search: no results, empty input, focus and keyboard on the input
     * field.
     */
    public void updateView() {
        // Unlike the user search panel, this reset does not ask the presenter for history.
        ptrClassicFrameLayout.setVisibility(GONE);
        searchAdapter.setNewData(null);
        searchInputEt.setText("");
        // Both focus flags are set before requestFocus, because requestFocus fails on a view that
        // is not focusable.
        searchInputEt.setFocusable(true);
        searchInputEt.setFocusableInTouchMode(true);
        searchInputEt.requestFocus();
        Utils.showSystemKeyBoard(context, searchInputEt);
    }

    /**
     * Paging outcomes go straight to the adapter so its load-more state matches the presenter's
     * result.
     */
    @Override
    public void loadMoreComplete() {
        searchAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        searchAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        searchAdapter.loadMoreFail();
    }

    /**
     * Hides the spinner and stops its animation when a drawable was captured.
     */
    private void hideImageLoading() {
        loadingView.setVisibility(GONE);
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
    }

    /**
     * Also hides the history block and tip so only the spinner shows while a search runs.
     */
    private void showImageLoading() {
        recentSearchLayout.setVisibility(GONE);
        recentSearchEmptyTip.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);

        if (null != loadingAnimation) {
            loadingAnimation.start();
        }
    }

    @Override
    public void updateUsers(String keyword, List<DepSelBean.DatasBean> users) {
        // Clears the error panel and spinner first, since a result can follow a retry from the
        // error panel.
        errorLayout.setVisibility(GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(VISIBLE);
        if (!CommonUtil.isValid(users)) {
            searchAdapter.setNewData(null);
            searchAdapter.setEmptyView(new UIEmptyBaseView(context).getEmptyView());
        } else {
            searchAdapter.setSearchText(keyword);
            searchAdapter.setNewData(users);
            // Jumps to the first row so a new result set does not keep the old scroll offset.
            searchResultRv.scrollToPosition(0);
        }
        // Called on both branches so a pull refresh always finishes.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread because this callback may arrive off it.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            // Tapping the error panel retries the last input text, untrimmed, with the loading
            // animation showing.
            errorLayout.setOnClickListener((View v) -> {
                errorLayout.setVisibility(GONE);
                ptrClassicFrameLayout.setVisibility(GONE);
                showImageLoading();
                presenter.doSearch(searchInputEt.getText().toString());
            });
        });
    }

    @Override
    public void addUsers(String keyword, List<DepSelBean.DatasBean> users) {
        // Appends the next page to the current rows; unlike updateUsers it does no empty check and
        // no scrolling.
        searchAdapter.setSearchText(keyword);
        searchAdapter.addData(users);
    }

    @Override
    public void updateHistory(List<DepSelBean.DatasBean> users) {
        // The history block stays hidden either way. A list of two entries hides the tip as well,
        // while a null or empty list shows the tip.
        if (CommonUtil.isValid(users)) {
            recentSearchLayout.setVisibility(GONE);
            recentSearchEmptyTip.setVisibility(GONE);
        } else {
            recentSearchLayout.setVisibility(GONE);
            recentSearchEmptyTip.setVisibility(VISIBLE);
        }
    }


    /**
     * Hides the keyboard before handing the selection to the host listener, if one is set.
     */
    private void onUserSelect(DepSelBean.DatasBean data) {
        Utils.hideSystemKeyBoard(context, searchInputEt);
        if (null != viewListener) {
            viewListener.onUserSelect(data);
        }
    }
}
