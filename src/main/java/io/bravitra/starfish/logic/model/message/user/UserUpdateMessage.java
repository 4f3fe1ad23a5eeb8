package io.bravitra.starfish.logic.model.message.user;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventContactInfoChange;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a single changed user, refreshing both the user record and its membership in the current
 * organization.
 */
public class UserUpdateMessage extends Message {

	private transient JSONObject payloadJson = null;

	public UserUpdateMessage(JSONObject jsonPayLoad) {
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
		Job addTask = new Job() {
			@Override
			protected void run() {
				try {
					// getJSONObject throws when "user" is absent, so a missing key is logged
					// rather than reaching the null check.
					JSONObject userJson = payloadJson.getJSONObject("user");
					if (userJson != null) {
						User user = User.getUserFromJson(userJson);
						UserPool.getInstance().updateUser(user);

						// The membership is always stored against the current organization,
						// whatever organization the message came from.
						Member member = Member.getMemberFromJson(userJson,
								OrgPool.getInstance().getCurrentOrgID());
						MemberPool.getInstance().updateMember(member);

						// add update user notification
						EventDelegate
								.sendEventMsg(new EventContactInfoChange(
										user.getId()
												+ "_"
												+ Contact.CONTACT_TYPE.CONTACT_MEMBER
														.ordinal()));
					}
				} catch (JSONException e) {
					Logger.logException(e);
				}
			}
		};
		MsgProcessThreadPool.submit(addTask);
	}
}
