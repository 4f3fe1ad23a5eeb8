package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageUpdateResult {
    public static final int STATUS_NULL = 0;
    public static final int STATUS_READ = 1;
    public static final int STATUS_IGNORE = 2;
    @Expose
    public List<Long> messages = null;
    @Expose
    @SerializedName("conversation")
    public long conversationID = -1;
    @Expose
    public int status = STATUS_NULL;


    public boolean isRead() {
        return (status == STATUS_READ);
    }

    public boolean isIgnore() {
        return (status == STATUS_IGNORE);
    }

}
