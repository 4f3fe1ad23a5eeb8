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
 * DAO for table "department".
*/
@NBSInstrumented
public class DepartmentDao extends AbstractDao<Department, Long> {

    public static final String TABLENAME = "department";

    /**
     * Properties of entity Department.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals must match the column order in createTable, the bind indexes in
         * bindValues (ordinal plus one) and the cursor offsets in readEntity. Inserting or
         * reordering a property means updating all four together.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property WorkMail = new Property(4, String.class, "workMail", false, "WORK_MAIL");
        public final static Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property CreatorId = new Property(6, long.class, "creatorId", false, "CREATOR_ID");
        /**
         * Stored as a 32-bit int, so readers use getInt. A value written as a long beyond int
         * range would be truncated when read back.
         */
        public final static Property CreatedAt = new Property(7, int.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(8, int.class, "updatedAt", false, "UPDATED_AT");
        public final static Property OrderField = new Property(9, int.class, "orderField", false, "ORDER_FIELD");
        public final static Property PinYin = new Property(10, String.class, "pinYin", false, "PIN_YIN");
        /**
         * The four flags use boxed Boolean so that a null can round-trip as SQL NULL. Their
         * columns are the only nullable integers in the table.
         */
        public final static Property IsFull = new Property(11, Boolean.class, "isFull", false, "IS_FULL");
        public final static Property IsLeft = new Property(12, Boolean.class, "isLeft", false, "IS_LEFT");
        public final static Property IsDisbanded = new Property(13, Boolean.class, "isDisbanded", false, "IS_DISBANDED");
        public final static Property IsMessageForbidden = new Property(14, Boolean.class, "isMessageForbidden", false, "IS_MESSAGE_FORBIDDEN");
        public final static Property Announcement = new Property(15, String.class, "announcement", false, "ANNOUNCEMENT");
    }

    private DaoSession daoSession;


    public DepartmentDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 0 to 10 are NOT NULL, so bindValues binds them unconditionally. An entity with a
        // null string in any of them fails at bind time, not here.
        String sql = "CREATE TABLE " + constraint + "'department' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'PARENT_ID' INTEGER NOT NULL ," + // 1: parentId
                "'NAME' TEXT NOT NULL ," + // 2: name
                "'INTRODUCTION' TEXT NOT NULL ," + // 3: introduction
                "'WORK_MAIL' TEXT NOT NULL ," + // 4: workMail
                "'AVATAR_URL' TEXT NOT NULL ," + // 5: avatarUrl
                "'CREATOR_ID' INTEGER NOT NULL ," + // 6: creatorId
                "'CREATED_AT' INTEGER NOT NULL ," + // 7: createdAt
                "'UPDATED_AT' INTEGER NOT NULL ," + // 8: updatedAt
                "'ORDER_FIELD' INTEGER NOT NULL ," + // 9: orderField
                "'PIN_YIN' TEXT NOT NULL ," + // 10: pinYin
                "'IS_FULL' INTEGER," + // 11: isFull
                "'IS_LEFT' INTEGER," + // 12: isLeft
                "'IS_DISBANDED' INTEGER," + // 13: isDisbanded
                "'IS_MESSAGE_FORBIDDEN' INTEGER," + // 14: isMessageForbidden
                "'ANNOUNCEMENT' TEXT);"; // 15: announcement
        // The same instanceof branch is repeated for every statement in this class. The
        // instrumented path receives the same SQL as the plain one.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "IDX_department_PARENT_ID ON department" +
                " (PARENT_ID);";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'department'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Department entity) {
        // Clearing is required because the statement is reused across entities. Without it, a null
        // optional field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getParentId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getIntroduction());
        stmt.bindString(5, entity.getWorkMail());
        stmt.bindString(6, entity.getAvatarUrl());
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getOrderField());
        stmt.bindString(11, entity.getPinYin());
 
        // When a flag is null, nothing is bound to its slot. After clearBindings, that slot is
        // written as SQL NULL, which readEntity maps back to null.
        Boolean isFull = entity.getIsFull();
        if (isFull != null) {
            // Booleans are stored as 1 or 0. readEntity treats any nonzero value as true.
            stmt.bindLong(12, isFull ? 1L: 0L);
        }
 
        Boolean isLeft = entity.getIsLeft();
        if (isLeft != null) {
            stmt.bindLong(13, isLeft ? 1L: 0L);
        }
 
        Boolean isDisbanded = entity.getIsDisbanded();
        if (isDisbanded != null) {
            stmt.bindLong(14, isDisbanded ? 1L: 0L);
        }
 
        Boolean isMessageForbidden = entity.getIsMessageForbidden();
        if (isMessageForbidden != null) {
            stmt.bindLong(15, isMessageForbidden ? 1L: 0L);
        }
 
        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(16, announcement);
        }
    }

    @Override
    protected void attachEntity(Department entity) {
        super.attachEntity(entity);
        // Gives the entity its session so it can resolve related objects through this DAO session.
        // With the one-argument constructor, daoSession is null and the entity gets null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this table's block. The offset lets the same method read a block
        // that starts later in a joined row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Department readEntity(Cursor cursor, int offset) {
        Department entity = new Department( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // parentId
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // introduction
            cursor.getString(offset + 4), // workMail
            cursor.getString(offset + 5), // avatarUrl
            cursor.getLong(offset + 6), // creatorId
            cursor.getInt(offset + 7), // createdAt
            cursor.getInt(offset + 8), // updatedAt
            cursor.getInt(offset + 9), // orderField
            cursor.getString(offset + 10), // pinYin
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isFull
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isLeft
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isDisbanded
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isMessageForbidden
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // announcement
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Department entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setIntroduction(cursor.getString(offset + 3));
        entity.setWorkMail(cursor.getString(offset + 4));
        entity.setAvatarUrl(cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getInt(offset + 7));
        entity.setUpdatedAt(cursor.getInt(offset + 8));
        entity.setOrderField(cursor.getInt(offset + 9));
        entity.setPinYin(cursor.getString(offset + 10));
        // Same mapping as the constructor-based readEntity. Keep the two in step when columns
        // change.
        entity.setIsFull(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsLeft(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsDisbanded(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsMessageForbidden(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setAnnouncement(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Department entity, long rowId) {
        // The rowid assigned by SQLite becomes the id, because _id is the INTEGER PRIMARY KEY and
        // therefore aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Department entity) {
        // Null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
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
