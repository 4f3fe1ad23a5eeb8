package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.List;

public class SearchCVSResult {
    @Expose
    public List<SearchItem> data;
    @Expose
    public int total;

    public static class SearchItem {
        @Expose
        public int count;
        @SerializedName("conversation_id")
        @Expose
        public long conversationID;
        @SerializedName("id")
        @Expose
        public long msgID;
        @Expose
        @SerializedName("peer_id")
        public long peerID;
        @Expose
        @SerializedName("peer_type")
        public int peerType;
        @Expose
        public Peer peer;
        @Expose
        public List<String> content;

        public String getKey() {
            if (peer == null) {
                return peerID + "_" + peerType;
            } else {
                return peer.id + "_" + peerType;
            }
        }

        public void addContact() {
            //将搜索到的联系人加入到相应的池中
            if (peer != null && peer.id > 0) {
                switch (peerType) {
                    case TYPE_MEMBER:
                        Member member = new Member(peer.id);
                        member.setName(peer.name);
                        MemberPool.getInstance().addMember(member);

                        User user = new User(peer.id);
                        user.setName(peer.name);
                        user.setAvatarUrl(peer.avatar);
                        UserPool.getInstance().addUser(user);
                        break;
                    case TYPE_GROUP:
                        DiscussionGroup group = new DiscussionGroup(peer.id);
                        group.setName(peer.name);
                        group.setAvatarUrl(peer.avatar);
                        GroupPool.getInstance().addGroup(group);
                        break;
                    case TYPE_DEPARTMENT:
                        Department department = new Department(peer.id);
                        department.setName(peer.name);
                        department.setAvatarUrl(peer.avatar);
                        DepartmentPool.getInstance().addDepartment(department);
                        break;
                }
            }
        }

        public static class Peer {
            @Expose
            public long id;
            @Expose
            public String name;
            @SerializedName("avatar_url")
            @Expose
            public String avatar;
        }
    }

    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_EXTERNAL = 2;
    private static final int TYPE_DEPARTMENT = 3;
    private static final int TYPE_GENERATE = 4;
}
