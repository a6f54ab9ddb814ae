/*
 * Maps MediaItem2 objects to and from rows of a Room-managed SQLite database on behalf of
 * PrivacyDao. Three statement adapters are built once in the constructor and write rows: 31 column
 * values for insert and update, and the id alone for delete. queryByName and queryByType read rows
 * back column by column into new MediaItem2 objects. Every SQL text and column name comes from
 * StringDecoder.decode at run time, so the positional bind order and read order here must stay in
 * step with those decoded statements. All operations share one RoomDatabase, and each write runs
 * in its own transaction while reads do not.
 */
package com.peltenia.ptphoto.ui.fragment.picture.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltenia.ptphoto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method blocks its caller until SQLite is done, so callers need to run these off the
 * main thread; Room's own checks reject main-thread database access unless the database was built
 * to allow it.
 */
@SuppressWarnings("unchecked")
public final class PictureDaoImpl implements PrivacyDao {
  /**
   * The single database that every adapter and query runs against; it also supplies the
   * transactions that insert, delete and update open around their adapter calls.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; binds all 31 column values of a MediaItem2 in a fixed positional order.
   */
  private final EntityInsertionAdapter<MediaItem2> __insertionAdapterOfPrivacyPicture;

  /**
   * Used only by delete; binds nothing but the id, so the other fields of the object passed to
   * delete play no part.
   */
  private final EntityDeletionOrUpdateAdapter<MediaItem2> __deletionAdapterOfPrivacyPicture;

  /**
   * Used only by update; binds the same 31 values as the insertion adapter, then the id once more
   * as a 32nd parameter.
   */
  private final EntityDeletionOrUpdateAdapter<MediaItem2> __updateAdapterOfPrivacyPicture;

  /**
   * Builds the adapters but runs no SQL itself; Room asks an adapter for its SQL text when it
   * first needs the compiled statement, and reuses that statement on later calls.
   */
  public PictureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivacyPicture = new EntityInsertionAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        // The decoded statement must expose placeholders 1 through 31 in exactly the order bind
        // fills them; reordering either side silently writes values into the wrong columns.
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        // Positions are fixed by field, not by name lookup: id goes to 1, fileType to 2, name to
        // 3, and so on up to isEnabledMask at 31.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fileType);
        // Each nullable String field is checked first because bindString does not take null; a
        // null field becomes an SQL NULL at its position instead.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        // Primitive fields such as bucketId, width and height cannot be null, so they are bound
        // directly with no check.
        stmt.bindLong(5, value.bucketId);
        if (value.displayName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.displayName);
        }
        if (value.bucketDisplayName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bucketDisplayName);
        }
        if (value.path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.path);
        }
        if (value.absolutePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.absolutePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mimeType);
        }
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.cropPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cropPath);
        }
        if (value.editorPath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.editorPath);
        }
        stmt.bindLong(15, value.cropWidth);
        stmt.bindLong(16, value.cropHeight);
        stmt.bindLong(17, value.cropOffsetX);
        stmt.bindLong(18, value.cropOffsetY);
        // cropAspectRatio is written with bindDouble, and the query methods read it back through
        // getFloat.
        stmt.bindDouble(19, value.cropAspectRatio);
        stmt.bindLong(20, value.duration);
        stmt.bindLong(21, value.size);
        stmt.bindLong(22, value.dateAdded);
        stmt.bindLong(23, value.orientation);
        if (value.editorData == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.editorData);
        }
        if (value.sandboxPath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sandboxPath);
        }
        if (value.originalPath == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.originalPath);
        }
        if (value.compressPath == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.compressPath);
        }
        if (value.watermarkPath == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.watermarkPath);
        }
        if (value.customizeExtra == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.customizeExtra);
        }
        if (value.videoThumbnailPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.videoThumbnailPath);
        }
        // SQLite has no boolean type, so isEnabledMask is stored as 1 for true and 0 for false;
        // the queries turn any non-zero value back into true.
        final int _tmp_5 = value.isEnabledMask ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
      }
    };
    this.__deletionAdapterOfPrivacyPicture = new EntityDeletionOrUpdateAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        // The decoded delete statement must contain exactly one placeholder, which receives the
        // id.
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        // Only the id identifies the row to remove; two MediaItem2 objects with equal ids delete
        // the same row whatever their other fields hold.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPrivacyPicture = new EntityDeletionOrUpdateAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        // The decoded update statement must take the 31 column values in the same order as the
        // insert and then a 32nd placeholder for the id.
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        // Positions 1 through 31 repeat the insertion adapter's layout exactly; a change to one of
        // the two bind methods has to be mirrored in the other.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fileType);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        stmt.bindLong(5, value.bucketId);
        if (value.displayName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.displayName);
        }
        if (value.bucketDisplayName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bucketDisplayName);
        }
        if (value.path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.path);
        }
        if (value.absolutePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.absolutePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mimeType);
        }
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.cropPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cropPath);
        }
        if (value.editorPath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.editorPath);
        }
        stmt.bindLong(15, value.cropWidth);
        stmt.bindLong(16, value.cropHeight);
        stmt.bindLong(17, value.cropOffsetX);
        stmt.bindLong(18, value.cropOffsetY);
        stmt.bindDouble(19, value.cropAspectRatio);
        stmt.bindLong(20, value.duration);
        stmt.bindLong(21, value.size);
        stmt.bindLong(22, value.dateAdded);
        stmt.bindLong(23, value.orientation);
        if (value.editorData == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.editorData);
        }
        if (value.sandboxPath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sandboxPath);
        }
        if (value.originalPath == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.originalPath);
        }
        if (value.compressPath == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.compressPath);
        }
        if (value.watermarkPath == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.watermarkPath);
        }
        if (value.customizeExtra == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.customizeExtra);
        }
        if (value.videoThumbnailPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.videoThumbnailPath);
        }
        final int _tmp_5 = value.isEnabledMask ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
        // The id is bound a second time after all column values, so position 32 carries the same
        // number as position 1; for an item with id 7, both parameters get 7.
        stmt.bindLong(32, value.id);
      }
    };
  }

  /**
   * Returns the first row matched by the decoded query with key bound as its only argument, or
   * null when no row matches; any further matching rows are ignored.
   */
  @Override
  public MediaItem2 queryByName(String key) {
    final String _sql = StringDecoder.decode("",
        "");
    // Takes a query object from Room's shared pool sized for one argument; it must be handed back
    // with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL rather than skipped, so the single placeholder is always
    // filled.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room check that stops this blocking read from running inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, so the cursor stays tied to
    // the database until it is closed below; null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are looked up once before any row is read; a missing column throws
      // here, and the finally block still closes the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfHomeViewModel = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfIngotsWithdrawBean = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWithdrawAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfIngotsAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAutoRefreshEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWxLoginDialog = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final MediaItem2 _result;
      // moveToFirst returns false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new MediaItem2();
        // Columns are paired with fields by the order of the lookups above, not by the local
        // names; for example, the fifth lookup supplies bucketId and the sixth supplies
        // displayName.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.fileType = _cursor.getInt(_cursorIndexOfMediaType);
        // getString returns null for an SQL NULL, so nullable text fields round-trip as null,
        // while an SQL NULL in an integer column reads as 0 on Android's SQLite cursor.
        _result.name = _cursor.getString(_cursorIndexOfTitle);
        _result.type = _cursor.getString(_cursorIndexOfAuthor);
        _result.bucketId = _cursor.getLong(_cursorIndexOfDuration);
        _result.displayName = _cursor.getString(_cursorIndexOfThumbnail);
        _result.bucketDisplayName = _cursor.getString(_cursorIndexOfMimeType);
        _result.path = _cursor.getString(_cursorIndexOfHomeViewModel);
        _result.absolutePath = _cursor.getString(_cursorIndexOfFolder);
        _result.mimeType = _cursor.getString(_cursorIndexOfIngotsWithdrawBean);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.cropPath = _cursor.getString(_cursorIndexOfWithdrawAdapter);
        _result.editorPath = _cursor.getString(_cursorIndexOfIngotsAdapter);
        _result.cropWidth = _cursor.getInt(_cursorIndexOfOrientation);
        _result.cropHeight = _cursor.getInt(_cursorIndexOfSize);
        _result.cropOffsetX = _cursor.getInt(_cursorIndexOfStatus);
        _result.cropOffsetY = _cursor.getInt(_cursorIndexOfSortOrder);
        // Read through getFloat even though it was written with bindDouble, so only float
        // precision survives a write-and-read cycle.
        _result.cropAspectRatio = _cursor.getFloat(_cursorIndexOfRatio);
        _result.duration = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.size = _cursor.getLong(_cursorIndexOfDateModified);
        _result.dateAdded = _cursor.getLong(_cursorIndexOfDateTaken);
        _result.orientation = _cursor.getInt(_cursorIndexOfFavorite);
        _result.editorData = _cursor.getString(_cursorIndexOfAlbum);
        _result.sandboxPath = _cursor.getString(_cursorIndexOfCashAmount);
        _result.originalPath = _cursor.getString(_cursorIndexOfBucket);
        _result.compressPath = _cursor.getString(_cursorIndexOfAutoRefreshEnabled);
        _result.watermarkPath = _cursor.getString(_cursorIndexOfWxLoginDialog);
        _result.customizeExtra = _cursor.getString(_cursorIndexOfLocation);
        _result.videoThumbnailPath = _cursor.getString(_cursorIndexOfNote);
        final int _tmp;
        // Any non-zero stored value counts as true; a stored 2 would read as true, just as 1 does.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.isEnabledMask = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one new row inside its own transaction; how an existing row with the same id is treated
   * depends on the decoded insert statement.
   */
  @Override
  public void insert(MediaItem2 model) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing, and calling insert while an outer
    // transaction is open nests into that outer one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivacyPicture.insert(model);
      // Marks the work as successful; without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing when it was marked successful and rolling back
      // when the adapter threw first.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row matched by the decoded query with code bound as its only argument, in cursor
   * order; the result is never null and is empty when nothing matches.
   */
  @Override
  public List<MediaItem2> queryByType(Integer code) {
    final String _sql = StringDecoder.decode("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and widened to long for binding, while a null code is bound as SQL
      // NULL instead.
      _statement.bindLong(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // As in queryByName, the cursor is not copied and there is no cancellation signal, and no
    // transaction is opened around the read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfHomeViewModel = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfIngotsWithdrawBean = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWithdrawAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfIngotsAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAutoRefreshEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWxLoginDialog = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Pre-sizes the list to the cursor's row count so it does not grow while filling; a count of
      // 0 gives an empty list.
      final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once and
      // the loop body never runs when the result is empty.
      while(_cursor.moveToNext()) {
        final MediaItem2 _item;
        // A new MediaItem2 is made for each row, so the list never holds the same object twice
        // even when two rows carry identical data.
        _item = new MediaItem2();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.fileType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.name = _cursor.getString(_cursorIndexOfTitle);
        _item.type = _cursor.getString(_cursorIndexOfAuthor);
        _item.bucketId = _cursor.getLong(_cursorIndexOfDuration);
        _item.displayName = _cursor.getString(_cursorIndexOfThumbnail);
        _item.bucketDisplayName = _cursor.getString(_cursorIndexOfMimeType);
        _item.path = _cursor.getString(_cursorIndexOfHomeViewModel);
        _item.absolutePath = _cursor.getString(_cursorIndexOfFolder);
        _item.mimeType = _cursor.getString(_cursorIndexOfIngotsWithdrawBean);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.cropPath = _cursor.getString(_cursorIndexOfWithdrawAdapter);
        _item.editorPath = _cursor.getString(_cursorIndexOfIngotsAdapter);
        _item.cropWidth = _cursor.getInt(_cursorIndexOfOrientation);
        _item.cropHeight = _cursor.getInt(_cursorIndexOfSize);
        _item.cropOffsetX = _cursor.getInt(_cursorIndexOfStatus);
        _item.cropOffsetY = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.cropAspectRatio = _cursor.getFloat(_cursorIndexOfRatio);
        _item.duration = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.size = _cursor.getLong(_cursorIndexOfDateModified);
        _item.dateAdded = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.orientation = _cursor.getInt(_cursorIndexOfFavorite);
        _item.editorData = _cursor.getString(_cursorIndexOfAlbum);
        _item.sandboxPath = _cursor.getString(_cursorIndexOfCashAmount);
        _item.originalPath = _cursor.getString(_cursorIndexOfBucket);
        _item.compressPath = _cursor.getString(_cursorIndexOfAutoRefreshEnabled);
        _item.watermarkPath = _cursor.getString(_cursorIndexOfWxLoginDialog);
        _item.customizeExtra = _cursor.getString(_cursorIndexOfLocation);
        _item.videoThumbnailPath = _cursor.getString(_cursorIndexOfNote);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.isEnabledMask = _tmp != 0;
        // Items are appended in the order the cursor returns them; any ordering therefore comes
        // from the decoded query alone.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when reading a row throws
      // partway through the list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row whose id matches picture.id inside its own transaction; the affected-row count
   * from handle is discarded, so deleting an id that has no row finishes without error.
   */
  @Override
  public void delete(MediaItem2 picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds only the id and runs the statement once for this single object.
      __deletionAdapterOfPrivacyPicture.handle(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row with model's id using model's current field values,
   * so any field left unset on model is written as its default value or NULL.
   */
  @Override
  public void update(MediaItem2 model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is dropped, so an id with no stored row leaves the table as it
      // was and reports no error to the caller.
      __updateAdapterOfPrivacyPicture.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; an exception from the adapter leaves
      // the row unchanged.
      __db.endTransaction();
    }
  }
}
