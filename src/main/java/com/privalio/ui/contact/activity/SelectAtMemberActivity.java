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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.widget.IntervalTextWatcher;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.adapter.ShowMemberListAdapter;
import com.privalio.ui.customize.CustomErrorView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.model.greendao.Owner;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.select.presenter.SelectAtPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
@NBSInstrumented
public class SelectAtMemberActivity extends ParentActivity implements View.OnClickListener, SelectAtPresenter.IViewListener,TraceFieldInterface {

    public static final String EXTRA_PEER_CONTACT_KEY = "extra_peer_contact_key";
    public static final String EXTRA_SELECTED_MEMBER = "extra_selected_member";
    public static final String EXTRA_CLICK_OK = "extra_click_ok";
    public static final String EXTRA_CLICK_CANCEL = "extra_click_cancel";

    private static final int PAGE_COUNT = 15;

    private PullToRefreshListView atMemberListView;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private RelativeLayout loadingLayout;
    private CustomErrorView errorLayout;
    private EditText searchInput;

    private ShowMemberListAdapter selectMemberAdapter = null;
    private List<Long> selectMemberIDs;

    private String peerKey;
    private SelectAtPresenter atPresenter;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_select_at_member);
        getData(savedInstanceState);
        atPresenter = new SelectAtPresenter(this);
        atPresenter.setContactKey(peerKey);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_PEER_CONTACT_KEY, peerKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // The tracing monitor is told about the start before super.onStart. onStop, further down,
        // pairs with this call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (atPresenter != null) {
            atPresenter.onDestroy();
        }
    }

    private void getData(Bundle savedInstanceState) {
        peerKey = getIntent().getStringExtra(EXTRA_PEER_CONTACT_KEY);
        // The saved state overrides the intent extra, so a recreated activity keeps the contact
        // key it was using.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_PEER_CONTACT_KEY)) {
            peerKey = savedInstanceState.getString(EXTRA_PEER_CONTACT_KEY);
        }
    }

    private void initView() {
        setTitle(getString(R.string.im_activity_at_title));
        showRightTextBtn(false);
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> updateView());
        atMemberListView = (PullToRefreshListView) findViewById(R.id.members_list);
        atMemberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The current user's id is passed as an existing member. The adapter can then treat the
        // owner's own row differently.
        final List<Long> existMemberIDs = new ArrayList<>();
        existMemberIDs.add(Owner.getInstance().getId());
        searchInput = (EditText) findViewById(R.id.search_input);
        selectMemberAdapter = new ShowMemberListAdapter(this);
        selectMemberAdapter.setExistMembers(existMemberIDs);
        atMemberListView.setAdapter(selectMemberAdapter);
        // The watcher is given a 1000 ms interval, and doSearchRunnable is the callback it runs.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, () -> doSearchRunnable()));
        atMemberListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Page numbers start at 1 and are derived from how many contacts the presenter
                // already holds. With 30 loaded contacts, 30 / 15 + 1 = 3, so the next request
                // asks for page 3. A partial last page such as 20 contacts gives 20 / 15 + 1 = 2
                // again, which re-requests page 2.
                final int page = atPresenter.getContactSize() / PAGE_COUNT + 1;

                // Fewer than PAGE_COUNT contacts held, once the first load is over, means the
                // first page came back short. Nothing more is fetched in that case, and the
                // refresh indicator is still closed.
                if (page <= 1 && !atPresenter.isFirstLoading()) {
                    // The toast and onRefreshComplete are posted with a delay rather than run at
                    // once. This lets the pull-to-refresh view finish entering its refreshing
                    // state before it is told to stop.
                    atMemberListView.postDelayed(() -> {
                        showToast(getString(R.string.im_no_more));
                        atMemberListView.onRefreshComplete();
                    }, 100);
                    return;
                }
                atPresenter.getContactList(page, PAGE_COUNT);
            }
        });

        atMemberListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                NBSEventTraceEngine.onItemClickEnter(view,position,this);
                if (selectMemberIDs == null) {
                    selectMemberIDs = new ArrayList<>();
                }
                // Position 0 is skipped, and the adapter is read at position - 1. This assumes the
                // pull-to-refresh list puts one header row ahead of the adapter rows.
                if (position > 0) {
                    Long result = (Long) selectMemberAdapter.getItem(position - 1);
                    // Null or non-positive ids are never added. Even so, clickOkay still runs, so
                    // tapping such a row returns with whatever was selected before.
                    if (result != null && result > 0) {
                        selectMemberIDs.add(result);
                    }
                    clickOkay();
                }
                NBSEventTraceEngine.onItemClickExit();
            }

        });

        atMemberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any change in scroll state hides the keyboard from the search box.
                InputMethodUtil.hideInputMethod(searchInput);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void showLoading() {
        atMemberListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        errorLayout.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        atMemberListView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout(final String errorStr) {
        // Presenter callbacks may arrive off the main thread, so view changes are posted to the UI
        // thread.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // The toast is shown only for a non-empty message. The error view is shown either
                // way.
                if (CommonUtil.isValid(errorStr)) {
                    ToastUtil.showToast(errorStr);
                }
                atMemberListView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    final void doSearchRunnable() {
        showLoading();
        atPresenter.search(searchInput.getText().toString());
    }


    /**
     * This resets to the first page. It clears the presenter, empties the adapter, shows the
     * loading view and requests page 1. Both onStart and the error view's retry come through here,
     * so returning to the screen reloads the list from the start.
     */
    final void updateView() {
        atPresenter.clearData();
        showDataLayout();
        selectMemberAdapter.setContactItems(null);
        selectMemberAdapter.notifyDataSetChanged();
        showLoading();
        atPresenter.getContactList(1, PAGE_COUNT);
    }

    @Override
    public void updateContactList(final List<Long> contactList, final boolean hasNew) {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // A non-empty result switches to the list. Each page is fed to setContactItems
                // whole, while paging counts on getContactSize. When hasNew is false, the adapter
                // keeps its rows and a "no more" toast is shown.
                if (CommonUtil.isValid(contactList)) {
                    showDataLayout();
                    if (hasNew) {
                        selectMemberAdapter.setContactItems(contactList);
                        selectMemberAdapter.notifyDataSetChanged();
                    } else {
                        showToast(getString(R.string.im_no_more));
                    }
                    // A result shorter than PAGE_COUNT turns off pull-to-load, because no further
                    // page can follow. A full page turns it back on.
                    if (contactList.size() < PAGE_COUNT) {
                        atMemberListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        atMemberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }

                } else {
                    // An empty or null result still shows the list, and the adapter is given that
                    // empty or null value. This clears the rows instead of showing the error view.
                    showDataLayout();
                    selectMemberAdapter.setContactItems(contactList);
                    selectMemberAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void showLoadingComplete() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                atMemberListView.onRefreshComplete();
            }
        });

    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        int i = view.getId();
        if (i == R.id.actionbar_right_text) {
            clickOkay();

        } else if (i == R.id.actionbar_left_icon) {
            doCancel();

        }
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        doCancel();
    }

    private void clickOkay() {
        Intent intent = new Intent();
        // Ids are joined with commas. A dismissal before any tap passes a null list to the join,
        // which happens whenever no row was ever tapped.
        intent.putExtra(EXTRA_SELECTED_MEMBER, StringUtils.join(selectMemberIDs, ","));
        intent.putExtra(EXTRA_CLICK_OK, true);
        setResult(RESULT_OK, intent);
        finish();
        // Passing the same no-change animation for enter and exit keeps the screen from visibly
        // transitioning when it closes.
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * Cancel also returns RESULT_OK and the same joined selection. The caller tells the two apart
     * by EXTRA_CLICK_CANCEL or EXTRA_CLICK_OK, not by the result code.
     */
    private void doCancel() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_MEMBER, StringUtils.join(selectMemberIDs, ","));
        intent.putExtra(EXTRA_CLICK_CANCEL, true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    /**
     * Online status does not change the rows shown. The list is only redrawn so that each row
     * picks up the current status.
     */
    public void onEventMainThread(EventUserOnlineStatus event) {
        if (selectMemberAdapter != null) {
            selectMemberAdapter.notifyDataSetChanged();
        }
    }
    // TODO 下面代码为跟踪埋点代码

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    public void onPostCreate(Bundle bundle){
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
