/*
 * Stores, replaces, reads and deletes reportIssue rows through Room's SQLite layer. The two string
 * lists are turned into JSON text on write and back into lists on read by one shared
 * StringListConverter. Writes run in explicit transactions: the insert uses a prepared INSERT OR
 * REPLACE adapter, and the delete uses one reusable compiled statement matched on moduleId. Both
 * reads share one cursor-mapping helper that looks up each column by name and builds one
 * ReportIssue per row. A change to the columns must therefore be made in the insert SQL, the bind
 * order and the mapper together.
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

import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.ReportIssueDao;
import data.converters.StringListConverter;

/**
 * Room access for the reportIssue table: one pending video report per module, its checked
 * reasons and screenshots stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportIssueDao2 implements ReportIssueDao {
  private final RoomDatabase __db;

  // This one instance turns checkedList and screenshotList into JSON in bind and back into lists
  // in the mapper, so both directions use the same format.
  private final StringListConverter converter = new StringListConverter();

  private final EntityInsertionAdapter<ReportIssue> __insertionAdapterOfReportIssue;

  // This compiled DELETE is reused across calls, so each acquire must be followed by a release
  // before the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReportIssue;

  public ReportIssueDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportIssue = new EntityInsertionAdapter<ReportIssue>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides on a unique or primary key overwrite the old
        // row instead of failing. The eight placeholders follow the column list, and bind fills
        // them index for index.
        return "INSERT OR REPLACE INTO `reportIssue` (`moduleId`,`checkedList`,`isThroughout`,`timestamp`,`screenshotList`,`text`,`courseId`,`courseName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportIssue entity) {
        if (entity.getModuleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getModuleId());
        }
        // A null JSON result is stored as SQL NULL rather than text, and the mapper later hands
        // that null back to the converter.
        final String _tmp = converter.toJson(entity.getCheckedList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Stored as 1 or 0; the mapper reads any non-zero value back as true.
        statement.bindLong(3, entity.isThroughout() ? 1 : 0);
        statement.bindLong(4, entity.getTimestamp());
        final String _tmp_1 = converter.toJson(entity.getScreenshotList());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getText());
        }
        if (entity.getCourseId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCourseId());
        }
        if (entity.getCourseName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCourseName());
        }
      }
    };
    this.__preparedStmtOfDeleteReportIssue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reportIssue WHERE moduleId = ?";
      }
    };
  }

  // The list is empty because no Room type converter classes are declared; the JSON conversions
  // call the converter field directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertReportIssue(final ReportIssue reportIssue) {
    // Fails fast if the current thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportIssue.insert(reportIssue);
      // Without this mark, endTransaction rolls the insert back, so an exception from insert
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReportIssue(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. A null id binds NULL, and WHERE
    // moduleId = NULL matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReportIssue.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteReportIssue.release(_stmt);
    }
  }

  @Override
  public ReportIssue getReportIssue(final String id) {
    // The second argument is the number of bind slots and must match the one placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reportIssue WHERE moduleId = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<ReportIssue> _rows = query(_statement);
    // No row gives null, although the DAO declares a non-null result.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<ReportIssue> getAllReportIssues() {
    // Returns every row, in whatever order SQLite yields them, because the SQL has no ORDER BY.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM reportIssue", 0));
  }

  private List<ReportIssue> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of letting the loop read the wrong field.
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfCheckedList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedList");
      final int _cursorIndexOfIsThroughout = CursorUtil.getColumnIndexOrThrow(_cursor, "isThroughout");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfScreenshotList = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshotList");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      // getCount sizes the list up front, so an empty table gives an empty list rather than null.
      final List<ReportIssue> _result = new ArrayList<ReportIssue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpModuleId = _cursor.isNull(_cursorIndexOfModuleId) ? null : _cursor.getString(_cursorIndexOfModuleId);
        final List<String> _tmpCheckedList = converter.fromJson(_cursor.isNull(_cursorIndexOfCheckedList) ? null : _cursor.getString(_cursorIndexOfCheckedList));
        final boolean _tmpIsThroughout = _cursor.getInt(_cursorIndexOfIsThroughout) != 0;
        final int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        final List<String> _tmpScreenshotList = converter.fromJson(_cursor.isNull(_cursorIndexOfScreenshotList) ? null : _cursor.getString(_cursorIndexOfScreenshotList));
        final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
        final String _tmpCourseId = _cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName = _cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName);
        _result.add(new ReportIssue(_tmpModuleId, _tmpCheckedList, _tmpIsThroughout, _tmpTimestamp, _tmpScreenshotList, _tmpText, _tmpCourseId, _tmpCourseName));
      }
      return _result;
    } finally {
      // The cursor is closed and the query statement released on every path, including when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
