package com.privalio.ui.organization.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.privalio.ui.common.activity.EditContentActivity;
import com.privalio.ui.contact.activity.GroupMemberListActivity;
import com.privalio.ui.contact.activity.SelectMemberFromOrgHierarchyActivity;
import com.privalio.ui.contact.activity.SelectMultiLocalMemberActivity;
import com.privalio.ui.customize.CommonDialog;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.RightMenuItem;
import com.privalio.ui.customize.SwitchView;
import com.privalio.ui.organization.adapter.GroupDetailMemberAdapter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.organization.presenter.GroupDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊天详情界面
 */
@NBSInstrumented
public class GroupDetailActivity extends ParentActivity implements GroupDetailPresenter.IViewListener,TraceFieldInterface {
    private static final String TAG = GroupDetailActivity.class.getSimpleName();

    private PullToRefreshListView memberListView;
    private GroupDetailMemberAdapter memberAdapter;
    private List<Long> memberIDList;
    private GroupDetailPresenter presenter;
    private RelativeLayout dataLayout;

    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private RelativeLayout loadingLayout;
    private CustomErrorView errorLayout = null;

    private SwitchView disturbSwitchIv;
    private SwitchView stuckSwitchIv;
    private RelativeLayout forbiddenLayout;
    private SwitchView forbiddenSwitchIv;
    private TextView groupMemberNumTv;
    private TextView groupNameView;
    private TextView announcementContentView;
    private TextView announcementNoSetView;
    private RelativeLayout announcementLayout;
    private Boolean isFromChat = false;

    private long contactId;
    private boolean isFirstLoading = true;

    //标识修改群名称动作
    public static final int GROUP_NAME_ACTION = 0;
    //标识增加新成员动作
    private static final int GROUP_ADD_MEMBERS_ACTION = 1;
    //标识删除已有成员动作
    private static final int GROUP_DELETE_MEMBERS_ACTION = 2;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_group_detail);
        // -1 marks a missing id; the presenter then finds no group and the screen closes.
        contactId = getIntent().getLongExtra("extra_contact_id", -1);
        isFromChat = getIntent().getBooleanExtra("is_from_chat", false);

        // Values saved by onSaveInstanceState override the intent extras, so a recreated screen
        // keeps the same group id and entry mode even if the intent is stale.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extra_contact_id")) {
                contactId = savedInstanceState.getLong("extra_contact_id");
            }
            if (savedInstanceState.containsKey("is_from_chat")) {
                isFromChat = savedInstanceState.getBoolean("is_from_chat");
            }
        }

        presenter = new GroupDetailPresenter(this);
        presenter.setContactId(contactId);
        // The view setup below runs only when the presenter resolves this id to a discussion
        // group; any other contact type closes the screen before any view field is assigned.
        if ((presenter.getDiscussGroup() != null) && (presenter.getDiscussGroup() instanceof DiscussionGroup)) {
            initView();
        } else {
            Logger.e(TAG, "contact type is wrong");
            finish();
        }

        Logger.i(TAG, "get Calling activity:" + this.getCallingActivity());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("extra_contact_id", contactId);
        outState.putBoolean("is_from_chat", isFromChat);
        // Both keys are written before the super call so they sit in the same bundle that
        // initOnCreateObject reads back on recreation.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The presenter refreshes on every start, not only on first creation, so returning from
        // the edit, add or delete screens reloads the group state.
        presenter.refresh();
    }

    private void initView() {
        setTitle(getString(R.string.im_title_group_detail_activity));

        dataLayout = (RelativeLayout) findViewById(R.id.data_layout);
        dataLayout.setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });

        // 成员列表
        memberListView = (PullToRefreshListView) findViewById(R.id.member_list);
        // Pull mode starts disabled, so the refresh listener below fires only if the mode is
        // enabled elsewhere.
        memberListView.setMode(PullToRefreshBase.Mode.DISABLED);
        memberAdapter = new GroupDetailMemberAdapter(this);
        memberListView.setAdapter(memberAdapter);

        initHeaderView();

        initFooterView();
    }

    /*
    初始化群组列表的HEAD VIEW
     */
    private void initHeaderView() {
        View headerView = View.inflate(this, R.layout.im_group_detail_head, null);
        RelativeLayout groupMemberNumLayout = (RelativeLayout) headerView.findViewById(R.id.member_num_layout);
        groupMemberNumTv = (TextView) headerView.findViewById(R.id.group_member_num);
        RelativeLayout nameLayout = (RelativeLayout) headerView.findViewById(R.id.group_name_layout);
        groupNameView = (TextView) headerView.findViewById(R.id.group_detail_name);
        ImageView groupNameNextIcon = (ImageView) headerView.findViewById(R.id.name_next_icon);
        announcementLayout = (RelativeLayout) headerView.findViewById(R.id.announcement_layout);
        announcementContentView = (TextView) headerView.findViewById(R.id.announcement_content);
        announcementNoSetView = (TextView) headerView.findViewById(R.id.announcement_noset);

        // HEAD和LIST获得关联
        memberListView.getRefreshableView().addFooterView(headerView);

        groupMemberNumLayout.setOnClickListener(v -> {
            Intent intent = new Intent(GroupDetailActivity.this, GroupMemberListActivity.class);
            intent.putExtra("extra_group_id", contactId);
            startActivity(intent);
        });

        DiscussionGroup group = GroupPool.getInstance().getGroupById(contactId);
        if (group != null) {
            groupNameView.setText(group.getName());
        }

        //群组名称修改只允许群创建者
        if (group.getCreatorId() == Owner.getInstance().getId()) {
            // The name edit is multi-line, limited to 30 characters, and may not be submitted
            // empty.
            nameLayout.setOnClickListener(v -> gotoEditContentActivity(GROUP_NAME_ACTION, groupNameView.getText().toString(),
                    getString(R.string.im_general_group_name), true, 30, false));
            groupNameNextIcon.setVisibility(View.VISIBLE);
        } else {
            groupNameNextIcon.setVisibility(View.GONE);
        }

        String announcement = group.getAnnouncement();
        if (!CommonUtil.isValid(announcement)) {
            announcementContentView.setVisibility(View.GONE);
            announcementNoSetView.setVisibility(View.VISIBLE);
        } else {
            announcementContentView.setVisibility(View.VISIBLE);
            announcementNoSetView.setVisibility(View.GONE);
            announcementContentView.setText(announcement);
        }

        announcementLayout.setOnClickListener(v -> {
            // Without an announcement only the creator may open the detail screen to write one;
            // other members see a permission tip instead.
            if (TextUtils.isEmpty(group.getAnnouncement()) && !group.isCreator()) {//如果没有公告，并且不是创建者，则给出权限限制的提示
                DialogUtil.showOneButtonDialog(GroupDetailActivity.this, getString(R.string.im_announcement_group_no_permission_tip), getString(R.string.im_announcement_alert_know), null);
            } else {
                Intent intent = new Intent(GroupDetailActivity.this, AnnouncementDetailActivity.class);
                intent.putExtra("extra_contact_id", contactId);
                // The detail screen receives the contact type as the enum ordinal, so reordering
                // CONTACT_TYPE changes the value sent.
                intent.putExtra("extra_contact_type_id", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal());
                startActivity(intent);
            }
        });
    }

    /*
    跳转到编辑内容的界面
     */
    private void gotoEditContentActivity(int requestCode, String content, String title, boolean isMultLine, int maxLength, boolean canBeNull) {
        Intent intent = new Intent(GroupDetailActivity.this, EditContentActivity.class);
        intent.putExtra("extra_edit_content", content);
        intent.putExtra("extra_edit_title", title);
        intent.putExtra("extra_edit_isMultiLine", isMultLine);
        intent.putExtra("extra_edit_maxLength", maxLength);
        intent.putExtra("extra_can_submit_with_null", canBeNull);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化群组列表的FOOTER VIEW
     */
    private void initFooterView() {
        View footView = View.inflate(this, R.layout.im_group_detail_footer, null);
        disturbSwitchIv = (SwitchView) footView.findViewById(R.id.no_disturb_switch);
        stuckSwitchIv = (SwitchView) footView.findViewById(R.id.stuck_switch);
        forbiddenLayout = (RelativeLayout) footView.findViewById(R.id.forbidden_layout);
        forbiddenSwitchIv = (SwitchView) footView.findViewById(R.id.forbidden_switch);
        RelativeLayout disturbLayout = (RelativeLayout) footView.findViewById(R.id.disturb_layout);
        RelativeLayout stuckLayout = (RelativeLayout) footView.findViewById(R.id.stuck_layout);
        RelativeLayout chatImageLayout = (RelativeLayout) footView.findViewById(R.id.chat_image_layout);

        // FOOTER和LIST获得关联
        memberListView.getRefreshableView().addFooterView(footView);

        View sendChatButton = findViewById(R.id.group_detail_send_message);
        //判断是否是聊天界面跳转过来的
        if (isFromChat) {
            disturbLayout.setVisibility(View.VISIBLE);
            stuckLayout.setVisibility(View.VISIBLE);
            chatImageLayout.setVisibility(View.VISIBLE);
            sendChatButton.setVisibility(View.GONE);
        } else {
            disturbLayout.setVisibility(View.GONE);
            stuckLayout.setVisibility(View.GONE);
            chatImageLayout.setVisibility(View.GONE);
            sendChatButton.setVisibility(View.VISIBLE);
        }

        sendChatButton.setOnClickListener(v -> goChatActivity());

        // 下拉刷新成员
        memberListView.setOnRefreshListener(base -> {
            // While the first member load is pending the gesture re-requests members; after
            // members have been shown it only ends the refresh animation after 300 ms, so the list
            // never refetches on pull once loaded.
            if (isFirstLoading) {
                presenter.getMembers();
            } else {
                memberListView.postDelayed(() -> memberListView.onRefreshComplete(), 300);
            }
        });

        // 点击增加
        memberAdapter.setOnAddListener(() -> {
            Intent intent = new Intent(GroupDetailActivity.this, SelectMemberFromOrgHierarchyActivity.class);
            intent.putExtra("extra_title", getString(R.string.im_group_member_add_title));
            intent.putExtra("extra_show_contact_head_index", false);
            //设置每次添加的最大人数
            intent.putExtra("extra_max_member_num", 1000);
            intent.putExtra("extra_max_member_tip", getString(R.string.im_group_max_num_of_one_add));

            // 已存在的成员
            List<Member> members = GroupPool.getInstance().getGroupMember(contactId);
            // Existing members are passed as a comma-joined id string, e.g. ids 5, 7, 9 give
            // "5,7,9"; with no members the extra is left out entirely.
            if (CommonUtil.isValid(members)) {
                StringBuilder builder = new StringBuilder("");
                for (Member member : members) {
                    // The separator is added before every id except the first, detected by the
                    // builder still being empty.
                    if (builder.toString().equals("")) {
                        builder.append(member.getId());
                    } else {
                        builder.append(",").append(member.getId());
                    }
                }
                intent.putExtra("extra_exist_member", builder.toString());
            }
            startActivityForResult(intent, GROUP_ADD_MEMBERS_ACTION);
        });

        // 点击清除
        memberAdapter.setOnDeleteListener(() -> {
            Intent intent = new Intent(GroupDetailActivity.this, SelectMultiLocalMemberActivity.class);
            intent.putExtra("extra_title", getString(R.string.im_group_member_delete_title));
            intent.putExtra("extra_title_right_text", getString(R.string.im_delete));

            List<Member> members = GroupPool.getInstance().getGroupMember(contactId);
            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            // Same comma-joined format as the add flow, tracked with a first-item flag instead of
            // checking builder length.
            for (Member member : members) {
                if (isFirst) {
                    builder.append(member.getId());
                } else {
                    builder.append(",").append(member.getId());
                }
                isFirst = false;
            }
            intent.putExtra("extra_local_member", builder.toString());
            // The current user's id is passed as the disabled member so the owner cannot select
            // themselves for removal.
            intent.putExtra("extra_disable_member", "" + Owner.getInstance().getId());
            startActivityForResult(intent, GROUP_DELETE_MEMBERS_ACTION);
        });

        memberAdapter.setGoToMemberDetailListener(id -> {
            Intent intent = new Intent(GroupDetailActivity.this, MemberDetailActivity.class);
            intent.putExtra("extra_contact_id", id);
            intent.putExtra("is_from_chat", isFromChat);
            startActivity(intent);
        });

        // 免打扰开关
        disturbSwitchIv.setOnClickListener(v -> {
            // clickValid guards each switch against rapid repeated taps so one change is not sent
            // twice.
            if (CommonUtil.clickValid()) {
                presenter.changeDisturbStatus();
            }
        });

        // 置顶开关
        stuckSwitchIv.setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                presenter.changeStuckStatus();
            }
        });

        //禁止发言开关
        forbiddenSwitchIv.setOnClickListener(    v -> {
                if (CommonUtil.clickValid()) {
                    presenter.changeForbiddenStatus();
                }
        });

        // chat image
        footView.findViewById(R.id.chat_image_layout).setOnClickListener(v -> {
            if (CommonUtil.clickValid()) {
                Intent intent = new Intent(GroupDetailActivity.this,ChatAllImageActivity.class);
                intent.putExtra("extra_cvs_key", presenter.getContactKey());
                startActivity(intent);
            }
        });
    }

    /**
     * 显示删除或者退出群组确认对话框
     *
     * @param isDelete 为true是显示删除对话框，反之显示退出对话框
     */
    private void showDeleteOrExitDialog(boolean isDelete) {
        DialogUtil.showTwoBtnDialog(GroupDetailActivity.this,
                getString(isDelete ? R.string.im_group_member_delete_confirm : R.string.im_group_member_exit_confirm),
                new CommonDialog.IDialogTwoClick() {
                    @Override
                    public void onRightClick(Dialog dialog) {
                        // The dialog is dismissed before the presenter call so it is closed
                        // whichever action then runs.
                        dialog.dismiss();
                        if (isDelete) {
                            presenter.deleteGroup();
                        } else {
                            presenter.exitFromGroup();
                        }
                    }

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 没有下拉按钮
     *
     * @param isDelete 为true时点击显示删除对话框，反之显示退出对话框
     */
    private void singleBtn(final boolean isDelete) {
        // Replaces the right button listener so a tap opens the delete or exit confirmation
        // directly without a dropdown menu.
        setRightBtnListener(v -> showDeleteOrExitDialog(isDelete));
    }

    /**
     * 跳转回到聊天界面
     */
    private void goChatActivity() {
        Logger.v(TAG, "goChatActivity, conversationKey:" + presenter.getContactKey()
                + ", orgId:" + OrgPool.getInstance().getCurrentOrgID());

        Intent intent = new Intent(GroupDetailActivity.this, ChatActivity.class);
        intent.putExtra("extra_conversation_key", presenter.getContactKey());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens return no usable data, so only RESULT_OK results are
        // dispatched.
        if (resultCode == RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    /**
     * Request codes map one to one to the actions declared at the top: 0 edits the name, 1 adds
     * members, 2 deletes members; anything else is only logged.
     */
    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case GROUP_NAME_ACTION:
                String groupName = data.getStringExtra("extra_edit_content");
                if (presenter != null) {
                    presenter.updateGroupName(groupName);
                }
                break;
            case GROUP_ADD_MEMBERS_ACTION:
                handleAddMembersAction(data);
                break;
            case GROUP_DELETE_MEMBERS_ACTION:
                handleDeleteMembersAction(data);
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,requestCode=" + requestCode);
        }
    }

    /**
     * 处理新成员添加逻辑
     * @param data 用于传递选中新成员的结果
     */
    private void handleAddMembersAction(Intent data) {
        String contactKeys = data.getStringExtra("extra_selected_contact_keys");
        if (CommonUtil.isValid(contactKeys)) {
            // The picker returns contact keys as one comma-joined string; they are split back into
            // a list, for example "a,b" becomes ["a", "b"].
            ArrayList<String> tempContactKeys = StringUtils.getStringListFromSplit(contactKeys, ",");

            // 点击OK
            if (data.getBooleanExtra("extra_click_ok", false) && presenter != null
                    && CommonUtil.isValid(tempContactKeys)) {
                presenter.addGroupMembers(tempContactKeys);
            }
        }
    }

    /**
     * 处理删除成员逻辑
     * @param data 用于传递删除成员的结果
     */
    private void handleDeleteMembersAction(Intent data) {
        String memberIDs = data.getStringExtra("extra_selected_member");
        if (CommonUtil.isValid(memberIDs)) {
            // Selected ids come back comma-joined, for example "12,34" becomes [12, 34].
            List<Long> selectMemberIDs = StringUtils.getLongArrayFromSplit(memberIDs, ",");

            // 点击OK
            if (data.getBooleanExtra("extra_click_ok", false) && presenter != null
                    && CommonUtil.isValid(selectMemberIDs)) {
                presenter.deleteMembers(selectMemberIDs);
            }
        }
    }

    // IViewListener
    @Override
    public void updateView() {
        // Presenter callbacks may arrive off the main thread, so every view update in this
        // listener is posted through UiThreadUtil before touching views.
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.VISIBLE);
            // The flag is set back to true before the member request starts, so a pull-to-refresh
            // gesture during this load triggers another fetch instead of just closing the refresh
            // indicator; showMembers clears it again.
            isFirstLoading = true;
            updateActionBar(presenter.isCreator());
            showGetMemberLoading();
            presenter.getMembers();
        });
    }

    /**
     * 根据是否是群主更新Action Bar的展示样式
     * @param isCreator 标识是否是群主
     */
    private void updateActionBar(boolean isCreator) {
        // The creator gets a menu icon with a delete-group item; other members get a single exit
        // button instead.
        if (isCreator) {
            setActionBarRightIcon(R.drawable.im_title_bar_icon);

            RightMenuItem deleteItem = new RightMenuItem(1, R.drawable.im_icon_abandon_group, getString(R.string.im_group_delete));
            deleteItem.setOnItemClickListener((parent, view, position, id) -> showDeleteOrExitDialog(true));
            RightMenuItem exitItem = new RightMenuItem(1, R.drawable.im_icon_exit_group, getString(R.string.im_group_member_exit));
            exitItem.setOnItemClickListener((parent, view, position, id) -> showDeleteOrExitDialog(false));

            List<RightMenuItem> list = new ArrayList<>();
            list.add(deleteItem);
            setRightMenuItems(list);
        } else {
            setActionBarRightIcon(R.drawable.im_title_bar_exit_icon);
            singleBtn(false);
        }
    }

    /**
     * 更新群成员数目
     * @param groupMemberNum 表示群成员数目
     */
    @Override
    public void updateGroupMemberNum(int groupMemberNum) {
        // The format string takes the member count as its single argument.
        UiThreadUtil.post(() -> groupMemberNumTv.setText(String.format(getString(R.string.im_group_member_num), groupMemberNum)));
    }

    @Override
    public void updateGroupDisturbSwitch(boolean isNotDisturb) {
        UiThreadUtil.post(() -> disturbSwitchIv.setChecked(isNotDisturb));
    }

    @Override
    public void updateGroupStuckSwitch(boolean isStuck) {
        UiThreadUtil.post(() -> stuckSwitchIv.setChecked(isStuck));
    }

    @Override
    public void updateGroupName(String groupName) {
        UiThreadUtil.post(() -> groupNameView.setText(groupName));
    }

    @Override
    public void showMembers(List<Long> memberIds) {
        UiThreadUtil.post(() -> {
            // Clearing the flag here makes later pull-to-refresh gestures no-ops until updateView
            // runs again.
            isFirstLoading = false;
            if (memberIDList == null) {
                memberIDList = new ArrayList<>();
            }

            // The same list instance is reused and refilled so the adapter keeps pointing at one
            // list object across reloads.
            memberIDList.clear();
            memberIDList.addAll(memberIds);
            memberAdapter.setMemberIDList(memberIDList);
            memberAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showProcessingDialog() {
        UiThreadUtil.post(() ->
                DialogUtil.showLoadingDialog(GroupDetailActivity.this, R.string.IM_TIP_PROCESSING)
        );
    }

    @Override
    public void showLoadingDialog() {
        UiThreadUtil.post(() ->
                DialogUtil.showLoadingDialog(GroupDetailActivity.this, R.string.im_loading)
        );
    }

    @Override
    public void hideDialog() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showErrorTip(int errorCode) {
        ToastUtil.showErrorToast(errorCode);
    }

    @Override
    public void updateAnnouncementView(String announcement) {
        UiThreadUtil.post(() -> {
            if (!CommonUtil.isValid(announcement)) {
                announcementContentView.setVisibility(View.GONE);
                announcementNoSetView.setVisibility(View.VISIBLE);
            } else {
                announcementContentView.setVisibility(View.VISIBLE);
                announcementNoSetView.setVisibility(View.GONE);
                announcementContentView.setText(announcement);
            }
        });
    }

    @Override
    public void showForbiddenLayout(boolean isShow) {
        UiThreadUtil.post(() -> forbiddenLayout.setVisibility(isShow ? View.VISIBLE : View.GONE));
    }

    @Override
    public void updateForbiddenSwitch(boolean isForbidden) {
        UiThreadUtil.post(() -> forbiddenSwitchIv.setChecked(isForbidden));
    }

    @Override
    public void showForbiddenTip() {
        UiThreadUtil.post(() -> DialogUtil.showOneButtonDialog(this, getString(R.string.IM_TIP_GROUP_MESSAGE_FORBIDDEN_NOTIFY), null));
    }

    /**
     * Called only from inside the posted block in updateView, so it runs on the main thread
     * without posting again.
     */
    private void showGetMemberLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    @Override
    public void hideGetMemberLoading() {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);
            memberListView.onRefreshComplete();
        });
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {
            // The error view is pushed down 74 dp only when group data exists, presumably leaving
            // the header area above it visible; without a group it keeps its layout position.
            if (presenter.getDiscussGroup() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorLayout.getLayoutParams();
                params.topMargin = DisplayUtil.dip2px(this, 74);
                errorLayout.setLayoutParams(params);
            }

            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideErrorLayout() {
        UiThreadUtil.post(() -> errorLayout.setVisibility(View.GONE));
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls wrap the whole handler, including the base class click
        // handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Leaving by the action bar back icon reports RESULT_OK to the caller before the base
        // class handles the click.
        if (view.getId() == R.id.actionbar_left_icon) {
            setResult(RESULT_OK);
        }

        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing( this.getClass().getName() );
    }

    @Override public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent( this.getClass().getName() );
        super.onPostCreate( bundle );
    }


    @Override public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent( this.getClass().getName() );
        super.onPostResume();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
