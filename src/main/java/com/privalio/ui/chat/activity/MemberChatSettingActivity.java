package com.privalio.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.privalio.ui.contact.activity.ContactInterfaceActivity;
import com.privalio.ui.customize.SwitchView;
import com.privalio.ui.organization.activity.GroupDetailActivity;
import com.privalio.ui.organization.activity.MemberDetailActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.MemberChatSettingPresenter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MemberChatSettingActivity extends ParentActivity implements MemberChatSettingPresenter.IViewListener, TraceFieldInterface {
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_CVS_KEY = "extra_cvs_key";
    private ImageView userAvatarIv;
    private TextView userNameTv;
    private ImageView addIcon;
    private SwitchView stuckSwitchIv;

    private MemberChatSettingPresenter presenter;

    /**
     * -1 means no contact id was supplied; the presenter is still built with it.
     */
    private long contactId = -1L;
    private String cvsKey = "";

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_member_chat_setting);
        initData(savedInstanceState);
        // The presenter needs contactId, so it is created only after initData has filled it, and
        // before initView wires listeners that call it.
        presenter = new MemberChatSettingPresenter(this, contactId);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(EXTRA_UID, contactId);
        outState.putString(EXTRA_CVS_KEY, cvsKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // Refreshes on every return to the screen, so changes made in the screens opened from here
        // show up without a restart.
        super.onResume();
        presenter.updateWhole();
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_UID)) {
                contactId = intent.getLongExtra(EXTRA_UID, -1L);
            }

            if (intent.hasExtra(EXTRA_CVS_KEY)) {
                cvsKey = intent.getStringExtra(EXTRA_CVS_KEY);
            }
        }
        // Saved state is read after the intent, so after recreation the restored values win over
        // the launch extras.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_UID)) {
                contactId = savedInstanceState.getLong(EXTRA_UID);
            }

            if (savedInstanceState.containsKey(EXTRA_CVS_KEY)) {
                cvsKey = savedInstanceState.getString(EXTRA_CVS_KEY);
            }
        }
    }

    private void initView() {
        setTitle(R.string.im_chat_setting_title);
        showRightButton(false); //不显示右上角的按钮

        userAvatarIv = (ImageView) findViewById(R.id.user_avatar);
        userNameTv = (TextView) findViewById(R.id.user_name);
        addIcon = (ImageView) findViewById(R.id.action_add);
        stuckSwitchIv = (SwitchView) findViewById(R.id.stuck_switch);

        addIcon.setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                Intent intent = new Intent(MemberChatSettingActivity.this, ContactInterfaceActivity.class);
                intent.putExtra("extra_action", "action_user_multi_select");
                // Both the current contact and the owner are passed as already present, so neither
                // can be picked again in the multi-select screen.
                intent.putExtra("extra_exist_uids", contactId + "," + Owner.getInstance().getId());
                intent.putExtra("extra_max_member_num", 1000);
                intent.putExtra("extra_max_member_tip", getString(R.string.im_group_max_num_of_one_add));
                startActivityForResult(intent, REQUEST_FOR_ADD_USER);
            }
        });
        stuckSwitchIv.setOnClickListener((View v) -> {
            if (CommonUtil.clickValid()) {
                presenter.changeStuckStatus();
            }
        });

        findViewById(R.id.chat_image_layout).setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                Intent intent = new Intent(MemberChatSettingActivity.this, ChatAllImageActivity.class);
                intent.putExtra("extra_cvs_key", cvsKey);
                startActivity(intent);
            }
        });

        // Unlike the other listeners, this one has no clickValid guard, so rapid taps can open
        // several detail screens.
        userAvatarIv.setOnClickListener(v -> {
            Intent intent = new Intent(MemberChatSettingActivity.this, MemberDetailActivity.class);
            intent.putExtra("extra_contact_id", contactId);
            startActivity(intent);
        });
    }

    @Override
    public void updateUserLayout(User user) {
        // Presenter callbacks may arrive off the main thread, so every view change is posted to
        // the UI thread.
        UiThreadUtil.post(() -> {
            // A null user leaves the avatar and name as they were.
            if (user != null) {
                ImageLoaderUtil.displayContactAvatar(user, userAvatarIv, R.drawable.im_member_info_default_icon);
                userNameTv.setText(user.getName());
            }
        });
    }

    @Override
    public void updateStuckSwitch(boolean isStuck) {
        UiThreadUtil.post(() -> stuckSwitchIv.setChecked(isStuck));
    }

    @Override
    public void showProcessing() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(MemberChatSettingActivity.this, R.string.IM_TIP_PROCESSING));
    }

    @Override
    public void hideProcessing() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showError(int errorCode) {
        // Unlike the other callbacks this is not posted, so ToastUtil is relied on to work from
        // the calling thread.
        ToastUtil.showErrorToast(errorCode);
    }

    @Override
    public void gotoChatActivity(String contactKey) {
        UiThreadUtil.post(() -> {
            Logger.v(TAG, "goChatActivity, conversationKey:" + contactKey + ", orgId:" + OrgPool.getInstance().getCurrentOrgID());
            Intent intent = new Intent(MemberChatSettingActivity.this, ChatActivity.class);
            intent.putExtra("extra_conversation_key", contactKey);
            startActivity(intent);
            // When the key yields info, a group detail screen is opened on top of the chat, using
            // the id carried in the key. Both start before this screen finishes, so the back stack
            // is chat, then group detail.
            AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(contactKey);
            if (info != null) {
                Intent intent2 = new Intent(MemberChatSettingActivity.this, GroupDetailActivity.class);
                intent2.putExtra("extra_contact_id", info.getKey());
                intent2.putExtra("is_from_chat", true);
                startActivity(intent2);
            }
            // This settings screen closes so that Back from the new screens does not return here.
            finish();
        });
    }

    /**
     * Request code for the member picker; onActivityResult ignores results for any other code.
     */
    private final static int REQUEST_FOR_ADD_USER = 1000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_ADD_USER:
                    // No null check on data: a RESULT_OK reply for this request must carry the
                    // intent, or this line throws.
                    String memberIDs = data.getStringExtra("result_select_uids");
                    addUser(memberIDs);
                    break;
            }
        }
    }

    private void addUser(String memberIDs) {
        List<Long> selectMemberIDs = new ArrayList<>();
        // Empty or null input yields an empty list, which is still passed to the presenter. Blank
        // pieces such as the middle of "12,,34" are skipped, but a non-numeric piece makes
        // Long.parseLong throw.
        if (CommonUtil.isValid(memberIDs)) {
            String[] tempItems = memberIDs.split(",");
            for (String id : tempItems) {
                if (CommonUtil.isValid(id)) {
                    selectMemberIDs.add(Long.parseLong(id));
                }
            }
        }
        presenter.createConversation(selectMemberIDs);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, and the post-create, post-resume, start and stop
        // events are reported before their super calls.
        NBSTraceEngine.startTracing( this.getClass().getName() );
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent( this.getClass().getName() );
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent( this.getClass().getName() );
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName() );
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName() );
        super.onStop();
    }

}
