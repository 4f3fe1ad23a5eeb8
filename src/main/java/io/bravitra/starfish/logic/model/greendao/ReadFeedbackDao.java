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
 * DAO for read_feedback, keyed by a caller-supplied string. Insert therefore never assigns a key.
 */
@NBSInstrumented 
public class ReadFeedbackDao extends AbstractDao<ReadFeedback, String> {

    public static final String TABLENAME = "read_feedback";

    /**
     * Properties of entity ReadFeedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property ReadTime = new Property(3, long.class, "readTime", false, "READ_TIME");
    };


    public ReadFeedbackDao(DaoConfig config) {
        super(config);
    }
    
    public ReadFeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so bindValues binds all four fields unconditionally. A null
        // key from getKey would make bindString throw.
        String sql = "CREATE TABLE " + constraint + "'read_feedback' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'MSG_ID' INTEGER NOT NULL ," + // 1: msgId
                "'USER_ID' INTEGER NOT NULL ," + // 2: userId
                "'READ_TIME' INTEGER NOT NULL );"; // 3: readTime
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // The index on MSG_ID serves lookups by message. It reuses the IF NOT EXISTS prefix so
        // that re-creating the table does not fail.
        sql = "CREATE INDEX " + constraint + "IDX_read_feedback_MSG_ID ON read_feedback" +
                " (MSG_ID);";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'read_feedback'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReadFeedback entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getReadTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ReadFeedback readEntity(Cursor cursor, int offset) {
        ReadFeedback entity = new ReadFeedback( //
            cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // msgId
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3) // readTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadFeedback entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setReadTime(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ReadFeedback entity, long rowId) {
        // The rowid is ignored because the string key is the identity.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReadFeedback entity) {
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
