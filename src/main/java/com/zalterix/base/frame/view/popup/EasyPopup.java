/*
 * Gives BasePopup empty build hooks, so an EasyPopup is set up wholly through chained setters and
 * an OnViewListener before it is shown.
 */
package com.zalterix.base.frame.view.popup;

import android.content.Context;
import android.view.View;

/**
 * A BasePopup that needs no subclass: content and options come from the setters; subclasses may
 * still override initAttributes and initViews.
 */
public class EasyPopup extends BasePopup<EasyPopup> {

    /**
     * Without a context, setContext must come before apply when the content is a layout id, since
     * inflating uses it.
     */
    public static EasyPopup create() {
        return new EasyPopup();
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup().setContext(context);
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view, EasyPopup popup) {
    }
}
