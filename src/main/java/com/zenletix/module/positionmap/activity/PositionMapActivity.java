/*
 * Shows the user's position map as swipeable pages, choosing the pages by whether LocalDataTool
 * holds a position id. With no id it shows a single empty-state page and hides the back bar.
 * Otherwise it shows a map page followed by a promotion page, with dot indicators. The choice is
 * kept in isEmpty so onResume can pick the status-bar text colour, and updateView lets the pages
 * lock swiping afterwards. Leaving by the back button or by the system back key refreshes the
 * token.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.CircleIndicator;
import com.zenletix.common.widget.NoScrollViewpager;
import com.zenletix.ui.positionmap.fragment.PositionEmptyFragment;
import com.zenletix.ui.positionmap.fragment.PositionMapFragment;
import com.zenletix.ui.positionmap.fragment.PositionMapPromotionFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

public class PositionMapActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private final String TAG = PositionMapActivity.class.getSimpleName();
    private NoScrollViewpager positionViewPager;
    /**
     * Bound to the bar container position_view_back, while the click handler pBack is bound to the
     * separate id position_back.
     */
    @BindView(R.id.position_view_back)
    RelativeLayout positionBack;

    private CircleIndicator circleIndicator;

    @BindView(R.id.position_title)
    TextView position_title;

    private PositionFragmentPagerAdapter positionFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Set once in onCreate and read in onResume. True means the empty page is showing, which gets
     * white status-bar text.
     */
    private boolean isEmpty=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_position_map);
        positionViewPager=(NoScrollViewpager)findView(R.id.position_viewpager);
        circleIndicator=(CircleIndicator)findViewById(R.id.position_indicate);
        fragmentList = new ArrayList<>();
        // An empty id selects the single empty page, and any other id builds the two-page map.
        if (Utils.isEmpty(LocalDataTool.getInstance().getPositionId())) {
            isEmpty=true;
            // positionBack must already be bound once setContentView returns, because this method
            // never binds it.
            positionBack.setVisibility(View.GONE);
            PositionEmptyFragment emptyFm=new PositionEmptyFragment();
            fragmentList.add(emptyFm);
        }else{
            isEmpty=false;
            positionBack.setVisibility(View.VISIBLE);
            // These pages (com.zenletix.ui.positionmap) load the map themselves and call back updateView();
            // the module's own pages take the map handed in by PositionMapViewActivity.
            PositionMapFragment positionMapFragment = PositionMapFragment.newInstance();
            PositionMapPromotionFragment positionMapPromotionFragment = PositionMapPromotionFragment.newInstance();
            fragmentList.add(positionMapFragment);
            fragmentList.add(positionMapPromotionFragment);
        }
        positionFragmentPagerAdapter=new PositionFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        positionViewPager.setAdapter(positionFragmentPagerAdapter);
        // Starts on the first page, which is either the empty page or the map page.
        positionViewPager.setCurrentItem(0);
        // The indicator is attached only when there is another page to swipe to, so the single
        // empty page shows no dots.
        if (fragmentList.size() > 1) {
            circleIndicator.setViewPager(positionViewPager);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // onResume runs on every return to the screen, so the status-bar colour and the access log
        // entry repeat each time.
        if (isEmpty){
            setStatusBarWhiteText();
        }else{
            setStatusBarBlackText();
        }
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_POSITION_MAP);
        NBSAppInstrumentation.activityResumeEndIns();
    }
    /**
     * Locks the pager on its current page and hides the dots. Only one page stays reachable even
     * when two are loaded.
     */
    public void updateView() {
        positionViewPager.setCanScroll(false);
        circleIndicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.position_back)
    public void pBack() {
        // Refreshes the token before finishing. onBackPressed does the same after the default back
        // handling.
        UtilsMain.refreshToken();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UtilsMain.refreshToken();
    }

    /**
     * This override and the lifecycle overrides below only wrap the default behaviour with tracing
     * calls.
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
     * Works on the same list object it is given, not a copy, so getCount and getItem read the
     * activity's list directly.
     */
    public class PositionFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private FragmentManager fm;

        public PositionFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fm = fm;
            this.fragmentList = fragmentList;
        }

        /**
         * Swaps the list and notifies. Because getItemPosition returns POSITION_NONE, the pager
         * drops and rebuilds every page instead of keeping the old ones.
         */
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
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }



}
