/*
 * Ties the ad library's five DAOs to one database at schema version 1. The constructor registers
 * each DAO class so the base class builds its configuration, and newSession hands those
 * configurations to a DaoSession that creates the DAOs. OpenHelper creates all tables on a new
 * database and, on a version change, drops and recreates them, so stored ad data is lost whenever
 * SCHEMA_VERSION is raised.
 */
package com.elvetor.ad.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the ad library's schema: creates the five tables and opens sessions on them. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes Android run OpenHelper.onUpgrade on databases created at a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each DAO creates its own table; ifNotExists is passed through unchanged.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdConfigListBeanDao.createTable(db, ifNotExists);
        AdInterceptBeanDao.createTable(db, ifNotExists);
        AdLocalConfigDao.createTable(db, ifNotExists);
        AdSourceConfigListBeanDao.createTable(db, ifNotExists);
        AdStatisticsBeanDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, tables that are absent are skipped instead of throwing.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdConfigListBeanDao.dropTable(db, ifExists);
        AdInterceptBeanDao.dropTable(db, ifExists);
        AdLocalConfigDao.dropTable(db, ifExists);
        AdSourceConfigListBeanDao.dropTable(db, ifExists);
        AdStatisticsBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android database in GreenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which every session built below reads; a DAO not
        // registered here has no configuration in sessions.
        registerDaoClass(AdConfigListBeanDao.class);
        registerDaoClass(AdInterceptBeanDao.class);
        registerDaoClass(AdLocalConfigDao.class);
        registerDaoClass(AdSourceConfigListBeanDao.class);
        registerDaoClass(AdStatisticsBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses session-wide identity scope, so the same key loaded twice
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; an upgrade drops and recreates them. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only on a database with no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // No data migration: every row is dropped, then onCreate rebuilds the empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
