package com.elvetor.ad.utils;

public class GreenDaoManager {
    public static GreenDaoManager getInstance() { return new GreenDaoManager(); }
    public DaoSession getDaoSession() { return null; }
    public void init(android.app.Application p0) { }
    public static class DaoSession {
    }
}
