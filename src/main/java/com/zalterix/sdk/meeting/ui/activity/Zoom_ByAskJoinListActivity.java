package com.zalterix.sdk.meeting.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.ZoomAskUsersAdapter;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.model.ZoomUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 参加人员查看
 */
@ActivityTarget(activityName = "ACCESS会议参与人员查看", description = "list", logcontent = "进入会议被邀请人页面", positionid = "031002008", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class Zoom_ByAskJoinListActivity extends BaseZoomActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // mapSel is not kept in the saved state, so the extras are read on every creation,
        // including after a rotation or process restore.
        if (mapSel.isEmpty()) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("mapSel")) {
                mapSel = (HashMap<String, ZoomUsers>) extras.getSerializable("mapSel");
            }
        }
        setTitle(getResources().getString(R.string.meeting_meeting_detail_btn_invitee));
        // Rows follow HashMap iteration order, not the order users were selected. mDatas must be
        // filled before the adapter is built below.
        for (Map.Entry<String, ZoomUsers> entry : mapSel.entrySet()) {
            ZoomUsers value = entry.getValue();
            mDatas.add(value);
        }
        main_contacts_pull_refresh_list = (PullToRefreshListView) findViewById(R.id.main_contacts_pull_refresh_list);
        main_contacts_pull_refresh_list.setScrollingWhileRefreshingEnabled(true);
        main_contacts_pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pull gestures are off and both refresh callbacks are empty, so the list never reloads
        // after creation.
        main_contacts_pull_refresh_list.setPullToRefreshEnabled(false);
        main_contacts_pull_refresh_list.setOnRefreshListener(this);
        listView = main_contacts_pull_refresh_list.getRefreshableView();
        zoomAskUsersAdapter = new ZoomAskUsersAdapter(this, mDatas);
        zoomAskUsersAdapter.setShow(true);
        listView.setAdapter(zoomAskUsersAdapter);
        listView.setOnItemClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_invate_by_join;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private PullToRefreshListView main_contacts_pull_refresh_list;
    private ArrayList<ZoomUsers> mDatas = new ArrayList<ZoomUsers>();
    private ListView listView;
    private ZoomAskUsersAdapter zoomAskUsersAdapter = null;
    private HashMap<String, ZoomUsers> mapSel = new HashMap<String, ZoomUsers>();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // position 0 is the list header
        if (position > 0) {
            // The list position is offset by one from mDatas, so the row at position 3 maps to
            // index 2.
            ZoomUsers companyArrayList = mDatas.get(position - 1);
            // The callback is optional. If none is registered, a click does nothing.
            if (AppAccountZoomSdkBaseView.getStarfishInterfaceCallBack() != null) {
                AppAccountZoomSdkBaseView.getStarfishInterfaceCallBack().callbackZoomUsers(this, companyArrayList);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
