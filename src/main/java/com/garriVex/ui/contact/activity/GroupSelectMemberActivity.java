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
import android.widget.TextView;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.contact.adapter.SelectMultiGroupMemberAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.ui.contact.GroupSelectMemberPresenter;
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
 * 选择群内部成员页面
 */
public class GroupSelectMemberActivity extends ParentActivity implements SelectMultiGroupMemberAdapter.ISelectListener, GroupSelectMemberPresenter.IViewListener {

    /** title标题 */
    public static final String EXTRA_TITLE = "extra_title";

    /** title右侧文字 */
    public static final String EXTRA_TITLE_RIGHT_TEXT = "extra_title_right_text";

    /** 已选择的成员 */
    public static final String EXTRA_SELECTED_MEMBER = "extra_selected_member";

    /** 现有成员 */
    public static final String EXTRA_EXITS_MEMBER = "extra_exist_member";

    /** 屏蔽成员 */
    public static final String EXTRA_DISABLE_MEMBER = "extra_disable_member";

    /** 当前群组id */
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    /** 点击确认按钮 */
    public static final String EXTRA_CLICK_OK = "extra_click_ok";

    public NBSTraceUnit _nbs_trace;

    /** 成员显示列表 */
    private ListView listView;

    /** 设置页面标题 */
    private String title;

    /** 设置页面右侧标题 */
    private String titleRightText;

    /** 页面加载框布局 */
    private RelativeLayout loadingLayout;

    /** 页面加载框背景 */
    private ImageView loadingView = null;

    /** 页面加载框动画 */
    private Animation loadingAnimation = null;

    /** 页面错误框 */
    private CustomErrorView errorLayout = null;

    /** adapter处理 */
    private SelectMultiGroupMemberAdapter adapter;

    /** 已选中的用户id */
    private List<String> selectMemberIDs;

    /** 已有成员不能点击 */
    private Set<String> existMemberIDs;

    /** 屏蔽成员不能修改,不勾选 */
    private Set<String> disableMemberIDs;

    /** 群组id */
    private String groupID;

    /** presenter层处理 */
    private GroupSelectMemberPresenter presenter;

    /** 页面Title右侧本文*/
    private TextView titleRightTv = null;

    /**
     * The presenter must exist before initView, whose retry handler calls it. updateView must
     * follow initView because updateRightText uses titleRightTv, which is set there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_select_multi_member);
        initNavBar();
        getData(savedInstanceState);
        presenter = new GroupSelectMemberPresenter(this);
        presenter.setGroupID(groupID);
        initView();
        updateView();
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
        // Each field is saved under its intent extra key, so getData can restore it from the saved
        // bundle and keep an in-progress selection across recreation.
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_TITLE_RIGHT_TEXT, titleRightText);
        outState.putString(EXTRA_GROUP_ID, groupID);

        // Collections round-trip as comma-joined strings, so an ID is split wherever it holds a
        // comma.
        outState.putString(EXTRA_SELECTED_MEMBER, StringUtils.joinArrayString(selectMemberIDs, ","));
        outState.putString(EXTRA_EXITS_MEMBER, StringUtils.joinArrayString(existMemberIDs, ","));
        outState.putString(EXTRA_DISABLE_MEMBER, StringUtils.joinArrayString(disableMemberIDs, ","));
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取传递过来的数据
     */
    private void getData(Bundle savedInstanceState) {
        title = BundleUtil.getString(EXTRA_TITLE, "", getIntent().getExtras(), savedInstanceState);
        titleRightText = BundleUtil.getString(EXTRA_TITLE_RIGHT_TEXT, "", getIntent().getExtras(), savedInstanceState);
        getMemberIDs(savedInstanceState);
    }

    /**
     * 获取群组成员、当前群组成员id
     */
    private void getMemberIDs(Bundle savedInstanceState) {
        // 初始化
        if (null == selectMemberIDs) {
            // The three collections are created together once, and the check uses selectMemberIDs
            // alone.
            existMemberIDs = new HashSet<String>();
            selectMemberIDs = new ArrayList<String>();
            disableMemberIDs = new HashSet<String>();
        }

        // Cleared on every call so that a repeated call rebuilds the collections instead of
        // appending to them.
        selectMemberIDs.clear();
        existMemberIDs.clear();
        disableMemberIDs.clear();

        // 群组id
        groupID = BundleUtil.getString(EXTRA_GROUP_ID, "", getIntent().getExtras(), savedInstanceState);

        // 已选中的成员；默认没有成员
        String selectMemberIDString = BundleUtil.getString(EXTRA_SELECTED_MEMBER, "", getIntent().getExtras(), savedInstanceState);
        // An empty or missing value leaves the collection empty.
        if (CommonUtil.isValid(selectMemberIDString)) {
            selectMemberIDs.addAll(StringUtils.getStringListFromSplit(selectMemberIDString, ","));
        }

        // 现有成员；默认没有成员
        String existMemberIDString = BundleUtil.getString(EXTRA_EXITS_MEMBER, "", getIntent().getExtras(), savedInstanceState);
        if (CommonUtil.isValid(existMemberIDString)) {
            existMemberIDs.addAll(StringUtils.getStringListFromSplit(existMemberIDString, ","));
        }

        String disableMemberIDString = BundleUtil.getString(EXTRA_DISABLE_MEMBER, "", getIntent().getExtras(), savedInstanceState);
        if (CommonUtil.isValid(disableMemberIDString)) {
            disableMemberIDs.addAll(StringUtils.getStringListFromSplit(disableMemberIDString, ","));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // title
        setTitle(title);

        // 右侧按钮
        showRightTextBtn(true);
        setRightTextContent(titleRightText);
        // Kept so updateRightText can change the nav bar text, its enabled state and its color.
        titleRightTv = barRightText;

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry only refreshes the data. The right button text is not recomputed here.
        errorLayout.setViewListener(()-> {
            if (null != presenter) {
                presenter.refresh();
            }
        });

        listView = (ListView) findViewById(R.id.member_list);
        adapter = new SelectMultiGroupMemberAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        setRightTextListener(view -> clickOkay());
    }

    /**
     * 更新数据
     */
    private void updateView() {
        // 更新顶部右侧按钮文字内容
        updateRightText();
        // 更新数据
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // Posted because presenter callbacks may arrive off the main thread.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void showErrorLayout() {
        // The loading layout is left as is. hideLoading is what hides it.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showMembers(List<String> members) {
        UiThreadUtil.post(() -> {
            // 更新数据列表
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // updateRightText reads its count from selectMemberIDs, so the right text follows the
            // selection only if the adapter updates the list passed here.
            adapter.setMembers(members);
            adapter.setExistMemberList(existMemberIDs);
            adapter.setDisableMemberList(disableMemberIDs);
            adapter.setSelectMemberList(selectMemberIDs);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 确认修改
     */
    private void clickOkay() {
        Intent result = new Intent();
        // The caller reads this key together with EXTRA_CLICK_OK. IDs are joined with commas.
        result.putExtra(EXTRA_SELECTED_MEMBER, StringUtils.joinArrayString(selectMemberIDs, ","));
        result.putExtra(EXTRA_CLICK_OK, true);
        setResult(Activity.RESULT_OK, result);
        finish();
        // Called after finish so that the override applies to this closing transition.
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * 更新右侧按钮内容
     */
    private void updateRightText() {
        // The text is the configured label followed by the formatted selection count. With nothing
        // selected the button is disabled, so OK cannot return an empty selection.
        titleRightTv.setText(titleRightText + StringUtils.getNumFormatString(selectMemberIDs.size()));
        if (CommonUtil.isValid(selectMemberIDs)) {
            titleRightTv.setEnabled(true);
            IMSkinRes.setTextColor(titleRightTv, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR);
        } else {
            titleRightTv.setEnabled(false);
            IMSkinRes.setTextColor(titleRightTv, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_DISABLE_COLOR);
        }
    }

    @Override
    public void onSelectChange(List<String> selectedImei) {
        // The argument is not used. The count comes from selectMemberIDs.
        updateRightText();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
