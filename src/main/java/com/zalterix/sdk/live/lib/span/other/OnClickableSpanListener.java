/*
 * SimplifySpanBuild's click span calls this with its text view, which may be null.
 */
package com.zalterix.sdk.live.lib.span.other;

import android.widget.TextView;

/**
 * Told when a clickable piece of a SimplifySpanBuild text is tapped, with the text view and the
 * piece's text.
 */
public interface OnClickableSpanListener {
    void onClick(TextView widget, String text);
}
