package io.bravitra.starfish.logic.model.item;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one organization invitation parsed from a push payload, seen from the signed-in owner's
 * side.
 */
public class Invitation {
    public static final int INVITATION_STATUS_INIT = 0,
            INVITATION_STATUS_REFUSE = 2, INVITATION_STATUS_CONFIRM = 3;
    private long invitationId = -1;
    private Organization relatedOrg = null;
    private int status = INVITATION_STATUS_INIT;
    private User fromUser = null, toUser = null;
    private Date invitationDate = null;
    private boolean isFromSelf = false;

    /**
     * Fields absent from the payload keep their defaults: id -1, status INIT, no users, no org, no
     * date.
     */
    public Invitation(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    public void setInvitationDate(Date invitationDate) {
        // Stores its own copy so later changes to the caller's Date do not move this one.
        this.invitationDate = new Date(invitationDate.getTime());
    }

    public Date getInvitationDate() {
        return invitationDate;
    }

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getPeerUser() {
        // The peer is the other party: the recipient when the owner sent it, otherwise the sender.
        return isFromSelf ? toUser : fromUser;
    }

    public boolean isFromSelf() {
        return isFromSelf;
    }

    public void setFromUser(User user) {
        fromUser = user;
    }

    public Organization getOrgInfo() {
        return relatedOrg;
    }

    public void setOrgInfo(Organization org) {
        relatedOrg = org;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    /**
     * The prefix is always empty, so the result is just the action text plus the organization
     * name. For an invitation the owner sent that is still INIT, this returns "".
     */
    public String getDetailString(Context context) {
        String ret = "";
        if (isFromSelf()) {
            switch (status) {
                case INVITATION_STATUS_CONFIRM:
                    ret = String.format("%s同意加入%s", ret,
                            relatedOrg.getName());
                    break;
                case INVITATION_STATUS_REFUSE:
                    ret = String.format("%s拒绝加入%s", ret,
                            relatedOrg.getName());
                    break;
            }
        } else {
            ret = String.format("%s邀请你加入%s", ret, relatedOrg.getName());
        }
        return ret;
    }

    public String getInvitationStatusString() {
        String[] invitationStatusStrings = {"邀请中...","已忽略","已拒绝","已接受"};
        // Status is used directly as the index, so only 0 to 3 are valid. 1 maps to "已忽略", which
        // has no named constant.
        return invitationStatusStrings[getStatus()];
    }

    /**
     * Stops at the first JSONException and logs it, so fields parsed before the failure stay set.
     * A missing "invitation" object leaves every field at its default.
     */
    private void updatePayLoad(JSONObject jsonPayLoad) {
        if (jsonPayLoad != null) {
            JSONObject invitation = null;
            try {
                invitation = jsonPayLoad.getJSONObject("invitation");
                if (invitation != null) {
                    if (!invitation.isNull("id")) {
                        setInvitationId(invitation.getLong("id"));
                    }

                    if (!invitation.isNull("status")) {
                        setStatus(invitation.getInt("status"));
                    }

                    if (!invitation.isNull("who")) {
                        User fromUser = User.getUserFromJson(invitation.getJSONObject("who"));
                        // The user is registered in the shared pool before this invitation keeps
                        // its reference.
                        UserPool.getInstance().addUser(fromUser);
                        setFromUser(fromUser);
                    }

                    if (!invitation.isNull("whom")) {
                        User toUser = User.getUserFromJson(invitation.getJSONObject("whom"));
                        UserPool.getInstance().addUser(toUser);
                        setToUser(toUser);
                    }

                    if (!invitation.isNull("org")) {
                        Organization organization = Organization.getOrganizationFromJson(invitation.getJSONObject("org"));
                        setOrgInfo(organization);
                    }

                    if (!invitation.isNull("created_at")) {
                        // The server sends seconds. Multiplying by the long 1000l avoids int
                        // overflow, so 1500000000 becomes 1500000000000 ms. getInt still limits
                        // the input to the int range.
                        long createAt = invitation.getInt("created_at") * 1000l;
                        setInvitationDate(new Date(createAt));
                    }

                    // Must run after "who" is parsed. isFromSelf is only ever set to true here,
                    // never cleared.
                    if (this.fromUser != null && this.fromUser.getId() == Owner.getInstance().getId()) {
                        isFromSelf = true;
                    }
                }
            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                Logger.logException(e);
            }
        }
    }
}
