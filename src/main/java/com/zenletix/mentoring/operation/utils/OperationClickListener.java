package com.zenletix.mentoring.operation.utils;

import android.view.View;

/**
 * Callback for a click on an item; it receives the view that was clicked.
 */
public interface OperationClickListener {
    public void onItemClick(View view);
}
