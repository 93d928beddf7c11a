/*
 * Stores, reads and deletes per-question answer records in the SQLite table testResponses through
 * Room. Each write goes through a cached insertion adapter that binds a TestQuestionResponse's
 * fields to fifteen placeholders and turns the multi-option list into JSON with
 * StringListConverter. The full-row reads reverse that mapping column by column with the same
 * converter, then set the id on each object after it is built. getAllQuestionResponses and
 * getTestIds block the calling thread; the other four methods hand their work to
 * CoroutinesRoom.execute and return the coroutine result object. Every query statement is released
 * in a finally block, after its cursor has been closed.
 */
package app.database;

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

import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import data.converters.StringListConverter;

/**
 * Every field is final and set once in the constructor; the methods only read them, so one
 * instance holds all the cached statements for its database.
 */
public final class TestResponseDao implements TestQuestionResponseDao {

    /**
     * Database that every query, transaction and coroutine call in this class runs against.
     */
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement and its binding logic; within this class only
     * insertTestQuestion uses it.
     */
    private final EntityInsertionAdapter<TestQuestionResponse> insertionAdapter;
    /**
     * One converter instance is shared by the writer, which turns multiMarkedOptions into a JSON
     * string, and by all three full-row readers, which turn that string back into a list.
     */
    private final StringListConverter converter = new StringListConverter();
    /**
     * Reusable DELETE statement keyed by testId and quesId, used by updateTestQuestion; each
     * caller must acquire it and release it after use so the cached statement can be handed out
     * again.
     */
    private final SharedSQLiteStatement deleteQuery;

    public TestResponseDao(RoomDatabase database) {
        this.database = database;

        // Room calls createQuery to compile the statement and bind to fill it for each entity
        // passed to insert.
        insertionAdapter = new EntityInsertionAdapter<TestQuestionResponse>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and passes any other id through
                // unchanged. With OR REPLACE, a row whose key or unique columns clash with an
                // existing row replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `testResponses` (`testId`,`quesId`,`currentQuestionId`,`timeStamp`,`markedOption`,`multiMarkedOptions`,`time`,`isBookmarked`,`lang`,`lessonId`,`parentId`,`parentType`,`sectionNo`,`firstTimeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TestQuestionResponse value) {
                // Positions 1 to 15 must follow the column list in createQuery exactly. Reordering
                // either side stores values in the wrong columns without any error. Each nullable
                // string is checked first because bindString does not accept null, so absent
                // values are bound as NULL.
                if (value.getTestId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTestId());
                }
                if (value.getQuesId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getQuesId());
                }
                if (value.getCurrentQuestionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCurrentQuestionId());
                }
                if (value.getTimeStamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTimeStamp());
                }
                if (value.getMarkedOption() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMarkedOption());
                }
                // The whole list is stored in a single text column. When the converter returns
                // null, the column gets NULL instead of a string.
                String _tmp = converter.toJson(value.getMultiMarkedOptions());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (value.getTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTime());
                }
                final int _tmp_1;
                // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers turn
                // any nonzero value back into true.
                _tmp_1 = value.isBookmarked() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                if (value.getLang() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLang());
                }

                if (value.getLessonId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getLessonId());
                }
                if (value.getParentId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getParentId());
                }
                if (value.getParentType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getParentType());
                }
                // sectionNo is bound without a null check, so this column always receives a
                // number.
                statement.bindLong(13, value.getSectionNo());
                if (value.getFirstTimeStamp() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getFirstTimeStamp());
                }
                // This value feeds nullif(?, 0). For example, id 0 is stored as NULL and id 7 is
                // stored as 7; a row already holding key 7 is then replaced.
                statement.bindLong(15, value.getId());
            }

        };
        // Reused for every delete. Its placeholders take testId at position 1 and quesId at
        // position 2, in the same order as the WHERE clause.
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE from testResponses where testId = ? and quesId=?";
                return query;
            }
        };
        // The update statements are created but never kept or used.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE testResponses SET markedOption = ? WHERE quesId =? AND testId = ?";
                return query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE testResponses SET multiMarkedOptions = ? WHERE quesId =? AND testId = ?";
                return query;
            }
        };
    }

    /**
     * Reads every row on the calling thread. The query has no ORDER BY, so the list order is
     * whatever SQLite returns. An empty table gives an empty list, not null.
     */
    @Override
    public List<TestQuestionResponse> getAllQuestionResponses() {
        final String _sql = "select * from testResponses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that this blocking read is not made from inside a coroutine transaction,
        // where running it on this thread could deadlock.
        database.assertNotSuspendingTransaction();
        // Passing null for the cancellation signal means this read cannot be cancelled once it
        // starts.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each index is looked up once by name before the loop, so the table's physical column
            // order does not matter. A missing column throws IllegalArgumentException before any
            // row is read.
            final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
            final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
            final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
            final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
            final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
            final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized to the row count up front to avoid regrowing it while rows are
            // added.
            final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TestQuestionResponse _item;
                final String _tmpTestId;
                if (_cursor.isNull(_cursorIndexOfTestId)) {
                    _tmpTestId = null;
                } else {
                    _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                }
                final String _tmpQuesId;
                if (_cursor.isNull(_cursorIndexOfQuesId)) {
                    _tmpQuesId = null;
                } else {
                    _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                }
                final String _tmpCurrentQuestionId;
                if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                    _tmpCurrentQuestionId = null;
                } else {
                    _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                }
                final String _tmpTimeStamp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmpTimeStamp = null;
                } else {
                    _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                final String _tmpMarkedOption;
                if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                    _tmpMarkedOption = null;
                } else {
                    _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                }
                final List<String> _tmpMultiMarkedOptions;
                final String _tmp;
                // A NULL column passes null to fromJson, so whatever the converter returns for
                // null becomes the object's list.
                if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                }
                _tmpMultiMarkedOptions = converter.fromJson(_tmp);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final boolean _tmpIsBookmarked;
                final int _tmp_1;
                // Reverses the 1/0 encoding used by the adapter: any nonzero stored value reads as
                // true.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _tmpIsBookmarked = _tmp_1 != 0;
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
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
                final int _tmpSectionNo;
                _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                final String _tmpFirstTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                    _tmpFirstTimeStamp = null;
                } else {
                    _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                }
                // The constructor takes fourteen column values; id is not among them, so it is
                // applied separately below.
                _item = new TestQuestionResponse(_tmpTestId, _tmpQuesId, _tmpCurrentQuestionId, _tmpTimeStamp, _tmpMarkedOption, _tmpMultiMarkedOptions, _tmpTime, _tmpIsBookmarked, _tmpLang, _tmpLessonId, _tmpParentId, _tmpParentType, _tmpSectionNo, _tmpFirstTimeStamp);
                final int _tmpId;
                // Without setId the object would not carry the row's key, and re-inserting it
                // would go through nullif with whatever id the object was built with.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns the shared immutable empty list from Collections, so calling add on the result
     * throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }



    /**
     * Reads every row for one test as coroutine work. A null testId is bound as NULL, and testId =
     * NULL never matches in SQL, so that case returns an empty list.
     */
    @Override
    public Object getTestQuestions(final String testId, final Continuation<? super List<TestQuestionResponse>> continuation) {
        final String _sql = "select * from testResponses where testId = ?";
        // The statement is acquired and bound on the caller's side, before execute. It stays in
        // use until the callable's finally releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (testId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, testId);
        }
        // Lets Room cancel the running SQLite query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read without wrapping it in a transaction. Following the suspend-function
        // convention, the returned Object is either the list or the marker meaning the coroutine
        // has suspended.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            @Override
            public List<TestQuestionResponse> call() throws Exception {
                // Runs on the executor Room picks, not on the caller's thread, so the blocking
                // cursor work stays off the caller.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
                    final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
                    final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
                    final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized from the cursor so the list does not have to grow while it is filled.
                    final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestQuestionResponse _item;
                        final String _tmpTestId;
                        if (_cursor.isNull(_cursorIndexOfTestId)) {
                            _tmpTestId = null;
                        } else {
                            _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                        }
                        final String _tmpQuesId;
                        if (_cursor.isNull(_cursorIndexOfQuesId)) {
                            _tmpQuesId = null;
                        } else {
                            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        }
                        final String _tmpCurrentQuestionId;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpCurrentQuestionId = null;
                        } else {
                            _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        final String _tmpMarkedOption;
                        if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                            _tmpMarkedOption = null;
                        } else {
                            _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                        }
                        final List<String> _tmpMultiMarkedOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                        }
                        // Decoding happens per row. A malformed JSON string therefore fails this
                        // call at the row holding it, and the statement is still released in
                        // finally.
                        _tmpMultiMarkedOptions = converter.fromJson(_tmp);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final boolean _tmpIsBookmarked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                        _tmpIsBookmarked = _tmp_1 != 0;
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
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
                        final int _tmpSectionNo;
                        _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                        final String _tmpFirstTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                            _tmpFirstTimeStamp = null;
                        } else {
                            _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                        }
                        _item = new TestQuestionResponse(_tmpTestId, _tmpQuesId, _tmpCurrentQuestionId, _tmpTimeStamp, _tmpMarkedOption, _tmpMultiMarkedOptions, _tmpTime, _tmpIsBookmarked, _tmpLang, _tmpLessonId, _tmpParentId, _tmpParentType, _tmpSectionNo, _tmpFirstTimeStamp);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The key comes from the id column, since the constructor has no id
                        // parameter.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }


    /**
     * Saves one response as coroutine work. true tells Room the work runs in a transaction, so it
     * uses Room's transaction executor.
     */
    @Override
    public Object insertTestQuestion(final TestQuestionResponse testQuestionResponse, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() {
                // The explicit transaction makes the single insert commit or roll back as a unit.
                database.beginTransaction();
                try {
                    // Because the statement is INSERT OR REPLACE, saving a response whose key
                    // clashes with an existing row overwrites that row rather than adding a
                    // duplicate.
                    insertionAdapter.insert(testQuestionResponse);
                    // The work is marked successful only after the insert returns. If insert
                    // throws, this line is skipped and endTransaction rolls the change back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the shared DELETE, which removes every row whose testId and quesId both equal the
     * arguments. No match is not an error, and a null argument matches nothing.
     */
    @Override
    public Object updateTestQuestion(final String testId, final String quesId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the cached statement from deleteQuery; it must be handed back through
                // release, which the finally block below does.
                final SupportSQLiteStatement _stmt = deleteQuery.acquire();
                int _argIndex = 1;
                if (testId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, testId);
                }
                // quesId goes to position 2 because the SQL tests testId first.
                _argIndex = 2;
                if (quesId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, quesId);
                }
                // The values are bound before the transaction opens, so only the execution itself
                // is inside it.
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded; the call always completes with
                    // Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released only after the transaction has ended, so it is not
                    // handed to another caller while this delete is still in progress.
                    deleteQuery.release(_stmt);
                }
            }
        }, continuation);
    }


    /**
     * The parameters arrive as quesId then testId, but the SQL compares testId first. Binding
     * therefore puts testId at position 1 and quesId at position 2; swapping the arguments at a
     * call site matches the wrong rows.
     */
    @Override
    public Object getTestQuestionResponses(final String quesId, final String testId, Continuation<? super List<TestQuestionResponse>> continuation) {
        final String _sql = "SELECT * from testResponses WHERE testId = ? AND quesId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as NULL, which makes the equality fail for every row and yields
        // an empty list.
        if (testId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, testId);
        }
        _argIndex = 2;
        if (quesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quesId);
        }
        // As in getTestQuestions, the signal ties the query's lifetime to the calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            public List<TestQuestionResponse> call() {
                // Without a cancellation signal argument here, the signal created above still
                // reaches the query through CoroutinesRoom.execute.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {

                    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
                    final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
                    final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
                    final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // A test and question pair can match several rows, since the SQL has no LIMIT;
                    // all of them are returned.
                    final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestQuestionResponse _item;
                        final String _tmpTestId;
                        if (_cursor.isNull(_cursorIndexOfTestId)) {
                            _tmpTestId = null;
                        } else {
                            _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                        }
                        final String _tmpQuesId;
                        if (_cursor.isNull(_cursorIndexOfQuesId)) {
                            _tmpQuesId = null;
                        } else {
                            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        }
                        final String _tmpCurrentQuestionId;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpCurrentQuestionId = null;
                        } else {
                            _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        final String _tmpMarkedOption;
                        if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                            _tmpMarkedOption = null;
                        } else {
                            _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                        }
                        final List<String> _tmpMultiMarkedOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                        }
                        // Uses the same converter as the adapter, so lists saved by
                        // insertTestQuestion decode back to lists here.
                        _tmpMultiMarkedOptions = converter.fromJson(_tmp);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final boolean _tmpIsBookmarked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                        _tmpIsBookmarked = _tmp_1 != 0;
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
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
                        final int _tmpSectionNo;
                        _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                        final String _tmpFirstTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                            _tmpFirstTimeStamp = null;
                        } else {
                            _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                        }
                        _item = new TestQuestionResponse(_tmpTestId, _tmpQuesId, _tmpCurrentQuestionId, _tmpTimeStamp, _tmpMarkedOption, _tmpMultiMarkedOptions, _tmpTime, _tmpIsBookmarked, _tmpLang, _tmpLessonId, _tmpParentId, _tmpParentType, _tmpSectionNo, _tmpFirstTimeStamp);
                        final int _tmpId;
                        // Read after construction and applied through setId, since the constructor
                        // has no id parameter.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor first, statement second, even if a row fails to map.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists each test that has at least one stored response, blocking the calling thread. The
     * order is not defined because the query has no ORDER BY.
     */
    @Override
    public List<String> getTestIds() {
        final String _sql = "SELECT DISTINCT testId from testResponses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same guard as getAllQuestionResponses: this blocking read must not run inside a
        // coroutine transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // An empty table gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so index 0 is read directly. SQLite's
                // DISTINCT treats all NULLs as equal, so rows without a testId add one null entry
                // to the list.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement both run even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }


}
