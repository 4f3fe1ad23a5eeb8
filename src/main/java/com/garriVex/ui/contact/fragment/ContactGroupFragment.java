package com.garriVex.ui.contact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMGroup;
import com.garriVex.R;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.select.adapter.GroupAdapter;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import com.privalio.ui.base.fragment.FragmentBase;
import com.elteVia.ui.contact.GroupListPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Group list screen. Presenter callbacks may arrive off the main thread, so every view-changing
 * callback posts its work through UiThreadUtil.
 */
public class ContactGroupFragment extends FragmentBase implements GroupListPresenter.IViewListener {

    public NBSTraceUnit _nbs_trace;

    private GroupListPresenter presenter;

    private SmartRefreshLayout groupListContainer;
    private LinearLayout emptyLayout;
    private CustomErrorView errorLayout;

    private ListView groupListView;
    private GroupAdapter groupAdapter;

    private ImageView loadingView = null;
    private RelativeLayout loadingLayout = null;
    private Animation loadingAnimation = null;

    private IViewListener groupSelectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactGroupFragment", container);
        // The presenter is created before initView because the retry and load-more listeners set
        // up there call it. loadGroups runs only after initView, since its callbacks touch those
        // views.
        presenter = new GroupListPresenter(this);
        View rootView = inflater.inflate(R.layout.im_show_group_layout, container, false);
        initView(rootView);
        presenter.loadGroups();
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_GROUP_SELECT);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactGroupFragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is only assigned in onCreateView, so it can still be null here.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void setViewListener(IViewListener listener) {
        groupSelectListener = listener;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactGroupFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactGroupFragment");
    }

    private void initView(View root) {
        emptyLayout = root.findViewById(R.id.empty_layout);
        groupListContainer = root.findViewById(R.id.result_list_container);
        // Pull-to-refresh is off. Only load-more at the bottom asks the presenter for further
        // groups.
        groupListContainer.setEnableRefresh(false);

        groupListView = root.findViewById(R.id.result_list);
        groupAdapter = new GroupAdapter(getContext());
        groupListView.setAdapter(groupAdapter);

        loadingLayout = root.findViewById(R.id.page_loading_layout);
        loadingView = root.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.im_loading_anim);

        errorLayout = root.findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> {
            // Taps that CommonUtil.clickValid rejects do nothing.
            if (!CommonUtil.clickValid()) {
                return;
            }
            // The retry clears the presenter before loading again, in that order.
            presenter.clear();
            presenter.loadGroups();
        });

        groupListView.setOnItemClickListener((parent, view, position, id) -> {
            if (groupSelectListener != null) {
                // If the adapter has no group at this position, nothing is sent to the listener.
                EMGroup group = (EMGroup) groupAdapter.getItem(position);
                if (group != null) {
                    groupSelectListener.onGroupSelect(group.getGroupId());
                }
            }
        });

        groupListContainer.setOnLoadMoreListener(refreshLayout -> presenter.loadGroups());
    }

    @Override
    public void showGroupList(final List<EMGroup> groups) {
        UiThreadUtil.post(() -> {
            groupListContainer.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.clearAnimation();
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            // A null or empty list still reveals the list container. The adapter keeps its
            // previous groups and the no-more flag is left unchanged.
            if (CommonUtil.isValid(groups)) {
                groupAdapter.setGroups(groups);
                groupAdapter.notifyDataSetChanged();

                // Clearing the no-more flag re-enables load-more after a page arrives.
                groupListContainer.setNoMoreData(false);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            groupListContainer.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.clearAnimation();
            emptyLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.clearAnimation();
            // Ends the load-more footer as well as hiding the full-page loader.
            groupListContainer.finishLoadMore();
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            groupListContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void showNoMore() {
        // The 50 ms delay keeps this from landing before a showGroupList posted at about the same
        // time, whose setNoMoreData(false) would otherwise undo the no-more state.
        UiThreadUtil.postDelayed(() -> groupListContainer.finishLoadMoreWithNoMoreData(), 50);
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {
            groupListContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingView.clearAnimation();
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.garriVex.ui.contact.fragment.ContactGroupFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garriVex.ui.contact.fragment.ContactGroupFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives the id of the tapped group. It is only called when a listener has been set.
     */
    public interface IViewListener {
        void onGroupSelect(String id);
    }
}
