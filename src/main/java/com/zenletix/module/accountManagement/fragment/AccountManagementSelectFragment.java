package com.zenletix.module.accountManagement.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.activity.AccountManagementUserActivity;
import com.zenletix.module.accountManagement.adapter.AccountManagementContactAdapter;
import com.zenletix.module.accountManagement.adapter.AccountManagementDepAdapter;
import com.zenletix.module.accountManagement.bean.DepSelBean;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.module.accountManagement.bean.UserDepsBean;
import com.zenletix.module.accountManagement.bean.UserInfoBean;
import com.zenletix.module.accountManagement.event.RefreshAccountUserEvent;
import com.zenletix.module.accountManagement.presenter.AccountManagementSelectPresenter;
import com.zenletix.module.accountManagement.view.AccountManagementSearchView;
import com.zenletix.module.accountManagement.view.DepartmentSearchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManagementSelectFragment extends BaseFragment implements AccountManagementSelectPresenter.IViewListener {
    private static final int REQUEST_USER_INFO_CODE = 1;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout layoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.contact_list)
    RecyclerView contactList;
    @BindView(R.id.head_layout)
    View headView;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.search_view)
    AccountManagementSearchView searchView;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.search_dep_view)
    DepartmentSearchView searchDepView;
    private RecyclerView depPathList;
    private ValueAnimator searchViewAnimator;
    private AccountManagementContactAdapter contactAdapter;
    private AccountManagementDepAdapter depAdapter;
    private AccountManagementSelectPresenter presenter;
    private int type = 0;//0:通讯录  1：移动部门
    private String currentUserID = "";
    private String currentUserDepID = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mbContext = context;
        activity = (AppCompatActivity) context;
    }

    /**
     * The bundle is empty, so type stays 0 unless the caller adds "type" to the arguments.
     */
    public static AccountManagementSelectFragment newInstance() {
        Bundle args = new Bundle();
        AccountManagementSelectFragment fragment = new AccountManagementSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Trace calls bracket the lifecycle step: begin before super, end after it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the presenter is built, since the presenter takes the type read here.
        initData();
        presenter = new AccountManagementSelectPresenter(this, type, activity);
        // The loader is shown before doRefresh so it is visible until a result or failure hides
        // it.
        showImageLoading(layoutRoot);
        // Only move-department mode with a non-empty department id passes it on before the first
        // load.
        if (type == 1) {
            if (!Utils.isEmpty(currentUserDepID)) {
                presenter.setCurrentUserDepID(currentUserDepID);
            }
        }
        presenter.doRefresh();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment");
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Access is logged both on first lazy init and on every visible resume.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_account_management_select;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs after super so the presenter stops before anything else is torn down; the presenter is
     * nulled, so no presenter call may follow this point. The animator is cancelled so its update
     * listener stops moving the toolbar once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        presenter = null;

        if (searchView != null)
            searchView.onDestroy();
        if (searchDepView != null)
            searchDepView.onDestroy();
        if (searchViewAnimator != null) {
            searchViewAnimator.cancel();
        }
    }

    /**
     * Arguments: "type" (0 or 1), plus "userid" and "currentDepid" whenever type is not 0.
     */
    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        if (type != 0) {
            currentUserID = getArguments().getString("userid");
            currentUserDepID = getArguments().getString("currentDepid");
        }
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        if (type == 1) {
            setToolbarTitle(getString(R.string.common_department));
            // The tag must equal the one checked in moreBtnClick for the move button to work.
            showMoreBtn(getString(R.string.mine_dept_move), "btnNewDepartment");
        } else {
            setToolbarTitle(getString(R.string.mine_manage));
        }

        // The search bar click is handled in this fragment's onClick.
        headView.findViewById(R.id.search_layout).setOnClickListener(this);
        if (type == 0) {
            searchView.setViewListener(new AccountManagementSearchView.IViewListener() {
                @Override
                public void onCancel() {
                    int maxHeight = toolBar.getHeight();
                    searchView.setAlpha(1f);
                    searchView.setVisibility(View.VISIBLE);

                    if (searchViewAnimator != null)
                        searchViewAnimator.cancel();

                    searchViewAnimator = new ValueAnimator();
                    searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                    // Reverse of the opening animation: runs 1 to 0, bringing the toolbar margin
                    // back from minus its height to 0 while the search view fades out, then hides
                    // it.
                    searchViewAnimator.setFloatValues(1f, 0f);
                    searchViewAnimator.addUpdateListener((animation) -> {
                        float fraction = (float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                        params.topMargin = (int) (-fraction * maxHeight);
                        toolBar.setLayoutParams(params);
                        searchView.setAlpha(fraction);
                    });
                    searchViewAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            searchView.setVisibility(View.GONE);
                        }
                    });
                    searchViewAnimator.start();
                }

                @Override
                public void onUserSelect(DepUsersBean.Data data) {
                    // Opens the user detail for a result so onActivityResult can update that row.
                    if (type == 0) {
                        Intent intent = new Intent(mbContext, AccountManagementUserActivity.class);
                        intent.putExtra("extra_user_id", data.getId());
                        startActivityForResult(intent, REQUEST_USER_INFO_CODE);
                    }
                }
            });
        }

        if (type == 1) {
            searchDepView.setViewListener(new DepartmentSearchView.IViewListener() {
                @Override
                public void onCancel() {
                    int maxHeight = toolBar.getHeight();
                    searchDepView.setAlpha(1f);
                    searchDepView.setVisibility(View.VISIBLE);

                    if (searchViewAnimator != null)
                        searchViewAnimator.cancel();

                    searchViewAnimator = new ValueAnimator();
                    searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                    // Same reverse slide as the contact search, applied to the department search
                    // view.
                    searchViewAnimator.setFloatValues(1f, 0f);
                    searchViewAnimator.addUpdateListener((animation) -> {
                        float fraction = (float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                        params.topMargin = (int) (-fraction * maxHeight);
                        toolBar.setLayoutParams(params);
                        searchDepView.setAlpha(fraction);
                    });
                    searchViewAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            searchDepView.setVisibility(View.GONE);
                        }
                    });
                    searchViewAnimator.start();
                }

                @Override
                public void onUserSelect(DepSelBean.DatasBean data) {
                    // Moves the current user into the department chosen from search, after
                    // confirmation.
                    move2NewDepartment(data.getOuId(), currentUserID);
                }
            });
        }

        depPathList = headView.findViewById(R.id.deparmtent_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        depAdapter = new AccountManagementDepAdapter(activity);
        depPathList.setLayoutManager(linearLayoutManager);
        depPathList.setAdapter(depAdapter);

        contactAdapter = new AccountManagementContactAdapter(activity);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(mbContext);
        contactLayoutManager.setSmoothScrollbarEnabled(true);
        contactLayoutManager.setAutoMeasureEnabled(true);
        contactList.setLayoutManager(contactLayoutManager);
        contactList.setAdapter(contactAdapter);
        contactAdapter.setOnLoadMoreListener(() -> {
            presenter.loadMore();
        }, contactList);

        // Items without an id are ignored. The "directly subordinate" crumb appended by
        // updateDepList carries only a name, so tapping it does nothing.
        depAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserDepsBean.DepData depData = (UserDepsBean.DepData) adapter.getItem(position);
            if (depData != null && depData.getId() != null) {
                presenter.setCurrentDepID(depData.getId());
                ptrClassicFrameLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            }
        });

        // Department items drill into that department; user items open the detail page.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {

            AccountManagementContactAdapter.Item item = (AccountManagementContactAdapter.Item) adapter.getItem(position);
            if (item != null) {
                if (item.isDep() && item.getDepData() != null) {
                    presenter.setCurrentDepID(item.getDepData().getId());
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.doRefresh();
                } else {
                    if (item.getUserData() != null) {
                        Intent intent = new Intent(mbContext, AccountManagementUserActivity.class);
                        intent.putExtra("extra_user_id", item.getUserData().getId());
                        startActivityForResult(intent, REQUEST_USER_INFO_CODE);
                    }
                }
                // Logged for every non-null item, whether department or user.
                LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_SELECT);
            }

        });

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes contactList instead of content so pull-to-refresh is allowed only when
                // the list itself is scrolled to the top.
                return super.checkCanDoRefresh(frame, contactList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
    }

    private void move2NewDepartment(String ouID, String userID) {
        // A confirmation dialog comes first; the move request is sent only from the left button.
        Alert.getInstance().showTwo(getString(R.string.common_movedepartmenttip), new AlertBackLinstenerImpl() {
            @Override
            public void leftBtn() {
                Alert.getInstance().showDialog();
                presenter.moveUsertoDepartment(ouID, userID);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_USER_INFO_CODE) {
            if (contactAdapter != null) {
                String userID = "";
                UserInfoBean bean = null;
                // A null intent or unparsable detail is caught and logged; bean stays null and the
                // list is left unchanged.
                try {
                    userID = intent.getStringExtra("result_user_id");
                    Gson gson = GSONUtil.getGSON();
                    bean = NBSGsonInstrumentation.fromJson(gson, intent.getStringExtra("result_user_detail"), UserInfoBean.class);
                } catch (Exception ex) {
                    com.zalterix.log.Log.e(ex.getMessage());
                }

                if (bean != null) {
                    int index = 0;
                    List<AccountManagementContactAdapter.Item> datas = contactAdapter.getData();
                    // Only the first user whose id matches, ignoring case, is patched in place and
                    // redrawn; department items are skipped.
                    for (AccountManagementContactAdapter.Item item : datas) {
                        if (!item.isDep() && item.getUserData().getId().equalsIgnoreCase(userID)) {
                            DepUsersBean.Data data = item.getUserData();
                            data.setIsLockedOut(bean.getIsLockedOut());
                            data.setIsEnabled(bean.getStatus());
                            contactAdapter.notifyItemChanged(index);
                            break;
                        }
                        index++;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.search_layout) {
            // Height is read once per click; the toolbar must already be laid out, or the margin
            // stays 0.
            int maxHeight = toolBar.getHeight();
            if (type == 0) {
                this.searchView.setAlpha(0f);
                this.searchView.setVisibility(View.VISIBLE);
                // The contact search is scoped to the current department; the department search
                // only receives the query-all flag.
                this.searchView.setCurrentDepID(presenter.getCurrentDepID());
            } else {
                this.searchDepView.setAlpha(0f);
                this.searchDepView.setVisibility(View.VISIBLE);
                this.searchDepView.setIsQueryAll(presenter.isQueryAll());
            }

            // Only one animator exists at a time, so two animations never drive the toolbar margin
            // at once.
            if (searchViewAnimator != null)
                searchViewAnimator.cancel();

            searchViewAnimator = new ValueAnimator();
            searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
            // Animates 0 to 1, so the toolbar's top margin slides from 0 to minus its height (120
            // px tall at 0.5 gives -60) while the search view fades in.
            searchViewAnimator.setFloatValues(0f, 1f);
            searchViewAnimator.addUpdateListener((animation) -> {
                float fraction = animation.getAnimatedFraction();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                params.topMargin = (int) (-fraction * maxHeight);
                toolBar.setLayoutParams(params);
                if (type == 0) {
                    searchView.setAlpha(fraction);
                } else {
                    searchDepView.setAlpha(fraction);
                }
            });
            searchViewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (type == 0) {
                        searchView.updateView();
                    } else {
                        searchDepView.updateView();
                    }
                }
            });
            searchViewAnimator.start();

            LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_SEARCH);
        } else {
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void moreBtnClick(String tag) {
        super.moreBtnClick(tag);
        if ("btnNewDepartment".equals(tag)) {
            // Without a picked search result, the target is the department currently being
            // browsed.
            move2NewDepartment(presenter.getCurrentDepID(), currentUserID);
        }
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        // Any RefreshAccountUserEvent, including the one this fragment posts after a move,
        // triggers a fresh load.
        if (o instanceof RefreshAccountUserEvent) {
            presenter.doRefresh();
        }
    }

    @Override
    public void updateDepList() {
        List<UserDepsBean.DepData> depDatas = new ArrayList<>();
        depDatas = depAdapter.getData();
        UserDepsBean.DepData depData = new UserDepsBean.DepData();
        depData.setOuName(mbContext.getResources().getString(R.string.common_directlysubordinate));
        depDatas.add(depData);
        depAdapter.setNewData(depDatas);
    }

    @Override
    public void updateHeader(int userCount) {
        if (userCount > 0) {
            hideImageLoading();
            View view = getLayoutInflater().inflate(R.layout.layout_account_management_contact_header, (ViewGroup) contactList.getParent(), false);
            // The "directly under" header is shown only when the parent equals the current
            // department or the organisation root; otherwise any existing header is removed.
            if (presenter.getDepParentID().equals(presenter.getCurrentDepID()) || presenter.getDepParentID().equals(ZenletixDbUtils.getInstance().getOrgId())) {
                contactAdapter.setHeaderView(view);
            } else {
                contactAdapter.removeAllHeaderView();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.getDirectlyUnderInfo();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            headView.setVisibility(View.VISIBLE);
            List<UserDepsBean.DepData> depDatas = new ArrayList<>();
            depDatas = depAdapter.getData();
            // An empty path is seeded with the organisation itself at index 0, so the first crumb
            // always points to the root.
            if (depDatas.size() <= 0) {
                UserDepsBean.DepData depData = new UserDepsBean.DepData();
                depData.setId(ZenletixDbUtils.getInstance().getOrgId());
                depData.setOuName(ZenletixDbUtils.getInstance().getOrgName());
                depDatas.add(0,depData);
            }
            depAdapter.setNewData(depDatas);
        }
    }

    @Override
    public void updateDepPath(List<UserDepsBean.DepData> depDatas, int userCount, boolean isRoot) {
        headView.setVisibility(View.VISIBLE);
        depAdapter.setNewData(depDatas);
        // Scrolls to the last crumb so the current department stays visible in the horizontal
        // path.
        if (depDatas.size() > 0) {
            depPathList.smoothScrollToPosition(depDatas.size() - 1);
        }

        if (userCount > 0) {
            View view = getLayoutInflater().inflate(R.layout.layout_account_management_contact_header, (ViewGroup) contactList.getParent(), false);
            // Same header rule as updateHeader, except the root case comes from isRoot instead of
            // comparing with the organisation id.
            if (presenter.getDepParentID().equals(presenter.getCurrentDepID()) || isRoot) {
                contactAdapter.setHeaderView(view);
            } else {
                contactAdapter.removeAllHeaderView();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.getDirectlyUnderInfo();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void updateDepAndUsers(List<UserDepsBean.DepData> depDatas, List<DepUsersBean.Data> userDatas, int userCount) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // A positive userCount alone still takes this branch, so an empty item list shows no empty
        // view.
        if ((depDatas != null && depDatas.size() > 0) || (userDatas != null && userDatas.size() > 0) || userCount > 0) {
            List<AccountManagementContactAdapter.Item> items = new ArrayList<>();
            if (depDatas != null) {
                for (UserDepsBean.DepData depData : depDatas) {
                    items.add(new AccountManagementContactAdapter.Item(true, depData, null));
                }
            }

            // Users are listed only in contact mode; in move-department mode only departments
            // appear.
            if (userDatas != null && type == 0) {
                for (DepUsersBean.Data userData : userDatas) {
                    items.add(new AccountManagementContactAdapter.Item(false, null, userData));
                }
            }
            contactAdapter.setNewData(items);
            contactList.scrollToPosition(0);
        } else {
            // Clears the list before setting the empty placeholder.
            contactAdapter.setNewData(null);
            contactAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        }
        ptrClassicFrameLayout.refreshComplete();

        // Runs after the list update, so in search type 1 or move mode any header is always
        // removed.
        if (presenter.getSearchType() == 1 || type == 1) {
            contactAdapter.removeAllHeaderView();
        }

    }

    @Override
    public void addUsers(List<DepUsersBean.Data> userDatas) {
        // Paging appends users only in contact mode, matching updateDepAndUsers.
        if (userDatas != null && type == 0) {
            List<AccountManagementContactAdapter.Item> items = new ArrayList<>();
            for (DepUsersBean.Data userData : userDatas) {
                items.add(new AccountManagementContactAdapter.Item(false, null, userData));
            }
            contactAdapter.addData(items);
        }
    }

    @Override
    public void moveUserDepartmentSuccess() {
        // Other screens subscribed to RefreshAccountUserEvent reload before this host activity
        // closes.
        EventBus.getDefault().post(new RefreshAccountUserEvent());
        activity.finish();
    }

    @Override
    public void loadMoreComplete() {
        contactAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        contactAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        contactAdapter.loadMoreFail();
    }

    @Override
    public void updateFail() {
        // Posted through UiThreadUtil so the view changes run on the UI thread whatever thread
        // reports the failure.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Retry hides the error and shows the loader, then reloads the same way as the initial
            // load.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                ptrClassicFrameLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            });
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment");
    }

    /**
     * The trace session is told about visibility changes before the base class handles them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
