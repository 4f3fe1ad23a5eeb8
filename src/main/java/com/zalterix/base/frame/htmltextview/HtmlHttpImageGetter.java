package com.zalterix.base.frame.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Images of the HTML shown in a TextView. This build loads no remote pictures: each <img> takes
 * an empty place as wide as the view, so the text around it keeps its layout.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(0x00000000);
        placeholder.setBounds(0, 0, Math.max(container.getWidth(), 1), 1);
        return placeholder;
    }
}
