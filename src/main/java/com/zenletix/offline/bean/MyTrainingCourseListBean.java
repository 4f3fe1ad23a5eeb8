/*
 * Gson fills each day and its items from the plan reply. Code can then add header rows by setting
 * itemType and fday on a DataBean, and dataFilter swaps a day's item list through setData.
 */
package com.zenletix.offline.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** One day of a training's plan: its date, how many of its items are done, and the items. */
public class MyTrainingCourseListBean {
    private String date;
    private int completedNumber;
    private int total;
    private List<DataBean> data;

    public String getDate() { return date; }
    public int getCompletedNumber() { return completedNumber; }
    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }
    /**
     * Replaces the list as a whole; dataFilter uses this to keep only the matching items.
     */
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * An item of the plan (type 0 course, 1 exam, 2 evaluation, 3 sign-in, 4 sign-out), or, with
     * itemType 1, the header row of the day fday.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * Picks the row layout through MultiItemEntity; parsed items keep the default 0, so only
         * rows given setItemType(1) become headers.
         */
        private int itemType;
        private String fday;
        private String id;
        private String name;
        private int type;
        private String startTime;
        private String endTime;
        private String examId;
        private String trainingId;
        private String seriesId;
        /**
         * isCompleted, isGroup and groupNo are passed on as the server sends them; this class
         * gives them no meaning.
         */
        private int isCompleted;
        private int isGroup;
        private String groupNo;

        @Override
        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
        public String getFday() { return fday; }
        public void setFday(String fday) { this.fday = fday; }
        public String getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getExamId() { return examId; }
        public String getTrainingId() { return trainingId; }
        public String getSeriesId() { return seriesId; }
        public int getIsCompleted() { return isCompleted; }
        public int getIsGroup() { return isGroup; }
        public String getGroupNo() { return groupNo; }
    }
}
