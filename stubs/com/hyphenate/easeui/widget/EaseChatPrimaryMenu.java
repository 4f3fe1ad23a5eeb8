package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/*
 * Stand-in for EaseUI's EaseChatPrimaryMenu (the Hyphenate UI kit, which no registry here
 * serves): the line where a text is typed, with the buttons for the emoticons, the extend menu
 * and sending.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    final Button faceButton;
    final Button moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        faceButton = button(context, ":)");
        moreButton = button(context, "+");
        sendButton = button(context, "Send");
    }

    /** A button as wide as its word, so the text box keeps the rest of the line. */
    private Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public EditText getEditText() {
        return editText;
    }
}
