package app.chat.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.channels.Channel;
import app.channels.Channel2;
import app.channels.ChatMessage;
import app.channels.LastUpdated;
import app.channels.User;
import app.json.DateMillisConverter;

import h4.f_2;
import h4.h_2;
import h4.m_2;
import h4.o_2;

import hi.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ki.d_2;

import m4.k_2;

/**
 * Database access for Chat
 *
 */
public final class ChatDaoImpl implements ChatRepository {

    private final RoomDatabase database;

    private final h_2<Channel> channelInsertAdapter;

    private final h_2<User> userInsertAdapter;

    private final h_2<Channel2> crossRefInsertAdapter;

    private final h_2<ChatMessage> messageInsertAdapter;

    private final h_2<LastUpdated> lastUpdatedInsertAdapter;

    private final o_2 deleteMessagesByChannelStatement;

    private final o_2 deleteMessageByGuidStatement;

    private final o_2 deleteLastUpdatedStatement;

    private final o_2 deleteAllChannelsStatement;

    private final o_2 deleteAllUsersStatement;

    private final o_2 deleteAllCrossRefsStatement;

    private final o_2 deleteAllMessagesStatement;

    public ChatDaoImpl(RoomDatabase database) {
        this.database = database;

        channelInsertAdapter = new h_2<Channel>(database) {

            @Override
            public String d() {
                // INSERT OR REPLACE deletes any row that clashes on a unique key and writes a
                // fresh one. Every column is rewritten, so a field left null on the entity becomes
                // NULL in the row.
                return "INSERT OR REPLACE INTO `Channel` (`channelId`,`guid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, Channel entity) {
                // Bind positions must follow the column order in the SQL above. Shifting one index
                // silently stores values in the wrong columns.
                statement.k(1, ((long) entity.getChannelId()));
                if (entity.getGuid() == null) {
                    statement.v(2);
                } else {
                    statement.g(2, entity.getGuid());
                }
                if (entity.getDisplayName() == null) {
                    statement.v(3);
                } else {
                    statement.g(3, entity.getDisplayName());
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                final int _tmp_1 = entity.getUnread() ? 1 : 0;
                statement.k(4, ((long) (_tmp_1)));
                if (entity.getPreviewText() == null) {
                    statement.v(5);
                } else {
                    statement.g(5, entity.getPreviewText());
                }
                // Dates are stored as epoch milliseconds. When the converter yields null, the
                // column is set to NULL rather than 0.
                final Long _tmp_2 = DateMillisConverter.toMillis(entity.getUpdatedAt());
                if (_tmp_2 == null) {
                    statement.v(6);
                } else {
                    statement.k(6, ((long) (_tmp_2)));
                }
                final Long _tmp_3 = DateMillisConverter.toMillis(entity.getLastFailedMessage());
                if (_tmp_3 == null) {
                    statement.v(7);
                } else {
                    statement.k(7, ((long) (_tmp_3)));
                }
            }
        };

        userInsertAdapter = new h_2<User>(database) {

            @Override
            public String d() {
                // nullif(?, 0) writes NULL instead of 0 into `userId`. A User whose id is still 0
                // is therefore never stored under the literal key 0; what the column gets instead
                // is up to the table definition.
                return "INSERT OR REPLACE INTO `User` (`userId`,`guid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, User entity) {
                statement.k(1, ((long) entity.getUserId()));
                if (entity.getGuid() == null) {
                    statement.v(2);
                } else {
                    statement.g(2, entity.getGuid());
                }
                if (entity.getFirstName() == null) {
                    statement.v(3);
                } else {
                    statement.g(3, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.v(4);
                } else {
                    statement.g(4, entity.getLastName());
                }
                if (entity.getFullName() == null) {
                    statement.v(5);
                } else {
                    statement.g(5, entity.getFullName());
                }
                if (entity.getImageUrl() == null) {
                    statement.v(6);
                } else {
                    statement.g(6, entity.getImageUrl());
                }
                final int _tmp_1 = entity.isMe() ? 1 : 0;
                statement.k(7, ((long) (_tmp_1)));
                if (entity.getEmail() == null) {
                    statement.v(8);
                } else {
                    statement.g(8, entity.getEmail());
                }
                if (entity.getContactType() == null) {
                    statement.v(9);
                } else {
                    statement.g(9, entity.getContactType());
                }
            }
        };

        crossRefInsertAdapter = new h_2<Channel2>(database) {

            @Override
            public String d() {
                // Both ids are bound as plain integers, with no nullif, so a zero id is stored as
                // 0 here.
                return "INSERT OR REPLACE INTO `CrossRef` (`channelId`,`userId`) VALUES (?,?)";
            }

            @Override
            public void g(k_2 statement, Channel2 entity) {
                statement.k(1, ((long) entity.getChannelId()));
                statement.k(2, ((long) entity.getUserId()));
            }
        };

        messageInsertAdapter = new h_2<ChatMessage>(database) {

            @Override
            public String d() {
                // As with User, nullif(?, 0) turns an id of 0 into NULL, so a ChatMessage built
                // with the default id is not stored under key 0. The other ten values keep their
                // positions 2 to 11.
                return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`message_guid`,`channel_guid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`_previewText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, ChatMessage entity) {
                statement.k(1, ((long) entity.getId()));
                if (entity.getMessageGuid() == null) {
                    statement.v(2);
                } else {
                    statement.g(2, entity.getMessageGuid());
                }
                if (entity.getChannelGuid() == null) {
                    statement.v(3);
                } else {
                    statement.g(3, entity.getChannelGuid());
                }
                final int _tmp_1 = entity.isFromMe() ? 1 : 0;
                statement.k(4, ((long) (_tmp_1)));
                if (entity.getName() == null) {
                    statement.v(5);
                } else {
                    statement.g(5, entity.getName());
                }
                final Long _tmp_2 = DateMillisConverter.toMillis(entity.getDate());
                if (_tmp_2 == null) {
                    statement.v(6);
                } else {
                    statement.k(6, ((long) (_tmp_2)));
                }
                if (entity.getText() == null) {
                    statement.v(7);
                } else {
                    statement.g(7, entity.getText());
                }
                final int _tmp_3 = entity.isFailed() ? 1 : 0;
                statement.k(8, ((long) (_tmp_3)));
                final int _tmp_4 = entity.isDelivered() ? 1 : 0;
                statement.k(9, ((long) (_tmp_4)));
                final int _tmp_5 = entity.isSystemMessage() ? 1 : 0;
                statement.k(10, ((long) (_tmp_5)));
                if (entity.getPreviewText() == null) {
                    statement.v(11);
                } else {
                    statement.g(11, entity.getPreviewText());
                }
            }
        };

        lastUpdatedInsertAdapter = new h_2<LastUpdated>(database) {

            @Override
            public String d() {
                // Replacing on conflict keeps at most one date per channel_guid if that column is
                // the key, and each call overwrites the previous date.
                return "INSERT OR REPLACE INTO `LastUpdated` (`channel_guid`,`date`) VALUES (?,?)";
            }

            @Override
            public void g(k_2 statement, LastUpdated entity) {
                if (entity.getChannelGuid() == null) {
                    statement.v(1);
                } else {
                    statement.g(1, entity.getChannelGuid());
                }
                final Long _tmp = DateMillisConverter.toMillis(entity.getDate());
                if (_tmp == null) {
                    statement.v(2);
                } else {
                    statement.k(2, ((long) (_tmp)));
                }
            }
        };

        deleteMessagesByChannelStatement = new o_2(database) {
            @Override
            public String d() {
                // Only delivered rows of the channel are removed. Rows with delivered = 0 survive
                // this delete, failed ones included.
                final String _query = "DELETE FROM ChatMessage WHERE channel_guid = ? AND delivered = 1";
                return _query;
            }
        };

        deleteMessageByGuidStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM ChatMessage WHERE message_guid = ?";
                return _query;
            }
        };

        deleteLastUpdatedStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM LastUpdated WHERE channel_guid = ?";
                return _query;
            }
        };

        deleteAllChannelsStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM Channel";
                return _query;
            }
        };

        deleteAllUsersStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM User";
                return _query;
            }
        };

        deleteAllCrossRefsStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM CrossRef";
                return _query;
            }
        };

        deleteAllMessagesStatement = new o_2(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM ChatMessage";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one message inside its own transaction. An existing row with the same key is replaced
     * whole.
     */
    @Override
    public void saveMessage(final ChatMessage message) {
        database.d();
        database.e();
        try {
            messageInsertAdapter.i(message);
            database.D();
        } finally {
            database.i();
        }
    }

    @Override
    public void clear() {
        database.d();
        final k_2 _stmt = deleteAllMessagesStatement.a();
        database.e();
        try {
            // The success mark is set only after the delete returns. If the delete throws, the
            // finally block ends the transaction without it.
            _stmt.Z();
            database.D();
        } finally {
            database.i();
            // The statement is handed back only after the transaction has ended, so it can be
            // reused by the next call.
            deleteAllMessagesStatement.f(_stmt);
        }
    }

    @Override
    public Object loadMessage(final String messageGuid,
                              final d_2<? super ChatMessage> continuation) {
        // A null guid is bound as NULL. "= NULL" never matches in SQL, so the lookup then yields
        // no row and the result is null.
        final String _sql = "SELECT * FROM ChatMessage WHERE message_guid = ? LIMIT 1";
        final m_2 _statement = m_2.c(_sql, 1);
        int _argIndex = 1;
        if (messageGuid == null) {
            _statement.v(_argIndex);
        } else {
            _statement.g(_argIndex, messageGuid);
        }
        final CancellationSignal _cancellationSignal = k4.c_2.a();
        return f_2.a(database, false, _cancellationSignal, new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                final Cursor cursor = k4.c_2.c(database, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the mapping below does not depend
                    // on the column order of SELECT *.
                    final int _cursorIndexOfId = k4.b_2.e(cursor, "id");
                    final int _cursorIndexOfMessageGuid = k4.b_2.e(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = k4.b_2.e(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = k4.b_2.e(cursor, "fromMe");
                    final int _cursorIndexOfName = k4.b_2.e(cursor, "name");
                    final int _cursorIndexOfDate = k4.b_2.e(cursor, "date");
                    final int _cursorIndexOfText = k4.b_2.e(cursor, "text");
                    final int _cursorIndexOfFailed = k4.b_2.e(cursor, "failed");
                    final int _cursorIndexOfDelivered = k4.b_2.e(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = k4.b_2.e(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = k4.b_2.e(cursor, "_previewText");
                    final ChatMessage _result;
                    // Only the first row is mapped. If there is no matching row, the result is
                    // null rather than an empty message.
                    if (cursor.moveToFirst()) {
                        _result = new ChatMessage();
                        final int _tmpId;
                        // id is read as an int. Values stored outside the int range would not come
                        // back intact.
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
                        // A NULL date stays null through the converter instead of becoming the
                        // epoch.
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
                    // The cursor is closed before the statement is released. Both happen even when
                    // mapping throws.
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadChannel(final String channelGuid,
                              final d_2<? super LastUpdated> continuation) {
        // No LIMIT is given, but only the first returned row is used. Any further rows for the
        // same guid are ignored.
        final String _sql = "SELECT * FROM LastUpdated WHERE channel_guid = ?";
        final m_2 _statement = m_2.c(_sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.v(_argIndex);
        } else {
            _statement.g(_argIndex, channelGuid);
        }
        final CancellationSignal _cancellationSignal = k4.c_2.a();
        return f_2.a(database, false, _cancellationSignal, new Callable<LastUpdated>() {
            @Override
            public LastUpdated call() throws Exception {
                final Cursor cursor = k4.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChannelGuid = k4.b_2.e(cursor, "channel_guid");
                    final int _cursorIndexOfDate = k4.b_2.e(cursor, "date");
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
                        // LastUpdated is built through its constructor, unlike ChatMessage, which
                        // is filled through setters.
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

    @Override
    public void deleteAll() {
        database.d();
        final k_2 _stmt = deleteAllChannelsStatement.a();
        database.e();
        try {
            _stmt.Z();
            database.D();
        } finally {
            database.i();
            deleteAllChannelsStatement.f(_stmt);
        }
    }

    @Override
    public void saveChannel(final Channel2 crossRef) {
        database.d();
        database.e();
        try {
            crossRefInsertAdapter.i(crossRef);
            database.D();
        } finally {
            database.i();
        }
    }

    @Override
    public void updateMessages(final List<User> users) {
        database.d();
        database.e();
        try {
            userInsertAdapter.h(users);
            database.D();
        } finally {
            database.i();
        }
    }

    @Override
    public void saveMembers(final List<Channel> channels) {
        database.d();
        database.e();
        try {
            channelInsertAdapter.h(channels);
            database.D();
        } finally {
            database.i();
        }
    }

    @Override
    public void clearChannels() {
        database.d();
        final k_2 _stmt = deleteAllCrossRefsStatement.a();
        database.e();
        try {
            _stmt.Z();
            database.D();
        } finally {
            database.i();
            deleteAllCrossRefsStatement.f(_stmt);
        }
    }

    @Override
    public Object loadMessagesBefore(final String channelGuid, final long startDate,
                                     final int limit, final d_2<? super List<ChatMessage>> continuation) {
        // Despite the method name, this keeps messages dated at or after startDate. They are
        // ordered by id from newest to oldest and capped at limit rows. In SQLite a negative LIMIT
        // means no cap.
        final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND date >= ? ORDER BY id DESC LIMIT ?";
        final m_2 _statement = m_2.c(_sql, 3);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.v(_argIndex);
        } else {
            _statement.g(_argIndex, channelGuid);
        }
        _argIndex = 2;
        // startDate is compared to the stored millisecond value, so it must be given in the same
        // epoch-millisecond form the insert adapters write.
        _statement.k(_argIndex, startDate);
        _argIndex = 3;
        _statement.k(_argIndex, ((long) (limit)));
        final CancellationSignal _cancellationSignal = k4.c_2.a();
        return f_2.a(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor cursor = k4.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = k4.b_2.e(cursor, "id");
                    final int _cursorIndexOfMessageGuid = k4.b_2.e(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = k4.b_2.e(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = k4.b_2.e(cursor, "fromMe");
                    final int _cursorIndexOfName = k4.b_2.e(cursor, "name");
                    final int _cursorIndexOfDate = k4.b_2.e(cursor, "date");
                    final int _cursorIndexOfText = k4.b_2.e(cursor, "text");
                    final int _cursorIndexOfFailed = k4.b_2.e(cursor, "failed");
                    final int _cursorIndexOfDelivered = k4.b_2.e(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = k4.b_2.e(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = k4.b_2.e(cursor, "_previewText");
                    // The list is pre-sized to the row count. An empty result gives an empty list,
                    // never null.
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
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public void updateChannel(final LastUpdated lastUpdated) {
        database.d();
        database.e();
        try {
            lastUpdatedInsertAdapter.i(lastUpdated);
            database.D();
        } finally {
            database.i();
        }
    }

    @Override
    public Date getLastSyncDate(final String channelGuid) {
        // Reads only the newest failed message of the channel. "Newest" means the highest id, not
        // the latest date. It returns null when no such row exists or when its date column is
        // NULL.
        final String _sql = "SELECT date FROM ChatMessage WHERE channel_guid = ? AND failed = 1 ORDER BY id DESC LIMIT 1";
        final m_2 _statement = m_2.c(_sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.v(_argIndex);
        } else {
            _statement.g(_argIndex, channelGuid);
        }
        database.d();
        final Cursor cursor = k4.c_2.c(database, _statement, false, null);
        try {
            final Date _result;
            if (cursor.moveToFirst()) {
                final Long _tmpDate;
                // Index 0 is the only selected column, `date`, so no name lookup is needed.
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

    @Override
    public Object syncChannel(final String channelGuid,
                              final d_2<? super z_2> continuation) {
        return f_2.b(database, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                final k_2 _stmt = deleteMessagesByChannelStatement.a();
                int _argIndex = 1;
                // A null channel guid is bound as NULL, so the delete then removes no rows.
                if (channelGuid == null) {
                    _stmt.v(_argIndex);
                } else {
                    _stmt.g(_argIndex, channelGuid);
                }
                database.e();
                try {
                    _stmt.Z();
                    database.D();
                    return z_2.a;
                } finally {
                    database.i();
                    deleteMessagesByChannelStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteChannel(final String channelGuid,
                                final d_2<? super z_2> continuation) {
        return f_2.b(database, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                final k_2 _stmt = deleteLastUpdatedStatement.a();
                int _argIndex = 1;
                if (channelGuid == null) {
                    _stmt.v(_argIndex);
                } else {
                    _stmt.g(_argIndex, channelGuid);
                }
                database.e();
                try {
                    _stmt.Z();
                    database.D();
                    return z_2.a;
                } finally {
                    database.i();
                    deleteLastUpdatedStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public void clearMessages() {
        database.d();
        final k_2 _stmt = deleteAllUsersStatement.a();
        database.e();
        try {
            _stmt.Z();
            database.D();
        } finally {
            database.i();
            deleteAllUsersStatement.f(_stmt);
        }
    }

    @Override
    public Object deleteMessage(final String messageGuid,
                                final d_2<? super z_2> continuation) {
        return f_2.b(database, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                final k_2 _stmt = deleteMessageByGuidStatement.a();
                int _argIndex = 1;
                if (messageGuid == null) {
                    _stmt.v(_argIndex);
                } else {
                    _stmt.g(_argIndex, messageGuid);
                }
                database.e();
                try {
                    _stmt.Z();
                    database.D();
                    return z_2.a;
                } finally {
                    database.i();
                    deleteMessageByGuidStatement.f(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ChatMessage>> observeMessages(final String channelGuid) {
        // Only failed messages of the channel are observed. The query runs again whenever the
        // "ChatMessage" table named below changes, so every insert or delete there refreshes the
        // list.
        final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND failed = 1";
        final m_2 _statement = m_2.c(_sql, 1);
        int _argIndex = 1;
        if (channelGuid == null) {
            _statement.v(_argIndex);
        } else {
            _statement.g(_argIndex, channelGuid);
        }
        return database.m().e(new String[]{"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                final Cursor cursor = k4.c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = k4.b_2.e(cursor, "id");
                    final int _cursorIndexOfMessageGuid = k4.b_2.e(cursor, "message_guid");
                    final int _cursorIndexOfChannelGuid = k4.b_2.e(cursor, "channel_guid");
                    final int _cursorIndexOfFromMe = k4.b_2.e(cursor, "fromMe");
                    final int _cursorIndexOfName = k4.b_2.e(cursor, "name");
                    final int _cursorIndexOfDate = k4.b_2.e(cursor, "date");
                    final int _cursorIndexOfText = k4.b_2.e(cursor, "text");
                    final int _cursorIndexOfFailed = k4.b_2.e(cursor, "failed");
                    final int _cursorIndexOfDelivered = k4.b_2.e(cursor, "delivered");
                    final int _cursorIndexOfIsSystemMessage = k4.b_2.e(cursor, "isSystemMessage");
                    final int _cursorIndexOfPreviewText = k4.b_2.e(cursor, "_previewText");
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
                    // Only the cursor is closed per run; the statement has to stay usable for the
                    // next emission.
                    cursor.close();
                }
            }

            // The statement is released here, not after each call(). call() runs again on every
            // table change and needs the bound statement every time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
