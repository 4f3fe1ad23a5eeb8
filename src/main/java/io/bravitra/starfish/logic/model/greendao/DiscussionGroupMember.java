/*
 * Holds one discussion group membership row: a string key, group and member ids and a joined-at
 * int. getDiscussionGroup and getMember load the group and member on first use from the DaoSession
 * set by __setDaoSession, and cache them with the id they came from. setDiscussionGroup and
 * setMember copy the given object's id into groupId or memberId.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table of DiscussionGroupMemberDao (greenDAO). Columns as DiscussionGroupMemberDao.Properties lists them.
 */
public class DiscussionGroupMember {

    private String key;
    private long groupId;
    private long memberId;
    private int joinedAt;

    public DiscussionGroupMember() {
    }

    public DiscussionGroupMember(String key) {
        this.key = key;
    }

    public DiscussionGroupMember(String key, long groupId, long memberId, int joinedAt) {
        this.key = key;
        this.groupId = groupId;
        this.memberId = memberId;
        this.joinedAt = joinedAt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getJoinedAt() {
        return joinedAt;
    }

    public void setJoinedAt(int joinedAt) {
        this.joinedAt = joinedAt;
    }


    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    private DiscussionGroup discussionGroup;
    private Long discussionGroup__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public DiscussionGroup getDiscussionGroup() {
        long __key = this.groupId;
        // The cache counts only while discussionGroup__resolvedKey equals groupId; after
        // setGroupId(5) on a row cached for 4, the next call loads group 5.
        if (discussionGroup__resolvedKey == null || !discussionGroup__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return discussionGroup;
            }
            // The load runs outside the lock; only the cached object and its key are written under
            // it, and both the getter and the setter always write them together.
            DiscussionGroup discussionGroupNew = daoSession.getDiscussionGroupDao().load(__key);
            synchronized (this) {
                discussionGroup = discussionGroupNew;
                discussionGroup__resolvedKey = __key;
            }
        }
        return discussionGroup;
    }

    public void setDiscussionGroup(DiscussionGroup discussionGroup) {
        synchronized (this) {
            this.discussionGroup = discussionGroup;
            if (discussionGroup != null) {
                groupId = discussionGroup.getId();
            }
            discussionGroup__resolvedKey = groupId;
        }
    }

    private Member member;
    private Long member__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Member getMember() {
        long __key = this.memberId;
        // Members follow the same rule: reload when no key is cached or memberId differs from it,
        // and with no session return the cached member as it is.
        if (member__resolvedKey == null || !member__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return member;
            }
            Member memberNew = daoSession.getMemberDao().load(__key);
            synchronized (this) {
                member = memberNew;
                member__resolvedKey = __key;
            }
        }
        return member;
    }

    public void setMember(Member member) {
        synchronized (this) {
            this.member = member;
            if (member != null) {
                memberId = member.getId();
            }
            // After setMember(null), member__resolvedKey takes the unchanged memberId, so
            // getMember keeps returning null until memberId is changed.
            member__resolvedKey = memberId;
        }
    }
}
