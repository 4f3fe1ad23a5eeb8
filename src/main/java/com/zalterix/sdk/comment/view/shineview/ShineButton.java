/*
 * Keeps a checked flag that setChecked copies into the view's selected state; init only stores the
 * activity.
 */
package com.zalterix.sdk.comment.view.shineview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The praise button of a comment: a checkable image whose selected state shows the praised icon
 * (its drawable is a selector on state_selected). Checking it with animation gives a short pop.
 */
public class ShineButton extends AppCompatImageView {

    private boolean checked;
    private Activity activity;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Ties the button to the screen that shows it. */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        this.checked = checked;
        // setSelected drives the drawable selector, so after any setChecked call isChecked and the
        // shown icon agree.
        setSelected(checked);
        // Only checking animates; unchecking and the one-argument form change the icon at once.
        // The view jumps to 60% size, then springs past full size and settles at 1 over 300 ms.
        if (anim && checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
        }
    }
}
