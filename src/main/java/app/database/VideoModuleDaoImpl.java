package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.misc.VideoModule;
import com.dornerio.tbapp.models.misc.VideoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.converters.GsonSerializationHelper;
import t3.b_2;
import t3.c_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoModuleDaoImpl implements VideoModuleDao {
  private final RoomDatabase __db;

  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final r3.h_2<VideoModule> __insertionAdapterOfVideoModule;

  private final r3.m_2 __deleteAdapterOfVideoModule;

  public VideoModuleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoModule = new r3.h_2<VideoModule>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that was never saved gets a new
        // row id while a non-zero id replaces the row that has it. For example, id 0 inserts a new
        // row and id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `videoModules` (`updatedTs`,`videoProgressList`,`classId`,`userId`,`moduleId`,`lessonId`,`parentId`,`parentType`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Binding indices 1 to 9 must follow the column order in the INSERT statement above.
      // Reordering either one alone puts values in the wrong columns.
      @Override
      public void g(u3.e_2 statement, VideoModule entity) {
        statement.P0(1, entity.getUpdatedTs());
        // The progress list is stored as one JSON text column and read back by
        // fromJsonVideoProgress in getAll.
        final String _tmp = converter.toJsonVideoProgress(entity.getVideoProgressList());
        // A null JSON result is stored as SQL NULL, not as text.
        if (_tmp == null) {
          statement.Z0(2);
        } else {
          statement.B0(2, _tmp);
        }
        // Each nullable string column gets an explicit NULL bind, because a missing bind would not
        // write NULL.
        if (entity.getClassId() == null) {
          statement.Z0(3);
        } else {
          statement.B0(3, entity.getClassId());
        }
        if (entity.getUserId() == null) {
          statement.Z0(4);
        } else {
          statement.B0(4, entity.getUserId());
        }
        if (entity.getModuleId() == null) {
          statement.Z0(5);
        } else {
          statement.B0(5, entity.getModuleId());
        }
        if (entity.getLessonId() == null) {
          statement.Z0(6);
        } else {
          statement.B0(6, entity.getLessonId());
        }
        if (entity.getParentId() == null) {
          statement.Z0(7);
        } else {
          statement.B0(7, entity.getParentId());
        }
        if (entity.getParentType() == null) {
          statement.Z0(8);
        } else {
          statement.B0(8, entity.getParentType());
        }
        // id is bound last, at index 9, to match the nullif placeholder.
        statement.P0(9, entity.getId());
      }
    };
    this.__deleteAdapterOfVideoModule = new r3.m_2(__db) {
      @Override
      public String d() {
        // Both conditions must match. A row is deleted only when its updatedTs and moduleId are
        // both equal to the arguments.
        return "delete from videoModules where updatedTs = ? and moduleId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(VideoModule videoModule) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfVideoModule.i(videoModule);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteByIdAndName(final long toDeleteTime, final String moduleId) {
    __db.d();
    final u3.e_2 _stmt = __deleteAdapterOfVideoModule.a();
    int _argIndex = 1;
    _stmt.P0(_argIndex, toDeleteTime);
    _argIndex = 2;
    // A null moduleId is bound as NULL. In SQL, "moduleId = NULL" is never true, so nothing is
    // deleted.
    if (moduleId == null) {
      _stmt.Z0(_argIndex);
    } else {
      _stmt.B0(_argIndex, moduleId);
    }
    __db.e();
    try {
      final int _result = _stmt.v();
      __db.C();
      return _result;
    } finally {
      __db.i();
      // The statement is handed back in finally, so it is released even when the delete throws.
      __deleteAdapterOfVideoModule.f(_stmt);
    }
  }

  @Override
  public List<VideoModule> getAll() {
    final String _sql = "select * from videoModules";
    final r3.l_2 _statement = r3.l_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedTs = b_2.e(_cursor, "updatedTs");
      final int _cursorIndexOfVideoProgressList = b_2.e(_cursor, "videoProgressList");
      final int _cursorIndexOfClassId = b_2.e(_cursor, "classId");
      final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
      final int _cursorIndexOfModuleId = b_2.e(_cursor, "moduleId");
      final int _cursorIndexOfLessonId = b_2.e(_cursor, "lessonId");
      final int _cursorIndexOfParentId = b_2.e(_cursor, "parentId");
      final int _cursorIndexOfParentType = b_2.e(_cursor, "parentType");
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      // The list is sized to the row count so it does not grow while rows are added.
      final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoModule _item;
        final long _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
        final ArrayList<VideoProgress> _tmpVideoProgressList;
        final String _tmp;
        // NULL in the column gives a null string, which is passed on to the converter unchanged.
        if (_cursor.isNull(_cursorIndexOfVideoProgressList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVideoProgressList);
        }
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
        // id is not a constructor argument, so it is set after construction.
        _item = new VideoModule(_tmpUpdatedTs,_tmpVideoProgressList,_tmpClassId,_tmpUserId,_tmpModuleId,_tmpLessonId,_tmpParentId,_tmpParentType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so an error while reading a row does not leak the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
