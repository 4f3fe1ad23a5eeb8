package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nothing here has an initializer. Strings and items start null and ints start at 0, so a missing
 * int value cannot be told apart from a real zero.
 */
public class MyShopCheckResultModel implements Serializable {

    private String projectName;
    private String shopName;
    private String isCheck;
    private String checkerName;
    private String checkTime;
    private String shopOwnerName;
    private String areaManagerName;
    private String operManagerName;
    /**
     * score, passPercent and totalScore are held as text, so parse them before comparing or
     * summing.
     */
    private String score;
    private String qualified;
    private String ownerSign;
    private String checkerSign;
    private String passPercent;
    /**
     * The counts are separate ints. No total or percentage is derived from them here; passPercent
     * is stored as given.
     */
    private int vetoedCount;
    /**
     * An int flag that reads 0 until it is set.
     */
    private int needSign;
    private int qualifiedNum;
    private int noQualifiedNum;
    private int naNum;
    private int standard;//考核标准
    private String totalScore;//考核总分

    private String shareUserLevelUrl;
    private String shareUserLevelName;

    /**
     * Null until setItems is called, so check for null before iterating.
     */
    private ArrayList<ResultDetailInfo> items;

    /**
     * An int here but a String in CheckDataModel, so copying it between the two needs a
     * conversion.
     */
    private int appealStatus;//申诉状态
    private int appealNum;//申述次数
    /**
     * isAppeal and isOwner are int flags, while isCheck and qualified are Strings, so compare each
     * according to its own type.
     */
    private int isAppeal;//是否是被申诉方
    private int isOwner;//是否是被申诉方店主

    public int getStandard() {
        return standard;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public int getNeedSign() {
        return needSign;
    }

    public void setNeedSign(int needSign) {
        this.needSign = needSign;
    }

    public String getCheckerSign() {
        return checkerSign;
    }

    public void setCheckerSign(String checkerSign) {
        this.checkerSign = checkerSign;
    }

    public String getOwnerSign() {
        return ownerSign;
    }

    public void setOwnerSign(String ownerSign) {
        this.ownerSign = ownerSign;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public void setShopOwnerName(String shopOwnerName) {
        this.shopOwnerName = shopOwnerName;
    }

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public void setAreaManagerName(String areaManagerName) {
        this.areaManagerName = areaManagerName;
    }

    public String getOperManagerName() {
        return operManagerName;
    }

    public void setOperManagerName(String operManagerName) {
        this.operManagerName = operManagerName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQualified() {
        return qualified;
    }

    public void setQualified(String qualified) {
        this.qualified = qualified;
    }

    public int getVetoedCount() {
        return vetoedCount;
    }

    public void setVetoedCount(int vetoedCount) {
        this.vetoedCount = vetoedCount;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getQualifiedNum() {
        return qualifiedNum;
    }

    public void setQualifiedNum(int qualifiedNum) {
        this.qualifiedNum = qualifiedNum;
    }

    public int getNoQualifiedNum() {
        return noQualifiedNum;
    }

    public void setNoQualifiedNum(int noQualifiedNum) {
        this.noQualifiedNum = noQualifiedNum;
    }

    public int getNaNum() {
        return naNum;
    }

    public void setNaNum(int naNum) {
        this.naNum = naNum;
    }

    public String getShareUserLevelUrl() {
        return shareUserLevelUrl;
    }

    public void setShareUserLevelUrl(String shareUserLevelUrl) {
        this.shareUserLevelUrl = shareUserLevelUrl;
    }

    public String getShareUserLevelName() {
        return shareUserLevelName;
    }

    public void setShareUserLevelName(String shareUserLevelName) {
        this.shareUserLevelName = shareUserLevelName;
    }

    public ArrayList<ResultDetailInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ResultDetailInfo> items) {
        this.items = items;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public int getAppealNum() {
        return appealNum;
    }

    public void setAppealNum(int appealNum) {
        this.appealNum = appealNum;
    }

    public int getIsAppeal() {
        return isAppeal;
    }

    public void setIsAppeal(int isAppeal) {
        this.isAppeal = isAppeal;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }
}
