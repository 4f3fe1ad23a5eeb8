/*
 * Turns an HTML string into styled text in legacy mode, with images drawn by the given getter, and
 * makes its links respond to taps.
 */
package com.zalterix.base.frame.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows a piece of HTML, with its links clickable. */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // A null html shows as empty text. No tag handler is passed.
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        // Without this movement method, the link spans would show but not react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
