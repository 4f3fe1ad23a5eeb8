package com.zenletix.module.accountManagement.bean;

/**
 * Plain holder for one user's profile. Setters store whatever they are given, null included, and
 * unset numeric fields read as 0.
 */
public class UserInfoBean {
    private String userName;//用户名
    private String cnName;//姓名
    private String userClassLevelId;//用户等级Id
    private int userClassLevelNo;//用户等级级别
    private String userClassLevelName;//用户等级名称
    private String userClassLevelImageUrl;//用户等级Icon
    private String headPictureUrl;//用户头像地址
    private String sex;//性别
    private String currentPositionId;//职务Id
    private String currentPositionName;//职务名称
    private String departmentId;//部门Id
    private String departmentName;//部门名称
    private String mobile;//手机号码
    /**
     * Yes/no states are kept as int, so an unset flag reads 0 and looks the same as an explicit 0.
     */
    private int isMobileValidated;//是否验证手机号码
    /**
     * Scores, points and cards are float, so they keep only about seven significant digits;
     * 16777217 would be stored as 16777216.
     */
    private float studyScroe;//学习总积分
    private float userPoint;//可用积分
    private float studyCard;//学习卡
    private String birthday;//生日
    private String email;//邮箱
    private String deviceId;//手机设备号
    private int status;//状态
    private int isLockedOut;//是否冻结
    private int isEmailValidated;//是否验证邮箱
    private int isBundMobile;//是否绑定手机号
    private int isBindMobileDevice;//是否绑定移动设备

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The bean property here is "fullName" while the field is cnName, so renaming either one does
     * not rename the other.
     */
    public String getFullName() {
        return cnName;
    }

    public void setFullName(String cnName) {
        this.cnName = cnName;
    }

    public String getUserClassLevelId() {
        return userClassLevelId;
    }

    public void setUserClassLevelId(String userClassLevelId) {
        this.userClassLevelId = userClassLevelId;
    }

    public int getUserClassLevelNo() {
        return userClassLevelNo;
    }

    public void setUserClassLevelNo(int userClassLevelNo) {
        this.userClassLevelNo = userClassLevelNo;
    }

    public String getUserClassLevelName() {
        return userClassLevelName;
    }

    public void setUserClassLevelName(String userClassLevelName) {
        this.userClassLevelName = userClassLevelName;
    }

    public String getUserClassLevelImageUrl() {
        return userClassLevelImageUrl;
    }

    public void setUserClassLevelImageUrl(String userClassLevelImageUrl) {
        this.userClassLevelImageUrl = userClassLevelImageUrl;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The position accessors drop the "current" prefix, so the property names are positionId and
     * positionName.
     */
    public String getPositionId() {
        return currentPositionId;
    }

    public void setPositionId(String currentPositionId) {
        this.currentPositionId = currentPositionId;
    }

    public String getPositionName() {
        return currentPositionName;
    }

    public void setPositionName(String currentPositionName) {
        this.currentPositionName = currentPositionName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsMobileValidated() {
        return isMobileValidated;
    }

    public void setIsMobileValidated(int isMobileValidated) {
        this.isMobileValidated = isMobileValidated;
    }

    public float getStudyScroe() {
        return studyScroe;
    }

    public void setStudyScroe(float studyScroe) {
        this.studyScroe = studyScroe;
    }

    public float getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(float userPoint) {
        this.userPoint = userPoint;
    }

    public float getStudyCard() {
        return studyCard;
    }

    public void setStudyCard(float studyCard) {
        this.studyCard = studyCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsLockedOut() {
        return isLockedOut;
    }

    public void setIsLockedOut(int isLockedOut) {
        this.isLockedOut = isLockedOut;
    }

    public int getIsEmailValidated() {
        return isEmailValidated;
    }

    public void setIsEmailValidated(int isEmailValidated) {
        this.isEmailValidated = isEmailValidated;
    }

    public int getIsBundMobile() {
        return isBundMobile;
    }

    public void setIsBundMobile(int isBundMobile) {
        this.isBundMobile = isBundMobile;
    }

    public int getIsBindMobileDevice() {
        return isBindMobileDevice;
    }

    public void setIsBindMobileDevice(int isBindMobileDevice) {
        this.isBindMobileDevice = isBindMobileDevice;
    }
}
