package app.forms;

import android.database.Cursor;

import androidx.room.g0_2;

import app.loanform.CustomFormRequest;
import app.loanform.CustomFormRequestEntity;

import h4.h_2;
import h4.m_2;
import h4.o_2;

import io.reactivex.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k4.b_2;
import k4.c_2;

import m4.k_2;

/**
 * Room-generated implementation of {@link FormRequestDatabase}.
 */
public final class CustomFormRequestDaoImpl implements FormRequestDatabase {
  private final g0_2 __db;

  private final h_2<CustomFormRequestEntity> __insertionAdapterOfCustomFormRequestEntity;

  private final o_2 __preparedStmtOfClear;

  /**
   * Both anonymous helpers below are built once per DAO and keep the same __db for its lifetime.
   */
  public CustomFormRequestDaoImpl(final g0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFormRequestEntity = new h_2<CustomFormRequestEntity>(__db) {
      @Override
      public String d() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // rather than fail the insert.
        return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
      }

      // Parameters 1 to 4 must follow the column order in the INSERT text: request_data, guid,
      // loan_guid, contact_guid.
      @Override
      public void g(final k_2 statement,
          final CustomFormRequestEntity entity) {
        // The request is stored as JSON text, and a null from toJson takes the v branch like the
        // other null columns.
        final String _tmp = FormRequestJson.toJson(entity.getCustomFormRequest());
        if (_tmp == null) {
          statement.v(1);
        } else {
          statement.g(1, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.v(2);
        } else {
          statement.g(2, entity.getGuid());
        }
        if (entity.getLoanGuid() == null) {
          statement.v(3);
        } else {
          statement.g(3, entity.getLoanGuid());
        }
        if (entity.getContactGuid() == null) {
          statement.v(4);
        } else {
          statement.g(4, entity.getContactGuid());
        }
      }
    };
    this.__preparedStmtOfClear = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM custom_form_requests";
        return _query;
      }
    };
  }

  @Override
  public void save(final CustomFormRequestEntity customFormRequestEntity) {
    // __db.i() runs in finally even when the insert throws, and __db.D() is reached only after the
    // insert returns normally.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfCustomFormRequestEntity.i(customFormRequestEntity);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void saveAll(final List<CustomFormRequestEntity> customFormRequestEntity) {
    __db.d();
    __db.e();
    try {
      // The whole list goes through one call between e() and i(), so if it throws partway, D() is
      // skipped for every row.
      __insertionAdapterOfCustomFormRequestEntity.h(customFormRequestEntity);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void clear() {
    __db.d();
    // The statement is taken before e() and handed back through f in finally, even if Z() throws.
    final k_2 _stmt = __preparedStmtOfClear.a();
    __db.e();
    try {
      _stmt.Z();
      __db.D();
    } finally {
      __db.i();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  @Override
  public n_2<List<CustomFormRequestEntity>> observeByLoanId(
      final String loan_guid) {
    // The statement is built and bound once, when this method is called, not on each call() of the
    // callable.
    final String _sql = "SELECT * FROM custom_form_requests WHERE loan_guid = ?";
    final m_2 _statement = m_2.c(_sql, 1);
    if (loan_guid == null) {
      _statement.v(1);
    } else {
      _statement.g(1, loan_guid);
    }
    // Every call() reruns the same bound statement and closes its own cursor, and the statement is
    // released only in finalize, once the callable is collected.
    return n_2.p(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once, before the loop, so the column order behind
          // SELECT * does not matter.
          final int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
          // Presized to the row count, so no matches give an empty list, never null.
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
            // fromJson receives null whenever request_data is SQL NULL.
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

  @Override
  public n_2<CustomFormRequestEntity> observeRequest(
      final String guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE guid = ?";
    final m_2 _statement = m_2.c(_sql, 1);
    if (guid == null) {
      _statement.v(1);
    } else {
      _statement.g(1, guid);
    }
    return n_2.p(new Callable<CustomFormRequestEntity>() {
      @Override
      public CustomFormRequestEntity call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
          final CustomFormRequestEntity _result;
          // Only the first matching row is read, and with no row the result is null.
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

  @Override
  public n_2<List<CustomFormRequestEntity>> observeByContactGuid(
      final String contact_guid) {
    // Same shape as observeByLoanId, filtered on contact_guid instead.
    final String _sql = "SELECT * FROM custom_form_requests WHERE contact_guid = ?";
    final m_2 _statement = m_2.c(_sql, 1);
    if (contact_guid == null) {
      _statement.v(1);
    } else {
      _statement.g(1, contact_guid);
    }
    return n_2.p(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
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
   * Returns a shared immutable empty list, so adding to it throws.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
