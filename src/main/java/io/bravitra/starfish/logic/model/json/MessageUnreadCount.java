package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageUnreadCount {

    @Expose
    @SerializedName("data")
    public List<Data> data;

    public static class Data {
        @Expose
        @SerializedName("message_id")
        public long messageID;
        @Expose
        @SerializedName("peer_id")
        public long peerID;
        @Expose
        @SerializedName("peer_type")
        public int peerType;
        @Expose
        @SerializedName("unread_count")
        public int unreadCount;
    }
}
