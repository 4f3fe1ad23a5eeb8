/*
 * Each appendSpecialUnit call appends a SpecialTextUnit's text to one SpannableStringBuilder and
 * covers exactly that range with the spans the unit asks for: click, colour and size. Plain text
 * appended in between gets no spans. build hands back the same builder, not a copy, so appending
 * afterwards changes text already given out.
 */
package com.zalterix.sdk.live.lib.span;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import com.zalterix.sdk.live.lib.span.other.OnClickableSpanListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.span.other.SpecialGravityEnum;
import com.zalterix.sdk.live.lib.span.unit.SpecialTextUnit;

/**
 * Builds a text of pieces with their own size, colour and place on the line, for a text view.
 */
public class SimplifySpanBuild {
    private final Context context;
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialTextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        // An empty piece has nothing to style, so no spans are added.
        if (start == end) {
            return this;
        }
        if (unit.getClickListener() != null) {
            final OnClickableSpanListener listener = unit.getClickListener();
            final boolean underline = unit.isClickUnderline();
            final String text = unit.getText();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener gets the piece's own text, captured when the piece was
                    // appended.
                    listener.onClick(textView, text);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan receives taps only with LinkMovementMethod. The highlight colour is
            // set on the whole view, so the last clickable piece appended decides it.
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(unit.getClickPressBgColor());
            }
        }
        if (unit.hasTextColor()) {
            builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Size and gravity apply only when the size is above 0, so a unit left at 0 keeps the
        // view's text size and its gravity is ignored.
        if (unit.getTextSize() > 0) {
            if (unit.getGravity() == SpecialGravityEnum.BOTTOM) {
                // BOTTOM needs no custom drawing: the text sits on the shared baseline, and true
                // as the second argument scales the size by screen density.
                builder.setSpan(new AbsoluteSizeSpan((int) unit.getTextSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // TOP and CENTER draw through GravitySpan, which needs pixels, so 12 sp with a
                // scaledDensity of 2 becomes 24 px.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit.getTextSize(),
                        context.getResources().getDisplayMetrics());
                builder.setSpan(new GravitySpan(px, unit.getGravity()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SimplifySpanBuild appendNormalText(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    public TextView getTextView() {
        return textView;
    }

    /** Draws its text at its own size, at the top or in the middle of the line. */
    private static class GravitySpan extends ReplacementSpan {
        private final float textSizePx;
        private final SpecialGravityEnum gravity;

        GravitySpan(float textSizePx, SpecialGravityEnum gravity) {
            this.textSizePx = textSizePx;
            this.gravity = gravity;
        }

        /**
         * Works on a copy of the line's paint, so the view's own paint is never changed.
         */
        private Paint sized(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(textSizePx);
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is measured at the piece's own size, so the next text starts right after it.
            return Math.round(sized(paint).measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = sized(paint);
            Paint.FontMetrics own = p.getFontMetrics();
            float baseline;
            if (gravity == SpecialGravityEnum.TOP) {
                // TOP puts the ascent at the line top: top 0 and ascent -30 give a baseline of 30.
                baseline = top - own.ascent;
            } else {
                // Any other gravity centres the glyph box in the line: top 0, bottom 60, ascent
                // -30 and descent 8 give 30 + 11, a baseline of 41.
                baseline = (top + bottom) / 2f - (own.ascent + own.descent) / 2f;
            }
            canvas.drawText(text, start, end, x, baseline, p);
        }
    }
}
