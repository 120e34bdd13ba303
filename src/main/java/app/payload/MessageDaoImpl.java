package app.payload;

import android.database.Cursor;

import androidx.room.g0_2;

import c4.p_2;

import h4.g_2;
import h4.h_2;
import h4.m_2;
import h4.n_2;
import h4.o_2;

import io.reactivex.a0_2;

import j4.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Message;
import app.device.MessageSource;
import app.json.DateMillisConverter;

import k4.b_2;
import k4.c_2;
import k4.f_2;

import m4.k_2;

/**
 * Reads and writes the `messages` table. It supports upserting a list, loading all rows, a paged
 * source ordered newest first, setting the read flag by serverMessageId, and deleting every row.
 */
public final class MessageDaoImpl implements PageStore {
   private final g0_2 database;
   private final h_2<Message> insertAdapter;
   private final g_2<Message> deleteAdapter;
   private final o_2 deleteAllAdapter;

   public MessageDaoImpl(g0_2 __db) {
      this.database = __db;
      this.insertAdapter = new h_2<Message>(__db) {
         @Override
         public String d() {
            // The nullif turns a messageId of 0 into NULL, so a Message built with id 0 binds NULL
            // rather than the value 0. INSERT OR REPLACE means a row that clashes on a unique or
            // primary key is deleted and the new row takes its place instead of the insert
            // failing.
            return "INSERT OR REPLACE INTO `messages` (`messageId`,`serverMessageId`,`message`,`action`,`origin`,`detail`,`read`,`seen`,`createdAt`,`source`,`title`,`cursor`,`hasNextPage`,`loanGuid`,`loanAppGuid`,`contextTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void g(k_2 statement, Message value) {
            // Bind positions 1 to 16 follow the column list in the INSERT text one for one.
            // Adding, removing or reordering a column means changing both the text and every index
            // below.
            statement.k(1, value.getMessageId());
            if (value.getServerMessageId() == null) {
               statement.v(2);
            } else {
               statement.g(2, value.getServerMessageId());
            }

            // The `message` column holds the bytes returned by getEncryptedMessage. Paged and full
            // reads fetch it with getBlob, so it stays binary in both directions.
            if (value.getEncryptedMessage() == null) {
               statement.v(3);
            } else {
               statement.m(3, value.getEncryptedMessage());
            }

            if (value.getAction() == null) {
               statement.v(4);
            } else {
               statement.g(4, value.getAction());
            }

            if (value.getOrigin() == null) {
               statement.v(5);
            } else {
               statement.g(5, value.getOrigin());
            }

            if (value.getDetail() == null) {
               statement.v(6);
            } else {
               statement.g(6, value.getDetail());
            }

            // read and seen are stored as 1 or 0. On the way back any non-zero value counts as
            // true.
            statement.k(7, value.isRead() ? 1L : 0L);
            statement.k(8, value.isSeen() ? 1L : 0L);
            // A null createdAt is stored as NULL. Otherwise it is stored as the number
            // DateMillisConverter produces, which the ORDER BY in pageIndex compares numerically.
            Long createdAtMillis = DateMillisConverter.toMillis(value.getCreatedAt());
            if (createdAtMillis == null) {
               statement.v(9);
            } else {
               statement.k(9, createdAtMillis);
            }

            // The source object is kept as JSON text. If PayloadCodec gives null, the column is
            // stored as NULL, and reading passes null back into PayloadCodec.fromJson.
            String sourceJson = PayloadCodec.toJson(value.getSource());
            if (sourceJson == null) {
               statement.v(10);
            } else {
               statement.g(10, sourceJson);
            }

            if (value.getTitle() == null) {
               statement.v(11);
            } else {
               statement.g(11, value.getTitle());
            }

            if (value.getCursor() == null) {
               statement.v(12);
            } else {
               statement.g(12, value.getCursor());
            }

            // hasNextPage has three states. Null is stored as NULL, true as 1 and false as 0, and
            // reading it back keeps NULL as null. Folding it into a plain boolean would lose the
            // "unknown" state.
            Integer hasNextPageFlag;
            if (value.getHasNextPage() == null) {
               hasNextPageFlag = null;
            } else {
               hasNextPageFlag = value.getHasNextPage() ? 1 : 0;
            }

            if (hasNextPageFlag == null) {
               statement.v(13);
            } else {
               statement.k(13, hasNextPageFlag.intValue());
            }

            if (value.getLoanGuid() == null) {
               statement.v(14);
            } else {
               statement.g(14, value.getLoanGuid());
            }

            if (value.getLoanAppGuid() == null) {
               statement.v(15);
            } else {
               statement.g(15, value.getLoanAppGuid());
            }

            if (value.getContextTitle() == null) {
               statement.v(16);
            } else {
               statement.g(16, value.getContextTitle());
            }

         }
      };
      this.deleteAdapter = new g_2<Message>(__db) {
         @Override
         public String d() {
            return "DELETE FROM `messages` WHERE `messageId` = ?";
         }
      };
      this.deleteAllAdapter = new o_2(__db) {
         @Override
         public String d() {
            return "DELETE FROM messages";
         }
      };
   }

   @Override
   public p_2.c_2<Integer, Message> pageIndex() {
      // Newest messages come first and equal timestamps are ordered by title. SQLite sorts NULL
      // below every value, so with DESC a row whose createdAt is NULL lands after all dated rows.
      final m_2 _statement = m_2.c("SELECT * from messages ORDER BY createdAt DESC, title ASC", 0);
      return new p_2.c_2<Integer, Message>() {
         @Override
         public a_2<Message> b() {
            return new a_2<Message>(MessageDaoImpl.this.database, _statement, false, true, new String[]{"messages"}) {
               @Override
               protected List<Message> q(Cursor cursor) {
                  int _cursorIndexOfMessageId = b_2.e(cursor, "messageId");
                  int _cursorIndexOfServerMessageId = b_2.e(cursor, "serverMessageId");
                  int _cursorIndexOfEncryptedMessage = b_2.e(cursor, "message");
                  int _cursorIndexOfAction = b_2.e(cursor, "action");
                  int _cursorIndexOfOrigin = b_2.e(cursor, "origin");
                  int _cursorIndexOfDetail = b_2.e(cursor, "detail");
                  int _cursorIndexOfRead = b_2.e(cursor, "read");
                  int _cursorIndexOfSeen = b_2.e(cursor, "seen");
                  int _cursorIndexOfCreatedAt = b_2.e(cursor, "createdAt");
                  int _cursorIndexOfSource = b_2.e(cursor, "source");
                  int _cursorIndexOfTitle = b_2.e(cursor, "title");
                  int _cursorIndexOfCursor = b_2.e(cursor, "cursor");
                  int _cursorIndexOfHasNextPage = b_2.e(cursor, "hasNextPage");
                  int _cursorIndexOfLoanGuid = b_2.e(cursor, "loanGuid");
                  int _cursorIndexOfLoanAppGuid = b_2.e(cursor, "loanAppGuid");
                  int _cursorIndexOfContextTitle = b_2.e(cursor, "contextTitle");
                  // The list is pre-sized to the row count. An empty table gives an empty list,
                  // never null.
                  List<Message> _result = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     long _tmpMessageId = cursor.getLong(_cursorIndexOfMessageId);
                     String _tmpServerMessageId;
                     if (cursor.isNull(_cursorIndexOfServerMessageId)) {
                        _tmpServerMessageId = null;
                     } else {
                        _tmpServerMessageId = cursor.getString(_cursorIndexOfServerMessageId);
                     }

                     byte[] _tmpEncryptedMessage;
                     if (cursor.isNull(_cursorIndexOfEncryptedMessage)) {
                        _tmpEncryptedMessage = null;
                     } else {
                        _tmpEncryptedMessage = cursor.getBlob(_cursorIndexOfEncryptedMessage);
                     }

                     String _tmpAction;
                     if (cursor.isNull(_cursorIndexOfAction)) {
                        _tmpAction = null;
                     } else {
                        _tmpAction = cursor.getString(_cursorIndexOfAction);
                     }

                     String _tmpOrigin;
                     if (cursor.isNull(_cursorIndexOfOrigin)) {
                        _tmpOrigin = null;
                     } else {
                        _tmpOrigin = cursor.getString(_cursorIndexOfOrigin);
                     }

                     String _tmpDetail;
                     if (cursor.isNull(_cursorIndexOfDetail)) {
                        _tmpDetail = null;
                     } else {
                        _tmpDetail = cursor.getString(_cursorIndexOfDetail);
                     }

                     boolean _tmpRead = cursor.getInt(_cursorIndexOfRead) != 0;
                     boolean _tmpSeen = cursor.getInt(_cursorIndexOfSeen) != 0;
                     Long _tmpCreatedAt;
                     if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                     } else {
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                     }

                     Date _tmp = DateMillisConverter.toDate(_tmpCreatedAt);
                     // A NULL source column is passed as null rather than read with getString.
                     MessageSource _tmpSource = PayloadCodec.fromJson(cursor.isNull(_cursorIndexOfSource) ? null : cursor.getString(_cursorIndexOfSource));
                     String _tmpTitle;
                     if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                     } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                     }

                     String _tmpCursor;
                     if (cursor.isNull(_cursorIndexOfCursor)) {
                        _tmpCursor = null;
                     } else {
                        _tmpCursor = cursor.getString(_cursorIndexOfCursor);
                     }

                     Integer _tmpHasNextPage;
                     if (cursor.isNull(_cursorIndexOfHasNextPage)) {
                        _tmpHasNextPage = null;
                     } else {
                        _tmpHasNextPage = cursor.getInt(_cursorIndexOfHasNextPage);
                     }

                     // Any non-zero integer reads back as true, so a stored 2 gives true. Only a
                     // NULL column yields null.
                     Boolean _tmp_1;
                     if (_tmpHasNextPage == null) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _tmpHasNextPage != 0;
                     }

                     String _tmpLoanGuid;
                     if (cursor.isNull(_cursorIndexOfLoanGuid)) {
                        _tmpLoanGuid = null;
                     } else {
                        _tmpLoanGuid = cursor.getString(_cursorIndexOfLoanGuid);
                     }

                     String _tmpLoanAppGuid;
                     if (cursor.isNull(_cursorIndexOfLoanAppGuid)) {
                        _tmpLoanAppGuid = null;
                     } else {
                        _tmpLoanAppGuid = cursor.getString(_cursorIndexOfLoanAppGuid);
                     }

                     String _tmpContextTitle;
                     if (cursor.isNull(_cursorIndexOfContextTitle)) {
                        _tmpContextTitle = null;
                     } else {
                        _tmpContextTitle = cursor.getString(_cursorIndexOfContextTitle);
                     }

                     Message _item = new Message(_tmpMessageId, _tmpServerMessageId, _tmpEncryptedMessage, _tmpAction, _tmpOrigin, _tmpDetail, _tmpRead, _tmpSeen, _tmp, _tmpSource, _tmpTitle, _tmpCursor, _tmp_1, _tmpLoanGuid, _tmpLoanAppGuid, _tmpContextTitle);
                     _result.add(_item);
                  }

                  return _result;
               }
            };
         }
      };
   }

   @Override
   public a0_2<List<Message>> loadPages() {
      // No ORDER BY here, so the row order is whatever SQLite returns. Callers needing
      // newest-first order must sort it themselves or use pageIndex.
      final m_2 _statement = m_2.c("SELECT * from messages", 0);
      return n_2.a(new Callable<List<Message>>() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<Message> call() throws Exception {
            // The cursor is closed in the finally block, so it is released even if building a
            // Message throws partway through the rows.
            Cursor _cursor = c_2.c(MessageDaoImpl.this.database, _statement, false, null);

            List<Message> _resultList;
            try {
               int _cursorIndexOfMessageId = b_2.e(_cursor, "messageId");
               int _cursorIndexOfServerMessageId = b_2.e(_cursor, "serverMessageId");
               int _cursorIndexOfEncryptedMessage = b_2.e(_cursor, "message");
               int _cursorIndexOfAction = b_2.e(_cursor, "action");
               int _cursorIndexOfOrigin = b_2.e(_cursor, "origin");
               int _cursorIndexOfDetail = b_2.e(_cursor, "detail");
               int _cursorIndexOfRead = b_2.e(_cursor, "read");
               int _cursorIndexOfSeen = b_2.e(_cursor, "seen");
               int _cursorIndexOfCreatedAt = b_2.e(_cursor, "createdAt");
               int _cursorIndexOfSource = b_2.e(_cursor, "source");
               int _cursorIndexOfTitle = b_2.e(_cursor, "title");
               int _cursorIndexOfCursor = b_2.e(_cursor, "cursor");
               int _cursorIndexOfHasNextPage = b_2.e(_cursor, "hasNextPage");
               int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loanGuid");
               int _cursorIndexOfLoanAppGuid = b_2.e(_cursor, "loanAppGuid");
               int _cursorIndexOfContextTitle = b_2.e(_cursor, "contextTitle");
               List<Message> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                  String _tmpServerMessageId;
                  if (_cursor.isNull(_cursorIndexOfServerMessageId)) {
                     _tmpServerMessageId = null;
                  } else {
                     _tmpServerMessageId = _cursor.getString(_cursorIndexOfServerMessageId);
                  }

                  byte[] _tmpEncryptedMessage;
                  if (_cursor.isNull(_cursorIndexOfEncryptedMessage)) {
                     _tmpEncryptedMessage = null;
                  } else {
                     _tmpEncryptedMessage = _cursor.getBlob(_cursorIndexOfEncryptedMessage);
                  }

                  String _tmpAction;
                  if (_cursor.isNull(_cursorIndexOfAction)) {
                     _tmpAction = null;
                  } else {
                     _tmpAction = _cursor.getString(_cursorIndexOfAction);
                  }

                  String _tmpOrigin;
                  if (_cursor.isNull(_cursorIndexOfOrigin)) {
                     _tmpOrigin = null;
                  } else {
                     _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                  }

                  String _tmpDetail;
                  if (_cursor.isNull(_cursorIndexOfDetail)) {
                     _tmpDetail = null;
                  } else {
                     _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                  }

                  boolean _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                  boolean _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
                  Long _tmpCreatedAt;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                     _tmpCreatedAt = null;
                  } else {
                     _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }

                  Date _tmp = DateMillisConverter.toDate(_tmpCreatedAt);
                  MessageSource _tmpSource = PayloadCodec.fromJson(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpCursor;
                  if (_cursor.isNull(_cursorIndexOfCursor)) {
                     _tmpCursor = null;
                  } else {
                     _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
                  }

                  Integer _tmpHasNextPage;
                  if (_cursor.isNull(_cursorIndexOfHasNextPage)) {
                     _tmpHasNextPage = null;
                  } else {
                     _tmpHasNextPage = _cursor.getInt(_cursorIndexOfHasNextPage);
                  }

                  Boolean _tmp_1;
                  if (_tmpHasNextPage == null) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _tmpHasNextPage != 0;
                  }

                  String _tmpLoanGuid;
                  if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
                     _tmpLoanGuid = null;
                  } else {
                     _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
                  }

                  String _tmpLoanAppGuid;
                  if (_cursor.isNull(_cursorIndexOfLoanAppGuid)) {
                     _tmpLoanAppGuid = null;
                  } else {
                     _tmpLoanAppGuid = _cursor.getString(_cursorIndexOfLoanAppGuid);
                  }

                  String _tmpContextTitle;
                  if (_cursor.isNull(_cursorIndexOfContextTitle)) {
                     _tmpContextTitle = null;
                  } else {
                     _tmpContextTitle = _cursor.getString(_cursorIndexOfContextTitle);
                  }

                  Message _item = new Message(_tmpMessageId, _tmpServerMessageId, _tmpEncryptedMessage, _tmpAction, _tmpOrigin, _tmpDetail, _tmpRead, _tmpSeen, _tmp, _tmpSource, _tmpTitle, _tmpCursor, _tmp_1, _tmpLoanGuid, _tmpLoanAppGuid, _tmpContextTitle);
                  _result.add(_item);
               }

               _resultList = _result;
            } finally {
               _cursor.close();
            }

            return _resultList;
         }
      });
   }

   @Override
   public void savePages(List<Message> cards) {
      this.database.d();
      this.database.e();

      try {
         // The whole list goes through one call inside the try. D() runs only after it returns,
         // and i() runs in the finally whether or not the insert throws. An empty list writes
         // nothing.
         this.insertAdapter.h(cards);
         this.database.D();
      } finally {
         this.database.i();
      }

   }

   // Sets read = 1 on every message whose serverMessageId is in the list.
   @Override
   public void removePages(List<String> ids) {
      this.database.d();
      // The SQL text is rebuilt and recompiled on every call, because its length depends on how
      // many ids are passed.
      StringBuilder _stringBuilder = f_2.b();
      _stringBuilder.append("UPDATE messages SET read = 1 WHERE serverMessageId IN (");
      // The loop binds exactly ids.size() values, starting at index 1. For three ids it binds
      // positions 1, 2 and 3, so the placeholder count built into the text must equal that size.
      int _inputSize = ids.size();
      f_2.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      k_2 _stmt = this.database.f(_sql);
      int _argIndex = 1;

      for(String _item : ids) {
         // A null id is bound as SQL NULL. "serverMessageId IN (NULL)" is never true, so a null
         // entry matches no row and does not update messages whose serverMessageId is NULL. For
         // example, ["a", null] updates only rows with "a".
         if (_item == null) {
            _stmt.v(_argIndex);
         } else {
            _stmt.g(_argIndex, _item);
         }

         ++_argIndex;
      }

      // Here the statement is compiled and all arguments are bound before e() is called. Only Z()
      // and D() sit inside the try whose finally calls i().
      this.database.e();

      try {
         _stmt.Z();
         this.database.D();
      } finally {
         this.database.i();
      }

   }

   // Sets read = 0 on every message whose serverMessageId is in the list.
   @Override
   public void markPages(List<String> ids) {
      this.database.d();
      StringBuilder _stringBuilder = f_2.b();
      _stringBuilder.append("UPDATE messages SET read = 0 WHERE serverMessageId IN (");
      int _inputSize = ids.size();
      f_2.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      k_2 _stmt = this.database.f(_sql);
      int _argIndex = 1;

      for(String _item : ids) {
         // The null handling matches removePages: a null id updates nothing.
         if (_item == null) {
            _stmt.v(_argIndex);
         } else {
            _stmt.g(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.database.e();

      try {
         _stmt.Z();
         this.database.D();
      } finally {
         this.database.i();
      }

   }

   @Override
   public void clear() {
      this.database.d();
      // The delete statement comes from deleteAllAdapter. It is handed back through f(_stmt) in
      // the finally block, so that happens even when Z() throws.
      k_2 _stmt = this.deleteAllAdapter.a();
      this.database.e();

      try {
         _stmt.Z();
         this.database.D();
      } finally {
         this.database.i();
         this.deleteAllAdapter.f(_stmt);
      }

   }

   /**
    * Returns an immutable empty list, so callers cannot add to it.
    */
   public static List<Class<?>> emptyClassList() {
      return Collections.emptyList();
   }
}
