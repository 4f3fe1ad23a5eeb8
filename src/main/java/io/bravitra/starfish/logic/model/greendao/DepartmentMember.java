/*
 * Holds one department membership row: a string key, department and member ids, a direct flag and
 * a joined-at int. getDepartment and getMember turn the ids into objects lazily through the
 * DaoSession handed in by __setDaoSession, and cache each result with the id it was loaded for.
 * setDepartment and setMember write the object's id back, so the cache and the id stay in step.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table of DepartmentMemberDao (greenDAO). Columns as DepartmentMemberDao.Properties lists them.
 */
public class DepartmentMember {

    private String key;
    private long departmentId;
    private long memberId;
    private boolean isDirect;
    private int joinedAt;

    public DepartmentMember() {
    }

    public DepartmentMember(String key) {
        this.key = key;
    }

    public DepartmentMember(String key, long departmentId, long memberId, boolean isDirect, int joinedAt) {
        this.key = key;
        this.departmentId = departmentId;
        this.memberId = memberId;
        this.isDirect = isDirect;
        this.joinedAt = joinedAt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public boolean getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(boolean isDirect) {
        this.isDirect = isDirect;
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

    /**
     * The cached Department counts only while department__resolvedKey equals departmentId; a null
     * resolved key means nothing has been loaded yet.
     */
    private Department department;
    private Long department__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Department getDepartment() {
        long __key = this.departmentId;
        // Reloads when nothing is cached or departmentId has changed since the last load. For
        // example, if the cache holds 7 and departmentId is now 8, department 8 is loaded. A null
        // result is cached too and is not retried until the id changes.
        if (department__resolvedKey == null || !department__resolvedKey.equals(__key)) {
            // Without a session, as for an entity built by hand, this returns whatever is cached,
            // which may be null or stale.
            if (daoSession == null) {
                return department;
            }
            Department departmentNew = daoSession.getDepartmentDao().load(__key);
            synchronized (this) {
                department = departmentNew;
                department__resolvedKey = __key;
            }
        }
        return department;
    }

    public void setDepartment(Department department) {
        synchronized (this) {
            this.department = department;
            if (department != null) {
                departmentId = department.getId();
            }
            // Set even when department is null: departmentId keeps its old value, say 7, so
            // getDepartment returns null for 7 without loading until the id changes.
            department__resolvedKey = departmentId;
        }
    }

    private Member member;
    private Long member__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Member getMember() {
        long __key = this.memberId;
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
            member__resolvedKey = memberId;
        }
    }
}
