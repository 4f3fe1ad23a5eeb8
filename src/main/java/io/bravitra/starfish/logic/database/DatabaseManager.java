package io.bravitra.starfish.logic.database;

import android.database.sqlite.SQLiteDatabase;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.DaoMaster;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.HashMap;

/**
 * Keeps one DaoMaster per database file: a default database, one per user, and one per user and
 * organisation pair, all in static fields with no locking.
 */
public class DatabaseManager {
    private static final String STARFISH_DB_USER = "starfish-user-%d-db";
    /**
     * Example: user 42 in organisation 7 gives the file name "starfish-user-42-org-7-db".
     */
    private static final String STARFISH_DB_USER_ORG = "starfish-user-%d-org-%d-db";
    private static final String STARFISH_DEFAULT = "starfish-default-db";

    private static DaoMaster userMaster;
    private static DaoMaster defaultMaster;
    private static HashMap<String, DaoMaster> userOrgMasters = new HashMap<>();

    /**
     * Clears only the per-user master; the default master and the cached organisation masters stay
     * in place.
     */
    public static void reset() {
        userMaster = null;
    }

    private static DaoMaster initSQLDb() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(IMLibManager.getContext(), STARFISH_DEFAULT, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        defaultMaster = new DaoMaster(db);
        return defaultMaster;
    }

    /**
     * Returns null when opening fails, and the null also replaces any master opened earlier.
     */
    public static DaoMaster initSQLDbWithUserId(long userId) {
        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(IMLibManager.getContext(), String.format(STARFISH_DB_USER, userId), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            userMaster = new DaoMaster(db);
        } catch (Exception e) {
            Logger.logException(e);
            userMaster = null;
        }

        return userMaster;
    }

    private static DaoMaster initSQLDbWithUserIdAndOrgId(long userId, long orgId) {
        DaoMaster orgMaster = null;

        // The cache key is userId and orgId joined by an underscore, for example "42_7"; it must
        // match the key built in getUserOrgSession.
        if (userOrgMasters.containsKey(userId + "_" + orgId)) {
            orgMaster = userOrgMasters.get(userId + "_" + orgId);
        } else {
            try {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(IMLibManager.getContext(), String.format(STARFISH_DB_USER_ORG, userId, orgId), null);
                SQLiteDatabase db = helper.getWritableDatabase();
                orgMaster = new DaoMaster(db);
                // Only a master that opened without error is cached, so a failed open is tried
                // again on the next call.
                userOrgMasters.put(userId + "_" + orgId, orgMaster);
            } catch (Exception e) {
                Logger.logException(e);
                orgMaster = null;
            }
        }
        return orgMaster;
    }

    public static DaoSession getDefaultSession() {
        return defaultMaster == null ? initSQLDb().newSession() : defaultMaster.newSession();
    }

    /**
     * Returns null when no master is open and the owner id is not valid or the user database cannot
     * be opened; callers must check for it.
     */
    public static DaoSession getUserSession() {
        DaoSession session = null;
        if (userMaster == null) {
            long uid = Owner.getInstance().getId();
            if (CommonUtil.isValid(uid)) {
                // If opening fails, initSQLDbWithUserId returns null and the session stays null.
                DaoMaster master = initSQLDbWithUserId(uid);
                if (master != null) {
                    session = master.newSession();
                }
            }
        } else {
            session = userMaster.newSession();
        }
        return session;
    }

    public static DaoSession getUserOrgSession() {
        return getUserOrgSession(OrgPool.getInstance().getCurrentOrgID());
    }

    /**
     * Returns null when the organisation database cannot be opened.
     */
    public static DaoSession getUserOrgSession(long orgID) {
        DaoSession session = null;
        long uid = Owner.getInstance().getId();

        DaoMaster orgMaster = userOrgMasters.get(uid + "_" + orgID);
        if (orgMaster == null) {
            orgMaster = initSQLDbWithUserIdAndOrgId(uid, orgID);
            if (orgMaster != null) {
                session = orgMaster.newSession();
            }
        } else {
            session = orgMaster.newSession();
        }
        return session;
    }
}
