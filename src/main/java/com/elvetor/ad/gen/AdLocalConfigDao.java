package com.elvetor.ad.gen;

public class AdLocalConfigDao {
    public AdLocalConfigDao() {}
    public AdLocalConfigDao(org.greenrobot.greendao.internal.DaoConfig p0, com.elvetor.ad.gen.DaoSession p1) {}
}
