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
 * DAO for table "conversation".
*/
@NBSInstrumented
public class ConversationDao extends AbstractDao<Conversation, String> {

    public static final String TABLENAME = "conversation";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals fix the column positions used by createTable, bindValues and both
         * readEntity methods. Changing one means changing all four.
         */
        public final static Property PeerKey = new Property(0, String.class, "peerKey", true, "PEER_KEY");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property PeerId = new Property(2, long.class, "peerId", false, "PEER_ID");
        public final static Property PeerType = new Property(3, int.class, "peerType", false, "PEER_TYPE");
        public final static Property PeerName = new Property(4, String.class, "peerName", false, "PEER_NAME");
        public final static Property PeerAvatarUrl = new Property(5, String.class, "peerAvatarUrl", false, "PEER_AVATAR_URL");
        public final static Property LastUpdatedAt = new Property(6, int.class, "lastUpdatedAt", false, "LAST_UPDATED_AT");
        public final static Property IsHidden = new Property(7, Boolean.class, "isHidden", false, "IS_HIDDEN");
        public final static Property IsNotDisturb = new Property(8, Boolean.class, "isNotDisturb", false, "IS_NOT_DISTURB");
        public final static Property IsStuck = new Property(9, Boolean.class, "isStuck", false, "IS_STUCK");
        public final static Property LastOldMessageId = new Property(10, long.class, "lastOldMessageId", false, "LAST_OLD_MESSAGE_ID");
        public final static Property LastAtMessageId = new Property(11, long.class, "lastAtMessageId", false, "LAST_AT_MESSAGE_ID");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes a no-op on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'conversation' (" + //
                "'PEER_KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: peerKey
                "'ID' INTEGER NOT NULL ," + // 1: id
                "'PEER_ID' INTEGER NOT NULL ," + // 2: peerId
                "'PEER_TYPE' INTEGER NOT NULL ," + // 3: peerType
                "'PEER_NAME' TEXT NOT NULL ," + // 4: peerName
                "'PEER_AVATAR_URL' TEXT NOT NULL ," + // 5: peerAvatarUrl
                "'LAST_UPDATED_AT' INTEGER NOT NULL ," + // 6: lastUpdatedAt
                "'IS_HIDDEN' INTEGER," + // 7: isHidden
                "'IS_NOT_DISTURB' INTEGER," + // 8: isNotDisturb
                "'IS_STUCK' INTEGER," + // 9: isStuck
                "'LAST_OLD_MESSAGE_ID' INTEGER NOT NULL ," + // 10: lastOldMessageId
                "'LAST_AT_MESSAGE_ID' INTEGER NOT NULL );"; // 11: lastAtMessageId
        // db is declared as SQLiteDatabase, so any non-null db goes through the NetworkBench
        // instrumentation wrapper.
        if(!(db instanceof SQLiteDatabase)){
       	 db.execSQL(sql);
      	}else{
      		NBSSQLiteInstrumentation.execSQL(db, sql);
      	}
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'conversation'";
        if(!(db instanceof SQLiteDatabase)){
      		 db.execSQL(sql);
     	}else{
     		NBSSQLiteInstrumentation.execSQL(db, sql);
     	}
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Conversation entity) {
        // The statement is reused across entities, and the three nullable Boolean columns below
        // are bound only when set. Clearing first makes a null Boolean reach SQLite as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: each index is the Properties ordinal plus one. For example,
        // PEER_KEY (ordinal 0) binds to 1 and LAST_AT_MESSAGE_ID (11) binds to 12. The order must
        // match the column order in createTable.
        stmt.bindString(1, entity.getPeerKey());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getPeerId());
        stmt.bindLong(4, entity.getPeerType());
        stmt.bindString(5, entity.getPeerName());
        stmt.bindString(6, entity.getPeerAvatarUrl());
        stmt.bindLong(7, entity.getLastUpdatedAt());
 
        // A null Boolean leaves parameter 8 unbound, so it is stored as NULL. True is stored as 1
        // and false as 0. readEntity turns NULL back into null.
        Boolean isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindLong(8, isHidden ? 1L: 0L);
        }
 
        Boolean isNotDisturb = entity.getIsNotDisturb();
        if (isNotDisturb != null) {
            stmt.bindLong(9, isNotDisturb ? 1L: 0L);
        }
 
        Boolean isStuck = entity.getIsStuck();
        if (isStuck != null) {
            stmt.bindLong(10, isStuck ? 1L: 0L);
        }
        stmt.bindLong(11, entity.getLastOldMessageId());
        stmt.bindLong(12, entity.getLastAtMessageId());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is the PEER_KEY text in column 0 of the row, not the SQLite rowid.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Column N of this row is read at offset + N, where N is the Properties ordinal. For the
        // Boolean columns, any nonzero value reads as true and NULL reads as null.
        Conversation entity = new Conversation( //
            cursor.getString(offset + 0), // peerKey
            cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // peerId
            cursor.getInt(offset + 3), // peerType
            cursor.getString(offset + 4), // peerName
            cursor.getString(offset + 5), // peerAvatarUrl
            cursor.getInt(offset + 6), // lastUpdatedAt
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isHidden
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isNotDisturb
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isStuck
            cursor.getLong(offset + 10), // lastOldMessageId
            cursor.getLong(offset + 11) // lastAtMessageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setPeerKey(cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setPeerId(cursor.getLong(offset + 2));
        entity.setPeerType(cursor.getInt(offset + 3));
        entity.setPeerName(cursor.getString(offset + 4));
        entity.setPeerAvatarUrl(cursor.getString(offset + 5));
        entity.setLastUpdatedAt(cursor.getInt(offset + 6));
        entity.setIsHidden(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsNotDisturb(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsStuck(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLastOldMessageId(cursor.getLong(offset + 10));
        entity.setLastAtMessageId(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Conversation entity, long rowId) {
        // The key is the caller-supplied peerKey string, so the rowid returned by the insert is
        // not used.
        return entity.getPeerKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Conversation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPeerKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets loaded Conversation objects be refreshed in place through
        // readEntity(cursor, entity, offset).
        return true;
    }
    
}
