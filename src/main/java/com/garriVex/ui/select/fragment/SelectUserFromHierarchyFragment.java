package com.garriVex.ui.select.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.common.util.ToastUtil;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.TouchableSpan;
import com.garriVex.ui.select.adapter.SelectMemberDepartmentAdapter;
import com.garriVex.ui.select.view.CommonSelectBottomLayout;
import com.garriVex.ui.select.view.SearchSelectMemberLayout;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.privalio.ui.base.fragment.FragmentBase;
import com.elteVia.ui.select.SelectUserFromHierarchyPresenter;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import skin.support.content.res.SkinCompatResources;

public class SelectUserFromHierarchyFragment extends FragmentBase implements SelectMemberDepartmentAdapter.ISelectListener, SelectUserFromHierarchyPresenter.IViewListener {

    public static final String EXTRA_IS_SELECT_ONE = "extra_is_select_one";
    public static final String EXTRA_SHOW_CONTACT_HEAD_INDEX = "extra_show_contact_head_index";
    public static final String EXTRA_PRE_DEP_INFO = "pre_department_info";

    public static final String EXTRA_EXITS_CONTACT_KEYS = "extra_exist_user";
    public static final String EXTRA_SELECTED_CONTACT_KEYS = "extra_selected_contact_keys";
    public static final String EXTRA_SELECTED_COUNT = "extra_selected_count";
    public static final String EXTRA_IS_SHOW_SELECTED_COUNT = "extra_show_selected_count";
    public static final String EXTRA_IS_SHOW_SELECT_ALL_BUTTON = "extra_show_selected_all_btn";
    public static final String EXTRA_MAX_COUNT = "extra_max_selected_count";
    public static final String EXTRA_MAX_EXCEED_TIP = "extra_max_exceed_tip";

    /**
     * Host callbacks. clickCancel reports the current selection when the user leaves from the top
     * level. In clickOkay, containAll is true when select-all was on.
     */
    public interface IViewListener {
        void clickCancel(List<String> selectContactKeys, int selectUserNum);

        void clickOkay(boolean containAll, List<String> selectContactKeys, int selectUserNum);
    }

    public NBSTraceUnit _nbs_trace;
    private Context context;
    private CustomErrorView errorLayout;
    private ListView memberListView;
    private View selectAllLayout;
    private View selectAllSplitView;
    private ImageView selectAllCheckIv;
    private View emptyView;
    private View layoutAboveSearch;
    private TextView prevDir;
    private TextView currentDir;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private CommonSelectBottomLayout selectBottomLayout;
    private SearchSelectMemberLayout searchSelectMemberLayout;
    private SelectUserFromHierarchyPresenter selfSelectPresenter;
    private SelectMemberDepartmentAdapter selectMemberDepartmentAdapter;
    private IViewListener viewListener;

    private boolean isSelectOne = false;
    private boolean isShowContactHeadIndex = true;
    private boolean isShowSelectCount = true; // 是否显示选择计数
    private boolean isShowSelectAllBtn = false; // 是否显示选择所有的按钮
    private boolean isSelectAll;

    private int maxSelectCount;
    private String maxExceedTip;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is held only between attach and detach. initView uses it for the loading
        // animation and the adapter.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    public void setViewListener(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These tracing calls bracket the view creation and are kept as begin/end pairs.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment", container);

        View view = inflater.inflate(R.layout.im_fragment_select_user_from_hierarchy, container, false);
        // The presenter must exist before getData, which pushes the restored keys, counts and path
        // into it. initView must follow getData because it reads isSelectOne and
        // isShowSelectCount.
        selfSelectPresenter = new SelectUserFromHierarchyPresenter(this);

        getData(savedInstanceState);
        initView(view);
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_ORG_MEMBER_SELECT);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new presenter is created in each onCreateView, so the old one is released together
        // with its view.
        if (selfSelectPresenter != null) {
            selfSelectPresenter.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_SHOW_CONTACT_HEAD_INDEX, isShowContactHeadIndex);
        // Keys are stored comma-joined, and getData hands the same string form back to the
        // presenter setters. isSelectAll is not saved, so after recreation select-all starts off.
        String selectContactKeyString = StringUtils.joinArrayString(selfSelectPresenter.getSelectContactKeys(), ",");
        outState.putString(EXTRA_SELECTED_CONTACT_KEYS, selectContactKeyString);
        outState.putInt(EXTRA_SELECTED_COUNT, selfSelectPresenter.getSelectCount());
        outState.putBoolean(EXTRA_IS_SHOW_SELECTED_COUNT, isShowSelectCount);
        outState.putBoolean(EXTRA_IS_SHOW_SELECT_ALL_BUTTON, isShowSelectAllBtn);

        String existContactKeyString = StringUtils.joinArrayString(selfSelectPresenter.getExistContactKeys(), ",");
        outState.putString(EXTRA_EXITS_CONTACT_KEYS, existContactKeyString);
        outState.putString(EXTRA_PRE_DEP_INFO, selfSelectPresenter.getPreDepInfo());
        outState.putInt(EXTRA_MAX_COUNT, maxSelectCount);
        outState.putString(EXTRA_MAX_EXCEED_TIP, maxExceedTip);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment");

        super.onStart();
        updateView();

        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment");
    }

    private void getData(Bundle savedInstanceState) {
        isSelectOne = BundleUtil.getBoolean(EXTRA_IS_SELECT_ONE, false, getArguments(), savedInstanceState);
        isShowContactHeadIndex = BundleUtil.getBoolean(EXTRA_SHOW_CONTACT_HEAD_INDEX, true, getArguments(), savedInstanceState);
        String existContactKeyString = BundleUtil.getString(EXTRA_EXITS_CONTACT_KEYS, null, getArguments(), savedInstanceState);
        selfSelectPresenter.setExistContactKeys(existContactKeyString);
        // The department path is read only from saved state, never from arguments, so a fresh
        // fragment always opens at the top level.
        String preDepInfo = BundleUtil.getString(EXTRA_PRE_DEP_INFO, "", savedInstanceState);
        selfSelectPresenter.setPreDepInfo(preDepInfo);
        String selectedContactKeyString = BundleUtil.getString(EXTRA_SELECTED_CONTACT_KEYS, null, getArguments(), savedInstanceState);
        selfSelectPresenter.setSelectContactKeys(selectedContactKeyString);
        int selectCount = BundleUtil.getInt(EXTRA_SELECTED_COUNT, 0, getArguments(), savedInstanceState);
        selfSelectPresenter.setSelectCount(selectCount);
        isShowSelectCount = BundleUtil.getBoolean(EXTRA_IS_SHOW_SELECTED_COUNT, true, getArguments(), savedInstanceState);
        isShowSelectAllBtn = BundleUtil.getBoolean(EXTRA_IS_SHOW_SELECT_ALL_BUTTON, false, getArguments(), savedInstanceState);

        // An unset limit means Integer.MAX_VALUE. A negative limit is clamped to 0, which makes
        // canContactSelect refuse every selection.
        maxSelectCount = BundleUtil.getInt(EXTRA_MAX_COUNT, Integer.MAX_VALUE, getArguments(), savedInstanceState);
        if (maxSelectCount < 0) {
            maxSelectCount = 0;
        }
        maxExceedTip = BundleUtil.getString(EXTRA_MAX_EXCEED_TIP, "", getArguments(), savedInstanceState);
    }

    private void initView(View view) {
        selectBottomLayout = view.findViewById(R.id.common_determine_layout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) view.findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.im_loading_anim);
        searchSelectMemberLayout = view.findViewById(R.id.search_select_member_layout);

        layoutAboveSearch = view.findViewById(R.id.layout_above_search);

        prevDir = view.findViewById(R.id.directory_prev);
        currentDir = view.findViewById(R.id.directory_current);

        emptyView = view.findViewById(R.id.empty_layout);
        errorLayout = (CustomErrorView) view.findViewById(R.id.error_layout);
        errorLayout.init();

        // Retrying from the error view reloads the current department.
        errorLayout.setViewListener(() -> {
            selfSelectPresenter.update();
        });

        memberListView = (ListView) view.findViewById(R.id.member_group_list);
        selectMemberDepartmentAdapter = new SelectMemberDepartmentAdapter(context);
        selectMemberDepartmentAdapter.setListener(this);
        selectMemberDepartmentAdapter.setIsSelectOne(isSelectOne);
        memberListView.setAdapter(selectMemberDepartmentAdapter);

        selectAllLayout = view.findViewById(R.id.select_all_layout);
        selectAllSplitView = view.findViewById(R.id.select_all_split);
        selectAllCheckIv = view.findViewById(R.id.select_all_check);

        selectBottomLayout.setDetermineListener(() -> {
            clickOkay();
        });
        selectBottomLayout.setIsShowSelectedCount(isShowSelectCount);

        searchSelectMemberLayout.setViewListener(new SearchSelectMemberLayout.IViewListener() {
            @Override
            public boolean canUserSelect(String contactKey) {
                return SelectUserFromHierarchyFragment.this.canContactSelect(contactKey, 1);
            }

            @Override
            public void onUserSelect(String contactKey) {
                SelectUserFromHierarchyFragment.this.onContactSelected(contactKey);
            }

            @Override
            public void onUserUnSelect(String contactKey) {
                SelectUserFromHierarchyFragment.this.onContactUnSelected(contactKey);
            }

            @Override
            public void onSearchOpen() {
                layoutAboveSearch.setVisibility(View.GONE);
                // The search layout is given the current mode, the existing keys and the selection
                // each time it opens, so picks made in the list carry over.
                searchSelectMemberLayout.setIsSelectOne(isSelectOne);
                searchSelectMemberLayout.setExistContactKeys(selfSelectPresenter.getExistContactKeys());
                searchSelectMemberLayout.setSelectContactKeys(selfSelectPresenter.getSelectContactKeys());
            }

            @Override
            public void onSearchClose() {
                layoutAboveSearch.setVisibility(View.VISIBLE);
                selectMemberDepartmentAdapter.setExistContactKeys(selfSelectPresenter.getExistContactKeys());
                // When search closes, the adapter gets its own HashSet built from the presenter's
                // selection, so picks made during search show in the list.
                selectMemberDepartmentAdapter.setSelectContactKeyList(new HashSet<>(selfSelectPresenter.getSelectContactKeys()));
                selectMemberDepartmentAdapter.notifyDataSetChanged();
            }

        });

        // Turning select-all on hides the list and the search and sets the header's top margin to
        // 0. The shown count then becomes the total member count. Turning it off restores the 44dp
        // margin and recounts the individual selection.
        selectAllLayout.setOnClickListener(v -> {
            if (isSelectAll) {
                isSelectAll = false;
                selectAllCheckIv.setImageResource(R.drawable.im_un_selected_icon_normal);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutAboveSearch.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 44f);
                layoutAboveSearch.setLayoutParams(layoutParams);

                memberListView.setVisibility(View.VISIBLE);
                searchSelectMemberLayout.setVisibility(View.VISIBLE);
                selfSelectPresenter.updateSelectMemberNum();
            } else {
                isSelectAll = true;
                IMSkinRes.setImageRes(selectAllCheckIv, IMSkinRes.SKIN_ITEM_SELECT_ICON);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutAboveSearch.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutAboveSearch.setLayoutParams(layoutParams);

                memberListView.setVisibility(View.GONE);
                searchSelectMemberLayout.setVisibility(View.GONE);
                int allMemberCount = selfSelectPresenter.getAllMemberCount();
                showSelectMemberNum(allMemberCount);
            }
        });
    }

    private void updateView() {
        // Single-select confirms on the pick itself, so the bottom confirm bar is hidden.
        if (isSelectOne) {
            selectBottomLayout.setVisibility(View.GONE);
        }
        // This runs on every start, so the list and the count reload whenever the fragment comes
        // back.
        selfSelectPresenter.update();
        if (!isSelectAll) {
            selfSelectPresenter.updateSelectMemberNum();
        }
    }

    @Override
    public void updateDirectoryName(String preDepInfo) {
        if (CommonUtil.isValid(preDepInfo)) {
            // preDepInfo is a comma-separated path. Its first entry is skipped and each later
            // entry is "key:name". For ":,d1:Sales,d2:East,d3:Team" the names become Sales, East,
            // Team and the IDs d1, d2, d3.
            String[] infoArr = preDepInfo.split(",");
            final List<String> departmentNames = new ArrayList<>();
            final List<String> departmentIDs = new ArrayList<>();
            for (int i = 1; i < infoArr.length; i++) {
                String info = infoArr[i];
                String departmentKey = StringUtils.getStrPartOf(info, ":", 0);
                departmentIDs.add(departmentKey);

                String departmentName = StringUtils.getStrPartOf(info, ":", 1);
                departmentNames.add(departmentName);
            }

            // rootLength marks the end of the root link span when the head index is shown.
            int rootLength = getString(R.string.im_search_member_info).length();
            String allDir = getString(R.string.im_search_member_info);
            String dir1 = "";
            String dir2 = "";
            String currentDirString = "";
            if (CommonUtil.isValid(departmentNames)) {
                // The deepest department goes into currentDir and is removed from both lists. The
                // lists captured by the click spans below therefore hold only ancestors, in order
                // from the top.
                currentDirString = departmentNames.get(departmentNames.size() - 1);
                currentDir.setText("  >  " + currentDirString);

                departmentNames.remove(departmentNames.size() - 1);
                departmentIDs.remove(departmentIDs.size() - 1);
            } else {
                currentDir.setText("");
            }

            // At most two ancestors are shown as links, and a third or deeper one collapses to
            // "...". With ancestors A, B, C the text becomes root + "  >  A  >  B  >  ...".
            if (!departmentNames.isEmpty()) {
                dir1 = departmentNames.get(0);
                allDir += "  >  " + dir1;
            }
            if (departmentNames.size() >= 2) {
                dir2 = departmentNames.get(1);
                allDir += "  >  " + dir2;
            }
            if (departmentNames.size() >= 3) {
                allDir += "  >  ...";
            }

            // 获取文字颜色
            int linkColor = SkinCompatResources.getColor(context, IMSkinRes.SKIN_MAIN_COLOR);

            SpannableString spannableString;
            if (isShowContactHeadIndex) {
                spannableString = new SpannableString(allDir);

                TouchableSpan touchSpan = new TouchableSpan(linkColor, 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        selfSelectPresenter.setPreDepInfo("");
                        selfSelectPresenter.update();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                };
                // Only the root label, the first rootLength characters, is clickable. An empty
                // path sends the presenter back to the top level.
                spannableString.setSpan(touchSpan, 0, rootLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Without the head index the root label is dropped. One leading space of the
                // five-character separator is then cut, so "  >  A" becomes " >  A".
                allDir = allDir.replace(getString(R.string.im_search_member_info), "");
                if (allDir.startsWith("  >  ")) {
                    allDir = allDir.substring(1);
                }

                // When no ancestor is left, currentDir gets the same one-space trim.
                if (!CommonUtil.isValid(allDir) && currentDir.getText().toString().startsWith("  >  ")) {
                    currentDir.setText(currentDir.getText().toString().substring(1));
                }
                spannableString = new SpannableString(allDir);
            }

            if (CommonUtil.isValid(dir1)) {
                // The span goes on the first occurrence of dir1 anywhere in allDir.
                int dir1StartIndex = allDir.indexOf(dir1);

                TouchableSpan touchSpan = new TouchableSpan(linkColor, 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        String depStr = ":";
                        // Rebuilds a path that ends at the first ancestor, e.g. ":,d1:Sales". The
                        // leading ":" fills the first entry, which updateDirectoryName skips.
                        for (int i = 0; i < 1; i++) {
                            String department = ",";
                            department += departmentIDs.get(i) + ":" + departmentNames.get(i);
                            depStr += department;
                        }
                        selfSelectPresenter.setPreDepInfo(depStr);
                        selfSelectPresenter.update();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                };
                spannableString.setSpan(touchSpan, dir1StartIndex, dir1StartIndex + dir1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (CommonUtil.isValid(dir2)) {
                // The search starts at offset 5, the width of one separator, and the span goes on
                // the first match from there.
                int dir2StartIndex = allDir.indexOf(dir2, 5);

                TouchableSpan touchSpan = new TouchableSpan(linkColor, 0, 0) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        String depStr = ":";
                        // Rebuilds a path that ends at the second ancestor, e.g.
                        // ":,d1:Sales,d2:East".
                        for (int i = 0; i < 2; i++) {
                            String department = ",";
                            department += departmentIDs.get(i) + ":" + departmentNames.get(i);
                            depStr += department;
                        }
                        selfSelectPresenter.setPreDepInfo(depStr);
                        selfSelectPresenter.update();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                };
                spannableString.setSpan(touchSpan, dir2StartIndex, dir2StartIndex + dir2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            prevDir.setText(spannableString);
            prevDir.setMovementMethod(LinkMovementMethod.getInstance());
            prevDir.setLinkTextColor(linkColor);
        }
    }

    @Override
    public void showLoading() {
        // UI changes from presenter callbacks are posted to the UI thread. showEmptyLayout,
        // showDataLayout and hideSelectAllView do not post, and they are called only from these
        // posted blocks.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            hideSelectAllView();
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    private void showEmptyLayout(boolean show) {
        errorLayout.setVisibility(View.GONE);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
            hideSelectAllView();
        } else {
            emptyView.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
            showSelectAllView();
        }
    }

    @Override
    public void showErrorLayout(int errorCode) {
        UiThreadUtil.post(() -> {
            ToastUtil.showErrorToast(errorCode);
            errorLayout.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
            hideSelectAllView();
        });
    }

    @Override
    public void updateShowContacts(List<SelectUserFromHierarchyPresenter.ContactInfo> contactInfoList, Set<String> selectedUserKeys, Set<String> existContactKeys) {
        UiThreadUtil.post(() -> {
            if (CommonUtil.isValid(contactInfoList)) {
                showEmptyLayout(false);
                showDataLayout();

                selectMemberDepartmentAdapter.setContacts(contactInfoList);
                selectMemberDepartmentAdapter.setSelectContactKeyList(selectedUserKeys);
                selectMemberDepartmentAdapter.setExistContactKeys(existContactKeys);
                selectMemberDepartmentAdapter.notifyDataSetChanged();
            } else {
                showEmptyLayout(true);
            }
        });
    }

    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        memberListView.setVisibility(isSelectAll ? View.GONE : View.VISIBLE);
        if (isSelectAll) {
            showSelectMemberNum(selfSelectPresenter.getAllMemberCount());
        }
        showSelectAllView();
    }

    private void hideSelectAllView() {
        selectAllSplitView.setVisibility(View.GONE);
        selectAllLayout.setVisibility(View.GONE);
    }

    private void showSelectAllView() {
        // The select-all row appears only in multi-select mode, only when the caller enables it,
        // and only at the top level where canGoBack is false.
        if (!isSelectOne && isShowSelectAllBtn && !selfSelectPresenter.canGoBack()) {
            selectAllSplitView.setVisibility(View.VISIBLE);
            selectAllLayout.setVisibility(View.VISIBLE);
            if (isSelectAll) {
                IMSkinRes.setImageRes(selectAllCheckIv, IMSkinRes.SKIN_ITEM_SELECT_ICON);
            } else {
                IMSkinRes.setImageRes(selectAllCheckIv, IMSkinRes.SKIN_ITEM_UN_SELECT_ICON);
            }
        } else {
            selectAllSplitView.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDepartmentSelect(SelectUserFromHierarchyPresenter.ContactInfo contact) {
        if (CommonUtil.isValid(contact.key)) {
            // The first visible row is pushed so that returning to this level can scroll back
            // through updateIndex.
            selfSelectPresenter.pushPreIndex(memberListView.getFirstVisiblePosition());
            selfSelectPresenter.changeToDepartment(contact);
        }
    }

    public void goBack() {
        // A hidden header means search is open, and the first back press only restores the header.
        // Otherwise back climbs one department, or cancels at the top level.
        if (layoutAboveSearch.getVisibility() == View.GONE) {
            layoutAboveSearch.setVisibility(View.VISIBLE);
        } else {
            hideLoading();
            if (selfSelectPresenter.canGoBack()) {
                selfSelectPresenter.goBack();
            } else {
                doCancel();
            }
        }
    }

    private void doCancel() {
        if (viewListener != null) {
            viewListener.clickCancel(selfSelectPresenter.getSelectContactKeys(), selfSelectPresenter.getSelectCount());
        }
    }

    private void clickOkay() {
        if (viewListener != null) {
            // With select-all on, the root keys and the total member count are reported with
            // containAll true instead of the individual picks.
            if (isSelectAll) {
                viewListener.clickOkay(true, selfSelectPresenter.getRootContactKeys(), selfSelectPresenter.getAllMemberCount());
            } else {
                viewListener.clickOkay(false, selfSelectPresenter.getSelectContactKeys(), selfSelectPresenter.getSelectCount());
            }
        }
    }

    @Override
    public void showSelectMemberNum(int selectMemberNum) {
        UiThreadUtil.post(() -> selectBottomLayout.updateView(selectMemberNum, maxSelectCount));
    }

    @Override
    public void updateIndex(int index) {
        UiThreadUtil.post(() -> {
            // A negative index means there is no position to restore, and the scroll is left as it
            // is.
            if (index >= 0) {
                memberListView.setSelection(index);
            }
        });
    }

    /*************************************  子控件回调  *****************************************************/

    @Override
    public boolean canContactSelect(String contactKey, int willSelectCount) {
        // willSelectCount is the number about to be added. With a limit of 5 and 5 already
        // selected, 5 + 1 > 5, so maxExceedTip is shown and the pick is refused.
        if (selfSelectPresenter.getSelectCount() + willSelectCount > maxSelectCount) {
            DialogUtil.showOneButtonDialog(getActivity(), maxExceedTip, getString(R.string.common_ok), null);
            return false;
        }
        return true;
    }

    @Override
    public void onContactSelected(String contactKey) {
        selfSelectPresenter.addContact(contactKey);

        // In single-select mode, picking a contact confirms at once.
        if (isSelectOne) {
            clickOkay();
        }
    }

    @Override
    public void onContactUnSelected(String contactKey) {
        selfSelectPresenter.removeContact(contactKey);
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
