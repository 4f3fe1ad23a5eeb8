package com.zalterix.sdk.xuanke.helper;

/**
 * Callbacks for highlighting a row during a drag and restoring it afterwards.
 */
public interface ItemTouchHelperViewHolder {

    //条目被选中时回调
    void onItemSelected();

    //拖动取消或完成后回调
    void onItemClear();
}
