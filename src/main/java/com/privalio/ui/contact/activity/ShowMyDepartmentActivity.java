package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.contact.adapter.ShowOrgHierarchyAdapter;
import com.privalio.ui.customize.CustomErrorView;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShowMyDepartmentActivity extends ParentActivity implements TraceFieldInterface {

    public static final String EXTRA_GET_DEPARTMENT_CONTACT = "extra_get_department_contact";
    private boolean isGetDeptContact;
    private CustomErrorView errorLayout;
    private LinearLayout emptyLayout;
    private ListView listView;
    private ShowOrgHierarchyAdapter showDepartmentAdapter;

    private List<Contact> myDepartments = null;

    @Override
    public void initOnCreateObject(Bundle savedInstantState) {
        setContentView(R.layout.im_show_my_department_layout);

        getData(savedInstantState);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_GET_DEPARTMENT_CONTACT, isGetDeptContact);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        updateView();
    }

    private void getData(Bundle savedInstantState) {
        Intent intent = getIntent();
        isGetDeptContact = intent.getBooleanExtra(EXTRA_GET_DEPARTMENT_CONTACT, false);
        // A saved state wins over the launching intent, so the mode chosen at launch survives
        // recreation; the same key is written in onSaveInstanceState.
        if (savedInstantState != null && savedInstantState.containsKey(EXTRA_GET_DEPARTMENT_CONTACT)) {
            isGetDeptContact = savedInstantState.getBoolean(EXTRA_GET_DEPARTMENT_CONTACT);
        }
    }

    private void initView() {
        setTitle(getString(R.string.im_conversation_select_department));
        showRightButton(false);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                updateView();
            }
        });
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        listView = (ListView)findViewById(R.id.show_department_listView);

        showDepartmentAdapter = new ShowOrgHierarchyAdapter(this);
        listView.setAdapter(showDepartmentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (isGetDeptContact) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_contact_id", ((Contact)showDepartmentAdapter.getItem(position)).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    goChatActivity(position);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Loads only while myDepartments holds no valid data; once loaded, later onStart calls just
     * redraw the cached list. An empty result leaves the list empty, so each onStart or retry
     * fetches again.
     */
    final void updateView() {
        if (! CommonUtil.isValid(myDepartments)) {
            // The fresh list is assigned before the request is sent, and the callback below fills
            // it on the UI thread only while it is still the held instance. A second call before
            // the reply replaces it, and the earlier reply is then dropped.
            myDepartments = new ArrayList<>();
            myDepartments.clear();
            final List<Contact> requestList = myDepartments;
            showDataLayout();
            // Clears the adapter so rows from an earlier load are not shown while the request
            // runs.
            showDepartmentAdapter.setContactList(null);
            showDepartmentAdapter.notifyDataSetChanged();
            DialogUtil.showLoadingDialog(ShowMyDepartmentActivity.this, R.string.im_loading);

            DepartmentManager.getUserDepartment(OrgPool.getInstance().getCurrentOrgID(),
                    Owner.getInstance().getId(), false, new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // The reply is a comma-separated id list, for example "12,,34," gives
                            // ids 12 and 34. The blank pieces are dropped by the isValid check,
                            // and a piece that is not a number makes parseLong throw.
                            String[] ids = strJsonData.split(",");
                            final List<Contact> loaded = new ArrayList<>();
                            for (String id : ids) {
                                if (CommonUtil.isValid(id)) {
                                    // Entries are collected on the callback's thread and moved
                                    // into the held list on the UI thread in the post below.
                                    loaded.add(DepartmentPool.getInstance().getDepartmentById(Long.parseLong(id)));
                                }
                            }
                            UiThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (myDepartments != requestList) {
                                        return;
                                    }
                                    myDepartments.addAll(loaded);
                                    // Nothing is added when no id in the reply is valid, and then
                                    // the empty layout is shown instead of an empty list.
                                    if (CommonUtil.isValid(myDepartments)) {
                                        showDataLayout();
                                        showDepartmentAdapter.setContactList(myDepartments);
                                        showDepartmentAdapter.notifyDataSetChanged();
                                    }
                                    else {
                                        showEmptyLayout();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            UiThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorLayout();
                                }
                            });
                        }

                        @Override
                        public void onFinish() {
                            // The loading dialog is dismissed on the UI thread whatever the
                            // outcome, because showing it happened there.
                            UiThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.dismissLoadingDialog();
                                }
                            });
                        }
                    });
        }
        else {
            // This path is reached only when the list is already valid, so the else branch below
            // does not run from here.
            if (CommonUtil.isValid(myDepartments)) {
                showDataLayout();
                showDepartmentAdapter.setContactList(myDepartments);
                showDepartmentAdapter.notifyDataSetChanged();
            }
            else {
                showEmptyLayout();
            }
        }
    }

    private void showEmptyLayout() {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    private void goChatActivity(int position) {
        // The same row is looked up again for the intent below, so the log and the chat use the
        // same contact key.
        Logger.v(TAG, "goChatActivity, conversationKey:" + ((Contact)showDepartmentAdapter.getItem(position)).getContactKey() + ", orgId:" + OrgPool.getInstance().getCurrentOrgID());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("extra_conversation_key", ((Contact)showDepartmentAdapter.getItem(position)).getContactKey());
        startActivity(intent);

        // Only when this screen was started for a result from CreateConversationActivity, it asks
        // to finish activities this one started with request code 4444. getCallingActivity returns
        // null when it was not started for a result.
        if (getCallingActivity() != null && ".ui.home.activity.CreateConversationActivity".equalsIgnoreCase(getCallingActivity().getShortClassName())) {
            finishActivity(4444);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, which runs initOnCreateObject through
        // ParentActivity, so the view setup is in place before tracing begins.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public  void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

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
