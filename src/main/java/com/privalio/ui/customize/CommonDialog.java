package com.privalio.ui.customize;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;

/**
 * Dialog built only through Builder. The title, body and one- or two-button row each appear only
 * when their flag is set.
 */
@NBSInstrumented
public class CommonDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = CommonDialog.class.getSimpleName();
    private IDialogOneClick dialogOneClick;
    private IDialogTwoClick dialogTwoClick;

    public interface IDialogOneClick {
        void onClick(Dialog dialog);
    }

    public interface IDialogTwoClick {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /**
     * Serves both button rows: with one button, its click counts as the right (confirm) click.
     */
    public interface IDialogClickCallBack extends IDialogOneClick, IDialogTwoClick {
        @Override
        default void onClick(Dialog dialog) {
            onRightClick(dialog);
        }
    }

    /**
     * All show flags default to false, so a bare build() gives a dialog with no title, body or
     * buttons. Text set without its flag is ignored.
     */
    public static class Builder {
        private String title;
        private String body;
        private String oneBtnStr;
        private String leftBtnStr;
        private String rightBtnStr;

        private boolean showTitle;
        private boolean showBody;
        private boolean showOneButton;
        private boolean showTwoButton;

        private Context context;
        private IDialogOneClick dialogOneClick;
        private IDialogTwoClick dialogTwoClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder showBody(boolean showBody) {
            this.showBody = showBody;
            return this;
        }

        public Builder showOneButton(boolean showOneButton) {
            this.showOneButton = showOneButton;
            return this;
        }

        public Builder showTwoButton(boolean showTwoButton) {
            this.showTwoButton = showTwoButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOneBtnStr(String oneBtnStr) {
            this.oneBtnStr = oneBtnStr;
            return this;
        }

        public Builder setLeftBtnStr(String leftBtnStr) {
            this.leftBtnStr = leftBtnStr;
            return this;
        }

        public Builder setRightBtnStr(String rightBtnStr) {
            this.rightBtnStr = rightBtnStr;
            return this;
        }

        public Builder setDialogOneClick(IDialogOneClick dialogOneClick) {
            this.dialogOneClick = dialogOneClick;
            return this;
        }

        public Builder setDialogTwoClick(IDialogTwoClick dialogTwoClick) {
            this.dialogTwoClick = dialogTwoClick;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current state, so one builder can be
         * reused.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }

    /**
     * The window feature must be requested before setContentView. The window is null-checked
     * before styling; setContentView then runs either way.
     */
    private CommonDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.im_transparent);
            android.view.WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.CENTER;
            window.setAttributes(wmlp);
        }
        setContentView(R.layout.im_common_dialog_layout);
        initView(builder);
        dialogOneClick = builder.dialogOneClick;
        dialogTwoClick = builder.dialogTwoClick;
    }

    private void initView(Builder builder) {
        TextView titleText = (TextView) findViewById(R.id.common_dialog_title);
        TextView bodyView = (TextView) findViewById(R.id.common_dialog_body);

        if (builder.showTitle) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(builder.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (builder.showBody) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(builder.body);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        // One button wins over two: if both flags are set, the two-button stub is never inflated.
        // If neither is set, no button row is inflated at all.
        if (builder.showOneButton) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_one_button_layout);
            // A ViewStub can inflate only once. This runs once per dialog, from the constructor.
            ViewGroup oneButtonLayout = (ViewGroup) stub.inflate();
            Button oneButton = (Button) oneButtonLayout
                    .findViewById(R.id.one_button);
            // A label that fails CommonUtil.isValid keeps the layout's default text.
            if (CommonUtil.isValid(builder.oneBtnStr)) {
                oneButton.setText(builder.oneBtnStr);
            }

            oneButton.setOnClickListener(this);

        } else if (builder.showTwoButton) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_two_button_layout);
            ViewGroup twoButtonLayout = (ViewGroup) stub.inflate();
            Button leftBtn = (Button) twoButtonLayout
                    .findViewById(R.id.common_dialog_left_btn);
            Button rightBtn = (Button) twoButtonLayout
                    .findViewById(R.id.common_dialog_right_btn);
            if (CommonUtil.isValid(builder.leftBtnStr)) {
                leftBtn.setText(builder.leftBtnStr);
            }

            if (CommonUtil.isValid(builder.rightBtnStr)) {
                rightBtn.setText(builder.rightBtnStr);
            }

            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
        }
    }

    /**
     * When a callback is set, the dialog is not dismissed here; the callback gets the dialog and
     * must dismiss it itself. With no callback, any button just dismisses.
     */
    @Override
    public void onClick(View v) {
        // The trace enter/exit pair brackets the whole handler. Every branch falls through to the
        // exit call, so an early return would leave it unpaired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.one_button) {
            if (null != dialogOneClick) {
                dialogOneClick.onClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.common_dialog_left_btn) {
            if (null != dialogTwoClick) {
                dialogTwoClick.onLeftClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.common_dialog_right_btn) {
            if (null != dialogTwoClick) {
                dialogTwoClick.onRightClick(this);
            } else {
                dismiss();
            }
        } else {
            // Only the three button ids are handled; any other view is logged and otherwise
            // ignored.
            Logger.w(TAG, "undefined value of switch/case,v.getId():" + v.getId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
