package com.garriVex.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.ui.login.ConnectPresenter;
import com.elteVia.ui.login.LoginPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * Contact entry screen that waits for an IM login before acting on the requested action; with
 * ACTION_WEB_SHARE it hands off to the web-share contact picker and closes itself.
 */
@NBSInstrumented
public class ContactInterfaceActivity extends ParentActivity
        implements LoginPresenter.IViewListener, ConnectPresenter.IViewListener, TraceFieldInterface {
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String ACTION_WEB_SHARE = "action_web_share";
    private String action = "";
    private String content = "";
    private LoginPresenter loginPresenter;
    private ConnectPresenter connectPresenter;
    private String title;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_contact_interface);
        // Presenters must exist before onResume, since updateView calls loginPresenter.login()
        // unconditionally on the logged-out path.
        loginPresenter = new LoginPresenter(this);
        connectPresenter = new ConnectPresenter(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        if (connectPresenter != null) {
            connectPresenter.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_ACTION, action);
        // Only a valid content is saved; on restore the missing key falls back to the empty
        // default in initData.
        if (CommonUtil.isValid(content)) {
            outState.putString(EXTRA_CONTENT, content);
        }
        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle saveInstanceState) {
        // Intent extras and the saved state are both passed, so the action survives recreation
        // after the process is killed.
        action = BundleUtil.getString(EXTRA_ACTION, "", getIntent().getExtras(), saveInstanceState);
        content = BundleUtil.getString(EXTRA_CONTENT, "", getIntent().getExtras(), saveInstanceState);
    }

    private void initView() {
        showRightButton(false);
    }


    private void updateView() {
        title = getString(R.string.im_title_contact);
        setTitle(title);
        if (EMManager.hasLogin()) {
            showContentView();
            // Already logged in to the IM service, but an invalid REST token still forces a fresh
            // login; the content view is shown first.
            if (!RESTClient.getInstance().isTokenValid()) {
                loginPresenter.login();
            }
        } else {
            showLoginView();
            loginPresenter.login();
        }
    }

    private void showLoginView() {
        setTitle(title + "(" + getString(R.string.im_connecting) + ")");
        showRightButton(false);
    }

    final void showContentView() {
        setTitle(title);
        showContactView();
    }

    private void showContactView() {
        // Any action other than ACTION_WEB_SHARE, including the empty default, leaves this screen
        // open with nothing started.
        switch (action) {
            case ACTION_WEB_SHARE:
                Intent intent = new Intent(ContactInterfaceActivity.this, ChooseWebShareContactActivity.class);
                intent.putExtra(EXTRA_CONTENT, content);
                startActivity(intent);
                // finish() comes before the transition override so the hand-off plays the stay
                // animation for both screens.
                finish();
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogin() {
        // Login callbacks may arrive off the main thread, so view changes are posted to the UI
        // thread.
        UiThreadUtil.post(() -> showContentView());
    }

    @Override
    public void onConnect() {
        // Connection state only changes the title once logged in; before that the connecting
        // suffix from showLoginView stays.
        if (EMManager.hasLogin()) {
            UiThreadUtil.post(() -> setTitle(title));
        }
    }

    @Override
    public void onDisconnect() {
        if (EMManager.hasLogin()) {
            UiThreadUtil.post(() -> setTitle(title + "(" + getString(R.string.im_unconnected) + ")"));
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
