package com.flyco.dialog.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.log.R;

/**
 * describe: 带输入框的弹窗
 */

public class EditDialog extends BaseAlertDialog<EditDialog> {

    private Context mContext;
    private TextView tv_cancel, tv_ok, my_alert3_title;
    private EditText my_alert3_password;
    private boolean isIntOnly;
    private String editText;


    /**
     * A null or empty editText leaves the input blank; isIntOnly picks the input type once the
     * view exists.
     */
    public EditDialog(Context context, boolean isIntOnly, String editText) {
        super(context);
        this.mContext = context;
        this.isIntOnly = isIntOnly;
        this.editText = editText;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width.
        widthScale(0.85f);
        View parent = View.inflate(mContext, R.layout.edit_dialog, null);
        tv_cancel = (TextView) parent.findViewById(R.id.alert_cancel);
        tv_ok = (TextView) parent.findViewById(R.id.alert_custom);
        my_alert3_title = (TextView) parent.findViewById(R.id.my_alert3_title);
        my_alert3_password = (EditText) parent.findViewById(R.id.my_alert3_password);

        // Prefill only non-empty text so an empty value does not clear a hint.
        if (!TextUtils.isEmpty(editText)) {
            my_alert3_password.setText(editText);
        }
        setIntOnly(isIntOnly);
        // The content string is shown as the input hint, not as body text.
        my_alert3_password.setHint(mContent);
        my_alert3_title.setText(mTitle);
        return parent;
    }


    @Override
    public EditDialog title(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public EditDialog content(String content) {
        mContent = content;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Result is read and trimmed before dismiss so it is captured even though the
                // message is delivered later.
                backRes = my_alert3_password.getText().toString().trim();
                EditDialog.this.dismiss();
                // Cancel posts message 5 after delayedTime; OK posts 4, and the handler tells the
                // two buttons apart by this code.
                mHandler.sendEmptyMessageDelayed(5, delayedTime);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                backRes = my_alert3_password.getText().toString().trim();
                EditDialog.this.dismiss();
                mHandler.sendEmptyMessageDelayed(4, delayedTime);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 设置输入框仅输入整数
     *
     * @param isIntOnly 是否仅输入整数
     */
    public void setIntOnly(boolean isIntOnly) {
        // Only valid after onCreateView, since the EditText is null until then.
        if (isIntOnly)
            my_alert3_password.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            my_alert3_password.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 获取输入框
     *
     * @return EditText 可编辑文本
     */
    public EditText getMy_alert3_password() {
        return my_alert3_password;
    }

    /**
     * 设置输入框最大长度
     *
     * @param maxLength 最大输入长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the field, so combine filters in one call if more are
        // needed.
        my_alert3_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

}
