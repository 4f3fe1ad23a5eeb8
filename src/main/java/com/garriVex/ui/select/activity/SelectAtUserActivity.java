package com.garriVex.ui.select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.garriVex.R;
import com.garriVex.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.elteVia.model.greendao.User;
import com.elteVia.ui.select.SelectAtUserPresenter;
import com.garriVex.common.util.InputMethodUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择at用户
 */
public class SelectAtUserActivity extends ParentActivity implements SelectAtUserPresenter.IViewListener {
    /**
     * The result carries either the chosen user's id or the "all members" label, both under this
     * same key.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_AT_IDS = "username";
    public NBSTraceUnit _nbs_trace;

    private SelectAtUserPresenter presenter;
    private EaseSidebar sidebar;
    private TextView noResultTip;
    private ListView listView;
    private PickUserAdapter pickUserAdapter = null;

    // 加载
    private RelativeLayout dataLayout;
    private RelativeLayout loadingLayout;
    private CustomErrorView errorLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    private EditText searchInput;
    private View headView;
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_pick_at_user);
        initNavBar();
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        presenter = new SelectAtUserPresenter(this);
        presenter.setGroupID(groupId);
        initView();
        updateView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        // The sidebar id comes from the library's resources, not this module's, and the sidebar
        // scrolls this list.
        sidebar = findViewById(com.hyphenate.easeui.R.id.sidebar);
        listView = findViewById(R.id.list);
        sidebar.setListView(listView);
        noResultTip = findViewById(R.id.no_result);

        dataLayout = findViewById(R.id.data_layout);
        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        errorLayout = findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(this::updateView);

        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch();
            }
        });

        // Returning false lets the touch still reach the list, so scrolling and item clicks keep
        // working while the keyboard is hidden.
        listView.setOnTouchListener((v, event) -> {
            InputMethodUtil.hideInputMethod(getCurrentFocus());
            return false;
        });
    }

    /**
     * Also the retry action of the error view. Each call asks the presenter to load the group
     * members again.
     */
    private void updateView() {
        presenter.refresh();
        setTitle(R.string.im_select_contacts);
    }

    /**
     * Posted to the UI thread so it works whatever thread the presenter calls from. Every call
     * replaces the adapter and the click listener with new ones.
     */
    @Override
    public void updateList(List<User> datas) {
        UiThreadUtil.post(() -> {
            showDataLayout();
            // The header goes in before setAdapter, so on the first load the list is built with
            // the header already present.
            addHeadView();
            List<EaseUser> users = new ArrayList<>();
            for (User user : datas) {
                // The user id becomes the EaseUser username, and that username is the value
                // returned to the caller.
                EaseUser easeUser = new EaseUser(user.getId());
                easeUser.setNickname(user.getName());
                easeUser.setInitialLetter(user.getTopLetter());
                easeUser.setPinYin(user.getPinYin());
                users.add(easeUser);
            }
            pickUserAdapter = new PickUserAdapter(this, 0, users);
            listView.setAdapter(pickUserAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Position 0 is always the "all members" header. Any other position maps to a user
                // through getItemAtPosition, which already accounts for the header offset.
                if (position != 0) {
                    EaseUser user = (EaseUser) listView.getItemAtPosition(position);
                    // Picking yourself does nothing: no result is set and the screen stays open.
                    if (!EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra(EXTRA_AT_IDS, user.getUsername()));
                    } else {
                        return;
                    }
                } else {
                    setResult(RESULT_OK, new Intent()
                            .putExtra(EXTRA_AT_IDS, getString(R.string.im_all_members)));
                }
                finish();
            });
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            errorLayout.setVisibility(View.GONE);
            showRightButton(false);
        });
    }

    /**
     * Shows or hides the sidebar and the empty tip each time the list asks for its count. These
     * views therefore follow the filtered results too, not just the initial load.
     */
    private class PickUserAdapter extends EaseContactAdapter {

        PickUserAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users);
        }

        @Override
        public int getCount() {
            int result = super.getCount();
            if (null != sidebar) {
                if (result > 0) {
                    sidebar.setVisibility(View.VISIBLE);
                } else {
                    sidebar.setVisibility(View.GONE);
                }
            }
            if (null != noResultTip) {
                if (result > 0) {
                    noResultTip.setVisibility(View.GONE);
                } else {
                    noResultTip.setVisibility(View.VISIBLE);
                }
            }
            return super.getCount();
        }
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // Before the first load there is no adapter, so typing only changes the header.
        if (null != pickUserAdapter) {
            pickUserAdapter.getFilter().filter(searchInput.getText().toString());
        }
        // The "all members" row is offered only while the search box is empty.
        if (headView != null) {
            if (searchInput.getText().toString().equals("")) {
                headView.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.GONE);
            }
        }
    }

    private void showDataLayout() {
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showErrorLayout(int isLocal) {
        UiThreadUtil.post(() -> {
            dataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    /**
     * 添加ListView头部布局
     */
    private void addHeadView() {
        // updateList runs again after every refresh or retry. This check keeps the list to a
        // single header.
        if (listView.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.im_pick_at_all_contact, listView, false);
            headView = headerView.findViewById(R.id.at_all_whole_layout);
            ImageView headIv = headerView.findViewById(R.id.avatar);
            TextView headTv = headerView.findViewById(R.id.name);
            headTv.setText(getString(R.string.im_all_members));
            headIv.setImageResource(R.drawable.im_groups_icon);
            listView.addHeaderView(headerView);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
