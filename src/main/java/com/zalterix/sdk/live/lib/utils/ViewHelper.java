/*
 * Null-tolerant shortcuts on views for visibility, the soft keyboard, layout sizes and a list's
 * full content size. Each method does nothing, or returns false or an empty Rect, when its view or
 * list is null, and none keeps state, so they can be called in any order.
 */
package com.zalterix.sdk.live.lib.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Small view helpers of the live screens.
 */
public class ViewHelper {

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            // GONE rather than INVISIBLE, so the view also gives up its room in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isShow(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the view is attached to, so any view of that
            // window will do; flags 0 sets no extra hide condition.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Gives the view layout params of that size (for a view not yet in a parent). */
    public static void createLayoutParams(View view, int width, int height) {
        if (view != null) {
            // Replaces any existing params with plain ViewGroup.LayoutParams, so margins or
            // gravity carried by a parent's own params type are lost.
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    /** Changes the size of a view that already has layout params. */
    public static void updateViewParams(View view, int width, int height) {
        if (view == null) {
            return;
        }
        // Existing params are changed in place so their concrete type, margins included, survives;
        // setLayoutParams afterwards makes the view lay out again.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Keeps a picture's proportions at the given width: the height follows the drawable. */
    public static void adjustImageHeight(ImageView imageView, int width) {
        if (imageView == null || imageView.getDrawable() == null) {
            return;
        }
        int dw = imageView.getDrawable().getIntrinsicWidth();
        int dh = imageView.getDrawable().getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, and 0 would divide by zero, so such
        // pictures keep their size.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision, and integer division drops the remainder.
        // Example: width 300 and a 400x200 drawable give 300*200/400 = 150.
        updateViewParams(imageView, width, width * dh / dw);
    }

    /** The size a list needs to show all its rows: the widest row and the rows' total height. */
    public static Rect getRectOfListView(ListView listView) {
        Rect rect = new Rect();
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return rect;
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView builds each row anew instead of reusing a recycled one.
            View item = adapter.getView(i, null, listView);
            // Unspecified specs let each row take its natural size, not bounded by the list's
            // current width.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(width, item.getMeasuredWidth());
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows. Example: rows of 50, 60 and 40 with a divider of 2 give
        // 150 + 2*2 = 154; an empty adapter gives 0.
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        rect.set(0, 0, width, height);
        return rect;
    }
}
