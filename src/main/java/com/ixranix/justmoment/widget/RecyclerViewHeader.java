/*
 * Makes a view sit over the top of a list and scroll off with it. attachTo wires three listeners
 * that share the header's current height. An item decoration adds that height as the top offset of
 * adapter position 0. A scroll listener moves the header up by the list's total scroll offset and
 * hides it once it is fully scrolled past. A layout-change listener asks the list to recompute
 * decorations whenever the header's height changes, so the gap keeps matching the header.
 */
package com.ixranix.justmoment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a list that scrolls away with it: once attached, the list keeps
 * room above its first row for the header, and the header follows the list's scroll.
 */
public class RecyclerViewHeader extends RelativeLayout {

    /**
     * The list given to attachTo; the layout-change listener uses it to refresh the gap.
     */
    private RecyclerView recyclerView;
    /**
     * Latest total vertical scroll offset of the list in pixels, applied as a negative
     * translation.
     */
    private int scrolled;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Joins the header to the list; the list should sit under it in the same parent. */
    public void attachTo(RecyclerView list) {
        recyclerView = list;
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the row at adapter position 0 gets the extra space. getHeight is read each
                // time offsets are computed, so before the header is laid out the gap is 0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += getHeight();
                }
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The scroll offset is the distance from the top, not the dy delta, so the
                // position stays right even if some scroll events are missed. Example: with a
                // 200px header, offset 150 gives translation -150 and 50px still showing; offset
                // 200 hides it.
                scrolled = rv.computeVerticalScrollOffset();
                setTranslationY(-scrolled);
                // Hidden once scrolled out, so it takes no touches meant for the list.
                setVisibility(scrolled >= getHeight() && getHeight() > 0 ? INVISIBLE : VISIBLE);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Only a change in height (bottom minus top) matters, because the decoration reads
                // getHeight; e.g. a header growing from 100 to 160px must push the first row down
                // by 60 more.
                if (b - t != ob - ot && recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
    }
}
