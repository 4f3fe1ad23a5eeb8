package com.elteVia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "user".
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its cursor column offset. The bind index is ordinal + 1.
         * createTable, bindValues and readEntity must all keep this order.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property HiddenFields = new Property(1, Integer.class, "hiddenFields", false, "HIDDEN_FIELDS");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property PinYin = new Property(4, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Gender = new Property(7, byte.class, "gender", false, "GENDER");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Position = new Property(9, String.class, "position", false, "POSITION");
        public final static Property Department = new Property(10, String.class, "department", false, "DEPARTMENT");
        public final static Property UpdateAt = new Property(11, Long.class, "updateAt", false, "UPDATE_AT");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HIDDEN_FIELDS, DEPARTMENT and UPDATE_AT may be NULL, and the other columns may not.
        // bindValues and readEntity only check for null on those nullable ones.
        String sql = "CREATE TABLE " + constraint + "'user' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'HIDDEN_FIELDS' INTEGER," + // 1: hiddenFields
                "'PHONE' TEXT NOT NULL ," + // 2: phone
                "'NAME' TEXT NOT NULL ," + // 3: name
                "'PIN_YIN' TEXT NOT NULL ," + // 4: pinYin
                "'AVATAR_URL' TEXT NOT NULL ," + // 5: avatarUrl
                "'INTRODUCTION' TEXT NOT NULL ," + // 6: introduction
                "'GENDER' INTEGER NOT NULL ," + // 7: gender
                "'EMAIL' TEXT NOT NULL ," + // 8: email
                "'POSITION' TEXT NOT NULL ," + // 9: position
                "'DEPARTMENT' TEXT," + // 10: department
                "'UPDATE_AT' INTEGER" + // 11: updateAt
                ");";
        // For any non-null db this check holds, so the statement runs through
        // NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Bindings are cleared first, so a nullable column that is skipped below is written as
        // NULL rather than keeping a value from an earlier row.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Integer hiddenFields = entity.getHiddenFields();
        if (hiddenFields != null) {
            stmt.bindLong(2, hiddenFields);
        }
        // NOT NULL columns are bound without a null check. Android's bindString throws
        // IllegalArgumentException if any of these getters returns null.
        stmt.bindString(3, entity.getPhone());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getPinYin());
        stmt.bindString(6, entity.getAvatarUrl());
        stmt.bindString(7, entity.getIntroduction());
        stmt.bindLong(8, entity.getGender());
        stmt.bindString(9, entity.getEmail());
        stmt.bindString(10, entity.getPosition());
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(11, department);
        }
 
        Long updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindLong(12, updateAt);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Gender is stored as an INTEGER and read back through getShort cast to byte, so the
        // default -1 survives a round trip.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // hiddenFields
            cursor.getString(offset + 2), // phone
            cursor.getString(offset + 3), // name
            cursor.getString(offset + 4), // pinYin
            cursor.getString(offset + 5), // avatarUrl
            cursor.getString(offset + 6), // introduction
            (byte) cursor.getShort(offset + 7), // gender
            cursor.getString(offset + 8), // email
            cursor.getString(offset + 9), // position
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // department
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // updateAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // setPinYin also resets the cached first letter of a reused entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHiddenFields(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPhone(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setPinYin(cursor.getString(offset + 4));
        entity.setAvatarUrl(cursor.getString(offset + 5));
        entity.setIntroduction(cursor.getString(offset + 6));
        entity.setGender((byte) cursor.getShort(offset + 7));
        entity.setEmail(cursor.getString(offset + 8));
        entity.setPosition(cursor.getString(offset + 9));
        entity.setDepartment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the text id, not the SQLite rowid, so the rowid is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh existing User rows in place.
        return true;
    }
    
}
