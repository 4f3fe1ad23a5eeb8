package io.bravitra.starfish.logic.model.message.org;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a message whose payload is the full list of admin user IDs for one organization; it is
 * applied only when that organization is the current one.
 */
public class OrgAdminUpdateMessage extends Message {

	private static final String TAG = OrgAdminUpdateMessage.class
			.getSimpleName();

	private transient JSONArray payloadJson = null;

	public OrgAdminUpdateMessage(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) {
		try {
			// The base class returns the parsed payload; a parse error is logged and leaves
			// payloadJson null, which process then skips.
			payloadJson = (JSONArray) super.updatePayLoad(jsonPayLoad);
		} catch (JSONException | ArrayIndexOutOfBoundsException e) {
			Logger.logException(e);
		}
		return jsonPayLoad;
	}

	@Override
	public void process(Context context) {
		// An admin list for any other organization is dropped and logged rather than applied to
		// the current one.
		if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
			Job job = new Job() {
				@Override
				protected void run() {
					try {
						if (payloadJson != null) {
							// A set, so repeated IDs in the payload collapse into a single entry.
							HashSet<Long> adminIDs = new HashSet<>();
							for (int i = 0; i < payloadJson.length(); ++i) {
								adminIDs.add(payloadJson.getLong(i));
							}
							// One bad element stops the loop and nothing is passed to updateAdmin.
							AdminPool.getInstance().updateAdmin(adminIDs);
						}
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			};
			MsgProcessThreadPool.submit(job);
		} else {
			Logger.e(
					TAG,
					"org id is not current, scope orgID:" + getScopeOrgId()
							+ ", current orgID:"
							+ OrgPool.getInstance().getCurrentOrgID());
		}
	}
}
