package com.privalio.ui.contact.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.ShowRecentConversationAdapter;
import com.privalio.ui.customize.CommonDialog;
import com.privalio.ui.customize.CustomSelectSearchBar;
import com.privalio.ui.search.activity.SearchMemberToTransmitActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 转发消息时选择联系人的界面
 */
@NBSInstrumented
public class ChooseForwardContactActivity extends ParentActivity implements View.OnClickListener, CustomSelectSearchBar.ISelectChange, TraceFieldInterface {
    /**
     * Request codes for startActivityForResult. handleResult tells the returned pickers apart by
     * these, so each value must stay distinct.
     */
    private static final String TAG = ChooseForwardContactActivity.class.getSimpleName();
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_MESSAGE_IDS = "message_ids";

    public static final int SEARCH_CONTACT_REQUEST = 3333;
    public static final int GET_FROM_ORG_HIERARCHY = 2222;
    public static final int GET_DEPARTMENT_CONTACT_REQUEST = 4444;
    public static final int GET_GROUP_CONTACT_REQUEST = 5555;

    private CustomSelectSearchBar mSelectBar;

    private EditText mSearchInput;
    private ListView mRecentConList;
    private TextView mRecentConTip;

    private long msgID;
    private String msgIDs;

    private List<ConversationMessage> messages = new ArrayList<ConversationMessage>();
    private int forwardSuccessNum = 0;
    private int forwardFailedNum = 0;

    private ShowRecentConversationAdapter showRecentConversationAdapter;

    // 由性能监控组件设置的追踪单元
    private NBSTraceUnit nbsTraceUnit;

    /**
     * Called by the performance monitoring library to hand this activity its trace unit. It has no
     * other use here.
     */
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        nbsTraceUnit = traceUnit;
    }

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_choose_contact_activity);

        initData(savedInstanceState);
        // finish() only schedules the close and does not return. initView still runs, so the views
        // exist even for an activity that is about to close.
        if (!CommonUtil.isValid(this.messages)) {
            ToastUtil.showToast(ErrorConfig.ErrorMessage.EC_NO_SUCH_MESSAGE.getErrorCode());
            finish();
        }

        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only valid ids are saved. A restore with no saved key falls back to the value from the
        // launching intent.
        if (CommonUtil.isValid(msgID)) {
            outState.putLong(EXTRA_MESSAGE_ID, msgID);
        }
        if (CommonUtil.isValid(msgIDs)) {
            outState.putString(EXTRA_MESSAGE_IDS, msgIDs);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The recent conversation list is reloaded every time the activity becomes visible,
        // including after returning from a picker.
        updateView();
    }

    private void initData(Bundle savedInstanceState) {
        // The single id defaults to -1 when the extra is absent. The comma list is null when
        // absent.
        msgID = this.getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);
        msgIDs = this.getIntent().getStringExtra(EXTRA_MESSAGE_IDS);
        // Saved state wins over the intent, so a recreated activity forwards the same messages as
        // before.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(EXTRA_MESSAGE_ID)) {
                msgID = savedInstanceState.getLong(EXTRA_MESSAGE_ID);
            }
            if (savedInstanceState.containsKey(EXTRA_MESSAGE_IDS)) {
                msgIDs = savedInstanceState.getString(EXTRA_MESSAGE_IDS);
            }
        }
        // Both sources can contribute, so messages may hold the single message plus every id from
        // the list. Ids with no message in the pool are silently skipped.
        if (CommonUtil.isValid(msgID)) {
            ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(msgID);
            if (message != null) {
                messages.add(message);
            }
        }
        if (CommonUtil.isValid(msgIDs)) {
            // The list extra is a comma-separated string of numeric ids, for example "12,15,20",
            // which gives three lookups.
            List<Long> tempIDs = StringUtils.getLongArrayFromSplit(msgIDs, ",");
            if (CommonUtil.isValid(tempIDs)) {
                for (long tempID : tempIDs) {
                    ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(tempID);
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }
        }

    }


    private void initView() {
        setTitle(getString(R.string.im_conversation_select_contact));

        mSelectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        mSelectBar.initView(this);

        mRecentConList = (ListView) findViewById(R.id.recent_conversation_list);
        mRecentConList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);

                try {
                    // getItemAtPosition goes through the list's header-aware adapter, so position
                    // counts the header row added in initView.
                    Contact contact = (Contact) parent.getItemAtPosition(position);
                    if (contact != null) {
                        showSendMessageConfirmDialog(contact);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

                NBSEventTraceEngine.onItemClickExit();
            }
        });

        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.im_choose_contact_header_item, null);
        mRecentConTip = (TextView) headView.findViewById(R.id.recent_conversation_tip_id);
        mSearchInput = (EditText) findViewById(R.id.search_input);

        showRecentConversationAdapter = new ShowRecentConversationAdapter(this);
        mRecentConList.addHeaderView(headView);
        mRecentConList.setAdapter(showRecentConversationAdapter);
        headView.findViewById(R.id.select_my_department).setOnClickListener(this);
        headView.findViewById(R.id.select_group).setOnClickListener(this);
        headView.findViewById(R.id.select_org_hierarchy).setOnClickListener(this);
        // The watcher waits for a 1000 ms interval after typing before opening the search screen.
        mSearchInput.addTextChangedListener(new IntervalTextWatcher(mSearchInput, 1000, new IntervalTextWatcher.ITextChange() {
            @Override
            public void onTextChange() {
                gotoSearchLayout();
            }
        }));
    }


    final void gotoSearchLayout() {
        // An empty query does not open the search screen.
        if (CommonUtil.isValid(mSearchInput.getText().toString())) {
            Intent intentSearch = new Intent(ChooseForwardContactActivity.this, SearchMemberToTransmitActivity.class);
            intentSearch.putExtra("extra_search_text", mSearchInput.getText().toString());
            startActivityForResult(intentSearch, SEARCH_CONTACT_REQUEST);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    private void updateView() {
        getContactListFromRecentConversation();
    }


    private void tryToSendMessage(Contact contact) {
        // The counters are reset before any callback is registered. Each message gets its own
        // callback, and the callbacks share these counters.
        if (CommonUtil.isValid(messages)) {
            DialogUtil.showLoadingDialog(this, R.string.IM_TIP_IN_SEND);
            forwardSuccessNum = 0;
            forwardFailedNum = 0;
            for (ConversationMessage message : messages) {
                message.forwardToContact(contact, new ForwardAsyncCallback());
            }
        }
    }

    /**
     * This is reached exactly once per send batch, when the last callback makes success plus
     * failure equal messages.size().
     */
    private void forwardFinish(final int errorCode) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoadingDialog();
                // The activity closes whether forwarding succeeded or failed. The toast is the
                // only report of the outcome.
                finish();
                // All succeeded: a success toast. A single message that failed: the toast shows
                // its own error code. Several messages with any failure: the toast shows the
                // failure count, for example 2 of 5 failed shows "2" followed by the error text.
                if (forwardSuccessNum == messages.size()) {
                    ToastUtil.showToast(getString(R.string.IM_TIP_SEND_SUCCESS));
                } else {
                    if (messages.size() == 1) {
                        ToastUtil.showErrorToast(errorCode);
                    } else {
                        ToastUtil.showToast(forwardFailedNum + getString(R.string.IM_TIP_FORWARD_ERROR));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_my_department:
                Intent intentDepartment = new Intent(this, ShowMyDepartmentActivity.class);
                intentDepartment.putExtra("extra_get_department_contact", true);
                startActivityForResult(intentDepartment, GET_DEPARTMENT_CONTACT_REQUEST);
                break;
            case R.id.select_org_hierarchy:
                Intent intentSelectDepartment = new Intent(this, SendMsgToHierarchyMemberActivity.class);

                startActivityForResult(intentSelectDepartment, GET_FROM_ORG_HIERARCHY);
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                break;
            case R.id.select_group:
                Intent intentTalkGroup = new Intent(this, ShowGroupActivity.class);
                intentTalkGroup.putExtra("extra_origin_activity", "come_form_group_mem_choose_activity");
                startActivityForResult(intentTalkGroup, GET_GROUP_CONTACT_REQUEST);
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,v.getId()" + v.getId());
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSelectChange(List<String> selectContactKeys) {

    }

    /**
     * 处理返回结果
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves this screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                handleResult(requestCode, data);
                Logger.v("OrgCreateActivity", "RESULT_OK");
                break;
        }
    }

    private void handleResult(final int requestCode, final Intent data) {
        switch (requestCode) {
            case GET_FROM_ORG_HIERARCHY:
                handleOrgAction(data);
                break;
            case SEARCH_CONTACT_REQUEST:
                handleSearchContactAction(data);
                break;
            case GET_DEPARTMENT_CONTACT_REQUEST:
                handleDepartmentAction(data);
                break;
            case GET_GROUP_CONTACT_REQUEST:
                handleGroupAction(data);
                break;

            default:
                Logger.w(TAG, "undefined value of switch/case,Activity.RESULT_OK:+requestCode" + requestCode);
                break;
        }
    }

    private void handleSearchContactAction(Intent data) {
        // -1 means the search screen returned no member.
        long memberID = data.getLongExtra("extra_selected_member", -1);
        if (memberID != -1) {
            Contact contact = MemberPool.getInstance().getMemberByID(memberID);
            showSendMessageConfirmDialog(contact);
        }
    }

    // 处理从组织架构回来的数据
    private void handleOrgAction(Intent data) {
        // As with search, -1 means nothing was chosen in the organization picker.
        long memberID = data.getLongExtra("extra_selected_member", -1);
        if (memberID != -1) {
            Contact contact = MemberPool.getInstance().getMemberByID(memberID);
            showSendMessageConfirmDialog(contact);
        }
    }

    private void handleGroupAction(Intent data) {
        Contact contact = GroupPool.getInstance().getGroupById(data.getLongExtra("extra_contact_id", -1));
        showSendMessageConfirmDialog(contact);
    }

    private void handleDepartmentAction(Intent data) {
        Contact contact = DepartmentPool.getInstance().getDepartmentById(data.getLongExtra("extra_contact_id", -1));
        showSendMessageConfirmDialog(contact);
    }


    // 从最近会话中获取联系人的列表
    private void getContactListFromRecentConversation() {
        Job job = new Job() {
            private List<Contact> contactList;

            @Override
            protected void run() {
                // The contact list is built inside run(). The adapter and the tip view are only
                // touched in onPostRun().
                List<Conversation> tempList = ConversationPool.getInstance().getConversationList();
                contactList = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    // Null conversations are skipped. The list keeps the order the pool returns
                    // them in.
                    if (tempList.get(i) != null) {
                        contactList.add(tempList.get(i).getPeerContact());
                    }
                }
            }

            @Override
            protected void onPostRun() {
                // 显示最近会话的联系人列表
                if (CommonUtil.isValid(contactList)) {
                    mRecentConTip.setVisibility(View.VISIBLE);
                    showRecentConversationAdapter.setContactList(contactList);
                    showRecentConversationAdapter.notifyDataSetChanged();
                }
            }
        };
        UIThreadPool.submit(job);
    }


    private void showSendMessageConfirmDialog(Contact contact) {

        checkPermissionBeforeForward(contact);

    }

    private void checkPermissionBeforeForward(final Contact peerContact) {
        // This loading dialog is dismissed in onPostRun after the check, on both the allowed path
        // and the denied path.
        DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING);
        Job job = new Job() {

            @Override
            protected void run() {
                // Every contact type is checked for disbanded. Only discussion groups and
                // departments have the left flag.
                boolean isDisbanded = peerContact.getIsDisbanded();
                boolean isLeft = false;
                if (peerContact instanceof DiscussionGroup) {
                    isLeft = ((DiscussionGroup) peerContact).getIsLeft();
                } else if (peerContact instanceof Department) {
                    isLeft = ((Department) peerContact).getIsLeft();
                }
                boolean isAppAccount = false;
                if (peerContact instanceof AppAccount) {
                    isAppAccount = true;
                }
                boolean isForbidden = false;
                boolean isAdmin = false;
                if (peerContact instanceof DiscussionGroup) {
                    DiscussionGroup group = (DiscussionGroup) peerContact;
                    isForbidden = group.getIsMessageForbidden();
                    // In a discussion group, only the creator is treated as an admin for the
                    // forbidden check.
                    isAdmin = group.isCreator();
                } else if (peerContact instanceof Department) {
                    Department department = (Department) peerContact;
                    long ownerID = Owner.getInstance().getId();
                    isForbidden = department.getIsMessageForbidden();
                    // For a department, either a global admin or an admin of this department
                    // counts, in both cases for the current owner.
                    if (AdminPool.getInstance().isAdmin(ownerID)
                            || DepartmentAdminPool.getInstance().isUserDepartmentAdmin(peerContact.getId(), ownerID)) {
                        isAdmin = true;
                    } else {
                        isAdmin = false;
                    }
                }

                // 状态不合法
                boolean permissionDenied = isDisbanded || isLeft || isAppAccount || (isForbidden && !isAdmin);

                // 判断发消息给部门时如果发现用户不属于该部门则提示权限不足
                if (!permissionDenied) {
                    if (peerContact instanceof Department) {
                        // For a department, the confirm dialog is shown only when the current
                        // owner appears among its sub-members. The early return skips the checks
                        // below.
                        List<Member> subMembers = DepartmentPool.getInstance().getSubMembers(peerContact.getId(), 0);

                        for (Member subMember : subMembers) {
                            if (subMember.getId() == Owner.getInstance().getId()) {
                                // Dialogs are posted through UiThreadUtil, so they are shown from
                                // the UI thread wherever run() executes.
                                showForwardConfirmDialog(peerContact);
                                return;
                            }
                            permissionDenied = true;
                        }
                    }
                }

                if (permissionDenied) {
                    // 禁言，群封禁
                    showForwardFailedAlert();
                } else {
                    // This is reached for non-department contacts that pass the checks above.
                    showForwardConfirmDialog(peerContact);
                }

            }

            @Override
            protected void onPostRun() {
                DialogUtil.dismissLoadingDialog();
            }
        };
        UIThreadPool.submit(job);
    }


    private void showForwardConfirmDialog(final Contact contact) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showTwoBtnDialog(ChooseForwardContactActivity.this, getString(R.string.im_choose_contact_dialog, contact.getName()),
                        new CommonDialog.IDialogTwoClick() {

                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                                // Forwarding starts only after the user confirms with the right
                                // button. The left button just closes the dialog.
                                tryToSendMessage(contact);
                            }
                        });
            }
        });
    }

    private void showForwardFailedAlert() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showOneButtonDialog(ChooseForwardContactActivity.this,
                        getResources().getString(R.string.IM_EC_PERMISSION_DENIED), null);
            }
        });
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
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    private class ForwardAsyncCallback extends AsyncCallback {
        /**
         * onSuccess and onFailure each count one finished message. Whichever callback arrives last
         * triggers forwardFinish.
         */
        @Override
        public void onSuccess(String strJsonData) {
            forwardSuccessNum++;
            if ((forwardFailedNum + forwardSuccessNum) == messages.size()) {
                // -1 is passed when the last callback is a success. An error code from an earlier
                // failure is not kept.
                forwardFinish(-1);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            forwardFailedNum++;
            if ((forwardFailedNum + forwardSuccessNum) == messages.size()) {
                forwardFinish(errorCode);
            }
        }
    }

}
