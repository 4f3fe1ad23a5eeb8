/*
 * One callback serves all items, so the implementer branches on the view passed in.
 */
package com.zenletix.mentoring.listener;

import android.view.View;

/**
 * Clicks on the items of the mentoring summary and evaluation layouts, bound from the layouts; the
 * view tells which item was tapped.
 */
public interface ItemClickListener {
    void onItemClick(View view);
}
