/*
 * Maps AdSourceConfigListBean rows, holding a key, a required integer source id and an optional
 * text app id, to and from objects. GreenDAO calls bindValues to fill a reused statement,
 * readEntity to build or refresh an entity from a cursor starting at a given offset, and
 * updateKeyAfterInsert to store the generated key. Property ordinal n is cursor offset n and bind
 * index n + 1, so a new column needs matching changes in Properties, the CREATE text, both
 * bindValues and both readEntity methods.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdSourceConfigListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD_SOURCE_CONFIG_LIST_BEAN" (AdSourceConfigListBean), as GreenDAO's generator writes one. */
public class AdSourceConfigListBeanDao extends AbstractDao<AdSourceConfigListBean, Long> {
    public static final String TABLENAME = "AD_SOURCE_CONFIG_LIST_BEAN";

    /** The columns, usable in query conditions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int field, so the column is NOT NULL and reads never check for NULL.
         */
        public final static Property AdSourceId = new Property(1, int.class, "adSourceId", false, "AD_SOURCE_ID");
        /**
         * A String field, so the column may hold NULL.
         */
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
    }

    public AdSourceConfigListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Column order here sets the cursor offsets the readEntity methods use: _id at 0,
        // AD_SOURCE_ID at 1, APP_ID at 2.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AD_SOURCE_CONFIG_LIST_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"AD_SOURCE_ID\" INTEGER NOT NULL, \"APP_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_SOURCE_CONFIG_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdSourceConfigListBean entity) {
        // Clearing the reused statement means a null id or null appId binds as NULL instead of the
        // previous entity's value; a null id lets SQLite assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, since the primitive cannot be null and the column rejects NULL.
        stmt.bindLong(2, entity.getAdSourceId());
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdSourceConfigListBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdSourceId());
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdSourceConfigListBean readEntity(Cursor cursor, int offset) {
        // Fields pass in column order; a NULL APP_ID comes back as null, while AD_SOURCE_ID is
        // read straight as an int.
        return new AdSourceConfigListBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, AdSourceConfigListBean entity, int offset) {
        // Overwrites every field of an existing instance, so a refreshed entity matches the row
        // exactly.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAdSourceId(cursor.getInt(offset + 1));
        entity.setAppId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdSourceConfigListBean entity, long rowId) {
        // Writes the SQLite row id into the entity so it can be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdSourceConfigListBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdSourceConfigListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets GreenDAO call updateKeyAfterInsert after inserts.
        return true;
    }
}
