package com.privalio.ui.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.contact.activity.ShowOrgHierarchyActivity;
import com.privalio.ui.contact.adapter.ShowOrgHierarchyAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.MemberDetailActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactOrgHierarchyFragment extends FragmentBase
{
    private static final String EXTRA_LAST_POSITION = "extra_last_position";

    public static final int PAGE_COUNT = 15;
    private PullToRefreshListView listView;
    // 错误layout
    private CustomErrorView errorLayout;
    // 空数据layout
    private LinearLayout emptyLayout;

    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private long departmentID;
    private ShowOrgHierarchyAdapter showOrgHierarchyAdapter;
    private List<Contact> contactList;
    private Set<String> contactKeySet;
    private List<String> contactKeyList;
    private boolean isFirstLoading = true;

    private int lastPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        View v = inflater.inflate(R.layout.im_show_org_hierarchy_layout, container, false);

        if (savedState != null)
        {
            lastPosition = savedState.getInt(EXTRA_LAST_POSITION,-1);
        }

        initView(v);

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventDelegate.register(this);
        updateView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Captured before unregistering so the position can be restored after onResume reloads the
        // list from page one.
        lastPosition = listView.getRefreshableView().getFirstVisiblePosition();
        EventDelegate.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt(EXTRA_LAST_POSITION, lastPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void initView(View v)
    {
        errorLayout = (CustomErrorView) v.findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(() -> updateView());
        emptyLayout = (LinearLayout) v.findViewById(R.id.empty_layout);

        listView = (PullToRefreshListView) v.findViewById(R.id.show_department_listView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // loading
        loadingLayout = (RelativeLayout) v.findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) v.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.im_loading_anim);

        // adapter
        showOrgHierarchyAdapter = new ShowOrgHierarchyAdapter(getActivity());
        showOrgHierarchyAdapter.setContactList(null);
        listView.setAdapter(showOrgHierarchyAdapter);

        listView.setOnItemClickListener((parent, view, position, id) ->
       {
            // The pull-to-refresh list adds a header row at index 0, so the adapter position is
            // one less than the list position.
            Contact contact = (Contact) showOrgHierarchyAdapter.getItem(position - 1);
            if (contact != null)
            {
                if (contact instanceof Member)
                {
                    Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                    intent.putExtra("extra_contact_id", contact.getId());
                    startActivity(intent);
                }
                else if (contact instanceof Department)
                {
                    departmentID = contact.getId();
                    Intent intent = new Intent(getActivity(), ShowOrgHierarchyActivity.class);
                    intent.putExtra("department_id", departmentID);
                    getActivity().startActivity(intent);
                }
            }
        });

        listView.setOnRefreshListener(refreshView -> {

            int page = 1;
            if (CommonUtil.isValid(contactList))
            {
                // Next page is derived from how many items are already loaded, e.g. 30 items with
                // PAGE_COUNT 15 gives page 3; a partial last page such as 20 items re-requests
                // page 2, and the key set drops the repeats.
                page = contactList.size() / PAGE_COUNT + 1;
            }
            // When nothing has loaded yet after the first load finished, there is no further page
            // to ask for, so the spinner is only dismissed after a one second delay instead of
            // calling the server.
            if (page <= 1 && !isFirstLoading)
            {
                UiThreadUtil.postDelayed(() ->
                {
                    try
                    {
                        listView.onRefreshComplete();
                    }catch (Exception e){
                        Logger.logException(e);
                    }
                }, 1000);
            }
            else
            {
                updateFromServer(page, PAGE_COUNT);
            }
        });
    }

    final void updateView()
    {
        // Always reloads from the root department, replacing whatever departmentID a clicked row
        // set, since deeper levels open in their own activity.
        departmentID = DepartmentPool.getInstance().getRootDepartmentID();
        showDataLayout();
        showOrgHierarchyAdapter.setContactList(null);
        showOrgHierarchyAdapter.notifyDataSetChanged();
        isFirstLoading = true;
        // The three collections are created together on first use and always cleared together, so
        // contactList, contactKeySet and contactKeyList stay in the same order and size.
        if (contactList == null)
        {
            contactList = new ArrayList<>();
            contactKeySet = new HashSet<>();
            contactKeyList = new ArrayList<>();
        }

        contactKeySet.clear();
        contactKeyList.clear();
        contactList.clear();

        if (departmentID <= 0)
        {
            showEmptyLayout();
        }
        else
        {
            showOrgHierarchyAdapter.setContactList(null);
            showOrgHierarchyAdapter.notifyDataSetChanged();
            showLoading();
            updateFromServer(1, PAGE_COUNT);
        }
    }

    private void showLoading()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    private void hideLoading()
    {
        loadingLayout.setVisibility(View.GONE);
    }

    private void updateFromServer(int page, int count)
    {
        // The callback runs off the UI thread; list state is mutated here, but every view change
        // is posted to the UI thread.
        DepartmentManager.fetchSubDepartmentItems(OrgPool.getInstance().getCurrentOrgID(), departmentID,true, page, count, new AsyncCallback()
        {
            // Tracks whether this response added any key not already shown, so a page holding only
            // duplicates leaves the adapter untouched.
            private boolean hasNew = false;

            @Override
            public void onSuccess(String strJsonData)
            {
                isFirstLoading = false;
                // The response is a comma-separated list of contact keys; empty pieces such as
                // those from a trailing comma are skipped below.
                String[] keys = strJsonData.split(",");

                // A first-page response replaces the list instead of appending, which is how a
                // full reload or a department update resets stale entries.
                if (page == 1)
                {
                    contactKeySet.clear();
                    contactList.clear();
                    contactKeyList.clear();
                }

                if (keys.length>0)
                {
                    for (String key : keys)
                    {
                        if (CommonUtil.isValid(key))
                        {
                            // The set guards against the same key appearing twice across
                            // overlapping pages, while contactKeyList keeps server order for the
                            // cache.
                            if (!contactKeySet.contains(key))
                            {
                                hasNew = true;
                                contactKeySet.add(key);
                                contactKeyList.add(key);
                                contactList.add(DataStore.getContactByKey(key));
                            }
                        }
                    }
                }

                // The cache is written even when nothing new arrived, so it always mirrors the
                // keys currently held.
                DepartmentPool.getInstance().putSubItemCache(departmentID, contactKeyList);
                UiThreadUtil.post(() -> {
                    if (CommonUtil.isValid(contactList))
                    {
                        if (hasNew)
                        {
                            showDataLayout();
                            showOrgHierarchyAdapter.setContactList(contactList);
                            showOrgHierarchyAdapter.notifyDataSetChanged();

                            // Restores the scroll position saved in onPause or the saved state
                            // once, then clears it so later pages do not jump back.
                            if (CommonUtil.isValid(lastPosition))
                            {
                                listView.getRefreshableView().setSelection(lastPosition);
                                lastPosition = -1;
                            }
                        }
                    }
                    else
                    {
                        showEmptyLayout();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode)
            {
                UiThreadUtil.post(()->showErrorLayout());
            }

            @Override
            public void onFinish()
            {
                // Runs after success or failure alike, so the loading view and the pull indicator
                // are always dismissed.
                UiThreadUtil.post(()->{
                    hideLoading();
                    listView.onRefreshComplete();
                });
            }
        });
    }

    private void showErrorLayout()
    {
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    private void showEmptyLayout()
    {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showDataLayout()
    {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Only one redraw is needed however many shown members changed status, hence the break on the
     * first match.
     */
    public void onEventMainThread(EventUserOnlineStatus event)
    {
        if (CommonUtil.isValid(contactList))
        {
            for (Contact contact : contactList)
            {
                if (contact instanceof Member)
                {
                    if (CommonUtil.isValid(event.ids))
                    {
                        if (event.ids.contains(contact.getId()))
                        {
                            showOrgHierarchyAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Refetches everything already loaded as a single first page sized to the current count, so
     * the list is rebuilt without losing how far the user had paged; nothing is fetched when the
     * list is empty.
     */
    public void onEventMainThread(EventDepartmentUpdate event)
    {
        // 部门刷新时不对departmentID进行匹配
        if (CommonUtil.isValid(contactList))
        {
            updateFromServer(1, contactList.size());
        }
    }
}
