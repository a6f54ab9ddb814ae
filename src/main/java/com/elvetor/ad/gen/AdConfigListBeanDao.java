/*
 * Maps AdConfigListBean to its SQLite table through greenDAO's AbstractDao. Properties fixes each
 * column's index, property name and column name, and createTable and dropTable issue the table
 * DDL. The two bindValues methods write an entity into a statement by slot. The two readEntity
 * methods rebuild one from a cursor at matching offsets. The _id column is the key: readKey,
 * getKey and hasKey read it, and updateKeyAfterInsert stores the new row id on the entity.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdConfigListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD_CONFIG_LIST_BEAN" (AdConfigListBean), as GreenDAO's generator writes one. */
public class AdConfigListBeanDao extends AbstractDao<AdConfigListBean, Long> {
    public static final String TABLENAME = "AD_CONFIG_LIST_BEAN";

    /** The columns, usable in query conditions. */
    public static class Properties {
        /**
         * Each ordinal is a cursor offset from the entity's first column, and its statement slot
         * is ordinal plus one. For example, Weight has ordinal 6, is bound at slot 7 and is read
         * at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdId = new Property(1, Long.class, "adId", false, "AD_ID");
        public final static Property AdPlaceId = new Property(2, String.class, "adPlaceId", false, "AD_PLACE_ID");
        public final static Property AdPositionConfigId = new Property(3, int.class, "adPositionConfigId", false, "AD_POSITION_CONFIG_ID");
        public final static Property AdSourceId = new Property(4, int.class, "adSourceId", false, "AD_SOURCE_ID");
        public final static Property PositionType = new Property(5, int.class, "positionType", false, "POSITION_TYPE");
        public final static Property Weight = new Property(6, int.class, "weight", false, "WEIGHT");
        public final static Property StartTime = new Property(7, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, int.class, "endTime", false, "END_TIME");
    }

    public AdConfigListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so a repeat call leaves an
        // existing table alone. The first three columns allow NULL to match the entity's boxed
        // Long and String; the rest are NOT NULL integers.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AD_CONFIG_LIST_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"AD_ID\" INTEGER, \"AD_PLACE_ID\" TEXT, \"AD_POSITION_CONFIG_ID\" INTEGER NOT NULL, \"AD_SOURCE_ID\" INTEGER NOT NULL, \"POSITION_TYPE\" INTEGER NOT NULL, \"WEIGHT\" INTEGER NOT NULL, \"START_TIME\" INTEGER NOT NULL, \"END_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_CONFIG_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdConfigListBean entity) {
        // Clearing first matters on a reused statement: a null id, adId or place id skips its slot
        // and must not inherit the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound slot binds NULL, so a null id lets SQLite assign the row id through
        // AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(2, adId);
        }
        String adPlaceId = entity.getAdPlaceId();
        if (adPlaceId != null) {
            stmt.bindString(3, adPlaceId);
        }
        // The int fields are always bound, widened to long; they cannot be null, so no check is
        // needed.
        stmt.bindLong(4, entity.getAdPositionConfigId());
        stmt.bindLong(5, entity.getAdSourceId());
        stmt.bindLong(6, entity.getPositionType());
        stmt.bindLong(7, entity.getWeight());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdConfigListBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(2, adId);
        }
        String adPlaceId = entity.getAdPlaceId();
        if (adPlaceId != null) {
            stmt.bindString(3, adPlaceId);
        }
        stmt.bindLong(4, entity.getAdPositionConfigId());
        stmt.bindLong(5, entity.getAdSourceId());
        stmt.bindLong(6, entity.getPositionType());
        stmt.bindLong(7, entity.getWeight());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset points at _id; a NULL column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdConfigListBean readEntity(Cursor cursor, int offset) {
        // Passes the columns in the constructor's argument order; the NOT NULL integer columns are
        // read with getInt and need no null check.
        return new AdConfigListBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, AdConfigListBean entity, int offset) {
        // Overwrites an existing entity's stored fields in place and leaves its transient sort
        // value as it was.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAdPlaceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdPositionConfigId(cursor.getInt(offset + 3));
        entity.setAdSourceId(cursor.getInt(offset + 4));
        entity.setPositionType(cursor.getInt(offset + 5));
        entity.setWeight(cursor.getInt(offset + 6));
        entity.setStartTime(cursor.getInt(offset + 7));
        entity.setEndTime(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdConfigListBean entity, long rowId) {
        // Writing the row id back lets the same entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdConfigListBean entity) {
        // Gives null for a null entity as well as for one not yet stored.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdConfigListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this entity be updated in place by key.
        return true;
    }
}
