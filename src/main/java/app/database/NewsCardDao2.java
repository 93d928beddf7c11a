/*
 * Stores and reads news cards in the NewsCard table through Room. insertNewsCards writes a batch
 * in one transaction, replacing rows that clash on a key, and updateBookmark sets one card's flag
 * by its id and language. Every read maps cursor rows to NewsCard through read, and the LiveData
 * queries go through live, so any insert or bookmark update that touches the table runs them
 * again. Each blocking method first asserts it is not inside a suspending transaction;
 * countNewsCards runs as a suspend call instead.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.currentAffair.NewsCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the NewsCard table: the day's news cards per language, with the read and
 * bookmark state kept on the device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsCardDao2 implements NewsCardDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and how a NewsCard fills its eleven placeholders.
  private final EntityInsertionAdapter<NewsCard> __insertionAdapterOfNewsCard;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  public NewsCardDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsCard = new EntityInsertionAdapter<NewsCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a card that clashes with a stored row on a unique or primary key
        // replace that row instead of failing the batch.
        return "INSERT OR REPLACE INTO `NewsCard` (`_id`,`image`,`lang`,`title`,`value`,`servesOn`,`createdOn`,`read`,`isBookmarked`,`backLink`,`video`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewsCard entity) {
        // Placeholders are 1-based and follow the column list: _id is 1 and video is 11.
        bindText(statement, 1, entity.get_id());
        bindText(statement, 2, entity.getImage());
        bindText(statement, 3, entity.getLang());
        bindText(statement, 4, entity.getTitle());
        bindText(statement, 5, entity.getValue());
        bindText(statement, 6, entity.getServesOn());
        bindText(statement, 7, entity.getCreatedOn());
        // Booleans are stored as 1 or 0, which the queries test with isBookmarked = 1 and read
        // turns back with != 0.
        statement.bindLong(8, entity.getRead() ? 1 : 0);
        statement.bindLong(9, entity.isBookmarked() ? 1 : 0);
        bindText(statement, 10, entity.getBackLink());
        bindText(statement, 11, entity.getVideo());
      }
    };
    // One compiled statement is shared across calls; each use acquires it and releases it when
    // done.
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE NewsCard SET isBookmarked = ? WHERE _id = ? AND lang = ?";
      }
    };
  }

  // A null value binds as SQL NULL rather than reaching bindString.
  private static void bindText(androidx.sqlite.db.SupportSQLiteProgram statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The number of bookmarked cards (the vault's saved news count).
   */
  @Override
  public Object countNewsCards(final kotlin.coroutines.Continuation<? super Integer> arg0) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM NewsCard WHERE isBookmarked = 1", 0);
    // Lets cancelling the calling coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) returns one row; the 0 fallback covers a cursor with no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // This query is used once, so it is released as soon as its cursor is closed.
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public void insertNewsCards(final List<NewsCard> newsCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All cards go in one transaction: if any row fails, endTransaction runs without
      // setTransactionSuccessful and the whole batch rolls back.
      __insertionAdapterOfNewsCard.insert(newsCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookmark(final boolean bookmarked, final String newsId, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    // Binding order follows SET isBookmarked = ?, _id = ?, lang = ?. For example, (true, "n1",
    // "en") sets only the n1 row in en to 1; with no matching row nothing changes.
    _stmt.bindLong(1, bookmarked ? 1 : 0);
    bindText(_stmt, 2, newsId);
    bindText(_stmt, 3, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement can be acquired again even after a failed
      // update.
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  @Override
  public List<NewsCard> getAllNewsCards() {
    // Every stored card, whatever its language or bookmark state.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsCard", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * The bookmarked cards (the saved news list); the day's cards stored unbookmarked are left out.
   */
  @Override
  public LiveData<List<NewsCard>> getAllNewsCardsLive() {
    return live(RoomSQLiteQuery.acquire("SELECT * FROM NewsCard WHERE isBookmarked = 1", 0));
  }

  /**
   * The cards of one day (servesOn) in one language.
   */
  @Override
  public LiveData<List<NewsCard>> getNewsCardsLive(final String subject, final String type) {
    // subject binds to servesOn and type binds to lang.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsCard WHERE servesOn = ? AND lang = ?", 2);
    bindText(_statement, 1, subject);
    bindText(_statement, 2, type);
    return live(_statement);
  }

  /**
   * The LiveData runs the query again whenever the NewsCard table changes.
   */
  private LiveData<List<NewsCard>> live(final RoomSQLiteQuery _statement) {
    // The callable runs again each time the NewsCard table is invalidated, for as long as the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NewsCard"}, false, new Callable<List<NewsCard>>() {
      @Override
      public List<NewsCard> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        // The statement is reused by every rerun, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  private List<NewsCard> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfBackLink = CursorUtil.getColumnIndexOrThrow(_cursor, "backLink");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      // The list is sized to the cursor's row count up front.
      final List<NewsCard> _result = new ArrayList<NewsCard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new NewsCard(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfImage),
            _cursor.getString(_cursorIndexOfLang),
            _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfValue),
            _cursor.getString(_cursorIndexOfServesOn),
            _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn),
            _cursor.getInt(_cursorIndexOfRead) != 0,
            _cursor.getInt(_cursorIndexOfIsBookmarked) != 0,
            _cursor.getString(_cursorIndexOfBackLink),
            _cursor.isNull(_cursorIndexOfVideo) ? null : _cursor.getString(_cursorIndexOfVideo)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
