/*
 * Only a centred title text, without the kit's side buttons.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/*
 * Stand-in for EaseUI's EaseTitleBar (the Hyphenate UI kit, which no registry here serves): the
 * chat's own title line.
 */
public class EaseTitleBar extends TextView {
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
