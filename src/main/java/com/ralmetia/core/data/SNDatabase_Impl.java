/*
 * Backs the SNDatabase abstraction with four SQLite tables (contacts, loans, custom_form_requests
 * and disclosure_packages) and hands out four lazily created DAOs, each built around this database
 * instance. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables at schema version 5. createInvalidationTracker lists the same four tables
 * so observers learn of writes. The table list is repeated in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema, so adding or
 * renaming a table means changing all of them together. The hash stored by createAllTables must
 * also match the first hash passed to RoomOpenHelper.
 */
package com.ralmetia.core.data;

import contacts.ContactDao_Impl;
import app.contacts.ContactsDao;
import app.disclosure.DisclosurePackageDaoImpl;
import app.disclosure.DisclosurePackageStore;
import app.forms.CustomFormRequestDaoImpl;
import app.forms.FormRequestDatabase;
import app.loans3.LoanDao;
import app.loans3.LoanDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field starts null and is set at most once under this object's lock. volatile makes the
 * fully built DAO visible to threads that read the field without taking the lock.
 */
public final class SNDatabase_Impl extends SNDatabase {
    private volatile ContactsDao contactDao;

    private volatile LoanDao loanDao;

    private volatile FormRequestDatabase customFormRequestDao;

    private volatile DisclosurePackageStore disclosurePackageDao;

    /**
     * Double-checked locking: the unlocked read serves the common case once the DAO exists. The
     * second null check inside synchronized stops two racing threads from each creating a
     * ContactDao_Impl and returning different instances.
     */
    @Override
    public ContactsDao getContactsDao() {
        if (contactDao != null) {
            return contactDao;
        } else {
            synchronized(this) {
                if(contactDao == null) {
                    contactDao = new ContactDao_Impl(this);
                }
                return contactDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getContactsDao. The DAO receives this database, so one
     * instance serves every caller for the life of this object.
     */
    @Override
    public FormRequestDatabase getFormRequestDatabase() {
        if (customFormRequestDao != null) {
            return customFormRequestDao;
        } else {
            synchronized(this) {
                if(customFormRequestDao == null) {
                    customFormRequestDao = new CustomFormRequestDaoImpl(this);
                }
                return customFormRequestDao;
            }
        }
    }

    /**
     * Same double-checked pattern. All four getters lock on this, so a thread building one DAO
     * briefly blocks first-time callers of the others.
     */
    @Override
    public DisclosurePackageStore getDisclosurePackageStore() {
        if (disclosurePackageDao != null) {
            return disclosurePackageDao;
        } else {
            synchronized(this) {
                if(disclosurePackageDao == null) {
                    disclosurePackageDao = new DisclosurePackageDaoImpl(this);
                }
                return disclosurePackageDao;
            }
        }
    }

    /**
     * Same double-checked pattern as the other getters. It builds the LoanDaoImpl only on first
     * use.
     */
    @Override
    public LoanDao getLoanDao() {
        if (loanDao != null) {
            return loanDao;
        } else {
            synchronized(this) {
                if(loanDao == null) {
                    loanDao = new LoanDaoImpl(this);
                }
                return loanDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, because
        // the deletes, checkpoint and VACUUM below do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than on _db directly, so
            // Room's transaction handling takes part. All four deletes commit together, or none do
            // if one throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `contacts`");
            _db.execSQL("DELETE FROM `loans`");
            _db.execSQL("DELETE FROM `custom_form_requests`");
            _db.execSQL("DELETE FROM `disclosure_packages`");
            // Without this mark, endTransaction rolls back and the tables keep their rows.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not a delete threw, so the transaction is always closed before the
            // cleanup below.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log pages into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already had an outer
            // transaction open, inTransaction stays true after our endTransaction and the VACUUM
            // is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Only these four tables are observed. No FTS shadow tables or views exist, so both maps are
     * empty, and a table left out of this list would never notify observers of its changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contacts","loans","custom_form_requests","disclosure_packages");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(5) fixes the schema version. RoomOpenHelper calls the methods below when the
        // file is created, upgraded or opened, and checks the stored identity hash against the
        // strings passed after this anonymous class.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Contacts are keyed by contact_guid, so a second row with the same guid breaks
                // the primary key. Every column is NOT NULL, and the five indexes below each cover
                // a single column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`page` INTEGER NOT NULL, `contact_data` TEXT NOT NULL, `contact_guid` TEXT NOT NULL, `contact_type` TEXT NOT NULL, `name` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `last_activity` TEXT NOT NULL, `type_order` INTEGER NOT NULL, `is_divider` INTEGER NOT NULL, PRIMARY KEY(`contact_guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_type_idx` ON `contacts` (`contact_type`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_name_idx` ON `contacts` (`name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_email_idx` ON `contacts` (`email`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_last_activity_idx` ON `contacts` (`last_activity`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_type_order_idx` ON `contacts` (`type_order`)");
                // Loans are keyed by guid. Four single-column indexes follow, on
                // abstract_loan_type, search_terms, updated_at and type_order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `loans` (`page` INTEGER NOT NULL, `loan_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `abstract_loan_type` INTEGER NOT NULL, `type_order` INTEGER NOT NULL, `is_divider` INTEGER NOT NULL, `search_terms` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_type_idx` ON `loans` (`abstract_loan_type`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_search_terms_idx` ON `loans` (`search_terms`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_updated_at_idx` ON `loans` (`updated_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_type_order_idx` ON `loans` (`type_order`)");
                // loan_guid and contact_guid are nullable. No REFERENCES clause exists, so SQLite
                // does not check that they point at real loans or contacts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_form_requests` (`request_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `loan_guid` TEXT, `contact_guid` TEXT, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `cfr_loan_guid_idx` ON `custom_form_requests` (`loan_guid`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `cfr_contact_guid_idx` ON `custom_form_requests` (`contact_guid`)");
                // The same nullable, unenforced loan_guid link as custom_form_requests, with one
                // index on it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `disclosure_packages` (`package_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `loan_guid` TEXT, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `dis_pkg_loan_guid_idx` ON `disclosure_packages` (`loan_guid`)");
                // The master table holds the identity hash that is compared on later opens. INSERT
                // OR REPLACE keeps a single row at that id, so running creation again overwrites
                // the hash instead of adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a128bee9b9c25fd0c72a09b17be093f5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration. It drops only the four data tables, leaving
                // room_master_table, then tells each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
                db.execSQL("DROP TABLE IF EXISTS `loans`");
                db.execSQL("DROP TABLE IF EXISTS `custom_form_requests`");
                db.execSQL("DROP TABLE IF EXISTS `disclosure_packages`");
                // mCallbacks is null when no callback was registered. The size is read once, and
                // callbacks run in registration order.
                if (SNDatabase_Impl.this.mCallbacks != null) {
                    int _size = SNDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SNDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks see the database right after the tables were created for a new file.
                // They are not called on later opens of an existing file.
                if (SNDatabase_Impl.this.mCallbacks != null) {
                    int _size = SNDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SNDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before any user callback runs, so
                // queries made from onOpen find a ready database and are tracked.
                SNDatabase_Impl.this.mDatabase = db;
                SNDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SNDatabase_Impl.this.mCallbacks != null) {
                    int _size = SNDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SNDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrations run, so migration SQL does not fire
                // them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first table that differs ends validation with a message
                // showing both shapes, and RoomOpenHelper then rejects the database.
                final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(11);
                _columnsContacts.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsContacts.put("contact_data", new TableInfo.Column("contact_data", "TEXT", true, 0, null, 1));
                // The fourth argument is the primary-key position: 1 for contact_guid and 0 for
                // columns outside the key, matching PRIMARY KEY(`contact_guid`) in
                // createAllTables.
                _columnsContacts.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", true, 1, null, 1));
                _columnsContacts.put("contact_type", new TableInfo.Column("contact_type", "TEXT", true, 0, null, 1));
                _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsContacts.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                _columnsContacts.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsContacts.put("last_activity", new TableInfo.Column("last_activity", "TEXT", true, 0, null, 1));
                _columnsContacts.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, 1));
                _columnsContacts.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
                // Every index is non-unique and ascending, matching the CREATE INDEX statements. A
                // renamed index or changed column on either side makes the sets unequal.
                final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(5);
                _indicesContacts.add(new TableInfo.Index("contact_type_idx", false, Arrays.asList("contact_type"), Arrays.asList("ASC")));
                _indicesContacts.add(new TableInfo.Index("contact_name_idx", false, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesContacts.add(new TableInfo.Index("contact_email_idx", false, Arrays.asList("email"), Arrays.asList("ASC")));
                _indicesContacts.add(new TableInfo.Index("contact_last_activity_idx", false, Arrays.asList("last_activity"), Arrays.asList("ASC")));
                _indicesContacts.add(new TableInfo.Index("contact_type_order_idx", false, Arrays.asList("type_order"), Arrays.asList("ASC")));
                final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
                final TableInfo _existingContacts = TableInfo.read(db, "contacts");
                // TableInfo equality covers columns, foreign keys and indices. For example, one
                // extra column added by hand makes equals false, and the method returns here
                // before loans is checked.
                if (! _infoContacts.equals(_existingContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "contacts(com.ralmetia.contacts.models.ContactEntity).\n"
                            + " Expected:\n" + _infoContacts + "\n"
                            + " Found:\n" + _existingContacts);
                }
                // Loans are validated only after contacts matched, with guid as primary-key
                // position 1 and the four indexes created above.
                final HashMap<String, TableInfo.Column> _columnsLoans = new HashMap<String, TableInfo.Column>(8);
                _columnsLoans.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsLoans.put("loan_data", new TableInfo.Column("loan_data", "TEXT", true, 0, null, 1));
                _columnsLoans.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                _columnsLoans.put("abstract_loan_type", new TableInfo.Column("abstract_loan_type", "INTEGER", true, 0, null, 1));
                _columnsLoans.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, 1));
                _columnsLoans.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, 1));
                _columnsLoans.put("search_terms", new TableInfo.Column("search_terms", "TEXT", true, 0, null, 1));
                _columnsLoans.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoans = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoans = new HashSet<TableInfo.Index>(4);
                _indicesLoans.add(new TableInfo.Index("loan_type_idx", false, Arrays.asList("abstract_loan_type"), Arrays.asList("ASC")));
                _indicesLoans.add(new TableInfo.Index("loan_search_terms_idx", false, Arrays.asList("search_terms"), Arrays.asList("ASC")));
                _indicesLoans.add(new TableInfo.Index("loan_updated_at_idx", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
                _indicesLoans.add(new TableInfo.Index("loan_type_order_idx", false, Arrays.asList("type_order"), Arrays.asList("ASC")));
                final TableInfo _infoLoans = new TableInfo("loans", _columnsLoans, _foreignKeysLoans, _indicesLoans);
                final TableInfo _existingLoans = TableInfo.read(db, "loans");
                if (! _infoLoans.equals(_existingLoans)) {
                    return new RoomOpenHelper.ValidationResult(false, "loans(com.ralmetia.loans.client.models.LoanEntity).\n"
                            + " Expected:\n" + _infoLoans + "\n"
                            + " Found:\n" + _existingLoans);
                }
                final HashMap<String, TableInfo.Column> _columnsCustomFormRequests = new HashMap<String, TableInfo.Column>(4);
                _columnsCustomFormRequests.put("request_data", new TableInfo.Column("request_data", "TEXT", true, 0, null, 1));
                _columnsCustomFormRequests.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                // notNull false mirrors the missing NOT NULL in createAllTables. Changing either
                // side alone makes validation fail on every open.
                _columnsCustomFormRequests.put("loan_guid", new TableInfo.Column("loan_guid", "TEXT", false, 0, null, 1));
                _columnsCustomFormRequests.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFormRequests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomFormRequests = new HashSet<TableInfo.Index>(2);
                _indicesCustomFormRequests.add(new TableInfo.Index("cfr_loan_guid_idx", false, Arrays.asList("loan_guid"), Arrays.asList("ASC")));
                _indicesCustomFormRequests.add(new TableInfo.Index("cfr_contact_guid_idx", false, Arrays.asList("contact_guid"), Arrays.asList("ASC")));
                final TableInfo _infoCustomFormRequests = new TableInfo("custom_form_requests", _columnsCustomFormRequests, _foreignKeysCustomFormRequests, _indicesCustomFormRequests);
                final TableInfo _existingCustomFormRequests = TableInfo.read(db, "custom_form_requests");
                if (! _infoCustomFormRequests.equals(_existingCustomFormRequests)) {
                    return new RoomOpenHelper.ValidationResult(false, "custom_form_requests(com.ralmetia.forms.models.CustomFormRequestEntity).\n"
                            + " Expected:\n" + _infoCustomFormRequests + "\n"
                            + " Found:\n" + _existingCustomFormRequests);
                }
                // Three columns and one index are expected, matching the disclosure_packages
                // definition in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsDisclosurePackages = new HashMap<String, TableInfo.Column>(3);
                _columnsDisclosurePackages.put("package_data", new TableInfo.Column("package_data", "TEXT", true, 0, null, 1));
                _columnsDisclosurePackages.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                _columnsDisclosurePackages.put("loan_guid", new TableInfo.Column("loan_guid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDisclosurePackages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDisclosurePackages = new HashSet<TableInfo.Index>(1);
                _indicesDisclosurePackages.add(new TableInfo.Index("dis_pkg_loan_guid_idx", false, Arrays.asList("loan_guid"), Arrays.asList("ASC")));
                final TableInfo _infoDisclosurePackages = new TableInfo("disclosure_packages", _columnsDisclosurePackages, _foreignKeysDisclosurePackages, _indicesDisclosurePackages);
                final TableInfo _existingDisclosurePackages = TableInfo.read(db, "disclosure_packages");
                if (! _infoDisclosurePackages.equals(_existingDisclosurePackages)) {
                    return new RoomOpenHelper.ValidationResult(false, "disclosure_packages(com.ralmetia.disclosures.data.DisclosurePackageEntity).\n"
                            + " Expected:\n" + _infoDisclosurePackages + "\n"
                            + " Found:\n" + _existingDisclosurePackages);
                }
                // Reached only when all four tables matched, so the open goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No post-migration work is needed, since no FTS triggers have to be recreated.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}
        }, "a128bee9b9c25fd0c72a09b17be093f5", "8ca10286e9e142d99a81f8b9337401af");
        // The helper takes the configured database name, and every open passes through
        // _openCallback. The factory carried in the configuration decides which concrete SQLite
        // helper is built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared. A version change has to be covered by migrations
        // given to the builder, or by a destructive fallback, which calls dropAllTables.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no AutoMigrationSpec classes are needed when there are no auto migrations.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO type to the type-converter classes it needs, so those converters can be
        // checked against the ones supplied to the builder. Contacts and disclosure packages list
        // none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ContactsDao.class, java.util.Collections.<Class<?>>emptyList());
        // The loan and form entries come from static methods on those DAO classes, so their
        // converter lists are kept beside the DAO code rather than here.
        _typeConvertersMap.put(LoanDao.class, LoanDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FormRequestDatabase.class, CustomFormRequestDaoImpl.emptyClassList());
        _typeConvertersMap.put(DisclosurePackageStore.class, java.util.Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
