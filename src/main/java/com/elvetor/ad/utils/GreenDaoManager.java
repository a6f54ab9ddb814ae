package com.elvetor.ad.utils;

import com.elvetor.ad.gen.DaoSession;

public class GreenDaoManager {
    public static GreenDaoManager getInstance() { return new GreenDaoManager(); }
    public DaoSession getDaoSession() { return null; }
    public void init(android.app.Application p0) { }
}
