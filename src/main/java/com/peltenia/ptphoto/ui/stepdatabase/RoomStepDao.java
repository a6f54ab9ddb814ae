/*
 * Maps StepRecord objects to and from a Room-managed SQLite database. Reads build a
 * RoomSQLiteQuery with positional arguments, walk the resulting cursor and release both in a
 * finally block. Writes go through adapters built once in the constructor and run inside a
 * transaction. Both stored adapters bind a record's fields in the order id, date, steps, reached.
 * The single-row lookups return null when the query yields no row.
 */
package com.peltenia.ptphoto.ui.stepdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltenia.ptphoto.StringDecoder;

/**
 * Every method here blocks the calling thread and calls assertNotSuspendingTransaction before
 * touching the database.
 */
public final class RoomStepDao implements StepDao {
    private final RoomDatabase database;

    /**
     * Binds four parameters per record and is used only by insert.
     */
    private final EntityInsertionAdapter<StepRecord> insertionAdapter;

    /**
     * Binds five parameters per record and is used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<StepRecord> updateAdapter;

    public RoomStepDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<StepRecord>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    StepRecord entity) {
                // Positions 1 to 4 must match the placeholder order of the insertion SQL. A null
                // date is bound as SQL NULL instead of being passed to bindString, and reached is
                // stored as 1 or 0.
                statement.bindLong(1, entity.id);
                if (entity.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.date);
                }
                statement.bindLong(3, entity.steps);
                statement.bindLong(4, entity.reached ? 1L : 0L);
            }
        };
        // Deletion adapter is built but never kept
        new EntityDeletionOrUpdateAdapter<StepRecord>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    StepRecord entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StepRecord>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    StepRecord entity) {
                statement.bindLong(1, entity.id);
                if (entity.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.date);
                }
                statement.bindLong(3, entity.steps);
                statement.bindLong(4, entity.reached ? 1L : 0L);
                // The id is bound a second time here, so a record with id 7 puts 7 into both
                // position 1 and position 5.
                statement.bindLong(5, entity.id);
            }
        };
    }

    @Override
    public StepRecord findLatest() {
        StringDecoder.decode("",
                "");
        final String _sql = StringDecoder.decode("",
                "");
        // The argument count passed to acquire must match the SQL's placeholders, and this query
        // takes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are located by name, so the mapping does not depend on the select order;
            // getColumnIndexOrThrow throws if a name is absent from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfReached = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final StepRecord _result;
            // Only the first row is mapped and any further rows are ignored. An empty result gives
            // null.
            if (_cursor.moveToFirst()) {
                _result = new StepRecord();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.steps = _cursor.getInt(_cursorIndexOfSteps);
                // reached is read back as an integer, and any nonzero value, such as 1 or 2,
                // becomes true.
                _result.reached = _cursor.getInt(_cursorIndexOfReached) != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs even when mapping throws, so the cursor is always closed and the pooled
            // statement is handed back for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int sumStepsBetween(String startDate, String endDate) {
        StringDecoder.decode("",
                "");
        final String _sql = StringDecoder.decode("",
                "");
        // Two arguments are reserved. startDate fills placeholder 1 and endDate fills placeholder
        // 2, and either is bound as NULL when it is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 2;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The result is taken from column 0 of the first row. With no row at all the
                // method returns 0.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StepRecord findByDate(String date) {
        StringDecoder.decode("",
                "");
        final String _sql = StringDecoder.decode("",
                "");
        // The single placeholder receives the date, or NULL when date is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The columns are resolved by name in the same way as in findLatest, and a missing
            // column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfReached = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final StepRecord _result;
            // Only the first matching row is returned, so duplicate dates are silently reduced to
            // one record.
            if (_cursor.moveToFirst()) {
                _result = new StepRecord();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.steps = _cursor.getInt(_cursorIndexOfSteps);
                _result.reached = _cursor.getInt(_cursorIndexOfReached) != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(StepRecord step) {
        database.assertNotSuspendingTransaction();
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back. Otherwise endTransaction commits it.
        database.beginTransaction();
        try {
            updateAdapter.handle(step);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(StepRecord step) {
        database.assertNotSuspendingTransaction();
        // The same commit-or-rollback pattern as update applies, with the four-parameter insertion
        // adapter doing the binding.
        database.beginTransaction();
        try {
            insertionAdapter.insert(step);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long countSteps() {
        StringDecoder.decode("",
                "");
        final String _sql = StringDecoder.decode("",
                "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                // The value is checked with isNull first because getLong cannot signal a NULL
                // column; this keeps NULL distinct from a real 0.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and statement are released here whether or not reading succeeds.
            _cursor.close();
            _statement.release();
        }
    }
}
