/*
 * Implements the chat Room database over five tables: Channel, User, CrossRef, ChatMessage and
 * LastUpdated. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper
 * factory, and that delegate creates, drops and validates the tables and forwards lifecycle events
 * to the registered callbacks. The schema appears three times: in the CREATE statements, in the
 * DROP and DELETE lists, and in the expected TableInfo sets used for validation. All three must
 * change together. chatDao lazily builds one shared DAO per database instance, and clearAllTables
 * empties every table in one transaction before checkpointing and vacuuming the file.
 */
package com.ralmetia.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.chat.db.ChatDaoImpl;
import app.chat.db.ChatRepository;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("all")
public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Set at most once by chatDao. It is volatile so that a thread reading it without the lock sees
   * a fully constructed DAO and never a partly built one.
   */
  private volatile ChatRepository _chatDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables. There are no shadow tables or views, so both
    // maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel", "User", "CrossRef", "ChatMessage", "LastUpdated");
  }

  /**
   * Builds a RoomOpenHelper from the delegate below and two hashes. The first hash must equal the
   * identity_hash that createAllTables writes into room_master_table, because an existing file is
   * accepted only when its stored hash matches the one given here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _openHelperFactory) {
    // Schema version 4.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelperFactory, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Channel's key has no AUTOINCREMENT, so channelId values come from the caller. User and
        // ChatMessage instead get their keys assigned by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`channelId` INTEGER NOT NULL, `guid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CrossRef` (`channelId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `userId`))");
        // The composite key already serves lookups by channelId as its leading column, and this
        // index covers lookups by userId alone. It must also appear in the CrossRef index set
        // built in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CrossRef_userId` ON `CrossRef` (`userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_guid` TEXT NOT NULL, `channel_guid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `_previewText` TEXT NOT NULL)");
        // Keyed by channel_guid, so this table holds at most one date per channel_guid value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastUpdated` (`channel_guid` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channel_guid`))");
        // dropAllTables does not drop room_master_table, so it survives a destructive reset.
        // INSERT OR REPLACE on the fixed id 42 then overwrites its single row instead of adding a
        // second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd728f21221fa9c2db28cf456d79de883')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // This must name every table created in createAllTables, or a table left out keeps its old shape after
        // the reset. Each entry of mCallbacks then gets onDestructiveMigration(db), in list order.
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `CrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        db.execSQL("DROP TABLE IF EXISTS `LastUpdated`");
        // mCallbacks may be unset when no callbacks were registered, so each loop over it is
        // guarded.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Passes the creation event to each registered callback in list order, after the tables
        // above have been created.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker(db) runs and before the callbacks in mCallbacks run, so they already see
        // it set.
        ChatDatabase_Impl.this.mDatabase = db;
        ChatDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to be restored after a migration, so this hook does nothing.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrations run. None of the tables created
        // here are FTS tables, so this only affects triggers already present in the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Rebuilds the expected shape of each table and compares it with what SQLite reports. The
      // first mismatch returns false with both descriptions, and later tables are not checked.
      // Every column, key and index here must agree with the SQL in createAllTables, or opening an existing file
      // fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The Column arguments are name, SQL type, not-null, primary-key position, default value
        // and origin. Position 1 marks the first key column and 0 marks a column outside the key,
        // so here channelId is the single-column key of PRIMARY KEY(`channelId`).
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(7);
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
        _columnsChannel.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsChannel.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("previewText", new TableInfo.Column("previewText", "TEXT", true, 0, null, 1));
        _columnsChannel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("lastFailedMessage", new TableInfo.Column("lastFailedMessage", "INTEGER", true, 0, null, 1));
        // The foreign-key and index sets are empty, so the Channel table found in the file is
        // expected to have no foreign keys or indices either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "Channel");
        if (!_infoChannel.equals(_existingChannel)) {
          // The message names the table and its model class, followed by the expected and found
          // descriptions, to help trace a mismatch to the field that diverged.
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.ralmetia.chat.models.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUser.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsUser.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
        _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsUser.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("contactType", new TableInfo.Column("contactType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.ralmetia.chat.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsCrossRef = new HashMap<String, TableInfo.Column>(2);
        // Key positions follow the column order in PRIMARY KEY(`channelId`, `userId`): channelId
        // is 1 and userId is 2. Swapping them here or in the CREATE statement would make
        // validation fail.
        _columnsCrossRef.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, 1));
        _columnsCrossRef.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrossRef = new HashSet<TableInfo.Index>(1);
        // Describes the non-unique, ascending index on userId. It must keep the same name, column
        // and uniqueness as the CREATE INDEX statement in createAllTables, whose default order is
        // ascending.
        _indicesCrossRef.add(new TableInfo.Index("index_CrossRef_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoCrossRef = new TableInfo("CrossRef", _columnsCrossRef, _foreignKeysCrossRef, _indicesCrossRef);
        final TableInfo _existingCrossRef = TableInfo.read(db, "CrossRef");
        if (!_infoCrossRef.equals(_existingCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "CrossRef(com.ralmetia.chat.models.CrossRef).\n"
                  + " Expected:\n" + _infoCrossRef + "\n"
                  + " Found:\n" + _existingCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatMessage.put("message_guid", new TableInfo.Column("message_guid", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("channel_guid", new TableInfo.Column("channel_guid", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("fromMe", new TableInfo.Column("fromMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("_previewText", new TableInfo.Column("_previewText", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(db, "ChatMessage");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(com.ralmetia.chat.models.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsLastUpdated = new HashMap<String, TableInfo.Column>(2);
        // channel_guid is key position 1, which matches PRIMARY KEY(`channel_guid`). date stays at
        // 0 because it is not part of the key.
        _columnsLastUpdated.put("channel_guid", new TableInfo.Column("channel_guid", "TEXT", true, 1, null, 1));
        _columnsLastUpdated.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdated = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdated = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdated = new TableInfo("LastUpdated", _columnsLastUpdated, _foreignKeysLastUpdated, _indicesLastUpdated);
        final TableInfo _existingLastUpdated = TableInfo.read(db, "LastUpdated");
        if (!_infoLastUpdated.equals(_existingLastUpdated)) {
          return new RoomOpenHelper.ValidationResult(false, "LastUpdated(com.ralmetia.chat.models.LastUpdated).\n"
                  + " Expected:\n" + _infoLastUpdated + "\n"
                  + " Found:\n" + _existingLastUpdated);
        }
        // Reached only when all five tables matched, so the file is accepted as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d728f21221fa9c2db28cf456d79de883", "7d425bfb4539db05452a1e9c3abf717d");
    // Takes the context and file name from the incoming configuration and installs the
    // RoomOpenHelper as the callback. As a result, create, upgrade and open events from the
    // underlying helper all pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_openHelperFactory.context)
        .name(_openHelperFactory.name)
        .callback(_openCallback)
        .build();
    // The factory builds the helper but does not open the database. The file is first opened and
    // validated when a readable or writable database is requested.
    final SupportSQLiteOpenHelper _helper = _openHelperFactory.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room's check that this blocking bulk delete is not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls everything back, so no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `CrossRef`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      _db.execSQL("DELETE FROM `LastUpdated`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended so the deletions can be checkpointed from the
      // write-ahead log into the main file. The cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, the tables are still emptied but the freed space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * There are no automatic migrations, so this list and the spec set from getRequiredAutoMigrationSpecs are both empty.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, matching the empty spec set returned below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes that ChatDaoImpl reports. Room uses this map to
    // check that each required converter was supplied when the database was built.
    _typeConvertersMap.put(ChatRepository.class, ChatDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking. The unlocked read returns the DAO quickly once it exists, and the
   * second check under the lock ensures that two racing threads create only one ChatDaoImpl.
   */
  @Override
  public ChatRepository chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }
}
