/*
 * Maps AdLocalConfig rows, which hold only the autoincrement _id key, to and from objects for
 * GreenDAO. The library binds an entity into a reused statement through bindValues, rebuilds or
 * refreshes one from a cursor row through the readEntity pair, and after an insert calls
 * updateKeyAfterInsert so the object carries its new row id. Property ordinals, the CREATE column
 * order, bind indexes (ordinal plus one) and cursor offsets must all agree.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdLocalConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD_LOCAL_CONFIG" (AdLocalConfig), as GreenDAO's generator writes one. */
public class AdLocalConfigDao extends AbstractDao<AdLocalConfig, Long> {
    public static final String TABLENAME = "AD_LOCAL_CONFIG";

    /** The columns, usable in query conditions. */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset from the entity start and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AdLocalConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The ifNotExists flag only adds IF NOT EXISTS; without it a second create throws.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AD_LOCAL_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_LOCAL_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdLocalConfig entity) {
        // Clearing first matters because the statement is cached; an unset id binds as NULL so
        // SQLite numbers the row itself.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdLocalConfig entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null, not 0, so a missing key stays distinguishable.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdLocalConfig readEntity(Cursor cursor, int offset) {
        return new AdLocalConfig(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, AdLocalConfig entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdLocalConfig entity, long rowId) {
        // The returned key lets GreenDAO attach the entity under its new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdLocalConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdLocalConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True permits the key write-back after insert.
        return true;
    }
}
