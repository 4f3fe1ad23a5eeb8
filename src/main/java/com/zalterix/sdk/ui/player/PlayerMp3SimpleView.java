/*
 * Builds the whole player layout in code at construction and exposes each child as a public field,
 * which the player fills and wires up. Over a faint full-size background image it stacks a top
 * bar, a cover area that takes the leftover height, author and detail text, a time and seek row,
 * and a control row. coverSizeDp is read once in the constructor to size the cover, and subclasses
 * override it. resumeMP3Animation and pauseMP3Animation share one lazily created animator that
 * spins the cover.
 */
package com.zalterix.sdk.ui.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Face of the audio player: the background picture, a bar with close, title and share, the
 * turning cover, author and details, the times and seek bar, the buttons (previous, back, play,
 * forward, next) and the speed. The player takes its child views from the public fields.
 */
public class PlayerMp3SimpleView extends FrameLayout {

    /**
     * Public so the player can set images, text and listeners directly; each is assigned once in
     * build and never replaced.
     */
    public ImageView im_sdk_play_rootbg;
    public ImageView im_sdk_play_close;
    public ImageView im_sdk_play_share;
    public TextView tv_sdk_play_title;
    public TextView tv_sdk_play_author;
    public TextView tv_sdk_play_detail;
    public RelativeLayout rl_sdk_player_animation_container;
    public ImageView im_sdk_player_audio_animation;
    public ProgressBar pb_sdk_player_loading;
    public ImageView im_sdk_player_last;
    public ImageView im_sdk_player_next;
    public ImageView im_sdk_player_fastbackwards;
    public ImageView im_sdk_player_status;
    public ImageView im_sdk_player_fastgo;
    public TextView tv_sdk_player_current_time;
    public SeekBar sb_sdk_player_seekbar;
    public TextView tv_sdk_player_duration;
    public TextView tv_video_multiple_rate;
    /**
     * Null until the first resumeMP3Animation; after that, the same animator is paused and
     * resumed.
     */
    private ObjectAnimator rotateAnimator;

    public PlayerMp3SimpleView(Context context) {
        this(context, null);
    }

    public PlayerMp3SimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // coverSizeDp is called here, during construction, so an override runs before the
        // subclass's own fields are initialised.
        build(context, coverSizeDp());
    }

    /** The size of the turning cover, dp. */
    protected int coverSizeDp() {
        return 200;
    }

    /**
     * Converts dp to pixels and truncates: at density 1.5, dp(8) is 12 px and dp(14) is 21 px.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private ImageView icon(Context context, int res) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(res);
        // The 8 dp padding on each side makes each icon view, and so its touch area, larger than
        // the image.
        iv.setPadding(dp(8), dp(8), dp(8), dp(8));
        return iv;
    }

    private TextView text(Context context, float size) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(size);
        return tv;
    }

    private void build(Context context, int cover) {
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x38));
        im_sdk_play_rootbg = new ImageView(context);
        im_sdk_play_rootbg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Drawn at 30% opacity, so the solid background colour set above shows through it.
        im_sdk_play_rootbg.setAlpha(0.3f);
        addView(im_sdk_play_rootbg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Added after the background image, so the column draws on top of it.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        im_sdk_play_close = icon(context, android.R.drawable.ic_menu_close_clear_cancel);
        tv_sdk_play_title = text(context, 17);
        tv_sdk_play_title.setGravity(Gravity.CENTER);
        tv_sdk_play_title.setSingleLine(true);
        im_sdk_play_share = icon(context, android.R.drawable.ic_menu_share);
        bar.addView(im_sdk_play_close);
        bar.addView(tv_sdk_play_title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(im_sdk_play_share);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rl_sdk_player_animation_container = new RelativeLayout(context);
        im_sdk_player_audio_animation = new ImageView(context);
        im_sdk_player_audio_animation.setScaleType(ImageView.ScaleType.CENTER_CROP);
        im_sdk_player_audio_animation.setBackgroundColor(Color.rgb(0x55, 0x55, 0x66));
        // The cover is a square coverSizeDp on each side, centred in its container; for example,
        // 200 dp is 400 px at density 2.
        RelativeLayout.LayoutParams coverLp = new RelativeLayout.LayoutParams(dp(cover), dp(cover));
        coverLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_sdk_player_animation_container.addView(im_sdk_player_audio_animation, coverLp);
        pb_sdk_player_loading = new ProgressBar(context);
        RelativeLayout.LayoutParams loadLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added after the cover and also centred, so the loading spinner draws over the middle of
        // the cover.
        rl_sdk_player_animation_container.addView(pb_sdk_player_loading, loadLp);
        // Height 0 with weight 1 makes the cover area take all the height the other rows leave,
        // while those rows keep their wrapped height.
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        column.addView(rl_sdk_player_animation_container, containerLp);

        tv_sdk_play_author = text(context, 14);
        tv_sdk_play_detail = text(context, 12);
        column.addView(tv_sdk_play_author);
        column.addView(tv_sdk_play_detail);

        LinearLayout seekRow = new LinearLayout(context);
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        seekRow.setPadding(dp(12), dp(8), dp(12), 0);
        tv_sdk_player_current_time = text(context, 12);
        tv_sdk_player_current_time.setText("00:00");
        sb_sdk_player_seekbar = new SeekBar(context);
        tv_sdk_player_duration = text(context, 12);
        tv_sdk_player_duration.setText("00:00");
        seekRow.addView(tv_sdk_player_current_time);
        seekRow.addView(sb_sdk_player_seekbar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        seekRow.addView(tv_sdk_player_duration);
        column.addView(seekRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER);
        controls.setPadding(0, dp(8), 0, dp(16));
        im_sdk_player_last = icon(context, android.R.drawable.ic_media_previous);
        im_sdk_player_fastbackwards = icon(context, android.R.drawable.ic_media_rew);
        im_sdk_player_status = icon(context, android.R.drawable.ic_media_play);
        im_sdk_player_fastgo = icon(context, android.R.drawable.ic_media_ff);
        im_sdk_player_next = icon(context, android.R.drawable.ic_media_next);
        tv_video_multiple_rate = text(context, 13);
        // The speed label starts at 1.0X and sits after the next button with 8 dp of space on its
        // left.
        tv_video_multiple_rate.setText("1.0X");
        tv_video_multiple_rate.setPadding(dp(8), 0, 0, 0);
        controls.addView(im_sdk_player_last);
        controls.addView(im_sdk_player_fastbackwards);
        controls.addView(im_sdk_player_status);
        controls.addView(im_sdk_player_fastgo);
        controls.addView(im_sdk_player_next);
        controls.addView(tv_video_multiple_rate);
        column.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Turns the cover (again) while the audio plays. */
    public void resumeMP3Animation() {
        // Three cases: with no animator yet, one is created and started; a paused animator
        // continues from its current angle; an animator that exists but is not started (for
        // example, ended or cancelled) starts again from 0.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(im_sdk_player_audio_animation, "rotation", 0f, 360f);
            // One full turn every 20,000 ms, that is 18 degrees per second, at constant speed
            // through the linear interpolator, repeating without end.
            rotateAnimator.setDuration(20000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        } else if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    /**
     * Does nothing before the first resumeMP3Animation, since no animator exists yet; pausing
     * keeps the current angle for resume.
     */
    public void pauseMP3Animation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
    }
}
