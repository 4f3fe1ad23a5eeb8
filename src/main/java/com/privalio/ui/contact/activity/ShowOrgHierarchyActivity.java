package com.privalio.ui.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.ShowOrgHierarchyAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.DepartmentDetailActivity;
import com.privalio.ui.organization.activity.MemberDetailActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
@NBSInstrumented
public class ShowOrgHierarchyActivity extends ParentActivity implements TraceFieldInterface {
    public static final String EXTRA_DEPARTMENT_ID = "department_id";
    public static final String EXTRA_START_DEPARTMENT_ID = "start_department_id";
    /**
     * Request code used to recognise the department detail result in onActivityResult.
     */
    private static final int DEPARTMENT_DETAIL_FOR_DATA = 2;

    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    private CustomErrorView  errorLayout;

    private LinearLayout     emptyLayout;

    private RelativeLayout   loadingLayout;

    private PullToRefreshListView  listView;

    private ShowOrgHierarchyAdapter showOrgHierarchyAdapter;

    private List<Contact>          contactsList;

    private Set<String>      contactKeysSet;
    private List<String>     contactKeysList;

    private long departmentID;
    private long startDepartmentID;

    /**
     * Page size for both paging requests and the next-page calculation.
     */
    public final static int    PAGE_COUNT       = 15;

    /**
     * True until the first successful response, so the refresh listener still fetches page 1 while
     * the initial load has returned nothing.
     */
    private boolean isFirstLoading = true;


    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_show_org_hierarchy_layout);

        departmentID = getIntent().getLongExtra(EXTRA_DEPARTMENT_ID, -1);
        startDepartmentID = getIntent().getLongExtra(EXTRA_START_DEPARTMENT_ID, -1);

        // Saved state wins over the intent so navigation into child departments survives
        // recreation.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey(EXTRA_DEPARTMENT_ID)){
                departmentID = savedInstanceState.getLong(EXTRA_DEPARTMENT_ID);
            }

            if(savedInstanceState.containsKey(EXTRA_START_DEPARTMENT_ID)){
                startDepartmentID = savedInstanceState.getLong(EXTRA_START_DEPARTMENT_ID);
            }
        }

        // Without an explicit start, the first shown department becomes the boundary that back
        // navigation will not climb past.
        if(startDepartmentID < 0){
            startDepartmentID = departmentID;
        }

        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putLong(EXTRA_DEPARTMENT_ID, departmentID);
        outState.putLong(EXTRA_START_DEPARTMENT_ID, startDepartmentID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Events are only received while resumed; updateView refetches on every resume, so
        // anything missed while paused is reloaded.
        EventDelegate.register(this);
        updateView();
    }

    @Override
    public void onPause(){
        super.onPause();
        EventDelegate.unregister(this);
    }

    private void initView() {
        errorLayout    = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(()->updateView());
        emptyLayout    = (LinearLayout) findViewById(R.id.empty_layout);
        listView  = (PullToRefreshListView) findViewById(R.id.show_department_listView);
        // Only pull-from-end is enabled, so the refresh listener acts as "load next page".
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        showRightButton(true);
        loadingLayout  = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView    = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        setActionBarRightIcon(R.drawable.im_title_bar_icon);

        setRightBtnListener((v)->{
            Intent intent = new Intent(ShowOrgHierarchyActivity.this, DepartmentDetailActivity.class);
            intent.putExtra("extra_contact_id", departmentID);
            intent.putExtra("is_from_chat", false);
        	startActivityForResult(intent, DEPARTMENT_DETAIL_FOR_DATA);
        });

        showOrgHierarchyAdapter = new ShowOrgHierarchyAdapter(this);
        showOrgHierarchyAdapter.setContactList(null);
        listView.setAdapter(showOrgHierarchyAdapter);
        listView.setOnItemClickListener((parent, view, position, id)->{

                // The list has a pull-to-refresh header at index 0, so the adapter index is one
                // less than the list position.
                Contact contact = (Contact)showOrgHierarchyAdapter.getItem(position - 1);
                if (contact != null) {
                    if(contact instanceof Member){
                        Intent intent = new Intent(ShowOrgHierarchyActivity.this, MemberDetailActivity.class);
                        intent.putExtra("extra_contact_id", contact.getId());
                        startActivity(intent);
                    }else if(contact instanceof Department){
                        // Opening a sub-department reuses this screen by swapping the id and
                        // reloading instead of starting a new activity.
                        departmentID = contact.getId();
                        updateView();
                    }
                }
        });
        listView.setOnRefreshListener(base->{

                int page = 1;
                if (CommonUtil.isValid(contactsList)) {
                    // Next page is derived from how many contacts are already held: with 30 loaded
                    // and PAGE_COUNT 15, page is 30 / 15 + 1 = 3; with 7 loaded it is 1.
                    page = contactsList.size() / PAGE_COUNT + 1;
                }

                // A computed page of 1 after the first load means fewer than one full page is
                // held, so there is nothing further to fetch; the toast and refresh reset are
                // delayed one second so the pull indicator does not snap back instantly.
                if(page <= 1 && !isFirstLoading){
                    listView.postDelayed(() ->{
                            showToast(getString(R.string.im_no_more));
                            listView.onRefreshComplete();
                    }, 1000);
                }else{
                    updateFromServer(page, PAGE_COUNT);
                }

        });
    }

    /**
     * 界面刷新
     */
    final void updateView(){
        // Root department and unset ids show the organization name as title; any other department
        // shows its own name.
        if(departmentID > 0 && departmentID != DepartmentPool.getInstance().getRootDepartmentID()) {
            Department department = DepartmentPool.getInstance().getDepartmentById(departmentID);
            setTitle(department.getName());
        }else{
            setTitle(OrgPool.getInstance().getCurrentOrganization().getName());
        }

        // Lists are created lazily on the first refresh and then only cleared, so callbacks always
        // find non-null collections.
        if (contactsList == null) {
            contactsList   = new ArrayList<Contact>();
            contactKeysSet = new HashSet<String>();
            contactKeysList = new ArrayList<String>();
        }

        contactKeysSet.clear();
        contactKeysList.clear();
        contactsList.clear();

        showDataLayout();
        showOrgHierarchyAdapter.setContactList(null);
        showOrgHierarchyAdapter.notifyDataSetChanged();

        isFirstLoading = true;

        // A non-positive id means no department was given; the root is used so the server request
        // has a real department.
        if(departmentID <= 0){
            departmentID = DepartmentPool.getInstance().getRootDepartmentID();
        }

        showOrgHierarchyAdapter.setContactList(null);
        showOrgHierarchyAdapter.notifyDataSetChanged();

        showLoading();
        updateFromServer(1, PAGE_COUNT);
    }

    private void updateFromServer(final int page, int count){

        final long requestDepartmentID = departmentID;
        DepartmentManager.fetchSubDepartmentItems(OrgPool.getInstance().getCurrentOrgID(), departmentID, true, page, count, new AsyncCallback() {
            private boolean hasNew = false;

            @Override
            public void onSuccess(String strJsonData) {
                if (requestDepartmentID != departmentID) {
                    return;
                }
                isFirstLoading = false;
                String[] keys = strJsonData.split(",");
                // Page 1 replaces everything held, so a refresh from the first page starts from
                // empty lists rather than appending.
                if(page == 1){
                    contactKeysSet.clear();
                    contactsList.clear();
                    contactKeysList.clear();
                }
                if (keys.length > 0) {
                    for (String key : keys) {
                        // Keys already seen are skipped so overlapping pages never add the same
                        // contact twice; blank pieces from the comma split are ignored too.
                        if(CommonUtil.isValid(key) && !contactKeysSet.contains(key)){
                            // Set only when at least one unseen key arrives, which decides below
                            // between showing the list and the "no more" toast.
                            hasNew = true;
                            contactKeysSet.add(key);
                            contactKeysList.add(key);
                            contactsList.add(DataStore.getContactByKey(key));
                        }
                    }
                }

                // Cache receives the full accumulated key list for this department, not just this
                // page, in server order.
                DepartmentPool.getInstance().putSubItemCache(departmentID, contactKeysList);

                // The callback may run off the main thread, so all view changes are posted to the
                // UI thread.
                UiThreadUtil.post(()->{
                    if (CommonUtil.isValid(contactsList)) {
                        if (hasNew) {
                            showDataLayout();
                            showOrgHierarchyAdapter.setContactList(contactsList);
                            showOrgHierarchyAdapter.notifyDataSetChanged();
                        }else{
                            showToast(getString(R.string.im_no_more));
                        }
                    } else {
                        showEmptyLayout();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                UiThreadUtil.post(()->{
                    showToast(errorCode);
                    // Error view replaces the list only when nothing is loaded; with data already
                    // shown, a failure just raises a toast.
                    if (!CommonUtil.isValid(contactsList)) {
                        showErrorLayout();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Runs after success or failure so the spinner and pull indicator are always
                // cleared.
                UiThreadUtil.post(()-> {
                    hideLoading();
                    listView.onRefreshComplete();
                });
            }

        });
    }

    /**
     * 控制EmptyLayout显示View
     */
    private void showEmptyLayout() {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 显示loadingLayout
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    /**
     * 隐藏 loadingLayout
     */
    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示列表
     */
    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 控制ErrorLayout显示逻辑
     */
    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.actionbar_left_icon:
                // Going up is only allowed below the start department and above the root;
                // otherwise the default left-icon action runs.
                if(departmentID > 0 && departmentID != DepartmentPool.getInstance().getRootDepartmentID() && departmentID != startDepartmentID) {
                    Department dep = DepartmentPool.getInstance().getDepartmentById(departmentID);
                    departmentID = dep.getParentId();
                    updateView();
                }else {
                    super.onClick(v);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }



    @Override
    public void onBackPressed(){
        // Back climbs to the parent department until the start or root is reached, then leaves the
        // activity.
        if(departmentID > 0 && departmentID != DepartmentPool.getInstance().getRootDepartmentID() && departmentID != startDepartmentID) {
            Department dep = DepartmentPool.getInstance().getDepartmentById(departmentID);
            departmentID = dep.getParentId();
            updateView();
        }else{
            super.onBackPressed();
        }
    }

    public void onEventMainThread(EventUserOnlineStatus event){
        if(showOrgHierarchyAdapter != null){
            showOrgHierarchyAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventDepartmentUpdate event){
        if(CommonUtil.isValid(contactsList)){
            // Refetches from page 1 with a count equal to what is already held, so an update keeps
            // the same number of rows visible instead of shrinking to one page.
            updateFromServer(1, contactsList.size());
        }else{
            updateFromServer(1, PAGE_COUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed; cancelled results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                handleResult(requestCode, data);
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case DEPARTMENT_DETAIL_FOR_DATA:
                handleDepartmentDetailAction(data);
                break;
            default:
            break;
        }
    }

    private void handleDepartmentDetailAction(Intent data){
        if(data != null){
            // The detail screen may return a different department to show; without that extra the
            // current one is kept and simply reloaded.
            departmentID = data.getLongExtra(EXTRA_DEPARTMENT_ID, departmentID);
            updateView();
        }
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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
