/*
 * An image showing the on or off picture for its checked flag; clicks change nothing by
 * themselves, the owner calls setChecked or toggle.
 */
package com.privalio.ui.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privalio.R;

/**
 * 设置页里的开关：点击时由调用方决定是否切换，setChecked 只改变显示的状态。
 */
public class SwitchView extends ImageView {
    /**
     * Starts false, so a new switch shows the off picture.
     */
    private boolean checked;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the picture at construction so it matches the initial state before any setChecked
        // call.
        updateImage();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    public void toggle() {
        setChecked(!checked);
    }

    private void updateImage() {
        setImageResource(checked ? R.drawable.im_switch_on : R.drawable.im_switch_off);
    }
}
