package io.bravitra.starfish.logic.model.message.base;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.message.app.AppAccountJoinedMessage;
import io.bravitra.starfish.logic.model.message.common.ClientRefreshDataMessage;
import io.bravitra.starfish.logic.model.message.conversation.AnnouncementClearMessage;
import io.bravitra.starfish.logic.model.message.conversation.AnnouncementMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.ConversaionMessagesDeleteMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ConversationCreateMessage;
import io.bravitra.starfish.logic.model.message.conversation.ConversationDeleteMessage;
import io.bravitra.starfish.logic.model.message.conversation.ConversationDeleteMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ConversationMessagesReadMessage;
import io.bravitra.starfish.logic.model.message.conversation.ConversationUpdateMessage;
import io.bravitra.starfish.logic.model.message.conversation.ConversationUpdateMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.DepartmentDisBandedMessage;
import io.bravitra.starfish.logic.model.message.conversation.DepartmentMemberLeftMessage;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.GroupDisbandedMessage;
import io.bravitra.starfish.logic.model.message.conversation.GroupMemberLeftMessage;
import io.bravitra.starfish.logic.model.message.conversation.LocationShareMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.MessageForbiddenMessage;
import io.bravitra.starfish.logic.model.message.conversation.MessageUpdateMessage;
import io.bravitra.starfish.logic.model.message.conversation.ReadReceiptAckMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebShareMessage;
import io.bravitra.starfish.logic.model.message.department.DepartmentAdminUpdateMessage;
import io.bravitra.starfish.logic.model.message.department.DepartmentCreateMessage;
import io.bravitra.starfish.logic.model.message.department.DepartmentCreateMessageV2;
import io.bravitra.starfish.logic.model.message.department.DepartmentMemberJoinMessage;
import io.bravitra.starfish.logic.model.message.department.DepartmentMovedMessage;
import io.bravitra.starfish.logic.model.message.department.DepartmentUpdateMessage;
import io.bravitra.starfish.logic.model.message.department.MemberDepartmentUpdateMessage;
import io.bravitra.starfish.logic.model.message.department.MembersDepartmentMovedMessage;
import io.bravitra.starfish.logic.model.message.department.MembersDepartmentUpdateMessageV2;
import io.bravitra.starfish.logic.model.message.group.GroupCreateMessage;
import io.bravitra.starfish.logic.model.message.group.GroupMemberJoinMessage;
import io.bravitra.starfish.logic.model.message.group.GroupUpdateMessage;
import io.bravitra.starfish.logic.model.message.member.OrgMemberJoinMessage;
import io.bravitra.starfish.logic.model.message.member.OrgMemberJoinMessageV2;
import io.bravitra.starfish.logic.model.message.member.OrgMemberLeftMessage;
import io.bravitra.starfish.logic.model.message.member.OrgMemberLeftMessageV2;
import io.bravitra.starfish.logic.model.message.member.OrgMemberUpdateMessage;
import io.bravitra.starfish.logic.model.message.member.OrgMemberUpdateMessageV2;
import io.bravitra.starfish.logic.model.message.org.OrgAdminUpdateMessage;
import io.bravitra.starfish.logic.model.message.org.OrgCreateMessage;
import io.bravitra.starfish.logic.model.message.org.OrgUpdateMessage;
import io.bravitra.starfish.logic.model.message.user.OwnerOfflineMessage;
import io.bravitra.starfish.logic.model.message.user.UserOnOfflineMessage;
import io.bravitra.starfish.logic.model.message.user.UserUpdateMessage;
import io.bravitra.starfish.logic.model.message.user.UserUpdateMessageV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the numeric type of a pushed JSON event to the concrete Message subclass that handles it.
 */
public class MessageFactory {
	public MessageFactory(){

	}

	/**
	 * Reads the type from the payload itself; if the payload is null or the type is missing or not
	 * an int, it logs the problem and returns null.
	 */
	public static Message produceMessage(JSONObject jsonMessage){
		if(jsonMessage != null) {
			try {
				return produceMessage(jsonMessage.getInt(Message.JSON_KEY_TYPE), jsonMessage);
			} catch (JSONException e) {
				Logger.logException(e);
			}
		}

		return null;
	}
	
	/**
	 * Returns null for a null payload, for any type not listed below, and for a password change
	 * message, which is recognised but deliberately produces no message object. A caller must
	 * therefore check for null before calling process.
	 */
	public static Message produceMessage(int type, JSONObject payLoad){
		Message message = null;
		if(payLoad != null) {
			switch (type) {
				// Each case constructs its subclass from the full envelope; the constructors pull
				// out the body themselves. Most cases put break after the closing brace of the
				// block, which still ends the case.
				case Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED: {
					// 新创建的媒体消息
					message = new MediaMessage(payLoad);
				}
				break;
                
                case Message.MESSAGE_TYPE_APP_ACCOUNT_CHAT_MESSAGE: {
                    //新创建的机器人消息
                    message = new AppAccountChatMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_APP_ACCOUNT_CHAT_MESSAGE_V2: {
                    //新创建的机器人消息 V2版本
                    message = new AppAccountChatMessageV2(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_WEB_PAGE_CREATED: {
                    //新创建的web消息
                    message = new WebPageMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_WEB_SHARE_CREATE: {
                    //新创建的web消息
                    message = new WebShareMessage(payLoad);
                }
                break;
				
				// In these two cases the break sits inside the block instead; the behaviour is the
				// same.
				case Message.MESSAGE_TYPE_USER_UPDATED: {
					message = new UserUpdateMessage(payLoad);
					break;
				}

				case Message.MESSAGE_TYPE_USER_UPDATED_V2: {
					message = new UserUpdateMessageV2(payLoad);
					break;
				}

                case Message.MESSAGE_TYPE_CONVERSATION_CREATED: {
                    message = new ConversationCreateMessage(payLoad);
                }
				break;
                
                case Message.MESSAGE_TYPE_ORG_CREATED: {
                    //新创建的机构
                    message = new OrgCreateMessage(payLoad);
                }
                break;
                    
                case Message.MESSAGE_TYPE_ORG_UPDATED: {
                    //更新的机构
                    message = new OrgUpdateMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_GROUP_CREATED: {
                    //新创建的群
                    message = new GroupCreateMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_GROUP_UPDATED: {
                    //更新的群
                    message = new GroupUpdateMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_ORG_MEMBER_JOINED: {
                    //新加入的成员
                    message = new OrgMemberJoinMessage(payLoad);
                }
                break;
                case Message.MESSAGE_TYPE_ORG_MEMBER_JOINED_V2: {
                    message = new OrgMemberJoinMessageV2(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_ORG_MEMBER_LEFT: {
                    //离开的成员
                    message = new OrgMemberLeftMessage(payLoad);
                }
                break;
                case Message.MESSAGE_TYPE_ORG_MEMBER_LEFT_V2: {
                    //离开的成员
                    message = new OrgMemberLeftMessageV2(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_GROUP_MEMBER_JOINED: {
                    //加入的组会话成员
                    message = new GroupMemberJoinMessage(payLoad);
                }
                break;
                    
                case Message.MESSAGE_TYPE_GROUP_MEMBER_LEFT: {
                    //离开的组会话成员
                    message = new GroupMemberLeftMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_CONVERSATION_UPDATED: {
                    //更新的会话
                    message = new ConversationUpdateMessage(payLoad);
                }
                break;
                
                case Message.MESSAGE_TYPE_GROUP_DISBANDED: {
                    //解散的群
                    message = new GroupDisbandedMessage(payLoad);
                }
                break;
					case Message.MESSAGE_TYPE_CONVERSATION_DELETE: {
						//删除的会话
						message = new ConversationDeleteMessage(payLoad);
					}
					break;

				case Message.MESSAGE_TYPE_CONVERSATION_UPDATED_V2: {
					// new conversation update
					message = new ConversationUpdateMessageV2(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_CONVERSATION_MESSAGES_DELETED_V2: {
					message = new ConversaionMessagesDeleteMessageV2(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_CONVERSATION_DELETE_V2: {
					//删除的会话
					message = new ConversationDeleteMessageV2(payLoad);
				}
				break;
                    
                case Message.MESSAGE_TYPE_READ_RECEIPT_ACK: {
					message = new ReadReceiptAckMessage(payLoad);
                }
                break;

				case Message.MESSAGE_TYPE_LOCATION_SHARE: {
					message = new LocationShareMessage(payLoad);
				}
				break;

				case Message.MESSAGE_CONVERSATION_MESSAGES_READ:{
					message = new ConversationMessagesReadMessage(payLoad);
				}
				break;

				// The read receipt seq code is mapped to FeedbackChatMessage, not to a read
				// receipt class; only the ack code uses ReadReceiptAckMessage.
				case Message.MESSAGE_TYPE_READ_RECEIPT_SEQ: {
					//反馈消息
					message = new FeedbackChatMessage(payLoad);
				}
				break;
				case Message.MESSAGE_TYPE_TEXT_CHAT_CREATED: {
					//文本消息
					message = new ChatMessage(payLoad);
				}
				break;

				case Message.TYPE_DEPARTMENT_CREATED: {
					//创建的组织
					message = new DepartmentCreateMessage(payLoad);
				}
				break;
				case Message.MESSAGE_TYPE_DEPARTMENT_CREATED_V2: {
					//创建的组织
					message = new DepartmentCreateMessageV2(payLoad);
				}
				break;

				case Message.TYPE_DEPARTMENT_UPDATED: {
					//更新的部门
					message = new DepartmentUpdateMessage(payLoad);
				}
				break;

				case Message.TYPE_DEPARTMENT_DISBANDED: {
					//解散的部门
					message = new DepartmentDisBandedMessage(payLoad);
				}
				break;

				case Message.TYPE_DEPARTMENT_MEMBER_JOINED: {
					//加入的部门成员
					message = new DepartmentMemberJoinMessage(payLoad);
				}
				break;

				case Message.TYPE_DEPARTMENT_MEMBER_LEFT: {
					//离开的部门成员
					message = new DepartmentMemberLeftMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MESSAGE_UPDATE: {
					//消息更新
					message = new MessageUpdateMessage(payLoad);
				}
				break;

				// Online and offline share one class, which tells them apart by the type set after
				// the switch.
				case Message.MESSAGE_TYPE_USER_ONLINE:
				case Message.MESSAGE_TYPE_USER_OFFLINE: {
					message = new UserOnOfflineMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_OFFLINE: {
					message = new OwnerOfflineMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MEMBER_DEPARTMENT_UPDATE: {
					//org member update
					message = new MemberDepartmentUpdateMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MEMBER_DEPARTMENT_UPDATE_V2: {
					//org member update
					message = new MembersDepartmentUpdateMessageV2(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_DEPARTMENT_MOVED: {
					//department moved
					message = new DepartmentMovedMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_ORG_MEMBER_UPDATED: {
					message = new OrgMemberUpdateMessage(payLoad);
				}
				break;
				case Message.MESSAGE_TYPE_ORG_MEMBER_UPDATED_V2: {
					message = new OrgMemberUpdateMessageV2(payLoad);
				}
				break;
				// Recognised so that it does not fall into the unknown-type path, but it
				// intentionally yields no message.
				case Message.MESSAGE_TYPE_USER_SELF_PASSWORD_CHANGED: {
					message = null;
				}
				break;

				case Message.MESSAGE_TYPE_CLIENT_REFRESH_DATA: {
					message = new ClientRefreshDataMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_DEPARTMENT_ADMIN_UPDATE: {
					message = new DepartmentAdminUpdateMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_GLOBAL_ADMIN_UPDATE: {
					message = new OrgAdminUpdateMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MESSAGE_FORBIDDEN: {
					message = new MessageForbiddenMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_USER_MOVED: {
					message = new MembersDepartmentMovedMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MESSAGE_ANNOUNCEMENT: {
					message = new AnnouncementMessage(payLoad);
				}
				break;

				case Message.MESSAGE_TYPE_MESSAGE_CLEAR_ANNOUNCEMENT: {
					message = new AnnouncementClearMessage(payLoad);
				}
				break;

				// This last case has no break; nothing follows it in the switch, so that is
				// harmless, but any new case added below it would need one.
				case Message.MESSAGE_TYPE_APP_ACCOUNT_JOINED_V2:{
					message = new AppAccountJoinedMessage(payLoad);
				}
			}
		}

		// The type passed in overrides whatever updatePayLoad read from the payload, so the
		// dispatched type is always the one reported by getType, even when the caller gives a type
		// that differs from the payload's own.
		if(null != message){
			message.setType(type);
		}

		return message;
	}
}
