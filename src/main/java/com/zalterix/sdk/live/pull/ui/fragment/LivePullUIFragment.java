package com.zalterix.sdk.live.pull.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.ui.widget.BasePullView;
import com.zalterix.sdk.live.pull.ui.widget.LivePullPortraitView;
import com.zalterix.sdk.live.pull.ui.widget.RatePopupWindow;

/**
 * Player page of the pager. It builds its portrait view in code and creates the rate popup only
 * when initRateMenu is called.
 */
public class LivePullUIFragment extends Fragment{
    public NBSTraceUnit _nbs_trace;

    //竖屏视图
    private LivePullPortraitView livePullPortraitView;
    //背景
    private ViewGroup background;
    //倍速弹窗
    private RatePopupWindow ratePopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_live_pull_ui_live_pull_yxtsdk, null);
        RelativeLayout livePortraitContainer = view.findViewById(R.id.rl_live_portrait_container);
        // The portrait view must exist before bindListener, which dereferences it without a null
        // check.
        livePullPortraitView = new LivePullPortraitView(getActivity());
        livePortraitContainer.addView(livePullPortraitView);
        background = view.findViewById(R.id.rl_background);
        bindListener();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment");
        return view;
    }

    /*
     * 初始化竖屏布局
     * */
    public void initPortraitMode() {
        initRateMenu();
    }

    private void bindListener() {
        // Any touch on the background first offers a back action to the portrait view. Returning
        // false leaves the touch unconsumed, so other handlers still get it.
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(livePullPortraitView!=null){
                    livePullPortraitView.onBackAction();
                }
                return false;
            }
        });
        livePullPortraitView.getRateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(ratePopupWindow!=null) {
                    // The button stays marked selected while the menu is open. The dismiss
                    // listener set in initRateMenu clears it.
                    livePullPortraitView.getRateView().setSelected(true);
                    ratePopupWindow.showRateMenu(livePullPortraitView.getRateView());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 初始化倍速列表视图
     */
    public void initRateMenu() {
        // The popup is reused across calls, but its dismiss listener and menu setup are applied
        // again every time.
        if (ratePopupWindow == null) {
            ratePopupWindow = new RatePopupWindow(getActivity());
        }
        ratePopupWindow.setOnDismissListener(() -> {
            livePullPortraitView.getRateView().setSelected(false);
        });
        ratePopupWindow.initRateMenu();
    }

    /**
     * Either the popup or the portrait view may be absent, so each is checked separately.
     */
    public void dismissPopupWindow() {
        if(ratePopupWindow!=null){
            ratePopupWindow.dismissRateMenu();
        }
        if(livePullPortraitView!=null)
            livePullPortraitView.getBottomPanel().dismissSettingMenu();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment");
        super.onResume();
        // Focus is requested on every resume so the root view receives the back key.
        getFocus();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    private void getFocus() {
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK is considered. It is consumed only when onBackAction
                // returns true; otherwise back proceeds normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if(livePullPortraitView!=null && livePullPortraitView.onBackAction()){
                            //拦截事件
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requires onCreateView to have run, since the portrait view is used directly here. The
        // chat room is torn down before the framework's destroy.
        livePullPortraitView.destroyChatRoom();
        super.onDestroy();
    }

    /**
     * Null until onCreateView has run.
     */
    public BasePullView getPullView() {
        return livePullPortraitView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
