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

@NBSInstrumented
public class DiscussionGroupMemberDao extends AbstractDao<DiscussionGroupMember, String> {

    public static final String TABLENAME = "discussion_group_member";

    /**
     * Properties of entity DiscussionGroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property MemberId = new Property(2, long.class, "memberId", false, "MEMBER_ID");
        public final static Property JoinedAt = new Property(3, int.class, "joinedAt", false, "JOINED_AT");
    }

    private DaoSession daoSession;

    private Query<DiscussionGroupMember> discussionGroup_DiscussionGroupMemberListQuery;
    private Query<DiscussionGroupMember> member_DiscussionGroupMemberListQuery;

    private String selectDeep;

    public DiscussionGroupMemberDao(DaoConfig config) {
        super(config);
    }
    
    public DiscussionGroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'discussion_group_member' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'GROUP_ID' INTEGER NOT NULL ," + // 1: groupId
                "'MEMBER_ID' INTEGER NOT NULL ," + // 2: memberId
                "'JOINED_AT' INTEGER NOT NULL );"; // 3: joinedAt
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // The composite index uses the same IF NOT EXISTS choice as the table, so repeated
        // creation with ifNotExists does not fail on the index either.
        sql = "CREATE INDEX " + constraint + "IDX_discussion_group_member_GROUP_ID_MEMBER_ID ON discussion_group_member" +
                " (GROUP_ID,MEMBER_ID);";
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'discussion_group_member'";
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DiscussionGroupMember entity) {
        stmt.clearBindings();
        // KEY is TEXT PRIMARY KEY NOT NULL, so the entity must carry a non-null key before insert.
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getMemberId());
        stmt.bindLong(4, entity.getJoinedAt());
    }

    @Override
    protected void attachEntity(DiscussionGroupMember entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public DiscussionGroupMember readEntity(Cursor cursor, int offset) {
        DiscussionGroupMember entity = new DiscussionGroupMember( //
            cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // groupId
            cursor.getLong(offset + 2), // memberId
            cursor.getInt(offset + 3) // joinedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiscussionGroupMember entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setMemberId(cursor.getLong(offset + 2));
        entity.setJoinedAt(cursor.getInt(offset + 3));
     }
    
    @Override
    protected String updateKeyAfterInsert(DiscussionGroupMember entity, long rowId) {
        // The primary key is the text KEY column, not the SQLite row id, so the id from insert is
        // ignored and the entity's own key is returned.
        return entity.getKey();
    }
    
    @Override
    public String getKey(DiscussionGroupMember entity) {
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
    
    /** Internal query to resolve the "discussionGroupMemberList" to-many relationship of DiscussionGroup. */
    public List<DiscussionGroupMember> _queryDiscussionGroup_DiscussionGroupMemberList(long groupId) {
        // The query is built once and cached; locking on the DAO stops two threads from building
        // it at the same time.
        synchronized (this) {
            if (discussionGroup_DiscussionGroupMemberListQuery == null) {
                QueryBuilder<DiscussionGroupMember> queryBuilder = queryBuilder();
                // The null is a placeholder filled by setParameter on each call.
                queryBuilder.where(Properties.GroupId.eq(null));
                discussionGroup_DiscussionGroupMemberListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread copy, so setting the parameter here does not race
        // with other threads using the cached query.
        Query<DiscussionGroupMember> query = discussionGroup_DiscussionGroupMemberListQuery.forCurrentThread();
        query.setParameter(0, groupId);
        return query.list();
    }

    /** Internal query to resolve the "discussionGroupMemberList" to-many relationship of Member. */
    public List<DiscussionGroupMember> _queryMember_DiscussionGroupMemberList(long memberId) {
        synchronized (this) {
            if (member_DiscussionGroupMemberListQuery == null) {
                QueryBuilder<DiscussionGroupMember> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MemberId.eq(null));
                member_DiscussionGroupMemberListQuery = queryBuilder.build();
            }
        }
        Query<DiscussionGroupMember> query = member_DiscussionGroupMemberListQuery.forCurrentThread();
        query.setParameter(0, memberId);
        return query.list();
    }

    /**
     * The result is cached after the first call and depends on column lists of three DAOs, so a
     * schema change needs a fresh DAO instance.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDiscussionGroupDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMemberDao().getAllColumns());
            builder.append(" FROM discussion_group_member T");
            // LEFT JOINs keep a member row even when its group or member row is missing; the
            // joined columns then come back NULL.
            builder.append(" LEFT JOIN discussion_group T0 ON T.'GROUP_ID'=T0.'_id'");
            builder.append(" LEFT JOIN member T1 ON T.'MEMBER_ID'=T1.'_id'");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DiscussionGroupMember loadCurrentDeep(Cursor cursor, boolean lock) {
        DiscussionGroupMember entity = loadCurrent(cursor, 0, lock);
        // Columns are laid out as this table, then discussion_group, then member, so each offset
        // advances by the previous DAO's column count.
        int offset = getAllColumns().length;
 
        DiscussionGroup discussionGroup = loadCurrentOther(daoSession.getDiscussionGroupDao(), cursor, offset);
         // A null result means the LEFT JOIN found no matching row, and the existing relation on
         // the entity is left unchanged.
         if(discussionGroup != null) {
            entity.setDiscussionGroup(discussionGroup);
        }
        offset += daoSession.getDiscussionGroupDao().getAllColumns().length;
 
        Member member = loadCurrentOther(daoSession.getMemberDao(), cursor, offset);
         if(member != null) {
            entity.setMember(member);
        }

        return entity;    
    }

    public DiscussionGroupMember loadDeep(Long key) {
        // Deep loading by key only works for a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound string argument and not spliced into the SQL.
        String[] keyArray = new String[] { key.toString() };
        SQLiteDatabase db = this.db;
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, keyArray);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, keyArray);
        }
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the empty result and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new DiscussionGroupMember objects. */
    public List<DiscussionGroupMember> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<DiscussionGroupMember> list = new ArrayList<DiscussionGroupMember>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked for the whole batch, with room reserved for count
                // entries, so that is why loadCurrentDeep is called with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<DiscussionGroupMember> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DiscussionGroupMember> queryDeep(String where, String... selectionArg) {
        Cursor cursor;
        SQLiteDatabase db = this.db;
        // The where text is appended to the SQL as given; values belong in selectionArg, and the
        // text must begin with WHERE or another clause that is valid after the joins.
        String sql = getSelectDeep() + where;
        if(!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, selectionArg);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArg);
        }
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
