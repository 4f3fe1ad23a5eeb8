package com.privalio.ui.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.search.activity.SearchSelectMemberActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class CreateConversationActivity extends ParentActivity
        implements TraceFieldInterface, View.OnClickListener, CustomSelectSearchBar.ISelectChange {
    public static final String TAG = CreateConversationActivity.class.getSimpleName();
    public final static int GET_FROM_ORG_HIERARCHY = 2222;
    public final static int SEARCH_CONTACT_REQUEST = 3333;
    public final static int GET_CONTACT_REQUEST = 4444;
    private CustomSelectSearchBar selectBar;
    private EditText searchInput;
    private List<String> selectContactKeys;
    private Set<Long> existMemberIDs;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_conversation_create);
        selectContactKeys = new ArrayList<>();
        existMemberIDs = new HashSet<>();
        // The owner counts as an existing member from the start, so pickers can mark the owner and
        // the OK count leaves them out.
        existMemberIDs.add(Owner.getInstance().getId());
        initView();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Runs on every start, after returning from any picker too, so the search bar and OK
        // button show the current selection.
        updateView();
    }

    private void initView() {
        setTitle(getString(R.string.im_conversation_select_contact));
        showRightTextBtn(true);
        setRightTextContent(SkinProperties.getInstance().getTitleBarOkText());
        selectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        selectBar.initView(this);
        searchInput = findViewById(R.id.search_input);
        findViewById(R.id.select_my_department).setOnClickListener(this);
        findViewById(R.id.select_group).setOnClickListener(this);
        findViewById(R.id.select_org_hierarchy).setOnClickListener(this);
        // Search opens only after the 1000 ms interval used by IntervalTextWatcher, and only for
        // non-empty text (see gotoSearchLayout).
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000,  () -> gotoSearchLayout()));
    }

    final void gotoSearchLayout() {
        if (CommonUtil.isValid(searchInput.getText().toString())) {
            Intent intentSearch = new Intent(this, SearchSelectMemberActivity.class);
            // Sends the current selection and the existing member IDs, the owner at least, so the
            // search screen can mark them; the limit of 1000 matches the org hierarchy picker.
            intentSearch.putExtra("extra_selected_contact_keys", StringUtils.joinArrayString(selectContactKeys, ","));
            intentSearch.putExtra("extra_exist_member", StringUtils.join(existMemberIDs, ","));
            intentSearch.putExtra("extra_max_member_num", 1000);
            intentSearch.putExtra("extra_max_member_tip", getString(R.string.im_group_max_num_of_one_add));
            intentSearch.putExtra("extra_search_text", searchInput.getText().toString());
            startActivityForResult(intentSearch, SEARCH_CONTACT_REQUEST);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    private void updateView() {
        selectBar.setSelectContacts(selectContactKeys);
        selectBar.setSelectChangeListener(this);
        updateRightText();
    }

    private void updateRightText() {
        // The count shown on the OK button leaves out existMemberIDs, which always contains the
        // owner, so selecting only yourself leaves the button in its disabled color and shows no
        // number.
        Set<Long> memberIDs = DataStore.getMemberIDsFromKeyList(selectContactKeys);
        if (CommonUtil.isValid(existMemberIDs))
            memberIDs.removeAll(existMemberIDs);

        if (CommonUtil.isValid(memberIDs)) {
            getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
            setRightTextContent(getString(SkinProperties.getInstance().getTitleBarOkText()) +
                    StringUtils.getNumFormatString(memberIDs.size()));
        } else {
            getRightText().setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
            setRightTextContent(getString(SkinProperties.getInstance().getTitleBarOkText()));
        }
    }

    private void gotoSingleChatActivity(Member member) {
        Logger.v(TAG, "goChatActivity, conversationKey:" + member.getContactKey() +
                ", orgId:" + OrgPool.getInstance().getCurrentOrgID());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("extra_conversation_key", member.getContactKey());
        startActivity(intent);
        finish();
    }

    private void addNewGroupAndConversation() {
        if (CommonUtil.isValid(selectContactKeys)) {
            // Works on a copy so that appending the owner's key does not show the owner as a
            // selected contact in the search bar.
            List<String> idList = new ArrayList<>();
            idList.addAll(selectContactKeys);
            String myKey = Contact.getContactKey(Owner.getInstance().getId(), Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
            // The owner's key is appended only when the selection lacks it, so the owner is never
            // sent twice and always ends up in the member list passed to addGroup.
            if (!idList.contains(myKey)) { // add owner at last of the group
                idList.add(myKey);
            }

            DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING);
            GroupManager.addGroup(OrgPool.getInstance().getCurrentOrgID(), "", "", idList, new AsyncCallback() {
                @Override
                public void onSuccess(String strGroupId) {
                    // Long.parseLong throws NumberFormatException on a null or non-numeric id, and
                    // that exception escapes onSuccess.
                    Long groupId = Long.parseLong(strGroupId);
                    Contact curGroupContact = GroupPool.getInstance().getGroupById(groupId);
                    // If the new group is not yet in GroupPool, nothing happens here: the screen
                    // stays open and only onFinish dismisses the loading dialog.
                    if (curGroupContact != null) {
                        // The callback may arrive off the main thread, so starting the chat and
                        // finishing this screen are posted to the UI thread.
                        UiThreadUtil.post(()->{
                            Logger.v(TAG, "goChatActivity, conversationKey:" + curGroupContact.getContactKey() +
                                    ", orgId:" + OrgPool.getInstance().getCurrentOrgID());
                            Intent intent = new Intent(CreateConversationActivity.this, ChatActivity.class);
                            intent.putExtra("extra_conversation_key", curGroupContact.getContactKey());
                            CreateConversationActivity.this.startActivity(intent);
                            finish();
                        });
                    }
                }

                @Override
                public void onFinish() {
                    // The loading dialog shown before addGroup is dismissed here, on the UI
                    // thread.
                    UiThreadUtil.post(()->{
                        DialogUtil.dismissLoadingDialog();
                    });
                }

                @Override
                public void onFailure(final int errorCode) {
                    UiThreadUtil.post(()->{
                        showToast(errorCode);
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below must call onClickEventExit before it returns, so each enter has a
        // matching exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.select_group) {
            Intent intentTalkGroup = new Intent(this, ShowGroupActivity.class);
            intentTalkGroup.putExtra("extra_origin_activity", "come_form_group_mem_edit_activity");
            // Results with GET_CONTACT_REQUEST are not handled in onActivityResult, where they
            // only log a warning.
            startActivityForResult(intentTalkGroup, GET_CONTACT_REQUEST);
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (i == R.id.select_my_department) {
            Intent intentDepartment = new Intent(this, ShowMyDepartmentActivity.class);
            startActivityForResult(intentDepartment, GET_CONTACT_REQUEST);
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (i == R.id.select_org_hierarchy) {
            Intent intentSelectDepartment = new Intent(this, SelectMemberFromOrgHierarchyActivity.class);
            intentSelectDepartment.putExtra("extra_selected_contact_keys", StringUtils.joinArrayString(selectContactKeys, ","));
            intentSelectDepartment.putExtra("extra_exist_member", StringUtils.join(existMemberIDs, ","));
            intentSelectDepartment.putExtra("extra_max_member_num", 1000);
            intentSelectDepartment.putExtra("extra_max_member_tip", getString(R.string.im_group_max_num_of_one_add));
            startActivityForResult(intentSelectDepartment, GET_FROM_ORG_HIERARCHY);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (i == R.id.actionbar_right_text) {
            // OK does nothing with an empty selection, which matches the disabled color set in
            // updateRightText.
            if (CommonUtil.isValid(selectContactKeys)) {
                clickOkay();
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens a single chat for one selected member, otherwise creates a group chat.
     */
    private void clickOkay() {
        // Only an empty list opens the owner's own chat, but onClick reaches this method only when
        // the list is non-empty; the empty case is reachable only through the extra_click_ok
        // result path.
        if (selectContactKeys != null) {
            if (selectContactKeys.isEmpty()) {
                gotoSingleChatActivity(MemberPool.getInstance().getMemberByID(Owner.getInstance().getId()));
            } else {
                AbstractMap.SimpleEntry<Long, Integer> firstKeyInfo = Conversation.getInfoFromKey(selectContactKeys.get(0));
                // A single key opens a one-to-one chat only when it is a member key; a single
                // group or department key still falls through to creating a new group.
                if (selectContactKeys.size() == 1 && firstKeyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                    gotoSingleChatActivity(MemberPool.getInstance().getMemberByID(firstKeyInfo.getKey()));
                } else {
                    addNewGroupAndConversation();
                }
            }
        }
    }

    @Override
    public void onSelectChange(List<String> selectContactKeys) {
        updateRightText();
        selectBar.updateView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_FROM_ORG_HIERARCHY:
                    handleOrgHierarchyRequest(data);
                    break;
                case SEARCH_CONTACT_REQUEST:
                    handleSearchRequest(data);
                    break;
                default:
                    Logger.w(TAG, "undefined value of switch/case,Activity.RESULT_OK:+requestCode" + requestCode);
                    break;
            }
            Logger.v("OrgCreateActivity", "RESULT_OK");
        }
    }

    private void handleSearchRequest(Intent data) {

        String contactKeys = data.getStringExtra("extra_selected_contact_keys");
        // An empty or missing key string from search leaves the current selection untouched; an
        // empty string from the org hierarchy (see 273) clears it instead.
        if (CommonUtil.isValid(contactKeys)) {
            if (selectContactKeys == null) selectContactKeys = new ArrayList<>();
            selectContactKeys.clear();
            ArrayList<String> tempKeys = StringUtils.getStringListFromSplit(contactKeys, ",");
            if (CommonUtil.isValid(tempKeys)) {
                selectContactKeys.addAll(tempKeys);
            }
        }
        // Runs even when the selection did not change, so the OK button and search bar always
        // refresh after returning.
        onSelectChange(selectContactKeys);
        if (data.getBooleanExtra("extra_click_ok", false)) {
            clickOkay();
        } else if (data.getBooleanExtra("extra_click_cancel", false)) {
            // Clearing the text starts the interval watcher again; gotoSearchLayout ignores empty
            // input, so search does not reopen.
            searchInput.setText("");
        }
    }

    private void handleOrgHierarchyRequest(Intent data) {
        String contactKeys = data.getStringExtra("extra_selected_contact_keys");
        // Only a null extra keeps the old selection, so an empty string clears every selected
        // contact.
        if (contactKeys != null) {
            if (selectContactKeys == null) selectContactKeys = new ArrayList<>();
            selectContactKeys.clear();
            ArrayList<String> tempKeys = StringUtils.getStringListFromSplit(contactKeys, ",");
            if (CommonUtil.isValid(tempKeys)) {
                selectContactKeys.addAll(tempKeys);
            }
        }
        onSelectChange(selectContactKeys);
        if (data.getBooleanExtra("extra_click_ok", false)) {
            clickOkay();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
