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
 * DAO for table USER.
*/
@NBSInstrumented
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "user";

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals in Properties and the cursor offsets
        // in readEntity. Adding or reordering a column means changing all three together.
        String sql = "CREATE TABLE " + constraint + "'user' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'HIDDEN_FIELDS' INTEGER," + // 1: hiddenFields
                "'PHONE' TEXT NOT NULL ," + // 2: phone
                "'NAME' TEXT NOT NULL ," + // 3: name
                "'PIN_YIN' TEXT NOT NULL ," + // 4: pinYin
                "'AVATAR_URL' TEXT NOT NULL ," + // 5: avatarUrl
                "'INTRODUCTION' TEXT NOT NULL ," + // 6: introduction
                "'GENDER' INTEGER NOT NULL ," + // 7: gender
                "'EMAIL' TEXT NOT NULL ," + // 8: email
                "'LAST_LATITUDE' REAL NOT NULL ," + // 9: lastLatitude
                "'LAST_LONGITUDE' REAL NOT NULL ," + // 10: lastLongitude
                "'CREATED_AT' INTEGER NOT NULL ," + // 11: createdAt
                "'UPDATED_AT' INTEGER NOT NULL ," + // 12: updatedAt
                "'IS_FULL' INTEGER," + // 13: isFull
                "'DISTANCE' TEXT NOT NULL ," + // 14: distance
                "'ONLINE' INTEGER," + // 15: online
                "'LOCATION' TEXT NOT NULL ," + // 16: location
                "'FORMATTED_PHONE' TEXT NOT NULL ," + // 17: formattedPhone
                "'UUID' TEXT NOT NULL );"; // 18: uuid
        // The declared type is SQLiteDatabase, so any non-null db takes the instrumented branch
        // below; the plain execSQL branch is reached only when db is null.
        if (!(db instanceof SQLiteDatabase))
        {
            db.execSQL(sql);
        }
        else
        {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user'";
        if (!(db instanceof SQLiteDatabase))
        {
            db.execSQL(sql);
        }
        else
        {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first matters because nullable fields are simply skipped below. Without the
        // clear, a skipped slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each one is the column ordinal plus one. For example,
        // phone is column 2 and binds at 3.
        stmt.bindLong(1, entity.getId());
 
        // hiddenFields, isFull and online are the only nullable columns. Leaving them unbound
        // stores SQL NULL; every other column is NOT NULL, and its getter result is bound
        // directly.
        Integer hiddenFields = entity.getHiddenFields();
        if (hiddenFields != null) {
            stmt.bindLong(2, hiddenFields);
        }
        stmt.bindString(3, entity.getPhone());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getPinYin());
        stmt.bindString(6, entity.getAvatarUrl());
        stmt.bindString(7, entity.getIntroduction());
        stmt.bindLong(8, entity.getGender());
        stmt.bindString(9, entity.getEmail());
        stmt.bindDouble(10, entity.getLastLatitude());
        stmt.bindDouble(11, entity.getLastLongitude());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
 
        Boolean isFull = entity.getIsFull();
        if (isFull != null) {
            // Booleans are stored as INTEGER 1 or 0, and readEntity turns any nonzero value back
            // into true.
            stmt.bindLong(14, isFull ? 1L: 0L);
        }
        stmt.bindString(15, entity.getDistance());
 
        Boolean online = entity.getOnline();
        if (online != null) {
            stmt.bindLong(16, online ? 1L: 0L);
        }
        stmt.bindString(17, entity.getLocation());
        stmt.bindString(18, entity.getFormattedPhone());
        stmt.bindString(19, entity.getUuid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of the entity's columns, shifted by offset when
        // the cursor row holds other columns first.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column ordinals 0 to 18. A nullable column checked with
        // isNull comes back as null rather than 0 or false.
        User entity = new User( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // hiddenFields
            cursor.getString(offset + 2), // phone
            cursor.getString(offset + 3), // name
            cursor.getString(offset + 4), // pinYin
            cursor.getString(offset + 5), // avatarUrl
            cursor.getString(offset + 6), // introduction
            (byte) cursor.getShort(offset + 7), // gender
            cursor.getString(offset + 8), // email
            cursor.getDouble(offset + 9), // lastLatitude
            cursor.getDouble(offset + 10), // lastLongitude
            cursor.getInt(offset + 11), // createdAt
            cursor.getInt(offset + 12), // updatedAt
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isFull
            cursor.getString(offset + 14), // distance
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // online
            cursor.getString(offset + 16), // location
            cursor.getString(offset + 17), // formattedPhone
            cursor.getString(offset + 18) // uuid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // This fills an existing instance in place, using the same column layout and null handling
        // as the constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setHiddenFields(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPhone(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setPinYin(cursor.getString(offset + 4));
        entity.setAvatarUrl(cursor.getString(offset + 5));
        entity.setIntroduction(cursor.getString(offset + 6));
        // gender is read as a short and narrowed to byte, so stored values outside -128..127 wrap
        // around. For example, 200 becomes -56.
        entity.setGender((byte) cursor.getShort(offset + 7));
        entity.setEmail(cursor.getString(offset + 8));
        entity.setLastLatitude(cursor.getDouble(offset + 9));
        entity.setLastLongitude(cursor.getDouble(offset + 10));
        entity.setCreatedAt(cursor.getInt(offset + 11));
        entity.setUpdatedAt(cursor.getInt(offset + 12));
        entity.setIsFull(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setDistance(cursor.getString(offset + 14));
        entity.setOnline(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLocation(cursor.getString(offset + 16));
        entity.setFormattedPhone(cursor.getString(offset + 17));
        entity.setUuid(cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // The row id SQLite assigns is copied into the entity, so it carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for existing rows of this
        // table.
        return true;
    }
    

    /**
     * Each ordinal must equal the column position in createTable. The flag marks Id as the primary
     * key, and the last argument is the SQL column name.
     */
    public static class Properties {
    	
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property HiddenFields = new Property(1, Integer.class, "hiddenFields", false, "HIDDEN_FIELDS");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property PinYin = new Property(4, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Gender = new Property(7, byte.class, "gender", false, "GENDER");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property LastLatitude = new Property(9, double.class, "lastLatitude", false, "LAST_LATITUDE");
        public final static Property LastLongitude = new Property(10, double.class, "lastLongitude", false, "LAST_LONGITUDE");
        public final static Property CreatedAt = new Property(11, int.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(12, int.class, "updatedAt", false, "UPDATED_AT");
        public final static Property IsFull = new Property(13, Boolean.class, "isFull", false, "IS_FULL");
        public final static Property Distance = new Property(14, String.class, "distance", false, "DISTANCE");
        public final static Property Online = new Property(15, Boolean.class, "online", false, "ONLINE");
        public final static Property Location = new Property(16, String.class, "location", false, "LOCATION");
        public final static Property FormattedPhone = new Property(17, String.class, "formattedPhone", false, "FORMATTED_PHONE");
        public final static Property Uuid = new Property(18, String.class, "uuid", false, "UUID");
    };

}
