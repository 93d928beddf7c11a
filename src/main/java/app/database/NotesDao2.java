/*
 * Stores and reads module notes through suspend-style methods. Each public method hands a Callable
 * to CoroutinesRoom.execute together with the caller's Continuation, so the work runs off the
 * caller's thread and its result resumes the coroutine. Writes go through the insertion adapter or
 * the shared update statement. Both are built once in the constructor and reused across calls. The
 * converter field turns the note list into JSON on write and back on read, and both reads share
 * one cursor-mapping routine.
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

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note;
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import data.converters.NoteListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the moduleNotes table: one row of notes per module, with the flag that marks
 * notes edited offline and not yet sent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao2 implements NotesDao {
  private final RoomDatabase __db;

  // One converter instance serves both directions: binding during insert and mapping the cursor on
  // read.
  private final NoteListConverter converter = new NoteListConverter();

  private final EntityInsertionAdapter<Notes> __insertionAdapterOfNotes;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoteState;

  public NotesDao2(RoomDatabase __db) {
    this.__db = __db;
    // Built once, so the compiled insert statement is reused for every insert.
    this.__insertionAdapterOfNotes = new EntityInsertionAdapter<Notes>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key and writes the new one,
        // so saving the same notes twice does not fail.
        return "INSERT OR REPLACE INTO `moduleNotes` (`moduleId`,`notes`,`updatedOn`,`offlineUpdated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notes entity) {
        if (entity.getModuleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getModuleId());
        }
        // A null from the converter is stored as SQL NULL, which the read path turns back into an
        // empty list.
        final String _tmp = converter.toJson(entity.getNotes());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getUpdatedOn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUpdatedOn());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as true for
        // any non-zero value.
        statement.bindLong(4, entity.getOfflineUpdated() ? 1 : 0);
      }
    };
    // acquire() hands out the cached statement while no other call holds it, so each use must be
    // paired with release().
    this.__preparedStmtOfUpdateNoteState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE moduleNotes SET offlineUpdated = ? WHERE moduleId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertNote(final Notes note, final Continuation<? super Unit> arg1) {
    // true runs the callable inside a transaction. The explicit begin and end nest within it, and
    // the row is kept only if setTransactionSuccessful is reached before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotes.insert(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateNoteState(final boolean isActive, final String id,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteState.acquire();
        // ?1 is the flag and ?2 the module id, as in the SQL. Example: updateNoteState(true, "m7")
        // sets offlineUpdated to 1 on rows whose moduleId is m7, and when no row matches nothing
        // changes.
        _stmt.bindLong(1, isActive ? 1 : 0);
        // A null id binds NULL, and moduleId = NULL is never true in SQL, so no row is updated.
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally after endTransaction, so the statement goes back to its cache even
          // when the update throws.
          __preparedStmtOfUpdateNoteState.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object getAllNotes(final Continuation<? super List<Notes>> arg0) {
    // A fresh pooled query on every call, because query() releases it when it finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM moduleNotes", 0);
    return query(_statement, arg0, false);
  }

  @Override
  public Object getNoteById(final String id, final Continuation<? super Notes> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM moduleNotes WHERE moduleId = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // true makes query() return one Notes or null instead of a list.
    return query(_statement, arg1, true);
  }

  /**
   * Runs the query off the caller's thread; with single set, the first row or null comes back
   * instead of the list.
   */
  private Object query(final RoomSQLiteQuery _statement, final Continuation arg, final boolean single) {
    // Given to CoroutinesRoom.execute so that cancelling the coroutine can cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: reads run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfOfflineUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUpdated");
          final List<Notes> _result = new ArrayList<Notes>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleId = _cursor.isNull(_cursorIndexOfModuleId) ? null : _cursor.getString(_cursorIndexOfModuleId);
            final List<Note> _tmpNotes = converter.fromJson(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
            final String _tmpUpdatedOn = _cursor.isNull(_cursorIndexOfUpdatedOn) ? null : _cursor.getString(_cursorIndexOfUpdatedOn);
            final boolean _tmpOfflineUpdated = _cursor.getInt(_cursorIndexOfOfflineUpdated) != 0;
            // Each Notes gets its own mutable list: a NULL column, or a null result from the
            // converter, becomes an empty ArrayList, and any other result is copied into a new
            // one.
            _result.add(new Notes(_tmpModuleId, _tmpNotes == null ? new ArrayList<Note>() : new ArrayList<Note>(_tmpNotes), _tmpUpdatedOn, _tmpOfflineUpdated));
          }
          if (single) {
            // Example: when no row matches, getNoteById returns null; when several rows match,
            // only the first one the cursor yields is returned.
            return _result.isEmpty() ? null : _result.get(0);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both given back even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg);
  }
}
