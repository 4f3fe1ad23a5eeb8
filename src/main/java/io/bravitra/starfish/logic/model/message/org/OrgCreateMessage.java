package io.bravitra.starfish.logic.model.message.org;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a message announcing a new organization and adds it to the organization pool.
 */
public class OrgCreateMessage extends Message {

	private transient JSONObject payloadJson = null;

	public OrgCreateMessage(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) {
		try {
			// On a parse failure payloadJson stays null and the job skips processing.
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
					if (payloadJson == null) {
						return;
					}
					// getJSONObject throws when "org" is absent, so the null check below never
					// sees a missing key.
					JSONObject jsonOrganization = payloadJson
							.getJSONObject("org");
					if (jsonOrganization != null) {
						Organization org = Organization
								.getOrganizationFromJson(jsonOrganization);
						OrgPool.getInstance().addOrganization(org);
					}
				} catch (JSONException e) {
					Logger.logException(e);
				}
			}

		};
		MsgProcessThreadPool.submit(job);
	}
}
