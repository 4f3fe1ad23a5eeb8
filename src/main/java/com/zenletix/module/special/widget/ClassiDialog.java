/*
 * The constructor builds everything: the layout, the window place, the click wiring and the
 * labels. The listener is normally set afterwards, and the closures read the field only when a
 * click happens, so that order works. Neither kind of click closes the dialog; the listener
 * receives the dialog so it can dismiss it.
 */
package com.zenletix.module.special.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.special.activity.FlowLabelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all categories" panel of the knowledge lists: it drops down under the tab row (anchor) and
 * shows every category as a label, the selected one marked. Choosing a label tells the listener
 * which one; the views named by clickIds (close, cancel) go to OnCenterItemClick.
 */
public class ClassiDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ClassiDialog dialog, View view);

        void OnClassiItemClick(String selectStr, List<String> items, int selectPosition);
    }

    private final int layoutResID;
    private final int[] clickIds;
    /**
     * Filled via String.valueOf, so any element type works and a null element becomes the text
     * null.
     */
    private final List<String> items = new ArrayList<>();
    private final int selectPosition;
    private final View anchor;
    private OnCenterItemClickListener listener;

    public ClassiDialog(Context context, int layoutResID, int[] clickIds, List<?> items, int selectPosition, View anchor) {
        super(context, R.style.ClassiDialogStyle);
        this.layoutResID = layoutResID;
        this.clickIds = clickIds;
        if (items != null) {
            for (Object item : items) this.items.add(String.valueOf(item));
        }
        this.selectPosition = selectPosition;
        this.anchor = anchor;
        // The layout must be set before the findViewById calls below.
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With TOP gravity, lp.y is an offset from the top of the screen. If the anchor's top
            // is at 300 and it is 120 high, the panel starts at 420. The place is read only once,
            // so a later move of the anchor does not move the panel.
            lp.gravity = Gravity.TOP;
            if (anchor != null) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                lp.y = location[1] + anchor.getHeight();
            }
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        // clickIds must not be null; ids that are not in the layout are skipped.
        for (int id : clickIds) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
        // The layout must contain classi_labels, or showTag throws on a null view.
        FlowLabelLayout labels = findViewById(R.id.classi_labels);
        // The label's own list argument is ignored in favour of the dialog's items; the position
        // indexes both, since there is one label per item in order.
        labels.showTag(this.items, (clickstr, thirdkey, position) -> {
            if (listener != null) listener.OnClassiItemClick(String.valueOf(clickstr), this.items, position);
        });
        // Runs after the labels exist; a position out of range, such as -1, marks nothing.
        if (selectPosition >= 0 && selectPosition < labels.getChildCount()) {
            View selected = labels.getChildAt(selectPosition);
            if (selected instanceof TextView) {
                ((TextView) selected).setTextColor(getContext().getResources().getColor(R.color.skin_main_color));
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (listener != null) listener.OnCenterItemClick(this, v);
    }
}
