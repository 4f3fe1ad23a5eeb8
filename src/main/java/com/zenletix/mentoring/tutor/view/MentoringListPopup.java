/*
 * Builds a small popup listing the two sort choices for the student list. initAttributes creates a
 * vertical white container as the content view. initViews fills that container with one text row
 * per choice and colours the row whose text equals the current selection. A tap forwards the row's
 * position and text to the listener. Closing the popup is forwarded through the same listener.
 */
package com.zenletix.mentoring.tutor.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletix.mentoring.R;
import com.zalterix.base.frame.view.popup.BasePopup;

import skin.support.content.res.SkinCompatResources;

/**
 * The order of the tutor's student list (by time or by progress); the current choice is
 * highlighted. The position picked goes to the listener (0: time, 1: progress).
 */
public class MentoringListPopup extends BasePopup<MentoringListPopup> {

    public interface ItemClickListener {
        void onItemClickListener(int position, String title);

        void onDismiss();
    }

    /**
     * Matched by exact text against the localized titles. A value in another language or wording
     * highlights no row.
     */
    private final String selection;
    private ItemClickListener itemClickListener;

    public static MentoringListPopup create(Context context, String selection) {
        return new MentoringListPopup(context, selection);
    }

    /**
     * Private, so instances come only from create.
     */
    private MentoringListPopup(Context context, String selection) {
        setContext(context);
        this.selection = selection;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void initAttributes() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, MentoringListPopup popup) {
        // The cast relies on the content view being the LinearLayout set in initAttributes.
        LinearLayout list = (LinearLayout) view;
        String[] titles = {getContext().getString(R.string.common_time), getContext().getString(R.string.ojt_sort_progress)};
        // 12 dp in pixels. With density 2.0 it gives 24 px top and bottom and 48 px left and
        // right.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            final String title = titles[i];
            TextView item = new TextView(getContext());
            item.setText(title);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setTextColor(title.equals(selection)
                    ? SkinCompatResources.getColor(getContext(), R.color.skin_main_color) : Color.parseColor("#333333"));
            // The click does not close the popup. The listener must dismiss it if needed.
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // position follows the order of titles: 0 is the time order and 1 is the
                    // progress order.
                    itemClickListener.onItemClickListener(position, title);
                }
            });
            list.addView(item);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Every dismissal is forwarded, including a tap outside, which setFocusAndOutsideEnable
        // allows.
        if (itemClickListener != null) {
            itemClickListener.onDismiss();
        }
    }
}
