package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "department_admin".
 */
@NBSInstrumented
public class DepartmentAdminDao extends AbstractDao<DepartmentAdmin, String> {

    /**
     * Rows are keyed by a text KEY; department and member ids are plain columns.
     */
    public static final String TABLENAME = "department_admin";

    /**
     * Properties of entity DepartmentAdmin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property DepartmentId = new Property(1, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property MemberId = new Property(2, long.class, "memberId", false, "MEMBER_ID");
    }


    public DepartmentAdminDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentAdminDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder s  = new StringBuilder("CREATE TABLE " + constraint + "'"+TABLENAME+"' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'DEPARTMENT_ID' INTEGER NOT NULL ," + // 1: departmentId
                "'MEMBER_ID' INTEGER NOT NULL );"); // 2: memberId
        // Plain databases run the SQL directly; SQLiteDatabase instances go through the
        // NetworkBench wrapper so the statement is traced.
        if (!(db instanceof SQLiteDatabase )) {
            db.execSQL(s.toString());
        }else
        {
            NBSSQLiteInstrumentation.execSQL(db, s.toString());
        }
        // Add Indexes
        s.setLength(0);
        // The index on DEPARTMENT_ID serves admin lookups per department; it uses the same IF NOT
        // EXISTS choice as the table.
        s.append("CREATE INDEX " + constraint + "IDX_department_admin_DEPARTMENT_ID ON department_admin" +
        " (DEPARTMENT_ID);");
        if (!(db instanceof SQLiteDatabase )) {
            db.execSQL(s.toString());
        }else {
            NBSSQLiteInstrumentation.execSQL(db, s.toString());
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"+TABLENAME+"'";
        if (!(db instanceof SQLiteDatabase )) {
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql.toString());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DepartmentAdmin entity) {
        // Bindings are cleared first because greenDAO reuses compiled statements between entities.
        stmt.clearBindings();
        // Bind positions are 1-based and follow the column order in Properties, so a new column
        // must keep both in step.
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getDepartmentId());
        stmt.bindLong(3, entity.getMemberId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DepartmentAdmin readEntity(Cursor cursor, int offset) {
        DepartmentAdmin entity = new DepartmentAdmin( //
            cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // departmentId
            cursor.getLong(offset + 2) // memberId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepartmentAdmin entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setDepartmentId(cursor.getLong(offset + 1));
        entity.setMemberId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DepartmentAdmin entity, long rowId) {
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DepartmentAdmin entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
