/*
 * Stores and reads Message rows in the SQLite table `messages` through Room, as the PageStore
 * implementation. The constructor builds three reusable statements on the given RoomDatabase: an
 * upsert that maps each Message field to one column, a delete by messageId, and a delete of every
 * row. Reads come in two forms: pageIndex returns a paging factory whose data sources load ordered
 * slices of the table, and loadPages returns a Single that reads the whole table when subscribed.
 * Both readers rebuild each Message with the same column-by-column conversion, the inverse of the
 * insert binding. Each write first checks that it is not inside a suspending transaction, then
 * runs in its own transaction so that a thrown error rolls it back.
 */
package app.payload;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Message;
import app.device.MessageSource;
import app.json.DateMillisConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All reads and writes go through the one RoomDatabase passed to the constructor. The adapters are
 * built once there and reused by every later call.
 */
public final class MessageDaoImpl implements PageStore {
   private final RoomDatabase database;
   /**
    * Upsert used by savePages. Its bind method fills the 16 placeholders in the same order as the
    * column list in the query.
    */
   private final EntityInsertionAdapter<Message> insertAdapter;
   /**
    * Deletes a single row matched on messageId alone; the other fields of the Message are ignored.
    */
   private final EntityDeletionOrUpdateAdapter<Message> deleteAdapter;
   /**
    * Shared statement: Room hands out one compiled instance through acquire and takes it back
    * through release, as clear does.
    */
   private final SharedSQLiteStatement deleteAllAdapter;

   public MessageDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<Message>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns a bound messageId of 0 into SQL NULL, so a Message with id 0
            // reaches SQLite with NULL in that column while any other id is written unchanged.
            // INSERT OR REPLACE deletes a row that conflicts on a key or unique column and then
            // writes the new one.
            return "INSERT OR REPLACE INTO `messages` (`messageId`,`serverMessageId`,`message`,`action`,`origin`,`detail`,`read`,`seen`,`createdAt`,`source`,`title`,`cursor`,`hasNextPage`,`loanGuid`,`loanAppGuid`,`contextTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Message value) {
            // messageId is a primitive long, so it is always bound, even when it is 0.
            statement.bindLong(1, value.getMessageId());
            if (value.getServerMessageId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getServerMessageId());
            }

            // The byte array goes into the column named `message` as a raw blob, and the readers
            // below read it back from the same column.
            if (value.getEncryptedMessage() == null) {
               statement.bindNull(3);
            } else {
               statement.bindBlob(3, value.getEncryptedMessage());
            }

            if (value.getAction() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getAction());
            }

            if (value.getOrigin() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getOrigin());
            }

            if (value.getDetail() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getDetail());
            }

            // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
            statement.bindLong(7, value.isRead() ? 1L : 0L);
            statement.bindLong(8, value.isSeen() ? 1L : 0L);
            // The Date is stored as epoch milliseconds through DateMillisConverter. When the
            // converter yields null, the column gets NULL.
            Long createdAtMillis = DateMillisConverter.toMillis(value.getCreatedAt());
            if (createdAtMillis == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, createdAtMillis);
            }

            // MessageSource is stored as JSON text produced by PayloadCodec, and fromJson reverses
            // it on read.
            String sourceJson = PayloadCodec.toJson(value.getSource());
            if (sourceJson == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, sourceJson);
            }

            if (value.getTitle() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getTitle());
            }

            if (value.getCursor() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, value.getCursor());
            }

            // hasNextPage has three states: null binds NULL, true binds 1 and false binds 0. This
            // keeps an unknown value distinct from false when the row is read back.
            Integer hasNextPageFlag;
            if (value.getHasNextPage() == null) {
               hasNextPageFlag = null;
            } else {
               hasNextPageFlag = value.getHasNextPage() ? 1 : 0;
            }

            if (hasNextPageFlag == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, hasNextPageFlag.intValue());
            }

            if (value.getLoanGuid() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, value.getLoanGuid());
            }

            if (value.getLoanAppGuid() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, value.getLoanAppGuid());
            }

            if (value.getContextTitle() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, value.getContextTitle());
            }

         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Message>(__db) {
         @Override
         public String createQuery() {
            // Only the key is matched, so a Message whose messageId is not in the table deletes
            // nothing.
            return "DELETE FROM `messages` WHERE `messageId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Message value) {
            // messageId is the only parameter; it fills the single placeholder.
            statement.bindLong(1, value.getMessageId());
         }
      };
      this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // There is no WHERE clause, so every row in the table is removed.
            return "DELETE FROM messages";
         }
      };
   }

   /**
    * The query is acquired once and shared by every data source the factory creates. Rows are
    * sorted newest createdAt first, with ties ordered by title. Each create() returns a new
    * LimitOffsetDataSource that loads pages with LIMIT/OFFSET. Room invalidates it when `messages`
    * changes, so the pager must ask the factory for a fresh one.
    */
   @Override
   public DataSource.Factory<Integer, Message> pageIndex() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from messages ORDER BY createdAt DESC, title ASC", 0);
      return new DataSource.Factory<Integer, Message>() {
         @Override
         public LimitOffsetDataSource<Message> create() {
            // The false and true flags ask Room not to wrap each page load in a transaction and to
            // register the table observer at once. The table array names `messages` as the table
            // whose changes invalidate this source.
            return new LimitOffsetDataSource<Message>(MessageDaoImpl.this.database, _statement, false, true, new String[]{"messages"}) {
               @Override
               protected List<Message> convertRows(Cursor cursor) {
                  // Indexes are looked up by column name once per batch, so the column order of
                  // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
                  // IllegalArgumentException.
                  int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                  int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "serverMessageId");
                  int _cursorIndexOfEncryptedMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                  int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                  int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                  int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
                  int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
                  int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
                  int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                  int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                  int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(cursor, "cursor");
                  int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage");
                  int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanGuid");
                  int _cursorIndexOfLoanAppGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanAppGuid");
                  int _cursorIndexOfContextTitle = CursorUtil.getColumnIndexOrThrow(cursor, "contextTitle");
                  // The initial capacity is the row count of this slice only, not of the whole
                  // table.
                  List<Message> _result = new ArrayList(cursor.getCount());

                  // Each pass turns the current cursor row into one Message. A NULL column becomes
                  // null wherever the target type allows it.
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

                     // Any non-zero integer counts as true; for example, a stored 2 reads as true
                     // and 0 reads as false.
                     boolean _tmpRead = cursor.getInt(_cursorIndexOfRead) != 0;
                     boolean _tmpSeen = cursor.getInt(_cursorIndexOfSeen) != 0;
                     // createdAt is read into a boxed Long after an isNull check. getLong would
                     // return 0 for NULL, and that would turn a missing date into the epoch.
                     Long _tmpCreatedAt;
                     if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                     } else {
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                     }

                     Date _tmp = DateMillisConverter.toDate(_tmpCreatedAt);
                     // A NULL source column is passed to fromJson as null instead of an empty
                     // string.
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

                     // hasNextPage is read through a boxed Integer, so NULL stays null rather than
                     // reading as 0.
                     Integer _tmpHasNextPage;
                     if (cursor.isNull(_cursorIndexOfHasNextPage)) {
                        _tmpHasNextPage = null;
                     } else {
                        _tmpHasNextPage = cursor.getInt(_cursorIndexOfHasNextPage);
                     }

                     // This reverses the three-state binding: NULL gives null, 0 gives false and
                     // any other value gives true.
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

                     // The argument order must match Message's constructor. Many arguments are
                     // Strings, so swapping two of them would still compile but would store fields
                     // in the wrong place.
                     Message _item = new Message(_tmpMessageId, _tmpServerMessageId, _tmpEncryptedMessage, _tmpAction, _tmpOrigin, _tmpDetail, _tmpRead, _tmpSeen, _tmp, _tmpSource, _tmpTitle, _tmpCursor, _tmp_1, _tmpLoanGuid, _tmpLoanAppGuid, _tmpContextTitle);
                     _result.add(_item);
                  }

                  return _result;
               }
            };
         }
      };
   }

   /**
    * The query has no ORDER BY, so rows come back in whatever order SQLite returns them. The query
    * runs inside call(), once for each subscription, on the thread the Single is subscribed on.
    */
   @Override
   public Single<List<Message>> loadPages() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from messages", 0);
      return Single.fromCallable(new Callable<List<Message>>() {
         @Override
         protected void finalize() {
            // The shared query object goes back to Room's pool only when this callable is
            // finalized, so repeated subscriptions to the same Single reuse it.
            _statement.release();
         }

         @Override
         public List<Message> call() throws Exception {
            // The false and null arguments ask DBUtil not to copy the cursor and not to use a
            // cancellation signal.
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.database, _statement, false, null);

            List<Message> _resultList;
            try {
               int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
               int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMessageId");
               int _cursorIndexOfEncryptedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
               int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
               int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
               int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
               int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "cursor");
               int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
               int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loanGuid");
               int _cursorIndexOfLoanAppGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loanAppGuid");
               int _cursorIndexOfContextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTitle");
               // An empty table leaves this list empty, so the Single emits an empty list instead
               // of an error.
               List<Message> _result = new ArrayList(_cursor.getCount());

               // The row conversion matches the one in pageIndex field for field. A change to the
               // column mapping has to be made in both places and in the insert binding.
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

               // The result is assigned inside try so that the cursor can be closed in finally
               // before the list is returned.
               _resultList = _result;
            } finally {
               // The cursor is closed even when a conversion throws. Single.fromCallable then
               // delivers that exception to the subscriber as an error.
               _cursor.close();
            }

            return _resultList;
         }
      });
   }

   /**
    * Upserts every card in one transaction, so either all rows are written or none are. Cards
    * whose keys already exist replace the stored rows. An empty list commits a transaction that
    * changes nothing.
    */
   @Override
   public void savePages(List<Message> cards) {
      // This is Room's guard against running a blocking write inside a suspending transaction; it
      // throws before anything is written.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(cards);
         // Marks the transaction for commit. If insert throws, this line is skipped and
         // endTransaction rolls back every row inserted so far.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   // Sets read = 1 on every message whose serverMessageId is in the list.
   @Override
   public void removePages(List<String> ids) {
      // Same guard as in savePages, placed before any SQL is built or compiled.
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The IN list gets one placeholder per id. For example, three ids give "IN (?,?,?)", bound
      // at indexes 1, 2 and 3 by the loop below.
      _stringBuilder.append("UPDATE messages SET read = 1 WHERE serverMessageId IN (");
      int _inputSize = ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The statement is compiled on every call rather than cached, because the number of
      // placeholders depends on the list size.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      for(String _item : ids) {
         // A null id binds NULL. In SQL, NULL never equals a value, so it matches no row,
         // including rows whose serverMessageId is NULL.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         // Parameter indexes are 1-based, so the first id goes to index 1.
         ++_argIndex;
      }

      // The statement is bound outside the transaction and only executed inside it, so a failure
      // during execution rolls back the update.
      this.database.beginTransaction();

      try {
         // The number of rows changed is discarded. Ids that match no row do not cause an error.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   // Sets read = 0 on every message whose serverMessageId is in the list.
   @Override
   public void markPages(List<String> ids) {
      // Same guard as in removePages. This method differs only in the value written to `read`.
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Placeholders are added per id exactly as in removePages; for example, two ids give "IN
      // (?,?)".
      _stringBuilder.append("UPDATE messages SET read = 0 WHERE serverMessageId IN (");
      int _inputSize = ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled per call for the same reason as in removePages: the placeholder count varies with
      // the list size.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      for(String _item : ids) {
         // A null id binds NULL and matches no row.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      try {
         // The row count is ignored here as well, so a list with no known ids finishes without
         // error.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Removes every row in one transaction using the shared delete-all statement.
    */
   @Override
   public void clear() {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is taken from the adapter and must be given back through release,
      // which the finally block does.
      SupportSQLiteStatement _stmt = this.deleteAllAdapter.acquire();
      this.database.beginTransaction();

      try {
         // If this throws, setTransactionSuccessful is skipped and endTransaction rolls back the
         // delete.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Release comes after endTransaction and runs on both success and failure, so the shared
         // statement is always returned for reuse.
         this.deleteAllAdapter.release(_stmt);
      }

   }

   /**
    * Returns the shared immutable empty list from Collections. Calling add on it throws
    * UnsupportedOperationException.
    */
   public static List<Class<?>> emptyClassList() {
      return Collections.emptyList();
   }
}
