/*
 * Each showTag or showLabelTags call rebuilds the labels as new TextViews. onMeasure then decides
 * where rows break and sets labels past maxLines to GONE. onLayout repeats the same breaking over
 * the visible labels to place them. Both passes share the spacing gap, which is used between
 * labels and between rows. Padding changes reach only labels built afterwards.
 */
package com.zenletix.module.special.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap, as many rows as setMaxLines allows (labels past the last row
 * are not shown). showTag makes a label a button: a tap tells the listener the label's text and
 * place. Paddings are in design pixels of a 1080 wide screen.
 */
public class FlowLabelLayout extends ViewGroup {

    public interface ItemClickListener {
        void onClick(CharSequence clickstr, List<CharSequence> thirdkey, int position);
    }

    /**
     * Unlimited by default; since counting starts at row 1, a value of 0 hides every label.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Design pixels, scaled to this screen only when labels are built in show.
     */
    private int padLeft = 28, padTop = 8, padRight = 28, padBottom = 8;
    /**
     * 8dp in pixels (24 at density 3), used as the gap in both directions and, doubled, as the
     * label corner radius.
     */
    private final int spacing;

    public FlowLabelLayout(Context context) {
        this(context, null);
    }

    public FlowLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /**
     * Triggers no relayout and leaves existing labels unchanged; only the next showTag or
     * showLabelTags call uses these values.
     */
    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    public void showTag(List<String> labels, ItemClickListener listener) {
        List<CharSequence> texts = new ArrayList<>();
        // A null list gives no labels, which clears the layout. The copy keeps later changes to
        // the caller's list away from the click callback.
        if (labels != null) texts.addAll(labels);
        show(texts, listener);
    }

    public void showLabelTags(List<? extends CharSequence> labels) {
        List<CharSequence> texts = new ArrayList<>();
        if (labels != null) texts.addAll(labels);
        show(texts, null);
    }

    private void show(final List<CharSequence> texts, final ItemClickListener listener) {
        // Old labels are dropped, so each call replaces the previous set rather than adding to it.
        removeAllViews();
        // Turns design pixels into real ones: on a 720 wide screen, 28 becomes (int)(28 × 0.667) =
        // 18.
        float scale = getResources().getDisplayMetrics().widthPixels / 1080f;
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(texts.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#666666"));
            label.setSingleLine(true);
            label.setPadding((int) (padLeft * scale), (int) (padTop * scale), (int) (padRight * scale), (int) (padBottom * scale));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            bg.setCornerRadius(spacing * 2);
            label.setBackground(bg);
            if (listener != null) {
                // The callback gets the tapped text, the whole copied list and the tapped index.
                label.setOnClickListener(v -> listener.onClick(texts.get(position), texts, position));
            }
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the row test below never passes, so all labels stay on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Integer.MAX_VALUE;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, lines = 1, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > left padding test keeps a label wider than the row on its own row instead of
            // leaving an empty row before it.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                lines++;
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Visibility is recomputed on every pass, so raising maxLines brings hidden labels
            // back.
            child.setVisibility(lines > maxLines ? GONE : VISIBLE);
            // Hidden labels add nothing to the row height or the used width.
            if (lines <= maxLines) {
                x += w + spacing;
                // usedWidth includes the gap after the last label: with labels 100 and 120 wide,
                // no padding and spacing 24, it ends at 268.
                usedWidth = Math.max(usedWidth, x);
                rowHeight = Math.max(rowHeight, h);
            }
        }
        int height = y + rowHeight + getPaddingBottom();
        // Takes the full width when the parent fixes it; otherwise the widest row plus right
        // padding, capped at the offered width.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : Math.min(width, usedWidth + getPaddingRight());
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Breaks rows by the same rule using the final width, and skips the labels that onMeasure
        // hid.
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
