/*
 * Backs the live poll DAO with Room: module questions live in prinoVexQuestion, with their
 * LiveQuestionInfo list stored as JSON text, and submitted answers in prinoVexSubmittedAnswers,
 * with multi-option answers stored through StringListConverter. Every method is a suspend function
 * in compiled form, taking a Continuation and handing a Callable to CoroutinesRoom.execute, which
 * suspends the caller while it runs. Writes pass true to run in a transaction and also wrap their
 * own begin and end; reads pass false and a cancellation signal. Question inserts and updates
 * share bindQuestion so parameters 1 to 5 line up in both statements.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion;
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions;
import com.dornerio.tbapp.models.stateHandling.course.response.LiveQuestionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.PrinoVexDao;
import data.converters.GsonSerializationHelper;
import data.converters.StringListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the live poll tables: prinoVexQuestion (a module's questions) and
 * prinoVexSubmittedAnswers (answers waiting to be sent).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LivePollDaoImpl implements PrinoVexDao {
  private final RoomDatabase __db;

  // Converts a question's LiveQuestionInfo list to and from the JSON text in questionList.
  private final GsonSerializationHelper converter = new GsonSerializationHelper();

  // Converts multiMarkedOptions to and from JSON text in both directions.
  private final StringListConverter stringListConverter = new StringListConverter();

  private final EntityInsertionAdapter<PrinoVexQuestion> __insertionAdapterOfPrinoVexQuestion;

  private final EntityInsertionAdapter<SubmittedPrinoVexQuestions> __insertionAdapterOfSubmittedPrinoVexQuestions;

  private final EntityDeletionOrUpdateAdapter<PrinoVexQuestion> __updateAdapterOfPrinoVexQuestion;

  private final SharedSQLiteStatement __preparedStmtOfClearAllPolls;

  public LivePollDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinoVexQuestion = new EntityInsertionAdapter<PrinoVexQuestion>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a question row that clashes with a stored key replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `prinoVexQuestion` (`moduleId`,`questionList`,`classId`,`parentType`,`lessonId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PrinoVexQuestion entity) {
        bindQuestion(statement, entity);
      }
    };
    this.__insertionAdapterOfSubmittedPrinoVexQuestions = new EntityInsertionAdapter<SubmittedPrinoVexQuestions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `prinoVexSubmittedAnswers` (`moduleId`,`class_id`,`quid`,`markedOption`,`time`,`multiMarkedOptions`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubmittedPrinoVexQuestions entity) {
        if (entity.getModuleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getModuleId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClassId());
        }
        if (entity.getQuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuid());
        }
        if (entity.getMarkedOption() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMarkedOption());
        }
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTime());
        }
        // toJson is called even for a null list, so the converter decides; a null result is stored
        // as NULL.
        final String _tmp = stringListConverter.toJson(entity.getMultiMarkedOptions());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.__updateAdapterOfPrinoVexQuestion = new EntityDeletionOrUpdateAdapter<PrinoVexQuestion>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 is bound to the same moduleId as parameter 1, so the row is found by its key
        // and keeps it; a null moduleId binds NULL, which matches no row.
        return "UPDATE OR REPLACE `prinoVexQuestion` SET `moduleId` = ?,`questionList` = ?,`classId` = ?,`parentType` = ?,`lessonId` = ? WHERE `moduleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PrinoVexQuestion entity) {
        bindQuestion(statement, entity);
        if (entity.getModuleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getModuleId());
        }
      }
    };
    this.__preparedStmtOfClearAllPolls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only the submitted answers; prinoVexQuestion rows stay in place.
        return "DELETE FROM prinoVexSubmittedAnswers";
      }
    };
  }

  // Binds parameters 1 to 5 in the column order shared by the insert and the update; a null
  // questionList is stored as NULL without reaching the converter.
  private void bindQuestion(SupportSQLiteStatement statement, PrinoVexQuestion entity) {
    if (entity.getModuleId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getModuleId());
    }
    if (entity.getQuestionList() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, converter.toJsonLiveQuestions(entity.getQuestionList()));
    }
    if (entity.getClassId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getClassId());
    }
    if (entity.getParentType() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getParentType());
    }
    if (entity.getLessonId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLessonId());
    }
  }

  // Reports no Room type converters; the JSON columns are converted by hand through the converter
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertPollQuestion(final PrinoVexQuestion poll, final Continuation<? super Unit> arg1) {
    // true asks Room to run the Callable as a transaction; the explicit begin and end inside roll
    // the insert back if it throws before setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrinoVexQuestion.insert(poll);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSubmittedPoll(final SubmittedPrinoVexQuestions submittedPoll,
      final Continuation<? super Unit> arg1) {
    // Same pattern as insertPollQuestion, for one submitted answer.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubmittedPrinoVexQuestions.insert(submittedPoll);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updatePollQuestion(final PrinoVexQuestion prinoVexQuestion,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPrinoVexQuestion.handle(prinoVexQuestion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearAllPolls(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the Callable and released in finally, even when
        // the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPolls.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllPolls.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getPollQuestion(final String id, final Continuation<? super PrinoVexQuestion> arg1) {
    final String _sql = "SELECT * FROM prinoVexQuestion WHERE moduleId=?";
    // The query is bound here, before execute, and released inside the Callable, so each call uses
    // and frees its own statement once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PrinoVexQuestion>() {
      @Override
      public PrinoVexQuestion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final PrinoVexQuestion _result;
          // Only the first row is read; no match gives null to the caller.
          if (_cursor.moveToFirst()) {
            final String _tmpModuleId = _cursor.isNull(_cursorIndexOfModuleId) ? null : _cursor.getString(_cursorIndexOfModuleId);
            // A NULL questionList stays null rather than becoming an empty list.
            final List<LiveQuestionInfo> _tmpQuestionList = _cursor.isNull(_cursorIndexOfQuestionList) ? null : converter.fromJsonLiveQuestions(_cursor.getString(_cursorIndexOfQuestionList));
            final String _tmpClassId = _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId);
            final String _tmpParentType = _cursor.isNull(_cursorIndexOfParentType) ? null : _cursor.getString(_cursorIndexOfParentType);
            final String _tmpLessonId = _cursor.isNull(_cursorIndexOfLessonId) ? null : _cursor.getString(_cursorIndexOfLessonId);
            _result = new PrinoVexQuestion(_tmpModuleId, _tmpQuestionList, _tmpClassId, _tmpParentType, _tmpLessonId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getSubmittedPolls(final String pollId,
      final Continuation<? super List<SubmittedPrinoVexQuestions>> arg1) {
    // pollId is matched against class_id: two answers saved with class_id c1 are both returned for
    // pollId c1.
    final String _sql = "SELECT * FROM prinoVexSubmittedAnswers WHERE class_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (pollId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pollId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubmittedPrinoVexQuestions>>() {
      @Override
      public List<SubmittedPrinoVexQuestions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfQuid = CursorUtil.getColumnIndexOrThrow(_cursor, "quid");
          final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
          final List<SubmittedPrinoVexQuestions> _result = new ArrayList<SubmittedPrinoVexQuestions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleId = _cursor.isNull(_cursorIndexOfModuleId) ? null : _cursor.getString(_cursorIndexOfModuleId);
            final String _tmpClassId = _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId);
            final String _tmpQuid = _cursor.isNull(_cursorIndexOfQuid) ? null : _cursor.getString(_cursorIndexOfQuid);
            final String _tmpMarkedOption = _cursor.isNull(_cursorIndexOfMarkedOption) ? null : _cursor.getString(_cursorIndexOfMarkedOption);
            // time is nullable; a NULL column reads back as null, not 0.
            final Long _tmpTime = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime);
            // fromJson receives null for a NULL column, so the value it gives then is up to the
            // converter.
            final List<String> _tmpMultiMarkedOptions = stringListConverter.fromJson(_cursor.isNull(_cursorIndexOfMultiMarkedOptions) ? null : _cursor.getString(_cursorIndexOfMultiMarkedOptions));
            // The constructor order is quid, moduleId, classId, markedOption, time,
            // multiMarkedOptions, unlike the column order, where quid is third.
            _result.add(new SubmittedPrinoVexQuestions(_tmpQuid, _tmpModuleId, _tmpClassId, _tmpMarkedOption, _tmpTime, _tmpMultiMarkedOptions));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }
}
