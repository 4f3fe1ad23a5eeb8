package io.bravitra.starfish.logic.model.greendao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.ExternalManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ExternalContactPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * <p>描述：外部人员实例<p>
 */
public class ExternalContact extends Contact {

    /**
     * Tag used only when logging a name that the pinyin conversion could not handle.
     */
    private static final String TAG = ExternalContact.class.getSimpleName();
    /** ID */
    private long id;
    /** 地址*/
    private String address;
    /** 公司 */
    private String corporation;
    /** 创建者 */
    private Long creator;
    /** 部门 */
    private String department;
    /** 电子邮件*/
    private String email;
    /** 电话 */
    private String phone;
    /** 格式化的电话 */
    @SerializedName("formatted_phone")
    private String formattedPhone;
    /** 性别 */
    private Integer gender;
    /** 经理 */
    private Long manager;
    /** 名字 */
    private String name;
    /** 职位 */
    private String position;
    /** 微信 */
    private String weChat;
    /** 头像 */
    private String avatar;
    /** 是否解散 */
    private Boolean isDisbanded = null;
    private Integer orderField;

    /**
     * topName and pinYin are derived from name and cached here, so Gson neither writes nor reads
     * them.
     */
    @Expose(serialize = false, deserialize = false)
    private String topName = "";
    @Expose(serialize = false, deserialize = false)
    private String pinYin;

    /**
     * Every constructor runs init first, so fields the caller does not set hold the -1 or ""
     * placeholders instead of null.
     */
    public ExternalContact() {
        init();
    }

    public ExternalContact(long id) {
        init();
        this.id = id;
    }

    /**
     * Passing null for any argument overrides the placeholder from init with null.
     */
    public ExternalContact(long id, String address, String corporation, Long creator, String department, String email,
                   String phone, String formattedPhone, Integer gender, Long manager, String name, String position,
                   String weChat, String avatar, Boolean isDisbanded, Integer orderField) {
        init();
        this.id = id;
        this.address = address;
        this.corporation = corporation;
        this.creator = creator;
        this.department = department;
        this.email = email;
        this.phone = phone;
        this.formattedPhone = formattedPhone;
        this.gender = gender;
        this.manager = manager;
        this.name = name;
        this.position = position;
        this.weChat = weChat;
        this.avatar = avatar;
        this.isDisbanded = isDisbanded;
        this.orderField = orderField;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFormattedPhone() {
        return formattedPhone;
    }

    public void setFormattedPhone(String formattedPhone) {
        this.formattedPhone = formattedPhone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Long getManager() {
        return manager;
    }

    public void setManager(Long manager) {
        this.manager = manager;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean getIsDisbanded() {
        // A null flag counts as not disbanded, so callers of the primitive getter never see null.
        return isDisbanded == null ? false : isDisbanded;
    }

    public void setIsDisbanded(Boolean isDisbanded) {
        this.isDisbanded = isDisbanded;
    }

    @Override
    public Integer getOrderField() {
        return orderField;
    }

    public void setOrderField(Integer orderField) {
        this.orderField = orderField;
    }

    @Override
    public String getOrderName() {
        // Sorting by name uses the upper-case pinyin, which is built lazily on first use.
        return getPinYin();
    }

    /** 初始化对象 */
    private void init() {
        id = -1;
        address = "";
        corporation = "";
        creator = (long) -1;
        department = "";
        email = "";
        formattedPhone = "";
        gender = -1;
        manager = (long) -1;
        name = "";
        position = "";
        weChat = "";
        avatar = "";
        isDisbanded = false;
        orderField = -1;
        topName = "";
        pinYin = "";
        // Marks this contact as external in the base class, so every constructor yields the
        // external type.
        super.setType(CONTACT_TYPE.CONTACT_EXTERNAL);
    }

    /** 全量更新数据库数据 */
    public void saveToDB() {
        // The record is stored under the organisation that is current at call time, not one kept
        // by this object.
        ExternalContactPool.getInstance().saveExternalContact(OrgPool.getInstance().getCurrentOrgID(),this);
    }

    @Override
    public void updateFromServer(final AsyncCallback callback) {
        long orgId = OrgPool.getInstance().getCurrentOrgID();
        // The result goes to the callback only; this object is not changed here.
        ExternalManager.getExternalInfo(orgId, this.getId(), callback);
    }

    /**
     * 用另外一个ExternalContact的数据补充本对象. 注意: 只填充本对象中无效的字段.
     *
     * @param newOne    另外一个ExternalContact
     */
    public void addFromExternalContact(final ExternalContact newOne) {
        if (newOne != null && newOne.getId() == this.getId()) {
            if (!CommonUtil.isValid(this.getAddress())) {
                this.setAddress(newOne.getAddress());
            }
            if (!CommonUtil.isValid(this.getCorporation())) {
                this.setCorporation(newOne.getCorporation());
            }
            if (!CommonUtil.isValid(this.getCreator())) {
                this.setCreator(newOne.getCreator());
            }
            if (!CommonUtil.isValid(this.getDepartment())) {
                this.setDepartment(newOne.getDepartment());
            }
            if (!CommonUtil.isValid(this.getEmail())) {
                this.setEmail(newOne.getEmail());
            }
            if (!CommonUtil.isValid(this.getFormattedPhone())) {
                this.setFormattedPhone(newOne.getFormattedPhone());
            }
            if (!CommonUtil.isValid(this.getGender())) {
                this.setGender(newOne.getGender());
            }
            if (!CommonUtil.isValid(this.getManager())) {
                this.setManager(newOne.getManager());
            }
            if (!CommonUtil.isValid(this.getName())) {
                this.setName(newOne.getName());
                // Clearing the cached pinyin and initial makes the next getter rebuild them from
                // the new name.
                pinYin = "";
                topName = "";
            }
            if (!CommonUtil.isValid(this.getPosition())) {
                this.setPosition(newOne.getPosition());
            }
            if (!CommonUtil.isValid(this.getWeChat())) {
                this.setWeChat(newOne.getWeChat());
            }
            if (!CommonUtil.isValid(this.getAvatar())) {
                this.setAvatar(newOne.getAvatar());
            }
            // The disbanded flag follows the rules of updateFromExternalContact: it is copied
            // whenever the other object has a valid raw value, even if this one is already set.
            if (CommonUtil.isValid(newOne.getInnerIsDisbanded())) {
                this.setIsDisbanded(newOne.getIsDisbanded());
            }
            if (!CommonUtil.isValid(this.getOrderField())) {
                this.setOrderField(newOne.getOrderField());
            }
        }
    }

    /**
     * 更新来自于另外一个ExternalContact的数据. 注意: 只更新另外一个中有效的字段.
     *
     * @param newOne    另外一个ExternalContact
     */
    public void updateFromExternalContact(final ExternalContact newOne) {
        if (newOne != null && newOne.getId() == this.getId()) {
            if (CommonUtil.isValid(newOne.getAddress())) {
                this.setAddress(newOne.getAddress());
            }

            if (CommonUtil.isValid(newOne.getCorporation())) {
                this.setCorporation(newOne.getCorporation());
            }

            if (CommonUtil.isValid(newOne.getCreator())) {
                this.setCreator(newOne.getCreator());
            }

            if (CommonUtil.isValid(newOne.getDepartment())) {
                this.setDepartment(newOne.getDepartment());
            }

            if (CommonUtil.isValid(newOne.getEmail())) {
                this.setEmail(newOne.getEmail());
            }

            if (CommonUtil.isValid(newOne.getPhone())) {
                this.setPhone(newOne.getPhone());
            }

            if (CommonUtil.isValid(newOne.getFormattedPhone())) {
                this.setFormattedPhone(newOne.getFormattedPhone());
            }

            if (CommonUtil.isValid(newOne.getGender())) {
                this.setGender(newOne.getGender());
            }

            if (CommonUtil.isValid(newOne.getManager())) {
                this.setManager(newOne.getManager());
            }

            if (CommonUtil.isValid(newOne.getName())) {
                this.setName(newOne.getName());
                pinYin = "";
                topName = "";
            }

            if (CommonUtil.isValid(newOne.getPosition())) {
                this.setPosition(newOne.getPosition());
            }

            if (CommonUtil.isValid(newOne.getWeChat())) {
                this.setWeChat(newOne.getWeChat());
            }

            if (CommonUtil.isValid(newOne.getAvatar())) {
                this.setAvatar(newOne.getAvatar());
            }

            if (CommonUtil.isValid(newOne.getInnerIsDisbanded())) {
                this.setIsDisbanded(newOne.getIsDisbanded());
            }

            if (CommonUtil.isValid(newOne.getOrderField())) {
                this.setOrderField(newOne.getOrderField());
            }
        }
    }

    /**
     * Returns the raw flag, which may be null, so the merge methods can tell "unknown" apart from
     * false.
     */
    public Boolean getInnerIsDisbanded(){
        return isDisbanded;
    }

    /**
     * 获得首字母
     */
    @Override
    public String getTopName(){
        // Rebuilt when empty. If the name is empty or conversion fails it stays "", so it is tried
        // again on every call.
        if (!CommonUtil.isValid(topName)){
            initPinYinName();
        }
        return topName;
    }

    /**
     * 获得拼音字符串
     */
    @Override
    public String getPinYin(){
        if (!CommonUtil.isValid(pinYin)){
            initPinYinName();
        }
        return pinYin;
    }

    /** 初始化拼音名字, 用于排序 */
    private void initPinYinName(){
        // A null name is never converted here, so nothing passes null to PinyinUtil. With an empty
        // name the cached values are left as they are.
        if (CommonUtil.isValid(this.name) && this.name.length() > 0){
            try{
                String top = PinyinUtil.converterToFirstSpell(this.name).substring(0, 1);
                // Only an upper-case A-Z initial is kept; anything else, such as a digit, falls
                // into the "#" group.
                if (top.matches("[A-Z]")) {
                    topName = top;
                }else{
                    topName = "#";
                }
                // Reset before the loop so that a rebuild does not append to an older value.
                pinYin = "";
                for (int i = 0; i < this.name.length(); i++) {
                    // Each character is converted separately and joined: a two-character name
                    // gives the two pinyin syllables concatenated in upper case.
                    pinYin += PinyinUtil.getPinyin(this.name.substring(i, i + 1)).toUpperCase();
                }
            } catch (Exception e) {
                Logger.v(TAG, "error name:" + this.name);
            }
        }
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    @Override
    public String getAvatarPathLarge() {
        return getAvatar();
    }

    @Override
    public String getAvatarPathSmall() {
        return getAvatar();
    }

    @Override
    public boolean isUpdate() {
        // The contact counts as updated once a valid orderField is present; init sets it to -1 for
        // that reason.
        return CommonUtil.isValid(getOrderField());
    }
}
