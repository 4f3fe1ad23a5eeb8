package com.privalio.ui.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.customize.SwitchView;

import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.ui.agent.presenter.AgentManagePresenter;
import com.elteVia.ui.util.UiThreadUtil;

/**
 * Agent settings screen: toggle message notifications, log out the PC client, and open the chat
 * with oneself used for file transfer.
 */
@NBSInstrumented
public class AgentManageActivity extends ParentActivity implements AgentManagePresenter.IViewListener,
        TraceFieldInterface {

    private AgentManagePresenter presenter;
    private SwitchView notifySwitchIv;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        // The layout must be set before the presenter and initView(), which look up its views.
        setContentView(R.layout.im_activity_agent_manager);
        presenter = new AgentManagePresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Refreshes on every resume so the switch and PC state match changes made while the screen
        // was hidden.
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    private void initView() {
        setTitle(R.string.im_agent_manage_title);
        notifySwitchIv = findViewById(R.id.notify_switch);
        RelativeLayout fileTransferLayout = findViewById(R.id.file_transfer_layout);
        TextView pcLogoutTv = findViewById(R.id.logout_pc_btn);

        // Fills the format argument with an empty string so the label reads without a device name.
        pcLogoutTv.setText(getResources().getString(R.string.im_agent_logout_pc, ""));

        notifySwitchIv.setOnClickListener(v -> presenter.messageNotifySwitch());
        pcLogoutTv.setOnClickListener(v -> presenter.logoutPC());
        fileTransferLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChatActivity.class);
            // The file-transfer conversation is the owner's own member contact, keyed by the owner
            // id and CONTACT_MEMBER.
            intent.putExtra("extra_conversation_key",
                    Contact.getContactKey(Owner.getInstance().getId(), Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()));
            startActivity(intent);
        });
    }

    @Override
    public void showPCLogout() {
        // Presenter callbacks may arrive off the main thread, so view and window work is posted to
        // the UI thread.
        UiThreadUtil.post(() -> {
            ToastUtil.showToast(getString(R.string.im_agent_pc_has_logout), 2000);
            finish();
        });
    }

    @Override
    public void switchOffNotifyBtn() {
        UiThreadUtil.post(() -> notifySwitchIv.setChecked(false));
    }

    @Override
    public void switchOnNotifyBtn() {
        UiThreadUtil.post(() -> notifySwitchIv.setChecked(true));
    }

    @Override
    public void showLogoutPCProcessing() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING));

    }

    @Override
    public void showLogoutPCFailed(int errorCode) {
        // Dismisses the loading dialog from showLogoutPCProcessing() before showing the error.
        UiThreadUtil.post(() -> {
            DialogUtil.dismissLoadingDialog();
            ToastUtil.showErrorToast(errorCode);
        });
    }

    @Override
    public void showLogoutPCSuccess() {
        UiThreadUtil.post(() -> {
            DialogUtil.dismissLoadingDialog();
            finish();
            // Stored per owner id as epoch milliseconds, written after finish() is requested but
            // still inside the posted task.
            PrefConfig.setLong(Owner.getInstance().getId() + "_last_logout_pc_time", System.currentTimeMillis());
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, which is where initOnCreateObject presumably runs
        // via the parent class.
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
