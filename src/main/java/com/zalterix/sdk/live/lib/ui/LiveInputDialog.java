package com.zalterix.sdk.live.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.live.lib.R;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.ImageLoaderUtil;
import com.zalterix.sdk.live.lib.utils.ViewHelper;
import com.zalterix.sdk.ui.util.DisplayUiMetricsUtils;

/**
 * Input dialog with an optional title and content line, a prefilled value, a character counter,
 * and one or two buttons. The fields must be set before the first show, because onCreate turns
 * them into views.
 */
public class LiveInputDialog extends Dialog implements View.OnClickListener {

    private String[] buttonName;
    private String title;
    private String inputHint = "";
    private String content;
    private String value;
    private Object bgImageResource;
    int maxLength = 0;
    private LinearLayout llCustomLayout;
    private ImageView imgBg;
    private Button btnRight;
    private Button btnLeft;
    private TextView tvTitle;
    private TextView tvContent;
    private EditText edtInput;
    private TextView tvInputCount;
    private View viewSplitLine;
    private Context mContext;
    public LiveInputDialog(Context context) {
        super(context, R.style.customLiveDialogStyle);
        mContext = context;
    }


    public static LiveInputDialog getInstance(Context context) {
        LiveInputDialog dialog = new LiveInputDialog(context);
        return dialog;
    }

    /**
     * This overload leaves inputHint and maxLength as they were before, so an earlier limit or
     * hint stays in effect.
     */
    public void setParam(Object bgImageResource, String title, String content, String value, String[] buttonName) {
        this.bgImageResource = bgImageResource;
        this.title = title;
        this.content = content;
        this.value = value;
        this.buttonName = buttonName;
    }

    /**
     * A maxLength of zero or less hides the counter and sets no length limit.
     */
    public void setParam(Object bgImageResource, String title, String content, String value, String inputHint, String[] buttonName, int maxLength) {
        this.bgImageResource = bgImageResource;
        this.title = title;
        this.content = content;
        this.value = value;
        this.inputHint = inputHint;
        this.buttonName = buttonName;
        this.maxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_live_lib_yxtsdk);

        llCustomLayout = (LinearLayout) findViewById(R.id.ll_live_input_custom);
        // The card is fixed at 260dp wide whatever the layout file says. Its height wraps the
        // content.
        ViewGroup.LayoutParams layoutParams = llCustomLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.dp2px(getContext(), 260);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llCustomLayout.setLayoutParams(layoutParams);

        imgBg = (ImageView) findViewById(R.id.img_live_input_bg);
        btnRight = (Button) findViewById(R.id.btn_live_input_right);
        btnLeft = (Button) findViewById(R.id.btn_live_input_left);
        tvTitle = (TextView) findViewById(R.id.tv_live_input_title);
        tvContent = (TextView) findViewById(R.id.tv_live_input_content);
        edtInput = (EditText) findViewById(R.id.edt_live_input_content);
        tvInputCount = (TextView) findViewById(R.id.tv_content_input_count);

        viewSplitLine = findViewById(R.id.view_dialog_split_line);
        // With no background given, the default purple image is used. The same image is also the
        // placeholder passed in both calls.
        if (null != bgImageResource) {
            ImageLoaderUtil.displayRoundImage(imgBg, bgImageResource, 10, R.mipmap.dialog_purple_live_lib_yxtsdk);
        } else {
            ImageLoaderUtil.displayRoundImage(imgBg, R.mipmap.dialog_purple_live_lib_yxtsdk, 10, R.mipmap.dialog_purple_live_lib_yxtsdk);
        }

        // The counter and its trimming watcher exist only for a positive limit. This branch also
        // adds 10dp of top margin and a 40dp minimum height.
        if (maxLength > 0) {
            LinearLayout.LayoutParams linLayout = (LinearLayout.LayoutParams) edtInput.getLayoutParams();
            linLayout.topMargin = DisplayUiMetricsUtils.dip2px(getContext(), 10);
            edtInput.setMinHeight(DisplayUiMetricsUtils.dip2px(getContext(), 40));
            tvInputCount.setVisibility(View.VISIBLE);
            edtInput.addTextChangedListener(new EditChangedListener(edtInput, tvInputCount, maxLength));
        } else {
            // INVISIBLE rather than GONE keeps the counter's space in the layout.
            tvInputCount.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(inputHint)) {
            edtInput.setHint(inputHint);
        }

        if (!TextUtils.isEmpty(value)) {
            // The counter watcher is already attached above, so this setText updates the count.
            // For example, "abc" with maxLength 20 shows 3/20.
            edtInput.setText(value);

            // Puts the caret after the prefilled text, e.g. position 3 for "abc".
            edtInput.setSelection(value.length());

        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // buttonName is read with no null check, so callers must pass an array. One name shows
        // only the left button. An empty array, or more than two names, leaves the buttons as the
        // layout defines them.
        if (buttonName.length > 0) {
            if (buttonName.length == 1) {
                btnLeft.setText(buttonName[0]);
                btnRight.setVisibility(View.GONE);
                viewSplitLine.setVisibility(View.GONE);
                viewSplitLine.setVisibility(View.GONE);
            } else if (buttonName.length == 2) {
                btnLeft.setText(buttonName[0]);
                btnRight.setText(buttonName[1]);
                viewSplitLine.setVisibility(View.VISIBLE);
            }
        }

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The right button reports the typed text through onSuccess(String) and the left one calls
        // onFailure. Both hide the keyboard before dismissing. The no-argument onSuccess is never
        // called here.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.btn_live_input_right) {
            if (null != liveInputCallBackListener) {
                liveInputCallBackListener.onSuccess(edtInput.getText().toString());
            }
            if (null != edtInput) {
                ViewHelper.hideKeyboard(edtInput);
            }
            dismiss();
        } else if (id == R.id.btn_live_input_left) {
            if (null != liveInputCallBackListener) {
                liveInputCallBackListener.onFailure();
            }
            if (null != edtInput) {
                ViewHelper.hideKeyboard(edtInput);
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface LiveInputCallBackListener {
        //确认
        void onSuccess(String str);

        //确认
        void onSuccess();

        //取消
        void onFailure();

        /**
         * Returning true lets the back key close the dialog. Returning false, or having no
         * listener, blocks it.
         */
        boolean isCanKeyBack();
    }

    private LiveInputCallBackListener liveInputCallBackListener;

    /**
     * Dialog.onCreate runs only on the first show of an instance, so on a reused instance the new
     * parameters reach the fields but are not applied to the views again.
     */
    public Dialog showConfirm(String title, String content, String value, String inputHint, String[] buttonName,
                              boolean canceledOnTouchOutside, int maxLength, Object bgImageResource,
                              LiveInputCallBackListener liveInputCallBackListener) {
        setParam(bgImageResource, title, content, value, inputHint, buttonName, maxLength);
        this.liveInputCallBackListener = liveInputCallBackListener;
        if (isShowing()) {
            dismiss();
        }
        //返回键仅在回调允许时生效
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release is consumed. The dialog acts on back when the key is released,
                // so blocking ACTION_UP is enough to keep it open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (null != liveInputCallBackListener && liveInputCallBackListener.isCanKeyBack()) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        return this;
    }

    /**
     * Same as the overload above, with the default background image.
     */
    public Dialog showConfirm(String title, String content, String value, String inputHint, String[] buttonName,
                              boolean canceledOnTouchOutside, int maxLength,
                              LiveInputCallBackListener liveInputCallBackListener) {
        setParam(null, title, content, value, inputHint, buttonName, maxLength);
        this.liveInputCallBackListener = liveInputCallBackListener;
        if (isShowing()) {
            dismiss();
        }
        //返回键仅在回调允许时生效
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (null != liveInputCallBackListener && liveInputCallBackListener.isCanKeyBack()) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        return this;
    }

    /**
     * Shows "typed/max" under the input, with the typed count in 999999 and the slash and limit in
     * cccccc, and trims text that goes past the limit.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        /**
         * The default of 10 is always replaced by the constructor argument.
         */
        private int charMaxNum = 10;//最大文本数
        EditText mEditTextMsg;
        TextView mTvAvailableCharNum;

        ForegroundColorSpan bSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999999));
        ForegroundColorSpan cSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_cccccc));


        public EditChangedListener(EditText mEditTextMsg, TextView mTvAvailableCharNum, int charMaxNum) {
            this.mEditTextMsg = mEditTextMsg;
            this.mTvAvailableCharNum = mTvAvailableCharNum;
            this.charMaxNum = charMaxNum;
            mTvAvailableCharNum.setText("0/" + charMaxNum);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //设置已输入字数/最大字数
            int charNum = charMaxNum;
            String countString = s.length() + "/" + charNum;
            SpannableStringBuilder textBuilder = new SpannableStringBuilder(countString);
            // For "12/50" this is 2, so the first span covers "12" and the second covers "/50".
            int bCharNum = countString.indexOf("/");//斜杠前字符数
            textBuilder.setSpan(bSpan, 0, bCharNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.setSpan(cSpan, bCharNum, countString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvAvailableCharNum.setText(textBuilder);
        }

        @Override
        public void afterTextChanged(Editable s) {
            //判断最大可写字符数
            int editStart = mEditTextMsg.getSelectionStart();
            int editEnd = mEditTextMsg.getSelectionEnd();
            if (s.length() > charMaxNum) {
                // Removes the characters over the limit just before the selection end, then moves the
                // caret to the end. The setText call runs this watcher again.
                int excess = s.length() - charMaxNum;
                int deleteStart = Math.max(editEnd - excess, 0);
                s.delete(deleteStart, deleteStart + excess);
                mEditTextMsg.setText(s);
                mEditTextMsg.setSelection(s.length());
            }
        }
    }

}
