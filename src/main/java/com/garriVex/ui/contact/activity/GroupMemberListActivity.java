package com.garriVex.ui.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.contact.adapter.GroupMemberListAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.select.activity.SelectUserFromHierarchyActivity;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.model.common.Contact;
import com.elteVia.ui.contact.GroupMemberListPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群成员列表页
 */
public class GroupMemberListActivity extends ParentActivity implements GroupMemberListPresenter.IViewListener {

    /** 群组id */
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    /** 群添加成员action */
    private static final int GROUP_ADD_MEMBERS_ACTION = 0x0001;

    public NBSTraceUnit _nbs_trace;

    /** 页面数据加载布局 */
    private RelativeLayout loadingLayout;

    /** 加入背景 */
    private ImageView loadingView = null;

    /** 加载动画 */
    private Animation loadingAnimation = null;

    /** 群成员列表条目 */
    private ListView memberListView = null;

    /** 群组id */
    private String groupID;

    /** adapter */
    private GroupMemberListAdapter memberAdapter = null;

    /** 错误布局 */
    private CustomErrorView errorLayout;

    /** presenter层 */
    private GroupMemberListPresenter presenter;

    /**
     * The presenter is created after initView. The listeners set there read it only when clicked,
     * and the first load runs from onResume, which comes after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_group_member_list);
        initNavBar();
        getData(savedInstanceState);
        initView();
        presenter = new GroupMemberListPresenter(this);
        presenter.setGroupID(groupID);
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_GROUP_MEMBER_LIST);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before presenter was assigned.
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key as the intent extra, so getData can read it back from either
        // bundle after recreation.
        outState.putString(EXTRA_GROUP_ID, groupID);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloads on every resume, so members added through the selection page show up on return.
        updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 获取数据
     */
    private void getData(Bundle savedInstanceState) {
        // If neither the intent nor the saved state has the key, the group ID is an empty string.
        groupID = BundleUtil.getString(EXTRA_GROUP_ID, "", getIntent().getExtras(), savedInstanceState);
    }

    /**
     * 初始化view
     */
    private void initView() {
        setTitle(R.string.im_group_all_member_tip);
        // 右侧点击
        setRightTextContent(R.string.im_add);
        // Hidden until the presenter calls showAddMemberBtn. showLoading hides it again on each
        // refresh.
        showRightTextBtn(false);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry runs the full reload, including clearing the current list.
        errorLayout.setViewListener(() -> updateView());

        memberListView = (ListView) findViewById(R.id.members_list);
        memberAdapter = new GroupMemberListAdapter(this);
        memberListView.setAdapter(memberAdapter);
        memberListView.setOnItemClickListener((parent, view, position, id) -> {
            // 第一项不跳转
            if (position > 0) {
                // Adapter items are contact ID strings. An invalid ID opens nothing.
                String contactID = (String) memberAdapter.getItem(position);
                if (CommonUtil.isValid(contactID)) {
                    Intent intent = new Intent(GroupMemberListActivity.this, UserDetailActivity.class);
                    intent.putExtra("extra_user_id", contactID);
                    startActivity(intent);
                }
            }
        });

        setRightTextListener(view -> {
            Intent intent = new Intent(GroupMemberListActivity.this, SelectUserFromHierarchyActivity.class);
            intent.putExtra("extra_title", getString(R.string.im_group_member_add_title));
            intent.putExtra("extra_show_contact_head_index", true);
            // 选择群组成员时，现有成员不能再选，并且现有成员需要从底层入参
            Set<String> existContactIDs = presenter.getContactIDs();
            // The cap keeps the group within 999. With 30 current members up to 969 more can be
            // picked, and with none the full 999.
            if (CommonUtil.isValid(existContactIDs)) {
                Set<String> existUserKeyIDs = new HashSet<String>();
                for (String item : existContactIDs) {
                    // The selection page is given user keys, so each contact ID is converted
                    // before the keys are joined with commas.
                    existUserKeyIDs.add(Contact.getUserKey(item));
                }
                intent.putExtra("extra_exist_user", StringUtils.joinArrayString(existUserKeyIDs, ","));
                // 最大选择数减去已有联系人
                intent.putExtra("extra_max_selected_count", 999 - existContactIDs.size());
            } else {
                // 最大选择数
                intent.putExtra("extra_max_selected_count", 999);
            }
            intent.putExtra("extra_max_exceed_tip", getString(R.string.im_group_max_count_tip));
            // The result comes back through onActivityResult under GROUP_ADD_MEMBERS_ACTION.
            startActivityForResult(intent, GROUP_ADD_MEMBERS_ACTION);
        });
    }

    /**
     * 展示loading页面
     */
    private void showLoading() {
        memberListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        errorLayout.setVisibility(View.GONE);
        showRightTextBtn(false);
    }

    /**
     * 展示数据列表页面
     */
    private void showDataLayout() {
        memberListView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 展示错误页面
     */
    @Override
    public void showErrorLayout() {
        // Posted because presenter callbacks may arrive off the main thread. The other posted view
        // callbacks below do the same.
        UiThreadUtil.post(() -> {
            memberListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 刷新页面
     */
    private void updateView() {
        // 隐藏网络错误页面，并展示正常页面
        showDataLayout();
        // Clearing first keeps members from the previous load out of view while the refresh runs.
        memberAdapter.setContactItems(null);
        memberAdapter.notifyDataSetChanged();
        // 加载数据
        showLoading();
        presenter.refresh();
    }

    /**
     * 刷新标题
     */
    @Override
    public void updateTitle(int count) {
        // With count 12 the title becomes the member list text followed by (12).
        UiThreadUtil.post(() -> setTitle(getString(R.string.im_group_all_member_tip) + "(" + count + ")"));
    }

    /**
     * 刷新adapter，更新成员列表
     *
     * @param memberIDs 成员列表
     */
    @Override
    public void updateContactList(List<String> memberIDs) {
        // A null or empty list still switches to the data layout and hands the adapter the value
        // as given.
        UiThreadUtil.post(() -> {
            // 刷新adapter
            if (CommonUtil.isValid(memberIDs)) {
                // 展示数据
                showDataLayout();
                memberAdapter.setContactItems(memberIDs);
                memberAdapter.notifyDataSetChanged();
            } else {
                // 展示数据
                showDataLayout();
                memberAdapter.setContactItems(memberIDs);
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        // Only hides the loading layout. Which content layout is visible is set by
        // updateContactList or showErrorLayout.
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(GroupMemberListActivity.this, R.string.im_tip_processing));
    }

    @Override
    public void hideDialog() {
        UiThreadUtil.post(DialogUtil::dismissLoadingDialog);
    }

    @Override
    public void showErrorTip(int errorCode) {
        ToastUtil.showErrorToast(errorCode);
    }

    @Override
    public void showAddMemberBtn() {
        UiThreadUtil.post(() -> showRightTextBtn(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled selections are ignored.
        if (resultCode == Activity.RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case GROUP_ADD_MEMBERS_ACTION:
                addMembers(data);
                break;
            default:
                break;
        }
    }

    /**
     * 添加群成员
     */
    private void addMembers(Intent data) {
        // The selection page returns the chosen keys as one comma-separated string.
        String selectedContactIDs = data.getStringExtra("extra_selected_contact_keys");
        if (CommonUtil.isValid(selectedContactIDs)) {
            List<String> addContactIDs = StringUtils.getStringListFromSplit(selectedContactIDs, ",");
            // Members are added only when the selection was confirmed with OK.
            boolean isClickOkay = data.getBooleanExtra("extra_click_ok", false);
            if (isClickOkay) {
                // Already present members are dropped, so picking a, b, c with b in the group
                // sends [a, c]. If nothing is left, no request is made.
                Set<String> serverContactIDs = presenter.getContactIDs();
                // 过滤已经存在的成员
                if (CommonUtil.isValid(serverContactIDs) && CommonUtil.isValid(presenter.getContactIDs())) {
                    addContactIDs.removeAll(presenter.getContactIDs());
                }
                if (null != presenter) {
                    if (CommonUtil.isValid(addContactIDs)) {
                        presenter.addGroupMembers(addContactIDs);
                    }
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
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
