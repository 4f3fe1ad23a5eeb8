/*
 * A plain value object holding one row of the admin table, read and written by AdminDao.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table admin (greenDAO): one administrator of the organization, by user id.
 * departmentId is the department the right is limited to (-1: the whole organization).
 */
public class Admin {

    private long id;
    /**
     * The no-argument and id-only constructors leave this at -1; readEntity always overwrites it
     * from the column.
     */
    private long departmentId = -1;

    public Admin() {
    }

    public Admin(long id) {
        this.id = id;
    }

    public Admin(long id, long departmentId) {
        this.id = id;
        this.departmentId = departmentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }
}
