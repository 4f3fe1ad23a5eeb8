package io.bravitra.starfish.logic.model.message.org;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventOrgUpdate;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a changed organization by building a fresh Organization from the payload and putting it
 * in the pool.
 */
public class OrgUpdateMessage extends Message {

	private transient JSONObject payloadJson = null;

	public OrgUpdateMessage(JSONObject jsonPayLoad) {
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
		Job job = new Job() {

			@Override
			protected void run() {
				try {
					if (payloadJson == null) {
						return;
					}
					JSONObject jsonOrganization = payloadJson
							.getJSONObject("org");
					if (jsonOrganization != null) {
						// The id is read first because the Organization constructor needs it
						// before the remaining fields are filled from the same JSON.
						long orgId = jsonOrganization.getLong("id");
						Organization newOrg = new Organization(orgId);
						newOrg.updateFromJson(jsonOrganization);
						OrgPool.getInstance().addOrganization(newOrg);

						// The event carries the message's scope org ID, not the id read from the
						// payload, so listeners are told about the scope organization.
						EventDelegate.sendEventMsg(new EventOrgUpdate(
								getScopeOrgId()));
					}
				} catch (JSONException e) {
					Logger.logException(e);
				}
			}

		};
		MsgProcessThreadPool.submit(job);
	}
}
