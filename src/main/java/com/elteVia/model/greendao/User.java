package com.elteVia.model.greendao;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import com.elteVia.model.common.Contact;
import com.elteVia.model.pool.UserPool;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity mapped to table user.
 */
public class User {

    /**
     * id : 环信ID
     */
    private String id = "";
    private Integer hiddenFields = 0;
    /**
     * Phone, introduction, email, position and department share this non-empty default, while
     * name, pinYin and avatarUrl start as "".
     */
    private String phone = "+T-23==53-X7-+YuRG";
    private String name = "";
    private String pinYin = "";
    private String avatarUrl = "";
    private String introduction = "+T-23==53-X7-+YuRG";
    private byte gender = -1;
    private String email = "+T-23==53-X7-+YuRG";
    private String position = "+T-23==53-X7-+YuRG";
    private String department = "+T-23==53-X7-+YuRG";
    private Long updateAt = -1L;
    private String firstLetter = "";
    /**
     * Bits of hiddenFields. For example, phone and departments hidden gives 0b01 | 0b10 = 3.
     */
    private static final int PHONE_MASK = 0b01;
    private static final int DEPARTMENT_MASK = 0b10;
    private static final int POSITION_MASK = 0b100;

    public User() {
    }

    public User(String id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that UserDao.readEntity reads.
     */
    public User(String id, Integer hiddenFields, String phone, String name, String pinYin, String avatarUrl, String introduction, byte gender, String email, String position, String department, Long updateAt) {
        this.id = id;
        this.hiddenFields = hiddenFields;
        this.phone = phone;
        this.name = name;
        this.pinYin = pinYin;
        this.avatarUrl = avatarUrl;
        this.introduction = introduction;
        this.gender = gender;
        this.email = email;
        this.position = position;
        this.department = department;
        this.updateAt = updateAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        // Clears the cached first letter so that getTopLetter recomputes it from the new pinyin.
        firstLetter = "";
        this.pinYin = pinYin;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public void saveToDB(){
        UserPool.getInstance().saveUser(this);
    }

    /**
     * Keys that are absent or null leave most fields as they are. Phone, position, email and depts
     * are the exception: they are reset to "".
     */
    public void updateFromJson(JSONObject json) {
        if (json != null) {
            try {
                if (!json.isNull("hxUserName")) {
                    this.setId(json.getString("hxUserName"));
                }
                // When both keys are present, "id" wins over "hxUserName" because it is applied
                // second.
                if (!json.isNull("id")) {
                    this.setId(Contact.getHuanxinID(json.getString("id")));
                }
                if (!json.isNull("fullName")) {
                    this.setName(json.getString("fullName"));
                    this.setPinYin(PinyinUtil.getNamePinYin(this.name));
                }
                // When both keys are present, "name" wins over "fullName". Pinyin is recomputed
                // after each name that is set.
                if (!json.isNull("name")) {
                    this.setName(json.getString("name"));
                    this.setPinYin(PinyinUtil.getNamePinYin(this.name));
                }
                if (!json.isNull("phone")) {
                    this.setPhone(json.getString("phone"));
                } else {
                    this.setPhone("");
                }
                // Only flags present in this JSON are combined. If none of the three keys appear,
                // the previous hiddenFields is kept. For example, hiddenPhone=1 with
                // hiddenPosition=1 gives 0b101 = 5.
                int hiddenFields = 0;
                if (!json.isNull("hiddenPhone")) {
                    if (json.getInt("hiddenPhone") == 1) {
                        hiddenFields |= PHONE_MASK;
                    }
                    this.setHiddenFields(hiddenFields);
                }
                if (!json.isNull("hiddenPosition")) {
                    if (json.getInt("hiddenPosition") == 1) {
                        hiddenFields |= POSITION_MASK;
                    }
                    this.setHiddenFields(hiddenFields);
                }
                if (!json.isNull("hiddenDepts")) {
                    if (json.getInt("hiddenDepts") == 1) {
                        hiddenFields |= DEPARTMENT_MASK;
                    }
                    this.setHiddenFields(hiddenFields);
                }
                if (!json.isNull("intro")) {
                    this.setIntroduction(json.getString("intro"));
                }
                // The text form is mapped first: "1" or "女" gives 1, "0" or "男" gives 0, and
                // anything else gives 2.
                if (!json.isNull("gender")) {
                    try {
                        String gender = json.getString("gender");
                        if (CommonUtil.isValid(gender)) {
                            switch (gender) {
                                case "1":
                                case "女":
                                    this.setGender((byte) 1);
                                    break;
                                case "0":
                                case "男":
                                    this.setGender((byte) 0);
                                    break;
                                default:
                                    this.setGender((byte) 2);
                                    break;
                            }
                        }
                    } catch (Exception ignore) {

                    }
                    // A numeric reading then overrides the text mapping. For example, "5" first
                    // maps to 2, then becomes 5. "女" cannot be read as an int, so it stays 1.
                    try {
                        setGender((byte) json.getInt("gender"));
                    } catch (Exception ignore) {

                    }
                }
                if (!json.isNull("positionName")) {
                    this.setPosition(json.getString("positionName"));
                } else {
                    this.setPosition("");
                }
                if (!json.isNull("email")) {
                    this.setEmail(json.getString("email"));
                } else {
                    this.setEmail("");
                }
                if (!json.isNull("avatar")) {
                    this.setAvatarUrl(json.getString("avatar"));
                }
                // The department column stores the depts array as JSON text.
                if (!json.isNull("depts")) {
                    JSONArray arr = json.getJSONArray("depts");
                    String departments = !(arr instanceof JSONArray) ? arr.toString() : NBSJSONArrayInstrumentation.toString(arr);
                    this.setDepartment(departments);
                } else {
                    this.setDepartment("");
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Fills only fields that are empty here from user, which must have the same id. Returns true
     * if any field was copied, so the caller knows a save is needed. A different id returns false
     * with no change.
     */
    public boolean addFromUser(User user) {
        if (!this.id.equals(user.getId())) {
            return false;
        }
        boolean toUpdate = false;
        if (!CommonUtil.isValid(this.getName()) && CommonUtil.isValid(user.getName())) {
            this.setName(user.getName());
            this.setPinYin(PinyinUtil.getNamePinYin(this.name));
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getIntroduction()) && CommonUtil.isValid(user.getIntroduction())) {
            this.setIntroduction(user.getIntroduction());
            toUpdate = true;
        }

        // A gender of 2 in user is never copied.
        if (!CommonUtil.isValid(this.getGender()) && user.getGender() != 2) {
            this.setGender(user.getGender());
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getEmail()) && CommonUtil.isValid(user.getEmail())) {
            this.setEmail(user.getEmail());
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getPhone()) && CommonUtil.isValid(user.getPhone())) {
            this.setPhone(user.getPhone());
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getPosition()) && CommonUtil.isValid(user.getPosition())) {
            this.setPosition(user.getPosition());
            toUpdate = true;
        }

        // A hiddenFields of 0 counts as unset. A non-zero mask already held here is never
        // replaced.
        if (this.getHiddenFields() == 0 && user.getHiddenFields() != 0) {
            this.setHiddenFields(user.getHiddenFields());
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getAvatarUrl()) && CommonUtil.isValid(user.getAvatarUrl())) {
            this.setAvatarUrl(user.getAvatarUrl());
            toUpdate = true;
        }

        if (!CommonUtil.isValid(this.getDepartment()) && CommonUtil.isValid(user.getDepartment())) {
            this.setDepartment(user.getDepartment());
            toUpdate = true;
        }

        return toUpdate;
    }


    /**
     * Overwrites fields from user, which must have the same id. For introduction, email, phone,
     * position and department an exact "" is copied too, so these can be cleared. Name and avatar
     * are copied only when valid.
     */
    public void updateFromUser(User user) {
        if (!this.id.equals(user.getId())) {
            return;
        }
        if (CommonUtil.isValid(user.getName())) {
            this.setName(user.getName());
            this.setPinYin(PinyinUtil.getNamePinYin(this.name));
        }



        if (CommonUtil.isValid(user.getIntroduction()) || user.getIntroduction().equals("")) {
            this.setIntroduction(user.getIntroduction());
        }



        if (CommonUtil.isValid(user.getGender()) && user.getGender() != 2) {
            this.setGender(user.getGender());
        }


        if (CommonUtil.isValid(user.getEmail()) || user.getEmail().equals("")) {
            this.setEmail(user.getEmail());
        }


        if (CommonUtil.isValid(user.getPhone()) || user.getPhone().equals("")) {
            this.setPhone(user.getPhone());
        }




        if (CommonUtil.isValid(user.getPosition()) || user.getPosition().equals("")) {
            this.setPosition(user.getPosition());
        }


        // Always overwritten, including with 0, so flags that user does not hide are shown again.
        this.setHiddenFields(user.getHiddenFields());


        if (CommonUtil.isValid(user.getAvatarUrl())) {
            this.setAvatarUrl(user.getAvatarUrl());
        }


        if (CommonUtil.isValid(user.getDepartment()) || user.getDepartment().equals("")) {
            this.setDepartment(user.getDepartment());
        }

        if (CommonUtil.isValid(user.getUpdateAt())) {
            this.setUpdateAt(user.getUpdateAt());
        }
    }

    public static User getUserFromJson(JSONObject json) {
        if (json != null) {
            User user = new User();
            user.updateFromJson(json);
            return user;
        }
        return null;
    }

    /**
     * True once a valid position or phone is held.
     */
    public boolean isUpdate() {
        return CommonUtil.isValid(getPosition()) || CommonUtil.isValid(getPhone());
    }

    public boolean showPhone() {
        return !isFieldHidden(PHONE_MASK);
    }

    public boolean showDepartment() {
        return !isFieldHidden(DEPARTMENT_MASK);
    }

    public boolean showPosition() {
        return !isFieldHidden(POSITION_MASK);
    }

    private boolean isFieldHidden(int field) {
        return (this.getHiddenFields() & field) != 0;
    }

    /**
     * The result is cached in firstLetter until setPinYin resets it. For example, "Zhang" gives
     * "z", while "3d" or an empty pinyin gives "#".
     */
    public String getTopLetter() {
        if (CommonUtil.isValid(firstLetter)) {
            return firstLetter;
        }
        firstLetter = "#";
        if (CommonUtil.isValid(pinYin) && pinYin.length() > 0) {
            char letter = pinYin.charAt(0);
            if (letter >= 'A' && letter <= 'Z') {
                firstLetter = ("" + letter).toLowerCase();
            }
            if (letter >= 'a' && letter <= 'z') {
                firstLetter = ("" + letter).toLowerCase();
            }
        }
        return firstLetter;
    }
}
