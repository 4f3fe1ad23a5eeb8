package io.bravitra.starfish.logic.model.greendao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class User implements PinyinUtil.PinyinComparatorInterface, SortUtil.OrderFieldInterface {

    private static final String TAG = User.class.getSimpleName();
    private static final String JSON_KEY_USER_AVATAR = "avatar_url";
    private static final String JSON_KEY_USER_PHONE = "phone";
    private static final String JSON_KEY_USER_FORMATTED_PHONE = "formatted_phone";
    private static final String JSON_KEY_USER_GENDER = "gender";
    private static final String JSON_KEY_USER_ID = "id";
    private static final String JSON_KEY_USER_NAME = "name";
    private static final String JSON_KEY_USER_INTRO = "intro";
    private static final String JSON_KEY_USER_ONLINE = "online";
    private static final String JSON_KEY_USER_DISTANCE = "distance";
    private static final String JSON_KEY_USER_LOCATION = "location";
    private static final String JSON_KEY_HIDDEN_FIELDS = "hidden_fields";

    private static final int PHONE_MASK = 1;
    private static final int DEPARTMENT_MASK = 1 << 1;
    private static final int POSITION_MASK = 1 << 2;

    private long id = -1;
    private Integer hiddenFields = 0;
    /**
     * phone and introduction share this non-empty default, which the isValid checks in addFromUser
     * and updateFromUser act on; the setters restore it when given null.
     */
    private String phone = "+T-23==53-X7-+YuRG";
    private String name = "";
    private String avatarUrl = "";
    private String introduction = "+T-23==53-X7-+YuRG";
    /**
     * Gender 2 is the unset value; both merge methods refuse to copy a 2 from another user.
     */
    private byte gender = 2;
    private String email = "";
    private double lastLatitude = -1;
    private double lastLongitude = -1;
    /**
     * createdAt and updatedAt start at -1, and the merges copy updatedAt only when it is above 0,
     * so an unset time never overwrites a known one.
     */
    private int createdAt = -1;
    private int updatedAt = -1;

    /**
     * isFull and online are nullable so null means "unknown"; the boolean getters report false for
     * that, and the getInner getters keep it visible for merging.
     */
    private Boolean isFull = null;

    private String distance = "";
    private Boolean online = null;
    private String location = "";
    private String formattedPhone = "";

    private String uuid = "";
    private String topName = "";
    private String pinYin = "";
    private ArrayList<AgentInfo> agentList = null;


    public User() {
    }

    public User(long id) {
        this.id = id;
    }

    public User(long id, Integer hiddenFields, String phone, String name, String pinYin, String avatarUrl, String introduction,
                byte gender, String email, double lastLatitude, double lastLongitude, int createdAt, int updatedAt, Boolean isFull,
                String distance, Boolean online, String location, String formattedPhone, String uuid) {
        this.id = id;
        this.hiddenFields = hiddenFields;
        this.phone = phone;
        this.name = name;
        this.pinYin = pinYin;
        this.avatarUrl = avatarUrl;
        this.introduction = introduction;
        this.gender = gender;
        this.email = email;
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isFull = isFull;
        this.distance = distance;
        this.online = online;
        this.location = location;
        this.formattedPhone = formattedPhone;
        this.uuid = uuid;
    }

    public User(String jsonData) {
        updateFromStr(jsonData);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getHiddenFields() {
        return hiddenFields;
    }

    public void setHiddenFields(Integer hiddenFields) {
        this.hiddenFields = hiddenFields;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "+T-23==53-X7-+YuRG" : phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "+T-23==53-X7-+YuRG" : introduction;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public double getLastLatitude() {
        return lastLatitude;
    }


    public void setLastLatitude(double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public double getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getIsFull() {
        return isFull == null ? false : isFull;
    }

    public void setIsFull(boolean full) {
        isFull = full;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance == null ? "" : distance;
    }

    public boolean getOnline() {
        return online == null ? false : online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location == null ? "" : location;
    }

    public String getFormattedPhone() {
        return formattedPhone;
    }

    public void setFormattedPhone(String formattedPhone) {
        this.formattedPhone = formattedPhone == null ? "" : formattedPhone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getInnerIsFull() {
        return isFull;
    }

    public Boolean getInnerOnline() {
        return online;
    }

    @Override
    public String getTopName() {
        // The first character of the pinyin is the index letter; empty or invalid pinyin groups
        // the user under "#".
        return CommonUtil.isValid(pinYin) ? pinYin.substring(0, 1) : "#";
    }

    @Override
    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public String getOrderName() {
        // Throws NullPointerException if setPinYin was given null, since only the full constructor
        // and setPinYin can make pinYin null.
        return getPinYin().toLowerCase();
    }

    @Override
    public Long getOrderField() {
        // Every user returns the same order field, so sorting falls back on other keys such as
        // getOrderName.
        return 0L;
    }

    public String getAvatarPathLarge() {
        return getAvatarUrl();
    }

    public String getAvatarPathSmall() {
        return getAvatarUrl();
    }

    public ArrayList<AgentInfo> getAgentList() {
        return agentList;
    }

    public void setAgentList(ArrayList<AgentInfo> agentList) {
        this.agentList = agentList;
    }

    public void updateFromStr(String strJson) {
        if (CommonUtil.isValid(strJson)) {
            try {
                // Accepts either a single object or an array whose first element is the user
                JSONObject jsonObject = strJson.startsWith("{") ? NBSJSONObjectInstrumentation.init(strJson) : NBSJSONArrayInstrumentation.init(strJson)
                        .getJSONObject(0);
                if (CommonUtil.isValid(jsonObject)) {
                    updateFromJson(jsonObject);
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Only keys present and not JSON null are applied, so a partial payload updates just those
     * fields. Any parse error logs and stops, keeping fields already set.
     */
    public void updateFromJson(JSONObject jsonObj) {
        try {
            if (jsonObj != null) {
                if (!jsonObj.isNull(JSON_KEY_USER_ID)) {
                    setId(jsonObj.getLong(JSON_KEY_USER_ID));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_FORMATTED_PHONE)) {
                    setFormattedPhone(jsonObj.getString(JSON_KEY_USER_FORMATTED_PHONE));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_NAME)) {
                    setName(jsonObj.getString(JSON_KEY_USER_NAME));
                    // Pinyin is recomputed from the new name so getTopName and getOrderName stay
                    // in step with it.
                    setPinYin(PinyinUtil.getNamePinYin(name));
                }


                if (!jsonObj.isNull(JSON_KEY_USER_PHONE)) {
                    setPhone(jsonObj.getString(JSON_KEY_USER_PHONE));
                }
                // A hidden_fields array replaces the whole mask, built from the masks:
                // ["phone","position"] gives 1 | 4 = 5, and unknown names are ignored. show_phone
                // is read only when the array is absent.
                if (!jsonObj.isNull(JSON_KEY_HIDDEN_FIELDS)) {
                    JSONArray fields = jsonObj.getJSONArray(JSON_KEY_HIDDEN_FIELDS);
                    int tmpHiddenFields = 0;
                    for (int i = 0; i < fields.length(); i++) {
                        String fieldName = fields.getString(i);
                        if ("phone".equals(fieldName)) {
                            tmpHiddenFields |= PHONE_MASK;
                        } else if ("department".equals(fieldName)) {
                            tmpHiddenFields |= DEPARTMENT_MASK;
                        } else if ("position".equals(fieldName)) {
                            tmpHiddenFields |= POSITION_MASK;
                        }
                    }
                    setHiddenFields(tmpHiddenFields);
                } else if (!jsonObj.isNull("show_phone")) {
                    boolean showPhone = jsonObj.getInt("show_phone") == 1 ? true : false;
                    // show_phone 1 clears every hidden flag, including department and position;
                    // any other value gives just PHONE_MASK, 1.
                    setHiddenFields(showPhone ? 0 : PHONE_MASK);
                }


                if (!jsonObj.isNull(JSON_KEY_USER_INTRO)) {
                    setIntroduction(jsonObj.getString(JSON_KEY_USER_INTRO));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_GENDER)) {
                    setGender((byte) jsonObj.getInt(JSON_KEY_USER_GENDER));
                }
                if (!jsonObj.isNull("email")) {
                    setEmail(jsonObj.getString("email"));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_AVATAR)) {
                    setAvatarUrl(jsonObj.getString(JSON_KEY_USER_AVATAR));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_LOCATION)) {
                    setLocation(jsonObj.getString(JSON_KEY_USER_LOCATION));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_DISTANCE)) {
                    setDistance(jsonObj.getString(JSON_KEY_USER_DISTANCE));
                }
                if (!jsonObj.isNull(JSON_KEY_USER_ONLINE)) {
                    setOnline(jsonObj.getInt(JSON_KEY_USER_ONLINE) == 1 ? true : false);
                }
                if (!jsonObj.isNull("uuid")) {
                    setUuid(jsonObj.getString("uuid"));
                }

            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }


    /**
     * Fill-only merge: copies a field from newOne only where this user has no valid value, and
     * returns true if any such field changed. Users with different ids are left as they are and
     * give false. updatedAt, agentList and online are copied without setting the result flag.
     */
    public boolean addFromUser(User newOne) {
        boolean isChange = false;
        if (id != newOne.getId()) {
            return false;
        }
        if (!CommonUtil.isValid(getName()) && CommonUtil.isValid(newOne.getName())) {
            setName(newOne.getName());
            setPinYin(PinyinUtil.getNamePinYin(name));
            isChange = true;
        }
        if (!CommonUtil.isValid(getDistance()) && CommonUtil.isValid(newOne.getDistance())) {
            setDistance(newOne.getDistance());
            isChange = true;
        }
        if (!CommonUtil.isValid(getLocation()) && CommonUtil.isValid(newOne.getLocation())) {
            setLocation(newOne.getLocation());
            isChange = true;
        }
        if (!CommonUtil.isValid(getIntroduction()) && CommonUtil.isValid(newOne.getIntroduction())) {
            setIntroduction(newOne.getIntroduction());
            isChange = true;
        }
        // A Java byte is never null, so the effect rests on what CommonUtil.isValid does with a
        // byte.
        if (!CommonUtil.isValid(getGender()) && newOne.getGender() != 2) {
            setGender(newOne.getGender());
            isChange = true;
        }
        if (!CommonUtil.isValid(getEmail()) && CommonUtil.isValid(newOne.getEmail())) {
            setEmail(newOne.getEmail());
            isChange = true;
        }
        if (!CommonUtil.isValid(getPhone()) && CommonUtil.isValid(newOne.getPhone())) {
            setPhone(newOne.getPhone());
            isChange = true;
        }

        // Any non-zero mask counts as set, so an existing mask is never merged with the incoming
        // one.
        if (getHiddenFields() == 0 && newOne.getHiddenFields() != 0) {
            setHiddenFields(newOne.getHiddenFields());
            isChange = true;
        }

        if (!CommonUtil.isValid(getFormattedPhone()) && CommonUtil.isValid(newOne.getFormattedPhone())) {
            setFormattedPhone(newOne.getFormattedPhone());
            isChange = true;
        }

        if (!CommonUtil.isValid(getAvatarUrl()) && CommonUtil.isValid(newOne.getAvatarUrl())) {
            setAvatarUrl(newOne.getAvatarUrl());
            isChange = true;
        }

        if (newOne.getUpdatedAt() > 0) {
            setUpdatedAt(newOne.getUpdatedAt());
        }

        if (CommonUtil.isValid(newOne.getAgentList())) {
            setAgentList(newOne.getAgentList());
        }

        // isFull counts as a change only when the incoming value differs from the current one,
        // including when the current value is null.
        if (CommonUtil.isValid(newOne.getInnerIsFull()) && !newOne.getInnerIsFull().equals(getInnerIsFull())) {
            setIsFull(newOne.getInnerIsFull());
            isChange = true;
        }
        if (CommonUtil.isValid(newOne.getInnerOnline())) {
            setOnline(newOne.getInnerOnline());
        }
        if (!CommonUtil.isValid(getUuid()) && CommonUtil.isValid(newOne.getUuid())) {
            setUuid(newOne.getUuid());
            isChange = true;
        }
        return isChange;
    }

    /**
     * Overwrite merge: valid values in newOne replace this user's values, and users with different
     * ids are skipped. Unlike addFromUser, the hidden-field mask is copied every time, so newOne's
     * 0 clears hidden flags.
     */
    public void updateFromUser(User newOne) {
        if (id != newOne.getId()) {
            return;
        }
        if (CommonUtil.isValid(newOne.getName())) {
            setName(newOne.getName());
            setPinYin(PinyinUtil.getNamePinYin(name));
        }
        if (CommonUtil.isValid(newOne.getDistance())) {
            setDistance(newOne.getDistance());
        }
        if (CommonUtil.isValid(newOne.getLocation())) {
            setLocation(newOne.getLocation());
        }
        // Here an empty string also overwrites, so a cleared introduction or phone reaches this
        // user; both values come from non-null getters, so equalsIgnoreCase cannot hit null.
        if (CommonUtil.isValid(newOne.getIntroduction()) || newOne.getIntroduction().equalsIgnoreCase("")) {
            setIntroduction(newOne.getIntroduction());
        }
        if (CommonUtil.isValid(newOne.getGender()) && newOne.getGender() != 2) {
            setGender(newOne.getGender());
        }
        if (CommonUtil.isValid(newOne.getEmail())) {
            setEmail(newOne.getEmail());
        }
        if (CommonUtil.isValid(newOne.getPhone()) || newOne.getPhone().equals("")) {
            setPhone(newOne.getPhone());
        }

        setHiddenFields(newOne.getHiddenFields());

        if (CommonUtil.isValid(newOne.getFormattedPhone())) {
            setFormattedPhone(newOne.getFormattedPhone());
        }

        if (CommonUtil.isValid(newOne.getAvatarUrl())) {
            setAvatarUrl(newOne.getAvatarUrl());
        }

        if (newOne.getUpdatedAt() > 0) {
            setUpdatedAt(newOne.getUpdatedAt());
        }

        if (CommonUtil.isValid(newOne.getAgentList())) {
            setAgentList(newOne.getAgentList());
        }

        if (CommonUtil.isValid(newOne.getInnerIsFull())) {
            setIsFull(newOne.getInnerIsFull());
        }
        if (CommonUtil.isValid(newOne.getInnerOnline())) {
            setOnline(newOne.getInnerOnline());
        }
        if (CommonUtil.isValid(newOne.getUuid())) {
            setUuid(newOne.getUuid());
        }
    }

    /**
     * The show getters are true when their bit is clear. With the default mask 0, all three are
     * shown.
     */
    public boolean showPhone() {
        return !isFieldHidden(PHONE_MASK);
    }

    public boolean showDepartment() {
        return !isFieldHidden(DEPARTMENT_MASK);
    }

    public boolean showPosition() {
        return !isFieldHidden(POSITION_MASK);
    }

    private boolean isFieldHidden(int mask) {
        // Unboxes hiddenFields, so a null set through the setter or the full constructor throws
        // NullPointerException here.
        return (getHiddenFields() & mask) != 0;
    }

    public void saveToDB() {
        UserPool.getInstance().saveUser(this);
    }


    /**
     * Returns null for null input; otherwise a user built from whatever keys parse, with defaults
     * for the rest.
     */
    public static User getUserFromJson(JSONObject jsonObj) {
        User user = null;
        if (jsonObj != null) {
            user = new User();
            user.updateFromJson(jsonObj);
        }
        return user;
    }
}
