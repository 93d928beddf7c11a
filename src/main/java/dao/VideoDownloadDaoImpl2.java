/*
 * Persists download records in videoDownloadTable through Room's SQLite layer and answers count
 * and single-column lookups on them. Whole records go in through an INSERT OR REPLACE adapter.
 * Three reusable compiled UPDATEs change selected columns by videoId, and a DELETE compiled on
 * each call removes a row. Reads go through two helpers: readConfigs maps every column of each row
 * into a VideoDownloadConfig, decoding the JSON columns with the shared GsonSerializationHelper,
 * and readInt returns the first column of the first row or 0. Blocking methods run on the caller's
 * thread, while the two Continuation methods pass the same helpers to CoroutinesRoom.execute.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.database.configs.VideoDownloadConfig;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.VideoDownloadDao;
import data.converters.GsonSerializationHelper;

/**
 * Room access for the videoDownloadTable: one row per downloaded video, keyed by videoId. The
 * download state is isDownloaded, the percent downloaded (the download flag) is downloadProgress,
 * the last play time is updatedTs and the watch position is watchProgress; the module's view type
 * and the licence response are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDownloadDaoImpl2 implements VideoDownloadDao {
  private final RoomDatabase __db;

  // Shared by bind, updateViewType and readConfigs, so the JSON written for the view type and the
  // licence has the same form that is read back.
  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  private final EntityInsertionAdapter<VideoDownloadConfig> __insertionAdapterOfVideoDownloadConfig;

  // Each of the three compiled UPDATEs is reused across calls and is released in finally after
  // every use, so a throwing update still returns it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoDownloadFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateViewType;

  public VideoDownloadDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDownloadConfig = new EntityInsertionAdapter<VideoDownloadConfig>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in column order; bind fills them 1 to 13, so adding a column means
        // changing this SQL, bind and readConfigs together.
        return "INSERT OR REPLACE INTO `videoDownloadTable` (`videoId`,`manifestUrl`,`licenseUrl`,`assetKeyId`,`isDownloaded`,`moduleItemViewType`,`downloadProgress`,`courseId`,`sectionId`,`courseName`,`updatedTs`,`videoLicenseResponse`,`watchProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoDownloadConfig entity) {
        bindText(statement, 1, entity.getVideoId());
        bindText(statement, 2, entity.getManifestUrl());
        bindText(statement, 3, entity.getLicenseUrl());
        bindText(statement, 4, entity.getAssetKeyId());
        // isDownloaded is an int on the entity and is stored as given, not narrowed to 0 or 1.
        statement.bindLong(5, entity.isDownloaded());
        // A null view type or licence is stored as NULL, and readConfigs turns NULL back into null
        // without calling the converter.
        if (entity.getModuleItemViewType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, converter.toJsonItemViewTypes(entity.getModuleItemViewType()));
        }
        statement.bindLong(7, entity.getDownloadProgress());
        bindText(statement, 8, entity.getCourseId());
        bindText(statement, 9, entity.getSectionId());
        bindText(statement, 10, entity.getCourseName());
        statement.bindLong(11, entity.getUpdatedTs());
        if (entity.getVideoLicenseResponse() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, converter.toJsonVideoLicense(entity.getVideoLicenseResponse()));
        }
        statement.bindLong(13, entity.getWatchProgress());
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE videoDownloadTable SET downloadProgress = ? WHERE videoId = ?";
      }
    };
    this.__preparedStmtOfUpdateVideoDownloadFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE videoDownloadTable SET isDownloaded = ?, downloadProgress = ?, updatedTs = ? WHERE videoId = ?";
      }
    };
    this.__preparedStmtOfUpdateViewType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE videoDownloadTable SET moduleItemViewType = ? WHERE videoId = ?";
      }
    };
  }

  // Binds NULL for a null string and the text otherwise. It takes a SupportSQLiteProgram so it
  // serves both compiled statements and RoomSQLiteQuery.
  private static void bindText(androidx.sqlite.db.SupportSQLiteProgram statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // The list is empty because no Room type converter classes are declared; the JSON conversions
  // call the converter field directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDownloadConfig(final VideoDownloadConfig config) {
    // Fails fast if the current thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoDownloadConfig.insert(config);
      // Without this mark, endTransaction rolls the insert back, so a failed insert leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadStatus(final String videoItemId, final int status) {
    __db.assertNotSuspendingTransaction();
    // Only downloadProgress changes. A videoId with no row updates nothing, and because the row
    // count is discarded the caller is not told.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    _stmt.bindLong(1, status);
    bindText(_stmt, 2, videoItemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  // Returns the number of rows changed, 0 when no row has this videoId. downloadIdentifier goes
  // into isDownloaded, status into downloadProgress and time into updatedTs, all in one statement.
  @Override
  public int updateVideoDownloadFlag(final String videoItemId, final int downloadIdentifier,
      final int status, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoDownloadFlag.acquire();
    _stmt.bindLong(1, downloadIdentifier);
    _stmt.bindLong(2, status);
    _stmt.bindLong(3, time);
    bindText(_stmt, 4, videoItemId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoDownloadFlag.release(_stmt);
    }
  }

  @Override
  public void updateViewType(final String videoItemId, final ModuleItemViewType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewType.acquire();
    // A null type clears the column to NULL rather than storing JSON.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, converter.toJsonItemViewTypes(type));
    }
    bindText(_stmt, 2, videoItemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateViewType.release(_stmt);
    }
  }

  @Override
  public VideoDownloadConfig getDownloadConfig(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from videoDownloadTable where videoId = ?", 1);
    bindText(_statement, 1, id);
    __db.assertNotSuspendingTransaction();
    // readConfigs releases the query statement, so it is not touched after this call.
    final List<VideoDownloadConfig> _rows = readConfigs(_statement);
    // No row gives null, although the DAO declares a non-null result.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public VideoDownloadConfig getVideoDownloadConfig(final String id) {
    // Runs the same query as getDownloadConfig and gives the same result.
    return getDownloadConfig(id);
  }

  /**
   * The downloaded videos of one course (the expiry check asks by course id).
   */
  @Override
  public List<VideoDownloadConfig> getDownloadConfigList(final String id) {
    // Matches on courseId, returning every stored video of that course in table order; a null id
    // binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from videoDownloadTable where courseId = ?", 1);
    bindText(_statement, 1, id);
    __db.assertNotSuspendingTransaction();
    return readConfigs(_statement);
  }

  @Override
  public List<VideoDownloadConfig> getAllDownloadConfigs() {
    // Returns every row with no filter or ordering.
    __db.assertNotSuspendingTransaction();
    return readConfigs(RoomSQLiteQuery.acquire("SELECT * FROM videoDownloadTable", 0));
  }

  @Override
  public Object getDownloadConfigsByCourse(final String courseId,
      final kotlin.coroutines.Continuation<? super List<VideoDownloadConfig>> arg1) {
    // Returns only the two latest rows by updatedTs for the course: for rows with times 5, 9 and
    // 7, it returns 9 and then 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM videoDownloadTable where courseId = ? ORDER BY updatedTs DESC LIMIT 2", 1);
    bindText(_statement, 1, courseId);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false. Room runs the Callable for the coroutine and resumes arg1 with the
    // list; readConfigs releases the statement when the Callable ends.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoDownloadConfig>>() {
      @Override
      public List<VideoDownloadConfig> call() throws Exception {
        return readConfigs(_statement);
      }
    }, arg1);
  }

  @Override
  public int getDownloadFlag(final String id) {
    // Reads downloadProgress, the same column and query as getDownloadStatus; gives 0 when the
    // video has no row or the value is NULL.
    return readInt("SELECT downloadProgress from videoDownloadTable where videoId = ?", id);
  }

  @Override
  public int getDownloadStatus(final String id) {
    return readInt("SELECT downloadProgress from videoDownloadTable where videoId = ?", id);
  }

  @Override
  public void deleteDownload(final String id) {
    // Compiled fresh on each call and run without an explicit transaction, unlike the other
    // writes. Errors from close are swallowed, so an error from executeUpdateDelete is not
    // replaced by one from close.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM videoDownloadTable WHERE videoId = ?");
    try {
      bindText(_stmt, 1, id);
      _stmt.executeUpdateDelete();
    } finally {
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public int getVideoProgress(final String id) {
    // Gives the watch position from watchProgress, or 0 when the video has no row.
    return readInt("SELECT watchProgress from videoDownloadTable where videoId = ?", id);
  }

  @Override
  public int getTotalDownloads() {
    // COUNT(*) over the whole table, the same figure that getActiveDownloadCount and
    // getDownloadCount return.
    return readInt("SELECT COUNT(*) FROM videoDownloadTable", null);
  }

  @Override
  public int getActiveDownloadCount() {
    return readInt("SELECT COUNT(*) FROM videoDownloadTable", null);
  }

  @Override
  public Object getDownloadCount(final kotlin.coroutines.Continuation<? super Integer> arg0) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the same COUNT query as getTotalDownloads through Room's coroutine path, resuming arg0
    // with the boxed count.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return readInt("SELECT COUNT(*) FROM videoDownloadTable", null);
      }
    }, arg0);
  }

  /**
   * The first column of the first row, 0 when there is none; id, when given, is the one argument.
   */
  private int readInt(final String _sql, final String id) {
    // With a null id the query gets no bind slots, which suits the COUNT queries since they have
    // no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, id == null ? 0 : 1);
    if (id != null) {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false on an empty result, and a NULL value also yields 0; COUNT(*) always
      // returns exactly one row.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Callers acquire and bind the statement, and this method releases it together with the cursor,
  // so a statement must not be reused after being passed in.
  private List<VideoDownloadConfig> readConfigs(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once before the loop; a missing column throws
      // IllegalArgumentException rather than letting the loop read the wrong field.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
      final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
      final List<VideoDownloadConfig> _result = new ArrayList<VideoDownloadConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the table's column order; the two JSON columns are decoded
        // only when they are not NULL.
        _result.add(new VideoDownloadConfig(
            _cursor.getString(_cursorIndexOfVideoId),
            _cursor.getString(_cursorIndexOfManifestUrl),
            _cursor.getString(_cursorIndexOfLicenseUrl),
            _cursor.getString(_cursorIndexOfAssetKeyId),
            _cursor.getInt(_cursorIndexOfIsDownloaded),
            _cursor.isNull(_cursorIndexOfModuleItemViewType) ? null : converter.fromJsonItemViewTypes(_cursor.getString(_cursorIndexOfModuleItemViewType)),
            _cursor.getInt(_cursorIndexOfDownloadProgress),
            _cursor.getString(_cursorIndexOfCourseId),
            _cursor.getString(_cursorIndexOfSectionId),
            _cursor.getString(_cursorIndexOfCourseName),
            _cursor.getLong(_cursorIndexOfUpdatedTs),
            _cursor.isNull(_cursorIndexOfVideoLicenseResponse) ? null : converter.fromJsonVideoLicense(_cursor.getString(_cursorIndexOfVideoLicenseResponse)),
            _cursor.getLong(_cursorIndexOfWatchProgress)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a row fails
      // to decode.
      _cursor.close();
      _statement.release();
    }
  }
}
