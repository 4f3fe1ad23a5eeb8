package com.zalterix.sdk.xuanke.helper;

/**
 * Returns whether the move from fromPosition to toPosition was applied.
 */
public interface ItemTouchHelperAdapter {

    //数据交换
    boolean onItemMove(int fromPosition, int toPosition);

}
