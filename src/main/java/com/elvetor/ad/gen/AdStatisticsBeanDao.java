package com.elvetor.ad.gen;

public class AdStatisticsBeanDao {
    public AdStatisticsBeanDao() {}
    public AdStatisticsBeanDao(org.greenrobot.greendao.internal.DaoConfig p0, com.elvetor.ad.gen.DaoSession p1) {}
}
