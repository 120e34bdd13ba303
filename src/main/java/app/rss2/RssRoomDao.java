package app.rss2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.g0_2;

import app.feed.FeedItem;
import app.feed.FeedType;

import h4.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k4.b_2;

import m4.k_2;

/**
 * DAO database access class
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RssRoomDao implements FeedDao {
    private final g0_2 database;
    private final h4.h_2<FeedItem> insertionAdapter;
    private final h4.o_2 deleteByTypeStatement;
    private final h4.o_2 deleteAllStatement;

    public RssRoomDao(final g0_2 database) {
        this.database = database;
        // Parameter indices in the binder below are 1-based and must follow the column order of
        // the INSERT: rss_type is 1, rss_item_id is 8.
        this.insertionAdapter = new h4.h_2<FeedItem>(database) {
            @Override
            public String d() {
                // INSERT OR REPLACE makes a row that clashes on a unique key replace the stored
                // one instead of failing.
                return "INSERT OR REPLACE INTO `rss_room` (`rss_type`,`rss_title`,"
                       + "`rss_link`,`rss_image`,`rss_publish_date`,`rss_description`,"
                       + "`rss_content`,`rss_item_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, FeedItem value) {
                // The type is always written through RssTypeCodes with no null branch, and it is
                // read back through RssTypeCodes.fromCode.
                statement.k(1, RssTypeCodes.toCode(value.getType()));
                // Every nullable field takes its own branch when null, so g() never receives a
                // null string.
                if (value.getTitle() == null) {
                    statement.v(2);
                } else {
                    statement.g(2, value.getTitle());
                }

                if (value.getLink() == null) {
                    statement.v(3);
                } else {
                    statement.g(3, value.getLink());
                }

                if (value.getImage() == null) {
                    statement.v(4);
                } else {
                    statement.g(4, value.getImage());
                }

                if (value.getPublishDate() == null) {
                    statement.v(5);
                } else {
                    statement.g(5, value.getPublishDate());
                }

                if (value.getDescription() == null) {
                    statement.v(6);
                } else {
                    statement.g(6, value.getDescription());
                }

                if (value.getContent() == null) {
                    statement.v(7);
                } else {
                    statement.g(7, value.getContent());
                }

                if (value.getItemId() == null) {
                    statement.v(8);
                } else {
                    // The item id is bound with the same call as the type code, not as a string.
                    statement.k(8, value.getItemId());
                }
            }
        };
        this.deleteByTypeStatement = new h4.o_2(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM rss_room WHERE rss_type = ?";
                return query;
            }
        };
        this.deleteAllStatement = new h4.o_2(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM rss_room";
                return query;
            }
        };
    }

    @Override
    public void insert(final List<FeedItem> items) {
        // Every write keeps this order: d(), e(), the work, D(), then i() in finally. D() is
        // reached only if the work did not throw; i() runs either way.
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.h(items);
            this.database.D();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteAll() {
        this.database.d();
        // The statement is taken before e() and handed back with f() in finally, after i(),
        // whether or not the delete succeeded.
        final k_2 stmt = this.deleteAllStatement.a();
        this.database.e();
        try {
            stmt.Z();
            this.database.D();
        } finally {
            this.database.i();
            this.deleteAllStatement.f(stmt);
        }
    }

    @Override
    public void deleteByType(final int type) {
        this.database.d();
        final k_2 stmt = this.deleteByTypeStatement.a();
        int param = 1;
        // Index 1 binds the only placeholder in the DELETE.
        stmt.k(param, type);
        this.database.e();
        try {
            stmt.Z();
            this.database.D();
        } finally {
            this.database.i();
            this.deleteByTypeStatement.f(stmt);
        }
    }

    @Override
    public LiveData<List<FeedItem>> observeByType(final int type) {
        // One placeholder, matching the count 1 passed below and the bind at index 1.
        final String sql = "SELECT * FROM rss_room WHERE rss_type = ?";
        final m_2 statement = m_2.c(sql, 1);
        int param = 1;
        statement.k(param, type);
        // The table array names rss_room, the only table this query reads.
        return this.database.m().e(new String[]{"rss_room"}, false,
                new Callable<List<FeedItem>>() {
                    // The bound statement is released only when this Callable is
                    // garbage-collected, so call() can reuse it on every run.
                    protected void finalize() {
                        statement.release();
                    }

                    @Override
                    public List<FeedItem> call() throws Exception {
                        Cursor cur = k4.c_2.c(
                                RssRoomDao.this.database, statement, false, null);
                        List cursor;
                        try {
                            int index0 = b_2.e(cur, "rss_type");
                            int index1 = b_2.e(cur, "rss_title");
                            int index2 = b_2.e(cur, "rss_link");
                            int index3 = b_2.e(cur, "rss_image");
                            int index4 = b_2.e(cur, "rss_publish_date");
                            int index5 = b_2.e(cur, "rss_description");
                            int index6 = b_2.e(cur, "rss_content");
                            int index7 = b_2.e(cur, "rss_item_id");
                            // The list is sized to the row count. An empty result gives an empty
                            // list, never null.
                            cursor = new ArrayList(cur.getCount());

                            while (cur.moveToNext()) {
                                // rss_type is read with no null check. Of all the columns, only
                                // rss_item_id is read as a long.
                                FeedType type = RssTypeCodes.fromCode(cur.getInt(index0));
                                String val1 = cur.isNull(index1) ? null : cur.getString(index1);
                                String val2 = cur.isNull(index2) ? null : cur.getString(index2);
                                String val3 = cur.isNull(index3) ? null : cur.getString(index3);

                                FeedItem
                                        item = new FeedItem(type,
                                        val1, val2, val3, cur.isNull(index4) ? null : cur.getString(index4),
                                        cur.isNull(index5) ? null : cur.getString(index5),
                                        cur.isNull(index6) ? null : cur.getString(index6),
                                        cur.isNull(index7) ? null : cur.getLong(index7));

                                ((List) cursor).add(item);
                            }
                        } finally {
                            // Closed in finally so the cursor is freed even if mapping a row
                            // throws.
                            cur.close();
                        }

                        return (List) cursor;
                    }
                });
    }

    // Always returns the same immutable empty list.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
