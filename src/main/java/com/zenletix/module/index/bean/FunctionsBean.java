package com.zenletix.module.index.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.TableName;
import com.zalterix.db.Transient;

import java.io.Serializable;

/**
 * Describe: 首页功能bean
 */
@TableName(name = "com_zenletix_bean_functionsbean")
public class FunctionsBean implements Serializable {
    /**
     * serialVersionUID must stay fixed, or instances written out by an older build will no longer
     * deserialize into this class.
     */
    @Transient
    private static final long serialVersionUID = 2250697747444473107L;
    private String name;
    /**
     * This is the only key field. The five-argument constructor never sets it, so it stays null
     * until setId is called.
     */
    @PrimaryKey
    private String id;

    /**
     * This is typed Object, so it can hold any value, not only a URL string. It starts as an empty
     * string rather than null, but the five-argument constructor overwrites it with whatever is
     * passed, null included.
     */
    private Object iconUrl = "";
    private String functionCode;
    private String functionUrl;
    private int orderIndex;
    private String schemeId;
    private String enName;
    private String trCnName;
    private String appType;
    private String viewCode;
    private String userId;
    private boolean isShowMore;//判断是否显示“更多”按钮

    private int type;
    //知识详情 知识 知识应用类型（知识分类）
    private String knowledgeCatalogId;
    //知识应用类型。1>新闻，2>一般应用或课程；
    private String knowledgeShowType;
    //外部应用链接地址，
    private String linkUrl;
    //知识应用类型：0>不展开，1>展开。
    private int childCatalog;

    public String getKnowledgeShowType() {
        return knowledgeShowType;
    }

    public void setKnowledgeShowType(String knowledgeShowType) {
        this.knowledgeShowType = knowledgeShowType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getKnowledgeCatalogId() {
        return knowledgeCatalogId;
    }

    public void setKnowledgeCatalogId(String knowledgeCatalogId) {
        this.knowledgeCatalogId = knowledgeCatalogId;
    }

    /**
     * Every field keeps its default here: strings null, ints 0, isShowMore false, and iconUrl the
     * empty string.
     */
    public FunctionsBean() {
    }

    /**
     * Only name, icon, both translated names and isShowMore are set. The id, codes, URLs and the
     * ints stay at their defaults.
     */
    public FunctionsBean(String name, Object iconUrl, String enName, String trCnName, boolean isShowMore) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.isShowMore = isShowMore;
        this.enName = enName;
        this.trCnName = trCnName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Object iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTrCnName() {
        return trCnName;
    }

    public void setTrCnName(String trCnName) {
        this.trCnName = trCnName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Falls back to functionCode only when viewCode is null. An empty viewCode is returned as is.
     * For example, viewCode null with functionCode "a" gives "a", while viewCode "" gives "".
     */
    public String getViewCode() {
        return viewCode == null ? functionCode : viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    /**
     * There is no setter, so this flag can only be set to true through the five-argument
     * constructor.
     */
    public boolean isShowMore() {
        return isShowMore;
    }

    public int getChildCatalog() {
        return childCatalog;
    }

    public void setChildCatalog(int childCatalog) {
        this.childCatalog = childCatalog;
    }

    @Override
    public String toString() {
        // Prints the raw viewCode field, not the functionCode fallback that getViewCode applies.
        return "FunctionsBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", functionCode='" + functionCode + '\'' +
                ", functionUrl='" + functionUrl + '\'' +
                ", orderIndex=" + orderIndex +
                ", schemeId='" + schemeId + '\'' +
                ", enName='" + enName + '\'' +
                ", trCnName='" + trCnName + '\'' +
                ", appType='" + appType + '\'' +
                ", viewCode='" + viewCode + '\'' +
                ", userId='" + userId + '\'' +
                ", isShowMore=" + isShowMore +
                ", orderIndex=" + type +
                ", trCnName='" + knowledgeCatalogId + '\'' +
                ", trCnName='" + linkUrl + '\'' +
                ", trCnName='" + knowledgeShowType + '\'' +
                ", childCatalog='" + childCatalog + '\'' +
                '}';
    }
}
