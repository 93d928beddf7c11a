/*
 * Persists and reads chat replay data through Room: replay messages in the sydaVio table, emojis
 * in emojis, and room name/id pairs in roomInfo. The constructor builds one insertion adapter per
 * table, and the write methods run those adapters inside explicit transactions through
 * CoroutinesRoom.execute, so a whole batch commits or rolls back together. Reads come in two
 * kinds. getEmojis, getLatestChatTime and getRoomId block the caller and return directly.
 * getReplayMessages and getReplayChatsPage are suspending and map every sydaVio column back into
 * ReplayMessage objects. insertReplayChats runs the interface's default body inside one Room
 * transaction.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dornerio.tbapp.models.emoji.Emoji;
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage;
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SydaVioDaoImpl implements ChatReplayDao {
  // Shared by every method below for transactions, queries and the insertion adapters, which are
  // all bound to this same database.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that collides on a primary or unique key is deleted
  // and replaced instead of raising a constraint error.
  private final androidx.room.EntityInsertionAdapter<ReplayMessage> __insertionAdapterOfReplayMessage;

  private final androidx.room.EntityInsertionAdapter<Emoji> __insertionAdapterOfEmoji;

  private final androidx.room.EntityInsertionAdapter<RoomInfo> __insertionAdapterOfRoomInfo;

  public SydaVioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReplayMessage = new androidx.room.EntityInsertionAdapter<ReplayMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sydaVio` (`appearTime`,`id`,`rank`,`role`,`emojiId`,`msgType`,`dbtImg`,`roomId`,`text`,`userId`,`userName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReplayMessage entity) {
        // Bind positions are 1-based and must follow the column order in createQuery exactly.
        // appearTime and rank are primitives and are bound directly, while each nullable string is
        // bound as NULL when absent.
        statement.bindLong(1, entity.getAppearTime());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getRank());
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        if (entity.getEmojiId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmojiId());
        }
        if (entity.getMsgType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMsgType());
        }
        if (entity.getDbtImg() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDbtImg());
        }
        if (entity.getRoomId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRoomId());
        }
        if (entity.getText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getText());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserId());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUserName());
        }
      }
    };
    // Same replace-on-conflict behavior as the replay message adapter, with five positions
    // matching the emojis column list.
    this.__insertionAdapterOfEmoji = new androidx.room.EntityInsertionAdapter<Emoji>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `emojis` (`id`,`name`,`unicode`,`url`,`offlineEmoji`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Emoji entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUnicode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnicode());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        // The offlineEmoji column is filled from getOfflineEmojiPath, and getEmojis reads it back
        // into the constructor's fifth argument.
        if (entity.getOfflineEmojiPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOfflineEmojiPath());
        }
      }
    };
    this.__insertionAdapterOfRoomInfo = new androidx.room.EntityInsertionAdapter<RoomInfo>(__db) {
      @Override
      public String createQuery() {
        // roomName is bound at position 1 and roomId at position 2, matching this column order
        // rather than any field order in RoomInfo.
        return "INSERT OR REPLACE INTO `roomInfo` (`roomName`,`roomId`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RoomInfo entity) {
        if (entity.getRoomName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRoomName());
        }
        if (entity.getRoomId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoomId());
        }
      }
    };
  }

  // Returns an empty list because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction. If the second of three messages throws,
  // setTransactionSuccessful is never reached and endTransaction rolls back the first as well, so
  // nothing is stored.
  @Override
  public Object insertReplayMessages(final List<ReplayMessage> messages,
      kotlin.coroutines.Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(list) runs the compiled statement once per element, reusing the adapter's
          // statement for each bind.
          __insertionAdapterOfReplayMessage.insert(messages);
          __db.setTransactionSuccessful();
          // Completion is signalled with Unit.a, not with a count of inserted rows.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure. Without a successful mark, this ends the transaction
          // as a rollback.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertEmojis(final List<Emoji> emojis, kotlin.coroutines.Continuation<? super Unit> arg1) {
    // Follows the same transactional pattern as insertReplayMessages. An empty list commits an
    // empty transaction and returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEmoji.insert(emojis);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Resolves the continuation with the SQLite rowid of the inserted or replacing row, not with a
  // count.
  @Override
  public Object insertRoomInfo(final RoomInfo roomInfo, kotlin.coroutines.Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid assigned by SQLite for this single insert.
          long _result = __insertionAdapterOfRoomInfo.insertAndReturnId(roomInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Blocking read of every emoji row, in whatever order SQLite returns them, since the query has
  // no ORDER BY.
  @Override
  public List<Emoji> getEmojis() {
    final String _sql = "SELECT * FROM emojis";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking query inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, and a missing column throws
      // immediately instead of failing per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnicode = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOfflineEmojiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineEmoji");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<Emoji> _result = new ArrayList<Emoji>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Emoji _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnicode;
        if (_cursor.isNull(_cursorIndexOfUnicode)) {
          _tmpUnicode = null;
        } else {
          _tmpUnicode = _cursor.getString(_cursorIndexOfUnicode);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpOfflineEmojiPath;
        if (_cursor.isNull(_cursorIndexOfOfflineEmojiPath)) {
          _tmpOfflineEmojiPath = null;
        } else {
          _tmpOfflineEmojiPath = _cursor.getString(_cursorIndexOfOfflineEmojiPath);
        }
        _item = new Emoji(_tmpId,_tmpName,_tmpUnicode,_tmpUrl,_tmpOfflineEmojiPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so the
      // statement object must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of roomInfo rows whose roomName equals the argument. Two matching rows give
  // 2 and none give 0.
  @Override
  public long getLatestChatTime(final String roomName) {
    final String _sql = "SELECT COUNT(*) FROM roomInfo where roomName = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since roomName = NULL is never true in SQL, the count is then 0.
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields exactly one row, so the 0L fallback only covers an unexpected empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the roomId of the first matching roomInfo row. It returns null when no row matches,
  // when the stored roomId is NULL, or when roomName is null.
  @Override
  public String getRoomId(final String roomName) {
    final String _sql = "SELECT roomId from roomInfo WHERE roomName=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several rows share the name, which one comes first is left
      // to SQLite.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read of one room's messages with appearTime in a closed range. With startTime 100
  // and endTime 200, rows at 100, 150 and 200 are returned, while 99 and 201 are not.
  @Override
  public Object getReplayMessages(final String roomId, final long startTime, final long endTime,
      kotlin.coroutines.Continuation<? super List<ReplayMessage>> arg3) {
    // Both bounds are inclusive. If startTime is greater than endTime, no row can match and the
    // result is empty.
    final String _sql = "SELECT * from sydaVio where roomId=? and appearTime>=? and appearTime <=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // The signal is handed to CoroutinesRoom.execute so the query can be cancelled along with the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        // The read runs inside a transaction, so the cursor sees one consistent snapshot of
        // sydaVio while rows are mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAppearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appearTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEmojiId = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final List<ReplayMessage> _result = new ArrayList<ReplayMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReplayMessage _item;
              final long _tmpAppearTime;
              // appearTime and rank are primitive columns read without a null check. A NULL there
              // would be read as 0.
              _tmpAppearTime = _cursor.getLong(_cursorIndexOfAppearTime);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEmojiId;
              if (_cursor.isNull(_cursorIndexOfEmojiId)) {
                _tmpEmojiId = null;
              } else {
                _tmpEmojiId = _cursor.getString(_cursorIndexOfEmojiId);
              }
              final String _tmpMsgType;
              if (_cursor.isNull(_cursorIndexOfMsgType)) {
                _tmpMsgType = null;
              } else {
                _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
              }
              final String _tmpDbtImg;
              if (_cursor.isNull(_cursorIndexOfDbtImg)) {
                _tmpDbtImg = null;
              } else {
                _tmpDbtImg = _cursor.getString(_cursorIndexOfDbtImg);
              }
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpUserName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUserName = null;
              } else {
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
              }
              _item = new ReplayMessage(_tmpAppearTime,_tmpId,_tmpRank,_tmpRole,_tmpEmojiId,_tmpMsgType,_tmpDbtImg,_tmpRoomId,_tmpText,_tmpUserId,_tmpUserName);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is mapped. A mapping
            // exception still reaches the finally blocks and ends the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is acquired outside the callable but released inside it, so each call
            // of this method owns exactly one statement for one execution.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  // Suspending read of up to limit messages from one room with appearTime at or before endTime,
  // highest rank first.
  @Override
  public Object getReplayChatsPage(final String roomId, final long endTime, final int limit,
      kotlin.coroutines.Continuation<? super List<ReplayMessage>> arg3) {
    // Ordering is by rank, not by time. With ranks 3, 9 and 5 all before endTime and limit 2, the
    // page holds the rows ranked 9 and 5.
    final String _sql = "SELECT * from sydaVio where roomId=? and appearTime <=? order by rank desc limit ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // The int limit is bound as a long. In SQLite, a limit of 0 returns no rows and a negative
    // limit removes the cap.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAppearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appearTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEmojiId = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final List<ReplayMessage> _result = new ArrayList<ReplayMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReplayMessage _item;
              final long _tmpAppearTime;
              _tmpAppearTime = _cursor.getLong(_cursorIndexOfAppearTime);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEmojiId;
              if (_cursor.isNull(_cursorIndexOfEmojiId)) {
                _tmpEmojiId = null;
              } else {
                _tmpEmojiId = _cursor.getString(_cursorIndexOfEmojiId);
              }
              final String _tmpMsgType;
              if (_cursor.isNull(_cursorIndexOfMsgType)) {
                _tmpMsgType = null;
              } else {
                _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
              }
              final String _tmpDbtImg;
              if (_cursor.isNull(_cursorIndexOfDbtImg)) {
                _tmpDbtImg = null;
              } else {
                _tmpDbtImg = _cursor.getString(_cursorIndexOfDbtImg);
              }
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpUserName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUserName = null;
              } else {
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
              }
              _item = new ReplayMessage(_tmpAppearTime,_tmpId,_tmpRank,_tmpRole,_tmpEmojiId,_tmpMsgType,_tmpDbtImg,_tmpRoomId,_tmpText,_tmpUserId,_tmpUserName);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  // Runs the interface's default insertReplayChats body inside a Room transaction, so every write
  // it makes commits or rolls back as one unit.
  @Override
  public Object insertReplayChats(final RoomInfo roomInfo, final List<ReplayMessage> replayMessages,
      kotlin.coroutines.Continuation<? super Unit> arg2) {
    return androidx.room.RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(kotlin.coroutines.Continuation<? super Unit> p1) {
        // Passes this DAO as the receiver, so the default body's calls come back into the
        // transactional insert methods above.
        return ChatReplayDao.DefaultImpls.insertReplayChats(SydaVioDaoImpl.this, roomInfo, replayMessages, p1);
      }
    }, arg2);
  }
}
