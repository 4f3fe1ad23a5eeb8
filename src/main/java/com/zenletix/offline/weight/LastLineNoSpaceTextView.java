/*
 * Measures as a normal text view, then trims the height by one line-spacing extra when the text
 * runs to more than one line.
 */
package com.zenletix.offline.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose last line gets no line spacing below it, so multi-line text sits tight at the
 * bottom (the extra spacing goes only between lines).
 */
public class LastLineNoSpaceTextView extends AppCompatTextView {

    public LastLineNoSpaceTextView(Context context) {
        super(context);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLineCount() > 1 && getLineSpacingExtra() > 0) {
            // Example: a measured height of 100 px with an extra of 6.5 px gives 94, since the
            // cast drops the fraction; a single line or a zero extra keeps the normal height.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - (int) getLineSpacingExtra());
        }
    }
}
