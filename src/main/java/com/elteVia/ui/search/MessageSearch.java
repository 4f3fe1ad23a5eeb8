package com.elteVia.ui.search;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text search in the messages kept on the device: a text message matches when its text holds
 * the search words, letter case aside. Newest first.
 */
final class MessageSearch {

    private MessageSearch() {
    }

    static boolean matches(EMMessage message, String text) {
        if (message.getType() != EMMessage.Type.TXT || !(message.getBody() instanceof EMTextMessageBody)) {
            return false;
        }
        String content = ((EMTextMessageBody) message.getBody()).getMessage();
        return content != null && content.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    static List<EMMessage> search(EMConversation conversation, String text) {
        List<EMMessage> result = new ArrayList<>();
        if (conversation == null || text == null || text.trim().isEmpty()) {
            return result;
        }
        List<EMMessage> all = conversation.getAllMessages();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (matches(all.get(i), text.trim())) {
                result.add(all.get(i));
            }
        }
        return result;
    }
}
