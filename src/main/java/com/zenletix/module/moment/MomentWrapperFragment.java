package com.zenletix.module.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.justmoment.activity.MomentPublishActivity;
import com.ixranix.justmoment.fragment.MomentFragment;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.log.AppManager;

public class MomentWrapperFragment extends BaseFragment {
    MomentFragment momentFragment;

    String title;

    public static MomentWrapperFragment newInstance(String tittle) {
        UtilsMain.initMoments();
        Bundle args = new Bundle();
        args.putString("title", tittle);
        MomentWrapperFragment fragment = new MomentWrapperFragment();
        fragment.setArguments(args);
        fragment.title = tittle;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_moment;
    }

    @BindView(R.id.moment_rootview)
    LinearLayout rootView;

    @BindView(R.id.moment_toolbar)
    View toolbar;

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // This runs before onLazyInitView, when momentFragment is still null, so reloadStatusBar
        // must tolerate that.
        reloadStatusBar();
        if (getArguments() != null) {
            title = getArguments().getString("title", title);
        }
        setToolbarTitle(title);
        showMoreImg(R.drawable.img_moment_publish, true);
        hideBackImg();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void onLazyInitView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Looking up by tag reuses the child restored after recreation, so a second copy is not
        // added.
        momentFragment = (MomentFragment) fragmentManager.findFragmentByTag("MomentFragment");

        if (momentFragment == null) {
            //说明该Fragment第一次添加进FragmentManager,需要把自己的Fragment也add进去
            momentFragment = new MomentFragment();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.app_moment_container, momentFragment, "MomentFragment");
            ft.commit();

            // The commit is asynchronous; running it now makes sure the child is added before
            // setMomentName below.
            fragmentManager.executePendingTransactions();

        } else {
            //不是第一次加进来的fragment
            momentFragment.onResume();
        }

        momentFragment.setMomentName(AppManager.getAppManager().getAppContext(), title);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if(v.getId()==R.id.nav_toolbar_right2_btn){
            Intent intent =new Intent(mbContext, MomentPublishActivity.class);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();

        setStatusBarView(getArguments(), rootView, toolbar);
        if (momentFragment != null) {
            momentFragment.onResume();
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // Only this exact event string triggers a refresh, and only once the child exists.
        if(event instanceof String && ((String)event).equals("MOMENT_EVENT_INDEX_REFRESH_DATA")){
            if(momentFragment!=null)
                momentFragment.refreshData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
