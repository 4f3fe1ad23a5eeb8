/*
 * Mirrors a notice-list response as three nested Serializable levels: the top object holds
 * announcements, that holds the datas list, and each DatasBean is one announcement. NoticeFragment
 * walks this chain and treats a null at any level as an empty list. The nested classes are static,
 * so each level can be built and serialized without an enclosing instance.
 */
package com.zenletix.module.msg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the server sends for the notice list: the announcements, one page of rows. A row is shown
 * by activity_layout_message_item (title, content without tags, start date, unread and important
 * marks, group announcements marked as such).
 */
public class NoticeBean implements Serializable {

    /**
     * Null when the response has no announcements object; readers must check before going down to
     * datas.
     */
    private AnnouncementsBean announcements;

    public AnnouncementsBean getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(AnnouncementsBean announcements) {
        this.announcements = announcements;
    }

    public static class AnnouncementsBean implements Serializable {
        /**
         * May be null as well as empty; NoticeFragment checks for null before copying the rows.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean implements Serializable {
            private String title;
            private String announcementContent;
            /**
             * Kept as the raw string from the server; nothing in this class checks or converts its
             * value.
             */
            private String announcementType;
            /**
             * Date kept as received text; no parsing is done here, so its format is whatever the
             * server sends.
             */
            private String startDate;
            /**
             * Numeric flags rather than booleans; a field absent from the data reads as 0.
             */
            private int isImportant;
            private int isRead;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnnouncementContent() {
                return announcementContent;
            }

            public void setAnnouncementContent(String announcementContent) {
                this.announcementContent = announcementContent;
            }

            public String getAnnouncementType() {
                return announcementType;
            }

            public void setAnnouncementType(String announcementType) {
                this.announcementType = announcementType;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getIsImportant() {
                return isImportant;
            }

            public void setIsImportant(int isImportant) {
                this.isImportant = isImportant;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
