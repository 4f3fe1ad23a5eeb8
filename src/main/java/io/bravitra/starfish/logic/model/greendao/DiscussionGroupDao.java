package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@NBSInstrumented
public class DiscussionGroupDao extends AbstractDao<DiscussionGroup, Long> {

    public static final String TABLENAME = "discussion_group";

    /**
     * Properties of entity DiscussionGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CreatorId = new Property(1, long.class, "creatorId", false, "CREATOR_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property AvatarUrl = new Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property CreatedAt = new Property(5, int.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, int.class, "updatedAt", false, "UPDATED_AT");
        public final static Property OrderField = new Property(7, int.class, "orderField", false, "ORDER_FIELD");
        public final static Property PinYin = new Property(8, String.class, "pinYin", false, "PIN_YIN");
        public final static Property IsFull = new Property(9, Boolean.class, "isFull", false, "IS_FULL");
        public final static Property RelatedProjectId = new Property(10, long.class, "relatedProjectId", false, "RELATED_PROJECT_ID");
        public final static Property IsLeft = new Property(11, Boolean.class, "isLeft", false, "IS_LEFT");
        public final static Property IsDisbanded = new Property(12, Boolean.class, "isDisbanded", false, "IS_DISBANDED");
        public final static Property IsMessageForbidden = new Property(13, Boolean.class, "isMessageForbidden", false, "IS_MESSAGE_FORBIDDEN");
        public final static Property Announcement = new Property(14, String.class, "announcement", false, "ANNOUNCEMENT");
    }

    private DaoSession daoSession;


    public DiscussionGroupDao(DaoConfig config) {
        super(config);
    }
    
    public DiscussionGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used by bindValues and readEntity; adding or
        // moving a column means updating all three together.
        String sql = "CREATE TABLE " + constraint + "'discussion_group' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATOR_ID' INTEGER NOT NULL ," + // 1: creatorId
                "'NAME' TEXT NOT NULL ," + // 2: name
                "'INTRODUCTION' TEXT NOT NULL ," + // 3: introduction
                "'AVATAR_URL' TEXT NOT NULL ," + // 4: avatarUrl
                "'CREATED_AT' INTEGER NOT NULL ," + // 5: createdAt
                "'UPDATED_AT' INTEGER NOT NULL ," + // 6: updatedAt
                "'ORDER_FIELD' INTEGER NOT NULL ," + // 7: orderField
                "'PIN_YIN' TEXT NOT NULL ," + // 8: pinYin
                "'IS_FULL' INTEGER," + // 9: isFull
                "'RELATED_PROJECT_ID' INTEGER NOT NULL ," + // 10: relatedProjectId
                "'IS_LEFT' INTEGER," + // 11: isLeft
                "'IS_DISBANDED' INTEGER," + // 12: isDisbanded
                "'IS_MESSAGE_FORBIDDEN' INTEGER," + // 13: isMessageForbidden
                "'ANNOUNCEMENT' TEXT);"; // 14: announcement
        // Only the instrumented path runs for a real SQLiteDatabase; the plain execSQL branch
        // applies only to a value that is not one.
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'discussion_group'";
        if(!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DiscussionGroup entity) {
        // Clearing first matters because the statement is reused; otherwise a nullable column that
        // is skipped below would keep the previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based while property ordinals are 0-based, so column N of Properties
        // is bound at N+1 (Id ordinal 0 goes to index 1).
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCreatorId());
        // Name, introduction, avatar URL and pinYin are bound without a null check and the table
        // declares them NOT NULL, so these getters must not return null.
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getIntroduction());
        stmt.bindString(5, entity.getAvatarUrl());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getOrderField());
        stmt.bindString(9, entity.getPinYin());
 
        Boolean isFull = entity.getIsFull();
        // A null Boolean is left unbound; since clearBindings ran first, the column is written as
        // SQL NULL, which readEntity turns back into null rather than false.
        if (isFull != null) {
            stmt.bindLong(10, isFull ? 1L: 0L);
        }
        stmt.bindLong(11, entity.getRelatedProjectId());
 
        Boolean isLeft = entity.getIsLeft();
        if (isLeft != null) {
            stmt.bindLong(12, isLeft ? 1L: 0L);
        }
 
        Boolean isDisbanded = entity.getIsDisbanded();
        if (isDisbanded != null) {
            stmt.bindLong(13, isDisbanded ? 1L: 0L);
        }
 
        Boolean isMessageForbidden = entity.getIsMessageForbidden();
        if (isMessageForbidden != null) {
            stmt.bindLong(14, isMessageForbidden ? 1L: 0L);
        }
 
        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            // Announcement is the only text column without NOT NULL, so skipping the bind here
            // stores NULL instead of failing the insert.
            stmt.bindString(15, announcement);
        }
    }

    @Override
    protected void attachEntity(DiscussionGroup entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its relation getters can resolve related rows lazily.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public DiscussionGroup readEntity(Cursor cursor, int offset) {
        // Cursor positions are offset plus the property ordinal, so this order must match
        // Properties and the CREATE TABLE column order exactly.
        DiscussionGroup entity = new DiscussionGroup( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // creatorId
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // introduction
            cursor.getString(offset + 4), // avatarUrl
            cursor.getInt(offset + 5), // createdAt
            cursor.getInt(offset + 6), // updatedAt
            cursor.getInt(offset + 7), // orderField
            cursor.getString(offset + 8), // pinYin
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isFull
            cursor.getLong(offset + 10), // relatedProjectId
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isLeft
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isDisbanded
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isMessageForbidden
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // announcement
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiscussionGroup entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCreatorId(cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setIntroduction(cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.getInt(offset + 5));
        entity.setUpdatedAt(cursor.getInt(offset + 6));
        entity.setOrderField(cursor.getInt(offset + 7));
        entity.setPinYin(cursor.getString(offset + 8));
        entity.setIsFull(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setRelatedProjectId(cursor.getLong(offset + 10));
        entity.setIsLeft(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsDisbanded(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsMessageForbidden(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setAnnouncement(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DiscussionGroup entity, long rowId) {
        // The row id SQLite assigns on insert becomes the entity id, since _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiscussionGroup entity) {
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
