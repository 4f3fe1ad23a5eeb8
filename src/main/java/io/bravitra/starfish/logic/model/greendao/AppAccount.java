/*
 * An app account contact with cached profile fields, stored in the app_account table through
 * AppAccountDao. It enters in two forms: a partial copy holding only id and name from the
 * organization list, and a full copy built by getAppAccountFromJson from the details endpoint.
 * addFromAppAccount and updateFromAppAccount merge these copies into a single record. isDisbanded
 * and isFull are nullable Booleans, so "not known" survives a database round trip; the public
 * boolean getters read null as false.
 */
package io.bravitra.starfish.logic.model.greendao;

import org.json.JSONException;
import org.json.JSONObject;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.AppAccountManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.AppAccountPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * Entity mapped to table app_account (greenDAO): an application account of the organization
 * that talks in conversations like a member (contact type CONTACT_APP_ACCOUNT).
 * The list from the organization snapshot holds id and name only; isFull is set once the
 * details came from the server (AppAccountManager.getAppAccountInfo).
 */
public class AppAccount extends Contact {

    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_AVATAR = "avatar_url";
    private static final String JSON_KEY_INTRO = "intro";
    private static final String JSON_KEY_IS_DELETED = "is_deleted";

    /**
     * -1 until a real id is given through a constructor or setId.
     */
    private long id = -1;
    private String name = "";
    /**
     * Normally derived from name by setName; setPinYin is used to restore the stored value
     * unchanged.
     */
    private String pinYin = "";
    private String avatarUrl = "";
    private String introduction = "";
    /**
     * Null means "not known"; getInnerIsDisbanded exposes the null so the DAO can store NULL
     * instead of false.
     */
    private Boolean isDisbanded = false;
    private Boolean isFull = false;

    public AppAccount() {
        setType(CONTACT_TYPE.CONTACT_APP_ACCOUNT);
    }

    public AppAccount(long id) {
        this();
        this.id = id;
    }

    public AppAccount(long id, String name, String pinYin, String avatarUrl, String introduction, Boolean isDisbanded, Boolean isFull) {
        this(id);
        this.name = name;
        this.pinYin = pinYin;
        this.avatarUrl = avatarUrl;
        this.introduction = introduction;
        this.isDisbanded = isDisbanded;
        this.isFull = isFull;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name becomes "" and the pinyin is computed again, so name and pinYin always move
        // together through this setter.
        this.name = name == null ? "" : name;
        this.pinYin = PinyinUtil.getNamePinYin(this.name);
    }

    @Override
    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public String getTopName() {
        // The first pinyin letter in upper case, for example "zhang" gives "Z"; an empty pinyin
        // gives "#".
        return CommonUtil.isValid(pinYin) ? pinYin.substring(0, 1).toUpperCase() : "#";
    }

    @Override
    public Long getOrderField() {
        // Every app account returns the same -1 here.
        return -1L;
    }

    @Override
    public String getOrderName() {
        return pinYin;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public boolean getIsDisbanded() {
        // A null flag counts as not disbanded.
        return isDisbanded != null && isDisbanded;
    }

    public Boolean getInnerIsDisbanded() {
        return isDisbanded;
    }

    public void setIsDisbanded(Boolean isDisbanded) {
        this.isDisbanded = isDisbanded;
    }

    public boolean getIsFull() {
        return isFull != null && isFull;
    }

    public Boolean getInnerIsFull() {
        return isFull;
    }

    public void setIsFull(Boolean isFull) {
        this.isFull = isFull;
    }

    @Override
    public String getAvatarPath() {
        // The same single URL serves the small, normal and large sizes.
        return avatarUrl;
    }

    @Override
    public String getAvatarPathSmall() {
        return getAvatarPath();
    }

    @Override
    public String getAvatarPathLarge() {
        return getAvatarPath();
    }

    @Override
    public boolean isUpdate() {
        // Reports whether the server details have been merged in.
        return getIsFull();
    }

    @Override
    public void updateFromServer(AsyncCallback onFinished) {
        // Looks the account up in the organization that is current at call time, and hands
        // onFinished to AppAccountManager.
        AppAccountManager.getAppAccountInfo(OrgPool.getInstance().getCurrentOrgID(), id, onFinished);
    }

    public void saveToDB() {
        AppAccountPool.getInstance().saveAppAccount(this);
    }

    /**
     * Fills only what is empty here. True when something changed.
     */
    public boolean addFromAppAccount(AppAccount newOne) {
        boolean isChange = false;
        if (newOne == null) {
            return false;
        }
        // Fields that already hold a value are never overwritten. For example, name "Bot" stays
        // even if newOne says "Bot2", while an empty introduction takes newOne's text. isDisbanded
        // is never merged here.
        if (!CommonUtil.isValid(name) && CommonUtil.isValid(newOne.name)) {
            setName(newOne.name);
            isChange = true;
        }
        if (!CommonUtil.isValid(avatarUrl) && CommonUtil.isValid(newOne.avatarUrl)) {
            avatarUrl = newOne.avatarUrl;
            isChange = true;
        }
        if (!CommonUtil.isValid(introduction) && CommonUtil.isValid(newOne.introduction)) {
            introduction = newOne.introduction;
            isChange = true;
        }
        // isFull only goes from false to true, never back.
        if (!getIsFull() && newOne.getIsFull()) {
            isFull = true;
            isChange = true;
        }
        return isChange;
    }

    /**
     * Takes every value that the other copy has.
     */
    public void updateFromAppAccount(AppAccount newOne) {
        if (newOne == null) {
            return;
        }
        // An empty name is ignored so the current name is kept, but avatar and introduction take
        // any non-null value, even an empty string.
        if (CommonUtil.isValid(newOne.name)) {
            setName(newOne.name);
        }
        if (newOne.avatarUrl != null) {
            avatarUrl = newOne.avatarUrl;
        }
        if (newOne.introduction != null) {
            introduction = newOne.introduction;
        }
        if (newOne.isDisbanded != null) {
            isDisbanded = newOne.isDisbanded;
        }
        // A partial copy never resets a full one to not full.
        if (newOne.getIsFull()) {
            isFull = true;
        }
    }

    /**
     * Reads an app account as the server sends its details; the result counts as full.
     * Null for null input or a JSONException.
     */
    public static AppAccount getAppAccountFromJson(JSONObject json, long orgId) {
        if (json == null) {
            return null;
        }
        try {
            // getLong throws JSONException when "id" is missing or not a number, so the method
            // returns null in that case.
            AppAccount appAccount = new AppAccount(json.getLong(JSON_KEY_ID));
            appAccount.setOrgId(orgId);
            // isNull is true for both a missing key and JSON null, so in either case the field
            // keeps its default "".
            if (!json.isNull(JSON_KEY_NAME)) {
                appAccount.setName(json.getString(JSON_KEY_NAME));
            }
            if (!json.isNull(JSON_KEY_AVATAR)) {
                appAccount.setAvatarUrl(json.getString(JSON_KEY_AVATAR));
            }
            if (!json.isNull(JSON_KEY_INTRO)) {
                appAccount.setIntroduction(json.getString(JSON_KEY_INTRO));
            }
            if (!json.isNull(JSON_KEY_IS_DELETED)) {
                // Accepts both a boolean and a 0/1 number. true or "true" gives true directly; for
                // 1, optBoolean finds no boolean, so its default is used, which is optInt == 1,
                // giving true; 0 gives false.
                appAccount.setIsDisbanded(json.optBoolean(JSON_KEY_IS_DELETED, json.optInt(JSON_KEY_IS_DELETED, 0) == 1));
            }
            // Everything the details endpoint sends counts as complete, so merging this copy marks
            // the stored one as full.
            appAccount.setIsFull(true);
            return appAccount;
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }
}
