package com.zalterix.sdk.check.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseFragment;

/**
 * Lazy loading: initData runs once, the first time the view exists and the fragment is visible.
 */
public abstract class BaseFragment extends YXTBaseFragment {

    public NBSTraceUnit _nbs_trace;

    protected LayoutInflater inflater;

    private boolean isPrepared; //标志位 表示fragment初始化完毕
    private boolean isVisible;  //标志位 fragment对用户可见
    private boolean isFirstLoad = true; // 标志位 是否第一次加载 第一次loadData，后面不loadData

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment", container);
        this.inflater = inflater;
        // Reset on every view creation, so a recreated view loads its data again.
        isFirstLoad = true;
        View view = initView(inflater, container, savedInstanceState);
        // Set only after initView, so initData can rely on the views existing.
        isPrepared = true;
        // Covers visibility that was reported before the view existed.
        lazyLoad();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView; lazyLoad then waits until isPrepared is true.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show/hide transactions, which do not call setUserVisibleHint.
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    protected void lazyLoad() {

        // All three flags must hold; isFirstLoad is cleared before initData runs.
        if (isPrepared && isVisible && isFirstLoad) {
            // 第一次loadData后改变状态
            isFirstLoad = false;
            initData();
        }
    }


    /**
     * 初始化控件
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() here is Fragment's method, not the private isVisible field.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.check.base.BaseFragment");
    }
}
