/*
 * Stores and reads DoubtSubjectItem rows in the doubtSubject table through Room, with blocking
 * calls on the caller's thread. Each item's children list is written as JSON text by converter and
 * parsed back by the same converter in query, while isExpanded and isSelected are stored as 1 or
 * 0. Each write runs in its own transaction; both reads share query, which maps every column and
 * releases the statement.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.dnd.DoubtSubjectItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.DoubtSubjectDao;
import data.converters.GsonSerializationHelper;

/**
 * Room access for the doubtSubject table: the subjects of the doubts filter, each with its
 * chapters stored as JSON text and the filter state kept on the device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DoubtSubjectDaoImpl implements DoubtSubjectDao {
  private final RoomDatabase __db;

  // Used by both the insert and query, so the JSON written for children is parsed by the same
  // helper that produced it.
  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final EntityInsertionAdapter<DoubtSubjectItem> __insertionAdapterOfDoubtSubjectItem;

  private final SharedSQLiteStatement __preparedStmtOfClearDoubtSubjects;

  public DoubtSubjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes with a stored key replaces it instead of failing.
    this.__insertionAdapterOfDoubtSubjectItem = new EntityInsertionAdapter<DoubtSubjectItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `doubtSubject` (`children`,`count`,`Id`,`title`,`type`,`childrenCount`,`isExpanded`,`isSelected`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoubtSubjectItem entity) {
        // Null children are stored as NULL and come back as null, not as an empty list.
        if (entity.children == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, converter.toJsonDoubtChapters(entity.children));
        }
        statement.bindLong(2, entity.count);
        if (entity.id == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.id);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.type == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.type);
        }
        statement.bindLong(6, entity.childrenCount);
        // Booleans are stored as 1 or 0; query reads any non-zero value as true.
        statement.bindLong(7, entity.isExpanded ? 1 : 0);
        statement.bindLong(8, entity.isSelected ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearDoubtSubjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every subject, with no filter.
        return "DELETE FROM doubtSubject";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDoubtSubject(final DoubtSubjectItem doubtSubjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoubtSubjectItem.insert(doubtSubjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDoubtSubjects() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDoubtSubjects.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the next clear can acquire the shared statement even after a
      // failed delete.
      __preparedStmtOfClearDoubtSubjects.release(_stmt);
    }
  }

  @Override
  public List<DoubtSubjectItem> getDoubtSubjects() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM doubtSubject", 0));
  }

  @Override
  public List<DoubtSubjectItem> getDoubtSubjectsForSubject(final String subject) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM doubtSubject WHERE type = ?", 1);
    // A null subject binds NULL, and type = NULL is never true in SQL, so the result is an empty
    // list rather than the untyped rows.
    if (subject == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subject);
    }
    return query(_statement);
  }

  // Column indexes are looked up by name once per call; the statement is released even if reading
  // a row throws.
  private List<DoubtSubjectItem> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenCount");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final List<DoubtSubjectItem> _result = new ArrayList<DoubtSubjectItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DoubtSubjectItem _item = new DoubtSubjectItem();
        _item.children = _cursor.isNull(_cursorIndexOfChildren) ? null : converter.fromJsonDoubtChapters(_cursor.getString(_cursorIndexOfChildren));
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        _item.childrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.isExpanded = _cursor.getInt(_cursorIndexOfIsExpanded) != 0;
        _item.isSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
