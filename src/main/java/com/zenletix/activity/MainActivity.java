/*
 * Builds the tab screen from saved toolbar data and keeps static handles so other screens can
 * reach it. onCreate stores the instance and tab host before readIntent and initTabs, because
 * initTabs adds tabs through the static mTabHost. onNewIntent only re-reads the extras and may
 * switch to the meeting tab; the tabs built at creation stay as they are. The H5 version getters
 * return what initTabs recorded.
 */
package com.zenletix.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.reflect.TypeToken;
import com.zenletix.R;
import com.zenletix.bean.ToolBarInfo;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen of the tabbed app: one tab per displayed entry of the organisation's toolbar
 * ("bottom_toolbar", saved by UtilCommon.getToolBar), in the saved order, each hosting its
 * screen (message, meeting, index, application, my). The tab tag is the hosted activity's class
 * name; BaseActivity's menu switches tabs through {@link #mTabHost}. The tab screens ask
 * {@link #mainActivity} for the H5 version of their pages.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

    /** The running main screen, or null when none is open. */
    public static MainActivity mainActivity;
    /** The tab host of the running main screen, or null when none is open. */
    public static TabHost mTabHost;

    /** Whether this start came from an outside link that opens a meeting. */
    public boolean isStartMeetingFromExternal;
    /**
     * Meeting id and type from the launching intent; they reach the meeting tab's screen only when
     * the start came from an outside link.
     */
    private String meetingId;
    private String meetingType;

    /**
     * Each version starts as "1". initTabs overwrites it from the matching index, application or
     * my entry, and a missing or empty version there still gives "1".
     */
    private String h5VerIndex = "1";
    private String h5VerApplication = "1";
    private String h5VerMy = "1";

    /** What the saved toolbar holds when nothing is stored: the "my" entry only. */
    private static final String DEFAULT_TOOLBAR = "[{\"code\":\"my\",\"name\":\"我的\",\"definename\":\"我的\",\"isDisplay\":\"1\",\"orderIndex\":\"5\",\"enName\":\"My\",\"appUrl\":\"#/my\"}]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        mainActivity = this;
        // This must be set before initTabs, which adds its tabs through the static field.
        mTabHost = getTabHost();
        readIntent(getIntent());
        initTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. readIntent then overwrites the
        // meeting flag, so a start without the extra clears it.
        setIntent(intent);
        readIntent(intent);
        if (isStartMeetingFromExternal) {
            showMeetingTab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer main screen may already have replaced the statics. Clearing them only when they
        // point at this instance leaves the newer screen's handles in place.
        if (mainActivity == this) {
            mainActivity = null;
            mTabHost = null;
        }
    }

    private void readIntent(Intent intent) {
        // Missing extras read as false and null.
        isStartMeetingFromExternal = intent.getBooleanExtra("isLaunchMeetingFromExternal", false);
        meetingId = intent.getStringExtra("meetingid");
        meetingType = intent.getStringExtra("type");
    }

    private void initTabs() {
        String saved = Utils_SharedPreferences.getInstance().getString("bottom_toolbar", DEFAULT_TOOLBAR);
        List<ToolBarInfo> all = HttpUtil.getGson().fromJson(saved, new TypeToken<List<ToolBarInfo>>() {
        }.getType());
        List<ToolBarInfo> shown = new ArrayList<>();
        // A parse that yields null, for example a stored literal null, leaves the tab host with no
        // tabs.
        if (all != null) {
            // Entries whose code screenOf does not know are dropped here too, so the second loop
            // never gets a null screen or a null code in its switch.
            for (ToolBarInfo info : all) {
                // Only entries whose isDisplay is exactly "1" become tabs, as in BaseActivity's menu.
                if ("1".equals(info.getIsDisplay()) && screenOf(info.getCode()) != null) {
                    shown.add(info);
                }
            }
        }
        for (ToolBarInfo info : shown) {
            Class<?> screen = screenOf(info.getCode());
            // For example, a null or empty h5Version gives "1", while "3" stays "3".
            String h5 = info.getH5Version() == null || info.getH5Version().isEmpty() ? "1" : info.getH5Version();
            switch (info.getCode()) {
                case "index":
                    h5VerIndex = h5;
                    break;
                case "application":
                    h5VerApplication = h5;
                    break;
                case "my":
                    h5VerMy = h5;
                    break;
                default:
                    break;
            }
            Intent content = new Intent(this, screen);
            // Only the meeting tab's intent gets the ids, and only on an outside-link start.
            if ("meeting".equals(info.getCode()) && isStartMeetingFromExternal) {
                content.putExtra("meetingid", meetingId);
                content.putExtra("type", meetingType);
            }
            // The class name is the tag, so a tab can be selected by screen class, as
            // showMeetingTab does. The label is the entry's definename, or its name when
            // definename is null.
            mTabHost.addTab(mTabHost.newTabSpec(screen.getName())
                    .setIndicator(info.getDefinename() != null ? info.getDefinename() : info.getName())
                    .setContent(content));
        }
        if (isStartMeetingFromExternal) {
            showMeetingTab();
        }
    }

    private void showMeetingTab() {
        if (mTabHost != null && mTabHost.getTabWidget() != null) {
            mTabHost.setCurrentTabByTag(NativeZoomActivity.class.getName());
        }
    }

    /** The screen a toolbar code opens, or null for a code the app does not know. */
    private static Class<?> screenOf(String code) {
        // A switch on a null String throws, so null is answered before the switch.
        if (code == null) {
            return null;
        }
        switch (code) {
            case "message":
                return CommunicationActivity.class;
            case "meeting":
                return NativeZoomActivity.class;
            case "index":
                return IndexActivity.class;
            case "application":
                return ApplicationActivity.class;
            case "my":
                return MyInfoActivity.class;
            default:
                return null;
        }
    }

    /**
     * The tab screens read these through mainActivity. The values change only during initTabs.
     */
    public String getH5VerIndex() {
        return h5VerIndex;
    }

    public String getH5VerApplication() {
        return h5VerApplication;
    }

    public String getH5VerMy() {
        return h5VerMy;
    }

    /** Shows the tab bar (a tab screen back on its first page). */
    public static void showTab() {
        if (mTabHost != null) {
            mTabHost.getTabWidget().setVisibility(View.VISIBLE);
        }
    }

    /** Hides the tab bar (a tab screen went into a sub-page). */
    public static void hideTab() {
        if (mTabHost != null) {
            mTabHost.getTabWidget().setVisibility(View.GONE);
        }
    }
}
