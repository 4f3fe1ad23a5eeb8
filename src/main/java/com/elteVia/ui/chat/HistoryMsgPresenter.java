/*
 * Fetches chat history for a time window ending now and imports it into the local Hyphenate store
 * in one batch. begin builds the window and sends a request with the owner's token. The callback
 * parses either a bare array or an object with a "datas" array, converts each entry with toMessage
 * and imports them all. The per-user flag is set only after an import with no exception. isRunning
 * keeps a second begin from starting while one is in flight, and onFinish clears it.
 */
package com.elteVia.ui.chat;

import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.MsgConstants;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Once per user on a new install: reads the chats of the last HISTORY_DAYS days from the IM
 * server and puts them into the device's Hyphenate store, then remembers that it did
 * ("is_install_before_<id>"). Each chat entry has from, to, chat_type ("chat" or "groupchat"),
 * timestamp (ms), content and the app's own ext type and body.
 */
public class HistoryMsgPresenter {

    private static final String TAG = HistoryMsgPresenter.class.getSimpleName();
    public static final int HISTORY_DAYS = 7;
    private static HistoryMsgPresenter instance;
    private boolean isRunning;

    public static synchronized HistoryMsgPresenter getInstance() {
        if (instance == null) {
            instance = new HistoryMsgPresenter();
        }
        return instance;
    }

    public synchronized void begin(final String userId) {
        if (isRunning) {
            return;
        }
        isRunning = true;
        Date end = new Date();
        // 7 days × 24 × 3600 × 1000 = 604,800,000 ms. The 24L makes the product a long from the
        // first multiplication.
        Date start = new Date(end.getTime() - HISTORY_DAYS * 24L * 3600 * 1000);
        RequestBody request = new RequestBody(1, NetConfig.getFetchHistoryMsg(start, end), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    String text = ((String) data).trim();
                    // Text such as [{...}] is parsed directly, and {"datas":[...]} uses that
                    // array. An object without "datas" yields null, which leads to an import of
                    // nothing, after which the flag is still set.
                    JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("datas");
                    List<EMMessage> messages = new ArrayList<>();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // One entry that is not an object throws out of the loop, so nothing
                            // at all is imported and the flag stays unset.
                            messages.add(toMessage(array.getJSONObject(i), userId));
                        }
                    }
                    EMClient.getInstance().chatManager().importMessages(messages);
                    PrefConfig.setBoolean("is_install_before_" + userId, true);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFinish() {
                isRunning = false;
            }
        });
        request.addCustomHeaders(NetConfig.SOURCE, Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }

    /**
     * An entry counts as sent when its sender equals userId, otherwise as received. Every entry
     * becomes a text message with SUCCESS status, carrying content as its text. A missing
     * timestamp falls back to the current time, and any chat_type other than groupchat (case
     * ignored) means a one-to-one chat.
     */
    static EMMessage toMessage(JSONObject json, String userId) {
        String from = json.optString("from", "");
        boolean sent = from.equals(userId);
        EMMessage message = sent ? EMMessage.createSendMessage(EMMessage.Type.TXT) : EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo(json.optString("to", ""));
        message.setChatType("groupchat".equalsIgnoreCase(json.optString("chat_type")) ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        message.setMsgTime(json.optLong("timestamp", System.currentTimeMillis()));
        message.setStatus(EMMessage.Status.SUCCESS);
        message.addBody(new EMTextMessageBody(json.optString("content", "")));
        // The app's type and body attributes are copied only when the type key is present, and the
        // body is kept as a string.
        if (json.has(MsgConstants.ATTR_TYPE)) {
            message.setAttribute(MsgConstants.ATTR_TYPE, json.optInt(MsgConstants.ATTR_TYPE));
            message.setAttribute(MsgConstants.ATTR_BODY, json.optString(MsgConstants.ATTR_BODY, ""));
        }
        return message;
    }
}
