/*
 * Shows a list of catalogs as clickable text tags that wrap onto new rows. setData rebuilds one
 * TextView per catalog and resets every tag to the unpicked look. onMeasure and onLayout walk the
 * children with the same wrapping rule, so a tag lands where its height was counted. Both read the
 * spacing field, which sets the gap between tags, the gap between rows and the tag padding. A
 * click reports the tag and its index through whatever listener is set when the tap happens.
 */
package com.zalterix.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.bean.Catalog;

import java.util.List;

/**
 * The catalogs to pick from on the sign screen: one tag per catalog, laid out in rows that wrap.
 * A tap reports the tag and its position; resetBackground turns every tag back to unpicked.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Receives the tapped tag view and its index in the list that was last given to setData.
     */
    public interface onSignItemClickListener {
        void onItemClick(View v, int position);
    }

    private onSignItemClickListener listener;
    /**
     * The gap between tags and between rows, in pixels. It is also the vertical padding of each
     * tag.
     */
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels for this screen, so the gaps keep their size across densities.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    /** Shows one tag per catalog, named by its catalog name. */
    public void setData(List<Catalog> catalogs) {
        // Clears the old tags first, so a null list leaves the layout empty.
        removeAllViews();
        if (catalogs == null) {
            return;
        }
        // Horizontal padding is twice the gap, so tags are wider than they are tall.
        int padH = spacing * 2;
        for (int i = 0; i < catalogs.size(); i++) {
            // Each click handler keeps its own copy of the index.
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(catalogs.get(i).getCatalogName());
            tag.setPadding(padH, spacing, padH, spacing);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after setData still
                    // gets the taps.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(tag);
        }
        // New tags start with the unpicked background and text colour.
        resetBackground();
    }

    public void setOnSignItemClickListener(onSignItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows every tag as not picked. */
    public void resetBackground() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child gets the background, not only TextViews. Only TextViews also get their
            // text colour reset.
            child.setBackgroundResource(R.drawable.bbs_net_text_no_selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(0xFF333333);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The room for tags is the offered width minus horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit every tag stays on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A tag wraps only when the row already holds one. A tag wider than the row still gets
            // a row of its own. For example, with maxWidth 300, spacing 8 and widths 120, 120 and
            // 100, x goes 128, then 256, and 256+100 > 300 puts the third tag on a new row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                // Closes the finished row: its tallest tag plus one gap is added to the height.
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // The row width without its trailing gap. In the unbounded case this becomes the
            // measured width.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row, which has no gap after it, plus vertical padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize takes the parent's exact height if one is given, or caps the height at an
        // upper limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the actual width, so it matches onMeasure when the layout got the width it
        // was offered.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same rule as onMeasure: never wrap the first tag of a row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Places each tag at the size measured in onMeasure, so a measure pass must come
            // before layout.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
