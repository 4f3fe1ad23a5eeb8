package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;

/**
 * Every field, including the dates and user IDs, is held as a String, so nothing here parses,
 * validates or orders them; a value never set stays null.
 */
public class OrgSettingBean implements Serializable {

    /**
     * Field and accessor names keep their upper-case spelling, so anything that binds by name must
     * use these exact forms; renaming one changes that key.
     */
    private String ID;
    private String PARAMETERKEY;
    private String PARAMETERVALUE;
    private String ORGID;
    private String MODULEID;
    private String MODULENAME;
    private String REMARK;
    private String UPDATEUSERID;
    private String UPDATEUSERNAME;
    /**
     * Dates stay as text in whatever format they arrive; parse them before comparing or sorting.
     */
    private String UPDATEDATE;
    private String CREATEUSERID;
    private String CREATEUSERNAME;
    private String CREATEDATE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPARAMETERKEY() {
        return PARAMETERKEY;
    }

    public void setPARAMETERKEY(String PARAMETERKEY) {
        this.PARAMETERKEY = PARAMETERKEY;
    }

    public String getPARAMETERVALUE() {
        return PARAMETERVALUE;
    }

    public void setPARAMETERVALUE(String PARAMETERVALUE) {
        this.PARAMETERVALUE = PARAMETERVALUE;
    }

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String ORGID) {
        this.ORGID = ORGID;
    }

    public String getMODULEID() {
        return MODULEID;
    }

    public void setMODULEID(String MODULEID) {
        this.MODULEID = MODULEID;
    }

    public String getMODULENAME() {
        return MODULENAME;
    }

    public void setMODULENAME(String MODULENAME) {
        this.MODULENAME = MODULENAME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getUPDATEUSERID() {
        return UPDATEUSERID;
    }

    public void setUPDATEUSERID(String UPDATEUSERID) {
        this.UPDATEUSERID = UPDATEUSERID;
    }

    public String getUPDATEUSERNAME() {
        return UPDATEUSERNAME;
    }

    public void setUPDATEUSERNAME(String UPDATEUSERNAME) {
        this.UPDATEUSERNAME = UPDATEUSERNAME;
    }

    public String getUPDATEDATE() {
        return UPDATEDATE;
    }

    public void setUPDATEDATE(String UPDATEDATE) {
        this.UPDATEDATE = UPDATEDATE;
    }

    public String getCREATEUSERID() {
        return CREATEUSERID;
    }

    public void setCREATEUSERID(String CREATEUSERID) {
        this.CREATEUSERID = CREATEUSERID;
    }

    public String getCREATEUSERNAME() {
        return CREATEUSERNAME;
    }

    public void setCREATEUSERNAME(String CREATEUSERNAME) {
        this.CREATEUSERNAME = CREATEUSERNAME;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }
}
