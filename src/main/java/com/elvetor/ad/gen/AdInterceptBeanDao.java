package com.elvetor.ad.gen;

public class AdInterceptBeanDao {
    public AdInterceptBeanDao() {}
    public AdInterceptBeanDao(org.greenrobot.greendao.internal.DaoConfig p0, com.elvetor.ad.gen.DaoSession p1) {}
}
