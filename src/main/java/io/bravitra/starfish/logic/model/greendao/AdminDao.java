/*
 * greenDAO mapping between Admin and the admin table. Columns are bound and read in the order that
 * Properties gives them: the cursor offset plus the ordinal picks a column when reading, and the
 * ordinal plus one is the bind index when writing. The key is the user id the caller sets, not one
 * assigned by SQLite.
 */
package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Admin to the admin table, keyed by the administrator's user id in column _id.
 */
public class AdminDao extends AbstractDao<Admin, Long> {

    public static final String TABLENAME = "admin";

    /**
     * Properties of entity Admin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; column _id holds the user id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property DepartmentId = new Property(1, long.class, "departmentId", false, "DEPARTMENT_ID");
    }

    public AdminDao(DaoConfig config) {
        super(config);
    }

    public AdminDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL, so every row has a department value, with -1 standing for the
        // whole organization.
        db.execSQL("CREATE TABLE " + constraint + "'admin' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // // 0: id
                "'DEPARTMENT_ID' INTEGER NOT NULL );"); // 1: departmentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'admin'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Admin entity) {
        // Clears values left on the reused statement by the previous entity before binding the new
        // ones.
        stmt.clearBindings();
        // SQLite bind indexes start at 1, so column ordinal 0 binds at 1.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDepartmentId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which matters when a query
        // returns other columns first.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Admin readEntity(Cursor cursor, int offset) {
        Admin entity = new Admin();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Admin entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setDepartmentId(cursor.getLong(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Admin entity, long rowId) {
        // The caller-given id is kept as the key; _id is INTEGER PRIMARY KEY, which SQLite uses as
        // the rowid, so rowId matches it anyway.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Admin entity) {
        // A null entity has no key, and null is returned instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Admin has setters for every column, so greenDAO may treat stored objects as updatable.
        return true;
    }

}
