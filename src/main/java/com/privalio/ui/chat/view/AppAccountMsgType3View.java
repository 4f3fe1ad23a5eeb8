package com.privalio.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.privalio.R;

import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;

/**
 * Container that shows one of two sub-layouts depending on the message's template type.
 */
public class AppAccountMsgType3View extends AppAccountMsgBaseView {

    private AppAccountMsgType3Sub1View sub1View;
    private AppAccountMsgType3Sub2View sub2View;

    public AppAccountMsgType3View(Context context) {
        super(context);
    }

    public AppAccountMsgType3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppAccountMsgType3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        sub1View = (AppAccountMsgType3Sub1View) findViewById(R.id.sub_1_layout);
        sub2View = (AppAccountMsgType3Sub2View) findViewById(R.id.sub_2_layout);
        // The children are looked up in this view's layout, so their own view references are set
        // up from here.
        sub1View.initView();
        sub2View.initView();
    }

    private void prepare() {
        // Both children are hidden first so a reused view never keeps showing the sub-layout from
        // a previous message.
        sub1View.setVisibility(View.GONE);
        sub2View.setVisibility(View.GONE);
    }

    @Override
    public void updateView(ConversationMessage value) {
        AppAccountChatMessageV2 message = (AppAccountChatMessageV2) value;
        prepare();
        // A null message leaves both sub-layouts hidden.
        if (message != null) {
            // Template types 0 through 5 go to the first sub-layout; every other value, including
            // negatives, goes to the second.
            if ((message.getAppAccountTemplateType() >= 0 && message.getAppAccountTemplateType() <= 5)) {
                sub1View.setVisibility(View.VISIBLE);
                sub1View.updateView(message);
            } else {
                sub2View.setVisibility(View.VISIBLE);
                sub2View.updateView(message);
            }
        }
    }
}
