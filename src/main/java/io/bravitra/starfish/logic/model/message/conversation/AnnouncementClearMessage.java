package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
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
 * 会话清除公告消息<br/>
 * <p/>
 * 消息体body中包含peer_id和peer_type，用于定位讨论组或部门
 */
public class AnnouncementClearMessage extends Message {
    private static String TAG = AnnouncementClearMessage.class.getSimpleName();

    /**
     * Kept in addition to the base class parsing, because the job re-reads created_at and body
     * from the raw payload.
     */
    private transient JSONObject jsonPayLoad = null;

    public AnnouncementClearMessage(JSONObject jsonPayLoad) {
        try {
            this.jsonPayLoad = jsonPayLoad;
            updatePayLoad(jsonPayLoad);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void process(Context context) {
        // Messages scoped to any other org are only logged, so the cached contact is never touched
        // for them.
        if (this.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {

                @Override
                protected void run() {
                    try {
                        // created_at is stored as the new updated time of the group or department.
                        int updateTime = JSONUtil.getInt(jsonPayLoad, "created_at");
                        JSONObject bodyJson = jsonPayLoad.getJSONObject("body");
                        int peerType = JSONUtil.getInt(bodyJson, "peer_type");
                        long peerID = JSONUtil.getLong(bodyJson, "peer_id");

                        // Contacts are looked up by "peerId_peerType", for example peer 42 of type
                        // 1 gives "42_1".
                        Contact contact = DataStore.getContactByKey(peerID + "_" + peerType);
                        if (contact != null) {
                            if (contact instanceof DiscussionGroup) {
                                DiscussionGroup discussionGroup = (DiscussionGroup) contact;
                                discussionGroup.setUpdatedAt(updateTime);
                                // Clearing sets the announcement to an empty string, not null.
                                discussionGroup.setAnnouncement("");
                                GroupPool.getInstance().updateGroup(discussionGroup);

                            } else if (contact instanceof Department) {
                                Department department = (Department) contact;
                                department.setUpdatedAt(updateTime);
                                department.setAnnouncement("");
                                DepartmentPool.getInstance().updateDepartment(department);

                            }
                        } else {
                            // An unknown contact is only logged; a contact that is neither a group
                            // nor a department is silently ignored.
                            Logger.e(TAG, "contact is null, peerID:" + peerID + ", peerType:" + peerType);
                        }

                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            };

            MsgProcessThreadPool.submit(job);

        } else {
            Logger.e(TAG,
                    "org id is not current, scope orgID:" + this.getScopeOrgId() + ", current orgID:" + OrgPool.getInstance()
                            .getCurrentOrgID());
        }
    }
}
