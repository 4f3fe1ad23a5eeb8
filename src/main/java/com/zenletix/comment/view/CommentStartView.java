/*
 * Builds five ImageViews in the constructor, each with a click handler that works out the new
 * count from its own number and the shared selectedNum, then calls showStarNum and the listener.
 * showStarNum is the only writer of selectedNum and of the star pictures, and it does nothing
 * while unChange is set. So a fixed score must be shown before the lock is turned on.
 */
package com.zenletix.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenletix.comment.R;

/**
 * A row of five stars for a score. A tap on a star selects it and those before it (a tap on the
 * last selected star takes it back) and tells the listener; while locked (isUnChangeStarNum(true))
 * a tap only tells the listener and the stars keep what showStarNum last set.
 */
public class CommentStartView extends LinearLayout {

    public interface OnStarClickListener {
        void onStarClick(boolean isSelected, int selectNum);
    }

    private static final int STARS = 5;
    private int selectedNum;
    private boolean unChange;
    private OnStarClickListener onStarClickListener;

    public CommentStartView(Context context) {
        this(context, null);
    }

    public CommentStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 24dp in pixels: at density 2 each star is 48px wide with a 12px right margin.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            final int num = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                // Tapping the star that ends the selection steps it back by one. With 3 selected,
                // star 3 gives false and 2, star 5 gives true and 5, and star 1 gives true and 1.
                boolean isSelected = num != selectedNum;
                int selectNum = isSelected ? num : num - 1;
                if (!unChange) {
                    showStarNum(selectNum);
                }
                if (onStarClickListener != null) {
                    onStarClickListener.onStarClick(isSelected, selectNum);
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            addView(star, lp);
        }
        showStarNum(0);
    }

    /** true: taps leave the stars as they are. */
    public void isUnChangeStarNum(boolean unChange) {
        this.unChange = unChange;
    }

    /** Shows num stars selected, unless locked. */
    public void showStarNum(int num) {
        if (unChange) {
            return;
        }
        // Clamped to 0..5, so -1 shows no star and 7 shows all five.
        selectedNum = Math.max(0, Math.min(STARS, num));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selectedNum ? R.drawable.knowledge_full_star : R.drawable.knowledge_empty_star);
        }
    }

    public int getSelectedStatNum() {
        return selectedNum;
    }

    public void setOnStarClickListener(OnStarClickListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }
}
