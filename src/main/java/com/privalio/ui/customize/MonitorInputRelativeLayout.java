package com.privalio.ui.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.bravitra.starfish.common.log.Logger;

/**
 * 简介:键盘弹出状态的监听
 */
public class MonitorInputRelativeLayout extends RelativeLayout {

    //输入状态变化的回调接口
    private onInputChangeListener onInputChangeListener;

    //状态初始化事件
    public final static byte KEYBOARD_STATE_INIT    = -1;
    //键盘隐藏状态
    public final static byte KEYBOARD_STATE_HIDE    = -2;
    //键盘弹出状态
    public final static byte KEYBOARD_STATE_SHOW    = -3;




    //状态开关
    private boolean isTriggerEvent = false;

    //原始窗体高度
    private int originalHeight = 0;

    //上一次窗体高度
    private int lastLayoutHeight = 0;

    public MonitorInputRelativeLayout(Context context) {
        super(context);
    }

    public MonitorInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置输入事件回调监听
     */
    public void setOnInputStateListener(onInputChangeListener onInputChangeListener){
        this.onInputChangeListener = onInputChangeListener;
    }


    /**
     * 输入焦点是否激活
     */
    private boolean isInputActive = false;

    /**
     * 判断当前输入是否处于激活状态
     */
    public boolean isInputMethodActive(){
        return this.isInputActive;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // A layout exception is logged instead of thrown, and height tracking still runs for this
        // pass.
        try{
            super.onLayout(changed, l, t, r, b);
        }catch(Exception ex){
            Logger.logException(ex);
        }

        // Zero marks that no layout has been seen yet, so the first pass stores the bottom edge as
        // the baseline and reports INIT. A first bottom of 0 leaves the baseline unset, and the
        // next pass is treated as the first again.
        if (0 == originalHeight) {
            /**
             * 第一次显示窗体保存窗体高度
             */
            originalHeight = b;
            lastLayoutHeight = b;

            //回调初始状态
            if(null != this.onInputChangeListener){
                onInputChangeListener.onInputStateChange(MonitorInputRelativeLayout.KEYBOARD_STATE_INIT);
            }

        } else {

            /**
             * 重置状态开关，由高度变化决定是否触发
             */
            isTriggerEvent = true;

            //高度变化超过200才视为键盘状态切换
            isTriggerEvent &= (Math.abs(lastLayoutHeight - b) > 200);

            lastLayoutHeight = b;

        }

        if (isTriggerEvent && null != onInputChangeListener) {
            // Any bottom edge other than the first one counts as shown.
            this.isInputActive = (lastLayoutHeight != originalHeight);
            onInputChangeListener.onInputStateChange(this.isInputActive?MonitorInputRelativeLayout.KEYBOARD_STATE_SHOW:MonitorInputRelativeLayout.KEYBOARD_STATE_HIDE);
        }

    }

    /**
     * 键盘事件状态回调接口
     */
    public interface onInputChangeListener {
        //参数为KEYBOARD_STATE_INIT、KEYBOARD_STATE_HIDE或KEYBOARD_STATE_SHOW
        void onInputStateChange(int state);
    }
}
