package com.garriVex.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment;
import com.elteVia.IMLibManager;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * Shows one department of the org tree at a time and keeps the drill-down path in preDepInfo, so
 * Back steps up one level before it closes the screen.
 */
public class ShowOrgHierarchyActivity extends ParentActivity {
    private ContactOrgHierarchyFragment contactOrgHierarchyFragment = null;
    public static final String EXTRA_DEP_ID = "extra_dep_id";
    public static final String EXTRA_DEP_NAME = "extra_dep_name";
    public NBSTraceUnit _nbs_trace;

    private String depName; //当前部门的名称
    private String depID;   //当前显示的部门ID

    /**
     * Path of visited departments as "id:name" entries joined by ",", the last entry being the one
     * shown, e.g. "1:A,7:B". Ids and names must not contain "," or ":", since both are used as
     * separators.
     */
    private String preDepInfo;  //记录前面选择部门的历史

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getData();
        setContentView(R.layout.im_activity_show_org_hierachy);
        initNavBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void getData() {
        depID = BundleUtil.getString(EXTRA_DEP_ID, "", getIntent().getExtras());
        depName = BundleUtil.getString(EXTRA_DEP_NAME, "", getIntent().getExtras());
        // Seeds the path with the starting department alone, so canGoBack() is false at the start
        // and Back finishes the activity.
        setPreDepInfo(depID + ":" + depName);
    }

    private void initView() {
        // After recreation the fragment is reused by its tag, so a second copy is not added to the
        // container.
        contactOrgHierarchyFragment = (ContactOrgHierarchyFragment) getSupportFragmentManager().findFragmentByTag("ContactOrgHierarchyFragment");
        if (contactOrgHierarchyFragment == null) {
            contactOrgHierarchyFragment = new ContactOrgHierarchyFragment();
            FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, contactOrgHierarchyFragment, "ContactOrgHierarchyFragment");
        }

        contactOrgHierarchyFragment.setViewListener(new ContactOrgHierarchyFragment.IViewListener() {
            @Override
            public void onUserSelect(final String userId) {
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent targetIntent = new Intent(IMLibManager.getContext(), UserDetailActivity.class);
                        targetIntent.putExtra(UserDetailActivity.EXTRA_USER_ID, userId);
                        IMLibManager.getContext().startActivity(targetIntent);
                    }
                });
            }

            @Override
            public void onDepSelect(final String deptId, final String depName) {
                // Appends the chosen department. setPreDepInfo then makes it current, so depName
                // is already set when the posted updateTitle() runs.
                preDepInfo += "," + deptId + ":" + depName;
                setPreDepInfo(preDepInfo);
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle();
                        contactOrgHierarchyFragment.changeToDepartment(deptId, depName);
                    }
                });
            }
        });

        setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void updateView() {
        showRightButton(false);
        updateTitle();
        // depID and depName come from the last path entry, so a resume re-shows the department the
        // user had drilled into, not the starting one.
        contactOrgHierarchyFragment.resetToDepartment(depID, depName);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * True only with at least two entries, so there is a parent to return to.
     */
    private boolean canGoBack() {
        return CommonUtil.isValid(preDepInfo) && StringUtils.getStringListFromSplit(preDepInfo, ",").size() > 1;
    }

    /**
     * Parses the last path entry into depID and depName, e.g. "1:A,7:B" gives "7" and "B". An
     * empty or null path clears depID only, and depName keeps its old value.
     */
    public void setPreDepInfo(String preDepInfo) {
        this.preDepInfo = preDepInfo;
        if (CommonUtil.isValid(preDepInfo)) {
            String[] parents = preDepInfo.split(",");
            if (parents.length > 0) {
                String lastDepInfo = parents[parents.length - 1];
                depID = StringUtils.getStrPartOf(lastDepInfo, ":", 0);
                depName = StringUtils.getStrPartOf(lastDepInfo, ":", 1);
            }
        } else {
            depID = "";
        }
    }

    /**
     * Pops the last entry, e.g. "1:A,7:B" becomes "1:A", and steps the fragment back to match.
     * With a single entry left, the activity finishes instead.
     */
    private void goBack() {
        if (canGoBack()) {
            ArrayList<String> strList = StringUtils.getStringListFromSplit(preDepInfo, ",");
            strList.remove(strList.size() - 1);
            setPreDepInfo(StringUtils.joinArrayString(strList, ","));
            updateTitle();
            contactOrgHierarchyFragment.goBack();
        } else {
            finish();
        }
    }

    public void updateTitle() {
        setTitle(depName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
