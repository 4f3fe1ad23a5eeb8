/*
 * Makes a GridView reorderable and fully expanded. The long-press listener records dragPosition
 * and hides that cell. While dragPosition is valid, onTouchEvent handles moves and the release
 * itself, asking the adapter to move the item under the finger. dragPosition is the only state,
 * and INVALID_POSITION means no drag is under way.
 */
package com.ixranix.justmoment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid of pictures, all rows at full height (it sits in a scroll view), whose items can be
 * reordered: a long press picks an item up (its cell is hidden), moving the finger over another
 * cell moves it there, lifting the finger puts it down. The adapter does the moving through
 * {@link DragGridBaseAdapter}.
 */
public class DragGridView extends GridView {

    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // With any other adapter, returning false lets the long press pass on, and no drag
                // starts.
                if (!(getAdapter() instanceof DragGridBaseAdapter)) {
                    return false;
                }
                dragPosition = position;
                ((DragGridBaseAdapter) getAdapter()).setHideItem(position);
                // Returning true consumes the long press, so no item click follows when the finger
                // lifts.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != AdapterView.INVALID_POSITION) {
            ListAdapter adapter = getAdapter();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // The item moves to whichever cell the finger reaches. Dragging from 0 with
                    // the finger landing on 3 calls reorderItems(0, 3), hides 3 and makes 3 the
                    // drag position, so the next move starts from there. Over a gap or its own
                    // cell, nothing happens.
                    if (target != AdapterView.INVALID_POSITION && target != dragPosition) {
                        ((DragGridBaseAdapter) adapter).reorderItems(dragPosition, target);
                        ((DragGridBaseAdapter) adapter).setHideItem(target);
                        dragPosition = target;
                    }
                    // Returning true keeps the grid from scrolling or pressing items during the
                    // drag.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((DragGridBaseAdapter) adapter).setHideItem(AdapterView.INVALID_POSITION);
                    dragPosition = AdapterView.INVALID_POSITION;
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same full-height measure as MyRecyclerView: the largest size a spec's 30 bits can
        // hold, with AT_MOST.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
