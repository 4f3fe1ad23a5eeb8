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

import com.garriVex.R;
import com.garriVex.common.util.ToastUtil;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.select.adapter.SelectMemberDepartmentAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.common.Contact;
import com.privalio.ui.base.fragment.FragmentBase;
import com.elteVia.ui.select.SelectUserFromHierarchyPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;
import java.util.Set;

/**
 * Shows one department of the organisation hierarchy at a time, with the adapter in single-select
 * mode. Department taps and user taps are forwarded to IViewListener.
 */
public class ContactOrgHierarchyFragment extends FragmentBase implements SelectMemberDepartmentAdapter.ISelectListener, SelectUserFromHierarchyPresenter.IViewListener {

    private static final String EXTRA_LAST_POSITION = "extra_last_position";

    public NBSTraceUnit _nbs_trace;

    private ListView listView;
    private SelectMemberDepartmentAdapter adapter;
    private SelectUserFromHierarchyPresenter presenter;

    private CustomErrorView errorLayout;
    private LinearLayout emptyLayout;
    private ImageView loadingView = null;
    private RelativeLayout loadingLayout = null;
    private Animation loadingAnimation = null;

    private IViewListener viewListener;

    /**
     * -1 means no position has been recorded. The value is captured in onPause, written in
     * onSaveInstanceState and read back in onCreateView.
     */
    private int lastPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment", container);
        View rootView = inflater.inflate(R.layout.im_show_org_hierarchy_layout, container, false);
        presenter = new SelectUserFromHierarchyPresenter(this);
        // Only a recreated fragment has saved state. A fresh instance keeps -1.
        if (savedInstanceState != null) {
            lastPosition = savedInstanceState.getInt(EXTRA_LAST_POSITION, -1);
        }
        initView(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment");
        return rootView;
    }

    public void setViewListener(IViewListener listener) {
        viewListener = listener;
    }

    @Override
    public void onResume() {
        // Every resume reloads the current department through presenter.update, including the
        // first one after creation.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment");
        super.onResume();
        //加载成员列表
        updateView();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Captured on every pause, so onSaveInstanceState writes the latest first visible row.
        lastPosition = listView.getFirstVisiblePosition();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_LAST_POSITION, lastPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView(View rootView) {
        //错误layout
        errorLayout = rootView.findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> presenter.update());

        emptyLayout = rootView.findViewById(R.id.empty_layout);

        //成员列表
        listView = rootView.findViewById(R.id.show_department_listView);
        adapter = new SelectMemberDepartmentAdapter(getActivity());
        adapter.setListener(this);
        // Single-select mode: one tap picks one contact.
        adapter.setIsSelectOne(true);
        listView.setAdapter(adapter);

        loadingLayout = rootView.findViewById(R.id.page_loading_layout);
        loadingView = rootView.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.im_loading_anim);
    }

    public void resetToDepartment(String depId, String depName) {
        // The department is passed as one "id:name" string, for example id "12" and name "Sales"
        // give "12:Sales".
        presenter.setPreDepInfo(depId + ":" + depName);
        presenter.update();
    }

    public void changeToDepartment(String depId, String depName) {
        // 保存当前滚动位置信息
        presenter.pushPreIndex(listView.getFirstVisiblePosition());
        presenter.changeToDepartment(depId, depName);
    }

    public void goBack() {
        presenter.goBack();
    }

    private void updateView() {
        //加载当前文件夹
        presenter.update();
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        // Only the loading layout is hidden here. updateShowContacts or showErrorLayout decides
        // which of the list, empty or error layouts appears next.
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }


    /**
     * This method does not post to the UI thread itself. It is only called from runnables already
     * posted through UiThreadUtil.
     */
    private void showEmptyLayout(boolean isEmpty) {
        errorLayout.setVisibility(View.GONE);
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorLayout(int errorString) {
        UiThreadUtil.post(() -> {
            // errorString is an int resource id, not text.
            ToastUtil.showErrorToast(errorString);
            errorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        });
    }

    @Override
    public void updateShowContacts(List<SelectUserFromHierarchyPresenter.ContactInfo> contacts, Set<String> selectKeyList, Set<String> existContactKyes) {
        UiThreadUtil.post(() -> {
            // A null or empty list shows the empty layout, and the adapter keeps its previous
            // contacts.
            if (CommonUtil.isValid(contacts)) {
                showEmptyLayout(false);
                showDataLayout();
                adapter.setContacts(contacts);
                adapter.setSelectContactKeyList(selectKeyList);
                adapter.setExistContactKeys(existContactKyes);
                adapter.notifyDataSetChanged();
            } else {
                showEmptyLayout(true);
            }
        });
    }

    @Override
    public void updateDirectoryName(String directoryName) {
        //do nothing
    }

    @Override
    public void updateIndex(int index) {
        UiThreadUtil.post(() -> {
            // A negative index, such as -1, leaves the current scroll position unchanged.
            if (index >= 0)
                listView.setSelection(index);
        });
    }


    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDepartmentSelect(SelectUserFromHierarchyPresenter.ContactInfo info) {
        if (viewListener != null) {
            // The listener gets the plain id taken out of the contact key, along with the display
            // name.
            viewListener.onDepSelect(Contact.getIDFromKey(info.key), info.name);
        }
    }

    @Override
    public void onContactSelected(String key) {
        // type 1: user contact
        if (Contact.getTypeFromKey(key) == 1) {
            if (viewListener != null) {
                viewListener.onUserSelect(Contact.getIDFromKey(key));
            }
        }
    }

    @Override
    public void onContactUnSelected(String key) {
        // type 1: user contact
        if (Contact.getTypeFromKey(key) == 1) {
            if (viewListener != null) {
                viewListener.onUserSelect(Contact.getIDFromKey(key));
            }
        }
    }

    @Override
    public boolean canContactSelect(String key, int index) {
        // Every key is selectable, whatever its index.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garriVex.ui.contact.fragment.ContactOrgHierarchyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showSelectMemberNum(int num) {
        // do nothing
    }

    /**
     * Receives the id taken from the contact key, plus the name for departments.
     */
    public interface IViewListener {
        void onDepSelect(String id, String name);

        void onUserSelect(String id);
    }
}
