/*
 * The constructor inflates one layout into this view and binds its child views to public fields,
 * so callers read and wire them directly. The view also widens an at-most width to an exact one.
 * It owns one rotation animator for the cover, created on the first resume and afterwards paused
 * and resumed in place.
 */
package com.zalterix.sdk.course.bplayer.widege;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.videoplayer.widget.StarBar;
import com.zalterix.sdk.course.bplayer.R;

/**
 * Face of the simple audio player: the turning cover, the previous/next, seek and play buttons,
 * the times and the rating. MplayerMp3NewView takes its child views.
 */
public class PlayerMp3NewSimpleView extends FrameLayout {
    /**
     * The public fields are set once in the constructor; an id missing from the layout leaves its
     * field null.
     */
    public RelativeLayout rl_sdk_player_animation_root;
    public RelativeLayout rl_sdk_player_animation_container;
    public ImageView im_sdk_player_audio_animation;
    public ImageView im_sdk_player_last;
    public ImageView im_sdk_player_next;
    public ImageView im_sdk_player_fastbackwards;
    public ImageView im_sdk_player_status;
    public ImageView im_sdk_player_fastgo;
    public TextView tv_sdk_player_current_time;
    public SeekBar sb_sdk_player_seekbar;
    public TextView tv_sdk_player_duration;
    public ProgressBar pb_sdk_player_loading;
    public StarBar im_sdk_starBar;
    public LinearLayout sdk_ll_audio_star;
    public TextView sdk_audio_star_multi_all;
    public TextView tv_sdk_starNum;
    public TextView tv_sdk_studyNum;
    /**
     * Null until resumeMP3Animation first runs, so pauseMP3Animation does nothing before then.
     */
    private ObjectAnimator rotateAnimator;

    public PlayerMp3NewSimpleView(Context context) {
        this(context, null);
    }

    public PlayerMp3NewSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's root a child of this FrameLayout, so the
        // lookups below search it.
        LayoutInflater.from(context).inflate(R.layout.sdk_ui_player_mp3_new_simple, this, true);
        rl_sdk_player_animation_root = (RelativeLayout) findViewById(R.id.rl_sdk_player_animation_root);
        rl_sdk_player_animation_container = (RelativeLayout) findViewById(R.id.rl_sdk_player_animation_container);
        im_sdk_player_audio_animation = (ImageView) findViewById(R.id.im_sdk_player_audio_animation);
        im_sdk_player_last = (ImageView) findViewById(R.id.im_sdk_player_last);
        im_sdk_player_next = (ImageView) findViewById(R.id.im_sdk_player_next);
        im_sdk_player_fastbackwards = (ImageView) findViewById(R.id.im_sdk_player_fastbackwards);
        im_sdk_player_status = (ImageView) findViewById(R.id.im_sdk_player_status);
        im_sdk_player_fastgo = (ImageView) findViewById(R.id.im_sdk_player_fastgo);
        tv_sdk_player_current_time = (TextView) findViewById(R.id.tv_sdk_player_current_time);
        sb_sdk_player_seekbar = (SeekBar) findViewById(R.id.sb_sdk_player_seekbar);
        tv_sdk_player_duration = (TextView) findViewById(R.id.tv_sdk_player_duration);
        pb_sdk_player_loading = (ProgressBar) findViewById(R.id.pb_sdk_player_loading);
        im_sdk_starBar = (StarBar) findViewById(R.id.im_sdk_starBar);
        sdk_ll_audio_star = (LinearLayout) findViewById(R.id.sdk_ll_audio_star);
        sdk_audio_star_multi_all = (TextView) findViewById(R.id.sdk_audio_star_multi_all);
        tv_sdk_starNum = (TextView) findViewById(R.id.tv_sdk_starNum);
        tv_sdk_studyNum = (TextView) findViewById(R.id.tv_sdk_studyNum);
    }

    /** The face spans the width it is offered, though its hosts lay the player out wrapping it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content parent passes AT_MOST; turning it into EXACTLY with the same size makes
        // the face take the full width rather than its content's.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Turns the cover (again) while the audio plays. */
    public void resumeMP3Animation() {
        if (rotateAnimator == null) {
            // One turn of the cover takes 20000 ms at constant speed and repeats without end until
            // paused.
            rotateAnimator = ObjectAnimator.ofFloat(im_sdk_player_audio_animation, "rotation", 0f, 360f);
            rotateAnimator.setDuration(20000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        } else if (rotateAnimator.isPaused()) {
            // Resuming continues from the angle where it was paused instead of jumping back to 0.
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            // An animator that was cancelled or ended starts again from 0 degrees.
            rotateAnimator.start();
        }
    }

    public void pauseMP3Animation() {
        // Only a running animator is paused, so a call before any resume or after the animator
        // ended does nothing; pause, resume and isPaused exist from API level 19 on.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
    }
}
