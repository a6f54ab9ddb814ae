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

@SuppressWarnings("unchecked")
public final class PictureDaoImpl implements PrivacyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaItem2> __insertionAdapterOfPrivacyPicture;

  private final EntityDeletionOrUpdateAdapter<MediaItem2> __deletionAdapterOfPrivacyPicture;

  private final EntityDeletionOrUpdateAdapter<MediaItem2> __updateAdapterOfPrivacyPicture;

  public PictureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivacyPicture = new EntityInsertionAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.mediaType);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.author == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.author);
        }
        stmt.bindLong(5, value.duration);
        if (value.thumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbnail);
        }
        if (value.mimeType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mimeType);
        }
        if (value.homeViewModel == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.homeViewModel);
        }
        if (value.folder == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.folder);
        }
        if (value.ingotsWithdrawBean == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ingotsWithdrawBean);
        }
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.withdrawAdapter == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.withdrawAdapter);
        }
        if (value.ingotsAdapter == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ingotsAdapter);
        }
        stmt.bindLong(15, value.orientation);
        stmt.bindLong(16, value.size);
        stmt.bindLong(17, value.status);
        stmt.bindLong(18, value.sortOrder);
        stmt.bindDouble(19, value.ratio);
        stmt.bindLong(20, value.dateAdded);
        stmt.bindLong(21, value.dateModified);
        stmt.bindLong(22, value.dateTaken);
        stmt.bindLong(23, value.favorite);
        if (value.album == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.album);
        }
        if (value.cashAmount == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.cashAmount);
        }
        if (value.bucket == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.bucket);
        }
        if (value.autoRefreshEnabled == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.autoRefreshEnabled);
        }
        if (value.wxLoginDialog == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.wxLoginDialog);
        }
        if (value.location == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.location);
        }
        if (value.note == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.note);
        }
        final int _tmp_5 = value.selected ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
      }
    };
    this.__deletionAdapterOfPrivacyPicture = new EntityDeletionOrUpdateAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPrivacyPicture = new EntityDeletionOrUpdateAdapter<MediaItem2>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.mediaType);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.author == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.author);
        }
        stmt.bindLong(5, value.duration);
        if (value.thumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbnail);
        }
        if (value.mimeType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mimeType);
        }
        if (value.homeViewModel == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.homeViewModel);
        }
        if (value.folder == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.folder);
        }
        if (value.ingotsWithdrawBean == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ingotsWithdrawBean);
        }
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.withdrawAdapter == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.withdrawAdapter);
        }
        if (value.ingotsAdapter == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ingotsAdapter);
        }
        stmt.bindLong(15, value.orientation);
        stmt.bindLong(16, value.size);
        stmt.bindLong(17, value.status);
        stmt.bindLong(18, value.sortOrder);
        stmt.bindDouble(19, value.ratio);
        stmt.bindLong(20, value.dateAdded);
        stmt.bindLong(21, value.dateModified);
        stmt.bindLong(22, value.dateTaken);
        stmt.bindLong(23, value.favorite);
        if (value.album == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.album);
        }
        if (value.cashAmount == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.cashAmount);
        }
        if (value.bucket == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.bucket);
        }
        if (value.autoRefreshEnabled == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.autoRefreshEnabled);
        }
        if (value.wxLoginDialog == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.wxLoginDialog);
        }
        if (value.location == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.location);
        }
        if (value.note == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.note);
        }
        final int _tmp_5 = value.selected ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
        stmt.bindLong(32, value.id);
      }
    };
  }

  @Override
  public MediaItem2 findByKey(String key) {
    final String _sql = StringDecoder.decode("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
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
      final MediaItem2 _result;
      if(_cursor.moveToFirst()) {
        _result = new MediaItem2();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.author = _cursor.getString(_cursorIndexOfAuthor);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        _result.homeViewModel = _cursor.getString(_cursorIndexOfHomeViewModel);
        _result.folder = _cursor.getString(_cursorIndexOfFolder);
        _result.ingotsWithdrawBean = _cursor.getString(_cursorIndexOfIngotsWithdrawBean);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.withdrawAdapter = _cursor.getString(_cursorIndexOfWithdrawAdapter);
        _result.ingotsAdapter = _cursor.getString(_cursorIndexOfIngotsAdapter);
        _result.orientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        _result.dateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.dateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _result.favorite = _cursor.getInt(_cursorIndexOfFavorite);
        _result.album = _cursor.getString(_cursorIndexOfAlbum);
        _result.cashAmount = _cursor.getString(_cursorIndexOfCashAmount);
        _result.bucket = _cursor.getString(_cursorIndexOfBucket);
        _result.autoRefreshEnabled = _cursor.getString(_cursorIndexOfAutoRefreshEnabled);
        _result.wxLoginDialog = _cursor.getString(_cursorIndexOfWxLoginDialog);
        _result.location = _cursor.getString(_cursorIndexOfLocation);
        _result.note = _cursor.getString(_cursorIndexOfNote);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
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
  public void insert(MediaItem2 model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivacyPicture.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MediaItem2> findAllByCode(Integer code) {
    final String _sql = StringDecoder.decode("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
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
      final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItem2 _item;
        _item = new MediaItem2();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        _item.homeViewModel = _cursor.getString(_cursorIndexOfHomeViewModel);
        _item.folder = _cursor.getString(_cursorIndexOfFolder);
        _item.ingotsWithdrawBean = _cursor.getString(_cursorIndexOfIngotsWithdrawBean);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.withdrawAdapter = _cursor.getString(_cursorIndexOfWithdrawAdapter);
        _item.ingotsAdapter = _cursor.getString(_cursorIndexOfIngotsAdapter);
        _item.orientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.size = _cursor.getInt(_cursorIndexOfSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        _item.dateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.dateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.favorite = _cursor.getInt(_cursorIndexOfFavorite);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.cashAmount = _cursor.getString(_cursorIndexOfCashAmount);
        _item.bucket = _cursor.getString(_cursorIndexOfBucket);
        _item.autoRefreshEnabled = _cursor.getString(_cursorIndexOfAutoRefreshEnabled);
        _item.wxLoginDialog = _cursor.getString(_cursorIndexOfWxLoginDialog);
        _item.location = _cursor.getString(_cursorIndexOfLocation);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(MediaItem2 picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrivacyPicture.handle(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MediaItem2 model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrivacyPicture.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
