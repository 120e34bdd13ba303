/*
 * Stores and reads custom form requests in the custom_form_requests table of a Room database,
 * turning each request into JSON text and back with FormRequestJson. save, saveAll and clear run
 * at once on the caller's thread, each inside its own transaction. The three lookups bind their
 * argument when called and return a Maybe that runs the SELECT only when subscribed. Every lookup
 * maps rows the same way: it finds column indexes by name, reads each nullable column as null or a
 * string, and builds a CustomFormRequestEntity from the four values. The insert adapter and the
 * delete statement are built once in the constructor and reused by every call.
 */
package app.forms;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.loanform.CustomFormRequest;
import app.loanform.CustomFormRequestEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-generated implementation of {@link FormRequestDatabase}.
 */
public final class CustomFormRequestDaoImpl implements FormRequestDatabase {
  /**
   * Every statement and transaction in this class runs against this database, which is fixed at
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * save and saveAll both use this one adapter, so single and batch inserts share the same SQL
   * text and the same binding.
   */
  private final EntityInsertionAdapter<CustomFormRequestEntity> __insertionAdapterOfCustomFormRequestEntity;

  /**
   * This is a shared delete statement, so clear() must pair every acquire() with a release() for
   * the compiled statement to be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CustomFormRequestDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 4 follow the column list in the INSERT text. Reordering either
    // the columns or the bind calls would store values in the wrong columns.
    this.__insertionAdapterOfCustomFormRequestEntity = new EntityInsertionAdapter<CustomFormRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, saving a row that conflicts with an existing one on a unique or primary
        // key overwrites that row instead of failing, so save also works as an update.
        return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomFormRequestEntity entity) {
        // The whole request object is stored as one JSON string. A null from toJson is bound as
        // SQL NULL, because bindString cannot take null.
        final String _tmp = FormRequestJson.toJson(entity.getCustomFormRequest());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Each of the three GUID columns uses the same null check and writes SQL NULL for a
        // missing id.
        if (entity.getGuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGuid());
        }
        if (entity.getLoanGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLoanGuid());
        }
        if (entity.getContactGuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContactGuid());
        }
      }
    };
    // This statement has no WHERE clause, so it deletes every row in the table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM custom_form_requests";
        return _query;
      }
    };
  }

  /**
   * Stores one entity and replaces any row it conflicts with.
   */
  @Override
  public void save(final CustomFormRequestEntity customFormRequestEntity) {
    // endTransaction() runs in finally even when the insert throws, and setTransactionSuccessful() is reached only after the
    // insert returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomFormRequestEntity.insert(customFormRequestEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With an empty list no row is inserted, and the transaction still commits, changing nothing.
   */
  @Override
  public void saveAll(final List<CustomFormRequestEntity> customFormRequestEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one call between beginTransaction() and endTransaction(), so if it throws partway, setTransactionSuccessful() is
      // skipped for every row.
      __insertionAdapterOfCustomFormRequestEntity.insert(customFormRequestEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every stored request at once, inside a transaction like the other writes.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and released in finally, even if executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell how many requests were
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns every request whose loan_guid equals the argument. The query is bound now but runs
   * only on subscription, and it runs again for each new subscription. The Maybe emits a list,
   * which is empty when nothing matches, or an error; it never completes without a value.
   */
  @Override
  public Maybe<List<CustomFormRequestEntity>> observeByLoanId(
      final String loan_guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE loan_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds SQL NULL. Because loan_guid = NULL is never true in SQL, the result is
    // then an empty list, not the rows whose loan_guid is null.
    if (loan_guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loan_guid);
    }
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws Exception {
        // The query runs on whatever thread subscribes. The finally block closes the cursor even
        // if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by column name, so the loop does not depend on the column
          // order of SELECT *. A missing column fails here, before any row is read.
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          // The list is sized to the row count, so adding the rows never has to grow it.
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            final CustomFormRequest _tmpCustomFormRequest;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            // fromJson is called even when request_data is NULL, and then it receives null.
            _tmpCustomFormRequest = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoan_guid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoan_guid = null;
            } else {
              _tmpLoan_guid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContact_guid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContact_guid = null;
            } else {
              _tmpContact_guid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _item = new CustomFormRequestEntity(_tmpCustomFormRequest,_tmpGuid,_tmpLoan_guid,_tmpContact_guid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this Callable is garbage-collected, not at the end
      // of call(). That lets a new subscription run it again with the same argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one request by guid. If no row matches, call() returns null and the Maybe completes
   * without a value. A null guid gives the same result, because guid = NULL matches nothing.
   */
  @Override
  public Maybe<CustomFormRequestEntity> observeRequest(
      final String guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guid);
    }
    return Maybe.fromCallable(new Callable<CustomFormRequestEntity>() {
      @Override
      public CustomFormRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          final CustomFormRequestEntity _result;
          // Only the first row is mapped. If several rows shared a guid, the others would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final CustomFormRequest _tmpCustomFormRequest;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            _tmpCustomFormRequest = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoan_guid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoan_guid = null;
            } else {
              _tmpLoan_guid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContact_guid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContact_guid = null;
            } else {
              _tmpContact_guid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _result = new CustomFormRequestEntity(_tmpCustomFormRequest,_tmpGuid,_tmpLoan_guid,_tmpContact_guid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like observeByLoanId but filters on contact_guid, and it also returns an empty list for
   * a null argument.
   */
  @Override
  public Maybe<List<CustomFormRequestEntity>> observeByContactGuid(
      final String contact_guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE contact_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contact_guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contact_guid);
    }
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            final CustomFormRequest _tmpCustomFormRequest;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            _tmpCustomFormRequest = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoan_guid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoan_guid = null;
            } else {
              _tmpLoan_guid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContact_guid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContact_guid = null;
            } else {
              _tmpContact_guid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _item = new CustomFormRequestEntity(_tmpCustomFormRequest,_tmpGuid,_tmpLoan_guid,_tmpContact_guid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a shared, immutable empty list; trying to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
