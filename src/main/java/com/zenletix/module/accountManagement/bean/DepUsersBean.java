/*
 * Parsed data for one page of users. It holds paging figures and a list of user entries. Parsing
 * fills every field. Only the enabled and locked-out flags of a user have setters.
 */
package com.zenletix.module.accountManagement.bean;

import java.io.Serializable;

/** What the server sends for this module: DepUsersBean. */
public class DepUsersBean implements Serializable {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    private java.util.List<Data> datas;

    public java.util.List<Data> getDatas() {
        return datas;
    }


    /**
     * One user in the list. The two int flags can never be null and read as 0 when absent.
     */
    public static class Data implements java.io.Serializable {
        private String headPictureUrl;

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        private String cnName;

        public String getCnName() {
            return cnName;
        }

        private String fullName;

        public String getFullName() {
            return fullName;
        }

        private int isEnabled;

        public int getIsEnabled() {
            return isEnabled;
        }

        private int isLockedOut;

        public int getIsLockedOut() {
            return isLockedOut;
        }

        private String positionName;

        public String getPositionName() {
            return positionName;
        }

        private String userName;

        public String getUserName() {
            return userName;
        }

        private String id;

        public String getId() {
            return id;
        }

        /**
         * These two setters let a screen update a user's lock flag and enable flag in place,
         * without parsing a new response.
         */
        public void setIsLockedOut(int isLockedOut) {
            this.isLockedOut = isLockedOut;
        }

        public void setIsEnabled(int isEnabled) {
            this.isEnabled = isEnabled;
        }

    }

    /** The page the list is on: count entries in all, limit a page, offset of this page, pages in all. */
    public static class PagingBean implements java.io.Serializable {
        private int count;
        private int limit;
        private int offset;
        private int pages;

        public int getCount() {
            return count;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public int getPages() {
            return pages;
        }
    }
}
