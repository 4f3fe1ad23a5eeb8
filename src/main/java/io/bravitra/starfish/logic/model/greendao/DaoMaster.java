package io.bravitra.starfish.logic.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1114): knows all DAO classes and creates/upgrades the SQLite database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number causes SQLiteOpenHelper to call onUpgrade on existing databases. With
     * DevOpenHelper that erases all stored data.
     */
    public static final int SCHEMA_VERSION = 1114;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // All DAOs are created in one list so that createAllTables, dropAllTables and the
        // DaoMaster constructor cover the same set of tables. A DAO added to only one of them
        // leaves the schema out of step.
        OrganizationDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        MemberDao.createTable(db, ifNotExists);
        DepartmentMemberDao.createTable(db, ifNotExists);
        DiscussionGroupDao.createTable(db, ifNotExists);
        DiscussionGroupMemberDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        AdminDao.createTable(db, ifNotExists);
        DepartmentAdminDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        ConversationMessageDao.createTable(db, ifNotExists);
        ReadFeedbackDao.createTable(db, ifNotExists);
        FeedbackMsgDao.createTable(db, ifNotExists);
        AppAccountDao.createTable(db, ifNotExists);
        OwnerDao.createTable(db, ifNotExists);
        UploadFileDao.createTable(db, ifNotExists);
        TimeStampDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        OrganizationDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        MemberDao.dropTable(db, ifExists);
        DepartmentMemberDao.dropTable(db, ifExists);
        DiscussionGroupDao.dropTable(db, ifExists);
        DiscussionGroupMemberDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        AdminDao.dropTable(db, ifExists);
        DepartmentAdminDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        ConversationMessageDao.dropTable(db, ifExists);
        ReadFeedbackDao.dropTable(db, ifExists);
        FeedbackMsgDao.dropTable(db, ifExists);
        AppAccountDao.dropTable(db, ifExists);
        OwnerDao.dropTable(db, ifExists);
        UploadFileDao.dropTable(db, ifExists);
        TimeStampDao.dropTable(db, ifExists);
    }
    
    /**
     * Subclasses must provide onUpgrade; only table creation for a fresh database is supplied
     * here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a brand-new database file. An
            // already existing table would make it fail.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped regardless of oldVersion, so local rows do not survive a
            // version change. IF EXISTS keeps the step from failing when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(OrganizationDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(MemberDao.class);
        registerDaoClass(DepartmentMemberDao.class);
        registerDaoClass(DiscussionGroupDao.class);
        registerDaoClass(DiscussionGroupMemberDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(AdminDao.class);
        registerDaoClass(DepartmentAdminDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(ConversationMessageDao.class);
        registerDaoClass(ReadFeedbackDao.class);
        registerDaoClass(FeedbackMsgDao.class);
        registerDaoClass(AppAccountDao.class);
        registerDaoClass(OwnerDao.class);
        registerDaoClass(UploadFileDao.class);
        registerDaoClass(TimeStampDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses Session identity scope, so loading the same key twice returns
        // the same cached object until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
