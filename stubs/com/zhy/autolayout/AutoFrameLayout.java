// Stand-in for com.zhy:autolayout (AutoLayout), which no registry serves: a layout that would scale
// the sizes of its children from the design size to the screen. Here a plain layout that keeps its
// children's sizes as written; it makes the application known to AutoUtils, which scales the sizes
// the code gives in design pixels.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context) {
        super(context);
        // The library's layouts have no such call: they need the app to have set up the library's
        // configuration beforehand.
        AutoUtils.init(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutoUtils.init(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoUtils.init(context);
    }
}
