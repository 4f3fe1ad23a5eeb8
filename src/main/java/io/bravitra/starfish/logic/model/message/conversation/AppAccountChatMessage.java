package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务号消息
 * <li>
 * 
 * <pre>
 * 服务号消息格式：
 * {
 *    "to":[...],
 *    "chat":{
 * 	      "content":{"title":"标题", ...},
 *        "type":0
 *    }
 * }
 * </pre>
 * 
 * </li>
 */
public class AppAccountChatMessage extends ConversationMessage implements Serializable {

	private String contentForConversation = "";

	/**
	 * This is chat.content; it stays null when the payload has no content, and every getter then
	 * falls back.
	 */
	private JSONObject msgBodyJson = null;
	/**
	 * -1 means chat.type was absent; types 0, 1 and 2 are the only ones handled below.
	 */
	private int msgType = -1;

	public AppAccountChatMessage(JSONObject jsonPayLoad) {
		try {
			updatePayLoad(jsonPayLoad);
		} catch (JSONException e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * 消息类型
	 * 
	 * @return chat中的type字段，未设置时为-1
	 */
	public int getAppAccountMsgType() {
		return msgType;
	}
	
	public JSONObject getMsgBodyJson() {
		return msgBodyJson;
	}
	
	public boolean isCanCopy() {
		return false;
	}
	
	public String getCopyContent() {
		// Only type 2 has copy content, taken from meetingId; everything else gives "".
		if (this.msgType == 2) {
			try {
				if (msgBodyJson != null && !msgBodyJson.isNull("meetingId")) {
					return msgBodyJson.getString("meetingId");
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
		}

		return "";

	}

	@Override
	public String getContentForConversation() {
		try {
			// Types 0 to 2 prefer content.title; otherwise, or when title is missing, the stored
			// contentForConversation is returned.
			if (msgType == 0) {
				if (msgBodyJson != null && !msgBodyJson.isNull("title")) {
					return msgBodyJson.getString("title");
				}
				
			} else if (msgType == 1) {
				if (msgBodyJson != null && !msgBodyJson.isNull("title")) {
					return msgBodyJson.getString("title");
				}
				
			} else if (msgType == 2) {
				if (msgBodyJson != null && !msgBodyJson.isNull("title")) {
					return msgBodyJson.getString("title");
				}
				
			}

		} catch (Exception e) {
			Logger.logException(e);
		}

		return contentForConversation;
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
		if (this.msgType == 0) {
			return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_APP_ACCOUNT_TYPE0);

		} else if (this.msgType == 1) {
			return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_APP_ACCOUNT_TYPE1);

		} else if (this.msgType == 2) {
			return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_APP_ACCOUNT_TYPE2);
		}

		// An unknown type gives an empty notification string.
		return "";

	}

	@Override
	public void setContentForConversation(String contentForConversation) {
		this.contentForConversation = contentForConversation;
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {

		if (jsonPayLoad != null) {
			try {
				JSONObject jsonBody = (JSONObject) super.updatePayLoad(jsonPayLoad);

				// chat, content and type are each optional; whatever is missing keeps its default.
				if (jsonBody != null && !jsonBody.isNull("chat")) {
					JSONObject jsonChat = jsonBody.getJSONObject("chat");
					
					if (jsonChat != null && !jsonChat.isNull("content")) {
						msgBodyJson = jsonChat.getJSONObject("content");

					}

					if (jsonChat != null && !jsonChat.isNull("type")) {
						msgType = jsonChat.getInt("type");
					}

				}
			} catch (JSONException e) {
				Logger.logException(e);
			}
		}

		return jsonPayLoad;
	}

}
