/*
 * Builds and splits the string keys and Hyphenate ids the IM library uses to name users, groups
 * and conversations. getContactKey joins an id and a CONTACT_TYPE ordinal, and getIDFromKey and
 * getTypeFromKey split them apart again. The id helpers split on "__". getMessagePeerContact and
 * isSendPermissionDeny combine both kinds of helper to find and check a conversation.
 */
package com.elteVia.model.common;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Contact keys of the Hyphenate-based IM library. A Hyphenate user id is made of the
 * organization id and the user's uuid, "orgId__uuid" (Owner.getOrgID and getOrgUUID read it the
 * same way); a contact key is "id_type", type being CONTACT_TYPE's ordinal (1 user, 2 group,
 * 3 department). Ids without the "__" separator belong to no organization: system accounts.
 */
public class Contact {

    public enum CONTACT_TYPE {
        /**
         * Only the ordinals go into keys, so reordering these constants changes what existing keys
         * mean.
         */
        CONTACT_SYSTEM, // 0
        CONTACT_MEMBER, // 1
        CONTACT_GROUP, // 2
        CONTACT_DEPARTMENT // 3
    }

    private static final String ID_SEPARATOR = "__";

    public static String getContactKey(String id, int type) {
        return id + "_" + type;
    }

    public static String getUserKey(String userId) {
        return getContactKey(userId, CONTACT_TYPE.CONTACT_MEMBER.ordinal());
    }

    public static String getGroupKey(String groupId) {
        return getContactKey(groupId, CONTACT_TYPE.CONTACT_GROUP.ordinal());
    }

    /** The id part of a key; the id may itself hold "_", so the type is after the last one. */
    public static String getIDFromKey(String key) {
        if (key == null) {
            return "";
        }
        int split = key.lastIndexOf('_');
        // "12__ab_1" gives "12__ab". In "12__ab" the last '_' is half of "__", so a key without a
        // type comes back whole.
        return split > 0 && key.charAt(split - 1) != '_' ? key.substring(0, split) : key;
    }

    /** The type part of a key, -1 when there is none. */
    public static int getTypeFromKey(String key) {
        if (key == null) {
            return -1;
        }
        int split = key.lastIndexOf('_');
        // There is no type when the key has no '_', has one only at the start, or its last '_' is
        // half of "__". A non-number after the last '_', as in "x_y", also gives -1.
        if (split <= 0 || key.charAt(split - 1) == '_') {
            return -1;
        }
        try {
            return Integer.parseInt(key.substring(split + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The Hyphenate id of a user of the signed-in user's organization, from the user's uuid. */
    public static String getHuanxinID(String uuid) {
        if (uuid == null || uuid.contains(ID_SEPARATOR)) {
            // An id that already holds "__" is returned unchanged, so calling this on a full id
            // changes nothing.
            return uuid;
        }
        String owner = com.elteVia.model.greendao.Owner.getInstance().getId();
        // Owner "12__me" with uuid "ab" gives "12__ab". An owner id without "__", or a null one,
        // gives "__ab".
        return getOrgID(owner) + ID_SEPARATOR + uuid;
    }

    /** The uuid part of a Hyphenate id ("12__ab" gives "ab"); an id without organization as it is. */
    public static String getUUID(String huanxinId) {
        if (huanxinId == null) {
            return "";
        }
        String[] parts = huanxinId.split(ID_SEPARATOR);
        // "__" has no regex meaning, so split cuts on the literal separator; "__ab" gives parts
        // ["", "ab"] and so "ab".
        return parts.length > 1 ? parts[1] : huanxinId;
    }

    /** The organization part of a Hyphenate id, "" when it has none. */
    public static String getOrgID(String huanxinId) {
        if (huanxinId == null || !huanxinId.contains(ID_SEPARATOR)) {
            return "";
        }
        return huanxinId.split(ID_SEPARATOR)[0];
    }

    /** The product part of a Hyphenate id ("orgId__uuid__product"), "" when it has none. */
    public static String getProductType(String huanxinId) {
        if (huanxinId == null) {
            return "";
        }
        String[] parts = huanxinId.split(ID_SEPARATOR);
        // "12__ab" has only two parts and gives "".
        return parts.length > 2 ? parts[2] : "";
    }

    public static boolean isSystemUser(String id) {
        // null and "" are not system users, even though they hold no separator.
        return id != null && !id.isEmpty() && !id.contains(ID_SEPARATOR);
    }

    /** Nobody can write to a system account. */
    public static boolean isSendPermissionDeny(String contactKey) {
        // Group and department keys are never denied. A member key is denied only when its id has
        // no "__".
        return getTypeFromKey(contactKey) == CONTACT_TYPE.CONTACT_MEMBER.ordinal() && isSystemUser(getIDFromKey(contactKey));
    }

    /** The key of the conversation a message belongs to: its group, or the other user. */
    public static String getMessagePeerContact(EMMessage message) {
        // message must not be null, since it is read without a check.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            return getGroupKey(message.getTo());
        }
        String me = EMClient.getInstance().getCurrentUser();
        // A message sent from here, or one whose sender is the signed-in user, has its receiver as
        // the peer; otherwise the sender is the peer. For example, a message from "12__ab" to the
        // signed-in "12__me" gives key "12__ab_1".
        String peer = message.direct() == EMMessage.Direct.SEND || message.getFrom().equals(me) ? message.getTo() : message.getFrom();
        return getUserKey(peer);
    }
}
