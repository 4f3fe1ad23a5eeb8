package com.elteVia.manager.server;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.elteVia.common.util.CommonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConversationManager {
    private static final String PUSHER = "admin";
    private static final String KEFU = "kefu";
    /**
     * Extra id prefixes to hide, on top of the fixed "admin" id and "kefu" prefix.
     */
    private static final Set<String> SKIP_PREFIX = new HashSet<>();

    public static void addSkipPrefix(String prefix) {
        SKIP_PREFIX.add(prefix);
    }

    public static void delSkipPrefix(String prefix) {
        SKIP_PREFIX.remove(prefix);
    }

    /**
     * Always returns a new map, empty when the SDK has no conversations.
     */
    public static Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> validConversations = new HashMap<>();

        Map<String, EMConversation> allConversations =
                EMClient.getInstance().chatManager().getAllConversations();
        if (CommonUtil.isValid(allConversations)) {
            for (String id : allConversations.keySet()) {
                if (!isSkipConversation(allConversations.get(id)))
                    validConversations.put(id, allConversations.get(id));
            }
        }
        return validConversations;
    }

    private static boolean isSkipConversation(EMConversation conversation) {
        // A null conversation is kept, not skipped.
        if (null == conversation) return false;
        if (isSkip(conversation.conversationId())) return true;
        // An empty conversation, or one with no last message, is judged by its id alone.
        if (conversation.getAllMsgCount() <= 0 || null == conversation.getLastMessage())
            return false;
        return isSkip(conversation.getLastMessage());
    }

    public static boolean isSkip(EMMessage message) {
        return isSkip(message.getFrom()) || isSkip(message.getTo());
    }

    public static boolean isSkip(String id) {
        // "admin" must match exactly, while "kefu" is a prefix, so "kefu01" is skipped too. A null
        // id is never skipped.
        if ((PUSHER.equals(id) || (null != id && id.startsWith(KEFU)))) return true;

        for (String prefix : SKIP_PREFIX) {
            if (null != id && id.startsWith(prefix)) return true;
        }
        return false;
    }
}
