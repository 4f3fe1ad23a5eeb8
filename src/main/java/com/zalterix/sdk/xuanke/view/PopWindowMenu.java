package com.zalterix.sdk.xuanke.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.arcMenu.ArcMenu;

/**
 * 首页 创作 弹窗
 */
public class PopWindowMenu implements View.OnClickListener {

    private Activity activity;
    private View mViewPop;
    private PopupWindow minvitePopupWindow;
    private LinearLayout layout1, layout2, layout3, layout4, layout_6;
    private LinearLayout cancel_iv;
    private TextView tv_choice1, tv_choice2, tv_choice3;
    private ImageView pic_choice;
    private CallBackListener callBackListener;
    private ArcMenu arcMenu;
    private RelativeLayout rlMenu;

    /**
     * Item order sets position on the arc. The type code sent on click depends on the drawable id,
     * not on this order.
     */
    private static final int[] ITEM_DRAWABLES = {R.drawable.yxtsdk_xk_pop_tuwen, R.drawable.yxtsdk_xk_pop_tupianpeiyin,
            R.drawable.yxtsdk_xk_pop_yuyinlianbo,
            R.drawable.yxtsdk_xk_pop_weishipin, R.drawable.yxtsdk_xk_pop_zhuanzai};
    //按钮触发范围 （这里是上半边）
    private static final int FROM_DEGREE_5BUTTONS = 210;
    private static final int TO_DEGREE_5BUTTONS = 330;

    /**
     * The popup field is always null here, so the branch always runs and builds the window once
     * per instance.
     */
    public PopWindowMenu(Activity context) {
        this.activity = context;
        mViewPop = LayoutInflater.from(activity).inflate(R.layout.activity_popwindow_xk_yxtsdk, null);
        if (minvitePopupWindow == null) {
            minvitePopupWindow = new PopupWindow(mViewPop, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable plus outside-touchable lets a touch outside the popup dismiss
            // it.
            minvitePopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.c_map_transparent_50));
            minvitePopupWindow.setOutsideTouchable(true);
            minvitePopupWindow.setFocusable(true);
            minvitePopupWindow.setTouchable(true);
            minvitePopupWindow.update();
            initView();
        }
    }

    private void initView() {
        layout1 = (LinearLayout) mViewPop.findViewById(R.id.layout_1);
        layout2 = (LinearLayout) mViewPop.findViewById(R.id.layout_2);
        layout3 = (LinearLayout) mViewPop.findViewById(R.id.layout_3);
        layout4 = (LinearLayout) mViewPop.findViewById(R.id.layout_4);
        cancel_iv = (LinearLayout) mViewPop.findViewById(R.id.cancel_iv);
        pic_choice = (ImageView) mViewPop.findViewById(R.id.pic_choice);
        tv_choice1 = (TextView) mViewPop.findViewById(R.id.tv_choice1);
        tv_choice2 = (TextView) mViewPop.findViewById(R.id.tv_choice2);
        tv_choice3 = (TextView) mViewPop.findViewById(R.id.tv_choice3);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        cancel_iv.setOnClickListener(this);

        // An empty value leaves the picture unloaded and hides each text view. The loaded content
        // is fixed when this object is built.
        if (!"".equals(AppContext.xuanke_pic_choice)) {
            Utils.loadImg(AppContext.xuanke_pic_choice, pic_choice, false);
        }
        if (!"".equals(AppContext.xuanke_tv_choice1)) {
            tv_choice1.setText(AppContext.xuanke_tv_choice1);
        } else {
            tv_choice1.setVisibility(View.GONE);
        }
        if (!"".equals(AppContext.xuanke_tv_choice2)) {
            tv_choice2.setText(AppContext.xuanke_tv_choice2);
        } else {
            tv_choice2.setVisibility(View.GONE);
        }
        if (!"".equals(AppContext.xuanke_tv_choice3)) {
            tv_choice3.setText(AppContext.xuanke_tv_choice3);
        } else {
            tv_choice3.setVisibility(View.GONE);
        }
        arcMenu = (ArcMenu) mViewPop.findViewById(R.id.arc_menu);
        initArcMenu(arcMenu, ITEM_DRAWABLES);
        rlMenu = (RelativeLayout) mViewPop.findViewById(R.id.rl_menu);
        // Registering even a null listener makes the view clickable, so taps on the overlay are
        // consumed instead of reaching views below.
        rlMenu.setOnClickListener(null);
        rlMenu.setVisibility(View.VISIBLE);
        // The Handler binds to the constructing thread's Looper. The 300 ms countdown starts at
        // construction, not at showPopWindow().
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                arcMenu.openMenu(new ArcMenu.CloseMenuListener() {
                    @Override
                    public void onMenuClosed() {
                        // When the arc menu finishes closing, the overlay is hidden and the popup
                        // dismissed if it is still up.
                        rlMenu.setVisibility(View.INVISIBLE);
                        if (minvitePopupWindow.isShowing()) {
                            minvitePopupWindow.dismiss();
                        }
                    }
                });
            }
        }, 300);
    }

    private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
        final int itemCount = itemDrawables.length;
        //小按钮的宽
        int childWidth = activity.getResources().getDimensionPixelSize(R.dimen.menuChildSize_55);
        float density = activity.getResources().getDisplayMetrics().density;
        if (density <= 1.5) {
            childWidth = activity.getResources().getDimensionPixelSize(R.dimen.menuChildSize_55);
        }
        arcMenu.setArcMenuButtonSize(childWidth);
        //设置按钮触发范围
        arcMenu.setArcMenuDegree(FROM_DEGREE_5BUTTONS, TO_DEGREE_5BUTTONS);

        for (int i = 0; i < itemCount; i++) {
            ImageView item = new ImageView(activity);
            item.setImageResource(itemDrawables[i]);
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captured per item so each listener knows which drawable it belongs to.
            final int icoRes = itemDrawables[i];
            menu.addItem(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The popup is dismissed before the callback, so the receiver starts with the
                    // menu already gone.
                    rlMenu.setVisibility(View.INVISIBLE);
                    if (minvitePopupWindow.isShowing()) {
                        minvitePopupWindow.dismiss();
                    }
                    //跳转不同的页面--
                    // 1图文
                    if (icoRes == R.drawable.yxtsdk_xk_pop_tuwen) {
                        callBackListener.touchPoi(1);
                    }
                    //2图片配音
                    else if (icoRes == R.drawable.yxtsdk_xk_pop_tupianpeiyin) {
                        callBackListener.touchPoi(2);
                    }
                    //3语音连播
                    else if (icoRes == R.drawable.yxtsdk_xk_pop_yuyinlianbo) {
                        callBackListener.touchPoi(4);
                    }
                    //4微视频
                    else if (icoRes == R.drawable.yxtsdk_xk_pop_weishipin) {
                        callBackListener.touchPoi(3);
                    }
                    //5转载
                    else if (icoRes == R.drawable.yxtsdk_xk_pop_zhuanzai) {
                        callBackListener.touchPoi(5);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Toggles: a call while showing dismisses instead. The listener is replaced on every call, and
     * the window is returned either way.
     */
    public PopupWindow showPopWindow(View v, CallBackListener context) {
        this.callBackListener = context;
        if (minvitePopupWindow.isShowing()) {
            minvitePopupWindow.dismiss();
        } else {
            minvitePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        return minvitePopupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.cancel_iv) {
            if (minvitePopupWindow.isShowing()) {
                minvitePopupWindow.dismiss();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface CallBackListener {
        public void touchPoi(int type);
    }
}
