package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.SelectMemberDepartmentAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.customize.TouchableSpan;
import com.privalio.ui.search.activity.SearchSelectMemberActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.contact.presenter.SelectMemberFromOrgHierarchyPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 从部门层级选择要添加的成员
 */
@NBSInstrumented
public class SelectMemberFromOrgHierarchyActivity extends ParentActivity implements
        SelectMemberDepartmentAdapter.ISelectListener, CustomSelectSearchBar.ISelectChange,
        SelectMemberFromOrgHierarchyPresenter.IViewListener, TraceFieldInterface {
    private static final String TAG = SelectMemberFromOrgHierarchyActivity.class.getSimpleName();
    private SelectMemberFromOrgHierarchyPresenter presenter;
    public static final int SEARCH_CONTACT_REQUEST = 1;
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SELECTED_CONTACT_KEYS = "extra_selected_contact_keys";// 已选联系人的唯一标识列表。每次切换目录后与当前选中联系人的keys一起传给view进行显示。
    public static final String EXTRA_EXITS_MEMBER = "extra_exist_member";
    public static final String EXTRA_CLICK_OK = "extra_click_ok";//用户点击确定
    public static final String EXTRA_CLICK_CANCEL = "extra_click_cancel";//点击返回键/取消键
    public static final String EXTRA_SHOW_CONTACT_HEAD_INDEX = "extra_show_contact_head_index";
    public static final String EXTRA_MAX_MEMBER_NUM = "extra_max_member_num";
    public static final String EXTRA_MAX_MEMBER_TIP = "extra_max_member_tip";
    public static final String EXTRA_DEPARTMENT_ID = "department_id";
    private String title;
    private TextView currentDir, prevDir;
    private View emptyView;
    private PullToRefreshListView memberListView;
    private CustomErrorView errorLayout;
    private SelectMemberDepartmentAdapter selectMemberDepartmentAdapter;
    private CustomSelectSearchBar selectBar;
    private EditText searchInput;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private int maxMemberNum;
    private String maxMemberTip;

    //是否在目录路径中显示通讯录根目录
    private boolean isShowContactHeadIndex = true;
    /**
     * Paging is effectively disabled: the presenter is asked for an unbounded page, so one load
     * returns the whole department.
     */
    private static final int PAGE_COUNT = Integer.MAX_VALUE;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        this.setContentView(R.layout.im_activity_select_member_from_org_hierarchy);
        presenter = new SelectMemberFromOrgHierarchyPresenter(this);
        getData(savedInstanceState);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_TITLE, title);
        outState.putBoolean(EXTRA_SHOW_CONTACT_HEAD_INDEX, isShowContactHeadIndex);
        outState.putLong(EXTRA_DEPARTMENT_ID, presenter.getDepID());
        // Selection and existing member ids are saved as comma-joined strings, the same form
        // getData reads back from the intent or from saved state.
        outState.putString(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(presenter.getSelectContactKeys(), ","));
        outState.putString(EXTRA_EXITS_MEMBER, StringUtils.join(presenter.getExistMemberIDs(), ","));
        outState.putInt(EXTRA_MAX_MEMBER_NUM, maxMemberNum);
        outState.putString(EXTRA_MAX_MEMBER_TIP, maxMemberTip);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        updateView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    private void getData(Bundle savedInstanceState) {
        title = BundleUtil.getString(EXTRA_TITLE, getString(R.string.im_conversation_select_members), getIntent().getExtras(), savedInstanceState);
        isShowContactHeadIndex = BundleUtil.getBoolean(EXTRA_SHOW_CONTACT_HEAD_INDEX, true, getIntent().getExtras(), savedInstanceState);
        String memberIDs = BundleUtil.getString(EXTRA_EXITS_MEMBER, null, getIntent().getExtras(), savedInstanceState);
        presenter.setExistMemberIDs(memberIDs);
        // The department id is read only from saved state, never from the launching intent, so a
        // fresh launch always starts at -1; only a recreated activity resumes inside the
        // department it was showing.
        long depID = BundleUtil.getLong(EXTRA_DEPARTMENT_ID, -1, savedInstanceState);
        presenter.setDepID(depID);
        String contactKeys = BundleUtil.getString(EXTRA_SELECTED_CONTACT_KEYS, (String) null, getIntent().getExtras(), savedInstanceState);
        presenter.setSelectContactKeys(contactKeys);
        presenter.setPageCount(PAGE_COUNT);
        // With no limit supplied the cap is Integer.MAX_VALUE, so the size check in onClick never
        // fires.
        maxMemberNum = BundleUtil.getInt(EXTRA_MAX_MEMBER_NUM, Integer.MAX_VALUE, getIntent().getExtras(), savedInstanceState);
        maxMemberTip = BundleUtil.getString(EXTRA_MAX_MEMBER_TIP, "", getIntent().getExtras(), savedInstanceState);
    }

    private void initView() {
        setTitle(title);
        showRightTextBtn(true);
        setRightTextContent(SkinProperties.getInstance().getTitleBarOkText());
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        selectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        selectBar.initView(this);
        selectBar.setSelectChangeListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        prevDir = (TextView) findViewById(R.id.directory_prev);
        currentDir = (TextView) findViewById(R.id.directory_current);
        emptyView = findViewById(R.id.empty_layout);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> presenter.update());
        memberListView = (PullToRefreshListView) findViewById(R.id.member_group_list);
        memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        selectMemberDepartmentAdapter = new SelectMemberDepartmentAdapter(this);
        selectMemberDepartmentAdapter.setListener(this);
        memberListView.setAdapter(selectMemberDepartmentAdapter);
        memberListView.setOnRefreshListener(listViewPullToRefreshBase -> presenter.loadMore());

        // Search opens only after typing pauses for 1000 ms and only for non-empty text, so each
        // keystroke does not launch a new screen.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, this::gotoSearchLayout));
    }

    final void gotoSearchLayout() {
        if (CommonUtil.isValid(searchInput.getText().toString())) {
            Intent intentSearch = new Intent(this, SearchSelectMemberActivity.class);
            // The current selection and existing members go to the search screen as comma-joined
            // strings; the result comes back the same way and replaces the selection in
            // handleSearchContactAction.
            intentSearch.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(presenter.getSelectContactKeys(), ","));
            intentSearch.putExtra(EXTRA_EXITS_MEMBER, StringUtils.join(presenter.getExistMemberIDs(), ","));
            intentSearch.putExtra("extra_search_text", searchInput.getText().toString());
            intentSearch.putExtra(EXTRA_MAX_MEMBER_NUM, maxMemberNum);
            intentSearch.putExtra(EXTRA_MAX_MEMBER_TIP, maxMemberTip);
            startActivityForResult(intentSearch, SEARCH_CONTACT_REQUEST);
            this.overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    private void updateView() {
        presenter.update();
        presenter.updateSelectMemberNum();
    }

    @Override
    public void updateSelectContacts(List<String> selectContactKeys) {
        UiThreadUtil.post(() -> {
            selectBar.setSelectContacts(selectContactKeys);
            selectBar.updateView();
        });
    }

    @Override
    public void updateDirectoryName(long depID) {
        if (depID > 0) {
            List<String> departmentNames = new ArrayList();
            List<Long> departmentIDs = new ArrayList();
            long tempDepartmentID = depID;
            // Walks from the current department up through parent ids until an id of zero or
            // below, prepending each so both lists end up ordered root first. A department id
            // missing from the pool is not guarded here.
            while (tempDepartmentID > 0) {
                Department department = DepartmentPool.getInstance().getDepartmentById(tempDepartmentID);
                departmentNames.add(0, department.getName());
                departmentIDs.add(0, tempDepartmentID);
                tempDepartmentID = department.getParentId();
            }

            // Length of the root label before any names are appended; the root span below covers
            // exactly these characters.
            String preDirectoryText = getString(R.string.im_title_contact);
            int length = preDirectoryText.length();
            // The deepest department becomes the current directory label and is removed from both
            // lists, so the lists then hold only ancestors, still root first.
            if (CommonUtil.isValid(departmentNames)) {
                String currentDirName = departmentNames.get(departmentNames.size() - 1);
                currentDir.setText(">" + currentDirName);
                departmentNames.remove(departmentNames.size() - 1);
                departmentIDs.remove(departmentIDs.size() - 1);
            } else {
                currentDir.setText("");
            }
            String firstName = "";
            String secondName = "";
            // At most the two top-level ancestors are named; any deeper ancestors collapse into
            // "...". For example, with ancestors A, B, C and current D the prefix reads
            // root>A>B>... and D is shown separately.
            if (!departmentNames.isEmpty()) {
                firstName = departmentNames.get(0);
                preDirectoryText += ">" + firstName;
            }
            if (departmentNames.size() >= 2) {
                secondName = departmentNames.get(1);
                preDirectoryText += ">" + secondName;
            }
            if (departmentNames.size() >= 3) {
                preDirectoryText += ">...";
            }

            SpannableString preResult;
            // Tapping the root label leaves the picker entirely through the cancel path, returning
            // the current selection rather than navigating inside the hierarchy.
            if (isShowContactHeadIndex) {
                preResult = new SpannableString(preDirectoryText);
                preResult.setSpan(new TouchableSpan(getResources().getColor(R.color.im_activation_text_color), 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        doCancel();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Hiding the root strips its label and the leading separator; if no ancestors
                // remain, the separator before the current name is dropped too, so a top-level
                // department shows its bare name.
                preDirectoryText = preDirectoryText.replace(getString(R.string.im_title_contact), "");
                if (preDirectoryText.startsWith(">")) {
                    preDirectoryText = preDirectoryText.substring(1);
                }

                if (!CommonUtil.isValid(preDirectoryText) && currentDir.getText().toString().startsWith(">")) {
                    currentDir.setText(currentDir.getText().toString().substring(1));
                }
                preResult = new SpannableString(preDirectoryText);
            }

            if (CommonUtil.isValid(firstName)) {
                // indexOf finds the first occurrence, so if the root label contains the first
                // department's name the span can land on the wrong text.
                int startIndex = preDirectoryText.indexOf(firstName);
                preResult.setSpan(new TouchableSpan(getResources().getColor(R.color.im_activation_text_color), 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        presenter.changeToDepartment(departmentIDs.get(0));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, startIndex, startIndex + firstName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (CommonUtil.isValid(secondName)) {
                // the second name follows the first one in the path
                int searchFrom = CommonUtil.isValid(firstName)
                        ? preDirectoryText.indexOf(firstName) + firstName.length() : 0;
                int startIndex = preDirectoryText.indexOf(secondName, searchFrom);
                preResult.setSpan(new TouchableSpan(getResources().getColor(R.color.im_activation_text_color), 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        presenter.changeToDepartment(departmentIDs.get(1));
                        // Unlike the first-level link, this one also refreshes the list and
                        // selection count after changing department.
                        updateView();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, startIndex, startIndex + secondName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            prevDir.setText(preResult);
            prevDir.setMovementMethod(LinkMovementMethod.getInstance());
            prevDir.setLinkTextColor(getResources().getColor(R.color.im_activation_text_color));
        } else {
            currentDir.setText("");
            prevDir.setText(isShowContactHeadIndex ? getString(R.string.im_title_contact) : "");
        }
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            emptyView.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> {
            memberListView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Empty and list views are mutually exclusive; this runs only inside the UI-thread posts from
     * updateShowContacts.
     */
    private void showEmptyLayout(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorLayout(int errorCode) {
        UiThreadUtil.post(() -> {
            showToast(errorCode);
            errorLayout.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        });
    }

    @Override
    public void updateShowContacts(List<Contact> subContacts, List<String> selectContactKeys, Set<Long> existMemberIDs) {
        UiThreadUtil.post(() -> {
            if (CommonUtil.isValid(subContacts)) {
                showEmptyLayout(false);
                showDataLayout();
                selectMemberDepartmentAdapter.setContacts(subContacts);
                selectMemberDepartmentAdapter.setSelectContactKeyList(selectContactKeys);
                selectMemberDepartmentAdapter.setExistMemberList(existMemberIDs);
                selectMemberDepartmentAdapter.notifyDataSetChanged();
            } else {
                showEmptyLayout(true);
            }
        });
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        memberListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDepartmentSelect(Department department) {
        if (department != null) {
            // The first visible row is pushed before switching so that going back can restore the
            // scroll position through updateIndex.
            presenter.pushPreIndex(memberListView.getRefreshableView().getFirstVisiblePosition());
            presenter.changeToDepartment(department.getId());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.actionbar_right_text) {
            // OK does nothing with an empty selection; the button is also disabled by
            // showSelectMemberNum when the count is zero.
            if (CommonUtil.isValid(presenter.getSelectContactKeys())) {
                // The limit counts distinct member ids derived from the keys, not the number of
                // keys, so keys that resolve to the same member count once.
                Set<Long> memberIDs = DataStore.getMemberIDsFromKeyList(presenter.getSelectContactKeys());
                if (memberIDs.size() > maxMemberNum) {
                    DialogUtil.showOneButtonDialog(this, maxMemberTip, getString(R.string.im_determine), null);
                    // The trace exit must also be recorded on this early return, since the shared
                    // exit call at the end of the method is skipped.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                clickOkay();
            }
        } else if (id == R.id.actionbar_left_icon) {
            // Back first climbs the department history kept by the presenter and only cancels out
            // of the screen at the top level; onBackPressed follows the same rule.
            if (presenter.canGoBack()) {
                presenter.goBack();
            } else {
                doCancel();
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (presenter.canGoBack()) {
            presenter.goBack();
        } else {
            doCancel();
        }
    }

    /**
     * Cancel still reports RESULT_OK with the current selection, marked by EXTRA_CLICK_CANCEL, so
     * the caller can keep choices made so far; clickOkay differs only in the flag it sets.
     */
    private void doCancel() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(presenter.getSelectContactKeys(), ","));
        intent.putExtra(EXTRA_CLICK_CANCEL, true);
        setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    private void clickOkay() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(presenter.getSelectContactKeys(), ","));
        intent.putExtra(EXTRA_CLICK_OK, true);
        setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    @Override
    public void showSelectMemberNum(int memberNum) {
        UiThreadUtil.post(() -> {
            // The OK label shows the selected count only when it is positive; at zero the button
            // is greyed out and disabled.
            if (memberNum > 0) {
                getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
                getRightText().setEnabled(true);
                setRightTextContent(getString(SkinProperties.getInstance().getTitleBarOkText())
                        + StringUtils.getNumFormatString(memberNum));
            } else {
                getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
                getRightText().setEnabled(false);
                setRightTextContent(getString(SkinProperties.getInstance().getTitleBarOkText()));
            }
        });
    }

    @Override
    public void updateSelectAll(boolean isSelectAll) {
        UiThreadUtil.post(() -> {
            selectMemberDepartmentAdapter.setIsSelectAll(isSelectAll);
            selectMemberDepartmentAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void updateIndex(int index) {
        UiThreadUtil.post(() -> {
            // A negative index means there is no saved position, and the list is left where it is.
            if (index >= 0) {
                memberListView.getRefreshableView().setSelection(index);
            }
        });
    }

    @Override
    public void onSelectChange(List<String> newSelectContactKeys) {
        this.presenter.updateSelectMemberNum();
        this.presenter.updateSelectAllSwitch();
        selectBar.updateView();
    }

    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case SEARCH_CONTACT_REQUEST:
                handleSearchContactAction(data);
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,Activity.RESULT_OK:+requestCode" + requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a search screen closed without setting a
        // result leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    private void handleSearchContactAction(Intent data) {
        String contactKeys = data.getStringExtra(EXTRA_SELECTED_CONTACT_KEYS);
        presenter.setSelectContactKeys(contactKeys);
        onSelectChange(presenter.getSelectContactKeys());
        // An OK on the search screen finishes this screen too with the merged selection; a cancel
        // there only clears the query so that returning does not reopen search with the old text.
        if (data.getBooleanExtra(EXTRA_CLICK_OK, false)) {
            clickOkay();
        } else if (data.getBooleanExtra(EXTRA_CLICK_CANCEL, false)) {
            searchInput.setText("");
        }
    }

    /**
     * Online status changes only need the rows and the selection bar redrawn; the null checks
     * cover events that arrive before initView has run.
     */
    public void onEventMainThread(EventUserOnlineStatus event) {
        if (selectMemberDepartmentAdapter != null) {
            selectMemberDepartmentAdapter.notifyDataSetChanged();
        }

        if (selectBar != null) {
            selectBar.updateView();
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
