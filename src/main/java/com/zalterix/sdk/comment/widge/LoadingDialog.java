package com.zalterix.sdk.comment.widge;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalterix.sdk.comment.R;

/**
 * Modal loading dialog with a looping Lottie animation and an optional message.
 */
public class LoadingDialog extends Dialog {

    private TextView mTextView;
    private LottieAnimationView lottieAnimationView;

    public LoadingDialog(Context context) {
        super(context, R.style.comment_WinDialog);
        setContentView(R.layout.comment_layout_loading);
        mTextView = (TextView) findViewById(R.id.base_loading_msg);
        lottieAnimationView = findViewById(R.id.loading_process_dialog_progressBar);
        // The image folder and JSON are assets of this library and must ship with it.
        lottieAnimationView.setImageAssetsFolder("lottie_comment_resources/loading_images/");
        lottieAnimationView.setAnimation("lottie_comment_json/loading.json");
        //设置播放的循环次数，infinite代表无限循环
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts from the beginning every time the dialog is shown.
        lottieAnimationView.setProgress(0);
        lottieAnimationView.playAnimation();
    }

    public void setText(String string) {
        if (mTextView != null) {
            mTextView.setText(string);
            // The message view becomes visible only once text is set.
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(int res) {
        if (mTextView != null) {
            mTextView.setText(res);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down events bypass Dialog's default touch handling. Other actions still reach it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The looping animation is stopped while the dialog is hidden, because it would never end
        // on its own.
        lottieAnimationView.cancelAnimation();
    }

}
