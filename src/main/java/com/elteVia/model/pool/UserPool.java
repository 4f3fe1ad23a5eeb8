/*
 * Caches users by id in a concurrent map in front of the user table of the signed-in user's
 * database. Reads fall through to the table and fill the map. addUser goes through getUserById, so
 * a user already known is merged with addFromUser instead of being replaced, and is written back
 * only when that merge reports a change. When no user session exists, the pool works from memory
 * alone.
 */
package com.elteVia.model.pool;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.database.DatabaseManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.DaoSession;
import com.elteVia.model.greendao.User;
import com.elteVia.model.greendao.UserDao;

import io.bravitra.starfish.common.log.Logger;

/**
 * Users of the Hyphenate-based IM library by Hyphenate id: kept in memory, backed by the user
 * table of the signed-in user's database. addUser merges into a known user and saves.
 */
public class UserPool {

    private static UserPool instance;
    private final ConcurrentHashMap<String, User> users = new ConcurrentHashMap<>();

    public static synchronized UserPool getInstance() {
        if (instance == null) {
            instance = new UserPool();
        }
        return instance;
    }

    /**
     * Clears memory only and leaves the table untouched. Later reads reload from whatever session
     * DatabaseManager gives at that time.
     */
    public void reset() {
        users.clear();
    }

    /** The user from memory or the database; null when unknown. */
    public User getUserById(String id) {
        if (!CommonUtil.isValid(id)) {
            return null;
        }
        User user = users.get(id);
        if (user == null) {
            UserDao dao = userDao();
            if (dao != null) {
                try {
                    // A failing load is logged and treated as an unknown user, so the caller gets
                    // null and nothing is cached.
                    user = dao.load(id);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                if (user != null) {
                    users.put(id, user);
                }
            }
        }
        return user;
    }

    public User getUserByUUId(String uuid) {
        return getUserById(Contact.getHuanxinID(uuid));
    }

    public void addUser(User newUser) {
        if (newUser == null || !CommonUtil.isValid(newUser.getId())) {
            return;
        }
        User user = getUserById(newUser.getId());
        if (user == null) {
            // A new user goes into the map before the save, so it is still found when no session
            // exists or the save fails.
            users.put(newUser.getId(), newUser);
            saveUser(newUser);
        } else if (user.addFromUser(newUser)) {
            saveUser(user);
        }
    }

    public void addUsers(List<User> newUsers) {
        for (User user : newUsers) {
            addUser(user);
        }
    }

    public void saveUser(User user) {
        UserDao dao = userDao();
        if (dao != null && user != null) {
            try {
                dao.insertOrReplace(user);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    private static UserDao userDao() {
        DaoSession session = DatabaseManager.getUserSession();
        return session != null ? session.getUserDao() : null;
    }
}
