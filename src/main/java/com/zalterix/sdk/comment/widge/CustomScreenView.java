package com.zalterix.sdk.comment.widge;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that passes its configuration changes to a single listener. The dialogs use this to close
 * themselves.
 */
public class CustomScreenView extends RelativeLayout {
    public CustomScreenView(Context context) {
        super(context);
    }

    public CustomScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    OnCustomConfigurationChanged onCustomConfigurationChanged;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no listener set, only the default handling runs.
        if (onCustomConfigurationChanged != null) {
            onCustomConfigurationChanged.onConfigurationChanged(newConfig);
        }
    }

    /**
     * This replaces any earlier listener. Passing null stops forwarding.
     */
    public void setOnCustomConfigurationChanged(OnCustomConfigurationChanged onCustomConfigurationChanged) {
        this.onCustomConfigurationChanged = onCustomConfigurationChanged;
    }

    public interface OnCustomConfigurationChanged {
        void onConfigurationChanged(Configuration newConfig);
    }
}
