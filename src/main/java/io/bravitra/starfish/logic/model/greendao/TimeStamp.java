package io.bravitra.starfish.logic.model.greendao;

/**
 * <p>表示Timestamp</p>
 */
public class TimeStamp {
    /** ID */
    private long id;
    /** 表名 */
    private String cacheItemName;
    /** 最后更新的时间戳 */
    private String timeStamp;

    public TimeStamp(){
        id = -1;
        cacheItemName = "";
        timeStamp = "";
    }

    public TimeStamp(long id) {
        this.id = id;
        cacheItemName = "";
        timeStamp = "";
    }

    /**
     * Unlike the setters, this constructor keeps null values exactly as they are passed.
     */
    public TimeStamp(long id, String tableName, String timeStamp) {
        this.id = id;
        this.cacheItemName = tableName;
        this.timeStamp = timeStamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCacheItemName() {
        return cacheItemName;
    }

    public void setCacheItemName(String cacheItemName) {
        this.cacheItemName = cacheItemName == null ? "" : cacheItemName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp == null ? "" : timeStamp;
    }
}
