package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.common.AtLogic;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息<br/>
 * <p/>
 * 消息内容取自chat中的content字段
 */
public class ChatMessage extends ConversationMessage implements Serializable {
    // json key
    private static final String JSON_KEY_CHAT_CONTENT = "content";

    // 特殊字符处理
    private static final String REMAIN_KEY1 = "&mid";
    /**
     * A placeholder that protects "&mid" from being changed by Html.fromHtml; it must not appear
     * in real message text.
     */
    private static final String TEMP_KEY1 = "STARFISH_IM_KEY1";

    private String contentForConversation = "";

    /** 高亮消息内容 */
    private SpannableStringBuilder spannableStringBuilder = null;

    public ChatMessage(JSONObject jsonPayLoad) {
        try {
            updatePayLoad(jsonPayLoad);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public String getContentForConversation() {
        return contentForConversation;
    }

    @Override
    public void setContentForConversation(String contentForConversation) {
        this.contentForConversation = contentForConversation;
    }

    /**
     * 设置带有高亮的消息内容
     * 
     * @param value 高亮内容
     */
    public void setSpannableContent(SpannableStringBuilder value) {
        spannableStringBuilder = value;
    }

    /**
     * 获取带有高亮的消息内容
     * 
     * @return 高亮内容
     */
    public SpannableStringBuilder getSpannableContent() {
        return spannableStringBuilder;
    }

    @Override
    public boolean getIsImportant() {
        return true;
    }

    @Override
    public boolean isShowNotification() {
        return showNotificationFilter();
    }

    @Override
    public String getNotificationString() {
        // Assumes the source contact has already been resolved; if it is null this throws.
        return getSrcContact().getName() + ":" + getContentForConversation();
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {
        JSONObject jsonChat = null;

        if (jsonPayLoad != null) {
            try {
                JSONObject jsonBody = (JSONObject) super.updatePayLoad(jsonPayLoad);
                jsonChat = JSONUtil.getJSONObject(jsonBody, "chat");

                String content = JSONUtil.getString(jsonChat, JSON_KEY_CHAT_CONTENT);
                contentForConversation = processTextContent(content);

                setContentForConversation(contentForConversation);

            } catch (JSONException e) {
                Logger.logException(e);

            }
        }

        // Unlike the other messages, this returns the chat object rather than the payload, and it
        // is null when the payload is null.
        return jsonChat;
    }

    /**
     * 处理消息字符，经html解析后保留&mid等字符
     * 
     * @param content 原始消息内容
     * @return 处理后的内容
     */
    private String processTextContent(String content) {
        String value = "";

        if (content != null) {

            // 空格和换行转为html
            value = content.replaceAll(" ", "&nbsp;");
            // Newlines become <br>, because Html.fromHtml would otherwise fold them into spaces.
            value = value.replaceAll("\n", "<br>");

            // Hides "&mid" before parsing, or fromHtml could treat it as an entity.
            value = value.replaceAll(REMAIN_KEY1, TEMP_KEY1);
            value = Html.fromHtml(value).toString();

            // 还原空格和特殊字符
            value = value.replaceAll("\u00A0", " ");
            // Restored after parsing, so "a&midb" comes back unchanged.
            value = value.replaceAll(TEMP_KEY1, REMAIN_KEY1);

        }

        return value;
    }

    @Override
    public void process(Context context) {
        super.process(context);

        // Only messages that mention the current user update the conversation's last-at marker.
        if (AtLogic.getInstance().isAtMe(this)) {
            Job job = new Job() {
                @Override
                protected void run() {
                    String conversationKey = "";
                    // A one-to-one chat addressed to the owner is filed under the sender's key;
                    // all other messages go under the destination's key.
                    if (getDestType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() && getDestId() == Owner.getInstance().getId()) {
                        // 双人聊天的当前用户接收的消息
                        conversationKey = getSrcId() + "_" + getSrcType();

                    } else {
                        // 其他消息
                        conversationKey = getDestId() + "_" + getDestType();

                    }

                    Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
                    if (conversation != null) {
                        conversation.setLastAtMessageId(getId());
                        // Saved straight away under the message's scope org, so the marker
                        // survives a restart.
                        conversation.saveToDBNow(getScopeOrgId());
                    }
                }
            };

            MsgProcessThreadPool.submit(job);
        }
    }
}
