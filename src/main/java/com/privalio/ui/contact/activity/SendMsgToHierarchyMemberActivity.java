package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.SendMsgToHierarchyMemberAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.search.activity.SearchMemberToTransmitActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class SendMsgToHierarchyMemberActivity extends ParentActivity implements SendMsgToHierarchyMemberAdapter.ISelectListener, CustomSelectSearchBar.ISelectChange, TraceFieldInterface {
    private static final String TAG = SendMsgToHierarchyMemberActivity.class.getSimpleName();

    private static final int PAGE_COUNT = 15;
    public static final String EXTRA_DEPARTMENT_ID = "department_id";
    public static final String EXTRA_SELECTED_MEMBER = "extra_selected_member";
    public static final int SEARCH_CONTACT_REQUEST = 3333;

    private long departmentID;
    private List<Contact> subContacts;
    private Set<String> subKeys;
    private PullToRefreshListView listView;
    private SendMsgToHierarchyMemberAdapter sendMsgToHierarchyMemberAdapter;

    private EditText searchInput;
    private CustomSelectSearchBar selectBar;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private CustomErrorView errorLayout;
    private boolean isFirstLoading = true;
    private volatile int loadGeneration = 0;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_send_msg_to_hierarchy_member);
        getData(savedInstanceState);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the department being browsed across re-creation, so the user returns to the same
        // level rather than the root.
        outState.putLong(EXTRA_DEPARTMENT_ID, departmentID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Reloads from page 1 every time the activity becomes visible, which also covers the first
        // start after onCreate.
        updateView();
    }

    /**
     * Only a saved state can set the department id. A fresh start uses -1, which updateView
     * replaces with the root department.
     */
    private void getData(Bundle savedInstanceState) {
        departmentID = -1L;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_DEPARTMENT_ID)) {
                departmentID = savedInstanceState.getLong(EXTRA_DEPARTMENT_ID);
            }
        }
    }

    private void initView() {
        setTitle(R.string.im_conversation_select_members);
        showRightButton(false);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        selectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        selectBar.initView(this);
        selectBar.setSelectChangeListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                updateView();
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.member_group_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        sendMsgToHierarchyMemberAdapter = new SendMsgToHierarchyMemberAdapter(this);
        sendMsgToHierarchyMemberAdapter.setListener(this);
        listView.setAdapter(sendMsgToHierarchyMemberAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages are 1-based and derived from how many contacts are already loaded: with 15
                // per page, 30 loaded gives page 3, 0 or 14 loaded gives page 1. A partial last
                // page (for example 20 loaded) gives page 2 again, so that page is fetched a
                // second time and subKeys drops the repeats.
                final int page = subContacts == null ? 1 : (CommonUtil.isValid(subContacts) ? subContacts.size() / PAGE_COUNT + 1 : 1);
                // Page 1 is only requested by a pull while isFirstLoading is still set, so a pull
                // after the first answer with fewer than 15 contacts shows "no more" instead of
                // calling the server.
                if (page > 1 || isFirstLoading) {
                    updateFromServer(page, PAGE_COUNT);
                } else {
                    // The toast and onRefreshComplete are delayed by 1000 ms, which leaves the
                    // pull-to-refresh header visible for a moment before it is reset.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.im_no_more));
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        // The search runs once the text has stopped changing for 1000 ms. Input that is empty or
        // only whitespace, as CommonUtil.isValid judges it, does not open the search screen.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, new IntervalTextWatcher.ITextChange() {
            @Override
            public void onTextChange() {
                gotoSearchLayout();
            }
        }));
    }

    final void gotoSearchLayout() {
        if (CommonUtil.isValid(searchInput.getText().toString())) {
            Intent intentSearch = new Intent(this, SearchMemberToTransmitActivity.class);
            intentSearch.putExtra("extra_search_text", searchInput.getText().toString());
            startActivityForResult(intentSearch, SEARCH_CONTACT_REQUEST);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    /**
     * Resets to page 1 of the current department. An id of 0 or less falls back to the root
     * department. If there is still no valid id, the list stays as it was and only a warning is
     * logged.
     */
    final void updateView() {
        if (this.departmentID <= 0) {
            this.departmentID = DepartmentPool.getInstance().getRootDepartmentID();
        }
        if (this.departmentID > 0) {
            if (subContacts == null) {
                subContacts = new ArrayList<>();
            }
            subContacts.clear();
            if (subKeys == null) {
                subKeys = new HashSet<>();
            }
            subKeys.clear();
            showDataLayout();
            sendMsgToHierarchyMemberAdapter.setContacts(subContacts);
            sendMsgToHierarchyMemberAdapter.notifyDataSetChanged();

            // Set again here so that pulling to refresh before the first answer arrives can still
            // request page 1.
            isFirstLoading = true;
            loadGeneration++;
            showLoading();
            updateFromServer(1, PAGE_COUNT);
        } else {
            Logger.w(TAG, "department id is not correct:" + this.departmentID);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void updateFromServer(final int pageIndex, final int count) {
        final int requestGeneration = loadGeneration;
        DepartmentManager.fetchSubDepartmentItems(OrgPool.getInstance().getCurrentOrgID(), departmentID, false, pageIndex, count, new AsyncCallback() {
            // This flag belongs to one request and is read later on the UI thread. If a page
            // brings no new key, only a "no more" toast is shown, and only when the list is not
            // empty.
            private boolean hasNew = false;

            @Override
            public void onSuccess(String strJsonData) {
                if (requestGeneration != loadGeneration) {
                    return;
                }
                isFirstLoading = false;
                // The server answer is read as a comma-separated list of contact keys. Empty
                // entries are skipped, and keys already in subKeys are not added again, so
                // subContacts and subKeys always hold the same keys in the same order.
                final String[] keys = strJsonData.split(",");
                // Page 1 replaces the list rather than appending to it. This clears anything left
                // from a department shown earlier, because updateView always starts again at page
                // 1.
                if (pageIndex == 1) {
                    subContacts.clear();
                    subKeys.clear();
                }
                if (keys.length > 0) {
                    for (final String key : keys) {
                        if (CommonUtil.isValid(key)) {
                            if (!subKeys.contains(key)) {
                                hasNew = true;
                                subContacts.add(DataStore.getContactByKey(key));
                                subKeys.add(key);
                            }
                        }
                    }
                }
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonUtil.isValid(subContacts)) {
                            if (hasNew) {
                                showDataLayout();
                                sendMsgToHierarchyMemberAdapter.setContacts(subContacts);
                                sendMsgToHierarchyMemberAdapter.notifyDataSetChanged();
                            } else {
                                showToast(getString(R.string.im_no_more));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error view is shown only when nothing has been loaded yet. A failure
                        // on a later page keeps the rows already shown.
                        if (!CommonUtil.isValid(subContacts)) {
                            showErrorLayout();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // onFinish runs whether the request succeeds or fails. It stops both the
                // first-load spinner and the pull-to-refresh indicator.
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        listView.onRefreshComplete();
                    }
                });
            }
        });
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDepartmentSelect(Department department) {
        if (department != null) {
            changeToDepartment(department.getId());
        }
    }

    public void changeToDepartment(long departmentID) {
        this.departmentID = departmentID;
        updateView();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.actionbar_left_icon) {
            // At the root department, or with no valid id, going back closes the screen. Otherwise
            // it moves one level up to the parent department and reloads.
            if (departmentID <= 0 || departmentID == DepartmentPool.getInstance().getRootDepartmentID()) {
                doCancel();
            } else {
                Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
                departmentID = department.getParentId();
                updateView();
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (departmentID <= 0 || departmentID == DepartmentPool.getInstance().getRootDepartmentID()) {
            doCancel();
        } else {
            // Assumes the current department is in DepartmentPool; getDepartmentById is
            // dereferenced without a null check.
            Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
            departmentID = department.getParentId();
            updateView();
        }
    }

    private void doCancel() {

        this.finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    @Override
    public void onSelectChange(List<String> selectMemberIDs) {
    }

    /**
     * Picking one member ends this screen and passes the id back to the caller under
     * EXTRA_SELECTED_MEMBER.
     */
    @Override
    public void onSelectChange(Long selectMemberID) {
        sendMsgToHierarchyMemberAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_MEMBER, selectMemberID);
        this.setResult(RESULT_OK, intent);
        this.finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling the search returns to this list
        // unchanged.
        if (resultCode == RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    private void handleResult(final int requestCode, final Intent data) {
        switch (requestCode) {
            case SEARCH_CONTACT_REQUEST:
                handleSearchContactAction(data);
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,Activity.RESULT_OK:+requestCode" + requestCode);
                break;
        }
    }

    /**
     * An id of -1 means the search screen sent no member back. In that case this screen closes
     * without setting a result, so the caller sees it as cancelled.
     */
    private void handleSearchContactAction(Intent data) {
        Long memberID = data.getLongExtra(EXTRA_SELECTED_MEMBER, -1L);
        if (!memberID.equals(-1L)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECTED_MEMBER, memberID);
            this.setResult(RESULT_OK, intent);
            this.finish();
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        } else {
            this.finish();
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    /**
     * Online status is drawn by the adapter, so a redraw is enough and nothing is loaded again.
     */
    public void onEventMainThread(EventUserOnlineStatus event) {
        if (sendMsgToHierarchyMemberAdapter != null) {
            sendMsgToHierarchyMemberAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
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
