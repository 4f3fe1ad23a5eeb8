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
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.contact.presenter.ChooseWebShareContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取联系人
 *
 */
@NBSInstrumented
public class ChooseWebShareContactActivity extends ParentActivity implements View.OnClickListener,
        CustomSelectSearchBar.ISelectChange, ChooseWebShareContactPresenter.IViewListener, TraceFieldInterface {

    private static final String TAG = ChooseWebShareContactActivity.class.getSimpleName();
    public static final int SEARCH_CONTACT_REQUEST = 3333;
    public static final int GET_FROM_ORG_HIERARCHY = 2222;
    public static final int GET_DEPARTMENT_CONTACT_REQUEST = 4444;
    public static final int GET_GROUP_CONTACT_REQUEST = 5555;
    public static final String EXTRA_CONTENT = "extra_content";
    private String content = "";

    private TextView recentConversationTip;
    private ShowRecentConversationAdapter showRecentConversationAdapter;
    private CustomSelectSearchBar selectBar;
    private EditText searchInput;
    private ListView recentConversationList;
    private ChooseWebShareContactPresenter presenter;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        // Content must be read before the check below; a saved instance state value overrides the
        // intent extra, so a recreated activity keeps the text it was opened with.
        setContentView(R.layout.im_choose_contact_activity);
        initData(savedInstanceState);
        // An empty or missing share text cannot be sent, so the user is told and the activity is
        // closed.
        if (!CommonUtil.isValid(content)) {
            ToastUtil.showToast(R.string.IM_EC_CLIENT_WEB_SHARE_PARAM_ERROR);
            finish();
        }
        // The presenter is created after the content check and before any view can trigger a send,
        // because the confirm dialog's send action calls it.
        presenter = new ChooseWebShareContactPresenter(this);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a valid content string is saved, so on restore the intent extra is used when
        // nothing was saved.
        if (CommonUtil.isValid(content)) {
            outState.putString(EXTRA_CONTENT, content);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The recent contact list is reloaded every time the activity becomes visible, including
        // after returning from a picker screen.
        updateView();
    }

    /**
     * The saved bundle wins over the intent because it is read second; both use the EXTRA_CONTENT
     * key.
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            content = intent.getStringExtra(EXTRA_CONTENT);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CONTENT)) {
            content = savedInstanceState.getString(EXTRA_CONTENT);
        }
    }

    private void initView() {

        setTitle(getString(R.string.im_conversation_select_contact));

        selectBar = (CustomSelectSearchBar) findViewById(R.id.search_layout);
        selectBar.initView( this);

        recentConversationList = (ListView) findViewById(R.id.recent_conversation_list);
        // Positions count the header view added below, so items are read through the parent rather
        // than the adapter index; a failed cast or lookup is logged and ignored.
        recentConversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                try {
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
        LinearLayout headView = (LinearLayout) this.getLayoutInflater().inflate(
                R.layout.im_choose_contact_header_item, null);
        recentConversationTip = (TextView) headView.findViewById(R.id.recent_conversation_tip_id);
        searchInput = (EditText) findViewById(R.id.search_input);
        showRecentConversationAdapter = new ShowRecentConversationAdapter(this);
        // The header carries the recent-conversation tip and the department, group and
        // organisation shortcuts; it must be added before setAdapter so the list includes it.
        recentConversationList.addHeaderView(headView);
        recentConversationList.setAdapter(showRecentConversationAdapter);
        headView.findViewById(R.id.select_my_department).setOnClickListener(this);
        headView.findViewById(R.id.select_group).setOnClickListener(this);
        headView.findViewById(R.id.select_org_hierarchy).setOnClickListener(this);

        // The watcher fires after a 1000 ms interval, so the search screen opens once typing
        // pauses rather than on every key.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, new IntervalTextWatcher.ITextChange() {
            @Override
            public void onTextChange() {
                gotoSearchLayout();
            }
        }));
    }

    /**
     * Blank input does nothing; otherwise the current text is handed to the search screen, whose
     * chosen member comes back under SEARCH_CONTACT_REQUEST.
     */
    final void gotoSearchLayout() {
        if (CommonUtil.isValid(searchInput.getText().toString())) {
            final Intent intentSearch = new Intent(this, SearchMemberToTransmitActivity.class);
            intentSearch.putExtra("extra_search_text", searchInput.getText().toString());
            startActivityForResult(intentSearch, SEARCH_CONTACT_REQUEST);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    private void updateView() {
        getContactListFromRecentConversation();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each branch opens a picker with its own request code, and handleResult routes the answer
        // by that code.
        final int id = view.getId();
        if (id == R.id.select_group) {
            Intent intentTalkGroup = new Intent(this, ShowGroupActivity.class);
            intentTalkGroup.putExtra("extra_origin_activity", "come_form_group_mem_choose_activity");
            startActivityForResult(intentTalkGroup, GET_GROUP_CONTACT_REQUEST);
            NBSEventTraceEngine.onClickEventExit();
        } else if (id == R.id.select_my_department) {
            final Intent intentDepartment = new Intent(this, ShowMyDepartmentActivity.class);
            intentDepartment.putExtra("extra_get_department_contact", true);
            startActivityForResult(intentDepartment, GET_DEPARTMENT_CONTACT_REQUEST);
            NBSEventTraceEngine.onClickEventExit();
        } else if (id == R.id.select_org_hierarchy) {
            final Intent intentSelectDepartment = new Intent(this, SendMsgToHierarchyMemberActivity.class);
            startActivityForResult(intentSelectDepartment, GET_FROM_ORG_HIERARCHY);
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            Logger.w(TAG, "undefined value of switch/case," + "v.getId()" + view.getId());
            super.onClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Presenter callbacks may arrive off the UI thread, so the dialog and toast work is posted;
     * success closes the activity, failure keeps it open for another try.
     */
    @Override
    public void showSendSuccess() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(getString(R.string.IM_TIP_SEND_SUCCESS));
                finish();
            }
        });
    }

    @Override
    public void showSendFailed() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(R.string.IM_TIP_SEND_FAILED);
            }
        });
    }

    @Override
    public void onSelectChange(List<String> selectContactKeys) {

    }

    /**
     * Cancelled or failed pickers are ignored; only RESULT_OK results are routed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            handleResult(requestCode, data);
            Logger.v("OrgCreateActivity", "RESULT_OK");
        }
    }

    private void handleResult(int requestCode, Intent data) {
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
                Logger.w(TAG, "undefined value of switch/case," + "Activity.RESULT_OK:+requestCode" + requestCode);
                break;
        }
    }

    private void handleSearchContactAction(Intent data) {
        // -1 marks "no member chosen", so nothing is shown in that case.
        final long memberID = data.getLongExtra("extra_selected_member", -1);
        if (memberID != -1) {
            final Contact contact = MemberPool.getInstance().getMemberByID(memberID);
            showSendMessageConfirmDialog(contact);
        }
    }

    /**
     * 组织架构选取联系人
     */
    private void handleOrgAction(Intent data) {
        final long memberID = data.getLongExtra("extra_selected_member", -1);
        if (memberID != -1) {
            final Contact contact = MemberPool.getInstance().getMemberByID(memberID);
            showSendMessageConfirmDialog(contact);
        }
    }

    private void handleGroupAction(Intent data) {
        // The group and department pickers return an id under "extra_contact_id"; -1 is passed to
        // the pool when the extra is absent.
        Contact contact = GroupPool.getInstance().getGroupById(data.getLongExtra(
                "extra_contact_id", -1));
        showSendMessageConfirmDialog(contact);
    }


    /**
     * 获取部门联系人信息
     */
    private void handleDepartmentAction(Intent data) {
        Contact contact = DepartmentPool.getInstance().getDepartmentById(data.getLongExtra(
                "extra_contact_id", -1));
        showSendMessageConfirmDialog(contact);
    }


    /**
     * Conversations are read on a background job; the list and tip are only updated in onPostRun,
     * and only when at least one contact was found.
     */
    private void getContactListFromRecentConversation() {
        Job job = new Job() {

            private List<Contact> contactList;

            @Override
            protected void run() {
                List<Conversation> tempList = ConversationPool.getInstance().getConversationList();
                contactList = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {

                    // Null conversations are skipped; each remaining one contributes its peer
                    // contact.
                    if (tempList.get(i) != null) {
                        contactList.add(tempList.get(i).getPeerContact());
                    }
                }
            }

            @Override
            protected void onPostRun() {
                if (CommonUtil.isValid(contactList)) {
                    recentConversationTip.setVisibility(View.VISIBLE);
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

    /**
     * The loading dialog is shown at once and dismissed in onPostRun; the checks run in the job,
     * which posts the resulting dialog to the UI thread itself.
     */
    private void checkPermissionBeforeForward(final Contact peerContact) {
        DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING);
        Job job = new Job() {
            @Override
            protected void run() {
                // Sending is refused when the contact is disbanded, when the user has left the
                // group or department, or when the contact is an app account.
                boolean isDisbanded = peerContact.getIsDisbanded();
                boolean isLeft = false;
                if (peerContact instanceof DiscussionGroup) {
                    DiscussionGroup discussionGroup = (DiscussionGroup) peerContact;
                    isLeft = discussionGroup.getIsLeft();
                } else if (peerContact instanceof Department) {
                    Department department = (Department) peerContact;
                    isLeft = department.getIsLeft();
                }
                boolean isAppAccount = false;
                if (peerContact instanceof AppAccount) {
                    isAppAccount = true;
                }

                boolean permissionDenied = false;
                if (isDisbanded || isLeft || isAppAccount) {
                    permissionDenied = true;
                }
                if (!permissionDenied) {
                    // For a department, the confirm dialog is shown as soon as the current owner
                    // is found among its members; the method returns so no second dialog appears.
                    if (peerContact instanceof Department) {
                        List<Member> subMembers = DepartmentPool.getInstance().getSubMembers(
                                peerContact.getId(), 0);
                        for (Member subMember : subMembers) {
                            if (subMember.getId() == Owner.getInstance().getId()) {
                                showForwardConfirmDialog(peerContact);
                                return;
                            }
                            permissionDenied = true;
                        }
                    }
                }
                if (permissionDenied) {
                    showForwardFailedAlert();
                } else {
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

    /**
     * The confirm text names the contact; choosing the right button shows a sending dialog and
     * passes the share content to the presenter, whose result arrives through showSendSuccess or
     * showSendFailed.
     */
    private void showForwardConfirmDialog(final Contact contact) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showTwoBtnDialog(ChooseWebShareContactActivity.this, getString(R.string.im_choose_contact_dialog, contact.getName()),
                        new CommonDialog.IDialogTwoClick() {
                                    @Override
                                    public void onLeftClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        dialog.dismiss();
                                        DialogUtil.showLoadingDialog(ChooseWebShareContactActivity.this, R.string.IM_TIP_IN_SEND);
                                        presenter.tryToSendMessage(content, contact);
                                    }
                                }
                );
            }
        });
    }

    /**
     * The alert has one button and no callback, so the user stays on this screen to pick another
     * contact.
     */
    private void showForwardFailedAlert() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {

                DialogUtil.showOneButtonDialog(ChooseWebShareContactActivity.this, getResources()
                        .getString(R.string.IM_EC_PERMISSION_DENIED), null);
            }
        });
    }


    /**
     * The tracing engine is started after the base activity is created so the trace is tied to
     * this class name.
     */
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

    /**
     * Reports the stop to the application state monitor before the base class handles it,
     * mirroring the start report in onStart.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
