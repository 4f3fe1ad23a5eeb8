package com.zalterix.sdk.selector.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.selector.R;
import com.zalterix.sdk.selector.adapter.AccountManagementContactAdapter;
import com.zalterix.sdk.selector.adapter.AccountManagementDepAdapter;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.presenter.AccountManagementSelectPresenter;
import com.zalterix.sdk.selector.presenter.BaseMangementSelectPrensenter;
import com.zalterix.sdk.selector.presenter.ShopManagementSelectPresenter;
import com.zalterix.sdk.selector.presenter.UsersManagementSelectPresenter;
import com.zalterix.sdk.ui.dialog.QMUITipDialog;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zalterix.sdk.ui.navigation.NavigationView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择Fragment
 */
public class AccountManagementSelectFragment extends YXTBaseFragment implements BaseMangementSelectPrensenter.IViewListener, View.OnClickListener {
    private static final int REQUEST_USER_INFO_CODE = 1;
    NavigationView navigationView;
    EditText et_search_layout;
    View img_line;
    View rl_sdk_select_progressbar;
    private BaseMangementSelectPrensenter presenter;
    private AccountManagementDepAdapter depAdapter;
    private AccountManagementContactAdapter contactAdapter;
    private RecyclerView depPathList;
    private RecyclerView contactList;
    boolean isClean = true;
    int selectType;//1 选择门店 2：可按部门全选人员 其他：选择人员
    ArrayList<ItemEntry> data = null;
    Dialog loadingDialog = null;
    boolean isMeetingOnlySearch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the view creation. Work that should be timed has
        // to stay between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment", container);
        View view = inflater.inflate(R.layout.fragment_selector_management_select, container, false);
        if (getArguments() != null) {
            // Reads the flag only when the key is present, so a missing key keeps the default of
            // true instead of getBoolean's false.
            if(getArguments().containsKey("isClean"))
                isClean = getArguments().getBoolean("isClean");
            isMeetingOnlySearch = getArguments().getBoolean("isMeetingOnlySearch",false);
            selectType = getArguments().getInt("selectType", 0);
            // Entries selected earlier by the caller. They are handed to the adapter before the
            // first load, so they show as checked.
            data = (ArrayList<ItemEntry>) getArguments().getSerializable("data");
        }
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                .setTipWord(getResources().getString(com.zalterix.sdk.selector.R.string.common_msg_processing)).create();

        // listSeleP is static on the adapter class, so department selections outlive this
        // fragment. They survive into the next instance only when the caller passes isClean=false.
        if(isClean)
            AccountManagementContactAdapter.listSeleP.clear();
        initView(view);
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment");
        return view;
    }

    private void initView(View view) {
        navigationView = (NavigationView) view.findViewById(R.id.navigationView);
        et_search_layout = (EditText) view.findViewById(R.id.et_search_layout);
        img_line = view.findViewById(R.id.img_line);
        rl_sdk_select_progressbar = view.findViewById(R.id.rl_sdk_select_progressbar);
        depPathList = (RecyclerView) view.findViewById(R.id.depPathList);
        contactList = (RecyclerView) view.findViewById(R.id.contactList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The department path is a horizontal breadcrumb above the list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        depAdapter = new AccountManagementDepAdapter(getActivity());
        depPathList.setLayoutManager(manager);
        depPathList.setAdapter(depAdapter);
        contactAdapter = new AccountManagementContactAdapter(getActivity(), selectType);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        contactList.setLayoutManager(manager2);
        contactList.setAdapter(contactAdapter);

    }

    private void initData() {
        if(data != null)
            contactAdapter.setSelList(data);;
        // selectType picks the presenter and the hint. 1 means shops, 2 means users with
        // select-all by department, and anything else means plain user selection.
        if (selectType == 1) {
            et_search_layout.setHint(R.string.common_tip_inputshopname);
            navigationView.getCenterTvTitle().setText(R.string.common_title_selectshop);
            presenter = new ShopManagementSelectPresenter(this, getActivity());
        } else if (selectType == 2) {
            et_search_layout.setHint(R.string.common_tip_inputmembername);
            navigationView.getCenterTvTitle().setText(R.string.common_title_selectmember);
            presenter = new UsersManagementSelectPresenter(this, getActivity());

            // A department keeps its select-all mark only if every one of its users is still in
            // the user selection map. For example, a department holding 3 users with only 2 still
            // selected gives nowCount 2 < 3, so its entry is dropped.
            Map<String, ArrayList<ItemEntry>> map = contactAdapter.getListSeleP();
            Iterator it = map.entrySet().iterator();

            while(it.hasNext()){
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                ArrayList<ItemEntry> value = (ArrayList<ItemEntry>) entry.getValue();

                int nowCount = 0;
                for(ItemEntry item:value){
                    boolean isExist = contactAdapter.getListSele().containsKey(item.getId());
                    if(isExist)
                        nowCount ++;
                }

                if(nowCount < value.size()){
                    contactAdapter.getListSeleP().remove(key);
                }
            }
        } else {
            et_search_layout.setHint(R.string.common_tip_inputmembername);
            navigationView.getCenterTvTitle().setText(R.string.common_title_selectmember);
            presenter = new AccountManagementSelectPresenter(this, getActivity());
        }

        // In meeting-only search, every type except shops skips the initial tree load and hides
        // the path. The list then fills only from searches, so both loading indicators are cleared
        // here.
        if(isMeetingOnlySearch && selectType != 1){
            depPathList.setVisibility(View.GONE);
            hideDialogLoading();
            hideImageLoading();
        }else {
            presenter.doRefresh();
        }
        navigationView.getRight1Tv().setVisibility(View.VISIBLE);
        navigationView.getRight1Tv().setText(R.string.common_btn_confirm);

        navigationView.getRight1Tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The caller reads the selection back from the "data" extra, put on the activity's
                // own launch intent.
                ArrayList<ItemEntry> selectedUsers = contactAdapter.getSelList();
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("data", selectedUsers));
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        navigationView.getLeft1Imgback().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        et_search_layout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("TAG", "afterTextChanged 被执行---->" + editable);
                String keyword = et_search_layout.getText().toString();
                // Any non-empty text, including spaces, starts a server search on every edit, and
                // the path and divider are hidden during a search.
                if (keyword.length() > 0) {
                    //搜索
                    showImageLoading();
                    //隐藏分割线与路径导航
                    img_line.setVisibility(View.GONE);
                    depPathList.setVisibility(View.GONE);
                    presenter.loadUserFromServer(keyword);
                } else {
                    // Clearing the search text reloads the tree only when the tree is in use. In
                    // meeting-only search for non-shop types, the list is left as it was.
                    if(!isMeetingOnlySearch || selectType == 1) {
                        img_line.setVisibility(View.VISIBLE);
                        depPathList.setVisibility(View.VISIBLE);
                        presenter.doRefresh();
                    }

                }
            }
        });


        et_search_layout.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    final String keyword = et_search_layout.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                    }
                    return true;
                }
                return false;
            }
        });
        // Paging of the current department's users goes through the presenter. Results arrive in
        // addUsers and in the loadMore* callbacks.
        contactAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        }, contactList);
        depAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemEntry itemEntry = (ItemEntry) adapter.getItem(position);
                if (itemEntry != null) {
                    // Tapping a breadcrumb entry returns to that department and reloads its
                    // contents.
                    presenter.setCurrentDepID(itemEntry.getId());
                    showImageLoading();
                    presenter.doRefresh();
                }
            }
        });
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClickCheck(adapter, view, position);
            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClickCheck(adapter, view, position);
            }
        });
    }

    /**
     * Walks the department tree through the presenter's id-to-children map and removes the
     * select-all mark of every nested department, depth first. It touches only the department map,
     * not the user selection map. It ends only if that map has no cycles.
     */
    private void removeChildList(String id){
        if (presenter.getDepMaps().containsKey(id)) {
            List<String> userStringIds = (List<String>) (List) presenter.getDepMaps().get(id);
            for(String userid:userStringIds){
                contactAdapter.getListSeleP().remove(userid);
                removeChildList(userid);
            }
        }
    }

    private void onItemClickCheck(BaseQuickAdapter adapter, View view, int position) {
        ItemEntry itemEntry = (ItemEntry) adapter.getItem(position);
        if (itemEntry != null) {
            if (itemEntry.isDep()) {
                if (selectType == 2) {
                    Map<String, ArrayList<ItemEntry>> snap = contactAdapter.getListSeleP();
                    // In select-all mode (selectType 2), the right-hand check toggles a whole
                    // department. A second tap removes that department's users from the user
                    // selection and clears its nested departments. A first tap fetches its users
                    // asynchronously, and addAllUsersByDepartMentId completes it.
                    if (view.getId() == R.id.check_sel_right) {
                        //全选中和取消
                        if (snap.containsKey(itemEntry.getId()) && itemEntry.isDep) {
                            ArrayList<ItemEntry> deps = snap.get(itemEntry.getId());
                            for (ItemEntry dep : deps) {
                                contactAdapter.getListSele().remove(dep.getId());
                            }
                            snap.remove(itemEntry.getId());
                            contactAdapter.notifyItemChanged(position);
                            //同时移除子部门的内容
                            removeChildList(itemEntry.getId());
                        } else {
                            //加载人员
                            showDialogLoading();
                            presenter.loadUserByDepartmentId(itemEntry.getId(), position);
                        }
                    } else {
                        //点击打开
                        if(!snap.containsKey(itemEntry.getId())) {
                            presenter.setCurrentDepID(itemEntry.getId());
                            showImageLoading();
                            presenter.doRefresh();
                        }
                    }
                } else {
                    presenter.setCurrentDepID(itemEntry.getId());
                    showImageLoading();
                    presenter.doRefresh();
                }
            } else {
                Map<String, ItemEntry> snap = contactAdapter.getListSele();
                // Shops are single-select, so the map is cleared before the new entry goes in and
                // the whole list redraws.
                if (selectType == 1) {
                    snap.clear();
                    snap.put(itemEntry.getId(), itemEntry);
                    contactAdapter.notifyDataSetChanged();
                } else {
                    // Other types toggle the tapped user in or out of the selection.
                    boolean isExist = snap.containsKey(itemEntry.getId());
                    if (isExist) {
                        snap.remove(itemEntry.getId());
                        //取消选中时移除包含该人员的部门
                        if(selectType==2){
                            Map<String, ArrayList<ItemEntry>> listSeleP = contactAdapter.getListSeleP();
                            Iterator iterator =listSeleP.entrySet().iterator();
                            while(iterator.hasNext()){
                                Map.Entry listSeleP1 = (Map.Entry) iterator.next();
                                String key = (String) listSeleP1.getKey();
                                ArrayList<ItemEntry> arrayList = (ArrayList<ItemEntry>) listSeleP1.getValue();
                                // Counts matches through ItemEntry equality, using a probe built
                                // from the id alone. Any department list containing the deselected
                                // user loses its select-all mark.
                                int count = Collections.frequency(arrayList, new ItemEntry(itemEntry.getId()));
                                if(count>0)
                                    contactAdapter.getListSeleP().remove(key);
                            }
                        }
                    } else {
                        snap.put(itemEntry.getId(), itemEntry);
                    }
                    contactAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public void showDialogLoading() {
        // The state checks make repeated show or hide calls harmless when several loads overlap.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showImageLoading() {
        rl_sdk_select_progressbar.setVisibility(View.VISIBLE);
    }

    public void hideImageLoading() {
        rl_sdk_select_progressbar.setVisibility(View.GONE);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view. initData creates a new one the next time the
        // view is built.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateFail() {


    }

    @Override
    public void addAllUsersByDepartMentId(String depId, int position, final ArrayList<ItemEntry> users) {
        hideDialogLoading();
        //返回部门下所有用户，且刷新
        contactAdapter.getListSeleP().put(depId, users);
        SPUtils.getInstance().put(depId,users.size());
        // Adds every user returned for the department to the per-user selection, so both maps
        // agree after a select-all.
        for (ItemEntry item : users) {
            contactAdapter.getListSele().put(item.getId(), item);
        }
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDepPath(List<ItemEntry> list) {
        depAdapter.setNewData(list);
    }

    @Override
    public void updateDepAndUsers(List<ItemEntry> list1, List<ItemEntry> list2) {
        hideImageLoading();
        // Departments are listed before users in one combined list. The empty view appears only
        // when both inputs are null or empty.
        if ((list1 != null && list1.size() > 0) || (list2 != null && list2.size() > 0)) {
            List<ItemEntry> list = new ArrayList<ItemEntry>();
            if (list1 != null)
                list.addAll(list1);
            if (list2 != null)
                list.addAll(list2);
            contactAdapter.setNewData(list);
            contactList.scrollToPosition(0);
        } else {
            contactAdapter.setNewData(null);
            contactAdapter.setEmptyView(new UIEmptyBaseView(getActivity()).getEmptyView());
        }
    }

    @Override
    public void addUsers(List<ItemEntry> list2) {
        // A null page adds nothing, and the list stays as it was.
        if (list2 != null) {
            List<ItemEntry> list = new ArrayList<ItemEntry>();

            list.addAll(list2);
            contactAdapter.addData(list);
        }
    }

    @Override
    public void updateSearchUsers(List<ItemEntry> list) {
        hideImageLoading();
        List<ItemEntry> realUsers = new ArrayList<ItemEntry>();
        if (list != null)
            realUsers.addAll(list);
        if (realUsers.size() <= 0) {
            contactAdapter.setNewData(null);
            contactAdapter.setEmptyView(new UIEmptyBaseView(getActivity()).getEmptyView());
        } else {
            contactAdapter.setNewData(realUsers);
        }
        // Search results arrive as one page, so load-more is ended after every search.
        contactAdapter.loadMoreEnd(true);
        contactList.scrollToPosition(0);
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
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
