package com.zenletix.bean;

import io.realm.RealmObject;
import io.realm.StudyTimeModuleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * @类说明: 学习记录
 */
public class StudyTimeModule extends RealmObject implements StudyTimeModuleRealmProxyInterface {
    /**
     * Study record stored through Realm; accessors go through the realmGet$ / realmSet$ methods so
     * a managed proxy can read and write the stored values instead of these fields.
     */
    private int studyType;
    private String userId;
    private String knowledgeId;
    private long studyTime;
    private int studyPage;
    private int totalPage;
    private String pId;
    private String cId;
    private String sourceType;

    /**
     * When this instance is a Realm proxy, its object context is injected at construction; a plain
     * instance only uses the fields.
     */
    public StudyTimeModule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors must keep calling the realm methods rather than the fields, or a managed
     * object would return stale field values.
     */
    public int getStudyType() {
        return realmGet$studyType();
    }

    public void setStudyType(int studyType) {
        realmSet$studyType(studyType);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getKnowledgeId() {
        return realmGet$knowledgeId();
    }

    public void setKnowledgeId(String knowledgeId) {
        realmSet$knowledgeId(knowledgeId);
    }

    public long getStudyTime() {
        return realmGet$studyTime();
    }

    public void setStudyTime(long studyTime) {
        realmSet$studyTime(studyTime);
    }

    public int getStudyPage() {
        return realmGet$studyPage();
    }

    public void setStudyPage(int studyPage) {
        realmSet$studyPage(studyPage);
    }

    public int getTotalPage() {
        return realmGet$totalPage();
    }

    public void setTotalPage(int totalPage) {
        realmSet$totalPage(totalPage);
    }

    public String getpId() {
        return realmGet$pId();
    }

    public void setpId(String pId) {
        realmSet$pId(pId);
    }

    public String getcId() {
        return realmGet$cId();
    }

    public void setcId(String cId) {
        realmSet$cId(cId);
    }

    public String getSourceType() {
        return realmGet$sourceType();
    }

    public void setSourceType(String sourceType) {
        realmSet$sourceType(sourceType);
    }

    /**
     * On an unmanaged object these just read and write the fields; a proxy subclass overrides
     * them.
     */
    @Override
    public String realmGet$cId() {
        return cId;
    }

    @Override
    public String realmGet$knowledgeId() {
        return knowledgeId;
    }

    @Override
    public String realmGet$pId() {
        return pId;
    }

    @Override
    public String realmGet$sourceType() {
        return sourceType;
    }

    @Override
    public int realmGet$studyPage() {
        return studyPage;
    }

    @Override
    public long realmGet$studyTime() {
        return studyTime;
    }

    @Override
    public int realmGet$studyType() {
        return studyType;
    }

    @Override
    public int realmGet$totalPage() {
        return totalPage;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$cId(String cId) {
        this.cId = cId;
    }

    @Override
    public void realmSet$knowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    @Override
    public void realmSet$pId(String pId) {
        this.pId = pId;
    }

    @Override
    public void realmSet$sourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void realmSet$studyPage(int studyPage) {
        this.studyPage = studyPage;
    }

    @Override
    public void realmSet$studyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    @Override
    public void realmSet$studyType(int studyType) {
        this.studyType = studyType;
    }

    @Override
    public void realmSet$totalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
