package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationMessagesDelete;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除整个会话消息消息
 * <p/>
 * payload中的conversation包含peer_type和peer_id
 */
public class ConversaionMessagesDeleteMessageV2 extends Message {

	private transient JSONObject payloadJson = null;

	public ConversaionMessagesDeleteMessageV2(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) {
		try {
			payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
		} catch (JSONException | ArrayIndexOutOfBoundsException e) {
			Logger.logException(e);
		}

		return jsonPayLoad;
	}

	@Override
	public void process(Context context) {
		// 消息属于当前组织
		if (this.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
			Job job = new Job() {
				@Override
				protected void run() {

					try {
						// payloadJson may be null if parsing failed; the resulting exception is
						// caught below and logged.
						JSONObject jsonConversation = payloadJson.getJSONObject("conversation");

						if (jsonConversation != null) {
							// The -1 defaults mark a missing field; isValid is expected to reject
							// them, so no deletion happens without both ids.
							int peerType = -1;
							long peerID = -1;

							if (!jsonConversation.isNull("peer_type")) {
								peerType = jsonConversation.getInt("peer_type");
							}

							if (!jsonConversation.isNull("peer_id")) {
								peerID = jsonConversation.getLong("peer_id");
							}

							if (CommonUtil.isValid(peerType) && CommonUtil.isValid(peerID)) {
								String conversationKey = Contact.getContactKey(peerID, peerType);

								// 内存消息池中
								ConversationMessagePool.getInstance().removeMessage(conversationKey);

								Conversation conversation = ConversationPool.getInstance()
										.getConversationByKey(conversationKey);
								if (conversation != null) {
									conversation.clearUnreadCount();
								}
								
                                // 发送全局事件
                                EventDelegate.sendEventMsg(new EventConversationMessagesDelete(1));

							}
						}

					} catch (Exception e) {
						Logger.logException(e);
					}
				}
			};

			MsgProcessThreadPool.submit(job);
		}
	}
}
