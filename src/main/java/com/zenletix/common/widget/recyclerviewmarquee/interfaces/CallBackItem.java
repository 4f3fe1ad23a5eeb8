package com.zenletix.common.widget.recyclerviewmarquee.interfaces;

/**
 * Description: 点击回调位置信息
 */

public interface CallBackItem {
    /**
     * Receives the clicked position together with the object at that position.
     */
    void callBackPosition(int position, Object object);
}
