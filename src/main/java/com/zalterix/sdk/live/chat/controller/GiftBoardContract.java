/*
 * Callback interfaces for the gift board's owner. GiftBoardManager holds one of each through its
 * setters and drops both in clear.
 */
package com.zalterix.sdk.live.chat.controller;

import com.zalterix.sdk.live.chat.model.GiftModel;

/**
 * What the gift board tells its owner: a gift being sent, and a tap on its bind prompt.
 */
public interface GiftBoardContract {

    interface OnStateListener {
        void onSendBegin(String giftId);

        void onSendComplete(GiftModel giftModel, int giftCount);
    }

    interface OnBindClickListener {
        /** @param bindType 1: WeChat, 2: phone */
        void onBindClick(int bindType);
    }
}
