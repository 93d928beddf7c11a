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

import ng0.k0_2;
import r3.f_2;
import t3.b_2;
import t3.c_2;

/**
 * Room access for replayed chat messages, emojis and room info. Every insert uses INSERT OR
 * REPLACE, so a row with the same key is overwritten, not duplicated.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SydaVioDaoImpl implements ChatReplayDao {
  private final RoomDatabase __db;

  private final r3.h_2<ReplayMessage> __insertionAdapterOfReplayMessage;

  private final r3.h_2<Emoji> __insertionAdapterOfEmoji;

  private final r3.h_2<RoomInfo> __insertionAdapterOfRoomInfo;

  public SydaVioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReplayMessage = new r3.h_2<ReplayMessage>(__db) {
      @Override
      public String d() {
        // Eleven placeholders, bound in column order by g below. Unlike videoModules there is no
        // nullif, so id is stored exactly as given, including null.
        return "INSERT OR REPLACE INTO `sydaVio` (`appearTime`,`id`,`rank`,`role`,`emojiId`,`msgType`,`dbtImg`,`roomId`,`text`,`userId`,`userName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(u3.e_2 statement, ReplayMessage entity) {
        // appearTime and rank are primitives, so they are always bound as numbers and never as
        // NULL.
        statement.P0(1, entity.getAppearTime());
        if (entity.getId() == null) {
          statement.Z0(2);
        } else {
          statement.B0(2, entity.getId());
        }
        statement.P0(3, entity.getRank());
        if (entity.getRole() == null) {
          statement.Z0(4);
        } else {
          statement.B0(4, entity.getRole());
        }
        if (entity.getEmojiId() == null) {
          statement.Z0(5);
        } else {
          statement.B0(5, entity.getEmojiId());
        }
        if (entity.getMsgType() == null) {
          statement.Z0(6);
        } else {
          statement.B0(6, entity.getMsgType());
        }
        if (entity.getDbtImg() == null) {
          statement.Z0(7);
        } else {
          statement.B0(7, entity.getDbtImg());
        }
        if (entity.getRoomId() == null) {
          statement.Z0(8);
        } else {
          statement.B0(8, entity.getRoomId());
        }
        if (entity.getText() == null) {
          statement.Z0(9);
        } else {
          statement.B0(9, entity.getText());
        }
        if (entity.getUserId() == null) {
          statement.Z0(10);
        } else {
          statement.B0(10, entity.getUserId());
        }
        if (entity.getUserName() == null) {
          statement.Z0(11);
        } else {
          statement.B0(11, entity.getUserName());
        }
      }
    };
    this.__insertionAdapterOfEmoji = new r3.h_2<Emoji>(__db) {
      @Override
      public String d() {
        // The entity getter is getOfflineEmojiPath, but the column is offlineEmoji. The read in
        // getEmojis uses the same column name.
        return "INSERT OR REPLACE INTO `emojis` (`id`,`name`,`unicode`,`url`,`offlineEmoji`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(u3.e_2 statement, Emoji entity) {
        if (entity.getId() == null) {
          statement.Z0(1);
        } else {
          statement.B0(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.Z0(2);
        } else {
          statement.B0(2, entity.getName());
        }
        if (entity.getUnicode() == null) {
          statement.Z0(3);
        } else {
          statement.B0(3, entity.getUnicode());
        }
        if (entity.getUrl() == null) {
          statement.Z0(4);
        } else {
          statement.B0(4, entity.getUrl());
        }
        if (entity.getOfflineEmojiPath() == null) {
          statement.Z0(5);
        } else {
          statement.B0(5, entity.getOfflineEmojiPath());
        }
      }
    };
    this.__insertionAdapterOfRoomInfo = new r3.h_2<RoomInfo>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `roomInfo` (`roomName`,`roomId`) VALUES (?,?)";
      }

      @Override
      public void g(u3.e_2 statement, RoomInfo entity) {
        if (entity.getRoomName() == null) {
          statement.Z0(1);
        } else {
          statement.B0(1, entity.getRoomName());
        }
        if (entity.getRoomId() == null) {
          statement.Z0(2);
        } else {
          statement.B0(2, entity.getRoomId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertReplayMessages(final List<ReplayMessage> messages,
      rg0.d_2<? super k0_2> arg1) {
    // The work runs in a Callable handed on with the continuation arg1, so the result reaches the
    // caller asynchronously.
    return f_2.b(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        __db.e();
        try {
          // The whole list is written in one call, between the surrounding calls on __db.
          __insertionAdapterOfReplayMessage.h(messages);
          __db.C();
          // Completion is signalled with k0_2.a, not with a count of inserted rows.
          return k0_2.a;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertEmojis(final List<Emoji> emojis, rg0.d_2<? super k0_2> arg1) {
    return f_2.b(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfEmoji.h(emojis);
          __db.C();
          return k0_2.a;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertRoomInfo(final RoomInfo roomInfo, rg0.d_2<? super Long> arg1) {
    return f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.e();
        try {
          // The long returned by j is passed straight back to the caller.
          long _result = __insertionAdapterOfRoomInfo.j(roomInfo);
          __db.C();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  @Override
  public List<Emoji> getEmojis() {
    final String _sql = "SELECT * FROM emojis";
    final r3.l_2 _statement = r3.l_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfUnicode = b_2.e(_cursor, "unicode");
      final int _cursorIndexOfUrl = b_2.e(_cursor, "url");
      final int _cursorIndexOfOfflineEmojiPath = b_2.e(_cursor, "offlineEmoji");
      // An empty table gives an empty list, never null.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLatestChatTime(final String roomName) {
    // Counts the roomInfo rows with this roomName.
    final String _sql = "SELECT COUNT(*) FROM roomInfo where roomName = ?";
    final r3.l_2 _statement = r3.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (roomName == null) {
      _statement.Z0(_argIndex);
    } else {
      _statement.B0(_argIndex, roomName);
    }
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns one row. The 0L branch applies only if the cursor is empty.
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

  @Override
  public String getRoomId(final String roomName) {
    final String _sql = "SELECT roomId from roomInfo WHERE roomName=?";
    final r3.l_2 _statement = r3.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (roomName == null) {
      _statement.Z0(_argIndex);
    } else {
      _statement.B0(_argIndex, roomName);
    }
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no room matches and when the matched roomId is NULL, so callers
      // cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // If several rows share the roomName, only the first row's roomId is returned.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getReplayMessages(final String roomId, final long startTime, final long endTime,
      rg0.d_2<? super List<ReplayMessage>> arg3) {
    // Both bounds are inclusive. For example, start 100 and end 200 include messages that appear
    // at exactly 100 and at 200.
    final String _sql = "SELECT * from sydaVio where roomId=? and appearTime>=? and appearTime <=?";
    final r3.l_2 _statement = r3.l_2.c(_sql, 3);
    int _argIndex = 1;
    // A null roomId matches no row, because "roomId = NULL" is never true.
    if (roomId == null) {
      _statement.Z0(_argIndex);
    } else {
      _statement.B0(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.P0(_argIndex, startTime);
    _argIndex = 3;
    _statement.P0(_argIndex, endTime);
    // The cancellation signal is passed along with the query, so a cancelled caller can stop the
    // read.
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.a(__db, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        __db.e();
        try {
          // The query runs inside the Callable, so all binding above is done before it runs.
          final Cursor _cursor = c_2.c(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAppearTime = b_2.e(_cursor, "appearTime");
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfRank = b_2.e(_cursor, "rank");
            final int _cursorIndexOfRole = b_2.e(_cursor, "role");
            final int _cursorIndexOfEmojiId = b_2.e(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = b_2.e(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = b_2.e(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = b_2.e(_cursor, "roomId");
            final int _cursorIndexOfText = b_2.e(_cursor, "text");
            final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
            final int _cursorIndexOfUserName = b_2.e(_cursor, "userName");
            // Column indexes are looked up by name once, before the loop, so the SELECT * column
            // order does not matter.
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
            // C runs only after every row has been read. If reading fails, it is skipped, and i
            // still runs in the outer finally.
            __db.C();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released after the cursor closes. Both are in finally, so this
            // happens on error too.
            _statement.release();
          }
        } finally {
          __db.i();
        }
      }
    }, arg3);
  }

  @Override
  public Object getReplayChatsPage(final String roomId, final long endTime, final int limit,
      rg0.d_2<? super List<ReplayMessage>> arg3) {
    // Rows come back newest rank first, up to limit rows. For example, with limit 20 and 50
    // matching rows, the 20 highest ranks are returned.
    final String _sql = "SELECT * from sydaVio where roomId=? and appearTime <=? order by rank desc limit ?";
    final r3.l_2 _statement = r3.l_2.c(_sql, 3);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.Z0(_argIndex);
    } else {
      _statement.B0(_argIndex, roomId);
    }
    _argIndex = 2;
    // endTime is inclusive, so a message whose appearTime equals it is included.
    _statement.P0(_argIndex, endTime);
    _argIndex = 3;
    // limit is bound as a number. In SQLite, a negative LIMIT means no upper bound.
    _statement.P0(_argIndex, limit);
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.a(__db, true, _cancellationSignal, new Callable<List<ReplayMessage>>() {
      @Override
      public List<ReplayMessage> call() throws Exception {
        __db.e();
        try {
          final Cursor _cursor = c_2.c(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAppearTime = b_2.e(_cursor, "appearTime");
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfRank = b_2.e(_cursor, "rank");
            final int _cursorIndexOfRole = b_2.e(_cursor, "role");
            final int _cursorIndexOfEmojiId = b_2.e(_cursor, "emojiId");
            final int _cursorIndexOfMsgType = b_2.e(_cursor, "msgType");
            final int _cursorIndexOfDbtImg = b_2.e(_cursor, "dbtImg");
            final int _cursorIndexOfRoomId = b_2.e(_cursor, "roomId");
            final int _cursorIndexOfText = b_2.e(_cursor, "text");
            final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
            final int _cursorIndexOfUserName = b_2.e(_cursor, "userName");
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
              // Constructor arguments follow the column order of the INSERT statement. Keep the
              // two in step.
              _item = new ReplayMessage(_tmpAppearTime,_tmpId,_tmpRank,_tmpRole,_tmpEmojiId,_tmpMsgType,_tmpDbtImg,_tmpRoomId,_tmpText,_tmpUserId,_tmpUserName);
              _result.add(_item);
            }
            __db.C();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.i();
        }
      }
    }, arg3);
  }

  @Override
  public Object insertReplayChats(final RoomInfo roomInfo, final List<ReplayMessage> replayMessages,
      rg0.d_2<? super k0_2> arg2) {
    // The call is wrapped by androidx.room.k0_2.c, which receives __db, so the steps in the
    // interface's default insertReplayChats run through this helper together rather than as
    // separate unrelated calls.
    return androidx.room.k0_2.c(__db, new zg0.l_2<rg0.d_2<? super k0_2>, Object>() {
      @Override
      public Object c(rg0.d_2<? super k0_2> p1) {
        // The logic lives in the interface's default implementation, and this DAO is passed as the
        // receiver, so its insert methods are the ones used.
        return ChatReplayDao.DefaultImpls.insertReplayChats(SydaVioDaoImpl.this, roomInfo, replayMessages, p1);
      }
    }, arg2);
  }
}
