package com.privalio.ui.customize;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;

/**
 * 自定义加载对话框
 *
 */
public class LoadingDiaLog extends Dialog {
  private TextView textMsg;

  /**
   * This form is not cancelable: back and outside touches do not dismiss it.
   */
  public LoadingDiaLog(Context context) {
    super(context, false, (android.content.DialogInterface.OnCancelListener) null);
    initView(context);
  }

  public LoadingDiaLog(Context context, int theme) {
    super(context, theme);
    initView(context);
  }

  protected LoadingDiaLog(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initView(context);
  }

  /**
   * Takes a string resource id, not literal text.
   */
  public void setContentMsg(int stringId) {
    textMsg.setText(stringId);;
  }

  /**
   * Called from every constructor. The spin animation starts once here, at construction, not on
   * show().
   */
  private void initView(Context context) {
    setContentView(R.layout.im_loading_dialog_layout);
    textMsg = (TextView) findViewById(R.id.loading_dialog_msg);
    ImageView imageLoading = (ImageView) findViewById(R.id.loading_dialog_icon);
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.im_loading_anim);
    imageLoading.startAnimation(animation);
  }
}
