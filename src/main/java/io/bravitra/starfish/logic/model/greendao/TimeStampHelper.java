package io.bravitra.starfish.logic.model.greendao;

import io.bravitra.starfish.logic.database.DatabaseManager;

import java.util.HashMap;

/**
 * <p>用户时间戳帮助类</p>
 */
public class TimeStampHelper {

    public static final String ITEM_GROUP_TABLE = "item_group_table";//群组表
    public static final String ITEM_USER_TABLE = "item_user_table";//用户表
    /**
     * Maps each tracked item name to a fixed row id in the timestamp table. Names that are not
     * listed are neither stored nor looked up.
     */
    private static final HashMap<String, Integer> tableMap = new HashMap<String, Integer>();

    static { // 初始化Hash表
        tableMap.put(ITEM_GROUP_TABLE, 0);
        tableMap.put(ITEM_USER_TABLE, 1);
    }

    /**
     * 更新数据库的时间戳
     *
     * @param itemName  表名
     * @param timeStamp 本次更新最后的时间戳
     */
    public static void updateTimeStamp(String itemName, String timeStamp) {
        if (tableMap.containsKey(itemName)) {
            // Each item always has the same id, so insertOrReplace overwrites the single row for
            // that item instead of adding a new one.
            TimeStamp time = new TimeStamp(tableMap.get(itemName), itemName, timeStamp);
            DaoSession session = DatabaseManager.getUserOrgSession();
            // With no open user or organisation session the update is dropped without any error.
            if (session != null) {
                TimeStampDao timeStampDao = session.getTimeStampDao();
                timeStampDao.insertOrReplace(time);
            }
        }
    }

    /**
     * 获取该表的时间戳字段,默认返回为空字符串
     *
     * @param itemName 表名
     * @return 该表的时间戳, 返回为空字符串的时候,代表为肯定是第一次拉取
     */
    public static String getTimeStampByItemName(String itemName) {
        // The result is "" for an unknown item, for no session or for no stored row, and all of
        // these are read as a first fetch.
        String timeStamp = "";
        if (tableMap.containsKey(itemName)) {
            DaoSession session = DatabaseManager.getUserOrgSession();
            if (session != null) {
                TimeStampDao timeStampDao = session.getTimeStampDao();
                TimeStamp time = timeStampDao.load((long) tableMap.get(itemName));
                if (time != null) {
                    timeStamp = time.getTimeStamp();
                }
            }
        }
        return timeStamp;
    }
}
