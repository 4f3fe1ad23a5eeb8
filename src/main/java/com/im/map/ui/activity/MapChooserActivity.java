package com.im.map.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.im.map.R;
import com.im.map.config.MapConfig;
import com.im.map.config.MapUtil;
import com.im.map.location.LocationInfo;
import com.im.map.ui.adapter.AppAdapter;
import com.privalio.ui.base.activity.ActivityBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an installed map app and hands it the destination passed in
 * EXTRA_LOCATION_DEST.
 */
public class MapChooserActivity extends ActivityBase {
    public static final String EXTRA_LOCATION_DEST = "extra_location_dest";
    public NBSTraceUnit _nbs_trace;

    private AppAdapter adapter;
    private LocationInfo destLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle callback keeps the NBS begin call before super and the end call after it,
        // so the traced span covers the whole callback.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_map_chooser);
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.list_view);
        // The adapter must exist before onResume, because showMapList and the click listener both
        // use it.
        listView.setAdapter(adapter = new AppAdapter(this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ApplicationInfo appInfo = (ApplicationInfo) adapter.getItem(position);
            openMap(appInfo);
        });
    }

    private void initData() {
        // This may be null if the extra is absent; it is passed on as is to createMapIntent.
        destLocation = getIntent().getParcelableExtra(EXTRA_LOCATION_DEST);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The list is rebuilt on every resume, so map apps installed or removed while away are
        // reflected.
        showMapList();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void showMapList() {
        List<String> mapList = MapConfig.getMaps();
        List<ApplicationInfo> appInfoList = new ArrayList<>();
        for (String pkgName : mapList) {
            ApplicationInfo appInfo = MapUtil.getPackageInfo(this, pkgName);
            if (appInfo != null) {
                appInfoList.add(appInfo);
            }
        }
        // With no map app the screen closes after a toast. With exactly one it is opened directly
        // and no list is shown.
        if (appInfoList.isEmpty()) {
            Toast.makeText(this, R.string.im_no_map_tips, Toast.LENGTH_SHORT).show();
            finish();
        } else if (appInfoList.size() == 1) {
            ApplicationInfo appInfo = appInfoList.get(0);
            openMap(appInfo);
        } else {
            adapter.setAppInfos(appInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    private void openMap(ApplicationInfo appInfo) {
        Intent intent = MapConfig.createMapIntent(appInfo.packageName, destLocation);
        startActivity(intent);
        // Finishing after the launch keeps the chooser out of the back stack.
        finish();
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
