package com.privalio.ui.organization.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.chat.activity.ChatAllImageActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.SwitchView;
import com.privalio.ui.organization.adapter.DepartmentDetailMemberAdapter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.user.EventDepartmentAdminUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.organization.presenter.DepartmentDetailPresenter;

import java.util.List;

@NBSInstrumented
public class DepartmentDetailActivity extends ParentActivity implements DepartmentDetailPresenter.IViewListener, TraceFieldInterface {

    private static final String TAG = DepartmentDetailActivity.class.getSimpleName();

    private static final int PAGE_COUNT = 50;

    private DepartmentDetailPresenter presenter;
    private DepartmentDetailMemberAdapter memberAdapter;

    //common views
    private RelativeLayout dataLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private CustomErrorView errorLayout = null;

    //member
    private PullToRefreshListView memberListView;
    private View mEmptyView;
    private View blankView;
    private View sendChatButton;

    //header view
    private TextView departmentNameView;
    private RelativeLayout announcementLayout;
    private TextView announcementContentView;
    private TextView announcementNoSetView;

    private ViewGroup disturbLayout;
    private ViewGroup stuckLayout;
    private ViewGroup forbiddenLayout;
    private SwitchView disturbSwitchIcon;
    private SwitchView stuckSwitchIcon;
    private SwitchView forbiddenSwitchIcon;
    private ViewGroup chatImageLayout;

    //extra
    private long departmentID = -1;
    private String conversationKey;
    private Boolean isFromChat = false;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_department_detail);
        departmentID = this.getIntent().getLongExtra("extra_contact_id", -1);
        isFromChat = this.getIntent().getBooleanExtra("is_from_chat", false);
        // Saved state overrides the launching intent, keeping the same department and mode after
        // the activity is recreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extra_contact_id")) {
                departmentID = savedInstanceState.getLong("extra_contact_id");
            }

            if (savedInstanceState.containsKey("is_from_chat")) {
                isFromChat = savedInstanceState.getBoolean("is_from_chat");
            }
        }

        // The key is built from the id and the department ordinal, so the same key is used for the
        // contact lookup, the chat screen and the image screen. A departmentID of -1 (extra
        // absent) still produces a key and is rejected by the lookup below.
        conversationKey = Contact.getContactKey(departmentID, Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
        Contact contact = DataStore.getContactByKey(conversationKey);
        if(null == contact || !(contact instanceof Department)) {
            Logger.e(TAG, "contact is null or not department");
            this.showToast(this.getString(R.string.IM_CHAT_MEMBER_DEPARTMENT_DISBANDED));
            this.finish();
        } else {
            this.initView();
        }

        // The presenter is created and refreshView runs even after finish() on a missing or
        // non-department contact. In that case initView never ran, so every view field is still
        // null and any view callback the presenter makes will dereference null.
        presenter = new DepartmentDetailPresenter(departmentID, this);
        this.refreshView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the intent extras read in initOnCreateObject, so recreation restores
        // what the intent supplied.
        outState.putLong("extra_contact_id", departmentID);
        outState.putBoolean("is_from_chat", isFromChat);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // onStart depends on presenter being assigned in initOnCreateObject, which runs before
        // onStart.
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the framework's own destroy handling.
        presenter.onDestroy();
    }

    final void refreshView() {
        presenter.refreshView();
    }

    private void initView() {
        setTitle(this.getString(R.string.im_title_department_detail_activity));

        dataLayout = (RelativeLayout) this.findViewById(R.id.data_layout);
        // The data layout stays hidden until updateMemberView reveals it once the header data is
        // ready.
        dataLayout.setVisibility(View.GONE);

        loadingLayout = (RelativeLayout) this.findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) this.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        errorLayout = (CustomErrorView) this.findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> {
            refreshView();
        });

        memberListView = (PullToRefreshListView) this.findViewById(R.id.member_list);
        // Only pull-from-end is enabled, so the gesture means "load more", never "reload from
        // top".
        memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        memberAdapter = new DepartmentDetailMemberAdapter(this);
        memberListView.setAdapter(memberAdapter);
        // The header must be added after memberListView is found, because initHeaderView attaches
        // to its inner ListView.
        initHeaderView();

        sendChatButton = this.findViewById(R.id.detail_send_message);
        sendChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Membership is checked first; a member who has left gets a permission toast
                // instead of the chat, and a non-member gets the speaking tip.
                if (presenter.isInDepartment()) {
                    if (presenter.isLeftDepartment()) {
                        showToast(getString(R.string.IM_EC_PERMISSION_DENIED));
                    } else {
                        goChatActivity();
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.IM_TIP_DEPARTMENT_MEMBER_SPEAK));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Load the next page only while every fetched page was full
        memberListView.setOnRefreshListener(reFreshView -> {
            int size = presenter.getKeyListSize();
            // A short last page means the list is exhausted. Example: 120 keys gives 120 % 50 =
            // 20, so no fetch and the "no more" tip. 100 keys gives page 3. An exact multiple
            // always asks for another page, so a department of exactly 50 members triggers one
            // extra fetch whose result is the same list. Zero keys also passes and asks for page
            // 1.
            if (size % PAGE_COUNT == 0) {
                int page = (size / PAGE_COUNT) + 1;
                presenter.fetchMembers(page, PAGE_COUNT);
            } else {
                showFullTip();
            }
        });

        memberAdapter.setGoToMemberDetailListener((long memberId) -> {
            gotoMemberDetailActivity(memberId);
        });

        memberAdapter.setGoToSubDepartmentListener((long depId) -> {
            gotoSubDepartmentActivity(depId);
        });
    }

    private void initHeaderView() {
        View headerView = View.inflate(this, R.layout.im_department_detail_head, null);
        this.departmentNameView = (TextView) headerView.findViewById(R.id.detail_name);
        this.announcementLayout = (RelativeLayout) headerView.findViewById(R.id.announcement_layout);
        this.announcementContentView = (TextView) headerView.findViewById(R.id.announcement_content);
        this.announcementNoSetView = (TextView) headerView.findViewById(R.id.announcement_noset);

        this.disturbLayout = (ViewGroup) headerView.findViewById(R.id.disturb_layout);
        this.disturbSwitchIcon = (SwitchView) headerView.findViewById(R.id.disturb_switch);
        this.stuckLayout = (ViewGroup) headerView.findViewById(R.id.stuck_layout);
        this.stuckSwitchIcon = (SwitchView) headerView.findViewById(R.id.stuck_switch);
        this.forbiddenLayout = (ViewGroup) headerView.findViewById(R.id.forbidden_layout);
        this.forbiddenSwitchIcon = (SwitchView) headerView.findViewById(R.id.forbidden_switch);
        this.chatImageLayout = (ViewGroup) headerView.findViewById(R.id.chat_image_layout);
        blankView = headerView.findViewById(R.id.blank_view);
        mEmptyView = headerView.findViewById(R.id.empty_layout);
        // The header scrolls with the member rows, so all header controls live inside the list.
        memberListView.getRefreshableView().addHeaderView(headerView);

        this.announcementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.handleAnnouncementClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        this.disturbSwitchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.changeConversationDisturb();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        this.stuckSwitchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.changeConversationStuck();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        this.forbiddenSwitchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.changeDepartmentForbidden();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        this.chatImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                gotoChatImageActivity();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Called by the presenter possibly off the main thread, hence the post. Mute and pin controls
     * and the image shortcut only exist when opened from a chat; otherwise a spacer takes their
     * place.
     */
    @Override
    public void updateHeadView(boolean isAdmin, boolean isInDepartment, String departmentName, String announcement,
                                   boolean isNotDisturb, boolean isStuck, boolean isForbidden) {
        UiThreadUtil.post(() -> {
            departmentNameView.setText(departmentName);
            updateAnnouncementView(announcement, isAdmin, isInDepartment);
            updateForbiddenView(isForbidden, isAdmin);
            if (isFromChat) {
                disturbLayout.setVisibility(View.VISIBLE);
                stuckLayout.setVisibility(View.VISIBLE);
                chatImageLayout.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                updateDisturbSwitch(isNotDisturb);
                updateStuckSwitch(isStuck);
            } else {
                disturbLayout.setVisibility(View.GONE);
                stuckLayout.setVisibility(View.GONE);
                chatImageLayout.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The announcement row is hidden only when the user is neither a member nor an admin. An empty
     * or null announcement shows the "not set" label instead of the text. This method touches
     * views directly, so callers outside updateHeadView must already be on the main thread.
     */
    @Override
    public void updateAnnouncementView(String announcement, boolean isAdmin, boolean isOwnerInDepartment) {
        if (!isOwnerInDepartment && !isAdmin) {
            this.announcementLayout.setVisibility(View.GONE);
        } else {
            this.announcementLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(announcement)) {
                this.announcementContentView.setVisibility(View.GONE);
                this.announcementNoSetView.setVisibility(View.VISIBLE);
            } else {
                this.announcementContentView.setVisibility(View.VISIBLE);
                this.announcementNoSetView.setVisibility(View.GONE);
                this.announcementContentView.setText(announcement);
            }
        }
    }

    /**
     * Only admins see the mute-all switch; for others its checked state is left unchanged.
     */
    private void updateForbiddenView(boolean isForbidden, boolean isAdmin) {
        if (isAdmin) {
            forbiddenLayout.setVisibility(View.VISIBLE);
            forbiddenSwitchIcon.setChecked(isForbidden);
        } else {
            forbiddenLayout.setVisibility(View.GONE);
        }
    }

    private void goChatActivity() {
        Logger.v(TAG, "goChatActivity, conversationKey:" + conversationKey +", orgId:"+ OrgPool.getInstance().getCurrentOrgID());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("extra_conversation_key", conversationKey);
        startActivity(intent);
    }

    private void gotoMemberDetailActivity(long contactID) {
        Intent intent = new Intent(this, MemberDetailActivity.class);
        intent.putExtra("extra_contact_id", contactID);
        intent.putExtra("is_from_chat", isFromChat);
        startActivity(intent);
    }

    private void gotoSubDepartmentActivity(long depId) {
        Intent intent = new Intent(this, DepartmentDetailActivity.class);
        intent.putExtra("extra_contact_id", depId);
        intent.putExtra("is_from_chat", isFromChat);
        startActivity(intent);
    }

    private void gotoAnnouncementDetailActivity() {
        Intent intent = new Intent(this, AnnouncementDetailActivity.class);
        intent.putExtra("extra_contact_id", departmentID);
        intent.putExtra("extra_contact_type_id", Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
        startActivity(intent);
    }

    private void gotoChatImageActivity() {
        Intent intent = new Intent(this, ChatAllImageActivity.class);
        intent.putExtra("extra_cvs_key", conversationKey);
        startActivity(intent);
    }


    /**
     * Reached once per header load; it always starts from page 1, so the list is rebuilt rather
     * than appended. The send button stays hidden when opened from a chat, since the chat is
     * already behind this screen.
     */
    @Override
    public void updateMemberView() {
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.VISIBLE);
            if (isFromChat) {
                sendChatButton.setVisibility(View.GONE);
            }
            showRightButton(false);
            presenter.fetchMembers(1, PAGE_COUNT);
        });
    }

    /**
     * Receives the full key list so far, not just the new page, since the adapter list is
     * replaced. Getting any list hides the empty view and restores pull-to-load.
     */
    @Override
    public void updateContacts(List<String> keyList) {
        UiThreadUtil.post(() -> {
            hideEmptyView();
            memberListView.onRefreshComplete();
            memberAdapter.setKeyList(keyList);
            memberAdapter.notifyDataSetChanged();
        });
    }

    /**
     * An empty department disables paging and hides the send button; hideEmptyView reverses both.
     */
    @Override
    public void showEmptyView() {
        UiThreadUtil.post(() -> {
            sendChatButton.setVisibility(View.GONE);
            this.mEmptyView.setVisibility(View.VISIBLE);
            memberListView.setMode(PullToRefreshBase.Mode.DISABLED);
        });
    }

    private void hideEmptyView() {
        if (!isFromChat) {
            // The send button comes back only when not opened from a chat, matching
            // updateMemberView.
            sendChatButton.setVisibility(View.VISIBLE);
        }
        this.mEmptyView.setVisibility(View.GONE);
        memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void showLoadingDialog() {
        UiThreadUtil.post(() -> {
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadUtil.post(() -> {
            this.loadingView.clearAnimation();
            this.loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(DepartmentDetailActivity.this, R.string.IM_TIP_PROCESSING));
    }

    @Override
    public void hideProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorLayout.getLayoutParams();
            // Pushes the error view 74dp down, about 222px at density 3.0, so it does not cover
            // the top of the screen.
            params.topMargin = DisplayUtil.dip2px(DepartmentDetailActivity.this, 74f);
            errorLayout.setLayoutParams(params);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showFullTip() {
        UiThreadUtil.post(() -> {
            // The 500 ms delay lets the pull gesture settle before the refresh spinner is stopped
            // and the tip shown.
            memberListView.postDelayed(() -> {
                showToast(getString(R.string.im_no_more));
                memberListView.onRefreshComplete();
            }, 500);
        });
    }

    @Override
    public void hideErrorLayout() {
        UiThreadUtil.post(() -> errorLayout.setVisibility(View.GONE));
    }

    @Override
    public void showErrorTip(int errorCode) {
        ToastUtil.showToast(errorCode);
    }

    @Override
    public void onAnnouncementClick(boolean noPermission) {
        UiThreadUtil.post(() -> {
            if (noPermission) {
                DialogUtil.showOneButtonDialog(this, getString(R.string.im_announcement_department_no_permission_tip), getString(R.string.im_announcement_alert_know), null);
            } else {
                gotoAnnouncementDetailActivity();
            }
        });
    }

    @Override
    public void updateDisturbSwitch(boolean isNoDisturb) {
        UiThreadUtil.post(() -> this.disturbSwitchIcon.setChecked(isNoDisturb));
    }

    @Override
    public void updateStuckSwitch(boolean isStuck) {
        UiThreadUtil.post(() -> this.stuckSwitchIcon.setChecked(isStuck));
    }

    /**
     * The confirmation dialog appears only when muting is switched on, not when it is switched
     * off.
     */
    @Override
    public void updateForbiddenSwitch(boolean isForbidden) {
        UiThreadUtil.post(() -> {
            this.forbiddenSwitchIcon.setChecked(isForbidden);
            if(isForbidden){
                DialogUtil.showOneButtonDialog(DepartmentDetailActivity.this, getString(R.string.IM_TIP_DEPARTMENT_MESSAGE_FORBIDDEN_NOTIFY), null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.actionbar_left_icon) {
            // Back from the action bar reports RESULT_OK to the caller before the parent handles
            // the click.
            this.setResult(RESULT_OK);
        }
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onEventMainThread(EventUserOnlineStatus event) {
        if (null != memberAdapter) {
            memberAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventDepartmentAdminUpdate event) {
        // Admin changes in other departments are ignored; the memberAdapter null check covers
        // events arriving before initView or after finish on a missing department.
        if (null != memberAdapter && event.depID == departmentID) {
            memberAdapter.notifyDataSetChanged();
            this.presenter.updateHeaderView();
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
