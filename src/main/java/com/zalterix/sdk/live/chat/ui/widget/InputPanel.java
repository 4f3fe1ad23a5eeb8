/*
 * The chat input bar, built in code: a weighted EditText, a question CheckBox that starts hidden,
 * and a send Button. A click runs send, which picks onSendQuestionClick or onSendClick on the
 * listener from setPanelListener and then empties the field. The host sets the length limit, shows
 * the question box, and opens or closes the keyboard through the remaining methods.
 */
package com.zalterix.sdk.live.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.pull.R;

/**
 * The chat input of the live room: a text field, a "question" box and a send button. Sending hands
 * the text to the listener, as a question when the box is ticked, and empties the field.
 */
public class InputPanel extends LinearLayout {

    public interface InputPanelListener {
        void onSendClick(String content);

        void onSendQuestionClick(String question);
    }

    private final EditText editText;
    private final CheckBox questionBox;
    /**
     * Null until setPanelListener is called; while it is null, send only clears the field.
     */
    private InputPanelListener panelListener;

    public InputPanel(Context context) {
        this(context, null);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE); // the words typed show dark on it, not on the dark player
        editText = new EditText(context);
        // The ids from R give each view a stable identity, which Android needs to save and restore
        // the view's state, such as the typed text.
        editText.setId(R.id.live_input_edit);
        questionBox = new CheckBox(context);
        questionBox.setId(R.id.live_input_question);
        questionBox.setText(R.string.live_input_question);
        // While the box is hidden, send treats it as unticked, whatever its checked state.
        questionBox.setVisibility(GONE);
        Button sendButton = new Button(context);
        sendButton.setId(R.id.live_input_send);
        sendButton.setText(R.string.live_input_send);
        // Width 0 with weight 1 lets the field take all the width the box and the button leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(questionBox);
        addView(sendButton);
        sendButton.setOnClickListener(v -> send());
    }

    private void send() {
        // The text goes out as typed, with no trimming or empty check, so an empty field sends "".
        String text = editText.getText().toString();
        if (panelListener != null) {
            // Visibility is checked first, so a box that is ticked and then hidden still sends
            // plain text.
            if (questionBox.getVisibility() == VISIBLE && questionBox.isChecked()) {
                panelListener.onSendQuestionClick(text);
            } else {
                panelListener.onSendClick(text);
            }
        }
        // Runs even without a listener, so the typed text is cleared either way.
        editText.setText("");
    }

    public void setPanelListener(InputPanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * Replaces every filter on the field with a single length filter, so typing past maxLength
     * characters is dropped.
     */
    public void setInputMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setQuestionViewVisibility(boolean visible) {
        questionBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSoftInput() {
        // Focus comes first because the input method manager shows the keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Back closes the keyboard; the caller decides whether the panel goes too. */
    public void onBackAction() {
        // Uses the field's window token, so the keyboard closes only for this panel's window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
