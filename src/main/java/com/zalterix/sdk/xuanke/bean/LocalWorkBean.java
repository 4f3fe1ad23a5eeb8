package com.zalterix.sdk.xuanke.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalWorkBean extends RealmObject {
    /**
     * This is the primary key, so each stored LocalWorkBean needs a distinct workId.
     */
    @PrimaryKey
    private String workId = "";//主键
    private String userId = "";//用户id
    /**
     * Defaults to "" rather than null, as do the other strings.
     */
    private String json = "";
    /**
     * Stays 0 until setTime is called.
     */
    private long time = 0L;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getWorkId()
    {
        return workId;
    }

    public void setWorkId(String workId)
    {
        this.workId = workId;
    }

    public String getJson()
    {
        return json;
    }

    public void setJson(String json)
    {
        this.json = json;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
