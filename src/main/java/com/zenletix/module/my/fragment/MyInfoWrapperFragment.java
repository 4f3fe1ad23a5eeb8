package com.zenletix.module.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.bean.event.EventOpenBench;
import com.zenletix.bean.event.EventShowBench;
import com.zenletix.module.my.activity.MySettingActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.Log;

/**
 * Hosts either MyInfoNewFragment or MyBenchFragment in R.id.fragment_wrapper_root and swaps
 * between them with hide/show, so both can stay alive once created.
 */
public class MyInfoWrapperFragment extends BaseFragment {

    /**
     * 0 means the info page is showing and 1 means the bench page; resumeRefresh and onEventBase
     * branch on this value.
     */
    private int currentShowPage = 0;

    private MyInfoNewFragment myInfoNewFragment;
    private MyBenchFragment myBenchFragment;

    public static MyInfoWrapperFragment newInstance() {
        Bundle args = new Bundle();
         MyInfoWrapperFragment fragment = new MyInfoWrapperFragment();
          fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        Log.e("~~~~~~~initEvent");
        // The mode stored in LocalDataTool picks the starting page, so the choice survives leaving
        // and reopening the screen.
        if(!LocalDataTool.getInstance().isMyInfoMode()){
            currentShowPage = 0;
            initMyInfoFragment();
        }else{
            currentShowPage = 1;
            initMyBenchFragment();
        }
    }

    private void initMyBenchFragment(){
        FragmentManager fm = getChildFragmentManager();
        // The tag lookup reuses a child fragment the manager already holds, for example after
        // recreation, so a second copy is not added on top of it.
        myBenchFragment = (MyBenchFragment) fm.findFragmentByTag("MyBenchFragment");
        if (myBenchFragment == null) {
            myBenchFragment = MyBenchFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_wrapper_root, myBenchFragment, "MyBenchFragment");
            transaction.commitAllowingStateLoss();
        }
        // The listener is set even on a reused fragment, because the lookup returns it without any
        // listener from this wrapper.
        myBenchFragment.setOnClickListener(this);
    }

    private void initMyInfoFragment(){
        FragmentManager fm = getChildFragmentManager();
        myInfoNewFragment = (MyInfoNewFragment) fm.findFragmentByTag("MyInfoNewFragment");
        if (myInfoNewFragment == null) {
            myInfoNewFragment = MyInfoNewFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_wrapper_root, myInfoNewFragment, "MyInfoNewFragment");
            transaction.commitAllowingStateLoss();
        }
        myInfoNewFragment.setOnClickListener(this);
    }

    @Override
    public void onLazyInitView() {
        resumeRefresh();
        super.onLazyInitView();
    }

    private void resumeRefresh() {
        // Each check needs both the page flag and the child reference, so nothing is called on a
        // page that was never created.
        if (currentShowPage == 0 && myInfoNewFragment != null){
            myInfoNewFragment.visibleResume();
        }else if (currentShowPage == 1 && myBenchFragment != null){
            myBenchFragment.visibleResume();
        }
    }


    @Override
    public void visibleResume() {
        super.visibleResume();
        resumeRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_wrapper_layout;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_info_set_reback:
               startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.my_info_switch_bench://切换 zenletix 工作台
                switchBench();
                break;
            case R.id.mybench_switch_student:
                // The info fragment must exist before switchContent shows it, so it is created or
                // looked up first. The mode is then saved and the flag set before the refresh.
                initMyInfoFragment();
                LocalDataTool.getInstance().setMyInfoMode(false);
                currentShowPage = 0;
                switchContent(myBenchFragment, myInfoNewFragment);
                resumeRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void switchBench(){
        initMyBenchFragment();
        LocalDataTool.getInstance().setMyInfoMode(true);
        currentShowPage = 1;
        switchContent(myInfoNewFragment, myBenchFragment);
        resumeRefresh();
    }

    private void switchContent(Fragment from, Fragment to) {
        // commitAllowingStateLoss lets the swap go through even when the click arrives after the
        // state is saved. The hide/show is then not recorded in saved state, but the mode stored
        // in LocalDataTool still decides the page on the next start.
        getChildFragmentManager().beginTransaction()
                .hide(from)
                .show(to)
                .commitAllowingStateLoss();
    }



    @Override
    public void onEventBase(Object c) {
        super.onEventBase(c);
        // Switching only happens from the info page, so a repeated event while the bench is
        // showing does nothing.
        if (c instanceof EventOpenBench && currentShowPage == 0) {
            switchBench();
        } else if (c instanceof EventShowBench) {
                // The bench entrance is updated only if the info fragment was created, and the
                // flag is read fresh from LocalDataTool each time.
                if (myInfoNewFragment != null) {
                    myInfoNewFragment.showBenchEntrance(LocalDataTool.getInstance().isShowBench());
                }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
