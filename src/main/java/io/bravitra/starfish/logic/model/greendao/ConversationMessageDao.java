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
 * DAO for table "conversation_message".
*/
@NBSInstrumented
public class ConversationMessageDao extends AbstractDao<ConversationMessage, Long> {

    /**
     * The table name is quoted again in the SQL strings below, so renaming means changing all of
     * them together.
     */
    public static final String TABLENAME = "conversation_message";

    /**
     * Properties of entity ConversationMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column index used in readEntity and be one less than the
         * bind index in bindValues. The id is a primitive long, so an entity always carries a key,
         * and 0 is bound as a real key value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property PeerKey = new Property(1, String.class, "peerKey", false, "PEER_KEY");
        public final static Property MessageType = new Property(2, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property DestId = new Property(3, long.class, "destId", false, "DEST_ID");
        public final static Property DestName = new Property(4, String.class, "destName", false, "DEST_NAME");
        public final static Property DestAvatarUrl = new Property(5, String.class, "destAvatarUrl", false, "DEST_AVATAR_URL");
        public final static Property DestType = new Property(6, int.class, "destType", false, "DEST_TYPE");
        public final static Property SrcId = new Property(7, long.class, "srcId", false, "SRC_ID");
        public final static Property SrcName = new Property(8, String.class, "srcName", false, "SRC_NAME");
        public final static Property SrcAvatarUrl = new Property(9, String.class, "srcAvatarUrl", false, "SRC_AVATAR_URL");
        public final static Property SrcType = new Property(10, int.class, "srcType", false, "SRC_TYPE");
        public final static Property ContentType = new Property(11, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        /**
         * These three flags are boxed Booleans and their columns allow NULL, so null means unknown
         * rather than false.
         */
        public final static Property IsRead = new Property(13, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsIgnored = new Property(14, Boolean.class, "isIgnored", false, "IS_IGNORED");
        public final static Property IsRevoked = new Property(15, Boolean.class, "isRevoked", false, "IS_REVOKED");
        public final static Property MessageState = new Property(16, int.class, "messageState", false, "MESSAGE_STATE");
        /**
         * createAt is stored as an int, not a long. Any value placed in it has to fit in 32 bits.
         */
        public final static Property CreateAt = new Property(17, int.class, "createAt", false, "CREATE_AT");
        public final static Property PrivacyData = new Property(18, String.class, "privacyData", false, "PRIVACY_DATA");
    };


    public ConversationMessageDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'conversation_message' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'PEER_KEY' TEXT NOT NULL ," + // 1: peerKey
                "'MESSAGE_TYPE' INTEGER NOT NULL ," + // 2: messageType
                "'DEST_ID' INTEGER NOT NULL ," + // 3: destId
                "'DEST_NAME' TEXT NOT NULL ," + // 4: destName
                "'DEST_AVATAR_URL' TEXT NOT NULL ," + // 5: destAvatarUrl
                "'DEST_TYPE' INTEGER NOT NULL ," + // 6: destType
                "'SRC_ID' INTEGER NOT NULL ," + // 7: srcId
                "'SRC_NAME' TEXT NOT NULL ," + // 8: srcName
                "'SRC_AVATAR_URL' TEXT NOT NULL ," + // 9: srcAvatarUrl
                "'SRC_TYPE' INTEGER NOT NULL ," + // 10: srcType
                "'CONTENT_TYPE' INTEGER NOT NULL ," + // 11: contentType
                "'CONTENT' TEXT NOT NULL ," + // 12: content
                "'IS_READ' INTEGER," + // 13: isRead
                "'IS_IGNORED' INTEGER," + // 14: isIgnored
                "'IS_REVOKED' INTEGER," + // 15: isRevoked
                "'MESSAGE_STATE' INTEGER NOT NULL ," + // 16: messageState
                "'CREATE_AT' INTEGER NOT NULL ," + // 17: createAt
                "'PRIVACY_DATA' TEXT);"; // 18: privacyData
        // The parameter is already typed SQLiteDatabase, so this branch runs for any non-null db
        // and execSQL passes through the NetworkBench wrapper. A null db fails inside the wrapper
        // call.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        // Add Indexes
        String sql1 = "CREATE INDEX " + constraint + "IDX_conversation_message_PEER_KEY" +
                " ON conversation_message" +
                " (PEER_KEY);";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql1);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql1);
        }

    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'conversation_message'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationMessage entity) {
        // Clearing is needed because the null checks below skip binding. Without it, a reused
        // statement would keep the previous entity's value for a nullable column instead of NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based and follow the column order of the table, so index n holds
        // Properties ordinal n-1. A primitive id is always bound, so an insert uses the entity's
        // id as given.
        stmt.bindLong(1, entity.getId());
        // bindString on a NOT NULL column gets the entity value directly; peerKey, names, avatar
        // URLs and content must therefore be non-null before insert or update.
        stmt.bindString(2, entity.getPeerKey());
        stmt.bindLong(3, entity.getMessageType());
        stmt.bindLong(4, entity.getDestId());
        stmt.bindString(5, entity.getDestName());
        stmt.bindString(6, entity.getDestAvatarUrl());
        stmt.bindLong(7, entity.getDestType());
        stmt.bindLong(8, entity.getSrcId());
        stmt.bindString(9, entity.getSrcName());
        stmt.bindString(10, entity.getSrcAvatarUrl());
        stmt.bindLong(11, entity.getSrcType());
        stmt.bindLong(12, entity.getContentType());
        stmt.bindString(13, entity.getContent());
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Booleans are stored as 1 or 0. For example, true binds 1 and is read back as
            // getShort(...) != 0, which gives true.
            stmt.bindLong(14, isRead ? 1L: 0L);
        }
 
        Boolean isIgnored = entity.getIsIgnored();
        if (isIgnored != null) {
            stmt.bindLong(15, isIgnored ? 1L: 0L);
        }
 
        Boolean isRevoked = entity.getIsRevoked();
        if (isRevoked != null) {
            stmt.bindLong(16, isRevoked ? 1L: 0L);
        }
        stmt.bindLong(17, entity.getMessageState());
        stmt.bindLong(18, entity.getCreateAt());
 
        String privacyData = entity.getPrivacyData();
        if (privacyData != null) {
            stmt.bindString(19, privacyData);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id. offset lets this row be read from a cursor that begins with columns
        // from other tables.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationMessage readEntity(Cursor cursor, int offset) {
        // The argument order must follow the entity constructor exactly, because several
        // neighbouring arguments share a type and a swap would still compile.
        ConversationMessage entity = new ConversationMessage( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // peerKey
            cursor.getInt(offset + 2), // messageType
            cursor.getLong(offset + 3), // destId
            cursor.getString(offset + 4), // destName
            cursor.getString(offset + 5), // destAvatarUrl
            cursor.getInt(offset + 6), // destType
            cursor.getLong(offset + 7), // srcId
            cursor.getString(offset + 8), // srcName
            cursor.getString(offset + 9), // srcAvatarUrl
            cursor.getInt(offset + 10), // srcType
            cursor.getInt(offset + 11), // contentType
            cursor.getString(offset + 12), // content
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isRead
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isIgnored
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isRevoked
            cursor.getInt(offset + 16), // messageState
            cursor.getInt(offset + 17), // createAt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // privacyData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationMessage entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPeerKey(cursor.getString(offset + 1));
        entity.setMessageType(cursor.getInt(offset + 2));
        entity.setDestId(cursor.getLong(offset + 3));
        entity.setDestName(cursor.getString(offset + 4));
        entity.setDestAvatarUrl(cursor.getString(offset + 5));
        entity.setDestType(cursor.getInt(offset + 6));
        entity.setSrcId(cursor.getLong(offset + 7));
        entity.setSrcName(cursor.getString(offset + 8));
        entity.setSrcAvatarUrl(cursor.getString(offset + 9));
        entity.setSrcType(cursor.getInt(offset + 10));
        entity.setContentType(cursor.getInt(offset + 11));
        entity.setContent(cursor.getString(offset + 12));
        entity.setIsRead(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsIgnored(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsRevoked(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setMessageState(cursor.getInt(offset + 16));
        entity.setCreateAt(cursor.getInt(offset + 17));
        entity.setPrivacyData(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConversationMessage entity, long rowId) {
        // The SQLite rowid is the INTEGER PRIMARY KEY, so it is written back into the entity and
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConversationMessage entity) {
        // A null entity gives a null key; no exception is thrown here.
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
