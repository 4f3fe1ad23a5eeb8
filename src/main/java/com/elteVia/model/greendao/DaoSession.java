package com.elteVia.model.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ownerDaoConfig;
    private final DaoConfig userDaoConfig;

    private final OwnerDao ownerDao;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set, so this session's entity cache
        // is kept apart from any other session built from the same map.
        ownerDaoConfig = daoConfigMap.get(OwnerDao.class).clone();
        ownerDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        ownerDao = new OwnerDao(ownerDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering by entity class lets the session's generic load and insert calls find the
        // DAO for Owner and User.
        registerDao(Owner.class, ownerDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties both DAOs' identity-scope caches only; rows already in the database are not touched.
     */
    public void clear() {
        ownerDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
    }

    public OwnerDao getOwnerDao() {
        return ownerDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
