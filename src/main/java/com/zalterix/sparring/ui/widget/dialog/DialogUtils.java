package com.zalterix.sparring.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalterix.sparring.R;
import com.zalterix.sparring.utils.DialogControlShowUtil;

/**
 * @description Dialog工具类
 */
public class DialogUtils {

    /**
     * 提示 默认为居中对齐
     *
     * @param context
     * @param content
     */
    public static Dialog showOne(Context context, String content) {
        // With an empty title the content is shown as the dialog title, as plain text rather than
        // parsed HTML. The button reads common_btn_ok and no listener runs.
        return showOne(context, content, "", context.getString(R.string.common_btn_ok), null);
    }


    /**
     * 提示
     *
     * @param context
     * @param content
     * @param title
     */
    public static Dialog showOne(Context context, String content, String title) {
        return showOne(context, content, title, context.getString(R.string.common_btn_ok), null);
    }

    /**
     * 提示
     *
     * @param context
     * @param content
     * @param title
     * @param gravity
     */
    public static Dialog showOne(Context context, String content, String title, GravityEnum gravity) {
        return showOne(context, content, title, gravity, context.getString(R.string.common_btn_ok), null);
    }

    /**
     * 提示 默认为居中对齐
     *
     * @param context
     * @param content  内容
     * @param title    标题
     * @param buttonOK Button名称
     */
    public static void showOne(Context context, String content, String title,
                               String buttonOK) {
        showOne(context, content, title, buttonOK, null);
    }

    /**
     * 带监听 提示
     *
     * @param context
     * @param content
     */
    public static void showOne(Context context, String content,
                               DialogBackLinstener dialogBackLinstener) {
        // No title is given, so the content becomes the title. oneBtn() runs when the OK button is
        // pressed.
        showOne(context, content, "", context.getString(R.string.common_btn_ok), dialogBackLinstener);
    }

    /**
     * 带监听 提示
     *
     * @param context
     * @param content
     */
    public static void showOne(Context context, String content, String title,
                               DialogBackLinstener dialogBackLinstener) {
        showOne(context, content, title, context.getString(R.string.common_btn_ok), dialogBackLinstener);
    }

    /**
     * 带监听 提示
     *
     * @param context
     * @param content  内容
     * @param title    标题
     * @param buttonOK Button名称
     */
    public static Dialog showOne(Context context, String content, String title,
                                 String buttonOK, DialogBackLinstener dialogBackLinstener) {
        return showOne(context, content, title, buttonOK, dialogBackLinstener, GravityEnum.CENTER);
    }


    /**
     * Gravity comes before buttonOK here. This overload only reorders the arguments and delegates.
     */
    public static Dialog showOne(Context context, String content, String title, GravityEnum gravity,
                                 String buttonOK, DialogBackLinstener dialogBackLinstener) {
        return showOne(context, content, title, buttonOK, dialogBackLinstener, gravity);
    }

    /**
     * 带监听 提示
     *
     * @param context
     * @param content          内容
     * @param title            标题
     * @param buttonOK         Button名称
     * @param dialogBackLinstener 监听
     */
    public static Dialog showOne(Context context, String content, String title,
                                 String buttonOK, DialogBackLinstener dialogBackLinstener, GravityEnum gravity) {

        // 将\r\n换行转为html换行
        content = content.replace("\r\n", "<br>");

        // content must be non-null, because replace() dereferences it before any empty check. The
        // <br> conversion matters on the HTML path, since Html.fromHtml treats raw line breaks as
        // spaces. The back key and outside taps are both disabled below, so the user has to close
        // the dialog with the button.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .positiveText(buttonOK)
                .contentGravity(gravity)
                .onPositive((dialog, which) -> {
                    // A null listener is allowed; pressing the button then runs no callback.
                    if (dialogBackLinstener != null) {
                        dialogBackLinstener.oneBtn();
                    }
                })
                .positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
                .cancelable(false)
                .canceledOnTouchOutside(false);


        // 设置提示内容
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            // Content is parsed as HTML only when a title is also present. If only one of the two
            // is non-empty, that text alone becomes the title, unparsed. If both are empty,
            // neither is set.
            builder.content(Html.fromHtml(content));
            builder.title(title);
        } else if (!TextUtils.isEmpty(content)) {
            builder.title(content);
        } else if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        // The dialog is handed to DialogControlShowUtil instead of calling show() here. Callers
        // keep the returned reference to dismiss it.
        final MaterialDialog dialog = builder.build();
        DialogControlShowUtil.controlDialogShow(dialog, context, true);
        return dialog;

    }


    /**
     * 2个选项 提示
     *
     * @param context 上下文
     * @param content 内容
     */
    public static Dialog showTwo(Context context, String content) {
        // Outside taps close this dialog (true). The back key does not, because the chain reaches
        // the final overload with isCancel set to false.
        return showTwo(context, content, "", context
                .getString(R.string.common_btn_ok), context
                .getString(R.string.common_btn_cancel), true, null);
    }

    /**
     * 2个选项 提示
     *
     * @param context 上下文
     * @param content 内容
     * @param title   标题
     */
    public static Dialog showTwo(Context context, String content, String title) {
        return showTwo(context, content, title, context
                .getString(R.string.common_btn_ok), context
                .getString(R.string.common_btn_cancel), true, null);
    }

    /**
     * 2个选项 带监听 提示
     *
     * @param context   上下文
     * @param content   内容
     * @param backHanld 监听
     */
    public static Dialog showTwo(Context context, String content,
                                 DialogBackLinstener backHanld) {
        return showTwo(context, content, "", context
                .getString(R.string.common_btn_ok), context
                .getString(R.string.common_btn_cancel), true, backHanld);
    }

    /**
     * 2个选项 带监听 提示
     *
     * @param context                    上下文
     * @param content                    内容
     * @param canceledOnTouchOutside true:点击空白处消失
     * @param backHanld                  监听
     */
    public static Dialog showTwo(Context context, String content,
                                 boolean canceledOnTouchOutside, DialogBackLinstener backHanld) {
        return showTwo(context, content, "", context
                .getString(R.string.common_btn_ok), context
                .getString(R.string.common_btn_cancel), canceledOnTouchOutside, backHanld);
    }

    /**
     * 2个选项 带监听 提示
     *
     * @param context 上下文
     * @param content 内容
     * @param title   标题
     * @param backHanld
     */
    public static Dialog showTwo(Context context, String content, String title,
                                 DialogBackLinstener backHanld) {
        return showTwo(context, content, title, context.getString(R.string.common_btn_ok),
                context.getString(R.string.common_btn_cancel), true, backHanld);
    }

    /**
     * 2个选项 带监听 提示
     *
     * @param context  上下文
     * @param content  内容
     * @param leftBtn  左边的Button
     * @param rightBtn 右边的Button
     * @param backHanld
     */
    public static Dialog showTwo(Context context, String content,
                                 String leftBtn, String rightBtn, DialogBackLinstener backHanld) {
        return showTwo(context, content, "", leftBtn, rightBtn, true, backHanld);
    }

    /**
     * 2个选项 带监听 提示
     *
     * @param context  上下文
     * @param content  内容
     * @param title    标题
     * @param leftBtn  左边的Button
     * @param rightBtn 右边的Button
     * @param backHanld
     */
    public static Dialog showTwo(Context context, String content, String title,
                                 String leftBtn, String rightBtn, DialogBackLinstener backHanld) {
        return showTwo(context, content, title, leftBtn, rightBtn, true, backHanld);
    }
    public static Dialog showTwo(Context context, String content, String title,
                                 String leftBtn, String rightBtn, boolean canceledOnTouchOutside, DialogBackLinstener backHanld) {
        // isCancel is fixed to false here, so every showTwo overload except the last one keeps the
        // back key from cancelling.
        return showTwo(context, content, title, leftBtn, rightBtn, canceledOnTouchOutside, false, backHanld);
    }
    /**
     * 2个选项 带监听 提示
     *
     * @param context           上下文
     * @param content           内容
     * @param title             标题
     * @param leftBtn           左边的Button
     * @param rightBtn          右边的Button
     * @param canceledOnTouchOutside 点击空白处消失
     * @param backHanld         定义的接口
     */
    public static Dialog showTwo(Context context, String content, String title,
                                 String leftBtn, String rightBtn, boolean canceledOnTouchOutside,boolean isCancel,
                                 DialogBackLinstener backHanld) {

        // leftBtn is wired as the positive action and rightBtn as the neutral one; clicks call
        // leftBtn() and rightBtn() respectively. Only the neutral text gets the ui_dialog_btn_text
        // colour.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .cancelable(isCancel)
                .positiveText(leftBtn)
                .neutralText(rightBtn)
                .onPositive((dialog, which) -> {
                    if (backHanld != null) {
                        backHanld.leftBtn();
                    }
                })
                .neutralColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
                .onNeutral((dialog, which) -> {
                    if (backHanld != null) {
                        backHanld.rightBtn();
                    }
                });

        // 设置提示内容
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            // Unlike showOne, there is no \r\n to <br> step first. Null or empty content is
            // accepted here, because TextUtils.isEmpty handles both.
            builder.content(Html.fromHtml(content));
            builder.title(title);
        } else if (!TextUtils.isEmpty(content)) {
            builder.title(content);
        } else if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        final MaterialDialog dialog = builder.build();
        DialogControlShowUtil.controlDialogShow(dialog, context, true);
        return dialog;
    }

    /**
     * 3个选项 带监听 提示
     *
     * @param context  上下文
     * @param content  内容
     * @param leftBtn
     * @param middleBtn
     * @param rightBtn
     * @return
     */
    public static Dialog showThree(Context context, String content,
                                   String leftBtn, String middleBtn, String rightBtn,
                                   final DialogBackLinstener backHanld) {

        // Content is set as plain text, with no HTML parsing and no title. cancelable is not set,
        // so the back key follows the builder's default; only outside taps are disabled. The
        // positive button carries leftBtn and calls leftBtn().
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .content(content)
                .positiveText(leftBtn)
                .negativeText(rightBtn)
                .neutralText(middleBtn)
                .positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.leftBtn();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.rightBtn();
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.middleBtn();
                        }
                    }
                }).build();

        DialogControlShowUtil.controlDialogShow(dialog, context, true);
        return dialog;
    }

    /**
     *  选项 带监听 提示
     *
     * @param context  上下文
     * @param content  内容
     * @param leftBtn
     * @param middleBtn
     * @param rightBtn
     * @return
     */
    public static Dialog showThree(Context context,String title, String content,
                                   String leftBtn, String middleBtn, String rightBtn,
                                   final DialogBackLinstener backHanld) {

        // Same as the overload above, plus a title. Title and content are passed to the builder
        // even when empty.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .title(title)
                .content(content)
                .positiveText(leftBtn)
                .negativeText(rightBtn)
                .neutralText(middleBtn)
                .positiveColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.leftBtn();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.rightBtn();
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            backHanld.middleBtn();
                        }
                    }
                }).build();

        DialogControlShowUtil.controlDialogShow(dialog, context, true);
        return dialog;
    }

    /**
     * 输入框 带监听
     *
     * @param context
     * @param content  标题
     * @param backHanld
     * @return
     */
    public static Dialog showEdit(Context context, String content,
                                  final DialogBackLinstener backHanld) {
        // A maxLength of -1 selects the 200-character cap applied after build. The hint starts
        // empty.
        return showEdit(context, content, "", context.getString(R.string.common_btn_ok),
                context.getString(R.string.common_btn_cancel), backHanld,-1,false,"");
    }

    /**
     * 输入框 带监听
     *
     * @param context
     * @param content  标题
     * @param title 提示
     * @param backHanld
     * @return
     */
    public static Dialog showEdit(Context context, String content,String title,
                                  final DialogBackLinstener backHanld) {
        return showEdit(context, content, title, context.getString(R.string.common_btn_ok),
                context.getString(R.string.common_btn_cancel), backHanld,-1,false,"");
    }

    /**
     * 输入框 带监听
     *
     * @param context
     * @param content  标题
     * @param title 提示
     * @param backHanld
     * @return
     */
    public static Dialog showEdit(Context context, String content, String title,
                                  final DialogBackLinstener backHanld,boolean isShowSoft) {
        return showEdit(context, content, title, context.getString(R.string.common_btn_ok),
                context.getString(R.string.common_btn_cancel), backHanld,-1,isShowSoft,"");
    }

    /**
     * 输入框 带监听
     *
     * @param context
     * @param content  标题
     * @param hint 提示
     * @param backHanld
     * @return
     */
    public static Dialog showEdit(Context context, String content,String title,
                                  final DialogBackLinstener backHanld,int maxLength,boolean isShowSoft,String hint) {
        return showEdit(context, content, title, context.getString(R.string.common_btn_ok),
                context.getString(R.string.common_btn_cancel), backHanld,maxLength,isShowSoft,hint);
    }


    /**
     * 输入框 带监听
     *
     * @param context
     * @param content  标题
     * @param hint 提示
     * @param leftBtn
     * @param rightBtn
     * @param backHanld
     * @return
     */
    public static Dialog showEdit(Context context, String content, String title,
                                   String leftBtn,String rightBtn,
                                   final DialogBackLinstener backHanld,int maxLength,boolean isShowSoft,String hint) {

        // The button roles differ from their names. leftBtn is the negative action, and it hands
        // the typed text to leftBtn(String). rightBtn is positive and only dismisses. With the
        // default overloads this puts OK on the negative side and cancel on the positive side. The
        // keyboard is asked for person-name text with each word capitalised.
        MaterialDialog.Builder builder= new MaterialDialog.Builder(context)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .widgetColor(context.getResources().getColor(R.color.color_cacaca))
                .canceledOnTouchOutside(false)
                .positiveText(rightBtn)
                .negativeText(leftBtn)
                .negativeColor(context.getResources().getColor(R.color.ui_dialog_btn_text))
                .alwaysCallInputCallback()
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // This is the cancel path: it closes without reading the input or calling
                        // the listener.
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (backHanld != null) {
                            // The field is read at click time, so an empty field is delivered as
                            // "".
                            backHanld.leftBtn(dialog.getInputEditText().getText().toString());
                        }
                    }
                })
                .input(hint, "", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // alwaysCallInputCallback makes this run on every edit, so md_minMax is
                        // hidden again after each change, not only once after build.
                        dialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
                    }
                });

        // 设置提示内容
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            builder.content(Html.fromHtml(content));
            builder.title(title);
        } else if (!TextUtils.isEmpty(content)) {
            builder.title(content);
        } else if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }


        final MaterialDialog dialog = builder.build();
        // md_minMax is hidden right after build, so it is not visible on the first show, before
        // any input callback has run.
        dialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
        // setFilters replaces the whole filter array. A maxLength of -1 becomes 200; any other
        // value is used as given, so 0 lets nothing be typed.
        dialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength==-1?200:maxLength)});
        DialogControlShowUtil.controlDialogShow(dialog, context, true);
        return dialog;


    }



    /**
     * 显示loading弹出框
     *
     * @param activity
     * @param msg
     * @param type      是否能够dismiss
     * @param cancelListener
     * @return
     */
    public static SparringLoading showLoading(Activity activity, String msg, int type,
                                              DialogInterface.OnCancelListener cancelListener) {
        // type is forwarded as cancelType. 0 blocks back-key cancel and 1 allows it, so the back
        // key can reach cancelListener only when type is 1.
        SparringLoading progressDialog = new SparringLoading(
                activity, msg,type);

        progressDialog.setOnCancelListener(cancelListener);
        DialogControlShowUtil.controlDialogShow(progressDialog, activity, true);
        return progressDialog;
    }

    public static void dismissLoading(Activity activity, SparringLoading dialog) {
        // Null and not-showing dialogs are skipped.
        if (dialog != null && dialog.isShowing()) {
            DialogControlShowUtil.colseSomeDialog(activity,dialog);
        }
    }



}
