/*
 * Builds a one-row editor in code, with a phone field and a confirm button, hidden until show is
 * called. show fills the field and wires the button to the caller's listener, which gets the
 * trimmed text. hide only hides the row, so the text stays until the next show.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.lib.business.ui.listener.OnSubmitClickListener;
import com.zalterix.sdk.live.pull.R;

/**
 * The phone number editor of the collect form: a phone field of at most PHONE_LENGTH digits and
 * a submit button; the number's form is checked when the form is sent.
 */
public class InputPhoneLayout extends LinearLayout {
    private static final int PHONE_LENGTH = 11;

    private final EditText phoneText;
    private final Button submitButton;

    public InputPhoneLayout(Context context) {
        this(context, null);
    }

    public InputPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        phoneText = new EditText(context);
        phoneText.setId(R.id.input_phone_text);
        phoneText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The filter counts characters, not just digits, so 11 is the most that can be typed or
        // set by show; longer content is cut.
        phoneText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
        phoneText.setHint(R.string.live_pull_ui_phone_hint);
        submitButton = new Button(context);
        submitButton.setId(R.id.input_phone_submit);
        submitButton.setText(R.string.common_btn_confirm);
        // Zero width with weight 1 lets the field take all the width the button leaves.
        addView(phoneText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(submitButton);
        setVisibility(GONE);
    }

    public void show(String content, final OnSubmitClickListener listener) {
        phoneText.setText(content);
        // Each show replaces the previous click listener, so only the latest caller is told. The
        // listener must not be null, since the click calls it directly.
        submitButton.setOnClickListener(v -> listener.onSubmitClick(phoneText.getText().toString().trim()));
        setVisibility(VISIBLE);
        phoneText.requestFocus();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
