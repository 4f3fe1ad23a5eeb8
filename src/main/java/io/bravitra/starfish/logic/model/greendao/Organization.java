package io.bravitra.starfish.logic.model.greendao;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Organization record; string fields default to "" and ids to -1, and the setters turn null
 * strings into "", so getters never return null unless the nine-argument constructor was given
 * null.
 */
public class Organization {

    private static final String JSON_KEY_ORGANIZATION_ID     = "id";
    private static final String JSON_KEY_ORGANIZATION_NAME   = "name";
    private static final String JSON_KEY_ORGANIZATION_DOMAIN = "domain";
    private static final String JSON_KEY_ORGANIZATION_INTRO  = "intro";
    private static final String JSON_KEY_ORGANIZATION_CREATOR = "creator";
    private static final String JSON_KEY_ORGANIZATION_AVATAR  = "avatar_url";
    private static final String JSON_KEY_ORGANIZATION_APIURL  = "api_url";
    private static final String JSON_KEY_ORGANIZATION_BFSURL  = "bfs_host";

    private long id = -1;
    private String name = "";
    private String domain = "";
    private String introduction = "";
    private String avatarUrl = "";
    private String apiUrl = "";
    private String bfsUrl = "";
    private long creatorId = -1;

    /**
     * -1 means "not set"; the getter reports it as 1, while getDisplayAllDepartmentsInner exposes
     * the raw value so merges can tell "unset" apart from a real value.
     */
    private int displayAllDepartments = -1;

    public Organization (){

    }
    public Organization(long id) {
        this.id = id;
    }

    /**
     * Assigns the arguments as given, with no null-to-"" conversion, unlike the setters.
     */
    public Organization(
            long id,
            String name,
            String domain,
            String introduction,
            String avatarUrl,
            String apiUrl,
            String bfsUrl,
            long creatorId,
            int displayAllDepartments) {
        this.id = id;
        this.name = name;
        this.domain = domain;
        this.introduction = introduction;
        this.avatarUrl = avatarUrl;
        this.apiUrl = apiUrl;
        this.bfsUrl = bfsUrl;
        this.creatorId = creatorId;
        this.displayAllDepartments = displayAllDepartments;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name == null)
            name = "";
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        if (domain == null)
            domain = "";
        this.domain = domain;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        if (introduction == null)
            introduction = "";
        this.introduction = introduction;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        if (avatarUrl == null)
            avatarUrl = "";
        this.avatarUrl = avatarUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        if (apiUrl == null)
            apiUrl = "";
        this.apiUrl = apiUrl;
    }

    public String getBfsUrl() {
        return bfsUrl;
    }

    public void setBfsUrl(String bfsUrl) {
        if (bfsUrl == null)
            bfsUrl = "";
        this.bfsUrl = bfsUrl;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public int getDisplayAllDepartments() {
        // Any negative value reads as 1, so an organization whose flag was never set shows all
        // departments.
        return displayAllDepartments < 0 ? 1 : displayAllDepartments;
    }

    public void setDisplayAllDepartments(int displayAllDepartments) {
        this.displayAllDepartments = displayAllDepartments;
    }

    /**
     * Returns the stored value, including -1, so updateFromOrg can skip copying an unset flag.
     */
    public int getDisplayAllDepartmentsInner() {
        return displayAllDepartments;
    }

    public String getAvatarPathSmall(){
        return this.avatarUrl;
    }

    public void saveToDB(){
        OrgPool.getInstance().saveOrg(this);
    }

    /**
     * Merges only fields that CommonUtil.isValid accepts, so values that fail that check never
     * overwrite what is held here. A null argument or one with a different id leaves this object
     * untouched.
     */
    public void updateFromOrg(Organization newOne) {

        if (newOne == null || newOne.getId() != getId())
            return;

        if (CommonUtil.isValid(newOne.getCreatorId()))
            this.setCreatorId(newOne.getCreatorId());

        if (CommonUtil.isValid(newOne.getDomain()))
            this.setDomain(newOne.getDomain());

        if (CommonUtil.isValid(newOne.getIntroduction()))
            this.setIntroduction(newOne.getIntroduction());

        if (CommonUtil.isValid(newOne.getName()))
            this.setName(newOne.getName());

        if (CommonUtil.isValid(newOne.getAvatarUrl()))
            this.setAvatarUrl(newOne.getAvatarUrl());

        if (CommonUtil.isValid(newOne.getApiUrl()))
            this.setApiUrl(newOne.getApiUrl());

        if (CommonUtil.isValid(newOne.getBfsUrl()))
            this.setBfsUrl(newOne.getBfsUrl());

        // Uses the raw value, not getDisplayAllDepartments, which would turn -1 into 1 and copy it
        // as if it were real.
        if (CommonUtil.isValid(newOne.getDisplayAllDepartmentsInner()))
            this.setDisplayAllDepartments(newOne.getDisplayAllDepartmentsInner());
    }

    /**
     * Returns null for null input or when a JSONException escapes. Keys that are absent leave
     * their defaults, so a result without "id" keeps id -1.
     */
    public static Organization getOrganizationFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            Organization organization = new Organization();

            try {

                // "creator" may be a nested user object or a plain number. The object form is
                // tried first and also stored in UserPool; if that throws, the value is read as a
                // long.
                if (jsonObject.has(JSON_KEY_ORGANIZATION_CREATOR)) {
                    try {
                        JSONObject creatorJson = jsonObject.getJSONObject(JSON_KEY_ORGANIZATION_CREATOR);
                        User creator = User.getUserFromJson(creatorJson);
                        UserPool.getInstance().addUser(creator);
                        organization.setCreatorId(creator.getId());
                    } catch (Exception exception) {
                        // A JSONException here is not caught by the inner block and goes to the
                        // outer handler, so the whole parse returns null.
                        organization.setCreatorId(jsonObject.getLong(JSON_KEY_ORGANIZATION_CREATOR));
                    }
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_DOMAIN)) {
                    organization.setDomain(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_DOMAIN));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_ID)) {
                    organization.setId(jsonObject
                            .getLong(JSON_KEY_ORGANIZATION_ID));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_INTRO)) {
                    organization.setIntroduction(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_INTRO));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_NAME)) {
                    organization.setName(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_NAME));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_AVATAR)) {
                    organization.setAvatarUrl(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_AVATAR));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_APIURL)) {
                    organization.setApiUrl(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_APIURL));
                }

                if (jsonObject.has(JSON_KEY_ORGANIZATION_BFSURL)) {
                    organization.setBfsUrl(jsonObject
                            .getString(JSON_KEY_ORGANIZATION_BFSURL));
                }

                // The key is written inline, not kept as a constant like the others.
                if (jsonObject.has("display_all_departments")) {
                    organization.setDisplayAllDepartments(jsonObject.getInt("display_all_departments"));
                }

                return organization;
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }

        return null;
    }

    /**
     * Uses isNull instead of has, so keys that are present but JSON null are skipped as well as
     * absent ones. Fields set before a JSONException are kept; later ones are not applied.
     */
    public void updateFromJson(JSONObject jsonObj) {
        try {
            if (jsonObj != null) {

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_CREATOR)) {
                    try {
                        JSONObject creatorJson = jsonObj.getJSONObject(JSON_KEY_ORGANIZATION_CREATOR);
                        User creator = User.getUserFromJson(creatorJson);
                        UserPool.getInstance().addUser(creator);
                        setCreatorId(creator.getId());
                    } catch (Exception exception) {
                        setCreatorId(jsonObj.getLong(JSON_KEY_ORGANIZATION_CREATOR));
                    }
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_DOMAIN)) {
                    setDomain(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_DOMAIN));
                }

                // This can replace the id, which changes which rows later merges through
                // updateFromOrg will accept.
                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_ID)) {
                    setId(jsonObj
                            .getLong(JSON_KEY_ORGANIZATION_ID));
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_INTRO)) {
                    setIntroduction(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_INTRO));
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_NAME)) {
                    setName(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_NAME));
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_AVATAR)) {
                    setAvatarUrl(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_AVATAR));
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_APIURL)) {
                    setApiUrl(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_APIURL));
                }

                if (!jsonObj.isNull(JSON_KEY_ORGANIZATION_BFSURL)) {
                    setBfsUrl(jsonObj
                            .getString(JSON_KEY_ORGANIZATION_BFSURL));
                }

                if (!jsonObj.isNull("display_all_departments")) {
                    setDisplayAllDepartments(jsonObj.getInt("display_all_departments"));
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
