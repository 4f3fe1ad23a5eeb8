package io.bravitra.starfish.logic.model.message.user;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOnlineStatus;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户上下线消息
 */
@NBSInstrumented
public class UserOnOfflineMessage extends Message {

	private final String TAG = UserOnOfflineMessage.class.getSimpleName();

	private transient JSONObject payloadJson = null;

	public UserOnOfflineMessage(JSONObject jsonPayLoad) {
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
		// Messages created before the library started are ignored, so replayed history does not
		// overwrite current presence.
		if (getCreateAt() >= IMLibManager.getStartTime()) {
			if (payloadJson != null) {
				try {
					// message type 45 means the user went online
					boolean onLine = (getType() == MESSAGE_TYPE_USER_ONLINE);
					long userId = payloadJson.getLong("user_id");
					// Only users already in memory are updated; unknown users are skipped without
					// a lookup elsewhere.
					User user = UserPool.getInstance().getUserByIdFromMemory(
							userId);
					if (user != null) {
						Gson gson = new GsonBuilder().create();
						JSONObject jsonObject = payloadJson.getJSONObject("agent");

						String jsonObjectString = NBSJSONObjectInstrumentation.toString( jsonObject);
						AgentInfo newAgentInfo = NBSGsonInstrumentation.fromJson(gson, jsonObjectString, AgentInfo.class);

						if (newAgentInfo != null) {
							if (user != null) {
								// A new agent is appended only if no agent with the same key,
								// ignoring case, is listed, so repeated online messages do not
								// duplicate it.
								if (onLine) {
									newAgentInfo.setOnline(1);
									user.setOnline(true);
									// With a null agent list the user is marked online but the
									// agent is not recorded.
									if (user.getAgentList() != null) {
										boolean existBefore = false;
										for (AgentInfo item : user
												.getAgentList()) {
											if (item.getKey().equalsIgnoreCase(
													newAgentInfo.getKey())) {
												existBefore = true;
												break;
											}
										}
										if (!existBefore) {
											user.getAgentList().add(
													newAgentInfo);
										}
									}
								} else {
									if (user.getAgentList() != null) {
										// Offline rebuilds the list without every agent whose key
										// matches; the user counts as offline only once no agents
										// remain.
										ArrayList<AgentInfo> newAgentList = new ArrayList<AgentInfo>();
										for (AgentInfo item : user
												.getAgentList()) {
											if (!item.getKey().equalsIgnoreCase(
													newAgentInfo.getKey())) {
												newAgentList.add(item);
											}
										}
										user.setAgentList(newAgentList);
										if (newAgentList.size() <= 0) {
											user.setOnline(false);
										}
									}
								}
								EventDelegate
										.sendEventMsg(new EventUserOnlineStatus(
												userId));
							}
							// The owner's own presence change also raises a separate owner event
							// and logs the agent details.
							if (userId == Owner.getInstance().getId()) {
								Logger.w(TAG, "key:" + newAgentInfo.getKey()
										+ ", desc:" + newAgentInfo.getDesc()
										+ ", type:" + newAgentInfo.getType());
								EventDelegate
								.sendEventMsg(new EventOwnerOnlineStatus());
							}
						}
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
	}

}
