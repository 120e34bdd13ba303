/*
 * Stores and reads chat data in a Room database for the ChatRepository interface, covering the
 * tables Channel, User, CrossRef, ChatMessage and LastUpdated. The constructor builds one INSERT
 * OR REPLACE adapter per table and a set of reusable DELETE statements, and the methods pair these
 * with transactions on the shared database. Methods without a Continuation block and run on the
 * caller's thread. Methods that take a Continuation hand a Callable to CoroutinesRoom, which runs
 * the work as a coroutine on Room's dispatcher, and observeMessages returns LiveData that re-runs
 * its query whenever ChatMessage changes. Every read looks columns up by name, turns stored 0/1
 * integers back into booleans and turns millisecond longs back into Date through
 * DateMillisConverter.
 */
package app.chat.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.channels.Channel;
import app.channels.ChannelMember;
import app.channels.ChatMessage;
import app.channels.LastUpdated;
import app.channels.User;
import app.json.DateMillisConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database access for Chat
 *
 */
public final class ChatDaoImpl implements ChatRepository {

    /**
     * Shared by every adapter, statement and query below. Each write begins and ends its
     * transaction on this object.
     */
    private final RoomDatabase database;

    /**
     * Writes Channel rows. Because the SQL is INSERT OR REPLACE, a row that conflicts on a key is
     * deleted and the new one is written in its place, so saving a channel again overwrites it
     * instead of failing.
     */
    private final EntityInsertionAdapter<Channel> channelInsertAdapter;

    /**
     * Writes User rows with replace-on-conflict. A user id of 0 is turned into NULL by the SQL
     * itself.
     */
    private final EntityInsertionAdapter<User> userInsertAdapter;

    /**
     * Writes one CrossRef row per ChannelMember, pairing a channel id with a user id. A
     * conflicting row is replaced.
     */
    private final EntityInsertionAdapter<ChannelMember> crossRefInsertAdapter;

    /**
     * Writes ChatMessage rows with replace-on-conflict. A message id of 0 is turned into NULL by
     * the SQL.
     */
    private final EntityInsertionAdapter<ChatMessage> messageInsertAdapter;

    /**
     * Writes one LastUpdated row per channel guid with its date, replacing any row it conflicts
     * with.
     */
    private final EntityInsertionAdapter<LastUpdated> lastUpdatedInsertAdapter;

    /**
     * Removes only the delivered messages of one channel and is used by syncChannel. Rows of that
     * channel with delivered = 0 stay in the table.
     */
    private final SharedSQLiteStatement deleteMessagesByChannelStatement;

    /**
     * Removes the message rows with one message guid and is used by deleteMessage.
     */
    private final SharedSQLiteStatement deleteMessageByGuidStatement;

    /**
     * Removes the LastUpdated row of one channel guid and is used by deleteChannel. The Channel
     * table is not touched.
     */
    private final SharedSQLiteStatement deleteLastUpdatedStatement;

    /**
     * Empties the Channel table and is used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllChannelsStatement;

    /**
     * Empties the User table and is used by clearMessages.
     */
    private final SharedSQLiteStatement deleteAllUsersStatement;

    /**
     * Empties the CrossRef table and is used by clearChannels.
     */
    private final SharedSQLiteStatement deleteAllCrossRefsStatement;

    /**
     * Empties the ChatMessage table and is used by clear.
     */
    private final SharedSQLiteStatement deleteAllMessagesStatement;

    /**
     * Only wires objects to the database and runs no SQL. Each adapter or statement asks for its
     * SQL through createQuery when it first compiles a statement.
     */
    public ChatDaoImpl(RoomDatabase database) {
        this.database = database;

        channelInsertAdapter = new EntityInsertionAdapter<Channel>(database) {

            @Override
            public String createQuery() {
                // The column list fixes the bind order. Index 1 is channelId and index 7 is
                // lastFailedMessage, so the bind calls below must keep the same positions.
                return "INSERT OR REPLACE INTO `Channel` (`channelId`,`guid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Channel entity) {
                // The int id is widened to long because SQLite binds integers as 64-bit values.
                statement.bindLong(1, ((long) entity.getChannelId()));
                // A null string has to be bound with bindNull, because bindString rejects null.
                // This pattern repeats for every nullable text column in this file.
                if (entity.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGuid());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplayName());
                }
                // The boolean is stored as 1 or 0. Readers in this class treat any non-zero value
                // as true.
                final int _tmp_1 = entity.getUnread() ? 1 : 0;
                statement.bindLong(4, ((long) (_tmp_1)));
                if (entity.getPreviewText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPreviewText());
                }
                // The converter can return null, and that case leaves the column NULL instead of
                // binding a number.
                final Long _tmp_2 = DateMillisConverter.toMillis(entity.getUpdatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, ((long) (_tmp_2)));
                }
                // This is the same null handling as updatedAt, applied to the lastFailedMessage
                // date.
                final Long _tmp_3 = DateMillisConverter.toMillis(entity.getLastFailedMessage());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, ((long) (_tmp_3)));
                }
            }
        };

        userInsertAdapter = new EntityInsertionAdapter<User>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound userId is 0 and stores any other value
                // as given. For example, a new User whose id is still 0 is written with NULL in
                // userId, while id 42 is written as 42.
                return "INSERT OR REPLACE INTO `User` (`userId`,`guid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User entity) {
                // The id is bound even when it is 0. The nullif in the SQL does the conversion,
                // not this code.
                statement.bindLong(1, ((long) entity.getUserId()));
                if (entity.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGuid());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastName());
                }
                if (entity.getFullName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFullName());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImageUrl());
                }
                // isMe is written as 1 or 0 in column 7.
                final int _tmp_1 = entity.isMe() ? 1 : 0;
                statement.bindLong(7, ((long) (_tmp_1)));
                if (entity.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEmail());
                }
                if (entity.getContactType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getContactType());
                }
            }
        };

        crossRefInsertAdapter = new EntityInsertionAdapter<ChannelMember>(database) {

            @Override
            public String createQuery() {
                // Both columns are plain integers with no null handling, because getChannelId and
                // getUserId are bound directly as longs.
                return "INSERT OR REPLACE INTO `CrossRef` (`channelId`,`userId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelMember entity) {
                statement.bindLong(1, ((long) entity.getChannelId()));
                statement.bindLong(2, ((long) entity.getUserId()));
            }
        };

        messageInsertAdapter = new EntityInsertionAdapter<ChatMessage>(database) {

            @Override
            public String createQuery() {
                // There are eleven columns and id goes through nullif. A message whose id is 0
                // gets NULL in id, and a non-zero id overwrites the matching row through OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`message_guid`,`channel_guid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`_previewText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
                // Example: a ChatMessage whose id is 0 binds 0 here, and nullif turns it into NULL
                // in the stored row.
                statement.bindLong(1, ((long) entity.getId()));
                if (entity.getMessageGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMessageGuid());
                }
                if (entity.getChannelGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getChannelGuid());
                }
                final int _tmp_1 = entity.isFromMe() ? 1 : 0;
                statement.bindLong(4, ((long) (_tmp_1)));
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                // The message date becomes millis in column 6, or NULL when the converter returns
                // null.
                final Long _tmp_2 = DateMillisConverter.toMillis(entity.getDate());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, ((long) (_tmp_2)));
                }
                if (entity.getText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getText());
                }
                // failed, delivered and isSystemMessage are each stored as 1 or 0. The delete and
                // select statements in this class filter on failed = 1 and delivered = 1.
                final int _tmp_3 = entity.isFailed() ? 1 : 0;
                statement.bindLong(8, ((long) (_tmp_3)));
                final int _tmp_4 = entity.isDelivered() ? 1 : 0;
                statement.bindLong(9, ((long) (_tmp_4)));
                final int _tmp_5 = entity.isSystemMessage() ? 1 : 0;
                statement.bindLong(10, ((long) (_tmp_5)));
                if (entity.getPreviewText() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPreviewText());
                }
            }
        };

        lastUpdatedInsertAdapter = new EntityInsertionAdapter<LastUpdated>(database) {

            @Override
            public String createQuery() {
                // Holds one row per channel guid together with a date. updateChannel writes it and
                // loadChannel reads it back.
                return "INSERT OR REPLACE INTO `LastUpdated` (`channel_guid`,`date`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LastUpdated entity) {
                if (entity.getChannelGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChannelGuid());
                }
                // A null result from the converter leaves the date column NULL.
                final Long _tmp = DateMillisConverter.toMillis(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, ((long) (_tmp)));
                }
            }
        };

        deleteMessagesByChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matching needs both the channel and delivered = 1. For a channel with three
                // delivered messages and one undelivered message, three rows go and one stays.
                final String _query = "DELETE FROM ChatMessage WHERE channel_guid = ? AND delivered = 1";
                return _query;
            }
        };

        deleteMessageByGuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The guid is bound with bindNull when it is null. "= NULL" is never true in SQL,
                // so that call deletes nothing.
                final String _query = "DELETE FROM ChatMessage WHERE message_guid = ?";
                return _query;
            }
        };

        deleteLastUpdatedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the LastUpdated entry is dropped, so later reads through loadChannel return
                // null for that guid.
                final String _query = "DELETE FROM LastUpdated WHERE channel_guid = ?";
                return _query;
            }
        };

        deleteAllChannelsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause. Users, CrossRef rows and messages are kept.
                final String _query = "DELETE FROM Channel";
                return _query;
            }
        };

        deleteAllUsersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every User row is removed, and the other tables are left as they are.
                final String _query = "DELETE FROM User";
                return _query;
            }
        };

        deleteAllCrossRefsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only membership pairs are removed. Channel and User rows stay.
                final String _query = "DELETE FROM CrossRef";
                return _query;
            }
        };

        deleteAllMessagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every ChatMessage row goes, whether or not it is delivered or failed.
                final String _query = "DELETE FROM ChatMessage";
                return _query;
            }
        };
    }

    /**
     * Room calls this to learn which type-converter instances the database must supply. The list
     * is empty because dates go through the static DateMillisConverter methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one message on the caller's thread. If insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    @Override
    public void saveMessage(final ChatMessage message) {
        // Throws when called from inside a suspending Room transaction, because this blocking
        // transaction would then run on the wrong thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            messageInsertAdapter.insert(message);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed on success and on
            // failure alike. Without it the database would stay locked in an open transaction.
            database.endTransaction();
        }
    }

    /**
     * Deletes all rows of ChatMessage. Nothing else is cleared.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and released in finally after
        // endTransaction. This returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllMessagesStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllMessagesStatement.release(_stmt);
        }
    }

    /**
     * Returns Object because it follows the coroutine calling convention. The value is either the
     * ChatMessage, null when no row matches, or the marker CoroutinesRoom uses for a suspended
     * call.
     */
    @Override
    public Object loadMessage(final String messageGuid,
                              final Continuation<? super ChatMessage> continuation) {
        // LIMIT 1 keeps the cursor to at most one row even if several rows share the guid.
        final String _sql = "SELECT * FROM ChatMessage WHERE message_guid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL. "message_guid = NULL" matches no row, so the call ends with a
        // null result.
        if (messageGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageGuid);
        }
        // The signal lets the running query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened, because a single SELECT needs none.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                final Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name, so the SELECT * column order does not matter.
                    // A missing column makes getColumnIndexOrThrow throw before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(cursor, "fromMe");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(cursor, "failed");
                    final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "_previewText");
                    final ChatMessage _result;
                    // moveToFirst returns false on an empty cursor, and that case is the null
                    // result.
                    if (cursor.moveToFirst()) {
                        _result = new ChatMessage();
                        final int _tmpId;
                        // id is read as an int, matching the int the insert adapter binds.
                        _tmpId = cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpMessageGuid;
                        if (cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        _result.setMessageGuid(_tmpMessageGuid);
                        final String _tmpChannelGuid;
                        if (cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        _result.setChannelGuid(_tmpChannelGuid);
                        final boolean _tmpFromMe;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfFromMe);
                        // Any non-zero stored value counts as true, not only 1.
                        _tmpFromMe = _tmp != 0;
                        _result.setFromMe(_tmpFromMe);
                        final String _tmpName;
                        if (cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final Long _tmpDate;
                        // A NULL date stays null before it reaches DateMillisConverter.toDate, so
                        // no 0 millisecond value is ever read from a NULL column.
                        if (cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = cursor.getLong(_cursorIndexOfDate);
                        }
                        _result.setDate(DateMillisConverter.toDate(_tmpDate));
                        final String _tmpText;
                        if (cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = cursor.getString(_cursorIndexOfText);
                        }
                        _result.setText(_tmpText);
                        final boolean _tmpFailed;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_1 != 0;
                        _result.setFailed(_tmpFailed);
                        final boolean _tmpDelivered;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_2 != 0;
                        _result.setDelivered(_tmpDelivered);
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_3 != 0;
                        _result.setSystemMessage(_tmpIsSystemMessage);
                        final String _tmpPreviewText;
                        if (cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = cursor.getString(_cursorIndexOfPreviewText);
                        }
                        _result.setPreviewText(_tmpPreviewText);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // RoomSQLiteQuery even when mapping a row throws. The query is used once and
                    // not reused after this.
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads from LastUpdated, not from Channel, and returns a LastUpdated or null through the
     * continuation.
     */
    @Override
    public Object loadChannel(final String channelGuid,
                              final Continuation<? super LastUpdated> continuation) {
        // There is no LIMIT, but only the first row is mapped. Any further rows for the same guid
        // are ignored.
        final String _sql = "SELECT * FROM LastUpdated WHERE channel_guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL, which matches nothing, so the result is null.
        if (channelGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelGuid);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LastUpdated>() {
            @Override
            public LastUpdated call() throws Exception {
                final Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channel_guid");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final LastUpdated _result;
                    if (cursor.moveToFirst()) {
                        final String _tmpChannelGuid;
                        if (cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        final Long _tmpDate;
                        if (cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = cursor.getLong(_cursorIndexOfDate);
                        }
                        // The entity is built through its constructor with both values, rather
                        // than through setters as ChatMessage is.
                        _result = new LastUpdated(_tmpChannelGuid, DateMillisConverter.toDate(_tmpDate));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every Channel row on the caller's thread, inside a transaction. Messages, users and
     * memberships are not affected.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllChannelsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllChannelsStatement.release(_stmt);
        }
    }

    /**
     * Inserts one channel-user membership pair into CrossRef, replacing a conflicting row.
     */
    @Override
    public void saveChannel(final ChannelMember crossRef) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            crossRefInsertAdapter.insert(crossRef);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the given users, not messages. The whole list runs in one transaction, so if one
     * insert fails none of the list is committed.
     */
    @Override
    public void updateMessages(final List<User> users) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter inserts the list element by element with one compiled statement. An
            // empty list commits an empty transaction.
            userInsertAdapter.insert(users);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the given Channel rows in one transaction, with all-or-nothing behaviour like the
     * user batch above.
     */
    @Override
    public void saveMembers(final List<Channel> channels) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            channelInsertAdapter.insert(channels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every CrossRef row on the caller's thread.
     */
    @Override
    public void clearChannels() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllCrossRefsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllCrossRefsStatement.release(_stmt);
        }
    }

    /**
     * Returns up to limit messages of one channel whose date is at or after startDate, newest id
     * first. For example, with limit 20, if 35 rows match, the 20 with the highest ids come back
     * in descending id order.
     */
    @Override
    public Object loadMessagesBefore(final String channelGuid, final long startDate,
                                     final int limit, final Continuation<? super List<ChatMessage>> continuation) {
        // Rows whose date is NULL never satisfy "date >= ?". In SQLite a negative LIMIT removes
        // the cap, and a LIMIT of 0 gives an empty list.
        final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND date >= ? ORDER BY id DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelGuid);
        }
        // The indices 1 to 3 follow the three placeholders in order: channel guid, start millis,
        // then the limit.
        _argIndex = 2;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 3;
        // limit is widened to long because only integer binding by long is available.
        _statement.bindLong(_argIndex, ((long) (limit)));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(cursor, "fromMe");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(cursor, "failed");
                    final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "_previewText");
                    // Presizing with getCount avoids growing the list, since the whole result
                    // becomes one list.
                    final List<ChatMessage> _result = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row. An
                    // empty cursor gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        final ChatMessage _item;
                        _item = new ChatMessage();
                        final int _tmpId;
                        _tmpId = cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpMessageGuid;
                        if (cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        _item.setMessageGuid(_tmpMessageGuid);
                        final String _tmpChannelGuid;
                        if (cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        _item.setChannelGuid(_tmpChannelGuid);
                        final boolean _tmpFromMe;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfFromMe);
                        _tmpFromMe = _tmp != 0;
                        _item.setFromMe(_tmpFromMe);
                        final String _tmpName;
                        if (cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final Long _tmpDate;
                        if (cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = cursor.getLong(_cursorIndexOfDate);
                        }
                        _item.setDate(DateMillisConverter.toDate(_tmpDate));
                        final String _tmpText;
                        if (cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = cursor.getString(_cursorIndexOfText);
                        }
                        _item.setText(_tmpText);
                        final boolean _tmpFailed;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_1 != 0;
                        _item.setFailed(_tmpFailed);
                        final boolean _tmpDelivered;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_2 != 0;
                        _item.setDelivered(_tmpDelivered);
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_3 != 0;
                        _item.setSystemMessage(_tmpIsSystemMessage);
                        final String _tmpPreviewText;
                        if (cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = cursor.getString(_cursorIndexOfPreviewText);
                        }
                        _item.setPreviewText(_tmpPreviewText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Stores or overwrites the LastUpdated entry for its channel guid on the caller's thread.
     */
    @Override
    public void updateChannel(final LastUpdated lastUpdated) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            lastUpdatedInsertAdapter.insert(lastUpdated);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs on the caller's thread with no transaction. It returns the date of the failed message
     * with the highest id in the channel, or null if there is none.
     */
    @Override
    public Date getLastSyncDate(final String channelGuid) {
        // Example: if failed messages with ids 5 and 9 exist in the channel, only the row with id
        // 9 is read, and its date is returned.
        final String _sql = "SELECT date FROM ChatMessage WHERE channel_guid = ? AND failed = 1 ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelGuid);
        }
        // The assertion comes after binding but before any database access, so a misuse throws
        // before a cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Date _result;
            if (cursor.moveToFirst()) {
                final Long _tmpDate;
                // Index 0 is used directly because the SELECT names just the date column. A NULL
                // date also yields a null result.
                if (cursor.isNull(0)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = cursor.getLong(0);
                }
                _result = DateMillisConverter.toDate(_tmpDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the delivered messages of the channel as a coroutine. Undelivered messages of the
     * channel remain.
     */
    @Override
    public Object syncChannel(final String channelGuid,
                              final Continuation<? super Unit> continuation) {
        // true makes CoroutinesRoom run the Callable inside a transaction. The begin and end calls
        // below then nest within it.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteMessagesByChannelStatement.acquire();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, channelGuid);
                }
                // This inner transaction commits only when the outer one does. Releasing the
                // statement in finally keeps it reusable after a failed delete.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin void result expected by the continuation.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteMessagesByChannelStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes only the LastUpdated row for the guid, as a coroutine in a transaction. The Channel
     * row and the messages are kept.
     */
    @Override
    public Object deleteChannel(final String channelGuid,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteLastUpdatedStatement.acquire();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, channelGuid);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteLastUpdatedStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes all User rows, not messages, on the caller's thread.
     */
    @Override
    public void clearMessages() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllUsersStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllUsersStatement.release(_stmt);
        }
    }

    /**
     * Removes the messages with this guid inside a coroutine transaction. A null guid binds NULL
     * and removes nothing.
     */
    @Override
    public Object deleteMessage(final String messageGuid,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteMessageByGuidStatement.acquire();
                int _argIndex = 1;
                if (messageGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, messageGuid);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteMessageByGuidStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The LiveData re-runs the query whenever the ChatMessage table is written, and is meant for
     * observers on the main thread.
     */
    @Override
    public LiveData<List<ChatMessage>> observeMessages(final String channelGuid) {
        // Only failed messages of the channel are returned. With no ORDER BY, row order is
        // whatever SQLite produces.
        final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND failed = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelGuid);
        }
        // ChatMessage is the table whose invalidation triggers a reload. false means each run is
        // not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                // Unlike the one-shot queries, this bound statement is run again on every reload,
                // so it is not released after each call.
                final Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(cursor, "fromMe");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(cursor, "failed");
                    final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "_previewText");
                    // Each reload builds a new list. An empty result gives an empty list.
                    final List<ChatMessage> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ChatMessage _item;
                        _item = new ChatMessage();
                        final int _tmpId;
                        _tmpId = cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpMessageGuid;
                        if (cursor.isNull(_cursorIndexOfMessageGuid)) {
                            _tmpMessageGuid = null;
                        } else {
                            _tmpMessageGuid = cursor.getString(_cursorIndexOfMessageGuid);
                        }
                        _item.setMessageGuid(_tmpMessageGuid);
                        final String _tmpChannelGuid;
                        if (cursor.isNull(_cursorIndexOfChannelGuid)) {
                            _tmpChannelGuid = null;
                        } else {
                            _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
                        }
                        _item.setChannelGuid(_tmpChannelGuid);
                        final boolean _tmpFromMe;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfFromMe);
                        _tmpFromMe = _tmp != 0;
                        _item.setFromMe(_tmpFromMe);
                        final String _tmpName;
                        if (cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final Long _tmpDate;
                        if (cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = cursor.getLong(_cursorIndexOfDate);
                        }
                        _item.setDate(DateMillisConverter.toDate(_tmpDate));
                        final String _tmpText;
                        if (cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = cursor.getString(_cursorIndexOfText);
                        }
                        _item.setText(_tmpText);
                        final boolean _tmpFailed;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfFailed);
                        _tmpFailed = _tmp_1 != 0;
                        _item.setFailed(_tmpFailed);
                        final boolean _tmpDelivered;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_2 != 0;
                        _item.setDelivered(_tmpDelivered);
                        final boolean _tmpIsSystemMessage;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsSystemMessage);
                        _tmpIsSystemMessage = _tmp_3 != 0;
                        _item.setSystemMessage(_tmpIsSystemMessage);
                        final String _tmpPreviewText;
                        if (cursor.isNull(_cursorIndexOfPreviewText)) {
                            _tmpPreviewText = null;
                        } else {
                            _tmpPreviewText = cursor.getString(_cursorIndexOfPreviewText);
                        }
                        _item.setPreviewText(_tmpPreviewText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. Releasing _statement would break the next
                    // reload.
                    cursor.close();
                }
            }

            // The pooled query is returned only when the Callable itself is finalized by the
            // garbage collector, after the LiveData no longer refers to it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
