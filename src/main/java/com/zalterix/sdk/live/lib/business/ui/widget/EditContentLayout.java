/*
 * Builds an input row in code: a field that takes the spare width and a confirm button, hidden
 * until show is called. Each show call reconfigures the same views and replaces the submit
 * listener. The panel never hides itself, so the caller calls hide after a submit.
 */
package com.zalterix.sdk.live.lib.business.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.lib.business.ui.listener.OnSubmitClickListener;
import com.zalterix.sdk.live.pull.R;

/**
 * The text editor that slides over a form: one field, with the item's placeholder and length
 * limit, and a submit button that hands the text to the listener.
 */
public class EditContentLayout extends LinearLayout {
    private final EditText editText;
    private final Button submitButton;

    public EditContentLayout(Context context) {
        this(context, null);
    }

    public EditContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.edit_content_text);
        submitButton = new Button(context);
        submitButton.setId(R.id.edit_content_submit);
        submitButton.setText(R.string.common_btn_confirm);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(submitButton);
        setVisibility(GONE);
    }

    public void show(String content, String placeHolder, int contentLimit, final OnSubmitClickListener listener) {
        // The length filter is set before the text, so setText already cuts the content to the
        // limit: content of 15 characters with a limit of 10 shows only its first 10.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentLimit)});
        editText.setHint(placeHolder);
        editText.setText(content);
        // The cursor goes after the text actually shown, which after the cut can be shorter than
        // content.
        editText.setSelection(editText.getText().length());
        submitButton.setOnClickListener(v -> listener.onSubmitClick(editText.getText().toString().trim()));
        setVisibility(VISIBLE);
        editText.requestFocus();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
