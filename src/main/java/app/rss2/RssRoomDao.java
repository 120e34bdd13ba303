/*
 * Reads and writes FeedItem rows in the rss_room SQLite table through Room. The constructor
 * prepares one insertion adapter and two reusable delete statements on the same RoomDatabase;
 * insert and both deletes run synchronously in their own transaction and refuse the main thread,
 * while observeByType returns LiveData that re-runs its query whenever rss_room changes. Writes
 * bind the eight columns by position and reads find them by name, with the feed type stored as an
 * integer code through RssTypeCodes.
 */
package app.rss2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.FeedItem;
import app.feed.FeedType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO database access class
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RssRoomDao implements FeedDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FeedItem> insertionAdapter;
    private final SharedSQLiteStatement deleteByTypeStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public RssRoomDao(final RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE makes a row that clashes with an existing one on a unique or primary
        // key replace it instead of failing, so inserting the same items twice does not throw.
        this.insertionAdapter = new EntityInsertionAdapter<FeedItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `rss_room` (`rss_type`,`rss_title`,"
                       + "`rss_link`,`rss_image`,`rss_publish_date`,`rss_description`,"
                       + "`rss_content`,`rss_item_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeedItem value) {
                // Placeholders are 1-based and follow the column list above: 1 is the type code, 2
                // to 7 the text fields, 8 the item id as a long.
                statement.bindLong(1, RssTypeCodes.toCode(value.getType()));
                // Every nullable field takes its own branch when null, so bindString() never receives a
                // null string.
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }

                if (value.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLink());
                }

                if (value.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImage());
                }

                if (value.getPublishDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublishDate());
                }

                if (value.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDescription());
                }

                if (value.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getContent());
                }

                if (value.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getId());
                }
            }
        };
        // Both delete statements are SharedSQLiteStatement objects, so the compiled statement is
        // reused across calls; acquire() hands it out and release() must follow, as the methods
        // below do in finally.
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM rss_room WHERE rss_type = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM rss_room";
                return query;
            }
        };
    }

    @Override
    public void insert(final List<FeedItem> items) {
        // Every write keeps this order: assertNotMainThread, beginTransaction, the work,
        // setTransactionSuccessful (only if the work did not throw), then endTransaction in finally.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, whether or not the delete succeeded.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByType(final int type) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.deleteByTypeStatement.acquire();
        // The single placeholder in rss_type = ? is bound to the given integer code before the
        // transaction starts; for example deleteByType(2) removes every row whose rss_type is 2
        // and leaves the rest.
        int param = 1;
        stmt.bindLong(param, type);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<FeedItem>> observeByType(final int type) {
        final String sql = "SELECT * FROM rss_room WHERE rss_type = ?";
        // The query comes from Room's pool sized for one argument and is bound once here; every
        // re-run of the LiveData reuses this bound query, so the type filter cannot change after
        // this call.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int param = 1;
        statement.bindLong(param, type);
        // The table array tells the invalidation tracker what to watch, and false means the
        // callable is not wrapped in a transaction; the callable runs again each time the LiveData
        // is active and rss_room has changed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"rss_room"}, false,
                new Callable<List<FeedItem>>() {
                    // The pooled query is handed back only when the callable itself is garbage
                    // collected, since the LiveData may need it for any later re-run.
                    protected void finalize() {
                        statement.release();
                    }

                    @Override
                    public List<FeedItem> call() throws Exception {
                        Cursor cur = DBUtil.query(
                                RssRoomDao.this.database, statement, false, null);
                        List cursor;
                        try {
                            // Column positions are found by name, so the order of columns in
                            // SELECT * does not matter; a missing column throws instead of
                            // yielding -1.
                            int index0 = CursorUtil.getColumnIndexOrThrow(cur, "rss_type");
                            int index1 = CursorUtil.getColumnIndexOrThrow(cur, "rss_title");
                            int index2 = CursorUtil.getColumnIndexOrThrow(cur, "rss_link");
                            int index3 = CursorUtil.getColumnIndexOrThrow(cur, "rss_image");
                            int index4 = CursorUtil.getColumnIndexOrThrow(cur, "rss_publish_date");
                            int index5 = CursorUtil.getColumnIndexOrThrow(cur, "rss_description");
                            int index6 = CursorUtil.getColumnIndexOrThrow(cur, "rss_content");
                            int index7 = CursorUtil.getColumnIndexOrThrow(cur, "rss_item_id");
                            // The list is sized from the row count up front; an empty result gives
                            // an empty list, not null.
                            cursor = new ArrayList(cur.getCount());

                            while (cur.moveToNext()) {
                                FeedType type = RssTypeCodes.fromCode(cur.getInt(index0));
                                // Each text column is checked with isNull first so SQL NULL comes
                                // back as Java null, and the id column likewise becomes a null
                                // Long rather than 0.
                                String val1 = cur.isNull(index1) ? null : cur.getString(index1);
                                String val2 = cur.isNull(index2) ? null : cur.getString(index2);
                                String val3 = cur.isNull(index3) ? null : cur.getString(index3);

                                FeedItem
                                        item = new FeedItem(type,
                                        val1, val2, val3, cur.isNull(index4) ? null : cur.getString(index4),
                                        cur.isNull(index5) ? null : cur.getString(index5),
                                        cur.isNull(index6) ? null : cur.getString(index6),
                                        cur.isNull(index7) ? null : cur.getLong(index7));

                                cursor.add(item);
                            }
                        } finally {
                            // Closing in finally frees the cursor even when a column lookup or row
                            // read throws.
                            cur.close();
                        }

                        return cursor;
                    }
                });
    }

    // Returns an immutable empty list; adding to it throws UnsupportedOperationException.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
