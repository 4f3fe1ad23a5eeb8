package com.zenletix.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.bean.event.EventShowBench;
import com.zenletix.ui.my.presenter.MyBenchPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.Log;

@NBSInstrumented
public class MyInfoWrapperFragment extends BaseFragment {
    private MyInfoFragment myInfoFragment;
    private MyBenchFragment myBenchFragment;
    /**
     * 默认显示页面，0：学员页面，1：bench页面
     */
    private int currentShowPage = 0;

    public static MyInfoWrapperFragment newInstance() {
        Bundle args = new Bundle();
        MyInfoWrapperFragment fragment = new MyInfoWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_wrapper_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        Log.e("~~~~~~~initEvent");
        // The stored mode decides which child is built first. The other child is created only when
        // the user switches.
        if (!LocalDataTool.getInstance().isMyInfoMode()) {
            currentShowPage = 0;
            initMyInfoFragment();
        } else {
            currentShowPage = 1;
            initMyBenchFragment();
        }
    }

    private void initMyBenchFragment() {
        FragmentManager fm = getChildFragmentManager();
        // Looking the child up by tag reuses a fragment that the manager restored, rather than
        // adding a duplicate.
        myBenchFragment = (MyBenchFragment) fm.findFragmentByTag("MyBenchFragment");
        if (null == myBenchFragment) {
            myBenchFragment = MyBenchFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_wrapper_root, myBenchFragment, "MyBenchFragment");
            transaction.commitAllowingStateLoss();
        }
        // A new presenter is bound on every call, including when an existing fragment is reused.
        new MyBenchPresenter(myBenchFragment);
        myBenchFragment.setOnClickListener(this);
    }

    private void initMyInfoFragment() {
        FragmentManager fm = getChildFragmentManager();
        myInfoFragment = (MyInfoFragment) fm.findFragmentByTag("MyInfoFragment");
        if (null == myInfoFragment) {
            myInfoFragment = MyInfoFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_wrapper_root, myInfoFragment, "MyInfoFragment");
            transaction.commitAllowingStateLoss();
        }
        // The wrapper receives the bench-switch click, so a reused or recreated child is rewired
        // here too.
        myInfoFragment.setOnClickListener(this);
    }

    @Override
    public void onLazyInitView() {
        // The refresh runs before the superclass lazy init, so the visible child is refreshed on
        // the wrapper's first display.
        resumeRefresh();
        super.onLazyInitView();
    }

    private void resumeRefresh() {
        if (currentShowPage == 0 && null != myInfoFragment) {
            myInfoFragment.visibleResume();
        } else if (currentShowPage == 1 && null != myBenchFragment) {
            myBenchFragment.visibleResume();
        }
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        resumeRefresh();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        //点击页面切换

        switch (view.getId()) {
            case R.id.mybench_switch_student:
                // The target child may not exist yet if the app started in bench mode. It is
                // created before switchContent, so that the "to" argument is not null.
                initMyInfoFragment();
                LocalDataTool.getInstance().setMyInfoMode(false);
                currentShowPage = 0;
                // switchContent hides "from" and shows "to". A fragment just added is already
                // shown, and the show call leaves it that way.
                switchContent(myBenchFragment, myInfoFragment);
                resumeRefresh();
                break;
            case R.id.my_info_switch_bench:
                switchBench();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void switchBench() {
        initMyBenchFragment();
        LocalDataTool.getInstance().setMyInfoMode(true);
        currentShowPage = 1;
        switchContent(myInfoFragment, myBenchFragment);
        resumeRefresh();
    }


    /**
     * 切换Fragment
     */
    private void switchContent(@NonNull Fragment from, @NonNull Fragment to) {
        // commitAllowingStateLoss lets the switch go through after state was saved. The change can
        // be lost if the host is later restored.
        getChildFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventOpenBench) {
            // A bench-open request is ignored when the bench page is already shown, so the bench
            // fragment is not set up twice.
            if (currentShowPage == 0) {
                switchBench();
            }
        } else if (event instanceof EventShowBench) {
            if (null != myInfoFragment) {
                myInfoFragment.showBenchEntrance(LocalDataTool.getInstance().isShowBench());
            }
        }
    }
}
