package com.zalterix.sdk.check.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerWidth;//单个间隔宽高度
    private int dividerWidthTop;
    private int dividerWidthBot;
    private int spanCount;
    public GridSpacingItemDecoration(Context mContext, int spanCount, int dividerDp) {
        this.spanCount = spanCount;
        this.dividerWidth=DisplayUtil.dip2px(mContext,dividerDp);
        // An odd width gives the extra pixel to the bottom; 5 px splits into 2 top and 3 bottom.
        dividerWidthTop=dividerWidth/2;
        dividerWidthBot=dividerWidth-dividerWidthTop;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;//条目所在列的下标，从左到右
        outRect.top=dividerWidthTop;//顶部设置为dividerWidth的一半
        outRect.bottom=dividerWidthBot;//底部设置为dividerWidth剩余的一半
        // Each column's left plus right inset is the same, so all columns get equal width. With 3
        // columns and 30 px: column 0 gets 0/20, column 1 gets 10/10, column 2 gets 20/0.
        outRect.left = dividerWidth * column / spanCount;//列下标越大，左侧间隙越大
        outRect.right = dividerWidth - (column + 1)*dividerWidth / spanCount;//列下标越大，右侧间隙越小
    }
}
