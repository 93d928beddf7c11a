/*
 * Writes search terms into the searchTerms table and reads back the newest ones, converting each
 * term's page list to and from JSON with a shared GsonSerializationHelper. Inserts go through a
 * prepared INSERT OR REPLACE adapter inside an explicit transaction and return SQLite's row id.
 * The read sorts by curTime, so rows inserted with later times come first.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.search.SearchTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.SearchTermDao;
import data.converters.GsonSerializationHelper;

/**
 * Room access for the searchTerms table: the latest search terms, keyed by the time they were searched.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchTermDaoImpl implements SearchTermDao {
  private final RoomDatabase __db;

  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final EntityInsertionAdapter<SearchTerm> __insertionAdapterOfSearchTerm;

  public SearchTermDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTerm = new EntityInsertionAdapter<SearchTerm>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert that collides on a unique or primary key overwrite the earlier
        // row instead of failing; curTime fills the first slot.
        return "INSERT OR REPLACE INTO `searchTerms` (`curTime`,`term`,`pages`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchTerm entity) {
        statement.bindLong(1, entity.getCurTime());
        if (entity.getTerm() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTerm());
        }
        // The page list is stored as one JSON text column.
        if (entity.getPages() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, converter.toJsonStringList(entity.getPages()));
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertSearchTerm(final SearchTerm searchTerm) {
    // Fails fast if the current thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds the new row's id from SQLite, or -1 if the insert failed without throwing. It is
      // captured before the commit mark and returned once endTransaction has run in finally.
      final long _result = __insertionAdapterOfSearchTerm.insertAndReturnId(searchTerm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchTerm> getSearchTerms() {
    // Only the 4 latest terms come back; older rows stay in the table.
    final String _sql = "SELECT * FROM searchTerms ORDER BY curTime DESC LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curTime");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      // Sized from getCount, so at most 4 here; with stored times 1 to 6, the list holds the terms
      // at times 6, 5, 4 and 3.
      final List<SearchTerm> _result = new ArrayList<SearchTerm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpCurTime = _cursor.getLong(_cursorIndexOfCurTime);
        final String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? null : _cursor.getString(_cursorIndexOfTerm);
        // A NULL pages column stays null instead of going through the converter; stored text is
        // parsed back into an ArrayList.
        final ArrayList<String> _tmpPages = _cursor.isNull(_cursorIndexOfPages) ? null : converter.fromJsonStringList(_cursor.getString(_cursorIndexOfPages));
        _result.add(new SearchTerm(_tmpCurTime, _tmpTerm, _tmpPages));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a row fails
      // to map.
      _cursor.close();
      _statement.release();
    }
  }
}
