package com.zenletix.module.exams.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.blankj.utilcode.util.SpanUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * 考试舞弊弹窗
 */
public class AntiCheatDialogUtils {

    /**
     * Each open method overwrites its field, so only the latest dialog of each kind is remembered.
     * dissAll closes only those, and the combined dialog is never stored at all.
     */
    private MaterialDialog alertCutScreenDialog;
    private MaterialDialog alertNoTouchDialog;
    private MaterialDialog alertNoTouchProgressDialog;

    /**
     * Only one timer is held. Opening the progress dialog again cancels the earlier timer
     * before replacing this reference.
     */
    private CountDownTimer countDownTimer;

    /***
     * 切屏弹窗
     * @param context
     * @param cutCount 切屏次数
     * @param switchCount 切屏切换次数
     */
    public void openCutScreenDialog(Context context, int cutCount, int switchCount, AlertBackLinstener linstener, DialogInterface.OnDismissListener onDismissListener) {
        //弹窗，屏蔽所有按键
        alertCutScreenDialog = Alert.getInstance().showHtmlDialog(context, false, linstener, onDismissListener,   new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, including Back, so this dialog cannot be
                // closed from the keyboard.
                return true;}
        });
        // The counts are padded with a space on each side and drawn at 15sp in the skin colour.
        // The fixed strings are 13sp, and the last line is in the lighter grey.
        SpanUtils.with(alertCutScreenDialog.getContentView())
                .appendLine(context.getResources().getString(R.string.exam_cheat_dialog_des_1))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_2))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + cutCount + " ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_3))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + switchCount +" ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .appendLine(context.getResources().getString(R.string.exam_submitunit))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_4))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_999999))
                .create();
    }



    /**
     * 无触屏弹窗
     * @param context
     * @param noTouchCount 无触屏截图次数
     */
    public void openNoTouchDialog(final Context context, final int noTouchCount, AlertBackLinstener linstener, DialogInterface.OnDismissListener onDismissListener){
        //弹窗
        alertNoTouchDialog = Alert.getInstance().showHtmlCoverDialog(context, false, linstener, onDismissListener);
        SpanUtils.with(alertNoTouchDialog.getContentView())
                .appendLine(context.getResources().getString(R.string.exam_cheat_dialog_des_1))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_5))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + noTouchCount + " ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_6))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .create();
    }

    /**
     * 切屏或者无触屏弹窗
     * @param context
     * @param cutCount  切屏次数
     * @param switchCount 切屏切换次数
     * @param noTouchCount 无触屏截图次数
     */
    public void openCutScreenOrNoTouchDialog(Context context, int cutCount, int switchCount, int noTouchCount, AlertBackLinstener linstener, DialogInterface.OnDismissListener onDismissListener) {
        //弹窗，屏蔽所有按键
       MaterialDialog alertScreenDialog = Alert.getInstance().showHtmlDialog(context, false, linstener, onDismissListener,   new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every key, including Back, as in the cut-screen dialog.
                return true;
            }
        });
        // This dialog is held only in a local, so dissAll and dissNoTouchDialog cannot close it.
        SpanUtils.with(alertScreenDialog.getContentView())
                .appendLine(context.getResources().getString(R.string.exam_cheat_dialog_des_1))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_7))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + cutCount + " ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_3))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + switchCount + " ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .appendLine(context.getResources().getString(R.string.exam_submitunit))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_8))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(" " + noTouchCount + " ")
                .setFontSize(15, true)
                .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                .appendLine(context.getResources().getString(R.string.exam_cheat_dialog_des_6))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .append(context.getResources().getString(R.string.exam_cheat_dialog_des_4))
                .setFontSize(13, true)
                .setForegroundColor(context.getResources().getColor(R.color.color_999999))
                .create();
    }

    /**
     * 无触屏截屏的时候倒计时弹窗
     * @param context
     * @param noTouchMins 无触屏拍照的首次时效
     * @param durationSeconds  拍照倒计时时间
     * @param countDownListener 倒计时监听
     */
    public void openNoTouchProgressDialog(final  Context context, final int noTouchMins, final int durationSeconds, DialogInterface.OnDismissListener onDismissListener, CountDownListener countDownListener) {
        alertNoTouchProgressDialog = Alert.getInstance().showHtmlFoldDialog(context, true,null, onDismissListener);
        // Any part that is present dismisses the dialog when tapped. Null parts are skipped.
        if (alertNoTouchProgressDialog.getView()!=null){
            alertNoTouchProgressDialog.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping dismisses the dialog but does not stop countDownTimer, so onFinish
                    // still runs and notifies the listener unless cancleCountDownTimer is called.
                    alertNoTouchProgressDialog.dismiss();
                }
            });
        }
        if (alertNoTouchProgressDialog.getTitleView()!=null){
            alertNoTouchProgressDialog.getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertNoTouchProgressDialog.dismiss();
                }
            });
        }
        if (alertNoTouchProgressDialog.getContentView()!=null){
            alertNoTouchProgressDialog.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertNoTouchProgressDialog.dismiss();
                }
            });
        }
        // The content view is both a tap-to-dismiss target and the text that each tick overwrites.
        final TextView tvContent = alertNoTouchProgressDialog.getContentView();


        // durationSeconds * 1000 is an int product and is only widened afterwards, e.g. 30 gives
        // 30000 ms ticking every 1000 ms. A value of 0 or less makes CountDownTimer call onFinish
        // at once with no tick, so the text is never filled in.
        cancleCountDownTimer();
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            //间隔时间1000毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                // The whole text is rebuilt on every tick. millisUntilFinished / 1000 truncates,
                // so a 30 second timer shows 29 on its first tick.
                SpanUtils.with(tvContent)
                        .append(context.getResources().getString(R.string.exam_cheat_dialog_des_5))
                        .setFontSize(13, true)
                        .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                        .append(" " + noTouchMins + " ")
                        .setFontSize(13, true)
                        .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                        .append(context.getResources().getString(R.string.exam_cheat_dialog_des_9))
                        .setFontSize(13, true)
                        .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                        .append(" " + millisUntilFinished / 1000 + " ")
                        .setFontSize(15, true)
                        .setForegroundColor(SkinCompatResources.getColor(context,R.color.skin_main_color))
                        .append(context.getResources().getString(R.string.exam_cheat_dialog_des_10))
                        .setFontSize(13, true)
                        .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                        .create();
            }

            @Override
            public void onFinish() {
                // countDownListener is used without a null check and must be supplied. The
                // listener runs before the dialog is dismissed, so the dismiss listener fires
                // after countDownListenerFinish.
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        countDownListener.countDownListenerFinish();
                        cancel(); //停止该计时器
                        alertNoTouchProgressDialog.dismiss();  //无触屏提示弹窗去掉
                    }
                });
            }
        };
        countDownTimer.start();
    }

    /**
     * 倒计时监听接口
     */
    public interface CountDownListener{
        public void countDownListenerFinish();
    }

    /**
     *  取消所有的计时器
     */
    public void cancleCountDownTimer(){
        // This only cancels the timer. The progress dialog stays open, and onFinish will not run,
        // so countDownListener is not notified.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * 关闭所有弹窗
     */
    public void dissAll(){
        // Only dialogs that are currently showing are touched. Fields are not cleared afterwards.
        if(alertCutScreenDialog!=null&&alertCutScreenDialog.isShowing()){
            alertCutScreenDialog.hide();
            alertCutScreenDialog.dismiss();
        }
        if(alertNoTouchDialog!=null&&alertNoTouchDialog.isShowing()){
            alertNoTouchDialog.hide();
            alertNoTouchDialog.dismiss();
        }
        if(alertNoTouchProgressDialog!= null && alertNoTouchProgressDialog.isShowing()){
            alertNoTouchProgressDialog.hide();
            alertNoTouchProgressDialog.dismiss();
        }
    }

    /**
     * 关闭无触屏行为弹窗
     */
    public void dissNoTouchDialog(){
        if(alertNoTouchProgressDialog!= null && alertNoTouchProgressDialog.isShowing()){
            alertNoTouchProgressDialog.hide();
            alertNoTouchProgressDialog.dismiss();
        }
    }
}
