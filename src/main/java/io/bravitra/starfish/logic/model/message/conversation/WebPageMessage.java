package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message showing a link card; fields are read from the "content" object inside "chat".
 */
public class WebPageMessage extends ConversationMessage implements Serializable {
    private String contentForConversation = "";
    private transient JSONObject msgBodyJson = null;
    private String paperUrl = "";
    private String title = "";
    private String summary = "";
    private String imgUrl = "";

    public WebPageMessage(JSONObject webPageMessageJSONObj) {
        try {
            updatePayLoad(webPageMessageJSONObj);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public String getContentForConversation() {
        return contentForConversation;
    }

    @Override
    public void setContentForConversation(String contentForConversation) {
        this.contentForConversation = contentForConversation;
    }

    /**
     * Copy is never offered for link cards.
     */
    public boolean isCanCopy() {
        return false;
    }

    public JSONObject getMsgBodyJson() {
        return msgBodyJson;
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
        return IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_WEB_PAGE_COMMON);
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {
        if (null == jsonPayLoad) {
            return null;
        }

        try {
            JSONObject object = (JSONObject) super.updatePayLoad(jsonPayLoad);
            JSONObject chat = JSONUtil.getJSONObject(object, "chat");

            // With no "content" object every field keeps its default, and the conversation preview
            // stays empty.
            if (null != chat && !chat.isNull("content")) {
                msgBodyJson = chat.getJSONObject("content");

                if (!msgBodyJson.isNull("title")) {
                    setTitle(msgBodyJson.getString("title"));
                    // The title is also used as the conversation preview text.
                    setContentForConversation(getTitle());
                }

                if (!msgBodyJson.isNull("summary")) {
                    setSummary(msgBodyJson.getString("summary"));
                }

                if (!msgBodyJson.isNull("image")) {
                    setImgUrl(msgBodyJson.getString("image"));
                }

                if (!msgBodyJson.isNull("web_page")) {
                    setPaperUrl(msgBodyJson.getString("web_page"));
                }
            }

            // On success the body from super is returned; after a JSON error the raw payload is
            // returned instead.
            return object;
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return jsonPayLoad;
    }
}
