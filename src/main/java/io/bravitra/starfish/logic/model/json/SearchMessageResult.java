package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.bravitra.starfish.common.util.CommonUtil;

import java.util.List;

/**
 * 消息查询结果
 */
public class SearchMessageResult {
    @Expose
    public int total;
    @Expose
    public List<SearchItem> data;

    public static class SearchItem {

        @Expose
        public List<String> content = null;
        @Expose
        public long id = -1;
        @Expose
        public int type = -1;
        @Expose
        public Source source;

        /**
         * 返回由PeerID_PeerType组成的标识
         */
        public String getKey() {
            if (source == null || source.peer == null) {
                return "";
            } else if (CommonUtil.isValid(source.peer.peerID) && CommonUtil.isValid(source.peerType)) {
                return source.peer.peerID + "_" + source.peerType;
            }
            return "";
        }

        public String getString() {
            String result = "";
            if (source != null) {
                result += "conversationID:" + source.conversationID;
            }
            result += ", id:" + id + ", type:" + type;
            return result;
        }

        public static class Source {

            @Expose
            public long id;
            @Expose
            @SerializedName("created_at")
            public long createTimeStamp = -1;
            @Expose
            public int type;
            @SerializedName("peer_type")
            @Expose
            public int peerType = -1;
            @SerializedName("conversation_id")
            @Expose
            public long conversationID;
            @Expose
            public Peer peer = null;
        }

        public static class Peer {

            @SerializedName("id")
            @Expose
            public long peerID = -1;
            @Expose
            public String name = "";
            @SerializedName("avatar_url")
            @Expose
            public String avatar = "";
        }
    }
}
