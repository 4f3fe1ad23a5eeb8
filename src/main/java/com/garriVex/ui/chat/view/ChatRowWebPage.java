/*
 * Shows only a shared web page's title in the base's text bubble.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.elteVia.model.message.WebPageMessage;
import com.hyphenate.chat.EMMessage;

/** The row of a shared web page: its title. */
public class ChatRowWebPage extends ChatRowContent {
    public ChatRowWebPage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected String getShowText() {
        // A fresh WebPageMessage is built and filled from the message on every set-up, so the row
        // keeps no parsed state.
        WebPageMessage webPage = new WebPageMessage();
        webPage.updateFromMessage(message);
        return webPage.getTitle();
    }
}
