package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 邀请消息消息未读数量更新
 */

public class EventInviteMsgUnreadCountUpdate extends EventBaseObj {

		/**
		 * Fast, so each unread-count change is posted without the one-second delay.
		 */
		@Override
		public int getType() {
			return EventBaseObj.TYPE_FAST;
		}

		@Override
		public String toString() {
			return EventInviteMsgUnreadCountUpdate.class.getSimpleName();
		}
}
