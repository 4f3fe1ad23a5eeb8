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
        faceButton = new Button(context);
        faceButton.setText(":)");
        addView(faceButton);
        moreButton = new Button(context);
        moreButton.setText("+");
        addView(moreButton);
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        addView(sendButton);
    }

    public EditText getEditText() {
        return editText;
    }
}
