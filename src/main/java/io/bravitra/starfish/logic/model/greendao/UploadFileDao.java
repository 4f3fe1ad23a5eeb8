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
 * DAO for table "UPLOAD_INFO_TABLE".
*/
@NBSInstrumented
public class UploadFileDao extends AbstractDao<UploadFile, Long> {

    public static final String TABLENAME = "UPLOAD_INFO_TABLE";

    /**
     * Properties of entity UploadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches the first column in createTable, bind index 1 and cursor offset 0;
         * every ordinal here must stay in step with those three places.
         */
        public final static Property Uuid = new Property(0, Long.class, "uuid", true, "UUID");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property OrgID = new Property(2, Long.class, "orgID", false, "ORG_ID");
        public final static Property JsJson = new Property(3, String.class, "jsJson", false, "JS_JSON");
        public final static Property HttpJson = new Property(4, String.class, "httpJson", false, "HTTP_JSON");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
        /**
         * Stored as INTEGER 1 or 0; readEntity turns any nonzero value back into true.
         */
        public final static Property IsDirectory = new Property(6, Boolean.class, "isDirectory", false, "IS_DIRECTORY");
        public final static Property FileSize = new Property(7, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Progress = new Property(8, Double.class, "progress", false, "PROGRESS");
        public final static Property FileID = new Property(9, Long.class, "fileID", false, "FILE_ID");
        public final static Property State = new Property(10, Integer.class, "state", false, "STATE");
        public final static Property CompleteTime = new Property(11, Long.class, "completeTime", false, "COMPLETE_TIME");
    };

    public UploadFileDao(DaoConfig config) {
        super(config);
    }
    
    public UploadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals and the bind indexes in bindValues;
        // inserting a column in the middle shifts every later index.
        String sql = "CREATE TABLE " + constraint + "'UPLOAD_INFO_TABLE' (" + //
                "'UUID' INTEGER PRIMARY KEY ," + // 0: uuid
                "'USER_ID' INTEGER," + // 1: userID
                "'ORG_ID' INTEGER," + // 2: orgID
                "'JS_JSON' TEXT," + // 3: jsJson
                "'HTTP_JSON' TEXT," + // 4: httpJson
                "'FILE_PATH' TEXT," + // 5: filePath
                "'IS_DIRECTORY' INTEGER," + // 6: isDirectory
                "'FILE_SIZE' INTEGER," + // 7: fileSize
                "'PROGRESS' REAL," + // 8: progress
                "'FILE_ID' INTEGER," + // 9: fileID
                "'STATE' INTEGER," + // 10: state
                "'COMPLETE_TIME' INTEGER);"; // 11: completeTime
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPLOAD_INFO_TABLE'";
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UploadFile entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // without this it would keep the previous entity's value instead of writing NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based while Property ordinals are 0-based, so column n binds at n + 1
        // (uuid is ordinal 0, bind 1; completeTime is ordinal 11, bind 12).
        Long uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindLong(1, uuid);
        }
 
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(2, userID);
        }
 
        Long orgID = entity.getOrgID();
        if (orgID != null) {
            stmt.bindLong(3, orgID);
        }
 
        String jsJson = entity.getJsJson();
        if (jsJson != null) {
            stmt.bindString(4, jsJson);
        }
 
        String httpJson = entity.getHttpJson();
        if (httpJson != null) {
            stmt.bindString(5, httpJson);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
 
        Boolean isDirectory = entity.getIsDirectory();
        if (isDirectory != null) {
            stmt.bindLong(7, isDirectory ? 1l: 0l);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }
 
        Double progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(9, progress);
        }
 
        Long fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindLong(10, fileID);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            // The Integer is widened to long; SQLite keeps every integer type in the same storage
            // class.
            stmt.bindLong(11, state);
        }
 
        Long completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindLong(12, completeTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Each isNull check keeps a SQL NULL as a Java null instead of the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadFile readEntity(Cursor cursor, int offset) {
        UploadFile entity = new UploadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orgID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jsJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // httpJson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filePath
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isDirectory
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // fileSize
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // progress
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // fileID
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // completeTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadFile entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrgID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJsJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHttpJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsDirectory(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setFileSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setProgress(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setFileID(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCompleteTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UploadFile entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so a uuid that was null before
        // insert is set afterwards.
        entity.setUuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UploadFile entity) {
        if(entity != null) {
            return entity.getUuid();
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
