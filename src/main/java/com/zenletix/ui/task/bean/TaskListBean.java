/*
 * Holds one parsed page of the task list: a paging block with the total page count, and the task
 * rows. Every field has a getter and no setter, so values come in only through parsing and are
 * read-only afterwards.
 */
package com.zenletix.ui.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the study task list (ApiSuffix.STUDY_TASK_LIST), as TaskListPresenter parses it:
 * the paging block and the tasks. Numbers that the list parses itself (progress, leftDays) stay
 * text, as the server sends them.
 */
public class TaskListBean implements Serializable {
    private PagingBean paging;
    /**
     * Like every object field here, it stays null unless parsing fills it.
     */
    private List<DatasBean> datas;

    public PagingBean getPaging() {
        return paging;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /** One task of the list. */
    public static class DatasBean implements Serializable {
        /**
         * The task's id, kept as text.
         */
        private String id;
        private String name;
        private String createUserName;
        /**
         * The creation date stays as the server's text; nothing here parses it.
         */
        private String createDate;
        /** Percent done, e.g. "66.7"; "100" means completed. */
        private String progress;
        /**
         * The standard study score is kept as text too, so any number formatting is up to the
         * reader.
         */
        private String standardStudyScore;
        /** Days until the task ends; below 0 when it has run out. */
        private String leftDays;
        /** 1 when the task is pinned to the top. */
        private int upTop;
        /** 1 when the task checks the learner's face. */
        private int isOpenFaceId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getProgress() {
            return progress;
        }

        public String getStandardStudyScore() {
            return standardStudyScore;
        }

        public String getLeftDays() {
            return leftDays;
        }

        public int getUpTop() {
            return upTop;
        }

        /**
         * Returns the raw flag; this class does not interpret it.
         */
        public int getIsOpenFaceId() {
            return isOpenFaceId;
        }
    }

    /** The page the list is on; pages is the count of pages in all. */
    public static class PagingBean implements Serializable {
        /**
         * An int, so it reads 0 when parsing sets nothing.
         */
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
