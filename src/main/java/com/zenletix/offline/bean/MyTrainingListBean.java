/*
 * Gson parses one page of the training list into this bean; the list presenter reads the size of
 * datas to judge whether a further page exists.
 */
package com.zenletix.offline.bean;

import java.util.List;

/** A page of the user's offline trainings. */
public class MyTrainingListBean {
    /**
     * Null when the reply lacks the field; the presenter checks for that before counting.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() { return datas; }

    /**
     * One training: userStatus 3 is a place the user may not open; firstView 0 opens the training's
     * detail first, any other value its course list.
     */
    public static class DatasBean {
        private String id;
        private String name;
        private String startTime;
        private String endTime;
        private String address;
        private int userStatus;
        private int firstView;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getAddress() { return address; }
        public int getUserStatus() { return userStatus; }
        /**
         * Returns the raw int despite the "is" prefix, so compare it with 0.
         */
        public int isFirstView() { return firstView; }
    }
}
