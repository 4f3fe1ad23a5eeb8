package com.garriVex.ui.contact.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.contact.adapter.ShowRecentConversationAdapter;
import com.garriVex.ui.contact.fragment.ContactGroupFragment;
import com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment;
import com.garriVex.ui.select.view.SearchSelectMemberLayout;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.manager.server.ConversationManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.contact.ChooseToSharePresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择转发目标页面，支持分享图片和网页。
 */
public class ChooseToShareActivity extends ParentActivity implements View.OnClickListener, ChooseToSharePresenter.IViewListener {

    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_ACTION = "extra_action";

    public static final String ACTION_WEB_SHARE = "action_web_share";

    public static final String ACTION_IMG_SHARE = "action_img_share";


    private static final String TAG = ChooseToShareActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private String action = "";

    private String content = "";


    private ChooseToSharePresenter presenter;

    private SearchSelectMemberLayout searchSelectMemberLayout;
    // 最近会话列表
    private ListView recentConversationList;

    private ShowRecentConversationAdapter showRecentConversationAdapter;
    private SelectUserFromHierarchyFragment selectUserFromHierarchyFragment;
    private ContactGroupFragment contactGroupFragment;
    // 最近会话提示
    private TextView recentConversationTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing start and end calls bracket the lifecycle work, so the measured span covers
        // super.onCreate and view setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_choose_contact_activity);

        initNavBar();
        initData(savedInstanceState);
        // finish() does not end onCreate, so the presenter and views below are still built for an
        // activity that is closing; initView must not depend on content being valid.
        if (!CommonUtil.isValid(content)) {
            ToastUtil.showErrorToast(R.string.im_ec_client_share_param_error);
            finish();
        }
        presenter = new ChooseToSharePresenter(this);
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
        // Only content is written here; action is never stored in the saved state.
        if (CommonUtil.isValid(content)) {
            outState.putString(EXTRA_CONTENT, content);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The recent conversation list is reloaded each time the activity starts, not only once in
        // onCreate.
        updateView();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Fragments come back through the FragmentManager after recreation, but these fields and
        // the listeners set on the fragments do not. So they are looked up again by the same
        // class-name tags used in onClick, and their listeners are attached again.
        FragmentManager fm = getSupportFragmentManager();
        selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) fm.findFragmentByTag(
                SelectUserFromHierarchyFragment.class.getSimpleName());
        initSelectUserFromHierarchyFragment();

        contactGroupFragment = (ContactGroupFragment) fm.findFragmentByTag(
                ContactGroupFragment.class.getSimpleName());
        initContactGroupFragment();
    }

    /**
     * 初始化intent数据
     */
    private void initData(Bundle savedInstance) {
        Bundle intent = null;
        // Values are read from the launching intent's extras and the saved state, with an empty
        // string as the default. An empty content makes onCreate finish the activity.
        if (getIntent() != null) {
            intent = getIntent().getExtras();
        }
        content = BundleUtil.getString(EXTRA_CONTENT, "", intent, savedInstance);
        action = BundleUtil.getString(EXTRA_ACTION, "", intent, savedInstance);
    }

    /**
     * 初始化view
     */
    private void initView() {
        setTitle(R.string.im_conversation_select_contact);
        searchSelectMemberLayout = findViewById(R.id.search_select_member_layout);
        recentConversationList = findViewById(R.id.recent_conversation_list);
        // position counts the header view added below, so the item is read through the list, not
        // by indexing the adapter.
        recentConversationList.setOnItemClickListener((parent, itemView, position, id) -> {
            try {
                String contactKey = (String) parent.getItemAtPosition(position);
                showSendMessageConfirmDialog(Contact.getUserKey(contactKey));
            } catch (Exception e) {
                Logger.logException(e);
            }
        });
        LinearLayout headerLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.im_garrivex_choose_contact_header_item, null);
        recentConversationTip = headerLayout.findViewById(R.id.recent_conversation_tip_id);
        showRecentConversationAdapter = new ShowRecentConversationAdapter(this);
        // The header is added before setAdapter, which older ListView versions require.
        recentConversationList.addHeaderView(headerLayout);
        recentConversationList.setAdapter(showRecentConversationAdapter);
        headerLayout.findViewById(R.id.select_group).setOnClickListener(this);
        headerLayout.findViewById(R.id.select_org_hierarchy).setOnClickListener(this);
        searchSelectMemberLayout.setViewListener(new SearchSelectMemberLayout.IViewListener() {
            @Override
            public void onUserSelect(String uniqueId) {
                if (CommonUtil.isValid(uniqueId)) {
                    showSendMessageConfirmDialog(uniqueId);
                }
            }

            @Override
            public void onUserUnSelect(String uniqueId) {

            }

            @Override
            public boolean canUserSelect(String uniqueId) {
                return true;
            }

            @Override
            public void onSearchOpen() {
                // While searching, the recent list is hidden and the search picks exactly one
                // person with nothing preselected. Picking someone goes straight to the permission
                // check and confirmation.
                recentConversationList.setVisibility(View.GONE);
                searchSelectMemberLayout.setIsSelectOne(true);
                searchSelectMemberLayout.setSelectContactKeys(null);
            }

            @Override
            public void onSearchClose() {
                recentConversationList.setVisibility(View.VISIBLE);
            }
        });
        setLeftBtnClickListener(v -> goBack());
    }

    /**
     * 更新界面
     */
    private void updateView() {
        getContactListFromRecentConversation();
    }

    /*********************************************** 点击事件响应  ***************************************************/

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.select_group) {//选择群组
            // An existing fragment is reused by tag, so repeated taps never add a second copy. The
            // listener is attached again either way.
            contactGroupFragment = (ContactGroupFragment) getSupportFragmentManager().
                    findFragmentByTag(ContactGroupFragment.class.getSimpleName());
            if (contactGroupFragment == null) {
                contactGroupFragment = new ContactGroupFragment();
                FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container,
                        contactGroupFragment, ContactGroupFragment.class.getSimpleName());
            }
            initContactGroupFragment();
            setTitle(R.string.im_select_group);
        } else if (id == R.id.select_org_hierarchy) {//选择组织架构
            selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) getSupportFragmentManager()
                    .findFragmentByTag(SelectUserFromHierarchyFragment.class.getSimpleName());
            if (selectUserFromHierarchyFragment == null) {
                selectUserFromHierarchyFragment = new SelectUserFromHierarchyFragment();
                Bundle bundle = new Bundle();
                // Single-select mode; handleOrgHierarchyResult only ever reads the first selected
                // contact.
                bundle.putBoolean("extra_is_select_one", true);
                selectUserFromHierarchyFragment.setArguments(bundle);
                FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container,
                        selectUserFromHierarchyFragment, SelectUserFromHierarchyFragment.class.getSimpleName());
            }
            initSelectUserFromHierarchyFragment();
        } else {
            Logger.w(TAG, "undefined value of switch/case,v.getId()" + v.getId());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The group picker closes first. The hierarchy picker does its own back navigation and is
        // removed only through clickCancel. The activity finishes only when neither is open.
        if (contactGroupFragment != null) {
            FragmentController.removeFragment(getSupportFragmentManager(), contactGroupFragment);
            contactGroupFragment = null;
            setTitle(R.string.im_conversation_select_contact);
        } else if (selectUserFromHierarchyFragment != null) {
            selectUserFromHierarchyFragment.goBack();
        } else {
            finish();
        }
    }

    /**
     * 初始化选择器
     */
    private void initSelectUserFromHierarchyFragment() {
        if (selectUserFromHierarchyFragment != null) {
            selectUserFromHierarchyFragment.setViewListener(new SelectUserFromHierarchyFragment.IViewListener() {
                @Override
                public void clickCancel(List<String> selectContacts, int typeValue) {
                    // Passing false means cancelling never sends. The field is cleared so the next
                    // back press reaches finish().
                    handleOrgHierarchyResult(selectContacts, false);
                    FragmentController.removeFragment(getSupportFragmentManager(), selectUserFromHierarchyFragment);
                    selectUserFromHierarchyFragment = null;
                }

                @Override
                public void clickOkay(boolean isConfirmSelect, List<String> selectContacts, int typeValue) {
                    handleOrgHierarchyResult(selectContacts, true);
                }

            });
        }
    }

    /**
     * 选择群聊
     */
    private void initContactGroupFragment() {
        if (contactGroupFragment != null) {
            contactGroupFragment.setViewListener(this::handleGroupResult);
        }
    }

    @Override
    public void showSendSuccess() {
        // Posted to the UI thread so the dialog and toast work whichever thread the presenter
        // reports from.
        UiThreadUtil.post(() -> {
            DialogUtil.dismissLoadingDialog();
            ToastUtil.showToast(getString(R.string.im_tip_send_success));
            // Only a successful send closes the screen. A failure leaves it open so another target
            // can be chosen.
            finish();
        });
    }

    @Override
    public void showSendFailed() {
        UiThreadUtil.post(() -> {
            DialogUtil.dismissLoadingDialog();
            ToastUtil.showErrorToast(ErrorConfig.ErrorMessage.EC_API_ERROR.getErrorCode());
        });
    }


    /**
     * isComplete is false on cancel, so only clickOkay with a non-empty selection can lead to a
     * send.
     */
    private void handleOrgHierarchyResult(List<String> selectContacts, boolean isComplete) {
        if (isComplete && CommonUtil.isValid(selectContacts)) {
            String contactKey = selectContacts.get(0);
            if (contactKey != null) {
                showSendMessageConfirmDialog(contactKey);
            }
        }
    }

    /**
     * 选择群聊回调
     */
    private void handleGroupResult(String groupId) {
        // A group ID is turned into a group key so the confirm dialog resolves it as type 2.
        if (CommonUtil.isValid(groupId)) {
            showSendMessageConfirmDialog(Contact.getGroupKey(groupId));
        }
    }

    /**
     * 最近会话
     */
    private void getContactListFromRecentConversation() {
        // run() collects the list and onPostRun applies it. This runs on every onStart, so the
        // list is rebuilt each time the screen becomes visible.
        UIThreadPool.submit(new Job() {
            private List<String> contactIDList;

            @Override
            protected void run() {
                contactIDList = new ArrayList<>();
                Map<String, EMConversation> conversationMap = ConversationManager.getAllConversations();
                if (CommonUtil.isValid(conversationMap)) {
                    for (EMConversation conversation : conversationMap.values()) {
                        // Only one-to-one chats are listed; group chats and system users are
                        // skipped.
                        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                            if (!Contact.isSystemUser(conversation.conversationId())) {
                                contactIDList.add(conversation.conversationId());
                            }
                        }
                    }
                }
            }

            @Override
            protected void onPostRun() {
                // With no matching conversations, the tip stays as it is and the adapter is not
                // updated.
                if (CommonUtil.isValid(contactIDList)) {
                    recentConversationTip.setVisibility(View.VISIBLE);
                    showRecentConversationAdapter.setContactList(contactIDList);
                    showRecentConversationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 再次确认是否转发
    private void showSendMessageConfirmDialog(String contactKey) {
        checkPermissionBeforeForward(contactKey);
    }

    /**
     * 前置判断是否有转发权限
     */
    private void checkPermissionBeforeForward(String contactKey) {
        DialogUtil.showLoadingDialog(ChooseToShareActivity.this, R.string.im_tip_processing);
        // The permission check and the name lookups in showForwardConfirmDialog run inside run(),
        // which is why both dialogs are posted to the UI thread. The loading dialog is dismissed
        // in onPostRun either way.
        UIThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (Contact.isSendPermissionDeny(contactKey)) {
                    showForwardFailedAlert();
                } else {
                    showForwardConfirmDialog(contactKey);
                }
            }

            @Override
            protected void onPostRun() {
                DialogUtil.dismissLoadingDialog();
            }
        });
    }


    private void showForwardConfirmDialog(String contactKey) {
        // The bare ID from the key is the fallback name when no user or group name can be found.
        String name = Contact.getIDFromKey(contactKey);
        final int type = Contact.getTypeFromKey(contactKey);

        // 1: 单聊用户, 2: 群组
        switch (type) {
            case 1:
                User user = UserPool.getInstance().getUserById(Contact.getIDFromKey(contactKey));
                if (user != null && CommonUtil.isValid(user.getName())) {
                    name = user.getName();
                }
                break;
            case 2:
                EMGroup group = EMClient.getInstance().groupManager().getGroup(Contact.getIDFromKey(contactKey));
                if (group != null && CommonUtil.isValid(group.getGroupName())) {
                    name = group.getGroupName();
                }
                break;
            default:
                break;
        }
        String finalName = name;
        // The confirm dialog takes no action on cancel; only the confirm button starts a send.
        UiThreadUtil.post(() -> DialogUtil.showTwoBtnDialog(this, getString(R.string.im_decide_to_send_tip, finalName), null, v -> {
            DialogUtil.showLoadingDialog(this, R.string.im_tip_in_send);
            // tryToSendMessage takes 1 for an image and 2 for a web page. For any other action
            // nothing is sent, so neither showSendSuccess nor showSendFailed dismisses the loading
            // dialog.
            switch (action) {
                case ACTION_IMG_SHARE:
                    presenter.tryToSendMessage(1, content, contactKey);
                    break;
                case ACTION_WEB_SHARE:
                    presenter.tryToSendMessage(2, content, contactKey);
                    break;
                default:
                    break;
            }
        }));
    }

    private void showForwardFailedAlert() {
        UiThreadUtil.post(() -> DialogUtil.showOneButtonDialog(this,
                getResources().getString(R.string.im_ec_permission_denied), null));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
