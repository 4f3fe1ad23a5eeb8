package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields with initializers are never null unless a setter stores null. score, evaluateStatus,
 * appealStatus, apShopId, goal and appealExplain start as null. Java serialization also writes the
 * PicInfoModel entries, so those entries must be serializable too.
 */
public class CheckDataModel implements Serializable {

    String pid = "";
    String name = "";

    String referenceAnswer = "";//参考答案
    /**
     * Both lists start empty. The setters store the caller's list reference rather than a copy,
     * and the getters return the live list, so a change made on either side shows in both.
     */
    List<PicInfoModel> evaluateFiles = new ArrayList<>();
    List<PicInfoModel> referenceFiles = new ArrayList<>();
    String property = "";
    String isQualified = "";
    String evaluateExplain = "";
    private String score;
    int index = 0;//当前大项，第几项
    int templateItemCount = 0;//每一项的子项的数量
    String parentName = "";
    String parentParentName = "";
    /**
     * Public and also wrapped by accessors, so direct writes bypass setStandard.
     */
    public int standard;
    private String evaluateStatus;//评估状态
    /**
     * Held as a String here, while CheckAppealBean and MyShopCheckResultModel hold it as an int.
     */
    private String appealStatus;//申诉状态
    /**
     * Starts as a new PicInfoModel, so the getter returns non-null unless null is set.
     */
    private PicInfoModel picInfoModel = new PicInfoModel();
    /**
     * An int flag that reads 0 until it is set.
     */
    private int allKeep;
    private String apShopId;
    private String goal;

    private String appealExplain;
    /**
     * Starts empty, while appealExplain starts null.
     */
    private List<PicInfoModel> appealFiles = new ArrayList<>();

    public int getAllKeep() {
        return allKeep;
    }

    public void setAllKeep(int allKeep) {
        this.allKeep = allKeep;
    }

    public String getApShopId() {
        return apShopId;
    }

    public void setApShopId(String apShopId) {
        this.apShopId = apShopId;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }

    public PicInfoModel getPicInfoModel() {
        return picInfoModel;
    }

    public void setPicInfoModel(PicInfoModel picInfoModel) {
        this.picInfoModel = picInfoModel;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReferenceAnswer() {
        return referenceAnswer;
    }

    public void setReferenceAnswer(String referenceAnswer) {
        this.referenceAnswer = referenceAnswer;
    }

    public List<PicInfoModel> getReferenceFiles() {
        return referenceFiles;
    }

    public void setReferenceFiles(List<PicInfoModel> referenceFiles) {
        this.referenceFiles = referenceFiles;
    }

    public List<PicInfoModel> getEvaluateFiles() {
        return evaluateFiles;
    }

    public void setEvaluateFiles(List<PicInfoModel> evaluateFiles) {
        this.evaluateFiles = evaluateFiles;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public String getEvaluateExplain() {
        return evaluateExplain;
    }

    public void setEvaluateExplain(String evaluateExplain) {
        this.evaluateExplain = evaluateExplain;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTemplateItemCount() {
        return templateItemCount;
    }

    public void setTemplateItemCount(int templateItemCount) {
        this.templateItemCount = templateItemCount;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentParentName() {
        return parentParentName;
    }

    public void setParentParentName(String parentParentName) {
        this.parentParentName = parentParentName;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getAppealExplain() {
        return appealExplain;
    }

    public void setAppealExplain(String appealExplain) {
        this.appealExplain = appealExplain;
    }

    public List<PicInfoModel> getAppealFiles() {
        return appealFiles;
    }

    public void setAppealFiles(List<PicInfoModel> appealFiles) {
        this.appealFiles = appealFiles;
    }
}
