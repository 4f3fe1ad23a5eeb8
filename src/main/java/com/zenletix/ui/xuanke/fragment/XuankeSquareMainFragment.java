package com.zenletix.ui.xuanke.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventXuankeCreated;
import com.zenletix.presenter.xuanke.XuankeSquareMainPresenter;
import com.zenletix.module.xuanke.activity.XuankeSquareSearchActivity;
import com.zenletix.ui.xuanke.view.XuankeMenuView;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three square lists (recommend, new, hot) in a ViewPager with tabs, and opens the add menu
 * once the xuanke login data is present.
 */
public class XuankeSquareMainFragment extends BaseFragment {
    private static final String EXTRA_TITLE = "title";
    @BindView(R.id.xuanke_square_add)
    View xuankeSquareAdd;
    @BindView(R.id.course_package_tab_layout_xuanke)
    TabLayout coursePackageTabLayout;
    @BindView(R.id.ui_container_xuanke)
    ViewPager viewPagerXuanke;
    @BindView(R.id.menu_layout)
    XuankeMenuView menuView;

    /**
     * Index is the list type passed to setType; its length drives page count, so the three titles
     * in initEventAndData must stay in step.
     */
    private XuankeSquareFragment[] mFragments = new XuankeSquareFragment[3];
    private XuankeSquareMainPresenter presenter;

    @Override
    protected int getLayout() {
        // Called while the layout is resolved, before the view exists, so the status setting is in
        // place when the base class builds the view.
        setSetStatus(false);
        return R.layout.fragment_xuanke_square_main;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created after super.onCreateView; onDestroyView null-checks it in case view creation
        // failed earlier.
        presenter = new XuankeSquareMainPresenter(mbContext);
        return view;
    }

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
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        showToolbar();
        showBackImg();
        showMoreImg(R.drawable.bar_icon_search);
        String title = getArguments().getString(EXTRA_TITLE, "");
        if (Utils.isEmpty(title)) {
            title = getResources().getString(R.string.common_title_xuankebig);
        }
        setToolbarTitle(title);
        // Each page gets its type from its index: 0 recommend, 1 new, 2 hot, matching
        // fragmentTitle order.
        for (int i = 0; i < 3; i++) {
            mFragments[i] = new XuankeSquareFragment();
            mFragments[i].setType(i);
        }
        final String[] fragmentTitle = new String[]{getResources().getString(R.string.common_title_recommend), getResources().getString(R.string.common_title_new), getResources().getString(R.string.common_title_hot)};
        // Uses the child fragment manager, so the page fragments are owned by this fragment.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Out-of-range positions give null instead of throwing.
                if (position < 0 || position >= mFragments.length) {
                    return null;
                } else {
                    return mFragments[position];
                }
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // No bounds check here; position must be below fragmentTitle.length, which equals
                // mFragments.length (3).
                return fragmentTitle[position];
            }
        };
        viewPagerXuanke.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page alive, so switching tabs never rebuilds a
        // list.
        viewPagerXuanke.setOffscreenPageLimit(3);
        coursePackageTabLayout.setupWithViewPager(viewPagerXuanke);
        // Posted so the tab strip has its children after setupWithViewPager; 27dp each side sets
        // the indicator width.
        coursePackageTabLayout.post(() -> setIndicator(coursePackageTabLayout, 27, 27));
    }


    @Override
    public void moreImgClick(String tag) {
        gotoActivity(XuankeSquareSearchActivity.class);
    }


    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof FirstEvent) {
            FirstEvent firstEvent = (FirstEvent) event;
            // Only events tagged "MainActivity" start the video editor; other FirstEvent messages
            // are ignored.
            if ("MainActivity".equals(firstEvent.getMsg())) {
                Intent intent = new Intent(mbContext, VideoCourseActivity.class);
                intent.putExtra("thum", firstEvent.getThum());//缩略图
                intent.putExtra("videoFile", firstEvent.getVideoFile());//本地路径
                intent.putExtra("times", firstEvent.getTimes());
                intent.putExtra("workId", "");
                intent.putExtra("new", "0");
                startActivity(intent);
                // Runs after startActivity so the recorded file becomes visible to the media
                // library.
                scanFileAsync(activity, firstEvent.getVideoFile());
            }
        } else if (event instanceof EventXuankeCreated) {
            EventXuankeCreated xuankeCreated = (EventXuankeCreated) event;
            List<ButtonBean> buttonBeanList = new ArrayList<>();
            // Action "1" gets only a delete button; any other action also gets share. getAction
            // must not be null or this throws.
            if (xuankeCreated.getAction().equals("1")) {
                buttonBeanList.clear();
                ButtonBean buttonBean = new ButtonBean();
                buttonBean.setType("delete");
                buttonBean.setBtnName(getResources().getString(R.string.comment_label_delete));
                buttonBean.setBtnPic("2130839704");
                buttonBeanList.add(buttonBean);
                UtilsMain.initXuanKeButton(buttonBeanList);
            } else {
                buttonBeanList.clear();
                ButtonBean buttonBean1 = new ButtonBean();
                buttonBean1.setType("delete");
                buttonBean1.setBtnName(getResources().getString(R.string.comment_label_delete));
                buttonBean1.setBtnPic("2130839704");
                buttonBeanList.add(buttonBean1);

                ButtonBean buttonBean = new ButtonBean();
                buttonBean.setType("share");
                buttonBean.setBtnName(getResources().getString(R.string.share));
                buttonBean.setBtnPic("2130839722");
                buttonBeanList.add(buttonBean);
                UtilsMain.initXuanKeButton(buttonBeanList);
            }
        }
    }


    /**
     * Asks the media scanner to index one file; filePath must be non-null, as new File throws on
     * null.
     */
    public void scanFileAsync(Context ctx, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }


    /**
     * Reaches the private "mTabStrip" field by reflection; if the field is missing or renamed, the
     * exception is caught and the tabs keep their default layout.
     */
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tablayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tablayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout llTab = null;

            llTab = (LinearLayout) tabStrip.get(tabs);

            // Converts dp to px, e.g. 27dp at density 3.0 gives 81px.
            int left = (int) (leftDip * Utils.getDisplayMetrics(activity).density);
            int right = (int) (rightDip * Utils.getDisplayMetrics(activity).density);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);

                child.setPadding(0, 0, 0, 0);

                // Width 0 with weight 1 shares the strip equally, so the margins shrink each
                // indicator evenly.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);

                child.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.xuanke_square_add)
    public void onSquareAddClicked() {
        try {

            // Any missing level of the login data starts xuanke setup instead of showing the menu.
            if (AppContext.loginBean == null) {
                UtilsMain.initXuanKe();
            } else if (AppContext.loginBean.getData() == null) {
                UtilsMain.initXuanKe();
            } else if (AppContext.loginBean.getData().getResult() == null) {
                UtilsMain.initXuanKe();
            } else {
                // clickValid guards against repeated taps on the button and on both menu actions.
                if (CommonUtil.clickValid()) {
                    menuView.showView();
                    // The listener is set again on every open and replaces the previous one.
                    menuView.setViewListener(new XuankeMenuView.IViewListener() {
                        @Override
                        public void onCancel() {
                            if (CommonUtil.clickValid()) {
                                menuView.hideView();
                            }
                        }

                        @Override
                        public void onMenuSelect(int type) {
                            if (CommonUtil.clickValid()) {
                                presenter.menuToDo(type);
                                menuView.hideView();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
