package com.elvetor.ad.gen;

public class AdConfigListBeanDao {
    public AdConfigListBeanDao() {}
    public AdConfigListBeanDao(org.greenrobot.greendao.internal.DaoConfig p0, com.elvetor.ad.gen.DaoSession p1) {}
    public QueryBuilder<AdConfigListBean> queryBuilder() { return null; }
    public static int Properties;
    public static class QueryBuilder {
    }
    public static class AdConfigListBean {
    }
}
