package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventForbiddenMessage;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the message-forbidden flag of a discussion group or department.
 */
public class MessageForbiddenMessage extends Message {
    private static final String TAG = MessageForbiddenMessage.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public MessageForbiddenMessage(JSONObject payloadJson) {
        updatePayLoad(payloadJson);
    }

    @Override
    public Object updatePayLoad(JSONObject payloadJson) {
        try {
            this.payloadJson = (JSONObject) super.updatePayLoad(payloadJson);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }

        return payloadJson;
    }

    @Override
    public void process(Context context) {
        // Payloads scoped to another org are only logged and never applied.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            // Lookup and pool updates run off the calling thread on the message pool.
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        int peerType = JSONUtil.getInt(payloadJson, "peer_type");
                        long peerID = JSONUtil.getLong(payloadJson, "peer_id");
                        // A value of 1 means forbidden; any other value clears the flag.
                        int messageForbidden = JSONUtil.getInt(payloadJson, "message_forbidden");
                        // Contacts are keyed as "<peer_id>_<peer_type>", for example peer 42 of
                        // type 3 gives "42_3".
                        Contact contact = DataStore.getContactByKey(peerID + "_" + peerType);

                        if (contact != null) {
                            if (contact instanceof DiscussionGroup) {
                                DiscussionGroup group = (DiscussionGroup) contact;
                                group.setIsMessageForbidden(messageForbidden == 1);
                                // Re-adding puts the changed group back into its pool.
                                GroupPool.getInstance().addGroup(group);
                            } else if (contact instanceof Department) {
                                Department department = (Department) contact;
                                department.setIsMessageForbidden(messageForbidden == 1);
                                DepartmentPool.getInstance().addDepartment(department);
                            }
                        } else {
                            Logger.e(TAG, "contact is null, peerID:" + peerID + ", peerType:" + peerType);
                        }

                        // Sent even when no contact was found, so listeners are notified in both
                        // cases.
                        EventDelegate.sendEventMsg(new EventForbiddenMessage(peerID, peerType));
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        } else {
            Logger.e(TAG, "org id is not current, scope orgID:" + getScopeOrgId() + ", current orgID:"
                    + OrgPool.getInstance().getCurrentOrgID());
        }
    }
}
