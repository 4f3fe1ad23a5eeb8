/*
 * Reads and writes Organization objects in one SQLite table through the greenDAO base class. The
 * static Properties list gives each field's position, type and column name for queries, and
 * createTable and dropTable manage the table. bindValues fills an insert or update statement from
 * an entity, and readKey and readEntity fill entities back from a cursor in the same column order.
 * The key is the id the caller sets, not one SQLite assigns.
 */
package io.bravitra.starfish.logic.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Organization to the organization table, keyed by the organization id in column _id.
 */
public class OrganizationDao extends AbstractDao<Organization, Long> {

    public static final String TABLENAME = "organization";

    /**
     * Properties of entity Organization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position: bindValues adds one to it, and
         * readEntity adds it to the cursor offset. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property AvatarUrl = new Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property ApiUrl = new Property(5, String.class, "apiUrl", false, "API_URL");
        public final static Property BfsUrl = new Property(6, String.class, "bfsUrl", false, "BFS_URL");
        public final static Property CreatorId = new Property(7, long.class, "creatorId", false, "CREATOR_ID");
        public final static Property DisplayAllDepartments = new Property(8, int.class, "displayAllDepartments", false, "DISPLAY_ALL_DEPARTMENTS");
    }

    public OrganizationDao(DaoConfig config) {
        super(config);
    }

    public OrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, CREATOR_ID and DISPLAY_ALL_DEPARTMENTS are NOT NULL, matching the fields that
        // are always bound; the TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'organization' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // // 0: id
                "'NAME' TEXT ," + // // 1: name
                "'DOMAIN' TEXT ," + // // 2: domain
                "'INTRODUCTION' TEXT ," + // // 3: introduction
                "'AVATAR_URL' TEXT ," + // // 4: avatarUrl
                "'API_URL' TEXT ," + // // 5: apiUrl
                "'BFS_URL' TEXT ," + // // 6: bfsUrl
                "'CREATOR_ID' INTEGER NOT NULL ," + // // 7: creatorId
                "'DISPLAY_ALL_DEPARTMENTS' INTEGER NOT NULL );"); // 8: displayAllDepartments
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'organization'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Organization entity) {
        // Null strings are skipped rather than bound, so clearing first makes each skipped
        // parameter go in as NULL instead of reusing a value left from the previous entity.
        stmt.clearBindings();
        // Statement parameters are one-based, so the property at position 0 binds to parameter 1,
        // and so on up to parameter 9.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(4, introduction);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }
        String apiUrl = entity.getApiUrl();
        if (apiUrl != null) {
            stmt.bindString(6, apiUrl);
        }
        String bfsUrl = entity.getBfsUrl();
        if (bfsUrl != null) {
            stmt.bindString(7, bfsUrl);
        }
        stmt.bindLong(8, entity.getCreatorId());
        // The column takes getDisplayAllDepartmentsInner, and readEntity hands the stored int back
        // through setDisplayAllDepartments.
        stmt.bindLong(9, entity.getDisplayAllDepartmentsInner());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is zero for a plain
        // query on this table.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Organization readEntity(Cursor cursor, int offset) {
        Organization entity = new Organization();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Organization entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // The NULL check turns an unset TEXT column into a null field, matching what bindValues
        // skipped.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApiUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBfsUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatorId(cursor.getLong(offset + 7));
        entity.setDisplayAllDepartments(cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Organization entity, long rowId) {
        // rowId is not used: the entity already carries its id, which, as an INTEGER PRIMARY KEY,
        // is also the row's SQLite rowid.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Organization entity) {
        // A null entity yields a null key instead of throwing.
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
