/*
 * Holds one page of list data: paging describes the page, and datas holds its rows, each a
 * DatasBean. datas starts as an empty list, but paging starts null, so read paging only after a
 * null check.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's own shop checks.
 */
public class MyShopBean implements Serializable {

    private PageInfo paging;
    /**
     * Empty by default, so a page with no rows still iterates; setDatas replaces the list by
     * reference.
     */
    private List<DatasBean> datas = new ArrayList<>();

    public PageInfo getPaging() { return paging; }
    public void setPaging(PageInfo paging) { this.paging = paging; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** One check of a shop: project, checker, time, state and appeal state. */
    public static class DatasBean implements Serializable {
        private String pid;
        private String auditProjectName;
        private String checkerName;
        /**
         * Kept as the received text; nothing here parses it.
         */
        private String checkTime;
        /**
         * status, appealStatus and isViewResult are int codes that start at 0, so an unsent code
         * reads the same as a sent 0.
         */
        private int status;
        private int appealStatus;
        private int isViewResult;

        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getAuditProjectName() { return auditProjectName; }
        public void setAuditProjectName(String auditProjectName) { this.auditProjectName = auditProjectName; }
        public String getCheckerName() { return checkerName; }
        public void setCheckerName(String checkerName) { this.checkerName = checkerName; }
        public String getCheckTime() { return checkTime; }
        public void setCheckTime(String checkTime) { this.checkTime = checkTime; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getAppealStatus() { return appealStatus; }
        public void setAppealStatus(int appealStatus) { this.appealStatus = appealStatus; }
        public int getIsViewResult() { return isViewResult; }
        public void setIsViewResult(int isViewResult) { this.isViewResult = isViewResult; }
    }
}
