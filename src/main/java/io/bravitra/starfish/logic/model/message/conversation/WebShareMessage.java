package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Link card that also carries an optional "extra" object.
 */
public class WebShareMessage extends WebPageMessage implements Serializable {
    private transient JSONObject extra = null;

    public WebShareMessage(JSONObject webPageMessageJSONObj) {
        // The parent constructor already calls updatePayLoad, and dispatch reaches this override
        // then, so the call below parses the payload a second time.
        super(webPageMessageJSONObj);
        try {
            updatePayLoad(webPageMessageJSONObj);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    @Override
    public boolean getIsImportant() {
        return true;
    }

    @Override
    public Object updatePayLoad(JSONObject payloadJson) throws JSONException {
        if (null == payloadJson) {
            return null;
        }

        try {
            // The parent parse runs first, so the title, summary, image and link are filled before
            // "extra" is read.
            JSONObject chat = JSONUtil.getJSONObject((JSONObject) super.updatePayLoad(payloadJson), "chat");

            if (null != chat && !chat.isNull("content")) {
                JSONObject msgBodyJson = chat.getJSONObject("content");

                if (!msgBodyJson.isNull("extra")) {
                    setExtra(msgBodyJson.getJSONObject("extra"));
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return payloadJson;
    }
}
