package com.elteVia.logic.database;

import android.database.sqlite.SQLiteDatabase;

import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.greendao.DaoMaster;
import com.elteVia.model.greendao.DaoSession;
import com.elteVia.model.greendao.Owner;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds two greenDAO databases: a shared default one and one per user, whose file name comes from
 * the owner id.
 */
public class DatabaseManager {

    /**
     * The %s is replaced by the user id, so each user gets a separate database file.
     */
    private static final String STARFISH_DB_USER = "im-user-%s-db";

    private static final String STARFISH_DEFAULT = "im-default-db";

    private static volatile DaoMaster defaultMaster;

    private static volatile DaoMaster userMaster;

    private static volatile ReentrantLock defaultDBLock = new ReentrantLock();

    private static volatile ReentrantLock userDBLock = new ReentrantLock();

    /**
     * Closes the user database and clears it, so the next getUserSession opens the file for the
     * current owner id. A failed close is only logged, and the field is cleared anyway.
     */
    public static void reset(){
        try {
            if (userMaster != null) {
                userMaster.getDatabase().close();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        userMaster = null;
    }

    /**
     * Each lock must be paired with an unlock on the same thread. ReentrantLock.unlock throws
     * IllegalMonitorStateException if the calling thread does not hold the lock.
     */
    public static void lockDefaultDB() {
        defaultDBLock.lock();
    }

    public static void unLockDefaultDB() {
        defaultDBLock.unlock();
    }

    public static void lockUserDB() {
        userDBLock.lock();
    }

    public static void unLockUserDB() {
        userDBLock.unlock();
    }

    private static DaoMaster initSQLDb() {
        DaoMaster.DevOpenHelper dDevOpenHelper = new DaoMaster.DevOpenHelper(IMLibManager.getContext(), STARFISH_DEFAULT, null);
        final SQLiteDatabase writeDB = dDevOpenHelper.getWritableDatabase();
        defaultMaster = new DaoMaster(writeDB);
        return defaultMaster;
    }

    private static DaoMaster initSQLDbWithUserId(String userId) {
        try {
            DaoMaster.DevOpenHelper UDevOpenHelper = new DaoMaster.DevOpenHelper(IMLibManager.getContext(), String.format(STARFISH_DB_USER, userId), null);
            final SQLiteDatabase writUDB = UDevOpenHelper.getWritableDatabase();
            userMaster = new DaoMaster(writUDB);
        } catch (Exception e){
            Logger.logException(e);
            userMaster = null;
        }
        return userMaster;
    }

    /**
     * The outer null check skips the lock once the database is open. The inner check, under the
     * class lock, stops two threads from both opening it. Every call returns a new session over
     * the same master.
     */
    public static DaoSession getDefaultSession() {
        if (defaultMaster == null) {
            synchronized (DatabaseManager.class) {
                if (defaultMaster == null) {
                    return initSQLDb().newSession();
                } else {
                    return defaultMaster.newSession();
                }
            }
        } else {
            return defaultMaster.newSession();
        }
    }
    /**
     * Returns null when the owner id is not valid or the database cannot be opened, so callers
     * must handle null.
     */
    public static DaoSession getUserSession() {
        if (userMaster == null) {
            synchronized (DatabaseManager.class) {
                if (userMaster == null) {
                    String userId = Owner.getInstance().getId();
                    DaoMaster master = CommonUtil.isValid(userId) ? initSQLDbWithUserId(userId) : null;
                    return master != null ? master.newSession() : null;
                } else {
                    return userMaster.newSession();
                }
            }
        } else {
            return userMaster.newSession();
        }
    }
}
