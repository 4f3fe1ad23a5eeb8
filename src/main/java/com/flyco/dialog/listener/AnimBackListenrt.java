package com.flyco.dialog.listener;

/**
 * Callback interface with a single no-argument back method.
 */
public interface AnimBackListenrt {

    public void back();

}
