/*
 * Gives Html.fromHtml one drawable for each <img>. getDrawable returns an empty LevelListDrawable
 * at once. Later, Glide's callback puts the picture into it, sizes it to the view's width and sets
 * the view's text again so the new size is laid out. The TextView passed in is both the width
 * reference and the view that gets refreshed.
 */
package com.zalterix.base.frame.htmltextview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Images of the HTML shown in a TextView: each <img> takes an empty place until its picture, loaded
 * from the src address through Glide, arrives; then the picture is shown, no wider than the view,
 * and the text is laid out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        // A height of 1 and a width of at least 1 give the span a non-empty box even before the
        // view is laid out and its width is still 0.
        holder.setBounds(0, 0, Math.max(container.getWidth(), 1), 1);
        Glide.with(container.getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable picture, @Nullable Transition<? super Drawable> transition) {
                int width = picture.getIntrinsicWidth();
                int height = picture.getIntrinsicHeight();
                int max = container.getWidth();
                // Scales down only and keeps the aspect ratio: a 2000x1000 picture in a 500 px
                // view becomes 500x250. With no width yet (0), the intrinsic size is kept.
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                picture.setBounds(0, 0, width, height);
                // Level 1 holds the picture; setLevel(1) switches the holder from its empty level
                // 0 to it.
                holder.addLevel(1, 1, picture);
                holder.setBounds(new Rect(0, 0, width, height));
                holder.setLevel(1);
                // Setting the same Spanned again re-measures the lines with the holder's new
                // bounds. The spans already exist, so getDrawable is not called again.
                container.setText(container.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
