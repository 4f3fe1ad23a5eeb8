/* Stand-in for the RichText library (com.zzhoujay.richtext), which Maven Central does not serve:
 * only what the app calls. The HTML is shown through android.text.Html; pictures are not loaded. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.OnUrlLongClickListener;

/** Builds the shown text of an HTML string and puts it into a TextView. */
public class RichText {
    private final String html;
    private boolean clickable;
    private Callback callback;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    /**
     * This does nothing here, whereas the library sets up the directory its picture cache is kept
     * in.
     */
    public static void initCacheDir(Context context) {
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) { return this; }

    public RichText autoPlay(boolean autoPlay) { return this; }

    public RichText scaleType(ImageHolder.ScaleType scaleType) { return this; }

    public RichText size(int width, int height) { return this; }

    public RichText fix(ImageFixCallback callback) { return this; }

    public RichText linkFix(LinkFixCallback callback) { return this; }

    public RichText resetSize(boolean resetSize) { return this; }

    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) { return this; }

    public RichText imageLongClick(OnImageLongClickListener listener) { return this; }

    public RichText urlClick(OnUrlClickListener listener) { return this; }

    public RichText urlLongClick(OnUrlLongClickListener listener) { return this; }

    public RichText cache(CacheType cacheType) { return this; }

    public RichText done(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the text; the done callback hears it at once (no pictures to wait for). */
    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html));
        if (clickable) {
            // Link taps go to Android's own URLSpan handling, which opens the address. Listeners
            // given through urlClick, urlLongClick or linkFix are never called, unlike in the
            // library.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (callback != null) {
            callback.done(true);
        }
    }
}
