package com.zenletix.module.enterpriseKnowledge.bean;

import java.util.List;

/**
 * 查询当前目录下一级目录
 */
public class ApiKnowledgeBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One catalogue node. The node adapter shows catalogname, compares id with its parentID, and
     * hands orderType to the presenter on click.
     */
    public static class DatasBean {
        private String id;//当前节点ID
        /**
         * parentid and catalogno are typed Object, so callers must check their type before
         * casting.
         */
        private Object parentid;//父节点ID
        private Object catalogno;
        private String catalogname;//节点名字
        private int knowledgecount;//目录包含的知识总量
        private Carousel carousel;

        /**
         * A plain int, so it is 0 until set.
         */
        private int orderType;//排序类型

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getParentid() {
            return parentid;
        }

        public void setParentid(Object parentid) {
            this.parentid = parentid;
        }

        public Object getCatalogno() {
            return catalogno;
        }

        public void setCatalogno(Object catalogno) {
            this.catalogno = catalogno;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public int getKnowledgecount() {
            return knowledgecount;
        }

        public void setKnowledgecount(int knowledgecount) {
            this.knowledgecount = knowledgecount;
        }

        public Carousel getCarousel() {
            return carousel;
        }

        public void setCarousel(Carousel carousel) {
            this.carousel = carousel;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }

    /**
     * Carousel entry attached to a catalogue node. Its int fields (type, isSupportApp, orderIndex,
     * subjectType) are 0 until set.
     */
    public static class Carousel {

        private String id;
        private String orgId;
        /**
         * Typed Object, so callers must check its type before casting.
         */
        private Object schemeId;
        private int type;
        private String imageUrl;
        private String linkUrl;
        private String knowledgeId;
        private String knowledgeType;
        private String fileType;
        /**
         * Same name as the flag the list adapter compares with 1 for EBookCourse and ScormCourse
         * items.
         */
        private int isSupportApp;
        private int orderIndex;
        private String sourceId;
        private String targetId;
        private String knowledgeName;
        private int subjectType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public Object getSchemeId() {
            return schemeId;
        }

        public void setSchemeId(Object schemeId) {
            this.schemeId = schemeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public void setIsSupportApp(int isSupportApp) {
            this.isSupportApp = isSupportApp;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }
    }
}
