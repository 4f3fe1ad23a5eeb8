package com.garriVex.ui.contact.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.garriVex.R;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.contact.adapter.ShowRecentConversationAdapter;
import com.garriVex.ui.contact.fragment.ContactGroupFragment;
import com.privalio.ui.customize.CommonDialog;
import com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment;
import com.garriVex.ui.select.view.SearchSelectMemberLayout;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.contact.ChooseWebShareContactPresenter;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick one recent single chat, group or organisation member and, after a permission
 * check and confirmation, sends the shared content to that one target.
 */
public class ChooseWebShareContactActivity extends ParentActivity implements View.OnClickListener, ChooseWebShareContactPresenter.IViewListener {

    public static final String EXTRA_CONTENT = "extra_content";

    private ContactGroupFragment contactGroupFragment;
    private SelectUserFromHierarchyFragment selectUserFromHierarchyFragment;

    private static final String TAG = ChooseWebShareContactActivity.class.getSimpleName();

    private ChooseWebShareContactPresenter presenter;
    /**
     * Starts empty so the validity check in creation fails when neither the intent nor saved state
     * supplied content.
     */
    private String content = "";

    private ListView recentConversationList;
    private ShowRecentConversationAdapter showRecentConversationAdapter;
    private SearchSelectMemberLayout searchSelectMemberLayout;

    private TextView recentConversationTip;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_garrivex_choose_contact_activity);

        initData(savedInstanceState);

        // Without content there is nothing to send, so the screen closes; execution still
        // continues through initView below because finish does not return early.
        if (!CommonUtil.isValid(content)) {
            ToastUtil.showErrorToast(R.string.IM_EC_CLIENT_WEB_SHARE_PARAM_ERROR);
            finish();
        }

        presenter = new ChooseWebShareContactPresenter(this);

        initView();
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
        // Content is saved so a recreated activity can restore it in initData even if the intent
        // no longer carries it.
        if (CommonUtil.isValid(content)) {
            outState.putString(EXTRA_CONTENT, content);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the recent list is reloaded each time the screen returns to the
        // foreground.
        updateView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Fragments restored by the system lose their listeners, so they are looked up by tag and
        // re-wired here.
        super.onRestoreInstanceState(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();

        selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) fragmentManager.findFragmentByTag("SelectUserFromHierarchyFragment");
        initSelectUserFromHierarchyFragment();

        contactGroupFragment = (ContactGroupFragment) fragmentManager.findFragmentByTag("ContactGroupFragment");
        initContactGroupFragment();
    }


    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra(EXTRA_CONTENT)) {
            content = intent.getStringExtra(EXTRA_CONTENT);
        }

        // Saved state is read after the intent, so a saved value overrides the intent extra.
        if (null != savedInstanceState && savedInstanceState.containsKey(EXTRA_CONTENT)) {
            content = savedInstanceState.getString(EXTRA_CONTENT);
        }
    }

    private void initView() {

        setTitle(R.string.im_conversation_select_contact);

        searchSelectMemberLayout = findViewById(R.id.search_select_member_layout);
        recentConversationList = findViewById(R.id.recent_conversation_list);
        recentConversationList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // Items hold bare user IDs, which are turned into a user key before the permission
                // check.
                String userID = (String) parent.getItemAtPosition(position);
                if (userID != null) {
                    showSendMessageConfirmDialog(Contact.getUserKey(userID));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        });

        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.im_garrivex_choose_contact_header_item, null);
        recentConversationTip = headView.findViewById(R.id.recent_conversation_tip_id);

        showRecentConversationAdapter = new ShowRecentConversationAdapter(this);

        recentConversationList.addHeaderView(headView);

        recentConversationList.setAdapter(showRecentConversationAdapter);

        headView.findViewById(R.id.select_group).setOnClickListener(this);
        headView.findViewById(R.id.select_org_hierarchy).setOnClickListener(this);

        searchSelectMemberLayout.setViewListener(new SearchSelectMemberLayout.IViewListener() {
            @Override
            public boolean canUserSelect(String user) {
                return true;
            }

            @Override
            public void onUserSelect(String userID) {
                if (CommonUtil.isValid(userID)) {
                    showSendMessageConfirmDialog(userID);
                }
            }

            @Override
            public void onUserUnSelect(String userID) {
            }

            @Override
            public void onSearchOpen() {
                recentConversationList.setVisibility(View.GONE);
                // Search always works in single-select mode with nothing preselected, matching the
                // one-target send.
                searchSelectMemberLayout.setIsSelectOne(true);
                searchSelectMemberLayout.setSelectContactKeys(null);
            }

            @Override
            public void onSearchClose() {
                recentConversationList.setVisibility(View.VISIBLE);
            }
        });
    }


    private void updateView() {
        getContactListFromRecentConversation();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.actionbar_left_icon) {
            goBack();
        } else if (viewId == R.id.select_group) {
            // Reuses an existing fragment with this tag so repeated taps do not stack duplicate
            // fragments.
            contactGroupFragment = (ContactGroupFragment) getSupportFragmentManager().findFragmentByTag("ContactGroupFragment");
            if (null == contactGroupFragment) {
                contactGroupFragment = new ContactGroupFragment();
                FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, contactGroupFragment, "ContactGroupFragment");
            }
            initContactGroupFragment();
            setTitle(R.string.im_select_group);
        } else if (viewId == R.id.select_org_hierarchy) {
            selectUserFromHierarchyFragment = (SelectUserFromHierarchyFragment) getSupportFragmentManager().findFragmentByTag("SelectUserFromHierarchyFragment");
            if (null == selectUserFromHierarchyFragment) {
                selectUserFromHierarchyFragment = new SelectUserFromHierarchyFragment();
                Bundle bundle = new Bundle();
                // Restricts the hierarchy picker to a single selection, since only the first
                // chosen contact is used.
                bundle.putBoolean("extra_is_select_one", true);
                selectUserFromHierarchyFragment.setArguments(bundle);
                FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, selectUserFromHierarchyFragment, "SelectUserFromHierarchyFragment");
            }
            initSelectUserFromHierarchyFragment();
        } else {
            Logger.w(TAG, "undefined value of switch/case,v.getId()" + v.getId());
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The group fragment is closed before the hierarchy fragment; the hierarchy fragment
        // handles its own back navigation, and only when neither is open does the activity finish.
        if (null != contactGroupFragment) {
            FragmentController.removeFragment(getSupportFragmentManager(), contactGroupFragment);
            contactGroupFragment = null;
            setTitle(R.string.im_conversation_select_contact);
        } else if (null != selectUserFromHierarchyFragment) {
            selectUserFromHierarchyFragment.goBack();
        } else {
            finish();
        }
    }


    private void initSelectUserFromHierarchyFragment() {
        if (null != selectUserFromHierarchyFragment) {
            selectUserFromHierarchyFragment.setViewListener(new SelectUserFromHierarchyFragment.IViewListener() {
                @Override
                public void clickOkay(List<String> selectedContacts, int currentLevel) {
                    handleOrgHierarchyResult(selectedContacts, true);
                }

                @Override
                public void clickCancel(List<String> selectedContacts, int currentLevel) {
                    handleOrgHierarchyResult(selectedContacts, false);
                    FragmentController.removeFragment(getSupportFragmentManager(), selectUserFromHierarchyFragment);
                    selectUserFromHierarchyFragment = null;
                }
            });
        }
    }


    private void initContactGroupFragment() {
        if (null != contactGroupFragment) {

            contactGroupFragment.setViewListener(this::handleGroupResult);
        }
    }

    @Override
    public void showSendSuccess() {
        // Presenter callbacks may arrive off the UI thread, so dialog and toast work is posted to
        // it.
        UiThreadUtil.post(() -> {
            DialogUtil.dismissLoadingDialog();
            ToastUtil.showToast(getString(R.string.IM_TIP_SEND_SUCCESS));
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

    private void handleOrgHierarchyResult(List<String> selectedContacts, boolean isOK) {
        if (isOK && CommonUtil.isValid(selectedContacts)) {
            // Only the first entry is used; an empty or invalid list sends nothing.
            String contactKey = selectedContacts.get(0);
            if (null != contactKey) {
                showSendMessageConfirmDialog(contactKey);
            }
        }
    }

    final void handleGroupResult(String groupId) {
        if (CommonUtil.isValid(groupId)) {
            String groupKey = Contact.getGroupKey(groupId);
            showSendMessageConfirmDialog(groupKey);
        }
    }


    private void getContactListFromRecentConversation() {
        Job recentConversationGetJob = new Job() {
            private List<String> contactIDList;

            @Override
            protected void run() {
                // Recreated on each run so results from a previous load are not appended to.
                contactIDList = new ArrayList<>();

                Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
                if (CommonUtil.isValid(conversationMap)) {
                    for (EMConversation conversation : conversationMap.values()) {
                        //只列出单聊会话，群聊会话不列出
                        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                            // System-user conversations are excluded so content cannot be shared
                            // to them.
                            if (!Contact.isSystemUser(conversation.conversationId())) {
                                contactIDList.add(conversation.conversationId());
                            }
                        }
                    }
                }
            }

            @Override
            protected void onPostRun() {
                // When no conversations qualify, the tip stays in its layout state and the adapter
                // keeps its previous list.
                if (CommonUtil.isValid(contactIDList)) {
                    recentConversationTip.setVisibility(View.VISIBLE);
                    showRecentConversationAdapter.setContactList(contactIDList);
                    showRecentConversationAdapter.notifyDataSetChanged();
                }
            }
        };

        UIThreadPool.submit(recentConversationGetJob);
    }


    /**
     * No dialog is shown directly; the permission check decides whether a confirm dialog or a
     * denial alert appears.
     */
    private void showSendMessageConfirmDialog(final String contactKey) {
        checkPermissionBeforeForward(contactKey);
    }

    private void checkPermissionBeforeForward(final String contactKey) {
        // The loading dialog is shown before the background check and dismissed in onPostRun
        // whatever the outcome.
        DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING);
        Job job = new Job() {
            @Override
            protected void run() {
                // Runs inside the job, so both result dialogs post themselves to the UI thread.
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
        };

        UIThreadPool.submit(job);
    }


    private void showForwardConfirmDialog(final String contactKey) {
        // The bare ID is the fallback label when no user or group name can be found.
        String targetName = Contact.getIDFromKey(contactKey);
        // Type 1 is looked up as a user and type 2 as a group; any other type shows the raw ID.
        switch (Contact.getTypeFromKey(contactKey)) {
            case 1:
                User user = UserPool.getInstance().getUserById(targetName);
                if (null != user && CommonUtil.isValid(user.getName())) {
                    targetName = user.getName();
                }
                break;
            case 2:
                EMGroup group = EMClient.getInstance().groupManager().getGroup(targetName);
                if (null != group && CommonUtil.isValid(group.getGroupName())) {
                    targetName = group.getGroupName();
                }
                break;
        }

        final String userName = targetName;
        UiThreadUtil.post(() -> DialogUtil.showTwoBtnDialog(this, getString(R.string.im_decide_to_send_tip, userName), new CommonDialog.IDialogTwoClick() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                DialogUtil.showLoadingDialog(ChooseWebShareContactActivity.this, R.string.IM_TIP_IN_SEND);
                // The loading dialog shown here is dismissed by showSendSuccess or showSendFailed.
                presenter.tryToSendMessage(content, contactKey);
            }
        }));

    }

    private void showForwardFailedAlert() {
        UiThreadUtil.post(() -> DialogUtil.showOneButtonDialog(this, getResources().getString(R.string.IM_EC_PERMISSION_DENIED), null));
    }


}
