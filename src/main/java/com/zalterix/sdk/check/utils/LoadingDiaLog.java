package com.zalterix.sdk.check.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.sdk.check.R;

/**
 * A loading dialog with a message and an animated icon.
 */
public class LoadingDiaLog extends Dialog {

    private TextView textMsg;

    public LoadingDiaLog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected LoadingDiaLog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public LoadingDiaLog(Context context) {
        // Not cancelable, so neither back nor an outside touch dismisses it.
        super(context,false,(DialogInterface.OnCancelListener) null);
        initView(context);
    }

    /**
     * 设置需要显示的内容文字
     */
    public void setContentMsg(int id){
        // Takes a string resource id, not literal text.
        this.textMsg.setText(id);
    }

    private void initView(Context context) {
        this.setContentView(R.layout.check_loading_dialog_layout);
        textMsg = (TextView) findViewById(R.id.loading_dialog_msg);
        ImageView imageView = (ImageView) findViewById(R.id.loading_dialog_icon);
        //设置动画效果
        Animation loadAnim = AnimationUtils.loadAnimation(context, R.anim.check_loading_anim);
        // The animation starts when the dialog is built, not when it is shown.
        imageView.startAnimation(loadAnim);
    }

}
