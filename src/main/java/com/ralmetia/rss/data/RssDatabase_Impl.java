/*
 * Room's open helper for the feed item cache is built here. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens rss_room, then hands that
 * delegate to the configured SQLite open helper factory. On open, the delegate stores the database
 * and starts the invalidation tracker, which watches only rss_room, before it runs the registered
 * callbacks. clearAllTables empties the table inside a transaction and then compacts the file.
 * feedDao lazily builds one RssRoomDao over this database and returns that same instance on later
 * calls.
 */
package com.ralmetia.rss.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.rss2.FeedDao;
import app.rss2.RssRoomDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room generates for RssDatabase (kept by hand, like ChatDatabase_Impl): one
 * table, rss_room, holding the cached feed items that RssRoomDao reads and writes.
 */
@SuppressWarnings("all")
public final class RssDatabase_Impl extends RssDatabase {
  private volatile FeedDao _feedDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps declare no shadow tables and no views, so rss_room is the only table the
    // tracker reports changes for.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "rss_room");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) is schema version 1. The two hash strings passed after the delegate are the
    // identity hash and the legacy hash. On open they are compared with the value stored in
    // room_master_table, so they must stay equal to the value written in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // rss_item_id is the key; a null id on insert lets SQLite assign one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rss_room` (`rss_type` INTEGER NOT NULL, `rss_title` TEXT, `rss_link` TEXT, `rss_image` TEXT, `rss_publish_date` TEXT, `rss_description` TEXT, `rss_content` TEXT, `rss_item_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The second table stores the schema's identity hash. INSERT OR REPLACE under a fixed id
        // keeps it to one row, even if this method runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a1c0e8f3b7d4e2a9c6f1b0d8e7a3c21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // This runs on a destructive migration, and the callbacks hear of it only after the table
        // is gone.
        db.execSQL("DROP TABLE IF EXISTS `rss_room`");
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < RssDatabase_Impl.this.mCallbacks.size(); _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // This runs only when the file is new, after createAllTables has built the tables.
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < RssDatabase_Impl.this.mCallbacks.size(); _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the tracker started before the callbacks run, so code in
        // those callbacks finds both ready.
        RssDatabase_Impl.this.mDatabase = db;
        RssDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < RssDatabase_Impl.this.mCallbacks.size(); _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // There are no migration hooks, since getAutoMigrations returns none and the schema is at
      // version 1.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // These columns mirror the CREATE TABLE above, column for column. Only rss_type is NOT
        // NULL, and rss_item_id is primary key position 1. A change to either side must be made to
        // both, or validation fails on every open.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        _columns.put("rss_type", new TableInfo.Column("rss_type", "INTEGER", true, 0, null, 1));
        _columns.put("rss_title", new TableInfo.Column("rss_title", "TEXT", false, 0, null, 1));
        _columns.put("rss_link", new TableInfo.Column("rss_link", "TEXT", false, 0, null, 1));
        _columns.put("rss_image", new TableInfo.Column("rss_image", "TEXT", false, 0, null, 1));
        _columns.put("rss_publish_date", new TableInfo.Column("rss_publish_date", "TEXT", false, 0, null, 1));
        _columns.put("rss_description", new TableInfo.Column("rss_description", "TEXT", false, 0, null, 1));
        _columns.put("rss_content", new TableInfo.Column("rss_content", "TEXT", false, 0, null, 1));
        _columns.put("rss_item_id", new TableInfo.Column("rss_item_id", "INTEGER", false, 1, null, 1));
        final TableInfo _info = new TableInfo("rss_room", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "rss_room");
        // TableInfo.equals compares columns, foreign keys and indices. On a mismatch, an invalid
        // result carrying both descriptions is returned, and Room fails the open with it.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "rss_room(app.feed.FeedItem).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5a1c0e8f3b7d4e2a9c6f1b0d8e7a3c21", "5a1c0e8f3b7d4e2a9c6f1b0d8e7a3c21");
    // The helper takes the app's configured file name and factory, so the delegate's callbacks run
    // whenever that helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries were
    // allowed in the configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rss_room`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because SQLite cannot VACUUM inside a
      // transaction. When an outer transaction is still open, VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is mapped to the converter list that RssRoomDao.emptyClassList returns.
    _typeConvertersMap.put(FeedDao.class, RssRoomDao.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public FeedDao feedDao() {
    // This is double-checked locking on the volatile field. The lock-free read serves later calls,
    // and the recheck under the lock means two racing first calls still build only one RssRoomDao.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if (_feedDao == null) {
          _feedDao = new RssRoomDao(this);
        }
        return _feedDao;
      }
    }
  }
}
