package com.zalterix.sdk.xuanke.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LoginRealmBean extends RealmObject {
    /**
     * Primary key: only one stored row can exist per id, so set it before saving.
     */
    @PrimaryKey
    private String id;//主键
    /**
     * Field names in this class must match the fields MyMigration creates when upgrading from
     * schema version 0.
     */
    private String time;//最后登录时间
    private String phoneNumber;
    private String token;
    private String kToken;
    private String kuserId;
    private String nickName;
    private String userName;
    private String selfSign;
    private String logoURL;
    /**
     * Unlike the other strings, which start as null, this defaults to "".
     */
    private String userId = "";


    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }


    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getkToken()
    {
        return kToken;
    }

    public void setkToken(String kToken)
    {
        this.kToken = kToken;
    }

    public String getKuserId()
    {
        return kuserId;
    }

    public void setKuserId(String kuserId)
    {
        this.kuserId = kuserId;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getSelfSign()
    {
        return selfSign;
    }

    public void setSelfSign(String selfSign)
    {
        this.selfSign = selfSign;
    }

    public String getLogoURL()
    {
        return logoURL;
    }

    public void setLogoURL(String logoURL)
    {
        this.logoURL = logoURL;
    }


}
