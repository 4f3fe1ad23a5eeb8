package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话公告消息<br/>
 * <p/>
 * 消息体body中包含peer_id和peer_type，用于定位讨论组或部门
 */
public class AnnouncementMessage extends ConversationMessage {
    // json key
    private static final String JSON_KEY_ANNOUNCEMENT_CONTENT = "announcement";

    private static String TAG = AnnouncementMessage.class.getSimpleName();

    /**
     * Kept raw and out of serialization so the job can read created_at and body after
     * construction.
     */
    private transient JSONObject jsonPayLoad = null;
    private String contentForConversation = "";

    public AnnouncementMessage(JSONObject jsonPayLoad) {
        try {
            this.jsonPayLoad = jsonPayLoad;
            updatePayLoad(jsonPayLoad);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {
        if (jsonPayLoad != null) {
            try {
                // The announcement text is read from the body that the base class returns.
                JSONObject jsonBody = (JSONObject) super.updatePayLoad(jsonPayLoad);

                // This one text serves both the conversation preview and the announcement stored
                // on the contact.
                contentForConversation = JSONUtil.getString(jsonBody, JSON_KEY_ANNOUNCEMENT_CONTENT);
                setContentForConversation(contentForConversation);

            } catch (JSONException e) {
                Logger.logException(e);
            }
        }

        return jsonPayLoad;
    }

    @Override
    public String getContentForConversation() {
        return contentForConversation;
    }

    @Override
    public void setContentForConversation(String contentForConversation) {
        this.contentForConversation = contentForConversation;
    }

    @Override
    public boolean getIsImportant() {
        return true;
    }

    @Override
    public boolean isShowNotification() {
        return showNotificationFilter();
    }

    @Override
    public String getNotificationString() {
        // The notification is the localized announcement label, a colon, then the announcement
        // text.
        return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_ANNOUNCEMENT) + ":" + getContentForConversation();
    }

    @Override
    public void process(Context context) {
        // The base conversation handling runs first, for every org; only the contact update below
        // is limited to the current org.
        super.process(context);

        if (this.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {

                @Override
                protected void run() {
                    try {
                        int updateTime = JSONUtil.getInt(jsonPayLoad, "created_at");
                        JSONObject bodyJson = jsonPayLoad.getJSONObject("body");
                        int peerType = JSONUtil.getInt(bodyJson, "peer_type");
                        long peerID = JSONUtil.getLong(bodyJson, "peer_id");

                        // The key is "peerId_peerType", the same format that
                        // AnnouncementClearMessage uses.
                        Contact contact = DataStore.getContactByKey(peerID + "_" + peerType);
                        if (contact != null) {
                            if (contact instanceof DiscussionGroup) {
                                DiscussionGroup discussionGroup = (DiscussionGroup) contact;
                                discussionGroup.setUpdatedAt(updateTime);
                                // Uses the parsed announcement text, so a payload without one
                                // stores whatever getString returned for the missing key.
                                discussionGroup.setAnnouncement(getContentForConversation());
                                GroupPool.getInstance().updateGroup(discussionGroup);

                            } else if (contact instanceof Department) {
                                Department department = (Department) contact;
                                department.setUpdatedAt(updateTime);
                                department.setAnnouncement(getContentForConversation());
                                DepartmentPool.getInstance().updateDepartment(department);

                            }
                        } else {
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
