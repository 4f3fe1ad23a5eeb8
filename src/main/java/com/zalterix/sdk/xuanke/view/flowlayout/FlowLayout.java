/*
 * Places children in rows from left to right and starts a new row when the next child would pass
 * the right edge. onMeasure and onLayout apply the same wrapping rule separately: one to work out
 * the size, the other to set positions. For that reason the layout matches the measure only when
 * the final width equals the width used while measuring. Every child must have MarginLayoutParams,
 * because both passes cast to that class. The layout-params overrides make sure every child gets
 * that kind.
 */
package com.zalterix.sdk.xuanke.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        // Both shorter constructors chain down to the three-argument one, so any setup belongs
        // there.
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // The width a row may use, after padding. With an UNSPECIFIED width there is no limit, so
        // everything stays on one row.
        int maxLine = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children get no measure and no space; INVISIBLE ones still take their place.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes the parent's padding into account but not the child's margins;
            // those are added to the size afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check means a child wider than maxLine still goes on its own row
            // instead of leaving a row empty. Example: with maxLine 300 and three children 120
            // wide, the first two fill 240 and the third would reach 360, so it starts row two.
            // That ends with width 240 and height being the two row heights added together.
            if (lineWidth + cw > maxLine && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        // With no visible children both stay 0.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // An EXACTLY spec is used as given; any other mode reports the content size plus padding.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the actual width, so a parent that sizes this view differently from its measure
        // changes where rows break.
        int maxLine = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same rule as in onMeasure. The non-empty check keeps an oversized child on the
            // row where it starts instead of pushing down an empty row.
            if (left - getPaddingLeft() + cw > maxLine && !line.isEmpty()) {
                top += lineHeight;
                left = getPaddingLeft();
                lineHeight = 0;
                line.clear();
            }
            // The child is placed inside its slot after its left and top margins and keeps its
            // measured size.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            // Moves along by the full slot, margins included, so the next child's left margin sits
            // after this child's right margin.
            left += cw;
            lineHeight = Math.max(lineHeight, ch);
            line.add(child);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads margins given in XML, so children added from a layout file get their margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added in code without params get wrap_content and zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Other params are turned into MarginLayoutParams that keep only width and height, with
        // margins of 0.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params that fail this check are replaced through generateLayoutParams, so the casts in
        // onMeasure and onLayout never get another type.
        return p instanceof MarginLayoutParams;
    }
}
