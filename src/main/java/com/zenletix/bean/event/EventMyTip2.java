package com.zenletix.bean.event;

/**
 * @description: (审核, 调查)
 */
public class EventMyTip2 {

    boolean auditAreaIsShowRed;
    boolean surveyIsShowRed;

    /**
     * Argument order is audit first, survey second; both are booleans, so swapping them compiles
     * silently.
     */
    public EventMyTip2(boolean auditAreaIsShowRed, boolean surveyIsShowRed) {
        this.auditAreaIsShowRed = auditAreaIsShowRed;
        this.surveyIsShowRed = surveyIsShowRed;
    }

    public boolean isAuditAreaIsShowRed() {
        return auditAreaIsShowRed;
    }

    public void setAuditAreaIsShowRed(boolean auditAreaIsShowRed) {
        this.auditAreaIsShowRed = auditAreaIsShowRed;
    }

    public boolean isSurveyIsShowRed() {
        return surveyIsShowRed;
    }

    public void setSurveyIsShowRed(boolean surveyIsShowRed) {
        this.surveyIsShowRed = surveyIsShowRed;
    }
}
