package com.zalterix.sdk.rankinglist.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseFragment;

/**
 * Lazy loading: initData runs at most once per view creation, and only once the view exists and
 * the fragment is visible.
 */
public abstract class BaseFragment extends YXTBaseFragment {

    public NBSTraceUnit _nbs_trace;

    protected LayoutInflater inflater;

    // 标识fragment视图已经初始化完毕
    private boolean isPrepared;

    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 是否是活动的碎片
     */
    private boolean isVisible;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment", container);
        this.inflater = inflater;
        // Reset on every view creation, so a recreated view loads its data again.
        isFirstLoad = true;
        View rootview = initView(inflater, container, savedInstanceState);

        // Set only after initView, so initData never runs before the views exist.
        isPrepared = true;
        /**
         * 初始化的时候去加载数据
         */
        lazyLoad();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment");
        return rootview;
    }

    /**
     * @功能描述: 初始化实例化操作
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    /**
     * @功能描述:数据初始化加载操作
     */
    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        /**
         *判断fragment是否可见
         */
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint covers pager switching, and onHiddenChanged covers show and hide
        // transactions. Both feed the same flag.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     *fragment显示状态改变后调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //fragment显示
            isVisible = true;
            onVisible();
        } else {
            //fragment隐藏
            isVisible = false;
            onInvisible();
        }

    }

    protected void onVisible() {

        lazyLoad();
    }

    protected void onInvisible() {
    }
    /**
     * @方法名称: lazyLoad
     * @功能描述: 数据懒加载
     */
    protected void lazyLoad() {
        // For example, setUserVisibleHint(true) before onCreateView returns here with nothing
        // loaded. The call in onCreateView then loads once, and later visibility changes do
        // nothing.
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        initData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() here is the Fragment method, not the private isVisible field.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.rankinglist.base.BaseFragment");
    }

}
