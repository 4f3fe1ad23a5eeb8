package io.bravitra.starfish.logic.model.message.conversation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message carrying an image, audio clip or file; all fields are filled from the "chat" object
 * of the payload.
 */
public class MediaMessage extends ConversationMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public static enum MEDIA_TYPE {
        IMAGE,
        AUDIO,
        FILE;
    }

    private static final String JSON_KEY_CHAT_CONTENT = "content";
    private String mimeType = "";
    private String name = "";
    private int size;
    private String url = "";
    private String compressUrl = "";
    private String originalUrl = "";
    private long fileId;
    private boolean isDownload = false;
    private boolean isOriginal = false;
    private int length = 0;
    private float width = 0;
    private float height = 0;
    private boolean isSendOriginal = false;
    private static final String TAG = MediaMessage.class.getSimpleName();
    private String contentForConversation = "";

    /**
     * Everything comes from updatePayLoad; a null payload leaves every field at its default.
     */
    public MediaMessage(JSONObject payloadJson) {
        updatePayLoad(payloadJson);
    }

    @Override
    public String getContentForConversation() {
        return contentForConversation;
    }

    @Override
    public void setContentForConversation(String contentForConversation) {
        this.contentForConversation = contentForConversation;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getUrl() {
        return url;
    }

    public String getCompressUrl() {
        // Falls back through compressUrl, then url, then originalUrl, so a message with only one
        // URL still yields it.
        return CommonUtil.isValid(compressUrl) ? compressUrl : CommonUtil.isValid(url) ? url : originalUrl;
    }

    public String getOriginalUrl() {
        // Mirror of getCompressUrl with the order reversed: originalUrl, then url, then
        // compressUrl.
        return CommonUtil.isValid(originalUrl) ? originalUrl : CommonUtil.isValid(url) ? url : compressUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only AUDIO and IMAGE set a value; FILE is logged and leaves the current mimeType as it is.
     */
    public void setMimeType(MEDIA_TYPE type) {
        if (type == MEDIA_TYPE.AUDIO) {
            mimeType = "audio/application";
        } else if (type == MEDIA_TYPE.IMAGE) {
            mimeType = "image/application";
        } else {
            Logger.e(TAG, "MEDIA_TYPE type unKnown");
        }
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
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
        // Assumes the source contact is present; a null contact throws here.
        String head = getSrcContact().getName() + ":";

        if (isAudioMessage()) {
            return head + IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_CHAT_AUDIO);
        } else if (isImageMessage()) {
            return head + IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_CHAT_IMAGE);
        } else {
            return head + IMLibManager.getContext().getString(R.string.IM_NOTIFICATION_CHAT_FILE);
        }
    }

    /**
     * Parsing stops at the first JSONException, so fields read before the failing key keep their
     * new values and later ones keep their old values.
     */
    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        if (null == jsonPayLoad) {
            return null;
        }
        JSONObject jsonBody = null;
        try {
            jsonBody = (JSONObject) super.updatePayLoad(jsonPayLoad);

            // Assumes super.updatePayLoad returned a body; a null body throws
            // NullPointerException, which is not caught here.
            if (!jsonBody.isNull("chat")) {
                JSONObject json = (JSONObject) JSONUtil.get(jsonBody, "chat");

                if (CommonUtil.isValid(json)) {
                    this.mimeType = JSONUtil.getString(json, "mimetype");
                    this.name = JSONUtil.getString(json, "name");
                    this.url = JSONUtil.getString(json, "url");
                    this.compressUrl = JSONUtil.getString(json, "compress_url");
                    this.originalUrl = JSONUtil.getString(json, "original_url");
                    this.size = JSONUtil.getInt(json, "size");
                    int original = 0;

                    // "original" may arrive either as a number or as a boolean
                    if (!json.isNull("original")) {
                        try {
                            // A number is tried first; if that fails the value is read as a
                            // boolean, and if both fail original stays 0, so isOriginal is true
                            // only for 1 or true.
                            original = json.getInt("original");
                        } catch (Exception e) {
                            try {
                                original = json.getBoolean("original") ? 1 : 0;
                            } catch (Exception e1) {
                            }
                        }
                    }

                    this.isOriginal = original == 1;
                    this.fileId = JSONUtil.getLong(json, "id");
                    // Read before the content checks below because isAudioMessage depends on
                    // length.
                    this.length = JSONUtil.getInt(json, "length");

                    JSONObject tmpJson = JSONUtil.getJSONObject(json, "thumbs");

                    if (null != tmpJson) {
                        tmpJson = JSONUtil.getJSONObject(tmpJson, "mobile");

                        if (null != tmpJson) {
                            // The cast assumes integer thumbnail sizes; a decimal value throws
                            // ClassCastException, which the JSONException handler does not catch.
                            this.width = (Integer) JSONUtil.get(tmpJson, "width");
                            this.height = (Integer) JSONUtil.get(tmpJson, "height");
                        }
                    }

                    // "content" is applied first so that, for audio, "filepath" written next
                    // overrides it.
                    if (json.has(JSON_KEY_CHAT_CONTENT)) {
                        setContentForConversation(json.getString(JSON_KEY_CHAT_CONTENT));
                    }

                    if (isAudioMessage() && json.has("filepath")) {
                        setContentForConversation(json.getString("filepath"));
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return jsonBody;
    }

    public boolean isAudioMessage() {
        // An audio message is recognised by its name marker, not by mimeType.
        return CommonUtil.isValid(this.name) && this.name.contains(".starfish.m4a") && this.length >= 0;
    }

    public boolean isImageMessage() {
        // Assumes name is not null; a payload without "name" can leave it null if JSONUtil returns
        // null.
        return getMimeType().startsWith("image/") || this.name.contains("starfish-send-file");
    }

    public boolean getIsSendOriginal() {
        return isSendOriginal;
    }

    public void setIsSendOriginal(boolean isChecked) {
        this.isSendOriginal = isChecked;
    }

    public boolean getIsOriginal() {
        return isOriginal;
    }
}
