package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务号新消息
 * <li>
 * 
 * <pre>
 * 服务号新消息消息格式：
 * {
 *    "to":[...],
 *    "chat":{
 *      "template":模板类型,
 *      "content":对象（含subject）或数组（元素含lint_content）
 *    }
 * }
 * </pre>
 * 
 * </li>
 */
public class AppAccountChatMessageV2 extends ConversationMessage implements Serializable {

	private int templateType = -1;
	private String contentForConversation = "";

	/**
	 * At most one of msgBodyJson and msgBodyJsonArray is set, depending on whether content is an
	 * object or an array.
	 */
	private JSONObject msgBodyJson = null;
	private JSONArray msgBodyJsonArray = null;

	public AppAccountChatMessageV2(JSONObject jsonPayLoad) {
		try {
			updatePayLoad(jsonPayLoad);
		} catch (JSONException e) {
			Logger.logException(e);
		}
	}

	/**
	 * 消息模板类型
	 */
	public int getAppAccountTemplateType() {
		return templateType;
	}

	/**
	 * 消息体的json对象
	 */
	public JSONObject getMsgBodyJson() {
		return msgBodyJson;
	}
	
	
	/**
	 * 消息体的json数组
	 */
	public JSONArray getMsgBodyJsonArray() {
		return msgBodyJsonArray;
	}
	
	
	public boolean isCanCopy() {
		return false;
	}

	public String getCopyContent() {
		return "";

	}

	@Override
	public String getContentForConversation() {
		try {
			// 是对象类型
			if (msgBodyJson != null) {
				// The object form shows subject and the array form shows the first element's
				// lint_content; a missing key or an empty array is logged and gives "".
				return msgBodyJson.getString("subject");

				// 数组格式
			} else if (msgBodyJsonArray != null) {
				return msgBodyJsonArray.getJSONObject(0).getString("lint_content");
			}

		} catch (Exception e) {
			Logger.logException(e);
		}

		return "";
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
		return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_APP_ACCOUNT_COMMON);
	}

	@Override
	public void setContentForConversation(String contentForConversation) {
		// The stored value is never read, because getContentForConversation always derives its
		// text from the body.
		this.contentForConversation = contentForConversation;
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {
		try {
			if (jsonPayLoad != null) {
				JSONObject jsonBody = (JSONObject) super.updatePayLoad(jsonPayLoad);

				if (jsonBody != null && !jsonBody.isNull("chat")) {
					JSONObject jsonChat = jsonBody.getJSONObject("chat");
					if (jsonChat != null && !jsonChat.isNull("content")) {
						// Content of any other type, such as a string, leaves both body fields
						// null.
						Object object = jsonChat.get("content");
						if (object instanceof JSONObject) {
							msgBodyJson = (JSONObject) object;
							
						} else if(object instanceof JSONArray) {
							msgBodyJsonArray = (JSONArray) object;
							
						}

					}

					if (jsonChat != null && !jsonChat.isNull("template")) {
						templateType = jsonChat.getInt("template");
					}
				}

			}
		} catch (JSONException e) {
			Logger.logException(e);
		}

		return jsonPayLoad;
	}

}
