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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch form of the user update: the payload is an array of objects, each holding a "user" object.
 */
public class UserUpdateMessageV2 extends Message {

	private transient JSONArray payloadJson = null;

	public UserUpdateMessageV2(JSONObject jsonPayLoad) {
		updatePayLoad(jsonPayLoad);
	}

	@Override
	public Object updatePayLoad(JSONObject jsonPayLoad) {
		try {
			payloadJson = (JSONArray) super.updatePayLoad(jsonPayLoad);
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
				// Each element has its own try, so one malformed entry is logged and the rest are
				// still applied.
				for (int i = 0; i < payloadJson.length(); ++i) {
					try {
						JSONObject userJson = payloadJson.getJSONObject(i);
						// Entries without a "user" value, or with it null, are skipped instead of
						// raising an exception.
						if (userJson != null && !userJson.isNull("user")) {
							User user = User.getUserFromJson(userJson
									.getJSONObject("user"));
							UserPool.getInstance().updateUser(user);

							// As in the single form, membership is recorded for the current
							// organization only.
							Member member = Member
									.getMemberFromJson(
											userJson.getJSONObject("user"),
											OrgPool.getInstance()
													.getCurrentOrgID());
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
			}
		};
		MsgProcessThreadPool.submit(addTask);
	}
}
