// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.ScrollBar (the library is not served
// by Maven Central): a thin bar whose handle shows which part of the document is on screen.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScrollBar extends View {
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int page;
    private int pageCount;

    public ScrollBar(Context context) {
        this(context, null);
    }

    public ScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#22000000"));
        handlePaint.setColor(Color.parseColor("#FF1E88E5"));
    }

    /** Moves the handle to the page (counted from 1) of the document. */
    void pageChanged(int page, int pageCount) {
        this.page = page;
        this.pageCount = pageCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        float step = getHeight() / (float) pageCount;
        float top = step * (page - 1);
        canvas.drawRect(0, top, getWidth(), top + Math.max(step, getWidth()), handlePaint);
    }
}
