/*
 * A ScrollView that passes every scroll position change on to one listener set with
 * setOnScrollViewListener.
 */
package com.privalio.ui.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化告诉监听者的 ScrollView（详情页据此渐变标题栏）。
 */
public class CustomScrollView extends ScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null stops the calls.
     */
    private OnScrollInterface onScrollInterface;

    public interface OnScrollInterface {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollInterface listener) {
        this.onScrollInterface = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent handles the change first; then the listener gets the new (l, t) and old
        // (oldl, oldt) scroll offsets in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollInterface != null) {
            onScrollInterface.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
