/*
 * Builds one message from shared content and sends it to a contact through the Hyphenate chat
 * manager. The contact key gives both the recipient id and whether it is a group chat. Type 1
 * makes an image message from the file path, and type 2 makes a web page message from the JSON.
 * Every message sent shares one status callback, which reports success or failure to the view.
 */
package com.elteVia.ui.contact;

import com.elteVia.manager.server.MessageManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.message.WebPageMessage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import io.bravitra.starfish.common.log.Logger;

import org.json.JSONObject;

/**
 * Shares something from outside the chat with one contact (key from Contact): type 1 a picture
 * (content: its file path), type 2 a web page (content: JSON with title, summary, img, url and
 * extra). The view hears whether the message went out.
 */
public class ChooseToSharePresenter {

    public interface IViewListener {
        void showSendSuccess();

        void showSendFailed();
    }

    private IViewListener viewListener;

    /**
     * One callback serves all sends, so when several messages are in flight the view cannot tell
     * which one a result belongs to.
     */
    private final EMCallBack sendCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (viewListener != null) {
                viewListener.showSendSuccess();
            }
        }

        @Override
        public void onError(int code, String error) {
            Logger.w("ChooseToSharePresenter", "send failed, code:" + code + ", " + error);
            if (viewListener != null) {
                viewListener.showSendFailed();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    public ChooseToSharePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void tryToSendMessage(int type, String content, String contactKey) {
        String to = Contact.getIDFromKey(contactKey);
        EMMessage.ChatType chatType = Contact.getTypeFromKey(contactKey) == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()
                ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
        EMMessage message = null;
        try {
            if (type == 1) {
                // false asks for the compressed picture rather than the original file. The chat
                // type is set afterwards because this factory takes only the recipient.
                message = EMMessage.createImageSendMessage(content, false, to);
                message.setChatType(chatType);
            } else if (type == 2) {
                // Content that is not JSON throws here. The exception is logged and ends in
                // showSendFailed below.
                JSONObject json = new JSONObject(content);
                message = new WebPageMessage()
                        .setTitle(json.optString("title"))
                        .setSummary(json.optString("summary"))
                        .setImgUrl(json.optString("img"))
                        .setUrl(json.optString("url"))
                        .setExtra(json.optJSONObject("extra"))
                        .createMsg(to, chatType);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (message == null) {
            // An unknown type does nothing at all: no message is sent and no failure is shown.
            if (viewListener != null && (type == 1 || type == 2)) {
                viewListener.showSendFailed();
            }
            return;
        }
        message.setMessageStatusCallback(sendCallBack);
        MessageManager.onMessageSend(message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void onDestroy() {
        viewListener = null;
    }
}
