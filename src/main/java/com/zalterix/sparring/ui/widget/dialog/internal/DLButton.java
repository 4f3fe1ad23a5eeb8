/*
 * A text view made clickable and centred by every constructor, so layouts need not set either.
 * setStacked records the flag and switches the text to end-aligned and vertically centred for the
 * stacked arrangement.
 */
package com.zalterix.sparring.ui.widget.dialog.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An action button of the sparring dialogs (positive, neutral, negative).
 */
public class DLButton extends AppCompatTextView {
    private boolean stacked = false;

    public DLButton(Context context) {
        // Delegating with null attrs reuses the clickable and centred setup of the two-argument
        // form.
        this(context, null);
    }

    public DLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER);
    }

    public DLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setGravity(Gravity.CENTER);
    }

    /** Stacked buttons take the whole width, one under the other. */
    public void setStacked(boolean stacked) {
        this.stacked = stacked;
        // Turning stacking off goes back to CENTER, the gravity the constructors set.
        setGravity(stacked ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    public boolean isStacked() {
        return stacked;
    }
}
