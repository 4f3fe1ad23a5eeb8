/*
 * Position-map screen that loads its data through a presenter instead of reading a stored id.
 * onCreate creates PositionMapPresenter with this view and calls getPositionMaps. The pager has no
 * adapter until the presenter answers through showPositionMap or showEmptyView. showPositionMap
 * hands the same PositionMapBean to a map page and, when promotions exist, to a promotion page.
 * showEmptyView shows one empty page with the back bar and title hidden.
 */
package com.zenletix.module.positionmap.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.widget.CircleIndicator;
import com.zenletix.common.widget.NoScrollViewpager;
import com.zenletix.module.positionmap.bean.PositionMapBean;
import com.zenletix.module.positionmap.contract.PositionMapContract;
import com.zenletix.module.positionmap.fragment.PositionEmptyFragment;
import com.zenletix.module.positionmap.fragment.PositionMapFragment;
import com.zenletix.module.positionmap.fragment.PositionMapPromotionFragment;
import com.zenletix.module.positionmap.presenter.PositionMapPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

public class PositionMapViewActivity extends BaseActivity implements PositionMapContract.View {
    public NBSTraceUnit _nbs_trace;
    private final String TAG = PositionMapViewActivity.class.getSimpleName();
    private NoScrollViewpager positionViewPager;
    @BindView(R.id.position_view_back)
    RelativeLayout positionBack;

    private CircleIndicator circleIndicator;

    @BindView(R.id.position_title)
    TextView position_title;

    private PositionFragmentPagerAdapter positionFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private PositionMapContract.Presenter positionMapPresenter;
    private PositionMapBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        needChangeStatusColor=false;
        setContentView(R.layout.activity_layout_position_map);

        // New params carry no RelativeLayout rules, so the back bar gets only full width, 48dp
        // height and a top margin equal to the status-bar height. This keeps it below the status
        // bar after showPositionMap calls setStatusBarFull(true).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(48));
        params.topMargin = UIUtils.getInstance().getStatusBarHeight();
        positionBack.setLayoutParams(params);

        positionViewPager=(NoScrollViewpager)findView(R.id.position_viewpager);
        circleIndicator=(CircleIndicator)findViewById(R.id.position_indicate);
        fragmentList = new ArrayList<>();

        // The presenter is built with this view, and setPresenter can replace it later.
        // getPositionMaps is the only request made, so which pages appear depends entirely on its
        // reply.
        positionMapPresenter=new PositionMapPresenter(this);
        positionMapPresenter.getPositionMaps();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Logs the same access event as PositionMapActivity, on every resume.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_POSITION_MAP);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setPresenter(PositionMapContract.Presenter presenter) {
        this.positionMapPresenter = presenter;
    }

    @Override
    public void showPositionMap(PositionMapBean result) {
        setStatusBarFull(true);
        this.bean=result;
        positionBack.setVisibility(View.VISIBLE);
        PositionMapFragment positionMapFragment = PositionMapFragment.newInstance();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle carrying the same bean under the "bean" key.
        bundle.putSerializable("bean",this.bean);
        positionMapFragment.setArguments(bundle);
        PositionMapPromotionFragment positionMapPromotionFragment = PositionMapPromotionFragment.newInstance();
        Bundle positionMapPromotionFragmentbundle = new Bundle();
        positionMapPromotionFragmentbundle.putSerializable("bean",this.bean);
        positionMapPromotionFragment.setArguments(positionMapPromotionFragmentbundle);
        fragmentList.add(positionMapFragment);
        // The promotion page is built either way but is added only when getPromotePositionMap() is
        // non-empty. With an empty list the pager has one page and no indicator is attached.
        if (!this.bean.getPromotePositionMap().isEmpty())
            fragmentList.add(positionMapPromotionFragment);
        // A new adapter is made here because none exists before the presenter replies.
        positionFragmentPagerAdapter=new PositionFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        positionViewPager.setAdapter(positionFragmentPagerAdapter);
        positionViewPager.setCurrentItem(0);
        if (fragmentList.size() > 1) {
            circleIndicator.setViewPager(positionViewPager);
        }

    }

    @Override
    public void showEmptyView() {
        // Unlike showPositionMap, this leaves the status bar to setNowColor and hides the title
        // too. With a single page there is no current item to set and no indicator.
        setNowColor();
        positionBack.setVisibility(View.GONE);
        position_title.setVisibility(View.GONE);
        PositionEmptyFragment emptyFragment = PositionEmptyFragment.newInstance();
        fragmentList.add(emptyFragment);
        positionFragmentPagerAdapter = new PositionFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        positionViewPager.setAdapter(positionFragmentPagerAdapter);
    }

    /**
     * Locks swiping and hides the dots. It relies on the pager and indicator looked up in
     * onCreate.
     */
    public void updateView() {
        positionViewPager.setCanScroll(false);
        circleIndicator.setVisibility(View.GONE);
    }

    /**
     * Only finishes. Unlike PositionMapActivity, neither back path refreshes the token.
     */
    @OnClick(R.id.position_back)
    public void pBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This override and the lifecycle overrides below add tracing calls around the default
     * behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Same adapter as in PositionMapActivity: it reads the activity's list directly. POSITION_NONE
     * from getItemPosition makes the pager rebuild all pages whenever setFragmentList notifies.
     */
    public class PositionFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private FragmentManager fm;

        public PositionFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fm = fm;
            this.fragmentList = fragmentList;
        }

        public void setFragmentList(List<Fragment> fragmentList){
            this.fragmentList = fragmentList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }



}
