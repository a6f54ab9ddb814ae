/*
 * Stores AdStatisticsBean records in a table of an autoincrement key plus four required integer
 * columns for position, ad id, type and time. GreenDAO uses bindValues to fill a reused statement,
 * the readEntity pair to build or refresh an entity from cursor columns starting at an offset, and
 * updateKeyAfterInsert to put the generated key on the saved object. Ordinal n in Properties is
 * cursor offset n and bind index n + 1, and this order must match the CREATE statement.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdStatisticsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD_STATISTICS_BEAN" (AdStatisticsBean), as GreenDAO's generator writes one. */
public class AdStatisticsBeanDao extends AbstractDao<AdStatisticsBean, Long> {
    public static final String TABLENAME = "AD_STATISTICS_BEAN";

    /** The columns, usable in query conditions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int fields become NOT NULL INTEGER columns; reads use getInt.
         */
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        /**
         * long fields are also NOT NULL INTEGER columns but are read with getLong so no bits are
         * lost.
         */
        public final static Property AdId = new Property(2, long.class, "adId", false, "AD_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    public AdStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Every non-key column is NOT NULL because every field except id is a primitive.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AD_STATISTICS_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"POSITION\" INTEGER NOT NULL, \"AD_ID\" INTEGER NOT NULL, \"TYPE\" INTEGER NOT NULL, \"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_STATISTICS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdStatisticsBean entity) {
        // The statement is cached and reused, so clearing first keeps a null id from inheriting
        // the last bound key; unbound, it inserts as NULL and SQLite assigns one.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // position and type are ints widened to long for binding; adId and time are already long.
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getAdId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdStatisticsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getAdId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdStatisticsBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, offsets 0 to 4; only the key is checked for NULL.
        return new AdStatisticsBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, AdStatisticsBean entity, int offset) {
        // Refreshes every field of an existing instance from the row at the same offsets
        // readEntity uses.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setAdId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdStatisticsBean entity, long rowId) {
        // After insert the entity carries the SQLite row id, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdStatisticsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdStatisticsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the key write-back after insert.
        return true;
    }
}
