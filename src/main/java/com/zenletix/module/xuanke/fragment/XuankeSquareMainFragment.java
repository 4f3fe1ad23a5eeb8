package com.zenletix.module.xuanke.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.zenletix.module.xuanke.activity.XuankeSquareSearchActivity;
import com.zenletix.module.xuanke.adapter.WeikeClassiAdapter;
import com.zenletix.module.xuanke.bean.WeikeClassiBean;
import com.zenletix.module.xuanke.bean.WeikeClassiTreeBean;
import com.zenletix.module.xuanke.presenter.XuankeSquareMainPresenter;
import com.zenletix.module.xuanke.utils.SpaceItemDecoration;
import com.zenletix.module.xuanke.widget.SelectClassiPopWindow;
import com.zenletix.module.xuanke.widget.XuankeMenuView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 选课广场主页面
 */
public class XuankeSquareMainFragment extends BaseFragment implements XuankeSquareMainPresenter.IXuankeInterface {

    public NBSTraceUnit _nbs_trace;
    private XuankeSquareMainPresenter presenter;
    @BindView(R.id.xuanke_square_add)
    View xuankeSquareAdd;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.course_package_tab_layout_xuanke)
    ModifyTabLayout coursePackageTabLayout;
    @BindView(R.id.ui_container_xuanke)
    ViewPager viewPagerXuanke;
    @BindView(R.id.menu_layout)
    XuankeMenuView menuView;
    @BindView(R.id.recycleview_classi)
    RecyclerView recyclerViewClassi;
    @BindView(R.id.view_mongolia)
    View viewMongolia;

    /**
     * One page per top-level category, indexed by tab position. Null until getClassiFyListSuccess
     * gets a non-empty list, so the sort popup handler ignores clicks until categories have arrived.
     */
    private XuankeSquareFragment[] mFragments;
    private WeikeClassiAdapter weikeClassiAdapter;
    private SelectClassiPopWindow selectClassiPopWindow;

    private static final String EXTRA_TITLE = "title";
    private List<WeikeClassiTreeBean> classiListChildList;
    /**
     * Changed only by the tab select listener; 0 means the first page.
     */
    private int currentFragmentIndex = 0;
    /**
     * Initial sort taken from the "type" argument. 0, 1 and 2 use the same numbering as the popup
     * items: recommend, hot, new.
     */
    private int searchType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new XuankeSquareMainPresenter(mbContext, this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment");
        return view;
    }

    /**
     * Both are null-checked because either may never have been set for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }

        if (menuView != null) {
            menuView.onDestroy();
        }
    }

    @Override
    protected void initEventAndData(View view, @Nullable Bundle savedInstanceState) {
        showToolbar();
        showBackImg();
        showMoreImg(R.drawable.icon_weike_screen);
        showMoreBtn(SkinCompatResources.getDrawable(mbContext, R.drawable.bar_icon_search), 18);
        initChildClassiRecycleView();
        // Must exist before getClassiFyListSuccess runs, since that reads setType and
        // getSelectState from it.
        selectClassiPopWindow = new SelectClassiPopWindow(mbContext);

        // Hides the dim overlay shown in moreImgClick, however the popup closes.
        selectClassiPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewMongolia.setVisibility(View.GONE);
            }
        });

        selectClassiPopWindow.setOnItemClickListener(new SelectClassiPopWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // The sort choice applies only to the page currently shown. Other pages keep their
                // own sort.
                if (mFragments == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.layout_recommend:
                        mFragments[currentFragmentIndex].refreshType(0);
                        break;
                    case R.id.layout_hot:
                        mFragments[currentFragmentIndex].refreshType(1);
                        break;
                    case R.id.layout_new:
                        mFragments[currentFragmentIndex].refreshType(2);
                        break;
                }
            }
        });

        // The result comes back in getClassiFyListSuccess, which builds the pages and tabs.
        presenter.getClassifyList();

        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE, "");
        }
        // A missing or empty title falls back to the default string.
        setToolbarTitle(Utils.isEmpty(title) ? getResources().getString(R.string.knowledge_knowledgelist_btn_xuanke) : title);
        // Missing arguments, or a missing "type" key, give 0. Values outside 0–2 match no case in
        // getClassiFyListSuccess, so no initial sort refresh happens.
        searchType = (getArguments() == null ? 0 : getArguments().getInt("type"));
    }

    @Override
    public void moreImgClick(String tag) {
        // The overlay is shown together with the popup. The popup's dismiss listener hides it
        // again.
        viewMongolia.setVisibility(View.VISIBLE);
        selectClassiPopWindow.showAsDropDown(toolBar, 0, 0);
    }

    @Override
    public void moreBtnClick(String tag) {
        gotoActivity(XuankeSquareSearchActivity.class);
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // Only the "NewMainActivity" message is handled. It opens the recorded video, then asks
        // the media scanner to index the file.
        if (event instanceof FirstEvent) {
            FirstEvent firstEvent = (FirstEvent) event;
            if ("NewMainActivity".equals(firstEvent.getMsg())) {
                Intent intent = new Intent(mbContext, VideoCourseActivity.class);
                intent.putExtra("thum", firstEvent.getThum());
                intent.putExtra("videoFile", firstEvent.getVideoFile());
                intent.putExtra("times", firstEvent.getTimes());
                intent.putExtra("workId", "");
                intent.putExtra("new", "0");
                startActivity(intent);
                scanFileAsync(activity, firstEvent.getVideoFile());
            }
        } else if (event instanceof EventXuankeCreated) {
            EventXuankeCreated xuankeCreated = (EventXuankeCreated) event;
            List<ButtonBean> buttonBeans = new ArrayList<>();
            if (!xuankeCreated.getAction().equals("1")) {
                buttonBeans.clear();
                ButtonBean bean1 = new ButtonBean();
                bean1.setType("delete");
                bean1.setBtnName(getResources().getString(R.string.common_delete));
                bean1.setBtnPic("2131233579");
                buttonBeans.add(bean1);

                if (xuankeCreated.isAllowClassi()) {
                    ButtonBean bean2 = new ButtonBean();
                    bean2.setBtnName(getResources().getString(R.string.xuanke_classi));
                    bean2.setBtnPic("2131231868");
                    bean2.setType("classi");
                    buttonBeans.add(bean2);
                }

                ButtonBean button = new ButtonBean();
                button.setType("share");
                button.setBtnName(getResources().getString(R.string.common_share));
                button.setBtnPic("2131233598");
                buttonBeans.add(button);
                UtilsMain.initXuanKeButton(buttonBeans);
            } else {
                buttonBeans.clear();
                ButtonBean localBean = new ButtonBean();
                localBean.setType("delete");
                localBean.setBtnName(getResources().getString(R.string.common_delete));
                localBean.setBtnPic("2131233579");
                buttonBeans.add(localBean);

                if (xuankeCreated.isAllowClassi()) {
                    ButtonBean button = new ButtonBean();
                    button.setBtnName(getResources().getString(R.string.xuanke_classi));
                    button.setBtnPic("2131231868");
                    button.setType("classi");
                    buttonBeans.add(button);
                }
                UtilsMain.initXuanKeButton(buttonBeans);
            }
        }
    }

    /**
     * Broadcasts a media scan for one file through the given context. filePath must not be null,
     * because new File(null) throws.
     */
    public void scanFileAsync(Context ctx, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        scanIntent.setData(Uri.fromFile(new File(filePath)));

        ctx.sendBroadcast(scanIntent);

    }

    /**
     * If the login data is missing at any level, the module is initialised again and the menu is
     * not shown. Any exception is only logged.
     */
    @OnClick(R.id.xuanke_square_add)
    public void onSquareAddClicked() {
        try {
            if (AppContext.loginBean == null) {
                UtilsMain.initXuanKe();
                return;
            }
            if (AppContext.loginBean.getData() == null) {
                UtilsMain.initXuanKe();
                return;
            }
            if (AppContext.loginBean.getData().getResult() == null) {
                UtilsMain.initXuanKe();
                return;
            }
            // clickValid filters repeated taps. It is checked again inside each menu callback.
            if (!CommonUtil.clickValid())
                return;
            menuView.showView();
            // The listener is set again each time the menu is shown.
            menuView.setViewListener(new XuankeMenuView.IViewListener() {
                @Override
                public void onCancel() {
                    if (!CommonUtil.clickValid())
                        return;
                    menuView.hideView();
                }

                @Override
                public void onMenuSelect(int type) {
                    if (!CommonUtil.clickValid())
                        return;
                    // The action runs before the menu hides.
                    presenter.menuToDo(type);
                    menuView.hideView();
                }
            });
        } catch (Exception ex) {
            Log.e(ex.getMessage());
        }
    }


    /**
     * 初始化二级分类
     */
    private void initChildClassiRecycleView() {
        LinearLayoutManager llm = new LinearLayoutManager(mbContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewClassi.addItemDecoration(new SpaceItemDecoration(mbContext, 6));
        recyclerViewClassi.setLayoutManager(llm);
        weikeClassiAdapter = new WeikeClassiAdapter(mbContext);
        recyclerViewClassi.setAdapter(weikeClassiAdapter);
    }

    @Override
    public void getClassiFyListSuccess(final List<WeikeClassiTreeBean> classiList) {
        if (classiList.isEmpty()) {
            return;
        }
        // One page per category. setType(i) tells each page its position, so a list of 4 gives
        // pages 0–3.
        mFragments = new XuankeSquareFragment[classiList.size()];
        for (int i = 0; i < classiList.size(); i++) {
            mFragments[i] = new XuankeSquareFragment();
            mFragments[i].setType(i);
        }
        // Keeps the popup's selected sort in step with the initial sort of the first page.
        selectClassiPopWindow.setType(searchType);
        switch (searchType) {
            case 0:
                // currentFragmentIndex is still 0 here, and the list has at least one category.
                mFragments[currentFragmentIndex].refreshType(0);
                break;
            case 1:
                mFragments[currentFragmentIndex].refreshType(1);
                break;
            case 2:
                mFragments[currentFragmentIndex].refreshType(2);
                break;
        }
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                // Out-of-range positions get no fragment.
                if (i < 0 || i >= mFragments.length) {
                    return null;
                }
                return mFragments[i];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same list that sized mFragments, so positions line up.
                return classiList.get(position).getName();
            }
        };
        viewPagerXuanke.setAdapter(fragmentAdapter);

        coursePackageTabLayout.initDefaltConfig(mbContext);
        // The limit equals the page count, so every page stays created. For example, 5 categories
        // give a limit of 5, and refreshType or refreshID can reach any page.
        viewPagerXuanke.setOffscreenPageLimit(classiList.size());
        coursePackageTabLayout.setupWithViewPager(viewPagerXuanke);
        // Hides the child row first. updateChildClassi shows it again only when the category has
        // second-level entries and refreshes the page through the selected child.
        coursePackageTabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int index) {
                currentFragmentIndex = index;
                recyclerViewClassi.setVisibility(View.GONE);
                updateChildClassi(classiList, index);
                // A category without second-level entries (none or an empty list) is refreshed by
                // its own id. The "all" flag is true when its name equals the common "all" string.
                if (classiList.get(index).getSencondLevel() == null || classiList.get(index).getSencondLevel().size() == 0) {
                    mFragments[index].refreshID(selectClassiPopWindow.getSelectState(), classiList.get(index).getId(), mbContext.getResources().getString(R.string.common_btn_all).equals(classiList.get(index).getName()));
                }
            }
        });
    }

    @Override
    public void getChildClassiFyListSuccess(List<WeikeClassiBean> weikeClassiBeanList) {


    }


    /**
     * Second-level row for one tab. It returns early when there is no list or the tab has no
     * children, leaving the row hidden.
     */
    private void updateChildClassi(final List<WeikeClassiTreeBean> classiListChildList, final int tabPosition) {
        this.classiListChildList = classiListChildList;

        if (classiListChildList == null || (classiListChildList.get(tabPosition).getSencondLevel() == null) || (classiListChildList.get(tabPosition).getSencondLevel().size() <= 0)) {
            return;
        }

        boolean isHave = false;
        int childIndex = 0;
        String id = "";
        // The loop does not stop at the first match, so if several children are flagged, the last
        // one wins.
        for (int i = 0; i < this.classiListChildList.get(tabPosition).getSencondLevel().size(); i++) {
            if (this.classiListChildList.get(tabPosition).getSencondLevel().get(i).isSelect()) {
                isHave = true;
                childIndex = i;
                id = this.classiListChildList.get(tabPosition).getSencondLevel().get(i).getId();
            }
        }
        // If nothing is selected, the first child is marked. The selection then persists when the
        // user returns to this tab.
        if (!isHave) {
            childIndex = 0;
            this.classiListChildList.get(tabPosition).getSencondLevel().get(0).setSelect(true);
            id = this.classiListChildList.get(tabPosition).getSencondLevel().get(0).getId();
        }
        // currentFragmentIndex was set to tabPosition by the tab listener just before this call.
        mFragments[currentFragmentIndex].refreshID(selectClassiPopWindow.getSelectState(), id, mbContext.getResources().getString(R.string.common_btn_all).equals(this.classiListChildList.get(tabPosition).getSencondLevel().get(childIndex).getName()));

        recyclerViewClassi.setVisibility(View.VISIBLE);
        weikeClassiAdapter.setNewData(this.classiListChildList.get(tabPosition).getSencondLevel());
        // Replaced on every tab switch, so clicks always act on the tab captured here.
        weikeClassiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the clicked one, so exactly one child stays
                // selected.
                for (int i = 0; i < XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel().size(); i++) {
                    XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel().get(i).setSelect(false);
                }
                XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel().get(position).setSelect(true);

                weikeClassiAdapter.setNewData(XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel());
                mFragments[currentFragmentIndex].refreshID(selectClassiPopWindow.getSelectState(), XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel().get(position).getId(), mbContext.getResources().getString(R.string.common_btn_all).equals(XuankeSquareMainFragment.this.classiListChildList.get(tabPosition).getSencondLevel().get(position).getName()));

            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_xuanke_square_main;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing hooks wrap each lifecycle call: the begin call goes before super and the end
        // call after.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
