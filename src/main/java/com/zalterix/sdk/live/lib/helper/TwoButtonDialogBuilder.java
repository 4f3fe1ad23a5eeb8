/*
 * Collects a context and four string resource ids through chained setters that return this, for
 * example setLeftButtonText(a).setRightButtonText(b), and gives them back through the getters. The
 * left and right texts are kept apart. Any id that is never set stays 0, Android's null resource
 * id.
 */
package com.zalterix.sdk.live.lib.helper;

import android.content.Context;

/**
 * What a two-button dialog of the live screens shows: its title, its text and its left and right
 * buttons' texts (string resources); LiveDialogUtil shows it.
 */
public class TwoButtonDialogBuilder {
    /**
     * The context is held as given for as long as the builder lives.
     */
    private final Context context;
    private int title;
    private int content;
    private int leftButtonText;
    private int rightButtonText;

    public TwoButtonDialogBuilder(Context context) {
        this.context = context;
    }

    public TwoButtonDialogBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public TwoButtonDialogBuilder setContent(int content) {
        this.content = content;
        return this;
    }

    public TwoButtonDialogBuilder setLeftButtonText(int leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public TwoButtonDialogBuilder setRightButtonText(int rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public int getTitle() {
        return title;
    }

    public int getContent() {
        return content;
    }

    public int getLeftButtonText() {
        return leftButtonText;
    }

    public int getRightButtonText() {
        return rightButtonText;
    }
}
