package com.garriVex.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.contact.activity.GroupDetailActivity;
import com.garriVex.ui.contact.activity.UserDetailActivity;
import com.garriVex.ui.search.activity.SearchMessageActivity;
import com.garriVex.ui.select.activity.SelectUserFromHierarchyActivity;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.ui.chat.MemberChatSettingPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * Settings screen for a one-to-one chat with contactId. Adding people here creates a new
 * conversation through the presenter, which then opens the group chat.
 */
public class MemberChatSettingActivity extends ParentActivity implements MemberChatSettingPresenter.IViewListener {
    public static final String EXTRA_UID = "extra_uid";
    private static final int REQUEST_FOR_ADD_USER = 1000;
    public NBSTraceUnit _nbs_trace;
    /**
     * Stays empty when neither the intent nor the restored state carries EXTRA_UID.
     */
    private String contactId = "";
    private MemberChatSettingPresenter presenter;
    private ImageView userAvatarIv;
    private TextView userNameTv;
    private ImageView addIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_member_chat_setting);
        initNavBar();
        // Must run before the presenter is built, because the presenter receives contactId here
        // and is not given it again.
        initData(savedInstanceState);
        presenter = new MemberChatSettingPresenter(this, contactId);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets a recreated activity restore the same contact through initData.
        outState.putString(EXTRA_UID, contactId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshes on every return to this screen, not only on first show.
        presenter.updateWhole();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData(Bundle savedInstanceState) {
        contactId = BundleUtil.getString(EXTRA_UID, "", getIntent().getExtras(), savedInstanceState);
    }

    private void initView() {
        setTitle(R.string.im_chat_setting_title);
        showRightButton(false);
        userAvatarIv = findViewById(R.id.user_avatar);
        userNameTv = findViewById(R.id.user_name);
        addIcon = findViewById(R.id.action_add);
        // Handlers that check CommonUtil.clickValid() do nothing on a rejected tap. The avatar
        // handler has no such check.
        addIcon.setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }

            Intent intent = new Intent(MemberChatSettingActivity.this, SelectUserFromHierarchyActivity.class);
            // Comma-joined user keys of the contact and the current user. The picker receives them
            // as already present, and the same comma format is split again in onActivityResult.
            intent.putExtra("extra_exist_user", Contact.getUserKey(contactId) + "," + Contact.getUserKey(Owner.getInstance().getId()));
            intent.putExtra("extra_max_selected_count", 997);
            intent.putExtra("extra_max_exceed_tip", getString(R.string.im_group_max_count_tip));
            startActivityForResult(intent, REQUEST_FOR_ADD_USER);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        });

        findViewById(R.id.chat_image_layout).setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }
            goChatAllImageActivity();
        });

        findViewById(R.id.chat_message_layout).setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }
            goChatAllMessageActivity();
        });
        userAvatarIv.setOnClickListener(v -> goUserDetailActivity());
    }

    @Override
    public void updateUserLayout(String contactId) {
        // The presenter may call from any thread, so view work is posted to the UI thread. An
        // invalid id leaves the avatar and name unchanged.
        UiThreadUtil.post(() -> {
            if (CommonUtil.isValid(contactId)) {
                ContactInfoShowUtil.getInstance().showUserAvatar(contactId, userAvatarIv);
                ContactInfoShowUtil.getInstance().showUserName(contactId, userNameTv);
            }
        });
    }

    @Override
    public void showProcessing() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(this, R.string.im_tip_processing));
    }

    @Override
    public void hideProcessing() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showError(int errorCode) {
        ToastUtil.showErrorToast(errorCode);
    }

    @Override
    public void gotoGroupDetail(final String groupId) {
        // The chat screen is started first so that group detail sits on top of it and back returns
        // into the new group chat. finish() removes this settings screen from the stack.
        UiThreadUtil.post(() -> {
            Logger.v(TAG, "goChatActivity, groupID:" + groupId);
            Intent intent1 = new Intent(MemberChatSettingActivity.this, ChatActivity.class);
            intent1.putExtra("userId", groupId);
            intent1.putExtra("chatType", 2);
            startActivity(intent1);

            Intent intent2 = new Intent(MemberChatSettingActivity.this, GroupDetailActivity.class);
            intent2.putExtra("extra_group_id", groupId);
            startActivity(intent2);
            finish();
        });
    }

    private void goChatAllImageActivity() {
        Intent intent = new Intent(MemberChatSettingActivity.this, ChatAllImageActivity.class);
        intent.putExtra("extra_cvs_key", Contact.getUserKey(contactId));
        startActivity(intent);
    }

    private void goChatAllMessageActivity() {
        Intent intent = new Intent(this, SearchMessageActivity.class);
        intent.putExtra("extra_contact_key", Contact.getUserKey(contactId));
        startActivity(intent);
    }

    private void goUserDetailActivity() {
        Intent intent = new Intent(MemberChatSettingActivity.this, UserDetailActivity.class);
        intent.putExtra("extra_user_id", contactId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_ADD_USER:
                    String userIds = data.getStringExtra("extra_selected_contact_keys");
                    boolean clickOk = data.getBooleanExtra("extra_click_ok", false);
                    // An empty selection, or a result without the confirm flag, creates nothing.
                    if (CommonUtil.isValid(userIds) && clickOk) {
                        List<String> idList = StringUtils.getStringListFromSplit(userIds, ",");
                        presenter.createConversation(idList);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing calls wrap each lifecycle callback, with begin before and end after the super
        // call. Keep that order when editing these overrides.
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
