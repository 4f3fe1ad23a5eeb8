package com.zalterix.base.frame.bean;

import com.zalterix.db.PrimaryKey;

import java.io.Serializable;

/**
 * One stored record holding each backend service's base domain. It has the same domain fields as
 * DomainConfigBean, plus id and CaptchaApiDomain. It is Serializable with no serialVersionUID, so
 * adding or removing fields changes the default one and breaks reading older serialized copies.
 */
public class ApiDomainBean implements Serializable {
    /**
     * Every new instance starts with the same fixed id, so all instances address one record under
     * this primary key.
     */
    @PrimaryKey
    private String id = "5343414e20545950453d4f4e4c59"; // 保证数据唯一
    /**
     * Field names are capitalised, unlike the property names implied by the accessors
     * (mainApiDomain). Tools that map by field see different keys from those that map by accessor.
     * Every domain is null until set, so callers must check before building a URL.
     */
    private String MainApiDomain; //主站
    private String MainWebDomain; //主站web域名
    private String SkApiDomain;  //收课域名
    private String CommunityApiDomain; //社群域名
    private String CenterApiDomain; //空间域名
    private String UdpApiDomain;  //聊天
    private String SkinUrlDomain;  //皮肤
    private String PatchUrlDomain;  //补丁
    private String ThirdLoginApiDomain ;  //第三方登录
    private String MeetingApiDomain;  //会议

    private String LogApiDomain;  //日志
    private String CommonApiDomain;  //公共模块
    private String PointMallApiDomain;  //积分
    private String MallApiDomain;  //商城
    private String KngApiDomain;  //训练营
    private String TouTiaoApiDomain;  //资讯
    private String SearchApiDomain;  //搜索
    private String IMApiDomain;  //IM

    private String XuanKeApiDomain; //试卷域名

    /**
     * DomainConfigBean has no counterpart, so this value is never filled from that class's fields
     * and must be set on its own.
     */
    private String CaptchaApiDomain; //验证码短信

    public String getId() {
        return id;
    }

    /**
     * An id other than the default makes this instance a separate record, no longer the shared
     * single one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMainApiDomain() {
        return MainApiDomain;
    }

    public void setMainApiDomain(String mainApiDomain) {
        MainApiDomain = mainApiDomain;
    }

    public String getMainWebDomain() {
        return MainWebDomain;
    }

    public void setMainWebDomain(String mainWebDomain) {
        MainWebDomain = mainWebDomain;
    }

    public String getSkApiDomain() {
        return SkApiDomain;
    }

    public void setSkApiDomain(String skApiDomain) {
        SkApiDomain = skApiDomain;
    }

    public String getCommunityApiDomain() {
        return CommunityApiDomain;
    }

    public void setCommunityApiDomain(String communityApiDomain) {
        CommunityApiDomain = communityApiDomain;
    }

    public String getCenterApiDomain() {
        return CenterApiDomain;
    }

    public void setCenterApiDomain(String centerApiDomain) {
        CenterApiDomain = centerApiDomain;
    }

    public String getUdpApiDomain() {
        return UdpApiDomain;
    }

    public void setUdpApiDomain(String udpApiDomain) {
        UdpApiDomain = udpApiDomain;
    }

    public String getSkinUrlDomain() {
        return SkinUrlDomain;
    }

    public void setSkinUrlDomain(String skinUrlDomain) {
        SkinUrlDomain = skinUrlDomain;
    }

    public String getPatchUrlDomain() {
        return PatchUrlDomain;
    }

    public void setPatchUrlDomain(String patchUrlDomain) {
        PatchUrlDomain = patchUrlDomain;
    }

    public String getThirdLoginApiDomain() {
        return ThirdLoginApiDomain;
    }

    public void setThirdLoginApiDomain(String thirdLoginApiDomain) {
        ThirdLoginApiDomain = thirdLoginApiDomain;
    }

    public String getMeetingApiDomain() {
        return MeetingApiDomain;
    }

    public void setMeetingApiDomain(String meetingApiDomain) {
        MeetingApiDomain = meetingApiDomain;
    }

    public String getLogApiDomain() {
        return LogApiDomain;
    }

    public void setLogApiDomain(String logApiDomain) {
        LogApiDomain = logApiDomain;
    }

    public String getCommonApiDomain() {
        return CommonApiDomain;
    }

    public void setCommonApiDomain(String commonApiDomain) {
        CommonApiDomain = commonApiDomain;
    }

    public String getPointMallApiDomain() {
        return PointMallApiDomain;
    }

    public void setPointMallApiDomain(String pointMallApiDomain) {
        PointMallApiDomain = pointMallApiDomain;
    }

    public String getMallApiDomain() {
        return MallApiDomain;
    }

    public void setMallApiDomain(String mallApiDomain) {
        MallApiDomain = mallApiDomain;
    }

    public String getKngApiDomain() {
        return KngApiDomain;
    }

    public void setKngApiDomain(String kngApiDomain) {
        KngApiDomain = kngApiDomain;
    }

    public String getTouTiaoApiDomain() {
        return TouTiaoApiDomain;
    }

    public void setTouTiaoApiDomain(String touTiaoApiDomain) {
        TouTiaoApiDomain = touTiaoApiDomain;
    }

    public String getSearchApiDomain() {
        return SearchApiDomain;
    }

    public void setSearchApiDomain(String searchApiDomain) {
        SearchApiDomain = searchApiDomain;
    }

    public String getIMApiDomain() {
        return IMApiDomain;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required. Without it
     * the assignment would only rewrite the parameter.
     */
    public void setIMApiDomain(String IMApiDomain) {
        this.IMApiDomain = IMApiDomain;
    }

    public String getXuanKeApiDomain() {
        return XuanKeApiDomain;
    }

    public void setXuanKeApiDomain(String xuanKeApiDomain) {
        XuanKeApiDomain = xuanKeApiDomain;
    }

    public String getCaptchaApiDomain() {
        return CaptchaApiDomain;
    }

    public void setCaptchaApiDomain(String captchaApiDomain) {
        CaptchaApiDomain = captchaApiDomain;
    }
}
