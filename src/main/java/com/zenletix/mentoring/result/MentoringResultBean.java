package com.zenletix.mentoring.result;

import java.io.Serializable;

/**
 * Serializable so the fragment can carry it in its argument Bundle. Fields are public and the
 * fragment reads them directly.
 */
public class MentoringResultBean implements Serializable {

    /**
     * Fixed id, so an instance restored from a saved Bundle still deserializes after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1905122041914296207L;

    //do result?
    public boolean isResult = true;

    //remark is from h5?
    public boolean isOfflineCourse;

//======================Come from do result=================================

    //show edit button?
    public boolean isShowEdit;

    //do result : score
    public double score;

    //do result : qualified
    public int qualified;

    //do result : check address
    public String checkAddress;

//=====================Come from review=========================================

    //review tutor name
    public String reviewer;

    //review date
    public String reviewDate;

    //review content
    public String comment;

    //to be return?
    public boolean isBack;

//=====================Come from offline course=================================

    //offline course name
    public String questionnaireName;

    //offline course url address
    public String h5Address;


    //offline course totalScore
    public double totalScore;

    //offline course passScore
    public double passScore;

    // 0:score  1:passed or failed
    public int scoreType;


    public MentoringResultBean() {
    }

    /**
     * Review-only data. isResult stays true, so the fragment shows the result layout with score 0
     * and qualified 0.
     */
    public MentoringResultBean(String reviewer, String reviewDate, String comment, boolean isBack) {
        this.reviewer = reviewer;
        this.reviewDate = reviewDate;
        this.comment = comment;
        this.isBack = isBack;
    }

    public MentoringResultBean(boolean isShowEdit, double score, int qualified, String checkAddress, String reviewer, String reviewDate, String comment, boolean isBack) {
        this.isShowEdit = isShowEdit;
        this.score = score;
        this.qualified = qualified;
        this.checkAddress = checkAddress;
        this.reviewer = reviewer;
        this.reviewDate = reviewDate;
        this.comment = comment;
        this.isBack = isBack;
    }

    /**
     * Questionnaire data. Passing isResult false makes the fragment show the waiting-for-review
     * layout instead.
     */
    public MentoringResultBean(boolean isResult, String questionnaireName, String h5Address, double totalScore, double passScore) {
        this.isResult = isResult;
        this.questionnaireName = questionnaireName;
        this.h5Address = h5Address;
        this.totalScore = totalScore;
        this.passScore = passScore;
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public void setOfflineCourse(boolean offlineCourse) {
        isOfflineCourse = offlineCourse;
    }

    /**
     * 0 shows the numeric score with a pass/fail suffix, 1 shows only passed/failed. Any other
     * value leaves the score text unset.
     */
    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }
}
