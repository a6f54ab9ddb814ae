package com.elvetor.ad.gen;

public class AdSourceConfigListBeanDao {
    public AdSourceConfigListBeanDao() {}
    public AdSourceConfigListBeanDao(org.greenrobot.greendao.internal.DaoConfig p0, com.elvetor.ad.gen.DaoSession p1) {}
}
