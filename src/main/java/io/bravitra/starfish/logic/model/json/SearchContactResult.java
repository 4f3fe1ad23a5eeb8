package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.List;

/**
 * 联系人和消息查询结果
 */
public class SearchContactResult {
    @Expose
    public int total;
    @Expose
    public List<SearchItem> data;

    public static class SearchItem {

        //message type
        private static final int TYPE_MESSAGE = 1;
        //member type
        private static final int TYPE_ORG_MEMBER = 101;
        // group(discuss) type
        private static final int TYPE_DISCUSS_GROUP = 102;
        //depart type
        private static final int TYPE_DEPARTMENT = 103;
        @Expose
        public List<String> content = null;
        @Expose
        public long id = -1;
        @Expose
        public int type = -1;
        @Expose
        public Source source;
        @Expose
        public Highlight highlight = null;

        public boolean isMessage() {
            return (type == TYPE_MESSAGE);
        }

        public boolean isMember() {
            return (type == TYPE_ORG_MEMBER);
        }

        public boolean isGroup() {
            return (type == TYPE_DISCUSS_GROUP);
        }

        public boolean isDepartment() {
            return (type == TYPE_DEPARTMENT);
        }

        public String getKey() {
            if (isMember()) {
                return id + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal();
            } else if (isGroup()) {
                return id + "_" + Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal();
            } else if (isDepartment()) {
                return id + "_" + Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal();
            }
            return null;
        }

        public static class Source {
            @Expose
            public long id;
            @Expose
            public String name;
            @SerializedName("avatar_url")
            @Expose
            public String avatar;
        }

        public static class Highlight {

            @Expose
            public List<String> name;
            @Expose
            public List<String> content;
        }

        public void addContact() {
            //将搜索到的联系人加入到相应的池中
            if (source != null && source.id > 0) {
                if (isMember()) {
                    Member member = new Member(source.id);
                    MemberPool.getInstance().addMember(member);

                    User user = new User(source.id);
                    user.setName(source.name);
                    user.setAvatarUrl(source.avatar);
                    UserPool.getInstance().addUser(user);
                } else if (isGroup()) {
                    DiscussionGroup group = new DiscussionGroup(source.id);
                    group.setName(source.name);
                    group.setAvatarUrl(source.avatar);
                    GroupPool.getInstance().addGroup(group);
                } else if (isDepartment()) {
                    Department department = new Department(source.id);
                    department.setName(source.name);
                    department.setAvatarUrl(source.avatar);
                    DepartmentPool.getInstance().addDepartment(department);
                }
            }
        }
    }
}
