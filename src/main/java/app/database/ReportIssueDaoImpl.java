/*
 * Writes and reads daily question rows, each holding an English and a Hindi answer set side by
 * side. Inserts and both updates are blocking calls. Each binds its arguments to a statement built
 * once in the constructor and runs it inside a transaction. The one read returns LiveData that
 * reruns its query whenever the QuestionData table changes. The static helpers bindText and
 * bindAnswer turn null values into SQL NULLs and lay an answer's four fields into four consecutive
 * placeholders.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.database.QuestionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.firebase3.QuestionAnswer;

/**
 * Room access for the QuestionData table: each day's questions with an English (en_) and a
 * Hindi (hn_) copy in one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportIssueDaoImpl implements QuestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionData> __insertionAdapterOfQuestionData;

  // One shared update statement per updateQuestion overload; each is acquired and released around
  // a single run.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuestion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuestion_1;

  public ReportIssueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionData = new EntityInsertionAdapter<QuestionData>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: ?1 id and ?2 serving day, then ?3 to ?6 for English and ?7 to ?10 for
        // Hindi, each set in the order correct option, value, options, solution.
        return "INSERT OR REPLACE INTO `QuestionData` (`_id`,`servesOn`,`en_correct_option`,`en_value`,`en_options`,`en_solution`,`hn_correct_option`,`hn_value`,`hn_options`,`hn_solution`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuestionData entity) {
        bindText(statement, 1, entity.get_id());
        bindText(statement, 2, entity.getServesOn());
        bindAnswer(statement, 3, entity.getEn());
        // The Hindi block starts at 7 because the English block fills 3 through 6.
        bindAnswer(statement, 7, entity.getHn());
      }
    };
    this.__preparedStmtOfUpdateQuestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE questions SET questionImage = ?, optionOneImage = ?, optionTwoImage = ?, optionThreeImage = ?, optionFourImage = ? WHERE questionId = ?";
      }
    };
    // Fills in a missing language copy. The four columns of a side are overwritten only when that
    // side's value is the empty string and the other side's value differs from the new value ?3.
    this.__preparedStmtOfUpdateQuestion_1 = new SharedSQLiteStatement(__db) {
      // Every CASE sees the row as it was before the update, so setting en_value does not change
      // the hn tests. Example: with en_value 'A', hn_value '' and ?3 'B', only the hn columns are
      // filled; with ?3 'A', nothing changes. A NULL stored value or NULL ?3 makes the test
      // unknown and keeps the old columns.
      @Override
      public String createQuery() {
        // ?1 id, ?2 co, ?3 value, ?4 options, ?5 sol
        return "UPDATE QuestionData SET "
            + "en_correct_option = CASE WHEN en_value = '' AND hn_value <> ?3 THEN ?2 ELSE en_correct_option END, "
            + "en_value = CASE WHEN en_value = '' AND hn_value <> ?3 THEN ?3 ELSE en_value END, "
            + "en_options = CASE WHEN en_value = '' AND hn_value <> ?3 THEN ?4 ELSE en_options END, "
            + "en_solution = CASE WHEN en_value = '' AND hn_value <> ?3 THEN ?5 ELSE en_solution END, "
            + "hn_correct_option = CASE WHEN hn_value = '' AND en_value <> ?3 THEN ?2 ELSE hn_correct_option END, "
            + "hn_value = CASE WHEN hn_value = '' AND en_value <> ?3 THEN ?3 ELSE hn_value END, "
            + "hn_options = CASE WHEN hn_value = '' AND en_value <> ?3 THEN ?4 ELSE hn_options END, "
            + "hn_solution = CASE WHEN hn_value = '' AND en_value <> ?3 THEN ?5 ELSE hn_solution END "
            + "WHERE _id = ?1";
      }
    };
  }

  // Takes SupportSQLiteProgram so that the same helper binds both the shared statements and the
  // pooled read query.
  private static void bindText(androidx.sqlite.db.SupportSQLiteProgram statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Binds placeholders first through first + 3 in the order correct option, value, options,
  // solution.
  private static void bindAnswer(SupportSQLiteStatement statement, int first, QuestionAnswer answer) {
    // A null answer binds NULL into all four of its slots; with first = 7 those are 7, 8, 9 and
    // 10.
    if (answer == null) {
      for (int i = 0; i < 4; i++) {
        statement.bindNull(first + i);
      }
      return;
    }
    bindText(statement, first, answer.getCo());
    bindText(statement, first + 1, answer.getValue());
    bindText(statement, first + 2, answer.getOptions());
    bindText(statement, first + 3, answer.getSol());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertQuestions(final List<QuestionData> questionData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if one row throws, none of the rows are
      // kept.
      __insertionAdapterOfQuestionData.insert(questionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuestion(final String questionId, final String questionImage,
      final String optionOneImage, final String optionTwoImage, final String optionThreeImage,
      final String optionFourImage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuestion.acquire();
    bindText(_stmt, 1, questionImage);
    bindText(_stmt, 2, optionOneImage);
    bindText(_stmt, 3, optionTwoImage);
    bindText(_stmt, 4, optionThreeImage);
    bindText(_stmt, 5, optionFourImage);
    // The id goes last, at ?6, because its placeholder follows the five image columns in the SQL.
    bindText(_stmt, 6, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuestion.release(_stmt);
    }
  }

  /**
   * The questions served on one day; the LiveData runs again whenever QuestionData changes.
   */
  @Override
  public LiveData<List<QuestionData>> getQuestions(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QuestionData WHERE servesOn = ?", 1);
    bindText(_statement, 1, id);
    // false: the query runs outside a transaction. Observers get a freshly read list each time
    // Room reports the QuestionData table as changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"QuestionData"}, false, new Callable<List<QuestionData>>() {
      @Override
      public List<QuestionData> call() throws Exception {
        // The cursor is opened and closed on every rerun, while the bound query is kept for the
        // next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
          final int _cursorIndexOfEnCo = CursorUtil.getColumnIndexOrThrow(_cursor, "en_correct_option");
          final int _cursorIndexOfEnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "en_value");
          final int _cursorIndexOfEnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "en_options");
          final int _cursorIndexOfEnSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "en_solution");
          final int _cursorIndexOfHnCo = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_correct_option");
          final int _cursorIndexOfHnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_value");
          final int _cursorIndexOfHnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_options");
          final int _cursorIndexOfHnSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_solution");
          final List<QuestionData> _result = new ArrayList<QuestionData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read with getString and no NULL checks; an Android cursor returns null
            // for a NULL column.
            final QuestionAnswer _tmpEn = new QuestionAnswer(_cursor.getString(_cursorIndexOfEnCo), _cursor.getString(_cursorIndexOfEnValue), _cursor.getString(_cursorIndexOfEnOptions), _cursor.getString(_cursorIndexOfEnSolution));
            final QuestionAnswer _tmpHn = new QuestionAnswer(_cursor.getString(_cursorIndexOfHnCo), _cursor.getString(_cursorIndexOfHnValue), _cursor.getString(_cursorIndexOfHnOptions), _cursor.getString(_cursorIndexOfHnSolution));
            // The constructor takes id, English, Hindi and then serving day, which differs from
            // the column order.
            _result.add(new QuestionData(_cursor.getString(_cursorIndexOfId), _tmpEn, _tmpHn, _cursor.getString(_cursorIndexOfServesOn)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query must live as long as the LiveData may rerun it, so it is released only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void updateQuestion(final String id, final String co, final String value,
      final String options, final String sol) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuestion_1.acquire();
    // The binds follow the numbered placeholders ?1 to ?5, so the id is bound first here.
    bindText(_stmt, 1, id);
    bindText(_stmt, 2, co);
    bindText(_stmt, 3, value);
    bindText(_stmt, 4, options);
    bindText(_stmt, 5, sol);
    __db.beginTransaction();
    try {
      // When no _id matches, no row changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuestion_1.release(_stmt);
    }
  }
}
