/*
 * Each constant ties one screen or tap to a fixed set of five log strings. The fields are public,
 * so callers read them directly from the constant.
 */
package com.zalterix.sdk.rankinglist.util;

/**
 * Log actions of the ranking list screens, uploaded through UtilsCommon.logInfoUp. Arguments are
 * in the constructor's order (positionid, method, logtitle, logcontent, description).
 */
public enum RankingListLogActionEnum {

    /**
     * The description field sorts the constants: "single" for the two praise taps, "list" for all
     * the viewing actions.
     */
    RankingListActivity("035001001", "080", "ACTION排行榜", "打开排行榜", "list"),
    RankingListScoreFragment1("035001002", "081", "ACTION学分周榜", "查看学分周排行", "list"),
    RankingListScoreFragment2("035001003", "081", "ACTION学分月榜", "查看学分月排行", "list"),
    RankingListScoreFragment3("035001004", "081", "ACTION学分总榜", "查看学分总排行", "list"),
    RankingListScoreFragment1_parise("035001005", "082", "ACTION学分点赞", "为学分排行点赞", "single"),
    RankingListPointFragment1("035002001", "083", "ACTION可用积分", "查看可用积分排行", "list"),
    RankingListPointFragment2("035002002", "083", "ACTION积分等级", "查看积分等级排行", "list"),
    RankingListHourFragment1("035003001", "084", "ACTION学时周榜", "查看学时周排行", "list"),
    RankingListHourFragment2("035003002", "084", "ACTION学时月榜", "查看学时月排行", "list"),
    RankingListHourFragment3("035003003", "084", "ACTION学时总榜", "查看学时总排行", "list"),
    RankingListHourFragment1_parise("035003004", "085", "ACTION学时点赞", "为学时排行点赞", "single"),
    RankingList_parise("035004001", "086", "ACTION点赞列表", "查看点赞人列表", "list");

    /**
     * These "" starting values are always overwritten by the constructor.
     */
    public String positionid = "";
    public String logtitle = "";
    public String logcontent = "";
    public String method = "";
    public String description = "";

    /**
     * method comes second here but is declared fourth among the fields, so read the constants in
     * this parameter order.
     */
    RankingListLogActionEnum(String positionid, String method, String logtitle, String logcontent, String description) {
        this.positionid = positionid;
        this.method = method;
        this.logtitle = logtitle;
        this.logcontent = logcontent;
        this.description = description;
    }
}
