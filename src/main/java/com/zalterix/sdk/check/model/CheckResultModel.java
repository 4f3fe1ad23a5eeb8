/*
 * Holds a finished check's result as parsed data, with no logic of its own. Names, time and scores
 * are strings, the tallies and flags are ints that start at 0, and items carries one
 * ResultDetailInfo per category, the same type CheckedResultAdapter shows as rows. Because scores
 * are text, callers parse them before any arithmetic. Since the int flags start at 0, an unsent
 * flag reads the same as a sent 0.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result of a shop check: the people, score (standard 1 is by points), counts of passed,
 * failed, not applicable and vetoing items, whether it passed (qualified "1"), the signatures
 * when needed (needSign), the appeal state and the result of each category.
 */
public class CheckResultModel implements Serializable {

    private String projectName;
    private String shopName;
    private String shopOwnerName;
    private String areaManagerName;
    private String operManagerName;
    private String checkerName;
    private String checkTime;
    /**
     * Kept as text, as totalScore is; parse both before comparing, because as strings "9.5" sorts
     * after "10" ('9' is greater than '1').
     */
    private String score;
    /**
     * An int that starts at 0; only the value 1 has a stated meaning, so test standard == 1 and
     * treat every other value alike.
     */
    private int standard;
    private String totalScore;
    /**
     * The four counts are separate ints; nothing here checks that they add up to the number of
     * items.
     */
    private int qualifiedNum;
    private int noQualifiedNum;
    private int naNum;
    private int vetoedCount;
    /**
     * A string code, so "1".equals(qualified) tests it and needs no null check when the value is
     * unset.
     */
    private String qualified;
    private String passPercent;
    /**
     * An int, unlike the string qualified, so compare it as a number; it is 0 until set.
     */
    private int needSign;
    private String checkerSign;
    private String ownerSign;
    private String shareUserLevelName;
    private String shareUserLevelUrl;
    private int appealStatus;
    private int isChecker;
    /**
     * Empty by default, so a result with no categories iterates as a no-op; setItems(null) would
     * remove that guarantee.
     */
    private ArrayList<ResultDetailInfo> items = new ArrayList<>();

    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }

    public String getShopOwnerName() { return shopOwnerName; }
    public void setShopOwnerName(String shopOwnerName) { this.shopOwnerName = shopOwnerName; }

    public String getAreaManagerName() { return areaManagerName; }
    public void setAreaManagerName(String areaManagerName) { this.areaManagerName = areaManagerName; }

    public String getOperManagerName() { return operManagerName; }
    public void setOperManagerName(String operManagerName) { this.operManagerName = operManagerName; }

    public String getCheckerName() { return checkerName; }
    public void setCheckerName(String checkerName) { this.checkerName = checkerName; }

    public String getCheckTime() { return checkTime; }
    public void setCheckTime(String checkTime) { this.checkTime = checkTime; }

    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }

    public int getStandard() { return standard; }
    public void setStandard(int standard) { this.standard = standard; }

    public String getTotalScore() { return totalScore; }
    public void setTotalScore(String totalScore) { this.totalScore = totalScore; }

    public int getQualifiedNum() { return qualifiedNum; }
    public void setQualifiedNum(int qualifiedNum) { this.qualifiedNum = qualifiedNum; }

    public int getNoQualifiedNum() { return noQualifiedNum; }
    public void setNoQualifiedNum(int noQualifiedNum) { this.noQualifiedNum = noQualifiedNum; }

    public int getNaNum() { return naNum; }
    public void setNaNum(int naNum) { this.naNum = naNum; }

    public int getVetoedCount() { return vetoedCount; }
    public void setVetoedCount(int vetoedCount) { this.vetoedCount = vetoedCount; }

    public String getQualified() { return qualified; }
    public void setQualified(String qualified) { this.qualified = qualified; }

    public String getPassPercent() { return passPercent; }
    public void setPassPercent(String passPercent) { this.passPercent = passPercent; }

    public int getNeedSign() { return needSign; }
    public void setNeedSign(int needSign) { this.needSign = needSign; }

    public String getCheckerSign() { return checkerSign; }
    public void setCheckerSign(String checkerSign) { this.checkerSign = checkerSign; }

    public String getOwnerSign() { return ownerSign; }
    public void setOwnerSign(String ownerSign) { this.ownerSign = ownerSign; }

    public String getShareUserLevelName() { return shareUserLevelName; }
    public void setShareUserLevelName(String shareUserLevelName) { this.shareUserLevelName = shareUserLevelName; }

    public String getShareUserLevelUrl() { return shareUserLevelUrl; }
    public void setShareUserLevelUrl(String shareUserLevelUrl) { this.shareUserLevelUrl = shareUserLevelUrl; }

    public int getAppealStatus() { return appealStatus; }
    public void setAppealStatus(int appealStatus) { this.appealStatus = appealStatus; }

    public int getIsChecker() { return isChecker; }
    public void setIsChecker(int isChecker) { this.isChecker = isChecker; }

    /**
     * Returns the live list, so adding to it changes this result.
     */
    public ArrayList<ResultDetailInfo> getItems() { return items; }
    public void setItems(ArrayList<ResultDetailInfo> items) { this.items = items; }

}
