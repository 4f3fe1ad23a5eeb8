package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @Expose
    public int app;
    @SerializedName("create_time")
    @Expose
    public String createTime;
    @SerializedName("create_timestamp")
    @Expose
    public long createTimeStamp;
    @SerializedName("is_install")
    @Expose
    public int isInstall;
    @Expose
    public Creator creator;

    public static class Creator {
        @Expose
        public long id;
        @Expose
        public String name;
        @SerializedName("avatar_url")
        @Expose
        public String avatar;
    }
}
