/*
 * Holds one session's UserEntityDao and registers it for UserEntity, so the session's generic
 * entity calls reach it. The DAO is built from a copy of the master's UserEntityDao config with
 * the requested identity scope.
 */
package com.velvonex.sdk.database.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the scope set next belongs to this session alone and the master's shared
        // config stays unchanged.
        DaoConfig userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        registerDao(UserEntity.class, userEntityDao);
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }
}
