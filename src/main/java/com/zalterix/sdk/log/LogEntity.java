/*
 * A plain holder of string fields, each with a getter and setter, copied by clone. LogUtils fills
 * it: init keeps one entity's user fields as defaults, and logInfoUp clones each entry, fills its
 * empty user fields from those defaults, sets logtype and ctime and posts the copy.
 */
package com.zalterix.sdk.log;

/**
 * One entry of the behaviour and error log, sent as JSON with these field names.
 */
public class LogEntity implements Cloneable {

    /**
     * LogUtils.entityOf and the error overload of logInfoUp set positionid and target to the same
     * value.
     */
    public String positionid;
    public String target;
    private String subtarget;
    public String method;
    /**
     * In entityOf, logtitle and method both take the screen's activityName, and logcontent takes
     * the annotation's logcontent or, when that is empty, its activityMark.
     */
    public String logtitle;
    public String logcontent;
    public String description;
    public String attribute;
    private String ouid;
    /**
     * referstr1 carries the annotation's referstr1 for screens, and the platform for the
     * title-and-content overload of logInfoUp, which also sets platform.
     */
    public String referstr1;
    private String referstr2;
    private String referstr3;
    private String referstr4;
    private String referstr5;
    private String referstr6;
    /**
     * orgid through clientip are the nine fields logInfoUp fills from init's defaults when they
     * are empty on the entry; ouid and referstr2 to referstr6 are never filled by LogUtils.
     */
    private String orgid;
    private String orgname;
    private String userid;
    private String username;
    private String usercnname;
    private String sex;
    private String source;
    private String useragent;
    private String clientip;
    /**
     * Always overwritten by logInfoUp with the type's path, such as error, whatever the caller
     * set.
     */
    private String logtype;
    private String platform;
    /**
     * Always overwritten with the send time as yyyy-MM-dd HH:mm:ss in the device's default time
     * zone.
     */
    private String ctime;

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSubtarget() {
        return subtarget;
    }

    public void setSubtarget(String subtarget) {
        this.subtarget = subtarget;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLogtitle() {
        return logtitle;
    }

    public void setLogtitle(String logtitle) {
        this.logtitle = logtitle;
    }

    public String getLogcontent() {
        return logcontent;
    }

    public void setLogcontent(String logcontent) {
        this.logcontent = logcontent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getReferstr1() {
        return referstr1;
    }

    public void setReferstr1(String referstr1) {
        this.referstr1 = referstr1;
    }

    public String getReferstr2() {
        return referstr2;
    }

    public void setReferstr2(String referstr2) {
        this.referstr2 = referstr2;
    }

    public String getReferstr3() {
        return referstr3;
    }

    public void setReferstr3(String referstr3) {
        this.referstr3 = referstr3;
    }

    public String getReferstr4() {
        return referstr4;
    }

    public void setReferstr4(String referstr4) {
        this.referstr4 = referstr4;
    }

    public String getReferstr5() {
        return referstr5;
    }

    public void setReferstr5(String referstr5) {
        this.referstr5 = referstr5;
    }

    public String getReferstr6() {
        return referstr6;
    }

    public void setReferstr6(String referstr6) {
        this.referstr6 = referstr6;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsercnname() {
        return usercnname;
    }

    public void setUsercnname(String usercnname) {
        this.usercnname = usercnname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public String getClientip() {
        return clientip;
    }

    public void setClientip(String clientip) {
        this.clientip = clientip;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    @Override
    public LogEntity clone() {
        // A shallow field copy; since every field is an immutable String, the copy can be changed
        // without touching the entity it came from, which logInfoUp relies on.
        try {
            return (LogEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable, so it becomes an unchecked
            // error instead of being declared.
            throw new AssertionError(e);
        }
    }
}
