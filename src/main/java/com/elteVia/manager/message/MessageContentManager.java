package com.elteVia.manager.message;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.elteVia.model.message.TemplateMessage;

public class MessageContentManager {
    private MessageContentManager() {}

    // 从消息中提取出文本内容
    public static String getTextMessageContent(EMMessage message) {
        // A null message yields an empty string.
        if (null == message) return "";
        if (TemplateMessage.isMe(message)) {
            int type = TemplateMessage.getTemplateType(message);
            if (type == 9) {
                return TemplateMessage.getTemplateShowText(message);
            }
        }
        // Anything other than a type-9 template must carry a text body, or this cast fails.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
