/*
 * Builds and reads web-page share messages. The fields are filled either by the setters, which
 * turn null into an empty string, or from a received body through the JSON constructor and
 * updateFromMessage. createMsg writes the fields back under the same keys, so a message built here
 * reads back field for field. extra is the only field that may stay null, and it is left out of
 * the body when it is.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * A shared web page (MsgConstants.MSG_TYPE_WEB_PAGE): title, summary, picture, address and any
 * extra JSON of the sharing page. The text body is the title and address.
 */
public class WebPageMessage extends CustomMessage {

    private String title = "";
    private String summary = "";
    private String imgUrl = "";
    private String url = "";
    /**
     * Null unless set, or unless the body holds "extra" as an object. A non-object "extra" value
     * reads as null.
     */
    private JSONObject extra;

    public WebPageMessage() {
    }

    /** From the body JSON of a message (null: empty). */
    public WebPageMessage(JSONObject payLoad) {
        if (payLoad != null) {
            title = payLoad.optString("title", "");
            summary = payLoad.optString("summary", "");
            imgUrl = payLoad.optString("img_url", "");
            url = payLoad.optString("url", "");
            extra = payLoad.optJSONObject("extra");
        }
    }

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.MSG_TYPE_WEB_PAGE);
    }

    public void updateFromMessage(EMMessage message) {
        // Parsing goes through the JSON constructor so the defaults match it. Every field is
        // replaced, so a body without a key clears that field to an empty string instead of
        // keeping the old value.
        WebPageMessage read = new WebPageMessage(getBody(message));
        title = read.title;
        summary = read.summary;
        imgUrl = read.imgUrl;
        url = read.url;
        extra = read.extra;
    }

    public WebPageMessage setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public WebPageMessage setSummary(String summary) {
        this.summary = summary == null ? "" : summary;
        return this;
    }

    public WebPageMessage setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl == null ? "" : imgUrl;
        return this;
    }

    public WebPageMessage setUrl(String url) {
        this.url = url == null ? "" : url;
        return this;
    }

    public WebPageMessage setExtra(JSONObject extra) {
        this.extra = extra;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public EMMessage createMsg(String to, EMMessage.ChatType chatType) {
        JSONObject body = new JSONObject();
        put(body, "title", title);
        put(body, "summary", summary);
        put(body, "img_url", imgUrl);
        put(body, "url", url);
        if (extra != null) {
            put(body, "extra", extra);
        }
        // The text body joins title and address with a space. For example, title "News" and url
        // "x" give "News x", and with both empty the text is a single space.
        return create(MsgConstants.MSG_TYPE_WEB_PAGE, body, title + " " + url, to, chatType);
    }
}
