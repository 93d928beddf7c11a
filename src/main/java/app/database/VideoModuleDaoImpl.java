/*
 * Stores per-module video progress records in the videoModules table and reads them back, using
 * blocking Room calls only. Each VideoModule's list of VideoProgress is turned into a JSON string
 * by GsonSerializationHelper on insert and parsed back from that string in getAll, so one
 * converter instance serves both directions. Deletion reuses a single shared compiled statement
 * that matches rows on both updatedTs and moduleId.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.misc.VideoModule;
import com.dornerio.tbapp.models.misc.VideoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.converters.GsonSerializationHelper;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoModuleDaoImpl implements VideoModuleDao {
  private final RoomDatabase __db;

  // A single converter instance is used by the insertion adapter's bind and by getAll, keeping
  // serialization and parsing symmetric.
  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final androidx.room.EntityInsertionAdapter<VideoModule> __insertionAdapterOfVideoModule;

  // A SharedSQLiteStatement compiles the delete once and hands the same statement out on each
  // acquire, so each acquire must be paired with a release.
  private final androidx.room.SharedSQLiteStatement __deleteAdapterOfVideoModule;

  public VideoModuleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoModule = new androidx.room.EntityInsertionAdapter<VideoModule>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. For example, id 0 is written as NULL, while id 7
        // is written as 7 and replaces any row already keyed 7.
        return "INSERT OR REPLACE INTO `videoModules` (`updatedTs`,`videoProgressList`,`classId`,`userId`,`moduleId`,`lessonId`,`parentId`,`parentType`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, VideoModule entity) {
        statement.bindLong(1, entity.getUpdatedTs());
        // The progress list is stored as one JSON text column. When the converter returns null,
        // the column is set to NULL.
        final String _tmp = converter.toJsonVideoProgress(entity.getVideoProgressList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getClassId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClassId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        if (entity.getModuleId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getModuleId());
        }
        if (entity.getLessonId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLessonId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getParentId());
        }
        if (entity.getParentType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParentType());
        }
        statement.bindLong(9, entity.getId());
      }
    };
    this.__deleteAdapterOfVideoModule = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from videoModules where updatedTs = ? and moduleId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Blocking insert of one module in its own transaction, replacing any row that conflicts on a
  // key.
  @Override
  public void insert(VideoModule videoModule) {
    // Guards against running this blocking write inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoModule.insert(videoModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose updatedTs and moduleId both match and returns how many were removed. A null
  // moduleId binds NULL, which matches nothing, so the result is then 0.
  @Override
  public int deleteByIdAndName(final long toDeleteTime, final String moduleId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The same statement object is reused
    // across calls once it is released.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteAdapterOfVideoModule.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, toDeleteTime);
    _argIndex = 2;
    if (moduleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, moduleId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, on both success and failure, so
      // a concurrent caller never gets it mid-execution.
      __deleteAdapterOfVideoModule.release(_stmt);
    }
  }

  // Blocking read of every videoModules row in SQLite's order. An empty table yields an empty
  // list.
  @Override
  public List<VideoModule> getAll() {
    final String _sql = "select * from videoModules";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoProgressList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoProgressList");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoModule _item;
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final ArrayList<VideoProgress> _tmpVideoProgressList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVideoProgressList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVideoProgressList);
        }
        // A NULL column is passed to the converter as null, so what the progress list becomes then
        // depends on fromJsonVideoProgress.
        _tmpVideoProgressList = converter.fromJsonVideoProgress(_tmp);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
        }
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpParentType;
        if (_cursor.isNull(_cursorIndexOfParentType)) {
          _tmpParentType = null;
        } else {
          _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
        }
        // The constructor takes no id, so the key is read separately and applied through setId
        // before the item is added.
        _item = new VideoModule(_tmpUpdatedTs,_tmpVideoProgressList,_tmpClassId,_tmpUserId,_tmpModuleId,_tmpLessonId,_tmpParentId,_tmpParentType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
