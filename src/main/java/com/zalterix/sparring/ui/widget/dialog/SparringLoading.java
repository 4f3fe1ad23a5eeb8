package com.zalterix.sparring.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.zalterix.sparring.R;

/**
 * A loading dialog with a looping Lottie animation and an optional message line.
 */
public class SparringLoading extends Dialog {

        private LottieAnimationView lottieAnimationView;
        private TextView mTextView;

        private int cancelType = 0; //0 不可取消 1 可取消

        public SparringLoading(Context context, String msg, int cancelType) {
            super(context, R.style.LoadingDialog);
            setContentView(R.layout.view_toast_loading);
            mTextView = (TextView) findViewById(R.id.loading_msg);
            lottieAnimationView = (LottieAnimationView) findViewById(R.id.ph_loading_process_dialog);
            // The animation repeats forever; onStart and onStop limit playback to while the dialog
            // is visible.
            lottieAnimationView.setAnimation("lottie_json/ph_loading.json");
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            setText(msg);
            this.cancelType=cancelType;
            // Only 0 and 1 change cancelability; any other value keeps Dialog's default.
            if(cancelType==0) {
                setCancelable(false);
            }else if(cancelType==1){
                setCancelable(true);
            }
        }


        /**
         * @方法名: setText
         * @说明: 设置loading的文字
         * @param msg
         * @return: void
         */
        public void setText(String msg){
            if (mTextView!=null) {
                // A null or empty msg hides the label instead of leaving blank space.
                if (!TextUtils.isEmpty(msg)) {
                    mTextView.setText(msg);
                    mTextView.setVisibility(View.VISIBLE);
                } else {
                    mTextView.setVisibility(View.GONE);
                }
            }
        }
       //触摸空白部分

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            //获取事件的类型
            int action = event.getAction();

            switch (action){
                case MotionEvent.ACTION_DOWN:
                    // For a cancellable loader, ACTION_DOWN is consumed here and never reaches
                    // Dialog's own handling. Other actions, and every touch when cancelType is 0,
                    // go to super.
                    if (cancelType==1){
                        return true;
                    }
            }
            return super.onTouchEvent(event);
        }




        @Override
        protected void onStart() {
            super.onStart();
            if (lottieAnimationView!=null){
                // Rewinds so each show starts from frame 0, not from where the last run stopped.
                lottieAnimationView.setProgress(0f);
                lottieAnimationView.playAnimation();
            }

        }

        @Override
        protected void onStop() {
            super.onStop();
            if (lottieAnimationView!=null){
                // Stops the infinite loop once the dialog is hidden.
                lottieAnimationView.cancelAnimation();
            }
        }
    }
