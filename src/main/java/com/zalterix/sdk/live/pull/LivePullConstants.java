package com.zalterix.sdk.live.pull;

/**
 * Description 常量类
 */
public class LivePullConstants {


	/**
	 * These strings are Intent extra keys; sender and receiver must use the same value, so
	 * changing one breaks reading extras put by other code.
	 */
	public static final String INTENT_EXTRA_DATA_FROM_LOCAL = "dataFromLocal"; // 是否是本地拼接参数

	public static final String INTENT_EXTRA_LIVE_ROOM = "liveRoom"; // 直播间信息key
	public static final String INTENT_EXTRA_LIVE_USER = "liveUser"; // 用户信息key


	public static final String INTENT_EXTRA_FROM_LOGIN = "fromLogin"; // 是否是未登录情况所到出直播
	public static final String INTENT_EXTRA_FROM_PROLINE = "fromProLine"; // 是否是内部跳出
	public static final String INTENT_EXTRA_FROM_LINK = "fromLink"; // 是否是通过链接进入
	public static final String INTENT_EXTRA_LOGIN_NAME = "loginName"; // 账号名称
	public static final String INTENT_EXTRA_ROOM_CODE = "roomCode"; // 房间号接收对象key
	public static final String INTENT_EXTRA_ROOM_PLAY_PWD = "roomPlayPwd"; // 房间密码接收对象key
	public static final String INTENT_EXTRA_USER_POINT= "userPoint"; // 用户积分
	public static final String INTENT_EXTRA_USER_AVATAR= "userAvatar"; // 用户头像
	public static final String INTENT_EXTRA_CLEAN_ROOM_INFO= "cleanUserInfo"; // 清除用户信息

	public static final String INTENT_EXTRA_WEB_LINK = "webLink"; // 网页链接key
	public static final String INTENT_EXTRA_USER_LJCODE = "userLjCode"; // 用户领教号
	public static final String INTENT_EXTRA_USER_NAME = "userName"; // 用户名字
	public static final String INTENT_EXTRA_USER_ID = "userId"; // 用户id

	public static final String INTENT_EXTRA_SESSION_NAME = "sessionName"; // 直播名称

	public static final String INTENT_EXTRA_EDIT_USER_NAME = "canEditUserName"; // 用户是否可以修改昵称


	// sp key
	public static final String SP_PULL_ROOM_CODE = "spPullRoomCode"; // 房间号key
	/**
	 * Changing either preference key value leaves whatever was saved under the old key unreadable.
	 */
	public static final String SP_PULL_NICK_NAME = "spPullNickName"; // 昵称key

	public static class GiftConstants {
		/**
		 * Same string as Bind.GIVEN_POINTS, so both constants name the same entry.
		 */
		public static final String GIVEN_POINTS = "GIVEN_POINTS";

		/**
		 * Request code for the phone-binding request; it must stay distinct from other request
		 * codes handled in the same place.
		 */
		public static final int REQUEST_PHONE_BIND = 1000; // 绑定手机号


	}

	public static class Preference {
		public static final String KEY_IS_LOGIN = "KEY_IS_LOGIN";

		public static final String KEY_PHONE = "KEY_PHONE";
		public static final String KEY_LAST_COLLECT_NOTIFY_ID = "KEY_LAST_COLLECT_NOTIFY_ID";
		public static final String KEY_EMAIL ="KEY_EMAIL";
	}

	public static class Bind {// 绑定积分值
		public static final String GIVEN_POINTS = "GIVEN_POINTS";

	}

}
