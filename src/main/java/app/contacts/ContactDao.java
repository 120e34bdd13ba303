/*
 * Keeps contact rows in the `contacts` table of a RoomDatabase: it writes each ContactEntity as
 * eleven bound columns and rebuilds entities from result rows. The constructor builds the two
 * insert adapters and the three reusable delete statements once. deleteTypes builds its SQL per
 * call because the length of its IN list varies. Every write calls e before its try block and i in
 * its finally block, and it reaches D only if the statement returns normally. Reads either return
 * a paging factory whose page sources all share one statement bound when the factory is made, or
 * hand n_2.p a Callable that opens, reads and closes a cursor. The nested Contact is stored as
 * JSON text in contact_data through ContactJson, and the divider flag is stored as the integer 1
 * or 0.
 */
package app.contacts;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import paging.CardSliderItemsFragment;

import database.AssignmentProvider;
import database.CardSliderFragment;
import database.LoanFolderClickListener;

import app.contacts3.Contact;
import app.contacts3.ContactEntity;

import dbutil.CursorColumns;
import dbutil.QueryRunner;
import dbutil.SqlBuilder;

import io.reactivex.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pagingsource.QueryPageSource;

import sqlite.BoundStatement;

/**
 * All SQL and binding for contacts is here. The only state is the database and five statement
 * holders, all final and set in the constructor.
 */
public final class ContactDao implements ContactsDao {
  /**
   * The database that every adapter, delete statement and page source in this class runs against;
   * getDatabase also returns it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insert and insertAll. Its INSERT OR REPLACE means a row that conflicts with an
   * existing one replaces it instead of raising a constraint error.
   */
  private final AssignmentProvider<ContactEntity> __insertionAdapterOfContactEntity;

  /**
   * Adapter used by update. It has the same column list and binding as the adapter above and
   * differs only in its OR IGNORE conflict clause.
   */
  private final AssignmentProvider<ContactEntity> __insertionAdapterOfContactEntity_1;

  /**
   * Holder for the one-argument delete by type; deleteByType acquires it per call and releases it
   * in finally.
   */
  private final CardSliderFragment __preparedStmtOfDeleteByType;

  /**
   * Holder for the argument-free delete of the whole table, used by deleteAll.
   */
  private final CardSliderFragment __preparedStmtOfDeleteAll;

  /**
   * Holder for the two-argument delete by type and guid, used by deleteByContactId.
   */
  private final CardSliderFragment __preparedStmtOfDeleteByTypeAndGuid;

  /**
   * Records the database and creates the five holders; no SQL runs here, and each holder supplies
   * its text through createQuery.
   */
  public ContactDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new AssignmentProvider<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders in this column order. bind below must fill indexes 1 to 11 in the
        // same order, so adding or moving a column means changing both places and the row readers.
        return "INSERT OR REPLACE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`last_activity`,`type_order`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final BoundStatement statement, final ContactEntity entity) {
        // page and type_order are primitive ints, bound as longs with no null case.
        statement.bindLong(1, entity.getPage());
        // The Contact object is stored as JSON text; a null from toJson is written as SQL NULL in
        // contact_data.
        final String _tmp = ContactJson.toJson(entity.getContact());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Each nullable text column follows one rule: a null getter result binds NULL, and any
        // other value binds the text unchanged.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getContactType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContactType());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmail());
        }
        if (entity.getLastActivity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastActivity());
        }
        statement.bindLong(10, entity.getTypeOrder());
        // The flag is stored as 1 for true and 0 for false; the readers below treat any nonzero
        // value as true.
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    this.__insertionAdapterOfContactEntity_1 = new AssignmentProvider<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Same as the replace adapter except for OR IGNORE: when the new row conflicts with an
        // existing one, SQLite skips the insert without an error and keeps the old row.
        return "INSERT OR IGNORE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`last_activity`,`type_order`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final BoundStatement statement, final ContactEntity entity) {
        // Binding is identical to the replace adapter above; keep the two in step whenever the
        // columns change.
        statement.bindLong(1, entity.getPage());
        final String _tmp = ContactJson.toJson(entity.getContact());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getContactType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContactType());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmail());
        }
        if (entity.getLastActivity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastActivity());
        }
        statement.bindLong(10, entity.getTypeOrder());
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteByType = new CardSliderFragment(__db) {
      @Override
      public String createQuery() {
        // Has a single placeholder, which deleteByType binds to its type argument.
        return "DELETE FROM contacts WHERE contact_type = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new CardSliderFragment(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders, so deleteAll acquires it and executes it with nothing bound.
        return "DELETE FROM contacts";
      }
    };
    this.__preparedStmtOfDeleteByTypeAndGuid = new CardSliderFragment(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the type and placeholder 2 the guid, matching the bind order in
        // deleteByContactId.
        return "DELETE FROM contacts WHERE contact_type = ? AND contact_guid = ? ";
      }
    };
  }

  @Override
  public void insertAll(final List<ContactEntity> contacts) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfContactEntity.insertAll(contacts);
      // Reached only when insertAll returns without throwing. An exception skips this call and
      // goes straight to the finally block.
      __db.D();
    } finally {
      // Runs on both the normal and the exception path, so the e call made before try is matched
      // by this call.
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // Acquired before the e call and returned in finally after i, so the holder gets the statement
    // back even when the delete throws.
    final BoundStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.e();
    try {
      // The count of removed rows is not used; the method gives no sign of how many rows it
      // deleted.
      _stmt.executeUpdateDelete();
      __db.D();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.releaseStatement(_stmt);
    }
  }

  @Override
  public void deleteTypes(final List<String> types) {
    __db.d();
    final StringBuilder _stringBuilder = SqlBuilder.newStringBuilder();
    _stringBuilder.append("DELETE FROM contacts WHERE contact_type IN (");
    final int _inputSize = types.size();
    // With three types, the loop below binds indexes 1, 2 and 3, so exactly three placeholders
    // must sit between the parentheses.
    SqlBuilder.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final BoundStatement _stmt = __db.f(_sql);
    int _argIndex = 1;
    // Indexes start at 1 and follow the list order. A null element binds NULL, and an IN test
    // never matches NULL, so that element removes no rows.
    for (String _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.e();
    try {
      // The delete runs only after every placeholder is bound and e has been called; D is reached
      // only if it returns normally.
      _stmt.executeUpdateDelete();
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public CardSliderItemsFragment.Factory<Integer, ContactEntity> searchPages(
      final String firstNameSearch, final String lastNameSearch, final List<String> types) {
    final StringBuilder _stringBuilder = SqlBuilder.newStringBuilder();
    _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
    final int _inputSize = types.size();
    SqlBuilder.appendPlaceholders(_stringBuilder, _inputSize);
    // The OR group is in parentheses, so the AND with the IN list applies to the divider test and
    // all three LIKE tests together.
    _stringBuilder.append(") AND (is_divider = 1 OR first_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR last_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR email LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One placeholder per type plus three for the LIKE tests. With 2 types, 1 + 2 + 2 = 5,
    // matching the five question marks in the text.
    final int _argCount = 1 + _inputSize + 2;
    // The SQL and its argument count are fixed here, and all binding happens on this object before
    // any page source exists.
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, _argCount);
    int _argIndex = 1;
    // The type values fill indexes 1 to the list size, in list order; a null element binds NULL
    // and matches nothing.
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The LIKE placeholders come after the type list. With 2 types they are indexes 3, 4 and 5,
    // set here and in the two blocks below.
    _argIndex = 1 + _inputSize;
    // No wildcards are added, so callers must put any % or _ into the strings themselves. A null
    // binds NULL, and a LIKE test against NULL is never true.
    if (firstNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstNameSearch);
    }
    _argIndex = 1 + _inputSize + 1;
    if (firstNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstNameSearch);
    }
    _argIndex = 1 + _inputSize + 2;
    if (lastNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastNameSearch);
    }
    // Each create() builds a new page source, but all of them share the one _statement bound
    // above. The search values are therefore fixed for the life of this factory, and a different
    // search needs a new call.
    return new CardSliderItemsFragment.Factory<Integer, ContactEntity>() {
      @Override
      public QueryPageSource<ContactEntity> create() {
        // Passes on the database, the shared statement and the `contacts` table name together with
        // two flags whose handling belongs to QueryPageSource.
        return new QueryPageSource<ContactEntity>(__db, _statement, false, true, "contacts") {
          @Override
          protected List<ContactEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(cursor, "contact_data");
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(cursor, "contact_guid");
            final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(cursor, "contact_type");
            final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(cursor, "last_activity");
            final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(cursor, "type_order");
            final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(cursor, "is_divider");
            // getCount only sets the starting capacity; the loop adds one entity for each row that
            // moveToNext reaches.
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ContactEntity _item;
              final int _tmpPage;
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              final Contact _tmpContact;
              final String _tmp;
              // A NULL contact_data reaches ContactJson.fromJson as null, and what that produces
              // is up to fromJson.
              if (cursor.isNull(_cursorIndexOfContact)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContact);
              }
              _tmpContact = ContactJson.fromJson(_tmp);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpContactType;
              if (cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContactType = null;
              } else {
                _tmpContactType = cursor.getString(_cursorIndexOfContactType);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFirstName;
              if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpLastActivity;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmpLastActivity = null;
              } else {
                _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
              }
              final int _tmpTypeOrder;
              _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
              final boolean _tmpIsDivider;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDivider);
              // Any nonzero is_divider reads as true, the reverse of the 1 or 0 that both adapters
              // write.
              _tmpIsDivider = _tmp_1 != 0;
              // The constructor arguments follow the column order of the INSERT statements: page,
              // contact, guid, type, name, first name, last name, email, last activity, type
              // order, divider.
              _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public n_2<List<ContactEntity>> findByPhoneNumber(final String phoneNumber) {
    // LIKE gets phoneNumber unchanged, so a substring search needs the caller to pass a pattern
    // such as %5551234%. Without %, the entire JSON text would have to match.
    final String _sql = "SELECT * FROM contacts WHERE contact_data LIKE ? AND is_divider = 0";
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // The argument is bound before the Callable is built, so the value captured here is the one
    // every later call() uses.
    return n_2.p(new Callable<List<ContactEntity>>() {
      @Override
      public List<ContactEntity> call() throws Exception {
        // Opens a cursor on the bound statement; the finally below closes it even if a column
        // lookup or a JSON parse throws.
        final Cursor _cursor = QueryRunner.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_data");
          final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_guid");
          final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(_cursor, "is_divider");
          // The list is sized from the row count, and every non-divider row whose JSON matched
          // becomes one entity.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final Contact _tmpContact;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContact);
            }
            // contact_data is parsed back into a Contact for each row, so a bad JSON value fails
            // the whole call rather than a single row.
            _tmpContact = ContactJson.fromJson(_tmp);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContactType;
            if (_cursor.isNull(_cursorIndexOfContactType)) {
              _tmpContactType = null;
            } else {
              _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            // Any nonzero stored value reads as true, although the SQL already limited rows to
            // is_divider = 0.
            _tmpIsDivider = _tmp_1 != 0;
            _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here keeps the cursor from outliving call(); the returned list holds only the
          // built entities.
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
  public n_2<ContactEntity> findByContactId(final String contactType,
      final String contactGuid) {
    // LIMIT 1 together with moveToFirst means only one row is read. With no ORDER BY, SQL does not
    // fix which row that is when several match.
    final String _sql = "SELECT * FROM contacts WHERE contact_type = ? AND contact_guid = ? LIMIT 1";
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, 2);
    int _argIndex = 1;
    // A null type or guid binds NULL, and = NULL is never true in SQL, so in that case no row
    // matches and call() returns null.
    if (contactType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactType);
    }
    _argIndex = 2;
    if (contactGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactGuid);
    }
    return n_2.p(new Callable<ContactEntity>() {
      @Override
      public ContactEntity call() throws Exception {
        final Cursor _cursor = QueryRunner.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_data");
          final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_guid");
          final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(_cursor, "is_divider");
          final ContactEntity _result;
          // When no row matches, moveToFirst fails and _result stays null; that null is what
          // call() returns.
          if (_cursor.moveToFirst()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final Contact _tmpContact;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContact);
            }
            // Only the single row found here goes through fromJson; a parse failure propagates out
            // of call() after the finally closes the cursor.
            _tmpContact = ContactJson.fromJson(_tmp);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContactType;
            if (_cursor.isNull(_cursorIndexOfContactType)) {
              _tmpContactType = null;
            } else {
              _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            _result = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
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
  public void insert(final ContactEntity contact) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfContactEntity.insert(contact);
      // Reached only if the insert returns normally; i in finally runs on both paths.
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void update(final ContactEntity contact) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfContactEntity_1.insert(contact);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteByType(final String type) {
    __db.d();
    final BoundStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // A null type binds NULL; contact_type = NULL is never true, so nothing is deleted in that
    // case.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.D();
    } finally {
      __db.i();
      // Runs after i in finally, so the statement returns to its holder whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteByType.releaseStatement(_stmt);
    }
  }

  @Override
  public void deleteByContactId(final String type, final String contactId) {
    __db.d();
    final BoundStatement _stmt = __preparedStmtOfDeleteByTypeAndGuid.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // If either argument is null, its equality test can never be true, and the call deletes
    // nothing.
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.D();
    } finally {
      __db.i();
      // The acquired statement goes back to its holder last, after the i call, on both the normal
      // and the exception path.
      __preparedStmtOfDeleteByTypeAndGuid.releaseStatement(_stmt);
    }
  }

  @Override
  public CardSliderItemsFragment.Factory<Integer, ContactEntity> pagesByType(final String type) {
    final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ?";
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL; contact_type = NULL matches no row, so every page from this factory
    // is empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Every page source made by this factory shares the statement bound above, so the type cannot
    // change after the factory is returned.
    return new CardSliderItemsFragment.Factory<Integer, ContactEntity>() {
      @Override
      public QueryPageSource<ContactEntity> create() {
        return new QueryPageSource<ContactEntity>(__db, _statement, false, true, "contacts") {
          @Override
          protected List<ContactEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(cursor, "contact_data");
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(cursor, "contact_guid");
            final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(cursor, "contact_type");
            final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(cursor, "last_activity");
            final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(cursor, "type_order");
            final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(cursor, "is_divider");
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ContactEntity _item;
              final int _tmpPage;
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              final Contact _tmpContact;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfContact)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContact);
              }
              _tmpContact = ContactJson.fromJson(_tmp);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpContactType;
              if (cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContactType = null;
              } else {
                _tmpContactType = cursor.getString(_cursorIndexOfContactType);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFirstName;
              if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpLastActivity;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmpLastActivity = null;
              } else {
                _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
              }
              final int _tmpTypeOrder;
              _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
              final boolean _tmpIsDivider;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDivider);
              _tmpIsDivider = _tmp_1 != 0;
              _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public CardSliderItemsFragment.Factory<Integer, ContactEntity> pagesByTypes(final List<String> types) {
    final StringBuilder _stringBuilder = SqlBuilder.newStringBuilder();
    _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
    final int _inputSize = types.size();
    SqlBuilder.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only placeholders are those in the IN list; 4 types give 4 arguments, bound at indexes 1
    // to 4.
    final int _argCount = 0 + _inputSize;
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      // A null element binds NULL, which an IN test never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All page sources from this factory share the one statement, whose type list is fixed when
    // this method runs.
    return new CardSliderItemsFragment.Factory<Integer, ContactEntity>() {
      @Override
      public QueryPageSource<ContactEntity> create() {
        return new QueryPageSource<ContactEntity>(__db, _statement, false, true, "contacts") {
          @Override
          protected List<ContactEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(cursor, "contact_data");
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(cursor, "contact_guid");
            final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(cursor, "contact_type");
            final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(cursor, "last_activity");
            final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(cursor, "type_order");
            final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(cursor, "is_divider");
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ContactEntity _item;
              final int _tmpPage;
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              final Contact _tmpContact;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfContact)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContact);
              }
              _tmpContact = ContactJson.fromJson(_tmp);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpContactType;
              if (cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContactType = null;
              } else {
                _tmpContactType = cursor.getString(_cursorIndexOfContactType);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFirstName;
              if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpLastActivity;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmpLastActivity = null;
              } else {
                _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
              }
              final int _tmpTypeOrder;
              _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
              final boolean _tmpIsDivider;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDivider);
              _tmpIsDivider = _tmp_1 != 0;
              _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public CardSliderItemsFragment.Factory<Integer, ContactEntity> searchPagesByType(final String firstNameSearch,
      final String lastNameSearch, final String type) {
    // The ORs are in parentheses, so the divider and type conditions apply to each LIKE test.
    final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? AND (first_name LIKE ? OR last_name LIKE ? OR email LIKE ?) ";
    // Four placeholders: the type at 1, then the LIKE tests on first_name, last_name and email at
    // 2, 3 and 4.
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, 4);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // There is no list, so the indexes are fixed. No wildcards are added, so any % or _ must come
    // from the caller.
    _argIndex = 2;
    if (firstNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstNameSearch);
    }
    _argIndex = 3;
    if (firstNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstNameSearch);
    }
    _argIndex = 4;
    // A null search string binds NULL, and its LIKE test then never matches; the other tests still
    // can.
    if (lastNameSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastNameSearch);
    }
    // The type and search values bound above are shared by every page source this factory creates.
    return new CardSliderItemsFragment.Factory<Integer, ContactEntity>() {
      @Override
      public QueryPageSource<ContactEntity> create() {
        return new QueryPageSource<ContactEntity>(__db, _statement, false, true, "contacts") {
          @Override
          protected List<ContactEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(cursor, "contact_data");
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(cursor, "contact_guid");
            final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(cursor, "contact_type");
            final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(cursor, "last_activity");
            final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(cursor, "type_order");
            final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(cursor, "is_divider");
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ContactEntity _item;
              final int _tmpPage;
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              final Contact _tmpContact;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfContact)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContact);
              }
              _tmpContact = ContactJson.fromJson(_tmp);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpContactType;
              if (cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContactType = null;
              } else {
                _tmpContactType = cursor.getString(_cursorIndexOfContactType);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFirstName;
              if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpLastActivity;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmpLastActivity = null;
              } else {
                _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
              }
              final int _tmpTypeOrder;
              _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
              final boolean _tmpIsDivider;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDivider);
              _tmpIsDivider = _tmp_1 != 0;
              _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public CardSliderItemsFragment.Factory<Integer, ContactEntity> allPages() {
    final String _sql = "SELECT * FROM contacts WHERE is_divider = 0";
    // The argument count of 0 matches the text, which has no placeholders.
    final LoanFolderClickListener _statement = LoanFolderClickListener.obtain(_sql, 0);
    return new CardSliderItemsFragment.Factory<Integer, ContactEntity>() {
      @Override
      public QueryPageSource<ContactEntity> create() {
        return new QueryPageSource<ContactEntity>(__db, _statement, false, true, "contacts") {
          @Override
          protected List<ContactEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPage = CursorColumns.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfContact = CursorColumns.getColumnIndexOrThrow(cursor, "contact_data");
            final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(cursor, "contact_guid");
            final int _cursorIndexOfContactType = CursorColumns.getColumnIndexOrThrow(cursor, "contact_type");
            final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumns.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorColumns.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfEmail = CursorColumns.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfLastActivity = CursorColumns.getColumnIndexOrThrow(cursor, "last_activity");
            final int _cursorIndexOfTypeOrder = CursorColumns.getColumnIndexOrThrow(cursor, "type_order");
            final int _cursorIndexOfIsDivider = CursorColumns.getColumnIndexOrThrow(cursor, "is_divider");
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ContactEntity _item;
              final int _tmpPage;
              _tmpPage = cursor.getInt(_cursorIndexOfPage);
              final Contact _tmpContact;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfContact)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContact);
              }
              // A NULL contact_data is passed to fromJson as null, as in every other row reader
              // here.
              _tmpContact = ContactJson.fromJson(_tmp);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpContactType;
              if (cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContactType = null;
              } else {
                _tmpContactType = cursor.getString(_cursorIndexOfContactType);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFirstName;
              if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpLastActivity;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmpLastActivity = null;
              } else {
                _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
              }
              final int _tmpTypeOrder;
              _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
              final boolean _tmpIsDivider;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDivider);
              _tmpIsDivider = _tmp_1 != 0;
              _item = new ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLastActivity,_tmpTypeOrder,_tmpIsDivider);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections; trying to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  /**
   * Static accessor for the database field of the given instance; a null argument throws
   * NullPointerException.
   */
  static RoomDatabase getDatabase(ContactDao targetClass) {
    return targetClass.__db;
  }
}
