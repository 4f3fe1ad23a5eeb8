/*
 * greenDAO mapping between AppAccount and the app_account table. Every column except _id may be
 * NULL. bindValues skips null fields, so they are written as NULL, and readEntity turns NULL back
 * into null, keeping the unknown state of the Boolean flags. Column ordinals in Properties match
 * both the cursor offsets and the bind indexes minus one.
 */
package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps AppAccount to the app_account table, keyed by the app account id in column _id.
 */
public class AppAccountDao extends AbstractDao<AppAccount, Long> {

    public static final String TABLENAME = "app_account";

    /**
     * Properties of entity AppAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id holds the app account id as given by the server or caller, not an id made up by
         * SQLite.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PinYin = new Property(2, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Introduction = new Property(4, String.class, "introduction", false, "INTRODUCTION");
        /**
         * A Boolean column stored as INTEGER 1 or 0, with NULL for unknown.
         */
        public final static Property IsDisbanded = new Property(5, Boolean.class, "isDisbanded", false, "IS_DISBANDED");
        public final static Property IsFull = new Property(6, Boolean.class, "isFull", false, "IS_FULL");
    }

    public AppAccountDao(DaoConfig config) {
        super(config);
    }

    public AppAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike admin, these columns carry no NOT NULL, so a partial account, for example one
        // with only id and name, can be stored.
        db.execSQL("CREATE TABLE " + constraint + "'app_account' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // // 0: id
                "'NAME' TEXT ," + // // 1: name
                "'PIN_YIN' TEXT ," + // // 2: pinYin
                "'AVATAR_URL' TEXT ," + // // 3: avatarUrl
                "'INTRODUCTION' TEXT ," + // // 4: introduction
                "'IS_DISBANDED' INTEGER ," + // // 5: isDisbanded
                "'IS_FULL' INTEGER );"); // 6: isFull
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'app_account'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppAccount entity) {
        // Null fields below are skipped, not bound. Clearing first makes them NULL instead of a
        // value left over from the entity bound before.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(3, pinYin);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(5, introduction);
        }
        // The raw Boolean is used, not getIsDisbanded, so null is stored as NULL rather than as
        // false.
        Boolean isDisbanded = entity.getInnerIsDisbanded();
        if (isDisbanded != null) {
            stmt.bindLong(6, isDisbanded ? 1L : 0L);
        }
        Boolean isFull = entity.getInnerIsFull();
        if (isFull != null) {
            // Bind index 7 for ordinal 6; true becomes 1 and false becomes 0.
            stmt.bindLong(7, isFull ? 1L : 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which matters when a query
        // returns other columns first.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppAccount readEntity(Cursor cursor, int offset) {
        AppAccount entity = new AppAccount();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppAccount entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // setName turns a NULL name into "" and computes the pinyin again from it.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // This must come after setName: it replaces the computed pinyin with the stored column,
        // including NULL.
        entity.setPinYin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NULL stays null (unknown); any nonzero value reads as true.
        entity.setIsDisbanded(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsFull(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppAccount entity, long rowId) {
        // The caller-given id is kept as the key; because _id is INTEGER PRIMARY KEY, SQLite's
        // rowId equals it anyway.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AppAccount entity) {
        // A null entity has no key, and null is returned instead of throwing.
        if (entity != null) {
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
