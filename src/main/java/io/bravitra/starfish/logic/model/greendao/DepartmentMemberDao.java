package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "department_member".
*/
@NBSInstrumented
public class DepartmentMemberDao extends AbstractDao<DepartmentMember, String> {

    public static final String TABLENAME = "department_member";

    /**
     * Properties of entity DepartmentMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key is a caller-supplied string. The rowid is ignored in
         * updateKeyAfterInsert, so the key must be set before insert.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property DepartmentId = new Property(1, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property MemberId = new Property(2, long.class, "memberId", false, "MEMBER_ID");
        /**
         * Primitive boolean, unlike the boxed flags in the department table, so the column is NOT
         * NULL and there is no null state.
         */
        public final static Property IsDirect = new Property(3, boolean.class, "isDirect", false, "IS_DIRECT");
        public final static Property JoinedAt = new Property(4, int.class, "joinedAt", false, "JOINED_AT");
    }

    private DaoSession daoSession;

    /**
     * Both queries are built lazily on first use and then cached per DAO instance.
     */
    private Query<DepartmentMember> department_DepartmentMemberListQuery;
    private Query<DepartmentMember> member_DepartmentMemberListQuery;

    public DepartmentMemberDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is the only unique column. The same department and member pair can appear under
        // different keys, since the composite index below is not unique.
        String sql = "CREATE TABLE " + constraint + "'department_member' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'DEPARTMENT_ID' INTEGER NOT NULL ," + // 1: departmentId
                "'MEMBER_ID' INTEGER NOT NULL ," + // 2: memberId
                "'IS_DIRECT' INTEGER NOT NULL ," + // 3: isDirect
                "'JOINED_AT' INTEGER NOT NULL );"; // 4: joinedAt
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "IDX_department_member_DEPARTMENT_ID_MEMBER_ID ON department_member" +
                " (DEPARTMENT_ID,MEMBER_ID);";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'department_member'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DepartmentMember entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getDepartmentId());
        stmt.bindLong(3, entity.getMemberId());
        // Written as 1 or 0. Reading uses != 0, so any nonzero stored value becomes true.
        stmt.bindLong(4, entity.getIsDirect() ? 1L: 0L);
        stmt.bindLong(5, entity.getJoinedAt());
    }

    @Override
    protected void attachEntity(DepartmentMember entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DepartmentMember readEntity(Cursor cursor, int offset) {
        DepartmentMember entity = new DepartmentMember( //
            cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // departmentId
            cursor.getLong(offset + 2), // memberId
            cursor.getShort(offset + 3) != 0, // isDirect
            cursor.getInt(offset + 4) // joinedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepartmentMember entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setDepartmentId(cursor.getLong(offset + 1));
        entity.setMemberId(cursor.getLong(offset + 2));
        entity.setIsDirect(cursor.getShort(offset + 3) != 0);
        entity.setJoinedAt(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DepartmentMember entity, long rowId) {
        // Keeps the existing string key, because the numeric rowId has no relation to it.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DepartmentMember entity) {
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
    
    /** Internal query for the department members of a Department. */
    public List<DepartmentMember> _queryDepartment_DepartmentMemberList(long departmentId) {
        // Synchronized so that two threads cannot both build and assign the shared query.
        // Execution runs outside the lock.
        synchronized (this) {
            if (department_DepartmentMemberListQuery == null) {
                QueryBuilder<DepartmentMember> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is filled per call via
                // setParameter.
                queryBuilder.where(Properties.DepartmentId.eq(null));
                department_DepartmentMemberListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query copy, so setParameter here does not
        // race with other threads using the shared instance.
        Query<DepartmentMember> query = department_DepartmentMemberListQuery.forCurrentThread();
        query.setParameter(0, departmentId);
        return query.list();
    }

    /** Internal query for the department memberships of a Member. */
    public List<DepartmentMember> _queryMember_DepartmentMemberList(long memberId) {
        synchronized (this) {
            if (member_DepartmentMemberListQuery == null) {
                QueryBuilder<DepartmentMember> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MemberId.eq(null));
                member_DepartmentMemberListQuery = queryBuilder.build();
            }
        }
        Query<DepartmentMember> query = member_DepartmentMemberListQuery.forCurrentThread();
        query.setParameter(0, memberId);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        // The string is cached after first build. It relies on daoSession, so calling this on a
        // DAO built without a session throws a NullPointerException.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order is this table, then department, then member. loadCurrentDeep depends on
            // exactly that order to compute offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDepartmentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMemberDao().getAllColumns());
            builder.append(" FROM department_member T");
            // LEFT JOIN keeps membership rows whose department or member row is missing. Those
            // joined columns come back NULL.
            builder.append(" LEFT JOIN department T0 ON T.'DEPARTMENT_ID'=T0.'_id'");
            builder.append(" LEFT JOIN member T1 ON T.'MEMBER_ID'=T1.'_id'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DepartmentMember loadCurrentDeep(Cursor cursor, boolean lock) {
        DepartmentMember entity = loadCurrent(cursor, 0, lock);
        // Offsets advance by each table's column count. For example, 5 membership columns put
        // department at 5, and with 16 department columns the member block starts at 21.
        int offset = getAllColumns().length;

        Department department = loadCurrentOther(daoSession.getDepartmentDao(), cursor, offset);
         // The relation is left unset when no joined row exists, so a missing department does not
         // overwrite an already-set one with null.
         if(department != null) {
            entity.setDepartment(department);
        }
        offset += daoSession.getDepartmentDao().getAllColumns().length;

        Member member = loadCurrentOther(daoSession.getMemberDao(), cursor, offset);
         if(member != null) {
            entity.setMember(member);
        }

        return entity;    
    }

    public DepartmentMember loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The base SELECT ends with a space, so WHERE can be appended directly.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound argument, never concatenated into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor;
        SQLiteDatabase db = this.db;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, keyArray);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, keyArray);
        }
        
        try {
            boolean available = cursor.moveToFirst();
            // Zero rows yields null. More than one row throws, with the actual count in the
            // message.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true because this is a single load outside the bulk identity-scope locking used
            // in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new DepartmentMember objects. */
    public List<DepartmentMember> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count. An empty cursor returns an empty list, and the
        // identity scope is never locked in that case.
        int count = cursor.getCount();
        List<DepartmentMember> list = new ArrayList<DepartmentMember>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is held for the whole loop so all rows are read consistently. That is
                // why each row is loaded with lock=false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlock happens in finally, so a failure while reading a row does not leave the
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is always closed here, even when reading throws. Callers must not reuse it
     * afterwards.
     */
    protected List<DepartmentMember> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DepartmentMember> queryDeep(String where, String... selectionArg) {
        Cursor cursor;
        SQLiteDatabase db = this.db;
        // The where text is appended as-is after the joined SELECT. It must start with a keyword
        // such as WHERE and reference the aliases T, T0 and T1. Values belong in selectionArg.
        String s = getSelectDeep() + where;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(s, selectionArg);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, s, selectionArg);
        }
        
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
