package com.zenletix.module.index.bean;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * One home page template block. Its display name depends on the current app language.
 */
public class TemplateBean {

    private String id;
    private String name;
    private String nameEn;
    private String nameHa;
    private int template;
    private int autoModel;
    private int orderIndex;
    private int rule;
    private int courseCount;
    private String knowledgeCatalogIds;
    private String knowledgeCatalogNames;
    private String teacherCatalogs;
    private String teacherCatalogNames;
    private int teacherType;//老师来源 0系统内老师 1公司外老师
    /**
     * Both lists are null, not empty, until their setters are called.
     */
    private List<ColumnItemsBean> columnItems;
    private List<CourseItemsBean> courseItems;
    private String targetIdGroup;
    private int type;//0：普通课程轮播 1：配比轮播

    private String contentId;

    //一行一个模板（页面内使用）中间模板需要的字段
    private String imgUrl;
    private String linkUrl;
    private String knowledgeShowType;
    /**
     * imgAdType defaults to 0 when absent, which the list here reads as an external app link.
     */
    private int imgAdType;//广告图片类型：0:外部应用链接 1:答题 2:培训地图(老版) 3:自主学习 4:学习地图（新版） 5:课程详情 6:知识详情
    private String imgAdTargetId;//广告图片类型为1,3时填入专题Id
    private String imgAdTargetName;//广告图片类型为1,3时填入专题名称
    private KnowledgeData knowledgeData;//知识应用信息
    //知识应用信息
    public static class KnowledgeData {
        private String fileType;//HTML文件类型
        private String isSupportApp;// 知识是否支持App打开
        private String knowledgeType;//如:2 ->office 1 -> 视频 0 -> 文档
        private String knowledgeId;//知识应用id(classId or ksId or knoId)

        public String getFileType() {
            return fileType;
        }

        public String getIsSupportApp() {
            return isSupportApp;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setIsSupportApp(String isSupportApp) {
            this.isSupportApp = isSupportApp;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        @Override
        public String toString() {
            return "KnowledgeData{" +
                    "fileType='" + fileType + '\'' +
                    ", isSupportApp='" + isSupportApp + '\'' +
                    ", knowledgeType='" + knowledgeType + '\'' +
                    ", knowledgeId='" + knowledgeId + '\'' +
                    '}';
        }
    }
    public KnowledgeData getKnowledgeData() {
        return knowledgeData;
    }
    public void setKnowledgeData(KnowledgeData knowledgeData) {
        this.knowledgeData = knowledgeData;
    }
    public String getImgAdTargetId() {
        return imgAdTargetId;
    }
    public String getImgAdTargetName() {
        return imgAdTargetName;
    }
    public int getImgAdType() {
        return imgAdType;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getKnowledgeShowType() {
        return knowledgeShowType;
    }
    public String getLinkUrl() {
        return linkUrl;
    }
    public void setImgAdTargetId(String imgAdTargetId) {
        this.imgAdTargetId = imgAdTargetId;
    }
    public void setImgAdTargetName(String imgAdTargetName) {
        this.imgAdTargetName = imgAdTargetName;
    }
    public void setImgAdType(int imgAdType) {
        this.imgAdType = imgAdType;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setKnowledgeShowType(String knowledgeShowType) {
        this.knowledgeShowType = knowledgeShowType;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The language string is tested for "zh_CN" first, then for "en", and anything else falls
     * through to nameHa. For example, "zh_CN" gives name, "en_US" gives nameEn, and "ja_JP" gives
     * nameHa. The last two fall back to name when their own value is empty. Reordering the checks
     * changes which name wins.
     */
    public String getName() {
        if (LocalDataTool.getInstance().getNowLanguage().contains("zh_CN")) {
            return name;
        } else if (LocalDataTool.getInstance().getNowLanguage().contains("en")) {
            return getNameEn();
        } else {
            return getNameHa();
        }

    }

    /**
     * Always returns the base name, whatever the current language.
     */
    public String getNameCN() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getAutoModel() {
        return autoModel;
    }

    public void setAutoModel(int autoModel) {
        this.autoModel = autoModel;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getKnowledgeCatalogIds() {
        return knowledgeCatalogIds;
    }

    public void setKnowledgeCatalogIds(String knowledgeCatalogIds) {
        this.knowledgeCatalogIds = knowledgeCatalogIds;
    }

    public String getKnowledgeCatalogNames() {
        return knowledgeCatalogNames;
    }

    public void setKnowledgeCatalogNames(String knowledgeCatalogNames) {
        this.knowledgeCatalogNames = knowledgeCatalogNames;
    }

    public String getTeacherCatalogs() {
        return teacherCatalogs;
    }

    public void setTeacherCatalogs(String teacherCatalogs) {
        this.teacherCatalogs = teacherCatalogs;
    }

    public String getTeacherCatalogNames() {
        return teacherCatalogNames;
    }

    public void setTeacherCatalogNames(String teacherCatalogNames) {
        this.teacherCatalogNames = teacherCatalogNames;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public List<ColumnItemsBean> getColumnItems() {
        return columnItems;
    }

    public void setColumnItems(List<ColumnItemsBean> columnItems) {
        this.columnItems = columnItems;
    }

    public List<CourseItemsBean> getCourseItems() {
        return courseItems;
    }

    public void setCourseItems(List<CourseItemsBean> courseItems) {
        this.courseItems = courseItems;
    }

    public String getTargetIdGroup() {
        return targetIdGroup;
    }

    public void setTargetIdGroup(String targetIdGroup) {
        this.targetIdGroup = targetIdGroup;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getNameEn() {
        // Falls back to the base name whenever Utils.isEmpty treats nameEn as empty. For example,
        // nameEn null with name "课程" gives "课程".
        return Utils.isEmpty(nameEn) ? name : nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameHa() {
        // Uses the same fallback as getNameEn. getName reaches this for every language that is
        // neither "zh_CN" nor contains "en".
        return Utils.isEmpty(nameHa) ? name : nameHa;
    }

    public void setNameHa(String nameHa) {
        this.nameHa = nameHa;
    }

    @Override
    public String toString() {
        // Prints the raw name field, not the language-chosen one, and leaves nameEn and nameHa
        // out.
        return "TemplateBean{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", template=" + template +
                ", autoModel=" + autoModel +
                ", orderIndex=" + orderIndex +
                ", rule=" + rule +
                ", courseCount=" + courseCount +
                ", knowledgeCatalogIds='" + knowledgeCatalogIds + '\'' +
                ", knowledgeCatalogNames='" + knowledgeCatalogNames + '\'' +
                ", teacherCatalogs='" + teacherCatalogs + '\'' +
                ", teacherCatalogNames='" + teacherCatalogNames + '\'' +
                ", teacherType=" + teacherType +
                ", columnItems=" + columnItems +
                ", courseItems=" + courseItems +
                ", targetIdGroup='" + targetIdGroup + '\'' +
                ", type=" + type +
                ", contentId='" + contentId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", knowledgeShowType='" + knowledgeShowType + '\'' +
                ", imgAdType=" + imgAdType +
                ", imgAdTargetId='" + imgAdTargetId + '\'' +
                ", imgAdTargetName='" + imgAdTargetName + '\'' +
                ", knowledgeData=" + knowledgeData +
                '}';
    }
}
