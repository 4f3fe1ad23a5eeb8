/*
 * Tints a seek bar's progress and thumb drawables with one colour; a null bar is left untouched.
 */
package com.zalterix.sdk.course.bplayer.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.SeekBar;

/**
 * Colours the played part and the thumb of the player's seek bar.
 */
public class SeekBarUtils {

    public static void setSeekBarClolor(SeekBar seekBar, int color) {
        if (seekBar == null) {
            return;
        }
        Drawable progress = seekBar.getProgressDrawable();
        // For a layered drawable only the progress layer is tinted, so the track and secondary
        // layers keep their colours; any other drawable is tinted whole.
        if (progress instanceof LayerDrawable) {
            Drawable played = ((LayerDrawable) progress).findDrawableByLayerId(android.R.id.progress);
            if (played != null) {
                // SRC_IN keeps the drawable's shape and alpha and replaces its colour.
                played.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        } else if (progress != null) {
            progress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable thumb = seekBar.getThumb();
        if (thumb != null) {
            thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
