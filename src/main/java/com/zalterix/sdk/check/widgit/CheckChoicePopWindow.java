package com.zalterix.sdk.check.widgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.listener.CheckSearchSelectListener;
import com.zalterix.sdk.check.model.RadioButtonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 筛选的pop
 */

public class CheckChoicePopWindow implements PopupWindow.OnDismissListener, View.OnClickListener, MyRadioGroup.OnCheckedChangeListener {
    private static final String TAG = "CustomPopWindow";
    private View contentView;
    private PopupWindow mPopupWindow;
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outSideDismiss = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private int mResLayoutId = -1;
    private int animationStyle = -1;
    private boolean clippEnable = true;
    private boolean ignoreCheekPress = false;
    private int inputMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;
    private boolean isBackGroundDrak = false;
    private float bgDrakAlpha = 0f;
    private Window mWindow;
    private Context mContext;
    private View.OnTouchListener onTouchListener;
    private static final float DEFAULT_ALPHA = 0.7f;
    private boolean enableOutsideTouchDisMiss = true;
    private MyRadioGroup selectType;
    private MyRadioGroup selectStatus;
    private MyRadioGroup selectSort;
    private Button selectReset;
    private Button selectOk;
    private CheckSearchSelectListener checkSearchSelectListener;

    /**
     * Key 0 holds the type, 1 the status and 2 the sort. Each value pairs the chosen button's tag
     * with its view id. This map is sent to submit().
     */
    private Map<Integer, RadioButtonBean> selectedItems = new HashMap<Integer, RadioButtonBean>();


    public CheckChoicePopWindow(Context mContext) {
        this.mContext = mContext;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * show的View --的左边
     */
    public CheckChoicePopWindow showAsDropDown(View anchor, int xoff, int yoff) {
        // Does nothing before create() has built the popup.
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    public CheckChoicePopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CheckChoicePopWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }


    /**
     * 相对于 父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等),可以设置偏移或无偏移
     */
    public CheckChoicePopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }


    private void apply(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippEnable);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }

        if (this.inputMode != -1) {
            popupWindow.setInputMethodMode(this.inputMode);
        }

        if (this.softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }

        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }

        if (onTouchListener != null) {
            popupWindow.setTouchInterceptor(onTouchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    public MyRadioGroup getSelectSort() {
        return selectSort;
    }

    private PopupWindow build() {
        // setView(int) clears contentView and setView(View) sets the id to -1, so the last of the
        // two wins. One of them must be called before create().
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
        }
        // The layout must contain every one of these ids with these view types, or the cast or the
        // listener call fails.
        selectReset = (Button) contentView.findViewById(R.id.select_reset);
        selectReset.setOnClickListener(this);
        selectOk = (Button) contentView.findViewById(R.id.select_ok);
        selectOk.setOnClickListener(this);
        selectType =  (MyRadioGroup) contentView.findViewById(R.id.select_type);
        selectType.setOnCheckedChangeListener(this);
        selectStatus =  (MyRadioGroup) contentView.findViewById(R.id.select_status);
        selectStatus.setOnCheckedChangeListener(this);
        selectSort =  (MyRadioGroup) contentView.findViewById(R.id.select_type_sort);
        selectSort.setOnCheckedChangeListener(this);
        // A non-empty map must hold keys 0, 1 and 2, or get() returns null and getId() throws.
        // Listeners are attached above, so any change callback from these check() calls writes
        // back into selectedItems.
        if(!selectedItems.isEmpty()) {
            selectType.check(selectedItems.get(0).getId());
            selectStatus.check(selectedItems.get(1).getId());
                selectSort.check(selectedItems.get(2).getId());
        } else {
            // The defaults must match the ids that reset re-checks in onClick.
            selectedItems.put(0, new RadioButtonBean("-1", R.id.select_type_oto));
            selectedItems.put(1, new RadioButtonBean("-1", R.id.select_status_no_start));
            selectedItems.put(2, new RadioButtonBean("0",  R.id.select_type_oto_sort));
            selectType.check(R.id.select_type_oto);
            selectStatus.check(R.id.select_status_no_start);
            selectSort.check(R.id.select_type_oto_sort);
        }





        // The content view's context is cast to Activity, so a view inflated from or built with a
        // non-Activity context throws here. The null test only matters when dimming is enabled.
        // Dimming changes the host activity's window, not the popup.
        final Activity activity = (Activity) this.contentView.getContext();
        if (activity != null && isBackGroundDrak) {
            float alpha = DEFAULT_ALPHA;
            // Only a value strictly between 0 and 1 is used. For example, 0 (the default) or 1.5
            // fall back to 0.7.
            if (bgDrakAlpha > 0 && bgDrakAlpha < 1) {
                alpha = bgDrakAlpha;
            }
            mWindow = activity.getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = alpha;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
        // Both values must be non-zero to be used. Otherwise the popup fills the width and wraps
        // its height.
        if (width != 0 && height != 0) {
            mPopupWindow = new PopupWindow(contentView, width, height);
        } else {
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
        apply(mPopupWindow);
        // Without a full size from size(), the measured content size is stored in width and
        // height. getWidth() and getHeight() return those numbers.
        if (width == 0 || height == 0) {
            mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下，计算宽高并赋值
            width = mPopupWindow.getContentView().getMeasuredWidth();
            height = mPopupWindow.getContentView().getMeasuredHeight();
        }
        // This replaces any listener set in apply(), so apply() must run first. The caller's
        // listener is instead invoked from dissmiss().
        mPopupWindow.setOnDismissListener(this);

        if (!enableOutsideTouchDisMiss) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.getContentView().setFocusable(true);
            mPopupWindow.getContentView().setFocusableInTouchMode(true);
            // With outside taps blocked, the back key on the focused content view is the only
            // built-in way to close.
            mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mPopupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // This replaces any interceptor given to the builder. An ACTION_DOWN outside the
            // popup view's bounds, or an ACTION_OUTSIDE, is consumed, so taps outside never close
            // the popup.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= v.getWidth()) || (y < 0) || (y >= v.getHeight()))) {
                        Log.e(TAG, "out side ");
                        Log.e(TAG, "width:" + mPopupWindow.getWidth() + "height:" + mPopupWindow.getHeight() + " x:" + x + " y  :" + y);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e(TAG, "out side ...");
                        return true;
                    }
                    return false;
                }
            });
        } else {
            mPopupWindow.setFocusable(focusable);
            // The transparent drawable gives the window a background without changing how the
            // content looks.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setOutsideTouchable(outSideDismiss);
        }
        // Pushes the flags set above to the popup.
        mPopupWindow.update();
        return mPopupWindow;
    }

    @Override
    public void onDismiss() {
        dissmiss();
    }

    /**
     * 关闭popWindow
     */
    public void dissmiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Restores full opacity to the window darkened in build(). mWindow stays null when
            // dimming was off.
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
        // The isShowing test stops the second pass, which arrives through onDismiss after
        // dismiss(), from dismissing again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

    }

    /**
     * 获取创建的PopupWindow实例
     */
    public PopupWindow getPopupWindow() {
        return this.mPopupWindow;
    }

    /**
     * 获取弹窗内容视图
     */
    public View getmContentView() {
        return this.contentView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.select_reset) {
            // Requires setCheckSearchSelectListener() before the user taps. Reset notifies the
            // listener first, then restores the three default choices.
            checkSearchSelectListener.reset();
            selectType.check(R.id.select_type_oto);
            selectStatus.check(R.id.select_status_no_start);
            selectSort.check(R.id.select_type_oto_sort);
        } else if (id == R.id.select_ok) {
            checkSearchSelectListener.submit(selectedItems);
            // dismiss() leads to onDismiss, which restores the window alpha and calls the caller's
            // listener.
            mPopupWindow.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        int groupId = group.getId();
        if (groupId == R.id.select_type) {//类型
            // The callback's checkedId is replaced by the group's current selection. A button
            // without a tag yields the string "null".
            checkedId = group.getCheckedRadioButtonId();
            RadioButton radioButton1 =  (RadioButton)contentView.findViewById(checkedId);
            radioButton1.getText().toString();
            selectedItems.put(0, new RadioButtonBean(radioButton1.getTag() + "", checkedId));
        } else if (groupId == R.id.select_status) {//状态
            checkedId = group.getCheckedRadioButtonId();
            RadioButton radioButton2 =  (RadioButton)contentView.findViewById(checkedId);
            radioButton2.getText().toString();
            selectedItems.put(1,  new RadioButtonBean(radioButton2.getTag() + "", checkedId));
        } else if (groupId == R.id.select_type_sort) {//排序
            checkedId = group.getCheckedRadioButtonId();
            RadioButton radioButton3 =  (RadioButton)contentView.findViewById(checkedId);
            radioButton3.getText().toString();
            selectedItems.put(2,  new RadioButtonBean(radioButton3.getTag() + "", checkedId));
            // Sort buttons need a non-null tag, or equals throws. A tag of "1" also asks the
            // listener for the location.
            if (radioButton3.getTag().equals("1")) {
                checkSearchSelectListener.checkLocation();
            }
        }
    }

    /**
     * 设置选择状态
     */
    private void setStatus(ArrayList<String> selectStatus){


    }

    public static class PopupWindowBuilder {
        private CheckChoicePopWindow mCheckCustomPopWindow;

        public PopupWindowBuilder(Context mContext) {
            mCheckCustomPopWindow = new CheckChoicePopWindow(mContext);
        }

        /**
         * 设置宽高
         */
        public PopupWindowBuilder size(int width, int height) {
            mCheckCustomPopWindow.width = width;
            mCheckCustomPopWindow.height = height;
            return this;
        }

        /**
         * 设置筛选控件选择状态
         */
        public PopupWindowBuilder setStatus(Map<Integer,  RadioButtonBean> selectStates) {
            // The caller's map is stored by reference, not copied. Later selections therefore
            // write into that same map.
            mCheckCustomPopWindow.selectedItems = selectStates;
            return this;
        }

        /**
         * 设置是否获取焦点
         */
        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCheckCustomPopWindow.focusable = focusable;
            return this;
        }

        /**
         * 设置弹窗布局界面
         */
        public PopupWindowBuilder setView(int resLayoutId) {
            mCheckCustomPopWindow.mResLayoutId = resLayoutId;
            mCheckCustomPopWindow.contentView = null;
            return this;
        }

        /**
         * 设置弹窗布局界面
         */
        public PopupWindowBuilder setView(View view) {
            mCheckCustomPopWindow.contentView = view;
            mCheckCustomPopWindow.mResLayoutId = -1;
            return this;
        }

        /**
         * 设置外部是否可以触摸
         */
        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCheckCustomPopWindow.outSideDismiss = touchable;
            return this;
        }

        /**
         * 设置弹窗动画
         */
        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCheckCustomPopWindow.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置弹窗是否允许裁剪超出屏幕的部分
         */
        public PopupWindowBuilder setClippingEnable(boolean enable) {
            mCheckCustomPopWindow.clippEnable = enable;
            return this;
        }

        /**
         * 处理凹陷区域触摸事件
         */
        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            mCheckCustomPopWindow.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        /**
         * 设置弹窗内容区域软键盘模式
         */
        public PopupWindowBuilder setInputMethodMode(int mode) {
            mCheckCustomPopWindow.inputMode = mode;
            return this;
        }

        /**
         * 设置弹窗消失监听
         */
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            mCheckCustomPopWindow.mOnDismissListener = onDissmissListener;
            return this;
        }

        /**
         * 设置软键盘与弹窗之间的显示模式
         */
        public PopupWindowBuilder setSoftInputMode(int mode) {
            mCheckCustomPopWindow.softInputMode = mode;
            return this;
        }

        /**
         * 设置弹窗是否触摸
         */
        public PopupWindowBuilder setTouchable(boolean touchable) {
            mCheckCustomPopWindow.touchable = touchable;
            return this;
        }

        /**
         * 弹窗区域触摸监听，返回一个布尔值
         */
        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener touchIntercepter) {
            mCheckCustomPopWindow.onTouchListener = touchIntercepter;
            return this;
        }

        /**
         * 是否允许背景变暗
         */

        public PopupWindowBuilder enableBackgroundDark(boolean enable) {
            mCheckCustomPopWindow.isBackGroundDrak = enable;
            return this;
        }

        /**
         * 设置背景透明度
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mCheckCustomPopWindow.bgDrakAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mCheckCustomPopWindow.enableOutsideTouchDisMiss = disMiss;
            return this;
        }

        /**
         * 设置筛选控件回调
         */
        public PopupWindowBuilder setCheckSearchSelectListener(CheckSearchSelectListener checkSearchSelectListener) {
            mCheckCustomPopWindow.checkSearchSelectListener = checkSearchSelectListener;
            return this;
        }

        //创建并返回CheckCustomPopWindow
        public CheckChoicePopWindow create() {
            //构建popwindow，产生实例
            mCheckCustomPopWindow.build();
            return mCheckCustomPopWindow;
        }
    }

}
