package com.zalterix.sdk.xuanke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.xuanke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a ViewPager whose pages come from fragmentList, which is built once in onCreate.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private List<Fragment> fragmentList;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls wrap each lifecycle step; keep the begin call before super and the end
        // call after it so the traced span covers the whole step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so fragmentList is already filled when the adapter first
        // reads it.
        initData();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment",container);
        // The inflated view is kept and returned again on later calls, so the pager and its
        // adapter are set up only once per fragment instance.
        if (contentView == null) {
            contentView = initView(inflater);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment");
        return contentView;
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        Bundle bundle;
        MineItemFragment fragment;

        // Only one page is added, with the work_xk string under the "mine" key; each page added
        // here also raises getCount.
        fragment = new MineItemFragment();
        bundle = new Bundle();
        bundle.putString("mine",getString(R.string.work_xk));
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment");
    }

    private View initView(LayoutInflater inflater) {
            // Inflated with no parent, so the root's layout params are not taken from the
            // container.
            View view = inflater.inflate(R.layout.mine_fragment_xk_yxtsdk, null, false);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.mine_viewpager);
            viewPager.setAdapter(new SquareFragmentAdapter(getChildFragmentManager()));
            viewPager.setCurrentItem(0);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        return view;

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.zalterix.sdk.xuanke.fragment.MineFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    class SquareFragmentAdapter extends FragmentPagerAdapter {
        public SquareFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, so it stays inside fragmentList.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
