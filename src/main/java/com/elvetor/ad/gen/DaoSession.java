/*
 * Builds one database session that holds a DAO for each of five ad entity types and hands them out
 * through getters. The constructor copies each DAO's shared configuration from the supplied map
 * and gives the copy its own identity scope. It then creates the DAO on that copy with this
 * session and registers it under its entity class, so the inherited generic insert, update, delete
 * and load methods can route an entity to its DAO. clear() empties those per-session identity
 * scopes.
 */
package com.elvetor.ad.gen;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdInterceptBean;
import com.elvetor.ad.bean.AdLocalConfig;
import com.elvetor.ad.bean.AdSourceConfigListBean;
import com.elvetor.ad.bean.AdStatisticsBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

//顶级抽象类 AbstractDaoSession 定义了会话层的方法如：数据实体的插入，更新，删除，读取。
public class DaoSession extends AbstractDaoSession
{


    /**
     * Per-session copies of the DAO configurations; each one holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig adConfigListBeanDaoConfig;
    private final DaoConfig adInterceptBeanDaoConfig;
    private final DaoConfig adLocalConfigDaoConfig;
    private final DaoConfig adSourceConfigListBeanDaoConfig;
    private final DaoConfig adStatisticsBeanDaoConfig;

    private final AdConfigListBeanDao adConfigListBeanDao;
    private final AdInterceptBeanDao adInterceptBeanDao;
    private final AdLocalConfigDao adLocalConfigDao;
    private final AdSourceConfigListBeanDao adSourceConfigListBeanDao;
    private final AdStatisticsBeanDao adStatisticsBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the five DAO classes; a missing one makes get()
     * return null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);
        // Cloning keeps the identity scope set up on the next line private to this session, so two
        // sessions built from the same map do not share cached entities.
        adConfigListBeanDaoConfig = daoConfigMap.get(AdConfigListBeanDao.class).clone();
        adConfigListBeanDaoConfig.initIdentityScope(type);

        adInterceptBeanDaoConfig = daoConfigMap.get(AdInterceptBeanDao.class).clone();
        adInterceptBeanDaoConfig.initIdentityScope(type);

        adLocalConfigDaoConfig = daoConfigMap.get(AdLocalConfigDao.class).clone();
        adLocalConfigDaoConfig.initIdentityScope(type);

        adSourceConfigListBeanDaoConfig = daoConfigMap.get(AdSourceConfigListBeanDao.class).clone();
        adSourceConfigListBeanDaoConfig.initIdentityScope(type);

        adStatisticsBeanDaoConfig = daoConfigMap.get(AdStatisticsBeanDao.class).clone();
        adStatisticsBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on its already-initialised config and receives this session.
        adConfigListBeanDao = new AdConfigListBeanDao(adConfigListBeanDaoConfig, this);
        adInterceptBeanDao = new AdInterceptBeanDao(adInterceptBeanDaoConfig, this);
        adLocalConfigDao = new AdLocalConfigDao(adLocalConfigDaoConfig, this);
        adSourceConfigListBeanDao = new AdSourceConfigListBeanDao(adSourceConfigListBeanDaoConfig, this);
        adStatisticsBeanDao = new AdStatisticsBeanDao(adStatisticsBeanDaoConfig, this);

        // Registration keys each DAO by entity class, which is how the inherited generic session
        // methods find the DAO for a given entity object.
        registerDao(AdConfigListBean.class, adConfigListBeanDao);
        registerDao(AdInterceptBean.class, adInterceptBeanDao);
        registerDao(AdLocalConfig.class, adLocalConfigDao);
        registerDao(AdSourceConfigListBean.class, adSourceConfigListBeanDao);
        registerDao(AdStatisticsBean.class, adStatisticsBeanDao);
    }

    /**
     * Empties every identity scope so later loads read rows from the database instead of returning
     * cached instances; the DAOs stay usable.
     */
    public void clear()
    {
        adConfigListBeanDaoConfig.clearIdentityScope();
        adInterceptBeanDaoConfig.clearIdentityScope();
        adLocalConfigDaoConfig.clearIdentityScope();
        adSourceConfigListBeanDaoConfig.clearIdentityScope();
        adStatisticsBeanDaoConfig.clearIdentityScope();
    }

    public AdConfigListBeanDao getAdConfigListBeanDao()
    {
        return adConfigListBeanDao;
    }

    public AdInterceptBeanDao getAdInterceptBeanDao()
    {
        return adInterceptBeanDao;
    }

    public AdLocalConfigDao getAdLocalConfigDao()
    {
        return adLocalConfigDao;
    }

    public AdSourceConfigListBeanDao getAdSourceConfigListBeanDao()
    {
        return adSourceConfigListBeanDao;
    }

    public AdStatisticsBeanDao getAdStatisticsBeanDao()
    {
        return adStatisticsBeanDao;
    }

}
