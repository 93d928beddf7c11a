/*
 * Maps BlogPost objects to rows of the savedArticles table and back, using Room's adapters and
 * blocking queries on the caller's thread. Inserts and updates both go through bindPost, so the
 * fourteen bound values line up with COLUMNS and with the columns readPosts reads back; the seen
 * column is written only as a default and is never read into a post. Each write runs in its own
 * transaction. Reads either run once through queryPosts or queryIds, which release their query, or
 * are re-run by getBlogPostsFlow and getBlogPosts each time Room reports a change to
 * savedArticles.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.misc.BlogPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.BlogPostDao;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the savedArticles table: blog posts saved to the vault (saved = 1) and posts
 * already read (seen = 1), with their sync state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlogPostDaoImpl implements BlogPostDao {
  // Column order of the insert; bindPost binds parameters 1 to 14 in exactly this order, so a
  // column added here needs a matching bind at the same position.
  private static final String COLUMNS = "(`id`,`title`,`saved_time`,`date`,`word_count`,`content`,`saved`,`seen`,`ttid`,`synced`,`completeContent`,`slug`,`categoryName`,`operation`)";

  // Database that every statement and query here runs against; it also supplies the invalidation
  // tracker that getBlogPosts watches.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlogPost> __insertionAdapterOfBlogPost;

  private final EntityDeletionOrUpdateAdapter<BlogPost> __updateAdapterOfBlogPost;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBlogPost;

  public BlogPostDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert; Room compiles the SQL from createQuery and calls
    // bind once per post.
    this.__insertionAdapterOfBlogPost = new EntityInsertionAdapter<BlogPost>(__db) {
      @Override
      public String createQuery() {
        // The first seven ? are parameters 1 to 7, ?1 reuses the post id, and the next bare ?
        // becomes 8 because SQLite numbers it one above the largest so far; 9 to 14 follow. The
        // subquery runs before the replace, so a stored seen value survives, and the 0 bound at 8
        // is used only for a new id or a stored NULL.
        return "INSERT OR REPLACE INTO `savedArticles` " + COLUMNS + " VALUES (?,?,?,?,?,?,?,COALESCE((SELECT `seen` FROM `savedArticles` WHERE `id` = ?1),?),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlogPost entity) {
        bindPost(statement, entity);
      }
    };
    this.__updateAdapterOfBlogPost = new EntityDeletionOrUpdateAdapter<BlogPost>(__db) {
      @Override
      public String createQuery() {
        // seen = COALESCE(seen, ?) keeps any stored seen value and takes the bound 0 only when it
        // is NULL.
        return "UPDATE OR REPLACE `savedArticles` SET `id` = ?,`title` = ?,`saved_time` = ?,`date` = ?,`word_count` = ?,`content` = ?,`saved` = ?,`seen` = COALESCE(`seen`, ?),`ttid` = ?,`synced` = ?,`completeContent` = ?,`slug` = ?,`categoryName` = ?,`operation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlogPost entity) {
        bindPost(statement, entity);
        // Parameter 15 is the same id bound at 1, so the update finds the row by its id and leaves
        // the id unchanged.
        bindText(statement, 15, entity.id);
      }
    };
    // One shared statement, acquired and released around each deleteBlogPost call.
    this.__preparedStmtOfDeleteBlogPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM savedArticles WHERE id = ?";
      }
    };
  }

  // Maps a null string to SQL NULL and anything else to text; used for every text column and for
  // query arguments.
  private static void bindText(androidx.sqlite.db.SupportSQLiteProgram statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * The post has no read flag of its own, so a stored seen is kept and 0 is bound only as the
   * default for a row without one; categoryName is the name of
   * the post's first category.
   */
  private static void bindPost(SupportSQLiteStatement statement, BlogPost entity) {
    bindText(statement, 1, entity.id);
    bindText(statement, 2, entity.title);
    // saved_time is a nullable Double; null is stored as NULL and readPosts reads it back as null.
    if (entity.saved_time == null) {
      statement.bindNull(3);
    } else {
      statement.bindDouble(3, entity.saved_time);
    }
    statement.bindLong(4, entity.date);
    statement.bindLong(5, entity.word_count);
    bindText(statement, 6, entity.content);
    // Booleans are stored as 1 or 0; readPosts turns any non-zero value back into true.
    statement.bindLong(7, entity.saved ? 1 : 0);
    // Default seen value for parameter 8; the insert and update SQL decide when it is actually
    // used.
    statement.bindLong(8, 0);
    bindText(statement, 9, entity.ttid);
    statement.bindLong(10, entity.synced ? 1 : 0);
    bindText(statement, 11, entity.completeContent);
    bindText(statement, 12, entity.slug);
    // Only the first category's name is stored: categories [A, B] are kept as A and come back from
    // readPosts as a one-element array holding a Category named A. A missing blogTerm, an empty
    // array or a null first entry stores NULL.
    String categoryName = null;
    if (entity.blogTerm != null && entity.blogTerm.category != null && entity.blogTerm.category.length > 0
        && entity.blogTerm.category[0] != null) {
      categoryName = entity.blogTerm.category[0].name;
    }
    bindText(statement, 13, categoryName);
    // operation is the sync marker: getPendingDeletePosts selects -1, getPendingSavePosts selects
    // 1, and getBlogPosts leaves out -1.
    statement.bindLong(14, entity.operation);
  }

  // Reports no Room type converters; every column here is bound and read by hand.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBlogPosts(final List<? extends BlogPost> posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All posts go in one transaction, so an exception from any insert rolls back the whole list.
    try {
      __insertionAdapterOfBlogPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlogPost(final BlogPost post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlogPost.insert(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBlogPost(final BlogPost post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBlogPost.handle(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlogPost(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlogPost.acquire();
    bindText(_stmt, 1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally even if the delete throws, so the shared statement can be acquired
      // again.
      __preparedStmtOfDeleteBlogPost.release(_stmt);
    }
  }

  @Override
  public void deleteBlogPosts(final String[] id) {
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled per call with one placeholder per id; three ids give IN
    // (?,?,?) bound at 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM savedArticles WHERE id in (");
    StringUtil.appendPlaceholders(_stringBuilder, id.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : id) {
      bindText(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BlogPost> getLannoNexPosts() {
    // Posts saved to the vault; a true saved flag is stored as 1.
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE saved = 1", 0));
  }

  @Override
  public String[] getLannoNexIds() {
    return queryIds("SELECT id FROM savedArticles WHERE saved = 1");
  }

  @Override
  public List<BlogPost> getReadBlogPosts() {
    // Filters on seen, which bindPost never sets to 1; inserts and updates only keep a value
    // already stored.
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE seen = 1", 0));
  }

  @Override
  public String[] getReadBlogIds() {
    return queryIds("SELECT id FROM savedArticles WHERE seen = 1");
  }

  @Override
  public List<BlogPost> getAllBlogPosts() {
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles", 0));
  }

  @Override
  public BlogPost getBlogPost(final String id) {
    // Only the first matching row is returned; no match gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE id = ?", 1);
    bindText(_statement, 1, id);
    final List<BlogPost> _rows = queryPosts(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  /**
   * Emits the posts newest first, and again whenever savedArticles changes.
   */
  @Override
  public Flow<List<BlogPost>> getBlogPostsFlow() {
    // This query is acquired once and reused for every re-run of the flow, so it is read through
    // readPosts, which does not release it; the release happens in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from savedArticles ORDER BY date DESC", 0);
    // false means the query is not wrapped in a transaction; the Callable runs again after each
    // change to savedArticles.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"savedArticles"}, new Callable<List<BlogPost>>() {
      @Override
      public List<BlogPost> call() throws Exception {
        return readPosts(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads column 0 of each row into an array sized by the row count; a NULL id stays null in its
  // slot.
  private String[] queryIds(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index] = _cursor.isNull(0) ? null : _cursor.getString(0);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the saved posts (not those pending deletion), newest save first, and again whenever
   * savedArticles changes, until the subscriber cancels.
   */
  @Override
  public Flowable<List<BlogPost>> getBlogPosts() {
    final String _sql = "SELECT * FROM savedArticles WHERE operation != -1 ORDER BY saved_time DESC";
    // LATEST keeps only the newest list when the subscriber falls behind.
    return Flowable.create(emitter -> {
      // Each invalidation re-runs the query with a fresh statement, which queryPosts releases, and
      // skips the query once the subscriber has cancelled.
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("savedArticles") {
        @Override
        public void onInvalidated(java.util.Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(queryPosts(RoomSQLiteQuery.acquire(_sql, 0)));
          }
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      // Cancelling unregisters the observer, so no queries run for a subscriber that has left.
      emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(_observer));
      emitter.onNext(queryPosts(RoomSQLiteQuery.acquire(_sql, 0)));
    }, BackpressureStrategy.LATEST);
  }

  @Override
  public List<BlogPost> getPendingDeletePosts() {
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE operation = -1", 0));
  }

  @Override
  public List<BlogPost> getPendingSavePosts() {
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE operation = 1", 0));
  }

  @Override
  public List<BlogPost> getAllNoncontentPosts() {
    // Posts whose full text is not stored yet.
    return queryPosts(RoomSQLiteQuery.acquire("SELECT * FROM savedArticles WHERE completeContent IS NULL", 0));
  }

  // Releases the query even when reading fails, so callers hand over a query they will not use
  // again.
  private List<BlogPost> queryPosts(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readPosts(_statement);
    } finally {
      _statement.release();
    }
  }

  // Column indexes are looked up by name once per cursor, and a missing column throws; seen is not
  // read into the post.
  private List<BlogPost> readPosts(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCompleteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "completeContent");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BlogPost> _result = new ArrayList<BlogPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BlogPost _item = new BlogPost();
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.saved_time = _cursor.isNull(_cursorIndexOfSavedTime) ? null : _cursor.getDouble(_cursorIndexOfSavedTime);
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.word_count = _cursor.getInt(_cursorIndexOfWordCount);
        _item.content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
        _item.saved = _cursor.getInt(_cursorIndexOfSaved) != 0;
        _item.ttid = _cursor.isNull(_cursorIndexOfTtid) ? null : _cursor.getString(_cursorIndexOfTtid);
        _item.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
        _item.completeContent = _cursor.isNull(_cursorIndexOfCompleteContent) ? null : _cursor.getString(_cursorIndexOfCompleteContent);
        _item.slug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
        // A NULL categoryName leaves blogTerm as the constructor made it; otherwise a single
        // category is rebuilt that carries only its name.
        if (!_cursor.isNull(_cursorIndexOfCategoryName)) {
          final BlogPost.Category _category = new BlogPost.Category();
          _category.name = _cursor.getString(_cursorIndexOfCategoryName);
          _item.blogTerm = new BlogPost.BlogTerm();
          _item.blogTerm.category = new BlogPost.Category[] {_category};
        }
        _item.operation = _cursor.getInt(_cursorIndexOfOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
