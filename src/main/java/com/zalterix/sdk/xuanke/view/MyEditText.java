package com.zalterix.sdk.xuanke.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 自定义 有清除按钮的 EditText
 */
public class MyEditText extends EditText {
    private final String tag = "MyEditText";
    private Rect bounds;
    private Drawable clearDrawable;
    private boolean clearEnabled = true;


    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        updateClearIcon();
        this.addTextChangedListener(new ClearTextWatcher(this));
    }

    /**
     * Shows the clear icon only while there is text; an empty field shows no compound drawables at
     * all.
     */
    private void updateClearIcon() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    /**
     * 设置是否允许点击清除图标清空内容
     * @param clearIconEnabled
     */
    public final void setClearEnabled(boolean clearIconEnabled) {
        this.clearEnabled = clearIconEnabled;
    }

    final class ClearTextWatcher implements TextWatcher {
        ClearTextWatcher(MyEditText editText) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Re-applies the current flag and shows or hides the clear icon for the new text.
            MyEditText.this.setClearEnabled(clearEnabled);
            MyEditText.this.updateClearIcon();
        }
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!this.hasFocus() || this.getText().toString().length() == 0) {
            this.setCompoundDrawables(null, null, null, null);
        } else {
            this.setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (clearEnabled && null != clearDrawable) {
            int curAction = event.getAction();
            switch (curAction) {
                case MotionEvent.ACTION_UP:
                    // Worked example: drawable width 40 and getWidth() 1000 mean a lift at x above
                    // 880 clears the text.
                    bounds = clearDrawable.getBounds();
                    int rightEdge = (int) event.getX();
                    int drawableWidth = bounds.width();
                    if (rightEdge > (getWidth() - drawableWidth * 3)) {
                        this.setText("");
                        // Turning the lift into a cancel before super runs keeps the tap that
                        // cleared the text from counting as a click.
                        event.setAction(0x00000003);//取消事件传递
                    }
                    break;
                default:
                    break;
            }
        }


        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            clearDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
