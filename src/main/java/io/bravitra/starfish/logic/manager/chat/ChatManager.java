package io.bravitra.starfish.logic.manager.chat;

import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.LocationShareMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;

/**
 * Sends a message using the code path for its numeric type; any type not listed here is dropped
 * without calling the callback.
 */
public class ChatManager {
    public static void sendMessage(String conversationKey, ConversationMessage message, AsyncCallback callback) {
        // Each case casts to the subclass for that type, so a message whose type and class
        // disagree throws ClassCastException.
        switch (message.getType()) {
            case Message.MESSAGE_TYPE_TEXT_CHAT_CREATED: // text
                MessageManager.sendTextMessage(conversationKey, (ChatMessage)message, callback);
                break;
            case Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED: // media: image, audio or file
                MediaMessage mediaMessage = (MediaMessage)message;
                if (mediaMessage.isImageMessage()) {
                    MessageManager.sendImageChat(conversationKey, mediaMessage, callback);
                } else if (mediaMessage.isAudioMessage()) {
                    MessageManager.sendAudioChat(conversationKey, mediaMessage, callback);
                } else {
                    // Media that is neither image nor audio is sent as a file.
                    MessageManager.sendFileChat(conversationKey, mediaMessage, callback);
                }
                break;
            case Message.MESSAGE_TYPE_LOCATION_SHARE: // shared location
                MessageManager.sendLocationChat(conversationKey, (LocationShareMessage)message, callback);
                break;
            case Message.MESSAGE_TYPE_WEB_PAGE_CREATED: // web page
                MessageManager.sendWebPaperMessage(conversationKey, (WebPageMessage)message, callback);
                break;
            case Message.MESSAGE_TYPE_READ_RECEIPT_SEQ: // feedback
                MessageManager.sendFeedbackTextMessage(conversationKey, (FeedbackChatMessage)message, callback);
                break;
        }
    }
}
