package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps SystemMessage to the system_message table, keyed by the long id in column _id.
 */
public class SystemMessageDao extends AbstractDao<SystemMessage, Long> {

    public static final String TABLENAME = "system_message";

    /**
     * Properties of entity SystemMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; readEntity and bindValues use the same order,
         * with bind indexes starting at 1 and cursor offsets at 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property MessageType = new Property(1, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
    }


    public SystemMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists form lets the create run again on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'system_message' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'MESSAGE_TYPE' INTEGER NOT NULL ," + // 1: messageType
                "'CONTENT' TEXT NOT NULL ," + // 2: content
                "'IS_READ' INTEGER NOT NULL );"); // 3: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'system_message'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemMessage entity) {
        // Statements are reused, so any earlier bindings are cleared first.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMessageType());
        // CONTENT is NOT NULL, and bindString needs a non-null value, so entities must carry
        // content.
        stmt.bindString(3, entity.getContent());
        stmt.bindLong(4, entity.getIsRead());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemMessage readEntity(Cursor cursor, int offset) {
        SystemMessage entity = new SystemMessage( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // messageType
            cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3) // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMessage entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setMessageType(cursor.getInt(offset + 1));
        entity.setContent(cursor.getString(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SystemMessage entity, long rowId) {
        // After an insert the id becomes the SQLite row id, which is the same as _id for an
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemMessage entity) {
        // A null entity gives a null key rather than throwing.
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
