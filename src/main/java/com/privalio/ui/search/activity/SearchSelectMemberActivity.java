package com.privalio.ui.search.activity;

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
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.BundleUtil;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.search.adapter.SearchSelectMemberAdapter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.search.presenter.SearchContactPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 弹出界面建的成员, 用以从已有的成员列表选择成员
 */
@NBSInstrumented
public class SearchSelectMemberActivity extends ParentActivity
        implements View.OnClickListener,
        CustomSelectSearchBar.ISelectChange,
        SearchContactPresenter.IViewListener,
        SearchSelectMemberAdapter.ISelectChange,
        TraceFieldInterface {
    /**
     * 已经选择的联系人列表
     */
    public static final String EXTRA_SELECTED_CONTACT_KEYS = "extra_selected_contact_keys";
    /**
     * 已经选择联系人, 已经在群了的成员ID
     */
    public static final String EXTRA_EXITS_MEMBER = "extra_exist_member";
    /**
     * 搜索文本(用以控制为当前搜索的文字)
     */
    public static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    /**
     * 成员数量限制, 超过也不能点击
     */
    public static final String EXTRA_MAX_MEMBER_NUM = "extra_max_member_num";
    /**
     * 成员数量限制时对应的提示信息
     */
    public static final String EXTRA_MAX_MEMBER_TIP = "extra_max_member_tip";
    /**
     * 通过确认返回该Activity
     */
    public static final String EXTRA_CLICK_OK = "extra_click_ok";
    /**
     * 通过取消返回该Activity
     */
    public static final String EXTRA_CLICK_CANCEL = "extra_click_cancel";

    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private EditText searchSelectMemberInput;
    private ImageView cancelInputButton;
    private RelativeLayout loadingLayout;
    private TextView noResultTip;
    private CustomSelectSearchBar selectBar;
    private PullToRefreshListView searchSelectListView;
    private CustomErrorView searchSelectErrorLayout;
    private SearchSelectMemberAdapter searchSelectAdapter;
    private SearchContactPresenter searchSelectPresenter;
    // 已有联系人
    private Set<Long> existMemberIDs;
    private String searchText;
    // 选择之前的联系人, 作为初始化
    private List<String> selectContactKeys;
    private List<String> newSelectContactKeys;
    private int maxMemberNum;
    private String maxMemberTip;
    private boolean keyboardOpen = false;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_search_select_contact_layout);
        getData(savedInstanceState);
        searchSelectPresenter = new SearchContactPresenter(this, 2);
        initView();
    }

    @Override
    public void onStart() {
        // The monitor call is made before super so the start is recorded first.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The views are re-synced with the selection on every start, not just on creation.
        updateView();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 保存
        savedInstanceState.putString(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(newSelectContactKeys, ","));
        savedInstanceState.putString(EXTRA_EXITS_MEMBER, StringUtils.join(existMemberIDs, ","));
        savedInstanceState.putInt(EXTRA_MAX_MEMBER_NUM, maxMemberNum);
        savedInstanceState.putString(EXTRA_MAX_MEMBER_TIP, maxMemberTip);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void getData(Bundle savedInstanceState) {
        // 只第一次初始化结合
        if (selectContactKeys == null) {
            existMemberIDs = new HashSet<>();
            selectContactKeys = new ArrayList<>();
            newSelectContactKeys = new ArrayList<>();
        }
        selectContactKeys.clear();
        newSelectContactKeys.clear();
        existMemberIDs.clear();

        // BundleUtil reads from both the intent extras and the saved state. Empty or null strings
        // leave the lists empty.
        String selectedMemberStrings = BundleUtil.getString(EXTRA_SELECTED_CONTACT_KEYS, null, getIntent().getExtras(), savedInstanceState);
        if (CommonUtil.isValid(selectedMemberStrings)) {
            ArrayList<String> tempList = StringUtils.getStringListFromSplit(selectedMemberStrings, ",");
            if (CommonUtil.isValid(tempList)) {
                selectContactKeys.addAll(tempList);
            }
        }
        // The working selection starts as a copy of the initial keys. Later changes go to
        // newSelectContactKeys only.
        newSelectContactKeys.addAll(selectContactKeys);
        // A saved working selection takes precedence over the initial keys.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SELECTED_CONTACT_KEYS)) {
            newSelectContactKeys.clear();
            String savedKeys = savedInstanceState.getString(EXTRA_SELECTED_CONTACT_KEYS);
            if (CommonUtil.isValid(savedKeys)) {
                ArrayList<String> savedList = StringUtils.getStringListFromSplit(savedKeys, ",");
                if (CommonUtil.isValid(savedList)) {
                    newSelectContactKeys.addAll(savedList);
                }
            }
        }

        String existMemberString = BundleUtil.getString(EXTRA_EXITS_MEMBER, null, getIntent().getExtras(), savedInstanceState);
        if (CommonUtil.isValid(existMemberString)) {
            ArrayList<Long> tempIDs = StringUtils.getLongArrayFromSplit(existMemberString, ",");
            if (CommonUtil.isValid(tempIDs)) {
                existMemberIDs.addAll(tempIDs);
            }
        }
        searchText = getIntent().getStringExtra(EXTRA_SEARCH_TEXT);
        // A saved search text takes precedence over the one in the intent.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SEARCH_TEXT)) {
            searchText = savedInstanceState.getString(EXTRA_SEARCH_TEXT);
        }
        // A missing limit falls back to Integer.MAX_VALUE, so the count check in onClick never
        // fires unless the caller passes a limit.
        maxMemberNum = BundleUtil.getInt(EXTRA_MAX_MEMBER_NUM, Integer.MAX_VALUE, getIntent().getExtras(), savedInstanceState);
        maxMemberTip = BundleUtil.getString(EXTRA_MAX_MEMBER_TIP, "", getIntent().getExtras(), savedInstanceState);
    }

    private void initView() {
        setTitle(getString(R.string.im_conversation_select_contact));
        showRightTextBtn(true);
        setRightTextContent(SkinProperties.getInstance().getTitleBarOkText());

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        selectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        selectBar.initView(this);
        selectBar.setSelectChangeListener(this);
        noResultTip = (TextView) findViewById(R.id.no_result);
        searchSelectErrorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        searchSelectErrorLayout.init();
        // The retry search reuses the current input text. clickValid filters out repeated taps.
        searchSelectErrorLayout.setViewListener(() -> {
            if (CommonUtil.clickValid()) {
                showResultLayout();
                searchSelectPresenter.doSearch(searchSelectMemberInput.getText().toString());
            }
        });
        searchSelectMemberInput = (EditText) findViewById(R.id.search_input);
        cancelInputButton = (ImageView) findViewById(R.id.cancel_input);
        searchSelectListView = (PullToRefreshListView) findViewById(R.id.result_list);
        // Pull only from the end, which loads the next page through searchMore.
        searchSelectListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        searchSelectAdapter = new SearchSelectMemberAdapter(this);
        searchSelectAdapter.setSelectChangeListener(this);
        searchSelectListView.setAdapter(searchSelectAdapter);

        cancelInputButton.setVisibility(View.GONE);
        // The search runs only after input has been idle for the 1000 ms interval. The presenter's
        // cached results are cleared first so paging restarts from the new text.
        searchSelectMemberInput.addTextChangedListener(new IntervalTextWatcher(searchSelectMemberInput, 1000, () -> {
            // 清除查询缓存
            searchSelectPresenter.clearHistory();
            // The next scroll hides the keyboard once, and typing sets the flag again.
            keyboardOpen = true;

            if (CommonUtil.isValid(searchSelectMemberInput.getText().toString().trim())) {
                searchSelectPresenter.doSearch(searchSelectMemberInput.getText().toString());
                cancelInputButton.setVisibility(View.VISIBLE);
            } else {
                // Clearing the input (whitespace only counts as empty) ends the activity through
                // the cancel path, which returns the current selection.
                doCancel();
            }
        }));

        cancelInputButton.setOnClickListener(this);
        searchSelectListView.setOnRefreshListener(
                pullToRefreshBase -> searchSelectPresenter.searchMore());
        searchSelectListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (keyboardOpen) {
                    InputMethodUtil.hideInputMethod(searchSelectMemberInput);
                    keyboardOpen = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void updateView() {
        updateRightText();
        // The bar and the adapter get the same list object, so a change made by either one is seen
        // by the other. onSelectChange then only has to refresh the views.
        selectBar.setSelectContacts(newSelectContactKeys);
        selectBar.updateView();
        searchSelectAdapter.setSelectContactKeyList(newSelectContactKeys);
        searchSelectAdapter.setExistMemberList(existMemberIDs);
        // Setting the text fires the interval watcher, so a passed-in search text starts a search
        // without typing. It is set only once, so a return to the screen keeps the current query.
        if (CommonUtil.isValid(searchText)) {
            searchSelectMemberInput.setText(searchText);
            searchText = null;
        }
        searchSelectMemberInput.requestFocus();
    }

    private void updateRightText() {
        String attendText = "";
        // 已经选中的添加的成员
        Set<Long> selectAddMember = DataStore.getMemberIDsFromKeyList(newSelectContactKeys);
        // 去除已经存在的成员
        if (CommonUtil.isValid(existMemberIDs)) {
            // Only newly added members are counted in the title. If 5 keys resolve to 5 IDs and 2
            // of them already exist, the button reads the OK text followed by the formatted 3.
            // With 0 new members the button is disabled.
            selectAddMember.removeAll(existMemberIDs);
        }
        if (CommonUtil.isValid(selectAddMember)) {
            attendText = StringUtils.getNumFormatString(selectAddMember.size());

            getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
            getRightText().setEnabled(true);
        } else {
            getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
            getRightText().setEnabled(false);
        }
        // 设置右边文字
        setRightTextContent(getString(SkinProperties.getInstance().getTitleBarOkText()) + attendText);
    }

    private void showResultLayout() {
        searchSelectListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        searchSelectErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout(int errorCode) {
        // Presenter callbacks post their view changes through UiThreadUtil before they touch any
        // views.
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(errorCode);
            // Results are cleared so stale rows are not shown behind the error view.
            searchSelectAdapter.setContactKeys(null);
            searchSelectAdapter.notifyDataSetChanged();
            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            searchSelectErrorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            searchSelectAdapter.setContactKeys(null);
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
            // This also ends any pull-to-load-more in progress, so the list header does not stay
            // stuck.
            searchSelectListView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showResultLayout(List<String> resultKeyList, List<String> resultNameList,
                                 List<String> resultContentList) {
        UiThreadUtil.post(() -> {
            showResultLayout();
            searchSelectAdapter.setContactKeys(resultKeyList);
            searchSelectAdapter.setContactNames(resultNameList);
            searchSelectAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showNoMore() {
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(getString(R.string.im_no_more));
            // The refresh is completed after a 50 ms delay, not in the same post as the toast.
            searchSelectListView.postDelayed(() -> {
                searchSelectListView.onRefreshComplete();
            }, 50);
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.cancel_input) {
            doCancel();
        } else if (id == R.id.actionbar_left_icon) {
            doCancel();
        } else if (id == R.id.actionbar_right_text) {
            // With nothing selected, the OK tap does nothing and the screen stays open.
            if (CommonUtil.isValid(newSelectContactKeys)) {
                // 检查成员数量限制
                Set<Long> selectMemberIDs = DataStore.getMemberIDsFromKeyList(newSelectContactKeys);
                // The limit counts member IDs resolved from the selected keys, and members already
                // in the group are included here, while the title count leaves them out. With a
                // limit of 10, 4 existing members and 7 new picks, the title shows 7 but this
                // check sees 11 and blocks.
                if (selectMemberIDs.size() > maxMemberNum) {
                    DialogUtil.showOneButtonDialog(this, maxMemberTip, getString(R.string.im_determine), null);
                    // The click trace is closed before this early return so every
                    // onClickEventEnter stays paired with an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                doOK();
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void doOK() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(newSelectContactKeys, ","));
        intent.putExtra(EXTRA_CLICK_OK, true);
        setResult(RESULT_OK, intent);
        finish();
        // The same animation is used for entry and exit, so closing this screen does not slide.
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    private void doCancel() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(newSelectContactKeys, ","));
        intent.putExtra(EXTRA_CLICK_CANCEL, true);
        // Cancel also returns RESULT_OK along with the current selection. The caller tells the two
        // apart only by EXTRA_CLICK_OK or EXTRA_CLICK_CANCEL.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    @Override
    public void onSelectChange(List<String> selectContactKeys) {
        updateRightText();
        searchSelectAdapter.notifyDataSetChanged();
        selectBar.updateView();
    }

    @Override
    public void onItemClick() {
    }

    public void onEventMainThread(EventUserOnlineStatus eventUserStatus) {
        // The event can arrive before initView has created these views, so each one is checked for
        // null.
        if (searchSelectAdapter != null) {
            searchSelectAdapter.notifyDataSetChanged();
        }
        if (selectBar != null) {
            selectBar.updateView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    //onResume 之后的所有操作
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
