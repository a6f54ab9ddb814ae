/*
 * Maps AdInterceptBean rows to objects in a table whose only column is the autoincrement _id key.
 * GreenDAO drives the DAO: bindValues fills cached insert and update statements from an entity,
 * the readEntity pair turns a cursor row back into one, and updateKeyAfterInsert writes the new
 * row id back so later updates and deletes by key find the row. The column order in Properties,
 * the CREATE statement, the bind indexes and the cursor offsets must stay in step.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdInterceptBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD_INTERCEPT_BEAN" (AdInterceptBean), as GreenDAO's generator writes one. */
public class AdInterceptBeanDao extends AbstractDao<AdInterceptBean, Long> {
    public static final String TABLENAME = "AD_INTERCEPT_BEAN";

    /** The columns, usable in query conditions. */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset from the entity start and matches statement index 1; _id
         * is the SQLite column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AdInterceptBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AD_INTERCEPT_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_INTERCEPT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInterceptBean entity) {
        // Statements are reused between calls, so stale bindings are cleared first; a null id then
        // stays unbound, binds as NULL, and SQLite assigns the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInterceptBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL key reads as null
        // rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdInterceptBean readEntity(Cursor cursor, int offset) {
        return new AdInterceptBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, AdInterceptBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdInterceptBean entity, long rowId) {
        // Stores the id SQLite chose, so hasKey and getKey report it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdInterceptBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdInterceptBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets GreenDAO write keys back into entities after insert through
        // updateKeyAfterInsert.
        return true;
    }
}
