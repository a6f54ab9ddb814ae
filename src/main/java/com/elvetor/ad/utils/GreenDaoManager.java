/*
 * A single instance holds the DAO session. init is synchronized and builds the session only on the
 * first call, so repeat calls keep the same database.
 */
package com.elvetor.ad.utils;

import android.app.Application;

import com.elvetor.ad.gen.DaoMaster;
import com.elvetor.ad.gen.DaoSession;

/** Opens the ad library's database once; the session stays null until init runs. */
public class GreenDaoManager {
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (daoSession == null) {
            // Opens or creates the file as a writable database and makes one session from it.
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(application, "yy_ad.db").getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
