package com.zalterix.sdk.xuanke.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback that asks for a drag to begin on the given holder.
 */
public interface OnStartDragListener {
    //当一个view被拖动时启动用来监听的
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
