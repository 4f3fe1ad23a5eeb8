/*
 * Collects a context and three string resource ids through chained setters, each of which returns
 * this, and gives them back through the getters. A setter that is never called leaves its id at 0,
 * Android's null resource id.
 */
package com.zalterix.sdk.live.lib.helper;

import android.content.Context;

/**
 * What a one-button dialog of the live screens shows: its title, its text and its button's text
 * (string resources); LiveDialogUtil shows it.
 */
public class SingleButtonDialogBuilder {
    private final Context context;
    private int title;
    private int content;
    private int buttonText;

    public SingleButtonDialogBuilder(Context context) {
        this.context = context;
    }

    public SingleButtonDialogBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public SingleButtonDialogBuilder setContent(int content) {
        this.content = content;
        return this;
    }

    public SingleButtonDialogBuilder setButtonText(int buttonText) {
        this.buttonText = buttonText;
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

    public int getButtonText() {
        return buttonText;
    }
}
