package io.bravitra.starfish.logic.model.message.user;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOffline;
import io.bravitra.starfish.logic.model.message.base.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a notice that this account was taken offline; it reacts only when the notice names this
 * device.
 */
public class OwnerOfflineMessage extends Message {

	private transient JSONObject payloadJson = null;
	/**
	 * Filled only when the agent key matches this device, so it stays null for notices aimed at
	 * other devices.
	 */
	private String content;

	public OwnerOfflineMessage(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	public String getContent() {
		return content;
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
		Job job = new Job() {
			@Override
			protected void run() {
				try {
					if (payloadJson != null) {
						if (!payloadJson.isNull("agent")) {
							JSONObject agentJson = payloadJson
									.getJSONObject("agent");
							if (!agentJson.isNull("key")) {
								String key = agentJson.getString("key");
								// The payload carries the device key as an MD5 hash, so the local
								// device ID is hashed the same way before comparing; case is
								// ignored because hex digits may come in either case.
								String myKey = CommonUtil.getMD5(CommonUtil
										.getDeviceId());
								if (myKey.equalsIgnoreCase(key)) {
									content = JSONUtil.getString(payloadJson,
											"message");
									// The event passes this message itself so listeners can read
									// the content set just above.
									EventDelegate
											.sendEventMsg(new EventOwnerOffline(
													OwnerOfflineMessage.this));
								}
							}
						}
					}
				} catch (JSONException e) {
					Logger.logException(e);
				}
			}
		};
		MsgProcessThreadPool.submit(job);
	}
}
