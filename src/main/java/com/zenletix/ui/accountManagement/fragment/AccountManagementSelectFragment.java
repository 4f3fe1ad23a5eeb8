package com.zenletix.ui.accountManagement.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepSelBean;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.bean.accountManagement.UserDepsBean;
import com.zenletix.module.accountManagement.bean.UserInfoBean;
import com.zenletix.presenter.accountManagement.AccountManagementSelectPresenter;
import com.zenletix.module.accountManagement.activity.AccountManagementUserActivity;
import com.zenletix.ui.accountManagement.adapter.AccountManagementContactAdapter;
import com.zenletix.ui.accountManagement.adapter.AccountManagementDepAdapter;
import com.zenletix.ui.accountManagement.event.RefreshAccountUserEvent;
import com.zenletix.ui.accountManagement.view.AccountManagementSearchView;
import com.zenletix.ui.accountManagement.view.DepartmentSearchView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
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

/**
 * Lists a department's sub-departments and users for account management. The "type" argument picks
 * the mode: 0 browses users and opens their details, 1 picks a department to move the user given
 * by "userid" into. Any other value still reads "userid" and "currentDepid" but skips both search
 * setups.
 */
public class AccountManagementSelectFragment extends BaseFragment implements AccountManagementSelectPresenter.IViewListener {

    private static final int REQUEST_USER_INFO_CODE = 1;        //请求查看用户信息

    //页面显示模式
    private int type = 0;

    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout layoutRoot;

    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.contact_list)
    RecyclerView contactList;

    @BindView(R.id.error_layout)
    View errorLayout;

    @BindView(R.id.head_layout)
    View headView;

    @BindView(R.id.search_view)
    AccountManagementSearchView searchView;

    @BindView(R.id.search_dep_view)
    DepartmentSearchView searchDepView;

    @BindView(R.id.tool_bar)
    View toolBar;

    private RecyclerView depPathList;

    private AccountManagementSelectPresenter presenter;
    private AccountManagementDepAdapter depAdapter;
    private AccountManagementContactAdapter contactAdapter;

    private ValueAnimator searchViewAnimator;

    /**
     * Both IDs start as "" so mode 0, which never reads the arguments, still has non-null strings.
     * In other modes they take whatever the arguments hold, possibly null.
     */
    private String currentUserID = "",currentUserDepID = "";


    public static AccountManagementSelectFragment newInstance() {
        Bundle args = new Bundle();
        AccountManagementSelectFragment fragment = new AccountManagementSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_account_management_select;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before the presenter is built, because the presenter takes "type" in
        // its constructor.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        presenter = new AccountManagementSelectPresenter(this, type, activity);
        showImageLoading(layoutRoot);
        // Only mode 1 passes the starting department to the presenter, and only when it is
        // non-empty. Otherwise the presenter keeps its own default.
        if ( type == 1 && !Utils.isEmpty(currentUserDepID))
        presenter.setCurrentUserDepID(currentUserDepID);
        presenter.doRefresh();
        return view;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The presenter is released and nulled here. Any callback or click that reaches "presenter"
     * after the view is destroyed would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        presenter = null;
        if (searchView != null) searchView.onDestroy();
        if (searchDepView != null) searchDepView.onDestroy();
        // A running search animation would keep setting toolbar margins on views that no longer
        // exist, so it is cancelled.
        if (searchViewAnimator != null) searchViewAnimator.cancel();
    }

    private void initData() {
        // Without arguments "type" stays 0. In that case line 163 is never reached, so
        // getArguments() is not called while null.
        if (getArguments() != null) type = getArguments().getInt("type");
        if ( type != 0){
            currentUserID = getArguments().getString("userid");
            currentUserDepID = getArguments().getString("currentDepid");
        }

    }

    private void initView() {

        showToolbar();
        showBackImg();
        hideMoreImg();

        if ( type == 1 ) {
            setToolbarTitle(getString(R.string.common_label_department));
            showMoreBtn(getString(R.string.common_lable_move_new_department), "btnNewDepartment");
        }else setToolbarTitle(getString(R.string.common_btn_account_management));

        View searchLayout = headView.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        if ( type == 0){
            //设置联系人搜索
            searchView.setViewListener(new AccountManagementSearchView.IViewListener() {
                @Override
                public void onCancel() {
                    // Height is read once at cancel time. A toolbar of height 0, for example
                    // before layout, makes the slide a no-op.
                    int toolbarHeight = toolBar.getHeight();
                    searchView.setAlpha(1f);
                    searchView.setVisibility(View.VISIBLE);
                    // Cancelling the previous animator stops two animators from writing the
                    // toolbar margin at once. Both the open and close paths share this one field.
                    if (searchViewAnimator != null) searchViewAnimator.cancel();
                    searchViewAnimator = new ValueAnimator();
                    searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                    searchViewAnimator.setFloatValues(1f, 0f);
                    searchViewAnimator.addUpdateListener(animation -> {
                        final float progress = (float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                        lp.topMargin = (int) (-progress * toolbarHeight);
                        toolBar.setLayoutParams(lp);
                        searchView.setAlpha(progress);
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
                    // Always true here, because this listener is only installed when type is 0.
                    if ( type == 0) {
                        Intent intent = new Intent(mbContext, AccountManagementUserActivity.class);
                        intent.putExtra("extra_user_id", data.getId());
                        startActivityForResult(intent, REQUEST_USER_INFO_CODE);
                    }
                }
            });
        }
        if ( type == 1){
            //设置退出搜索事件
            searchDepView.setViewListener(new DepartmentSearchView.IViewListener() {
                @Override
                public void onCancel() {
                    int toolbarHeight = toolBar.getHeight();
                    searchDepView.setAlpha(1f);
                    searchDepView.setVisibility(View.VISIBLE);
                    if (searchViewAnimator != null) searchViewAnimator.cancel();
                    searchViewAnimator = new ValueAnimator();
                    searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                    searchViewAnimator.setFloatValues(1f, 0f);
                    searchViewAnimator.addUpdateListener(animation -> {
                        final float progress = (float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                        lp.topMargin = (int) (-progress * toolbarHeight);
                        toolBar.setLayoutParams(lp);
                        searchDepView.setAlpha(progress);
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
                    // Picking a department in search moves currentUserID into it, after the
                    // confirmation dialog.
                    move2NewDepartment(data.getOuId(), currentUserID);
                }
            });
        }

        //设置部门路径
        depPathList = (RecyclerView) headView.findViewById(R.id.deparmtent_layout);
        LinearLayoutManager depLayoutManager = new LinearLayoutManager(mbContext);
        depLayoutManager.setSmoothScrollbarEnabled(true);
        depLayoutManager.setAutoMeasureEnabled(true);
        //设置为水平显示
        depLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        depAdapter = new AccountManagementDepAdapter(activity);
        depPathList.setLayoutManager(depLayoutManager);
        depPathList.setAdapter(depAdapter);

        contactAdapter = new AccountManagementContactAdapter(activity);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(mbContext);
        contactLayoutManager.setSmoothScrollbarEnabled(true);
        contactLayoutManager.setAutoMeasureEnabled(true);
        contactList.setLayoutManager(contactLayoutManager);
        contactList.setAdapter(contactAdapter);
        contactAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), contactList);

        //设置部门列表点击事件
        depAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserDepsBean.DepData depData = (UserDepsBean.DepData) adapter.getItem(position);
            if (depData != null) {
                presenter.setCurrentDepID(depData.getId());
                ptrClassicFrameLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            }
        });

        //设置联系人列表点击事件
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            AccountManagementContactAdapter.Item item = (AccountManagementContactAdapter.Item) adapter.getItem(position);
            if (item != null ) {
                // A department row drills down. A user row opens details and expects a result back
                // in onActivityResult. The selection is logged even when neither branch runs.
                if (item.isDep() && item.getDepData() != null) {
                    presenter.setCurrentDepID(item.getDepData().getId());
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.doRefresh();
                }else if ( item.getUserData() != null){
                    Intent intent = new Intent(mbContext, AccountManagementUserActivity.class);
                    intent.putExtra("extra_user_id", item.getUserData().getId());
                    startActivityForResult(intent, REQUEST_USER_INFO_CODE);
                }
                LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_SELECT);
            }
        });

        //设置下拉刷新
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed based on contactList rather than the frame's content view, so
                // the list must be scrolled to its top before pull-to-refresh starts.
                return super.checkCanDoRefresh(frame, contactList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });

    }

    //移动到新部门
    private void move2NewDepartment(String ouID, String userID) {
        Alert.getInstance().showTwo(this.getString(R.string.common_msg_prompt_move_depepartment),
                new AlertBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        // The progress dialog opens before the request. moveUserDepartmentSuccess
                        // finishes the activity; a failure path must close the dialog itself.
                        Alert.getInstance().showDialog();
                        presenter.moveUsertoDepartment(ouID, userID);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_USER_INFO_CODE && contactAdapter != null){
            String userID = "";
            UserInfoBean bean = null;
            // "data" is null when the user activity returns without a result, and the JSON may be
            // malformed. Either case leaves bean null, and nothing is updated.
            try {
                userID = data.getStringExtra("result_user_id");
                bean = GSONUtil.getGSON().fromJson(data.getStringExtra("result_user_detail"),
                        UserInfoBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if ( bean != null ) {
                List<AccountManagementContactAdapter.Item> items = contactAdapter.getData();
                int index = 0;
                for (AccountManagementContactAdapter.Item item : items) {
                    // Only the first matching user row is patched in place and redrawn, without
                    // reloading the list. The ID match ignores case.
                    if (!item.isDep() && item.getUserData().getId().equalsIgnoreCase(userID)) {
                        DepUsersBean.Data depUserBean = item.getUserData();
                        depUserBean.setIsLockedOut(bean.getIsLockedOut());
                        depUserBean.setIsEnabled(bean.getStatus());
                        contactAdapter.notifyItemChanged(index);
                        return;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                // Opening animation is the reverse of onCancel: the toolbar slides up by its full
                // height while the search view fades in. updateView runs only after the slide
                // ends.
                final int toolbarHeight = toolBar.getHeight();
                if ( type == 0) {
                    searchView.setAlpha(0f);
                    searchView.setVisibility(View.VISIBLE);
                    searchView.setCurrentDepID(presenter.getCurrentDepID());
                }else{
                    searchDepView.setAlpha(0f);
                    searchDepView.setVisibility(View.VISIBLE);
                    // The department search gets the presenter's query-all flag, and the user
                    // search gets the current department, so each search is scoped to the same
                    // view as the list.
                    searchDepView.setIsQueryAll(presenter.isQueryAll());
                }
                if (searchViewAnimator != null) searchViewAnimator.cancel();
                searchViewAnimator = new ValueAnimator();
                searchViewAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                searchViewAnimator.setFloatValues(0f, 1f);
                searchViewAnimator.addUpdateListener(animation -> {
                    // Uses the animated fraction, which equals the value here because the range is
                    // 0 to 1.
                    final float progress = animation.getAnimatedFraction();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
                    lp.topMargin = (int) (-progress * toolbarHeight);
                    toolBar.setLayoutParams(lp);
                    if ( type == 0)
                        searchView.setAlpha(progress);
                    else
                        searchDepView.setAlpha(progress);
                });
                searchViewAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if ( type == 0) searchView.updateView();
                        else searchDepView.updateView();
                    }
                });
                searchViewAnimator.start();
                LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_SEARCH);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void moreBtnClick(String tag) {
        super.moreBtnClick(tag);
        if ("btnNewDepartment".equals(tag)){
            // The "new department" button moves the user into the department currently being
            // browsed.
            move2NewDepartment(presenter.getCurrentDepID(), currentUserID);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof RefreshAccountUserEvent) {
            presenter.doRefresh();
        }
    }


    /**
     * 说明: 更新部门路径
     */
    @Override
    public void updateDepPath(List<UserDepsBean.DepData> deps) {
        headView.setVisibility(View.VISIBLE);
        depAdapter.setNewData(deps);
        // Scrolls the breadcrumb to its last entry, the deepest department. An empty path skips
        // the scroll. "deps" must not be null.
        if (deps.size() > 0)
            depPathList.smoothScrollToPosition(deps.size() - 1);
    }

    /**
     * 说明: 更新界面
     */
    @Override
    public void updateDepAndUsers(List<UserDepsBean.DepData> deps, List<DepUsersBean.Data> users) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // Empty view only when both lists are null or empty. In mode 1 users are dropped, so a
        // result with users but no departments shows an empty list with no empty view.
        if ((deps == null || deps.size() < 1) && (users == null || users.size() < 1)) {
            contactAdapter.setNewData(null);
            contactAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        } else {
            List<AccountManagementContactAdapter.Item> items = new ArrayList<>();
            if (deps != null)
                for (UserDepsBean.DepData depData : deps)
                    items.add(new AccountManagementContactAdapter.Item(true, depData, null));
            if (users != null && type == 0)
                for (DepUsersBean.Data userData : users)
                    items.add(new AccountManagementContactAdapter.Item(false, null, userData));
            contactAdapter.setNewData(items);
            // A fresh level starts at the top. Otherwise the old scroll offset would carry over to
            // the new list.
            contactList.scrollToPosition(0);
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    /**
     * 说明: 加载更多
     */
    @Override
    public void addUsers(List<DepUsersBean.Data> datas) {
        // Paging appends users only in mode 0, which matches the initial fill.
        if (datas != null && type == 0) {
            List<AccountManagementContactAdapter.Item> items = new ArrayList<>();
            for (DepUsersBean.Data userData : datas)
                items.add(new AccountManagementContactAdapter.Item(false, null, userData));
            contactAdapter.addData(items);
        }
    }

    /**
     * 说明: 移动到新部门成功
     */
    @Override
    public void moveUserDepartmentSuccess() {
        // Posts the refresh event so other listeners reload, then closes this picker.
        EventBus.getDefault().post(new RefreshAccountUserEvent());
        activity.finish();
    }

    /**
     * 说明: 加载更多成功,刷新界面
     */
    @Override
    public void loadMoreComplete() {
        contactAdapter.loadMoreComplete();
    }

    /**
     * 说明: 加载更多成功，加载全部完成
     */
    @Override
    public void loadMoreEnd() {
        contactAdapter.loadMoreEnd();
    }

    /**
     * 说明: 加载更多失败
     */
    @Override
    public void loadMoreFail() {
        contactAdapter.loadMoreFail();
    }

    /**
     * 说明: 数据加载失败，显示错误页面
     */
    @Override
    public void updateFail() {
        // Posted to the UI thread, so the presenter may report failure from a background thread.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the error page retries the same load, with the same loading state as a
            // drill-down.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                ptrClassicFrameLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            });
        });
    }
}
