/*
 * Opens the messages database through Room's open helper at schema version 1. It creates the
 * messages table on first open, checks an existing table against the expected columns, and
 * forwards create, open and destructive-migration events to the registered callbacks. The stored
 * identity hash must match the one passed to RoomOpenHelper, or opening fails. messageDao hands
 * out one lazily built MessageDaoImpl, and clearAllTables empties the table off the main thread.
 */
package com.ralmetia.messages.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.payload.MessageDaoImpl;
import app.payload.PageStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of MessagesDatabase (the notifications inbox): one `messages` table with
 * the columns MessageDaoImpl reads and writes.
 */
@SuppressWarnings("all")
public final class MessagesDatabase_Impl extends MessagesDatabase {
  /**
   * volatile so that the unlocked read in messageDao sees a fully built DAO published by another
   * thread.
   */
  private volatile PageStore _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version, compared with the version stored in the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // SQLite fills messageId (AUTOINCREMENT). The NOT NULL columns must be set on every
        // insert; the others may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverMessageId` TEXT NOT NULL, `message` BLOB NOT NULL, `action` TEXT NOT NULL, `origin` TEXT NOT NULL, `detail` TEXT NOT NULL, `read` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `createdAt` INTEGER, `source` TEXT, `title` TEXT NOT NULL, `cursor` TEXT, `hasNextPage` INTEGER, `loanGuid` TEXT, `loanAppGuid` TEXT, `contextTitle` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that RoomOpenHelper compares with the expected hash on
        // each open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1b0b0a3f4e4d6a9e8f7a6b5c4d3e21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Reached only on a destructive migration; the callbacks hear about it after the table is
        // dropped.
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored and handed to the invalidation tracker before the open callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column is (name, type, notNull, primary key position, default, source); only
        // messageId has a key position, which is 1.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(16);
        _columns.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columns.put("serverMessageId", new TableInfo.Column("serverMessageId", "TEXT", true, 0, null, 1));
        _columns.put("message", new TableInfo.Column("message", "BLOB", true, 0, null, 1));
        _columns.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columns.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columns.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, 1));
        _columns.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columns.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columns.put("cursor", new TableInfo.Column("cursor", "TEXT", false, 0, null, 1));
        _columns.put("hasNextPage", new TableInfo.Column("hasNextPage", "INTEGER", false, 0, null, 1));
        _columns.put("loanGuid", new TableInfo.Column("loanGuid", "TEXT", false, 0, null, 1));
        _columns.put("loanAppGuid", new TableInfo.Column("loanAppGuid", "TEXT", false, 0, null, 1));
        _columns.put("contextTitle", new TableInfo.Column("contextTitle", "TEXT", false, 0, null, 1));
        final TableInfo _info = new TableInfo("messages", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "messages");
        // An extra, missing or retyped column fails validation. The result text shows the expected
        // and found tables, and Room then refuses to open the database.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(app.device.Message).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1b0b0a3f4e4d6a9e8f7a6b5c4d3e21", "5c1b0b0a3f4e4d6a9e8f7a6b5c4d3e21");
    // The file name comes from the Room configuration, and the delegate above becomes the SQLite
    // open callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only the messages table; there are no shadow tables or views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "messages");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      // The delete commits only if setTransactionSuccessful runs before endTransaction.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint and a VACUUM return the freed space. VACUUM
      // is skipped while an outer transaction is still open, because SQLite does not allow it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PageStore needs no type converters.
    _typeConvertersMap.put(PageStore.class, MessageDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: none are required and none are provided.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public PageStore messageDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock keeps two threads from building two DAOs.
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDaoImpl(this);
      }
      return _messageDao;
    }
  }
}
