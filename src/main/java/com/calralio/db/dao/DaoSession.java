/*
 * Holds one instance of each DAO for a database, built from the master's configs, and makes them
 * reachable by getter or by entity class. Each session clones the configs, so its identity scope,
 * the cache of loaded entities, belongs to that session alone.
 */
package com.calralio.db.dao;

import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.db.model.Passwords;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {


    private final DaoConfig cansDaoConfig;
    private final DaoConfig coinsDaoConfig;
    private final DaoConfig passwordsDaoConfig;

    private final CansDao cansDao;
    private final CoinsDao coinsDao;
    private final PasswordsDao passwordsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so several sessions, one per data helper
        // instance, each keep their own cache instead of sharing one.
        cansDaoConfig = daoConfigMap.get(CansDao.class).clone();
        cansDaoConfig.initIdentityScope(type);

        coinsDaoConfig = daoConfigMap.get(CoinsDao.class).clone();
        coinsDaoConfig.initIdentityScope(type);

        passwordsDaoConfig = daoConfigMap.get(PasswordsDao.class).clone();
        passwordsDaoConfig.initIdentityScope(type);

        cansDao = new CansDao(cansDaoConfig, this);
        coinsDao = new CoinsDao(coinsDaoConfig, this);
        passwordsDao = new PasswordsDao(passwordsDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, update and load
        // calls reach the right table.
        registerDao(Cans.class, cansDao);
        registerDao(Coins.class, coinsDao);
        registerDao(Passwords.class, passwordsDao);
    }
    
    /**
     * Empties the three caches, so the next query builds fresh objects from the database instead
     * of returning cached ones.
     */
    public void clear() {
        cansDaoConfig.clearIdentityScope();
        coinsDaoConfig.clearIdentityScope();
        passwordsDaoConfig.clearIdentityScope();
    }

    public CansDao getCansDao() {
        return cansDao;
    }

    public CoinsDao getCoinsDao() {
        return coinsDao;
    }

    public PasswordsDao getPasswordsDao() {
        return passwordsDao;
    }

}
