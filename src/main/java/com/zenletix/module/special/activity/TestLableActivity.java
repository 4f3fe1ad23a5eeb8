package com.zenletix.module.special.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.special.fragment.SpecialListFragment;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Demo screen: a flow layout of repeated text labels above a tab strip linked to a five-page
 * ViewPager. The button toggles the labels.
 */
public class TestLableActivity extends BaseActivity {
    private SpecialListFragment specialListFragment;
    private List<String> pageListData = new ArrayList<String>();

    @BindView(R.id.kingoit_flow_layout)
    FlowLabelLayout flowLayout;

    @BindView(R.id.special_tablayout)
    ModifyTabLayout specialTabLayout;

    @BindView(R.id.special_viewpager)
    ViewPager specialViewpager;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. It is closed by
        // activityCreateEndIns at the end of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testlable);


        // Declared final because the click listener below captures it. The same nine labels are
        // added in eight blocks, so there are 72 entries, and some labels repeat even within a
        // block.
        final List<String> listClassi = new ArrayList<>();
        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");

        listClassi.add("企业培训");
        listClassi.add("领导力与气场");
        listClassi.add("论团队合作的重要性");
        listClassi.add("团队的智慧");
        listClassi.add("合作");
        listClassi.add("共赢");
        listClassi.add("领导力与气场");
        listClassi.add("大数据");
        listClassi.add("太阳的颜色是金色，月亮的颜色是银色");


        // The @BindView fields are dereferenced from here on, so they must already be bound by
        // this point.
        flowLayout.setMaxLines(55);
        flowLayout.setLabelTextPadding(28, 8, 28, 8);
        flowLayout.showTag(listClassi, null);

        // Page count and tab titles both come from this list, so five entries give five pages and
        // five tabs.
        pageListData.add("综合");
        pageListData.add("知识");
        pageListData.add("社区");
        pageListData.add("时刻");
        pageListData.add("讲师");


        // 配置TabLayout
        specialTabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int position) {
            }
        });
        // 配置ViewPager
        specialViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // A new fragment is made on every call, so this field holds only the most recently
                // created page, not the one on screen.
                specialListFragment = new SpecialListFragment();
                return specialListFragment;
            }

            @Override
            public int getCount() {
                return pageListData.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions run from 0 to getCount() - 1, which matches the indexes of
                // pageListData.
                return pageListData.get(position);
            }
        });

        // 设置自定义属性
        specialTabLayout.setViewHeight(126);

        specialTabLayout.setBottomLineWidth(53);
        specialTabLayout.setBottomLineHeight(10);
        specialTabLayout.setNeedEqual(true,1080);
        specialTabLayout.setBottomLineHeightBgResId(R.drawable.tablayout_item_qw_bg);

        specialTabLayout.setmTextColorSelect(Color.parseColor("#ffffff"));
        specialTabLayout.setmTextColorUnSelect(Color.parseColor("#bbd9f1"));
        specialTabLayout.setTextSelectSize(40);
        specialTabLayout.setTextUnSelectSize(40);
        // The adapter is already set here, so the pager has its pages and titles when the tabs are
        // linked to it.
        specialTabLayout.setupWithViewPager(specialViewpager);


        // With the limit equal to the page count (5), every page stays alive once created and is
        // not rebuilt when swiping.
        specialViewpager.setOffscreenPageLimit(pageListData.size());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit calls bracket the handler, so any new branch must still reach
                // onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (flowLayout.getVisibility() == View.VISIBLE){

                    flowLayout.setVisibility(View.GONE);

                }else {
                    flowLayout.setVisibility(View.VISIBLE);
                    // The labels are shown again from the same captured list each time the layout
                    // is made visible.
                    flowLayout.showTag(listClassi, null);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is recorded before the default handling, and its result is returned
        // unchanged.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call with begin and end hooks, keeping the super
        // call in between.
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
