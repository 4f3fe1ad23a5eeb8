package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.ShowMemberListAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.MemberDetailActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.select.presenter.GroupMemberListPresenter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GroupMemberListActivity extends ParentActivity implements View.OnClickListener,
        GroupMemberListPresenter.IViewListener, TraceFieldInterface {
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    /** 加人操作 */
    private static final int GROUP_ADD_MEMBERS_ACTION = 1;

    private long groupID;

    private RelativeLayout loadingLayout;

    private ImageView loadingView = null;

    private Animation loadingAnimation = null;

    private CustomErrorView errorLayout;

    private PullToRefreshListView memberListView;

    private ShowMemberListAdapter memberAdapter = null;

    private EditText searchInput;

    private GroupMemberListPresenter presenter;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_group_member_list);
        // groupID must be read before the presenter is built, since setGroupID is called with it
        // right after.
        getData(savedInstanceState);
        initView();
        presenter = new GroupMemberListPresenter(this);
        presenter.setGroupID(groupID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong(EXTRA_GROUP_ID, groupID);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * 功能描述：获取通过intent传递过来的参数
     */
    private void getData(Bundle savedInstanceState) {
        // Defaults to -1 when the launching intent carries no group ID; a saved state value
        // overrides the intent so a recreated activity keeps its group.
        groupID = getIntent().getLongExtra(EXTRA_GROUP_ID, -1);
        if (null != savedInstanceState && savedInstanceState.containsKey(EXTRA_GROUP_ID)) {
            groupID = savedInstanceState.getLong(EXTRA_GROUP_ID);
        }
    }

    private void initView() {
        this.setTitle(R.string.im_group_all_member_tip);
        setRightTextContent(R.string.im_add);
        showRightTextBtn(false);

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> updateView());

        memberListView = (PullToRefreshListView) findViewById(R.id.members_list);
        // Pull-to-refresh is turned off; refreshes come only from updateView.
        memberListView.setMode(PullToRefreshBase.Mode.DISABLED);

        searchInput = (EditText) findViewById(R.id.search_input);
        memberAdapter = new ShowMemberListAdapter(this);
        memberListView.setAdapter(memberAdapter);
        // Search fires at most once per 1000 ms of typing, through the interval watcher.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000,
                () -> doSearchRunnable()));
        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The list view puts a header row at position 0, so adapter rows start at 1;
                // position - 1 maps a tapped row back to its adapter index, and taps on the header
                // are ignored.
                if (position > 0) {
                    Long result = (Long) memberAdapter.getItem(position - 1);
                    // Only positive contact IDs open the detail page; a null or non-positive ID
                    // from the adapter is skipped.
                    if (result !=null && result > 0) {
                        Intent intent = new Intent(GroupMemberListActivity.this, MemberDetailActivity.class);
                        intent.putExtra("extra_contact_id", result);
                        startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the keyboard so it does not cover the list.
                InputMethodUtil.hideInputMethod(searchInput);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void showLoading() {
        memberListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        errorLayout.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        memberListView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * The presenter may call back off the UI thread, so view changes are posted; an empty or
     * invalid message shows no toast.
     */
    @Override
    public void showErrorLayout(final String errorStr) {
        UiThreadUtil.post(() -> {
            if (CommonUtil.isValid(errorStr)) {
                ToastUtil.showToast(errorStr);
            }
            memberListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Only shows the loading layout for non-empty input; the presenter's search fills the list,
     * and an empty box brings back every member.
     */
    final void doSearchRunnable() {
        if (CommonUtil.isValid(searchInput.getText().toString())) {
            showLoading();
        }
        presenter.search(searchInput.getText().toString());
    }

    /**
     * Runs on every resume and on error retry: the list is cleared before loading so stale members
     * are not shown while the presenter refreshes.
     */
    final void updateView() {
        showDataLayout();
        memberAdapter.setContactItems(null);
        memberAdapter.notifyDataSetChanged();
        // showDataLayout followed by showLoading leaves the list hidden and the loading spinner
        // visible until the presenter reports back.
        showLoading();
        presenter.refresh();
    }

    @Override
    public void updateTitle(int memberNum) {
        UiThreadUtil.post(() -> setTitle(getString(R.string.im_group_all_member_tip) + "(" + memberNum
                + ")"));
    }

    /**
     * Both branches set the list the same way, so an empty or null list still replaces the shown
     * members and leaves the data layout visible.
     */
    @Override
    public void updateContactList(List<Long> contactList) {
        UiThreadUtil.post(() -> {
            if (CommonUtil.isValid(contactList)) {
                showDataLayout();
                memberAdapter.setContactItems(contactList);
                memberAdapter.notifyDataSetChanged();
            } else {
                showDataLayout();
                memberAdapter.setContactItems(contactList);
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);
            memberListView.onRefreshComplete();
        });
    }


    @Override
    public void showProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(GroupMemberListActivity.this,
                R.string.IM_TIP_PROCESSING)
        );
    }

    @Override
    public void hideDialog() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void showErrorTip(int error) {
        ToastUtil.showErrorToast(error);
    }

    /**
     * The add button starts hidden in initView and is shown only when the presenter asks for it.
     */
    @Override
    public void showAddMemberBtn() {
        UiThreadUtil.post(() -> showRightTextBtn(true));
    }

    /**
     * Existing member IDs are passed comma-joined so the picker can mark them; when the list is
     * empty the extra is left out.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final int viewId = v.getId();
        if (viewId == R.id.actionbar_right_text) {
            Intent intent = new Intent(this, SelectMemberFromOrgHierarchyActivity.class);
            List<Long> memberIDList = memberAdapter.getContactItems();
            if (CommonUtil.isValid(memberIDList)) {
                intent.putExtra("extra_exist_member",
                        StringUtils.join(memberIDList,","));
            }
            // Caps a single add at 1000 picks, with the matching tip text.
            intent.putExtra("extra_max_member_num", 1000);
            intent.putExtra("extra_max_member_tip",
                    getString(R.string.im_group_max_num_of_one_add));
            startActivityForResult(intent, GROUP_ADD_MEMBERS_ACTION);
        }
        // The base class still gets every click, including the add button.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Canceled or failed results are dropped before the request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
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
     * Members are added only when keys are present, the split list is not empty and the picker
     * reports the confirm button was pressed.
     */
    private void addMembers(Intent data) {
        String contactKeys = data.getStringExtra("extra_selected_contact_keys");
        if (CommonUtil.isValid(contactKeys)) {
            ArrayList<String> selectContactKeys = StringUtils.getStringListFromSplit(contactKeys, ",");
            if ((data.getBooleanExtra("extra_click_ok", false))
                    && (CommonUtil.isValid(selectContactKeys))) {
                presenter.addGroupMembers(selectContactKeys);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after the base onCreate, which runs initOnCreateObject.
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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
