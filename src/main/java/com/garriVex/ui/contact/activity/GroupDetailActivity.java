package com.garriVex.ui.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.garriVex.R;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.activity.ChatAllImageActivity;
import com.garriVex.ui.common.activity.EditContentActivity;
import com.garriVex.ui.contact.adapter.GroupDetailMemberAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.SwitchView;
import com.garriVex.ui.search.activity.SearchMessageActivity;
import com.garriVex.ui.select.activity.SelectUserFromHierarchyActivity;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.manager.StudyGroupManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.ui.contact.GroupDetailPresenter;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述: 群详情页
 */

public class GroupDetailActivity extends ParentActivity implements GroupDetailPresenter.IViewListener {

    /**
     * Intent extra carrying the group id. If the presenter finds no group for it, the activity
     * closes itself in onCreate.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    private static final String TAG = "GroupDetailActivity";

    /* 改变群名 */
    public static final int GROUP_NAME_ACTION = 0;
    /* 新增群成员 */
    private static final int GROUP_ADD_MEMBERS_ACTION = 1;
    /* 删除群成员 */
    private static final int GROUP_DELETE_MEMBERS_ACTION = 2;
    /* 修改公告 */
    private static final int GROUP_UPDATE_ANNOUNCEMENT_ACTION = 3;

    /* 数据加载View */
    private RelativeLayout dataLayout;
    private RelativeLayout groupLoadingLayout;
    private RelativeLayout memberLoadingLayout;

    private ListView memberListView;

    /* 群信息 */
    private TextView groupNameView;
    private RelativeLayout announcementLayout;
    private TextView announcementContentView;
    private TextView announcementNoSetView;

    /* 群配置 */
    private SwitchView disturbSwitchIv;
    private TextView groupMemberNumTv;

    /* 全员禁言 */
    private SwitchView forbiddenSwitchIv;
    private RelativeLayout forbiddenLayout;


    /* 底部功能按钮 */
    private View exitLayout;
    private TextView exitBtn;


    /* 加载动画相关 */
    private ImageView groupLoadingView = null;
    private ImageView memberLoadingView = null;
    private Animation loadingAnimation = null;

    private CustomErrorView errorLayout = null;

    private GroupDetailMemberAdapter memberAdapter;

    /* 群ID */
    private String groupID;

    private GroupDetailPresenter presenter;

    /* 群成员数据 */
    private List<String> memberIDList;
    public NBSTraceUnit _nbs_trace;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());//using right package name;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_group_detail);
        initNavBar();
        groupID = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // The presenter is built and given the id before the group check, so onResume and
        // onDestroy always find it. When the group is missing, initView is skipped and the
        // activity finishes without any views bound.
        presenter = new GroupDetailPresenter(this);
        presenter.setGroupID(groupID);
        if (presenter.getGroup() == null) {
            Logger.e(TAG, "contact type is wrong");
            finish();
        } else {
            initView();
        }
        Logger.i(TAG, "get Calling activity:" + getCallingActivity());

        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_GROUP_DETAIL);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());//using right package name;
        super.onResume();
        // Refreshes on every resume, so changes made on the member, announcement or edit screens
        // show up when returning here.
        presenter.refresh();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        this.setTitle(getString(R.string.im_title_group_detail_activity));

        dataLayout = (RelativeLayout) findViewById(R.id.data_layout);
        // Group data stays hidden until updateView makes it visible.
        dataLayout.setVisibility(View.GONE);
        groupLoadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        groupLoadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);


        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> {
            if (presenter != null) {
                presenter.refresh();
            }
        });

        memberListView = (ListView) findViewById(R.id.member_list);
        // 群成员加载View
        initMemberLoadingView();
        // 群信息View
        initGroupInfoView();
        // 群配置View
        initGroupConfigView();

        memberAdapter = new GroupDetailMemberAdapter(this);
        memberListView.setAdapter(memberAdapter);

        memberAdapter.setOnAddListener(() -> {
            Intent i = new Intent(GroupDetailActivity.this, SelectUserFromHierarchyActivity.class);
            i.putExtra("extra_title", getString(R.string.im_group_member_add_title));
            i.putExtra("extra_show_contact_head_index", true);
            List<String> memberIDS = presenter.getMemberIDList();
            if (CommonUtil.isValid(memberIDS)) {
                // Existing members are passed as user keys in a comma-joined string, so the picker
                // can mark people who are already in the group.
                Set<String> set = new HashSet<>();
                for (String id : memberIDS) {
                    set.add(Contact.getUserKey(id));
                }
                i.putExtra("extra_exist_user", StringUtils.joinArrayString(set, ","));
                // The group is capped at 999 members, so the picker may select at most the
                // remaining room. For example, 120 current members allow up to 879 more.
                i.putExtra("extra_max_selected_count", 999 - memberIDS.size());
            } else {
                i.putExtra("extra_max_selected_count", 999);
            }
            i.putExtra("extra_max_exceed_tip", getString(R.string.im_group_max_count_tip));
            startActivityForResult(i, GROUP_ADD_MEMBERS_ACTION);

        });
        memberAdapter.setOnDeleteListener(() -> {
            Intent deleteMember = new Intent(GroupDetailActivity.this, GroupSelectMemberActivity.class);
            deleteMember.putExtra("extra_title", getString(R.string.im_group_member_delete_title));
            deleteMember.putExtra("extra_title_right_text", getString(R.string.common_delete));
            deleteMember.putExtra("extra_group_id", groupID);
            // The current user's id is passed as a disabled entry, so you cannot select yourself
            // for removal.
            deleteMember.putExtra("extra_disable_member", Owner.getInstance().getId());
            startActivityForResult(deleteMember, GROUP_DELETE_MEMBERS_ACTION);
        });
        memberAdapter.setGoToMemberDetailListener(userId -> {
            Intent intent = new Intent(GroupDetailActivity.this, UserDetailActivity.class);
            intent.putExtra("extra_user_id", userId);
            startActivity(intent);

        });

    }

    private void initMemberLoadingView() {
        View memberLoadingView = View.inflate(this, R.layout.im_group_member_loading_layout, null);
        memberLoadingLayout = (RelativeLayout) memberLoadingView.findViewById(R.id.member_loading_layout);
        this.memberLoadingView = (ImageView) memberLoadingView.findViewById(R.id.member_loading_icon);
        // The member placeholder starts hidden and is sized and shown only by showMemberLoading.
        memberLoadingLayout.setVisibility(View.GONE);
        memberListView.addHeaderView(memberLoadingView);
    }

    private void initGroupInfoView() {
        View view = View.inflate(this, R.layout.im_group_info_layout, null);
        //群成员
        RelativeLayout memberNumLayout = (RelativeLayout) view.findViewById(R.id.member_num_layout);
        groupMemberNumTv = (TextView) view.findViewById(R.id.group_member_num);

        //群名称
        RelativeLayout groupNameLayout = (RelativeLayout) view.findViewById(R.id.group_name_layout);
        groupNameView = (TextView) view.findViewById(R.id.group_detail_name);
        ImageView nameNo = (ImageView) view.findViewById(R.id.name_next_icon);

        //群公告
        announcementLayout = (RelativeLayout) view.findViewById(R.id.announcement_layout);
        announcementContentView = (TextView) view.findViewById(R.id.announcement_content);
        announcementNoSetView = (TextView) view.findViewById(R.id.announcement_noset);

        // Footers appear in the order they are added, so group info sits above the config section
        // that initGroupConfigView adds later.
        memberListView.addFooterView(view);


        memberNumLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupMemberListActivity.class);
            intent.putExtra("extra_group_id", groupID);
            startActivity(intent);
        });

        EMGroup group = presenter.getGroup();
        if (group != null) {
            groupNameView.setText(group.getGroupName());
        }
        if (presenter.isCreator()) {
            // Only the creator can rename the group. The name is edited as multi-line text, up to
            // 30 characters, and may not be submitted empty.
            groupNameLayout.setOnClickListener(v -> gotoEditContentActivity(GROUP_NAME_ACTION, groupNameView.getText().toString(), getString(R.string.im_general_group_name), true, 30, false));
            nameNo.setVisibility(View.VISIBLE);
        } else {
            nameNo.setVisibility(View.GONE);
        }


        // 公告
        String announcement = presenter.getAnnouncement();
        if (!CommonUtil.isValid(announcement)) {
            announcementContentView.setVisibility(View.GONE);
            announcementNoSetView.setVisibility(View.VISIBLE);
        } else {
            announcementContentView.setVisibility(View.VISIBLE);
            announcementNoSetView.setVisibility(View.GONE);
            announcementContentView.setText(announcement);
        }
        announcementLayout.setOnClickListener(view1 -> {
            // A non-creator with no announcement gets a permission dialog instead of the editor.
            // In every other case the detail screen opens and reports back through
            // GROUP_UPDATE_ANNOUNCEMENT_ACTION.
            if (TextUtils.isEmpty(presenter.getAnnouncement()) && !presenter.isCreator()) {
                DialogUtil.showOneButtonDialog(GroupDetailActivity.this, getString(R.string.im_announcement_group_no_permission_tip), getString(R.string.common_msg_iknow), null);
            } else {
                Intent intent = new Intent(GroupDetailActivity.this, AnnouncementDetailActivity.class);
                intent.putExtra("extra_group_id", groupID);
                startActivityForResult(intent, GROUP_UPDATE_ANNOUNCEMENT_ACTION);
            }

        });
    }

    private void gotoEditContentActivity(int action, String editContent, String title, boolean isMultiline, int maxLength, boolean canNull) {
        Intent i = new Intent(GroupDetailActivity.this, EditContentActivity.class);
        i.putExtra("extra_edit_content", editContent);
        i.putExtra("extra_edit_title", title);
        i.putExtra("extra_edit_is_multi_line", isMultiline);
        i.putExtra("extra_edit_max_length", maxLength);
        i.putExtra("extra_can_submit_null", canNull);
        startActivityForResult(i, action);
    }


    private void initGroupConfigView() {
        View configLayout = View.inflate(this, R.layout.im_group_config_layout, null);
        //设置群免打扰
        disturbSwitchIv = (SwitchView) configLayout.findViewById(R.id.no_disturb_switch);
        forbiddenLayout = (RelativeLayout) configLayout.findViewById(R.id.forbidden_layout);
        forbiddenSwitchIv = (SwitchView) configLayout.findViewById(R.id.forbidden_switch);
        RelativeLayout disturbLayout = (RelativeLayout) configLayout.findViewById(R.id.disturb_layout);
        RelativeLayout imageLayout = (RelativeLayout) configLayout.findViewById(R.id.chat_image_layout);
        memberListView.addFooterView(configLayout);
        exitLayout = findViewById(R.id.group_exit_layout);
        exitBtn = (TextView) findViewById(R.id.group_exit_text_view);
        IMSkinRes.setTextColor(exitBtn,IMSkinRes.SKIN_MAIN_COLOR);
        disturbLayout.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.VISIBLE);

        // Study groups never show the exit or disband bar.
        if (StudyGroupManager.isStudyGroup(groupID)) {
            exitLayout.setVisibility(View.GONE);
        } else {
            exitLayout.setVisibility(View.VISIBLE);

        }


        disturbSwitchIv.setOnClickListener(v -> {
            // Ignores taps that CommonUtil.clickValid rejects, so a quick double tap sends one
            // toggle request to the presenter.
            if (!CommonUtil.clickValid()) {
                return;
            }
            presenter.changeDisturbStatus();
            IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_MSG_NOT_DISTURB);
        });

        forbiddenSwitchIv.setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }
            presenter.changeForbiddenStatus();
        });

        configLayout.findViewById(R.id.chat_image_layout).setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }
            Intent intent = new Intent(this, ChatAllImageActivity.class);
            intent.putExtra("extra_cvs_key", Contact.getGroupKey(groupID));
            startActivity(intent);
        });
        configLayout.findViewById(R.id.chat_message_layout).setOnClickListener(v -> {
            if (!CommonUtil.clickValid()) {
                return;
            }
            Intent i = new Intent(this, SearchMessageActivity.class);
            i.putExtra("extra_contact_key", Contact.getGroupKey(groupID));
            startActivity(i);
        });

    }


    private void showDeleteOrExitDialog(final boolean isDelete) {
        // One confirm dialog serves both actions. isDelete selects the message and whether
        // confirming disbands the group or leaves it.
        DialogUtil.showTwoBtnDialog(GroupDetailActivity.this, getString(isDelete ? R.string.im_group_member_delete_confirm : R.string.im_group_member_exit_confirm), null,
                v -> {
                    if (isDelete) {
                        presenter.deleteGroup();
                        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_DISSOLVE_GROUP_CHAT);
                    } else {
                        presenter.exitFromGroup();
                        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_GROUP_QUIT);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, so handleResult only runs for RESULT_OK
        // and reads extras from data without a null check.
        if (resultCode == Activity.RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    private void handleResult(int requestCode, Intent data) {
        // Request codes 0 to 3 must stay distinct, since this switch is the only thing that routes
        // each result back to its action.
        switch (requestCode) {
            case GROUP_ADD_MEMBERS_ACTION:
                handleAddMembersAction(data);
                break;
            case GROUP_DELETE_MEMBERS_ACTION:
                handleDeleteMembersAction(data);
                break;
            case GROUP_NAME_ACTION:
                // The new name comes back in the edit screen's content extra and goes to the
                // presenter, which also drives updateGroupName on this view.
                String groupName = data.getStringExtra("extra_edit_content");
                if (presenter != null) {
                    presenter.updateGroupName(groupName);
                }
                break;
            case GROUP_UPDATE_ANNOUNCEMENT_ACTION:
                if (presenter != null) {
                    presenter.updateAnnouncement();
                }
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,requestCode=" + requestCode);
                break;
        }
    }

    private void handleAddMembersAction(Intent data) {
        final String selected_members = data.getStringExtra("extra_selected_contact_keys");
        if (CommonUtil.isValid(selected_members)) {
            // The result is acted on only when the picker reports a confirm tap. Any other return
            // leaves the group unchanged.
            ArrayList<String> selectedMeberKeyList = StringUtils.getStringListFromSplit(selected_members, ",");
            boolean isClickOK = data.getBooleanExtra("extra_click_ok", false);
            if (isClickOK) {
                // 去掉已在群内的成员
                if (CommonUtil.isValid(presenter.getMemberIDList())) {
                    List<String> memberIdList = presenter.getMemberIDList();
                    Set<String> set = new HashSet<>();
                    for (String id : memberIdList) {
                        set.add(Contact.getUserKey(id));
                    }
                    if (CommonUtil.isValid(set)) {
                        selectedMeberKeyList.removeAll(set);
                    }
                }


                if (presenter != null && CommonUtil.isValid(selectedMeberKeyList)) {
                    presenter.addGroupMembers(selectedMeberKeyList);
                }
            }
        }
    }

    private void handleDeleteMembersAction(Intent data) {
        final String selected_members = data.getStringExtra("extra_selected_member");
        if (CommonUtil.isValid(selected_members)) {
            ArrayList<String> selectedMemberIDs = StringUtils.getStringListFromSplit(selected_members, ",");
            boolean isClickOK = data.getBooleanExtra("extra_click_ok", false);
            if (isClickOK) {
                if (presenter != null && CommonUtil.isValid(selectedMemberIDs)) {
                    presenter.deleteMembers(selectedMemberIDs);
                }
            }
        }
    }

    @Override
    public void updateView() {
        // Presenter callbacks are posted to the UI thread because they may arrive from other
        // threads. The same applies to every view update below.
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.VISIBLE);
            updateBottomBar(presenter.isCreator());
            // Members are requested only after the data layout is visible and the bottom bar
            // matches the current role.
            presenter.getMembers();
        });

    }

    /**
     * Creators get a disband action and everyone else an exit action. The click listener is
     * replaced on each update, so a role change takes effect at once.
     */
    private void updateBottomBar(boolean isCreator) {
        if (isCreator) {
            exitLayout.setOnClickListener(v -> showDeleteOrExitDialog(true));
            exitBtn.setText(R.string.im_group_disband);
        } else {
            exitLayout.setOnClickListener(v -> showDeleteOrExitDialog(false));
            exitBtn.setText(R.string.im_group_exit);
        }
    }

    @Override
    public void updateGroupMemberNum(int memberNum) {
        UiThreadUtil.post(() -> groupMemberNumTv.setText(String.format(getString(R.string.im_group_member_num), memberNum)));
    }

    @Override
    public void updateGroupDisturbSwitch(boolean open) {
        UiThreadUtil.post(() -> disturbSwitchIv.setChecked(open));
    }


    @Override
    public void updateGroupName(String groupName) {
        UiThreadUtil.post(() -> groupNameView.setText(groupName));
    }

    @Override
    public void showMembers(List<String> validIDList) {
        UiThreadUtil.post(() -> {
            // The adapter keeps a reference to this same list, so it is cleared and refilled in
            // place rather than replaced.
            if (memberIDList == null) {
                memberIDList = new ArrayList<>();
            }
            memberIDList.clear();
            memberIDList.addAll(validIDList);
            memberAdapter.setMemberIDList(memberIDList);
            memberAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(GroupDetailActivity.this, R.string.im_tip_processing));
    }

    @Override
    public void hideDialog() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            groupLoadingLayout.setVisibility(View.VISIBLE);
            groupLoadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> groupLoadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showMemberLoading(int memberNum) {
        // Shows the member placeholder only when members are expected and the grid is still empty,
        // so a reload never covers members already shown. The adapter count is read on the calling
        // thread, before the post.
        if (memberNum > 0 && memberAdapter.getCount() <= 0) {
            UiThreadUtil.post(() -> {
                // 每行5个成员，按行数估算加载区域高度
                int position = (memberNum - 1) / 5 + 1;
                int height = 15 + position * 80;
                height = DisplayUtil.dip2px(GroupDetailActivity.this, height);

                ViewGroup.LayoutParams params = memberLoadingLayout.getLayoutParams();
                params.height = height;
                memberLoadingLayout.setLayoutParams(params);
                memberLoadingLayout.setVisibility(View.VISIBLE);

                memberLoadingView.startAnimation(loadingAnimation);
            });

        }
    }

    @Override
    public void hideMemberLoading() {
        UiThreadUtil.post(() -> memberLoadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showErrorTip(int resultCode) {
        ToastUtil.showErrorToast(resultCode);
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
    public void showForbiddenLayout(boolean isValidVersion) {
        UiThreadUtil.post(() -> forbiddenLayout.setVisibility(isValidVersion ? View.VISIBLE : View.GONE));

    }

    @Override
    public void updateForbiddenSwitch(boolean forbidden) {
        UiThreadUtil.post(() -> forbiddenSwitchIv.setChecked(forbidden));
    }

    @Override
    public void showForbiddenTip() {
        UiThreadUtil.post(() -> DialogUtil.showOneButtonDialog(GroupDetailActivity.this, getString(R.string.im_tip_group_message_forbidden_notify), null));
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {

            // When the group is loaded, the error view is placed 74dp from the top instead of at
            // its layout position.
            if (presenter.getGroup() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorLayout.getLayoutParams();
                float topMargin = 74.0F;
                params.topMargin = DisplayUtil.dip2px(GroupDetailActivity.this, topMargin);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());//using right package name;
        return super.onKeyDown(keyCode, event); // must call super ,can not delete;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
