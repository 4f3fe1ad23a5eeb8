package com.zalterix.sdk.check.listener;

public interface CheckShopRunItemListener {
    /**
     * Takes no arguments, so it cannot say which item was opened.
     */
    void open();
}
