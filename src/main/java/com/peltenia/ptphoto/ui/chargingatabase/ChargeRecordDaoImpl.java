/*
 * Reads and writes ChargeRecord rows through Room. Two adapters bind a record's fields, one for
 * insertion and one for an update, and each write runs in its own transaction. findByKey takes a
 * pooled one-argument query, maps the columns of the first row into a new ChargeRecord, and closes
 * the cursor and releases the statement before returning.
 */
package com.peltenia.ptphoto.ui.chargingatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltenia.ptphoto.StringDecoder;

public final class ChargeRecordDaoImpl implements ChargeRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChargeRecord> __insertionAdapterOfChargeRecord;

  private final EntityDeletionOrUpdateAdapter<ChargeRecord> __updateAdapterOfChargeRecord;

  public ChargeRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 take id, key, state and flag in that order, so the statement from
    // createQuery must list its columns in the same order.
    this.__insertionAdapterOfChargeRecord = new EntityInsertionAdapter<ChargeRecord>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargeRecord value) {
        stmt.bindLong(1, value.id);
        // A null key is bound explicitly as SQL NULL instead of being passed to bindString.
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        stmt.bindLong(3, value.state);
        final int _tmp;
        // SQLite has no boolean type, so flag is stored as an integer: true becomes 1 and false
        // becomes 0.
        _tmp = value.flag ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfChargeRecord = new EntityDeletionOrUpdateAdapter<ChargeRecord>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargeRecord value) {
        stmt.bindLong(1, value.id);
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        stmt.bindLong(3, value.state);
        final int _tmp;
        _tmp = value.flag ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The id is bound a second time, so the update statement's fifth placeholder gets the same
        // value as its first.
        stmt.bindLong(5, value.id);
      }
    };
  }

  @Override
  public void insert(final ChargeRecord record) {
    // Room rejects this blocking call while a coroutine transaction is in progress on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChargeRecord.insert(record);
      // Marking success before endTransaction commits the insert; if the adapter throws, this line
      // is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChargeRecord findByKey(final String key) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // The query comes from Room's shared pool with one argument slot, which is why the finally
    // block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final ChargeRecord _result;
      // Only the first row is read; when no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new ChargeRecord();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.state = _cursor.getInt(_cursorIndexOfState);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag);
        // Any nonzero stored value, such as 1 or 2, reads back as true; only 0 gives false.
        _result.flag = _tmp != 0;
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
  public void update(final ChargeRecord chargeRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of changed rows that handle returns is ignored here, so callers cannot tell
      // whether any row was updated.
      __updateAdapterOfChargeRecord.handle(chargeRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
