/*
 * Stores TimeStamp objects in a three-column SQLite table through the greenDAO base class: an id
 * the caller supplies, a cache item name and a time stamp kept as text. bindValues writes an
 * entity into a statement, and readEntity rebuilds one from a cursor, both in the column order
 * Properties gives.
 */
package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps TimeStamp to the time_stamp table: the server time stamp of each cached list, by cache item name.
 */
public class TimeStampDao extends AbstractDao<TimeStamp, Long> {

    public static final String TABLENAME = "time_stamp";

    /**
     * Properties of entity TimeStamp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key _id; the caller must set it, since updateKeyAfterInsert
         * returns the entity's own id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CacheItemName = new Property(1, String.class, "cacheItemName", false, "CACHE_ITEM_NAME");
        public final static Property TimeStamp = new Property(2, String.class, "timeStamp", false, "TIME_STAMP");
    }

    public TimeStampDao(DaoConfig config) {
        super(config);
    }

    public TimeStampDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both TEXT columns allow NULL, which bindValues produces by leaving their parameters
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'time_stamp' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // // 0: id
                "'CACHE_ITEM_NAME' TEXT ," + // // 1: cacheItemName
                "'TIME_STAMP' TEXT );"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'time_stamp'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeStamp entity) {
        // The statement may be reused, so bindings are cleared first; a null name or time stamp
        // then goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String cacheItemName = entity.getCacheItemName();
        if (cacheItemName != null) {
            stmt.bindString(2, cacheItemName);
        }
        String timeStamp = entity.getTimeStamp();
        // The time stamp is bound as the string the entity holds; nothing here parses or compares
        // it.
        if (timeStamp != null) {
            stmt.bindString(3, timeStamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, so this also works on cursors where this entity's columns
        // start later.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TimeStamp readEntity(Cursor cursor, int offset) {
        TimeStamp entity = new TimeStamp();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeStamp entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCacheItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL column gives a null field, so a row written from null values reads back
        // unchanged.
        entity.setTimeStamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeStamp entity, long rowId) {
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TimeStamp entity) {
        // Returns null for a null entity rather than throwing.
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
