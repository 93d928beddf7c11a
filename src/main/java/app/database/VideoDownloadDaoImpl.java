/*
 * Caches one progress summary per class and reads it back with blocking calls on the caller's
 * thread. Saving binds the entity's fields to an insert-or-replace statement built once in the
 * constructor. The converter field serializes the section list and the last activity to JSON text.
 * Reading looks the row up by classId and turns the JSON columns back into objects with the same
 * converter.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList;
import com.dornerio.tbapp.models.selvoLia.ClassSummary;
import com.dornerio.tbapp.models.selvoLia.LastActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.converters.GsonSerializationHelper;

/**
 * Room access for the classSummary table: one cached progress summary per class id. The sections
 * and the last activity are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDownloadDaoImpl implements ClassSummaryDao {
  private final RoomDatabase __db;

  // Used in both directions, so the JSON shape that save writes is the one that get reads back.
  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final EntityInsertionAdapter<ClassSummary> __insertionAdapterOfClassSummary;

  public VideoDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassSummary = new EntityInsertionAdapter<ClassSummary>(__db) {
      @Override
      public String createQuery() {
        // A clash on a unique or primary key replaces the stored summary instead of failing, so
        // saving again refreshes it.
        return "INSERT OR REPLACE INTO `classSummary` (`_id`,`purchaseThrough`,`sections`,`classId`,`lastActivity`,`sid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ClassSummary entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.get_id());
        }
        if (entity.getPurchaseThrough() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPurchaseThrough());
        }
        // Null sections are stored as SQL NULL rather than as JSON, and they come back as null.
        if (entity.getSections() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, converter.toJsonClassProgress(entity.getSections()));
        }
        // The classId column at ?4 takes getSId(); the separate sid column at ?6 takes getSid().
        if (entity.getSId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSId());
        }
        if (entity.getLastActivity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, converter.toJsonLastActivity(entity.getLastActivity()));
        }
        if (entity.getSid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSid());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveClassSummary(final ClassSummary classSummary) {
    // Room rejects this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Written in its own transaction, so if binding or the insert throws, the table is left as
      // it was.
      __insertionAdapterOfClassSummary.insert(classSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ClassSummary getClassSummary(final String classId) {
    final String _sql = "SELECT * FROM classSummary WHERE classId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (classId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, classId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPurchaseThrough = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseThrough");
      final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final ClassSummary _result;
      // No row gives null, although the DAO declares a non-null result.
      if (_cursor.moveToFirst()) {
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpPurchaseThrough = _cursor.isNull(_cursorIndexOfPurchaseThrough) ? null : _cursor.getString(_cursorIndexOfPurchaseThrough);
        // JSON columns are converted only when they are not NULL, so the converter never receives
        // a null string.
        final ArrayList<ClassProgressModuleList> _tmpSections = _cursor.isNull(_cursorIndexOfSections) ? null : converter.fromJsonClassProgress(_cursor.getString(_cursorIndexOfSections));
        final String _tmpClassId = _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId);
        final LastActivity _tmpLastActivity = _cursor.isNull(_cursorIndexOfLastActivity) ? null : converter.fromJsonLastActivity(_cursor.getString(_cursorIndexOfLastActivity));
        final String _tmpSid = _cursor.isNull(_cursorIndexOfSid) ? null : _cursor.getString(_cursorIndexOfSid);
        // No column feeds the second constructor argument, so it is null on every summary read
        // here.
        _result = new ClassSummary(_tmpId, null, _tmpPurchaseThrough, _tmpSections, _tmpClassId, _tmpLastActivity, _tmpSid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are released in finally, even when mapping or JSON parsing
      // throws.
      _statement.release();
    }
  }
}
