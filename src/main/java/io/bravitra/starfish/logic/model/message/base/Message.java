package io.bravitra.starfish.logic.model.message.base;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for every pushed event: it holds the envelope fields read from the JSON, and each
 * subclass carries out its own effect in process.
 */
public abstract class Message implements Serializable {

    /**
     * The type codes below are the values of the JSON "type" field. MessageFactory switches on
     * them, so each value must stay unique and must match what arrives on the wire.
     */
    private static final long serialVersionUID                               = 1L;
	
	public static final int MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED             = 3;
    public static final int MESSAGE_TYPE_APP_ACCOUNT_CHAT_MESSAGE             = 4;
    public static final int MESSAGE_TYPE_APP_ACCOUNT_CHAT_MESSAGE_V2          = 5;
    
    public static final int MESSAGE_TYPE_WEB_PAGE_CREATED                    = 6;
    public static final int MESSAGE_TYPE_WEB_SHARE_CREATE                    = 7;
    
    public static final int MESSAGE_TYPE_CONVERSATION_CREATED                = 9;
    
    public static final int MESSAGE_TYPE_ORG_CREATED                         = 10;
    public static final int MESSAGE_TYPE_ORG_UPDATED                         = 11;
    public static final int MESSAGE_TYPE_GROUP_CREATED                       = 12;
    public static final int MESSAGE_TYPE_GROUP_UPDATED                       = 13;
    public static final int MESSAGE_TYPE_ORG_MEMBER_JOINED                   = 14;
    public static final int MESSAGE_TYPE_ORG_MEMBER_LEFT                     = 15;
    public static final int MESSAGE_TYPE_GROUP_MEMBER_JOINED                 = 16;
    public static final int MESSAGE_TYPE_GROUP_MEMBER_LEFT                   = 17;
    public static final int MESSAGE_TYPE_CONVERSATION_UPDATED                = 18;
    public static final int MESSAGE_TYPE_GROUP_DISBANDED                     = 20;
    public static final int MESSAGE_TYPE_CONVERSATION_DELETE                 = 21;
    public static final int MESSAGE_TYPE_CONVERSATION_DELETE_V2              = 22;
    public static final int MESSAGE_TYPE_CONVERSATION_UPDATED_V2             = 23;
    public static final int MESSAGE_TYPE_CONVERSATION_MESSAGES_DELETED_V2    = 24;

    
    public static final int MESSAGE_TYPE_READ_RECEIPT_SEQ                    = 30;
    public static final int MESSAGE_TYPE_READ_RECEIPT_ACK                    = 31;
    public static final int MESSAGE_TYPE_LOCATION_SHARE                      = 32;
	
	public static final int MESSAGE_CONVERSATION_MESSAGES_READ               = 62;
    public static final int MESSAGE_TYPE_MESSAGE_UPDATE                      = 65;
    
    public static final int TYPE_DEPARTMENT_CREATED                          = 40;
    public static final int TYPE_DEPARTMENT_UPDATED                          = 41;
    public static final int TYPE_DEPARTMENT_DISBANDED                        = 42;
    public static final int TYPE_DEPARTMENT_MEMBER_JOINED                    = 43;
    public static final int TYPE_DEPARTMENT_MEMBER_LEFT                      = 44;
    
    public static final int MESSAGE_TYPE_USER_ONLINE                         = 45;
    public static final int MESSAGE_TYPE_USER_OFFLINE                        = 46;
    
    public static final int MESSAGE_TYPE_ORG_MEMBER_UPDATED                  = 51;
    
    public static final int MESSAGE_TYPE_MEMBER_DEPARTMENT_UPDATE            = 55;
    /**
     * V2 and later codes do not follow the numbering of their older forms; for example, department
     * member update is 55 in its first version and 100 in V2.
     */
    public static final int MESSAGE_TYPE_MEMBER_DEPARTMENT_UPDATE_V2         = 100;
    public static final int MESSAGE_TYPE_DEPARTMENT_MOVED                    = 210;
    
    public static final int MESSAGE_TYPE_USER_SELF_PASSWORD_CHANGED          = 49;
    public static final int MESSAGE_TYPE_USER_UPDATED                        = 8;
    public static final int MESSAGE_TYPE_USER_UPDATED_V2                     = 206;
    public static final int MESSAGE_TYPE_APP_ACCOUNT_JOINED_V2               = 201;
    public static final int MESSAGE_TYPE_ORG_MEMBER_JOINED_V2                = 202;
    public static final int MESSAGE_TYPE_ORG_MEMBER_LEFT_V2                  = 203;
    public static final int MESSAGE_TYPE_ORG_MEMBER_UPDATED_V2               = 204;
    
    public static final int MESSAGE_TYPE_DEPARTMENT_CREATED_V2               = 205;
    public static final int MESSAGE_TYPE_DEPARTMENT_ADMIN_UPDATE             = 213;
    
    public static final int MESSAGE_TYPE_GLOBAL_ADMIN_UPDATE                 = 214;
    
    public static final int MESSAGE_TYPE_USER_MOVED                          = 219;
    
    public static final int MESSAGE_TYPE_MESSAGE_FORBIDDEN                   = 215;
    
    public static final int MESSAGE_TYPE_MESSAGE_ANNOUNCEMENT                = 216;
    public static final int MESSAGE_TYPE_MESSAGE_CLEAR_ANNOUNCEMENT          = 217;

    
    
    
    public static final int MESSAGE_TYPE_OFFLINE                             = 50;

    public static final int MESSAGE_TYPE_CLIENT_REFRESH_DATA                 = 211;
    
    public static final int MESSAGE_TYPE_TEXT_CHAT_CREATED                   = 2;

    
    /**
     * These are the envelope keys read by updatePayLoad; the body key is required, and the others
     * are optional.
     */
    public static final String JSON_KEY_MESSAGE_ID                           = "id";
    public static final String JSON_KEY_TYPE                                 = "type";
    public static final String JSON_KEY_MESSAGE_BODY                         = "body";
    public static final String JSON_KEY_SCOPE_ORG_ID                         = "scope_org_id";
    public static final String JSON_KEY_CREATE_AT                            = "created_at";

    
    /**
     * Every field starts at -1, which stands for "not present in the payload", so callers can tell
     * a missing field from a real value.
     */
    private long messageId                  = -1;
    
    private int messageType               = -1;
    
    /**
     * The creation time is kept as an int, so a value too large for an int read by getInt is cut
     * down by the JSON library's own conversion instead of being rejected.
     */
    private int createAt                   = -1;
    
    private long scopeOrgId                 = -1;
    
    private long eventId                    = -1;

    public long getId() {
    
        return messageId;
    }

    public void setId(long messageId) {
    
        this.messageId = messageId;
    }

    public int getType() {

        return messageType;
    }

    public void setType(int messageType) {
    
        this.messageType = messageType;
    }

    public long getScopeOrgId() {
    
        return scopeOrgId;
    }

    public void setScopeOrgId(long scopeOrgId) {
    
        this.scopeOrgId = scopeOrgId;
    }

    public int getCreateAt() {
    
        return createAt;
    }

    public void setCreateAt(int createAt) {
    
        this.createAt = createAt;
    }

    public long getEventId() {
    
        return eventId;
    }

    public void setEventId(long eventId) {
    
        this.eventId = eventId;
    }

    /**
     * Copies the envelope fields onto this message and returns the body, which is either a
     * JSONObject or a JSONArray. A null payload throws NullPointerException, and a missing or
     * wrongly typed body throws JSONException.
     */
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {

        Object jsonObject;

        // update payload
        try {
            // The body is tried as an object first; if that fails for any reason, it is read again
            // as an array, and only the error from the array read reaches the caller.
            jsonObject = jsonPayLoad.getJSONObject(JSON_KEY_MESSAGE_BODY);
        } catch (Exception e) {
            // may be json array
            jsonObject = jsonPayLoad.getJSONArray(JSON_KEY_MESSAGE_BODY);
        }

        // Each optional field is set only when its key is present, so an absent key leaves any
        // earlier value unchanged; a key that is present but not numeric throws before the fields
        // after it are read.
        if (jsonPayLoad.has(JSON_KEY_CREATE_AT)) {
            setCreateAt(jsonPayLoad.getInt(JSON_KEY_CREATE_AT));
        }

        if (jsonPayLoad.has(JSON_KEY_MESSAGE_ID)) {

            setId(jsonPayLoad.getLong(JSON_KEY_MESSAGE_ID));
        }

        if (jsonPayLoad.has(JSON_KEY_SCOPE_ORG_ID)) {
            setScopeOrgId(jsonPayLoad.getLong(JSON_KEY_SCOPE_ORG_ID));
        }

        if (jsonPayLoad.has(JSON_KEY_TYPE)) {

            setType(jsonPayLoad.getInt(JSON_KEY_TYPE));
        }

        return jsonObject;
    }

    /**
     * Called after parsing to apply the event; it must cope with fields that are still at their -1
     * defaults.
     */
    public abstract void process(Context context);
}
