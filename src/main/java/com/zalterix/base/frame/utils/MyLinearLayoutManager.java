/*
 * Acts as a LinearLayoutManager built from a context (vertical, not reversed); it exists as a type
 * for callers to configure or subclass.
 */
package com.zalterix.base.frame.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's linear layout manager for lists that callers tune (orientation, smooth scrolling,
 * measuring) or subclass.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
