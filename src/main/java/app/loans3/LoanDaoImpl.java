/*
 * Stores and reads loan rows in the `loans` table through one RoomDatabase. Writes use an
 * insertion adapter, a reusable shared DELETE statement, or a DELETE compiled for a list of types,
 * and every write runs inside a begin / mark-successful / end transaction, so a failure part-way
 * through rolls the whole call back. Reads turn each cursor row into a LoanEntity column by
 * column: loan_data text goes back through LoanSerializer into an AbstractLoan, and is_divider
 * goes from 0/1 to a boolean. Four reads return LiveData that the invalidation tracker re-runs
 * whenever `loans` changes. getLoansByTypes answers at once on the calling thread, and getLoanById
 * answers lazily through an RxJava Maybe.
 */
package app.loans3;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.loan.AbstractLoan;
import app.loan.LoanEntity;

/**
 * Every adapter and shared statement below is created once in the constructor against the same
 * database, and every method of this instance shares them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoanDaoImpl implements LoanDao {
  // Used to open and end transactions, compile the list-based DELETE, run queries and reach the
  // invalidation tracker behind the LiveData reads.
  private final RoomDatabase database;

  // Used by insertLoan and insertLoans; its statement replaces any existing row that collides on
  // the table's unique or primary key.
  private final EntityInsertionAdapter<LoanEntity> insertAdapter;

  // Binds exactly like insertAdapter but uses OR IGNORE, so a colliding row is skipped and the
  // stored row is kept unchanged.
  private final EntityInsertionAdapter<LoanEntity> insertOrIgnoreAdapter;

  // Shared statements keep one compiled DELETE each; callers must acquire one before binding and
  // release it afterwards.
  private final SharedSQLiteStatement deleteByGuidStatement;

  private final SharedSQLiteStatement deleteByLoanTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public LoanDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LoanEntity>(database) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder order: page=1, loan_data=2, guid=3,
        // abstract_loan_type=4, type_order=5, is_divider=6, search_terms=7, updated_at=8. With OR
        // REPLACE, SQLite deletes the conflicting row before inserting the new one.
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LoanEntity entity) {
        // Bind indexes are 1-based and must follow the column list above; adding or reordering a
        // column means changing both this method and the query string.
        statement.bindLong(1, entity.getPage());
        // The loan object is stored as JSON text in loan_data; when the serializer returns null,
        // the column gets SQL NULL.
        final String _tmp = LoanSerializer.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Each nullable string is checked first because Android's bindString does not accept null,
        // so null values must go through bindNull.
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true, and the divider
        // filters in the queries compare against 0.
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        // The updated_at column takes its value from getLastActivity; the reads later sort on this
        // stored text in descending order.
        if (entity.getLastActivity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActivity());
        }
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<LoanEntity>(database) {
      @Override
      public String createQuery() {
        // Same columns and order as the REPLACE statement, so both bind methods must be changed
        // together.
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LoanEntity entity) {
        // Mirrors insertAdapter.bind index for index.
        statement.bindLong(1, entity.getPage());
        final String _tmp = LoanSerializer.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        if (entity.getLastActivity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActivity());
        }
      }
    };
    // Serves delete(guid) with a single placeholder.
    this.deleteByGuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loans WHERE guid = ?";
        return _query;
      }
    };
    // Serves deleteByType(int) with a single placeholder.
    this.deleteByLoanTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loans WHERE abstract_loan_type = ?";
        return _query;
      }
    };
    // Has no placeholders, so nothing is bound before it runs.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loans";
        return _query;
      }
    };
  }

  // Returns an empty list, so no type-converter classes need to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertLoans(final List<LoanEntity> lists) {
    // Fails fast if called from inside a suspending (coroutine) transaction, where this blocking
    // transaction would not nest correctly.
    database.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the batch is all-or-nothing: if the third of five
    // inserts throws, the first two are rolled back as well.
    database.beginTransaction();
    try {
      insertAdapter.insert(lists);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception; it commits only if setTransactionSuccessful
      // was reached, and otherwise rolls back.
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and given back in the finally block,
    // so an exception cannot leave it held.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing after endTransaction lets the next acquire reuse the same compiled statement.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTypes(final List<Integer> loanTypes) {
    database.assertNotSuspendingTransaction();
    // The SQL is built on every call because the number of placeholders depends on the list size,
    // e.g. [1, 4, 7] gives "IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = loanTypes.size();
    // An empty list appends no placeholders, giving "IN ()" with nothing bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from a shared statement, because the text
    // changes with the list length.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Values are bound in list order from index 1. A null element binds NULL, which never equals
    // any row's type, so it deletes nothing.
    int _argIndex = 1;
    for (Integer _item : loanTypes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByType(final int loanType) {
    database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins. This is safe only because the acquire
    // is released in finally, whichever way the method ends.
    final SupportSQLiteStatement _stmt = deleteByLoanTypeStatement.acquire();
    int _argIndex = 1;
    // The type is the only placeholder, so it always sits at index 1.
    _stmt.bindLong(_argIndex, loanType);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByLoanTypeStatement.release(_stmt);
    }
  }

  @Override
  public void delete(final String guid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGuidStatement.acquire();
    int _argIndex = 1;
    // A null guid binds NULL, and "guid = NULL" is never true in SQL, so the call deletes no rows
    // rather than failing.
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByGuidStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LoanEntity>> getLoansByType(final int loanType) {
    // Divider rows are left out. Rows are sorted by type_order ascending, then by updated_at text
    // descending, so among rows with type_order 1 the newest updated_at comes first, and all of
    // them come before any row with type_order 2.
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? ORDER BY type_order ASC, updated_at DESC";
    // The pooled query is bound once here with one argument slot. The callable below captures it
    // and re-runs it on every refresh, so it cannot be released when this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loanType);
    // The LiveData watches only the `loans` table; each change there re-runs the callable while
    // the LiveData is active. The false flag means the callable is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // The false flag returns the cursor directly instead of copying it into memory, and null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the table's physical column order does
          // not matter. A missing column makes the run throw.
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The row count is only a size hint for the list; rows are still added one by one as the
          // cursor advances.
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanEntity _item;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            // A NULL loan_data is passed on as null to fromJson, which decides what object, if
            // any, it becomes.
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            // Turns the stored 0/1 back into the boolean written by the insert adapters.
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
            }
            // Constructor arguments follow the same field order used when binding: page, loan,
            // guid, type, type_order, divider, search terms, updated_at.
            _item = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound query stays alive for the next
          // refresh.
          _cursor.close();
        }
      }

      // The pooled query goes back only when the callable is garbage-collected, because until then
      // the LiveData may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LoanEntity>> searchByType(final String term, final int loanType) {
    // The term is used exactly as given, with no wildcards added. "%car%" matches any search_terms
    // containing "car", while "car" alone matches only the whole value; SQLite's default LIKE
    // ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? AND search_terms LIKE ? ORDER BY type_order ASC, updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type goes to index 1 and the term to index 2, matching the order of the placeholders in
    // the SQL.
    _statement.bindLong(_argIndex, loanType);
    _argIndex = 2;
    // A null term binds NULL. "LIKE NULL" is never true, so the LiveData then emits an empty list.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // Each refresh opens a new cursor on the same bound query, so the results reflect the
        // table as it stands at that moment.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanEntity _item;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            // The JSON is decoded again on every refresh, so each emission holds new AbstractLoan
            // objects.
            _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _item = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
            _result.add(_item);
          }
          // A search with no matches returns an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getLoansByType.
        _statement.release();
      }
    });
  }

  @Override
  public void insertLoan(final LoanEntity loan) {
    // The assertion comes before the transaction so a misuse is reported before any write starts.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so inserting a loan that collides with a stored row
      // overwrites that row instead of failing.
      insertAdapter.insert(loan);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LoanEntity> getLoansByTypes(final List<Integer> loanTypes) {
    // Unlike the LiveData reads, this runs on the caller's thread and returns a plain list right
    // away.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = loanTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The divider filter and ordering come after the IN list, so the placeholders occupy indexes
    // 1..n with nothing after them.
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, e.g. two types give "IN (?,?)" and two slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : loanTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The assertion runs only after all arguments are bound, immediately before the read.
    database.assertNotSuspendingTransaction();
    // This is a single SELECT, so it runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // No matches give an empty list rather than null.
      final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoanEntity _item_1;
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final AbstractLoan _tmpAbstractLoan;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoanData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoanData);
        }
        _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final int _tmpAbstractLoanType;
        _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
        final int _tmpTypeOrder;
        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final boolean _tmpIsDivider;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
        _tmpIsDivider = _tmp_1 != 0;
        final String _tmpSearchTerms;
        if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
          _tmpSearchTerms = null;
        } else {
          _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLastActivity)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
        }
        _item_1 = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released as soon as the cursor closes, because nothing keeps it for
      // later runs.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LoanEntity>> searchByTypes(final String terms, final List<Integer> loanTypes) {
    // Built per call. For types [3, 5] the SQL becomes "... IN (?,?) AND is_divider = 0 AND
    // (search_terms LIKE ?) ORDER BY ...".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = loanTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0");
    _stringBuilder.append(" AND (search_terms LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // One slot per type plus one for the search term: [3, 5] gives 3 slots.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : loanTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The term comes after every type placeholder. With [3, 5] it is bound at index 3, matching
    // its position in the SQL.
    _argIndex = 1 + _inputSize;
    if (terms == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terms);
    }
    // Watches `loans` like the other LiveData reads. The type list and term are fixed at binding
    // time, so changing the caller's list later has no effect on this LiveData.
    return database.getInvalidationTracker().createLiveData(new String[] {"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanEntity _item_1;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _item_1 = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
            _result.add(_item_1);
          }
          // Each refresh builds a new list, so observers must not expect the same list object
          // across emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only once the LiveData's callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LoanEntity>> getLiveLoansByTypes(final List<Integer> loanTypes) {
    // Uses the same SQL and binding as getLoansByTypes, but wraps the read in LiveData so it
    // refreshes whenever `loans` changes.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = loanTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; an empty list yields "IN ()" with zero slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : loanTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike getLoansByTypes, the query is not released here; it stays bound for every future
    // refresh of this LiveData.
    return database.getInvalidationTracker().createLiveData(new String[] {"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanEntity _item_1;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _item_1 = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
            _result.add(_item_1);
          }
          // Returns the rows in the order produced by the ORDER BY clause.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns only after garbage collection of the callable.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<LoanEntity> getLoanById(final String guid, final int type) {
    // There is no is_divider filter here, so divider rows can be returned. LIMIT 1 with no ORDER
    // BY means that if several rows match, which one comes back is not defined.
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type is bound first and the guid second, following the SQL's placeholder order rather
    // than the order of the method's parameters.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null guid binds NULL, which matches no row, so the Maybe completes empty.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    // Nothing is queried until subscription, and each subscription runs the query again. A null
    // result from the callable makes the Maybe complete without a value instead of emitting an
    // error.
    return Maybe.fromCallable(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LoanEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanSerializer.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _result = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
          } else {
            // A null result here becomes an empty Maybe completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is kept until the callable is collected, because each new subscription
        // re-runs it.
        _statement.release();
      }
    });
  }
}
