package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * Carries the same per-service domains as ApiDomainBean but has no id or CaptchaApiDomain, and no
 * field is marked as a primary key. It is Serializable with no serialVersionUID, so changing the
 * field set breaks reading previously serialized instances.
 */
public class DomainConfigBean implements Serializable {
    /**
     * Fields are capitalised, so their names differ from the accessor-derived property names. A
     * mapper that matches by field sees MainApiDomain, while one that matches by accessor sees
     * mainApiDomain. Each value stays null until set.
     */
    private String MainApiDomain; //主站
    private String MainWebDomain; //主站web域名
    private String SkApiDomain;  //收课域名
    private String CommunityApiDomain; //社群域名
    private String CenterApiDomain; //空间域名
    private String UdpApiDomain;  //聊天
    private String SkinUrlDomain;  //皮肤
    private String PatchUrlDomain;  //补丁
    private String ThirdLoginApiDomain;  //第三方登录
    private String MeetingApiDomain;  //会议

    private String LogApiDomain;  //日志
    private String CommonApiDomain;  //公共模块
    private String PointMallApiDomain;  //积分
    private String MallApiDomain;  //商城
    private String KngApiDomain;  //训练营
    private String TouTiaoApiDomain;  //资讯
    private String SearchApiDomain;  //搜索
    private String IMApiDomain;  //IM

    /**
     * When adding a domain here, add the matching field to ApiDomainBean as well, so values can
     * still be carried from one class to the other.
     */
    private String XuanKeApiDomain; //试卷域名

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
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field.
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
}
