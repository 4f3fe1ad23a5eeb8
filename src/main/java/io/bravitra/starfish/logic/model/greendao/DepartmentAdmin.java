/*
 * Holds one row linking a member to a department as its admin: a string key plus the department
 * and member ids, all set through the constructors or setters with no checks.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table of DepartmentAdminDao (greenDAO). Columns as DepartmentAdminDao.Properties lists them.
 */
public class DepartmentAdmin {

    /**
     * The row's string key; the no-argument constructor leaves it null and both ids at zero until
     * they are set.
     */
    private String key;
    private long departmentId;
    private long memberId;

    public DepartmentAdmin() {
    }

    public DepartmentAdmin(String key) {
        this.key = key;
    }

    public DepartmentAdmin(String key, long departmentId, long memberId) {
        this.key = key;
        this.departmentId = departmentId;
        this.memberId = memberId;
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

}
