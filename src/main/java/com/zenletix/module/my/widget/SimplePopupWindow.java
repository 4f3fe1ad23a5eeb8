/*
 * Builds a vertical list of text rows in code, one per entry of LABELS, and shows it as a
 * drop-down below an anchor view. Each row's click passes its label text and the TYPES entry at
 * the same index to the listener, then dismisses the popup. The listener can be set or replaced at
 * any time before a click, and may be null.
 */
package com.zenletix.module.my.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenletix.R;

/**
 * The study track's filter: a drop-down list of record types under the filter button. A choice
 * hands its label and type (0 for all types) to the listener and closes the list.
 */
public class SimplePopupWindow extends PopupWindow {
    /**
     * LABELS and TYPES are read by the same index, so they must keep the same length and order.
     * The loop runs over LABELS and reads TYPES[i]; for example, the fourth row, common_exam,
     * reports 6.
     */
    private static final int[] LABELS = {R.string.study_track_alltypes, R.string.common_knowledge, R.string.study_track_liveroom, R.string.common_exam, R.string.common_homework, R.string.common_survey};
    private static final int[] TYPES = {0, 1, 3, 6, 5, 8};
    private OnPopupItemClickListener listener;

    public interface OnPopupItemClickListener {
        void onItemClick(String trackType, int type);
    }

    public SimplePopupWindow(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels: on a 2.0-density screen this is 24, so rows get 24px top and
        // bottom and 48px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            // Copied into final locals so that each row's lambda keeps its own label and type.
            final String label = context.getString(LABELS[i]);
            final int type = TYPES[i];
            TextView item = new TextView(context);
            item.setText(label);
            item.setTextColor(Color.parseColor("#333333"));
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                // Without a listener, a click only closes the list.
                if (listener != null) {
                    listener.onItemClick(label, type);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside touch and focus, lets a tap outside
        // the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
