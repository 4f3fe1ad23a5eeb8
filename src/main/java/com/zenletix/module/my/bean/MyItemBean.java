package com.zenletix.module.my.bean;

/**
 * One module entry. Numeric flags are held as int, while isDisplay and orderIndex stay text.
 */
public class MyItemBean {
    /**
     * Id
     */
    private String id;
    /**
     * code: 编码
     */
    private String code;
    /**
     * name: 模块名称
     */
    private String name;
    /**
     * definename 自定义模块名称
     */
    private String definename;

    /**
     * isDisplay: 是否需要显示
     */
    private String isDisplay;

    /**
     * orderIndex: 排序索引
     */
    private String orderIndex;

    /**
     * imageUrl: 图标
     */
    private String imageUrl;

    /**
     * enName: 英文名称
     */
    private String enName;

    /**
     * trCnName: 繁体名称
     */
    private String trCnName;

    /**
     * orgId: 站点id
     */
    private String orgId;

    /**
     * appType: 客端或者服务端，该类存的是客户端，web端就是0，1定义的是手机端
     */
    private String appType;

    /**
     * appUrl: 请求地址
     */
    private String appUrl;

    /**
     * h5Version:h5版本
     */
    private String h5Version;

    /**
     * 大图url
     */
    private String bigImageUrl;

    /**
     * 方便mac使用
     */
    private String functionCode;

    /**
     * 是否使用全新导航
     */
    private int isNewNav;

    /**
     * 是否是生日特殊入口
     */
    private int isBirthday;

    /**
     * 是否支持原生
     */
    private int isSupportNative;
    /**
     * 是否可以置换
     */
    private int canReplace;
    /**
     * 是否支持H5
     */
    private int isSupportH5;

    /**
     * Color strings are stored as given; their format is not checked here.
     */
    private String selectColor;
    private String unselectColor;


    /**
     * The getter isHideDivider and the setter setHideDivider make the bean property name
     * hideDivider. It defaults to false unless passed to the three-argument constructor.
     */
    private boolean isHideDivider;

    /**
     * No-arg constructor for reflective creation. Every field starts as null, 0 or false.
     */
    public MyItemBean() {
    }

    /**
     * For entries built in code. id, orgId and the URLs stay null, and the int flags stay 0.
     */
    // A row of the older "my" list: type 0 a blank spacer, 1 an item; pic its icon, content its
    // label, btnType which item it is.
    private int type;
    private int pic;
    private String content;
    private int btnType;

    public MyItemBean(int type, int pic, String content, int btnType) {
        this.type = type;
        this.pic = pic;
        this.content = content;
        this.btnType = btnType;
    }

    public int getType() {
        return type;
    }

    public int getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public int getBtnType() {
        return btnType;
    }

    public MyItemBean(String name, String code, boolean isHideDivider) {
        this.name = name;
        this.code = code;
        this.isHideDivider = isHideDivider;
    }

    /**
     * Carries the three name variants. isHideDivider stays false and the other fields stay unset.
     */
    public MyItemBean(String name, String enName, String trCnName, String code) {
        this.name = name;
        this.enName = enName;
        this.trCnName = trCnName;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefinename() {
        return definename;
    }

    public void setDefinename(String definename) {
        this.definename = definename;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    /**
     * orderIndex is text. Comparing it as a string puts "10" before "2", so parse it before
     * numeric ordering.
     */
    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getTrCnName() {
        return trCnName;
    }

    public void setTrCnName(String trCnName) {
        this.trCnName = trCnName;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public int getIsNewNav() {
        return isNewNav;
    }

    public void setIsNewNav(int isNewNav) {
        this.isNewNav = isNewNav;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(int isBirthday) {
        this.isBirthday = isBirthday;
    }

    public int getIsSupportNative() {
        return isSupportNative;
    }

    public void setIsSupportNative(int isSupportNative) {
        this.isSupportNative = isSupportNative;
    }

    public int getCanReplace() {
        return canReplace;
    }

    public void setCanReplace(int canReplace) {
        this.canReplace = canReplace;
    }

    public int getIsSupportH5() {
        return isSupportH5;
    }

    public void setIsSupportH5(int isSupportH5) {
        this.isSupportH5 = isSupportH5;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public String getUnselectColor() {
        return unselectColor;
    }

    public void setUnselectColor(String unselectColor) {
        this.unselectColor = unselectColor;
    }

    public boolean isHideDivider() {
        return isHideDivider;
    }

    public void setHideDivider(boolean hideDivider) {
        isHideDivider = hideDivider;
    }
}
