package com.garriVex.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.InputMethodUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.common.widget.IntervalTextWatcher;
import com.garriVex.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.select.adapter.SearchSelectMemberAdapter;
import com.garriVex.ui.select.view.CommonSelectBottomLayout;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.ui.search.SearchContactPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class SearchSelectMemberActivity extends ParentActivity
        implements View.OnClickListener, SearchContactPresenter.IViewListener, SearchSelectMemberAdapter.ISelectChange, TraceFieldInterface {


    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    public static final String EXTRA_IS_SELECT_ONE = "extra_is_select_one";//是否单选

    public static final String EXTRA_SELECTED_CONTACT_KEYS = "extra_selected_contact_keys";
    public static final String EXTRA_SELECTED_COUNT = "extra_selected_count";
    public static final String EXTRA_EXITS_USER = "extra_exist_user";

    public static final String EXTRA_MAX_COUNT = "extra_max_selected_count";
    public static final String EXTRA_MAX_EXCEED_TIP = "extra_max_exceed_tip";

    public static final String EXTRA_CLICK_CANCEL = "extra_click_cancel";
    public static final String EXTRA_CLICK_OK = "extra_click_ok";

    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private TextView noResultTip;
    private CustomErrorView searchSelectErrorLayout;
    private EditText searchInput;
    private PullToRefreshListView searchSelectListView;
    private CommonSelectBottomLayout selectBottomLayout;

    private SearchSelectMemberAdapter searchSelectAdapter;

    private SearchContactPresenter presenter;

    private String title;
    private String searchText;

    private boolean isSelectOne = false;

    private List<String> selectContactKeys;
    private Set<String> existUserIDs;

    private int selectCount;
    private int maxSelectCount;

    private String maxExceedTip;

    private boolean keyboardOpen = false;

    @Override
    public void initOnCreateObject(final Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_search_select_contact);
        getData(savedInstanceState);
        // 2: search mode used for member selection
        presenter = new SearchContactPresenter(this, 2);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        updateView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(selectContactKeys, ","));
        outState.putString(EXTRA_EXITS_USER, StringUtils.joinArrayString(existUserIDs, ","));
        outState.putInt(EXTRA_SELECTED_COUNT, selectCount);
        outState.putInt(EXTRA_MAX_COUNT, maxSelectCount);
        outState.putString(EXTRA_MAX_EXCEED_TIP, maxExceedTip);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each value is read from the launching intent's extras and from savedInstanceState, so a
     * restored screen gets back the selection saved in onSaveInstanceState rather than starting
     * over.
     */
    private void getData(final Bundle savedInstanceState) {
        title = BundleUtil.getString(
                EXTRA_TITLE,
                getString(R.string.im_conversation_select_contact),
                getIntent().getExtras(),
                savedInstanceState);
        isSelectOne = BundleUtil.getBoolean(
                EXTRA_IS_SELECT_ONE,
                false,
                getIntent().getExtras(),
                savedInstanceState);
        // Both collections are created together on the first call only. Later calls clear and
        // refill the same objects, so the adapter, which was handed these objects, keeps seeing
        // the current contents.
        if (selectContactKeys == null) {
            existUserIDs = new HashSet<>();
            selectContactKeys = new ArrayList<>();
        }
        selectContactKeys.clear();
        existUserIDs.clear();
        String contactKeys = BundleUtil.getString(EXTRA_SELECTED_CONTACT_KEYS,
                null,
                getIntent().getExtras(),
                savedInstanceState);
        if (CommonUtil.isValid(contactKeys)){
            // Keys travel as one comma-joined string, so a key containing a comma comes back as
            // two keys.
            ArrayList<String> tempKeys= StringUtils.getStringListFromSplit(contactKeys,",");
            if (CommonUtil.isValid(tempKeys)) {
                selectContactKeys.addAll(tempKeys);
            }
        }
        String userIDs = BundleUtil.getString(EXTRA_EXITS_USER,
                null,
                getIntent().getExtras(),
                savedInstanceState);
        if (CommonUtil.isValid(userIDs)) {
            ArrayList<String> tempIDs = StringUtils.getStringListFromSplit(userIDs, ",");
            if (CommonUtil.isValid(tempIDs)) {
                existUserIDs.addAll(tempIDs);
            }
        }

        searchText = BundleUtil.getString(
                EXTRA_SEARCH_TEXT, "",
                getIntent().getExtras(), savedInstanceState);

        // selectCount is carried separately from selectContactKeys and is not derived from its
        // size. A caller may pass a count that includes members not listed in the keys, and the
        // limit checks use this count.
        selectCount = BundleUtil.getInt(
                EXTRA_SELECTED_COUNT,
                0,
                getIntent().getExtras(),
                savedInstanceState);

        // With no limit given, the default of Integer.MAX_VALUE means canUserSelect never refuses,
        // because selectCount + 1 stays within range below that value.
        maxSelectCount = BundleUtil.getInt(
                EXTRA_MAX_COUNT,
                Integer.MAX_VALUE,
                getIntent().getExtras(),
                savedInstanceState);

        // A negative limit becomes 0, which makes every selection attempt show maxExceedTip.
        if (maxSelectCount < 0) {
            maxSelectCount = 0;
        }

        maxExceedTip = BundleUtil.getString(
                EXTRA_MAX_EXCEED_TIP,
                "",
                getIntent().getExtras(),
                savedInstanceState);
    }

    private void initView() {
        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        noResultTip = findViewById(R.id.no_result);
        searchSelectErrorLayout = findViewById(R.id.error_layout);
        searchSelectErrorLayout.init();
        // This lambda runs only after a click, by which time searchInput has been assigned further
        // down.
        searchSelectErrorLayout.setViewListener(() -> {
            if (CommonUtil.clickValid()) {
                showResultLayout();
                String query = searchInput.getText().toString();
                presenter.doSearch(query);
            }
        });
        searchInput = findViewById(R.id.query);
        searchSelectListView = findViewById(R.id.result_list);
        searchSelectListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        searchSelectAdapter = new SearchSelectMemberAdapter(this);
        searchSelectAdapter.setSelectChangeListener(this);
        searchSelectAdapter.setIsSelectOne(isSelectOne);
        searchSelectListView.setAdapter(searchSelectAdapter);
        selectBottomLayout = findViewById(R.id.common_determine_layout);
        // Searches fire after typing pauses for 1000 ms. Clearing the box, or leaving only
        // whitespace, closes the whole screen through doCancel instead of showing an empty list.
        searchInput.addTextChangedListener(new IntervalTextWatcher(
                searchInput,
                1000,
                () -> {
                    presenter.clearHistory();
                    // This flag lets the next scroll hide the keyboard once, so scrolling results
                    // after typing uncovers the list.
                    keyboardOpen = true;
                    if (CommonUtil.isValid(searchInput.getText().toString().trim())) {
                        presenter.doSearch(searchInput.getText().toString());
                    } else {
                        doCancel();
                    }
                },
                () -> doCancel()));
        searchSelectListView.setOnRefreshListener(base -> presenter.searchMore());
        searchSelectListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        selectBottomLayout.setDetermineListener(() -> doOK());
    }

    /**
     * This runs on every onStart, not only on the first creation. The launch searchText is set
     * into the box only once, so a return to the screen keeps the current query and results.
     */
    private void updateView() {
        setTitle(title);
        showRightTextBtn(false);

        if (isSelectOne) {
            selectBottomLayout.setVisibility(View.GONE);
        }

        updateSelectMemberNum(selectCount);
        // The adapter is given the activity's own list and set objects, so later add and remove
        // calls here are visible to it without another setter call.
        searchSelectAdapter.setSelectContactKeyList(selectContactKeys);
        searchSelectAdapter.setExistUserIDs(existUserIDs);
        if (CommonUtil.isValid(searchText)) {
            searchInput.setText(searchText);
            searchText = null;
        }
        searchInput.requestFocus();
    }

    /**
     * This can be called from any thread, because the bottom bar is updated through a post to the
     * UI thread.
     */
    public void updateSelectMemberNum(final int memberNum) {
        UiThreadUtil.post(() -> selectBottomLayout.updateView(memberNum, maxSelectCount));
    }

    private void showResultLayout() {
        searchSelectListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        searchSelectErrorLayout.setVisibility(View.GONE);
    }

    /**
     * The presenter callbacks below may arrive off the UI thread, so each one posts its view
     * changes.
     */
    @Override
    public void showErrorLayout(final int errorCode) {
        UiThreadUtil.post(() -> {
            ToastUtil.showErrorToast(errorCode);
            // Old results are dropped so a retry does not briefly show stale rows under the error
            // view.
            searchSelectAdapter.setContactInfoList(null);
            searchSelectAdapter.notifyDataSetChanged();

            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchSelectErrorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            searchSelectAdapter.setContactInfoList(null);
            searchSelectAdapter.notifyDataSetChanged();

            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.VISIBLE);
            searchSelectErrorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchSelectErrorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> {
            searchSelectListView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showResultLayout(final List<SearchContactPresenter.ContactInfo> resultContactInfoList) {
        UiThreadUtil.post(() -> {
            showResultLayout();
            searchSelectAdapter.setContactInfoList(resultContactInfoList);
            searchSelectAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showNoMore() {
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(getString(R.string.im_no_more));
            // The refresh footer is completed in a later message, not in the same post as the
            // toast.
            searchSelectListView.postDelayed(() -> searchSelectListView.onRefreshComplete(), 50);
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();

        if (i == R.id.actionbar_left_icon) {
            doCancel();

        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * super is not called. doCancel sets the result and finishes the screen, so Back returns the
     * current selection.
     */
    @Override
    public void onBackPressed() {
        doCancel();
    }

    /**
     * The result carries the same keys and count as doCancel. Only the EXTRA_CLICK_OK flag tells
     * the caller that confirm was pressed.
     */
    final void doOK() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(selectContactKeys, ","));
        intent.putExtra(EXTRA_SELECTED_COUNT, selectCount);
        intent.putExtra(EXTRA_CLICK_OK, true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * This still reports RESULT_OK and includes the current selection. Callers tell it apart from
     * confirm by EXTRA_CLICK_CANCEL.
     */
    final void doCancel() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(selectContactKeys, ","));
        intent.putExtra(EXTRA_SELECTED_COUNT, selectCount);
        intent.putExtra(EXTRA_CLICK_CANCEL, true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * Example: with maxSelectCount 5 and selectCount 5, the check is 6 <= 5, which fails. The
     * dialog with maxExceedTip is shown and the selection is refused.
     */
    @Override
    public boolean canUserSelect(String contactKey) {

        boolean result;

        if (selectCount + 1 <= maxSelectCount) {
            result = true;

        } else {
            DialogUtil.showOneButtonDialog(
                    this,
                    maxExceedTip,
                    getString(R.string.im_determine),
                    null);
            result = false;
        }

        return result;
    }

    /**
     * In single-select mode the first pick ends the screen at once, so the bottom confirm bar is
     * hidden in updateView.
     */
    @Override
    public void onUserSelect(String contactKey) {
        // No duplicate check is made here. The adapter is expected to call this only for keys that
        // are not already selected.
        selectContactKeys.add(contactKey);
        selectCount++;
        updateSelectMemberNum(selectCount);
        if (isSelectOne) {
            doOK();
        }
    }

    @Override
    public void onUserUnSelect(String contactKey) {
        // This removes only the first matching key. The count still drops by one even if the key
        // was not in the list, for example when it was counted through EXTRA_SELECTED_COUNT alone.
        selectContactKeys.remove(contactKey);
        selectCount--;
        // The count is kept non-negative when a starting count lower than the number of unselect
        // calls comes from the caller.
        if (selectCount < 0) {
            selectCount = 0;
        }
        updateSelectMemberNum(selectCount);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }



    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
