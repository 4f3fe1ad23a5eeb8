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
*  DAO for table "member".
*/
@NBSInstrumented
public class MemberDao extends AbstractDao<Member, Long> {

    /**
     * Table name is shared with the CREATE and DROP statements below; renaming it needs a schema
     * migration for existing installs.
     */
    public static final String TABLENAME = "member";

    /**
     * Properties of entity Member.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0..6 must match the column order in createTable and the cursor offsets in both
         * readEntity methods.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Position = new Property(1, String.class, "position", false, "POSITION");
        public final static Property OrderField = new Property(2, long.class, "orderField", false, "ORDER_FIELD");
        public final static Property JoinedAt = new Property(3, int.class, "joinedAt", false, "JOINED_AT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property PinYin = new Property(5, String.class, "pinYin", false, "PIN_YIN");
        public final static Property IsDisbanded = new Property(6, Boolean.class, "isDisbanded", false, "IS_DISBANDED");
    };

    private DaoSession daoSession;


    public MemberDao(DaoConfig config) {
        super(config);
    }
    
    public MemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here so attachEntity can hand the session to each loaded entity for its to-many
        // lookups.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        final String sql = "CREATE TABLE " + constraint + "'member' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'POSITION' TEXT NOT NULL ," + // 1: position
                "'ORDER_FIELD' INTEGER NOT NULL ," + // 2: orderField
                "'JOINED_AT' INTEGER NOT NULL ," + // 3: joinedAt
                "'NAME' TEXT NOT NULL ," + // 4: name
                "'PIN_YIN' TEXT NOT NULL ," + // 5: pinYin
                "'IS_DISBANDED' INTEGER);"; // 6: isDisbanded
        // db is declared as SQLiteDatabase, so only a null db takes the plain branch.
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'member'";
        if (!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Member entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        // Member's setters turn null into "", so position and name always have a value to bind.
        stmt.bindString(2, entity.getPosition());
        stmt.bindLong(3, entity.getOrderField());
        stmt.bindLong(4, entity.getJoinedAt());
        stmt.bindString(5, entity.getName());
        stmt.bindString(6, entity.getPinYin());
 
        // getIsDisbanded returns a primitive that is boxed here, so this is never null and an
        // unset flag is stored as 1.
        Boolean isDisbanded = entity.getIsDisbanded();
        if (isDisbanded != null) {
            stmt.bindLong(7, isDisbanded ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Member entity) {
        super.attachEntity(entity);
        // Without this, entities loaded through this DAO could not resolve relations or use
        // delete, update or refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Member readEntity(Cursor cursor, int offset) {
        Member entity = new Member( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // position
            cursor.getLong(offset + 2), // orderField
            cursor.getInt(offset + 3), // joinedAt
            cursor.getString(offset + 4), // name
            cursor.getString(offset + 5), // pinYin
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isDisbanded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Member entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPosition(cursor.getString(offset + 1));
        entity.setOrderField(cursor.getLong(offset + 2));
        entity.setJoinedAt(cursor.getInt(offset + 3));
        entity.setName(cursor.getString(offset + 4));
        entity.setPinYin(cursor.getString(offset + 5));
        entity.setIsDisbanded(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Member entity, long rowId) {
        // The row id assigned by SQLite becomes the member id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Member entity) {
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
