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
*  DAO for table "feedback_msg".
*
*/
@NBSInstrumented
public class FeedbackMsgDao extends AbstractDao<FeedbackMsg, Long> {

    /**
     * Table name is shared with the CREATE and DROP statements below; renaming it needs a schema
     * migration for existing installs.
     */
    public static final String TABLENAME = "feedback_msg";

    /**
     * Properties of entity FeedbackMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0..3 must match the column order in createTable and the cursor offsets in
         * readEntity; reordering one without the others misreads columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property IsInitial = new Property(1, boolean.class, "isInitial", false, "IS_INITIAL");
        public final static Property OwnerID = new Property(2, long.class, "ownerID", false, "OWNER_ID");
        public final static Property ReadCount = new Property(3, int.class, "readCount", false, "READ_COUNT");
    };


    public FeedbackMsgDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the prefix also applies to the index below, so calling this twice on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        final String sql = "CREATE TABLE " + constraint + "'feedback_msg' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'IS_INITIAL' INTEGER NOT NULL ," + // 1: isInitial
                "'OWNER_ID' INTEGER NOT NULL ," + // 2: ownerID
                "'READ_COUNT' INTEGER NOT NULL );"; // 3: readCount
        // db is declared as SQLiteDatabase, so only a null db takes the plain branch; every real
        // call goes through the instrumentation wrapper.
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // The index is created after the table because CREATE INDEX fails if the table does not
        // exist yet.
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL("CREATE INDEX " + constraint + "IDX_feedback_msg__id ON feedback_msg"
                    + " (_id);");
        }else {
            NBSSQLiteInstrumentation.execSQL(db, "CREATE INDEX " + constraint + "IDX_feedback_msg__id ON feedback_msg"
                    + " (_id);");
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'feedback_msg'";
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FeedbackMsg entity) {
        // Clearing first keeps values from a previous entity from leaking into this reused
        // statement.
        stmt.clearBindings();

        // Bind indexes are 1-based and follow the column order; index 1 is the primary key _id.
        stmt.bindLong(1, entity.getId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity treats any
        // nonzero value as true.
        stmt.bindLong(2, entity.getIsInitial() ? 1L: 0L);
        stmt.bindLong(3, entity.getOwnerID());
        stmt.bindLong(4, entity.getReadCount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FeedbackMsg readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so this also works when the row is part of a wider
        // joined cursor.
        FeedbackMsg entity = new FeedbackMsg( //
            cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isInitial
            cursor.getLong(offset + 2), // ownerID
            cursor.getInt(offset + 3) // readCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeedbackMsg entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIsInitial(cursor.getShort(offset + 1) != 0);
        entity.setOwnerID(cursor.getLong(offset + 2));
        entity.setReadCount(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FeedbackMsg entity, long rowId) {
        // The row id assigned by SQLite becomes the entity id, so the entity can be updated or
        // deleted right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FeedbackMsg entity) {
        // A null entity has no key; this returns null rather than throwing.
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
